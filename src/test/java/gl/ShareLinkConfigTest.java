/*
 * Feeds share links through XrayConfigs.parseConfig and ConfigBuilder.parseShareLink and reads
 * back the first outbound of each generated JSON config, to check that the server fields land
 * where each builder places them. Links are built at run time by Base64-encoding plain text with
 * b64, so each test controls exactly what the parsers decode. Vmess and shadowsocks links are
 * checked against both builders. Socks and the httpupgrade and grpc transports are checked only
 * against ConfigBuilder. On a link it cannot read, XrayConfigs throws IllegalArgumentException
 * while ConfigBuilder returns null.
 */
package gl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.singbox.ConfigBuilder;

/**
 * Share links the two config builders turn into engine configs: vmess (base64 JSON) and
 * shadowsocks (base64 credentials, both link forms), socks and the transports sing-box is given,
 * and what they do with a link they can't read.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareLinkConfigTest {

    /**
     * Encodes the UTF-8 bytes of text as standard Base64 with padding, or as URL-safe Base64
     * without padding, so the tests can feed the parsers both alphabets. For example, "ab" gives
     * "YWI=" when padded and "YWI" when not.
     */
    private static String b64(String text, boolean padded) {
        Base64.Encoder encoder = padded ? Base64.getEncoder() : Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A vmess link is the scheme followed by Base64 of a JSON object. This one carries a ws
     * transport with path /v, TLS, and an sni that differs from the ws host, so the assertions can
     * tell serverName apart from host.
     */
    private static final String VMESS = "vmess://" + b64("{\"v\":\"2\",\"ps\":\"x\",\"add\":\"192.0.2.1\","
            + "\"port\":\"8443\",\"id\":\"aaaaaaaa-bbbb-cccc-dddd-eeeeeeeeeeee\",\"aid\":\"0\",\"net\":\"ws\","
            + "\"type\":\"none\",\"host\":\"h.example.com\",\"path\":\"/v\",\"tls\":\"tls\",\"sni\":\"s.example.com\"}", true);

    /**
     * Returns outbounds[0] of a generated config, so the tests depend on the proxy outbound being
     * first in the array. If the outbounds key is missing, the test ends with an exception here
     * rather than with a failed assertion.
     */
    private static JsonObject outbound(String json) {
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("outbounds").get(0).getAsJsonObject();
    }

    @Test
    public void vmessLinkGivesTheServerToBothEngines() {
        // XrayConfigs nests the server under settings.vnext[0] and stores the port as a JSON
        // number, although the link carried it as the string "8443".
        JsonObject xray = outbound(XrayConfigs.parseConfig(10808, VMESS).toPrettyPrinting());
        JsonObject server = xray.getAsJsonObject("settings").getAsJsonArray("vnext").get(0).getAsJsonObject();
        assertEquals("192.0.2.1", server.get("address").getAsString());
        assertEquals(8443, server.get("port").getAsInt());
        assertEquals("aaaaaaaa-bbbb-cccc-dddd-eeeeeeeeeeee",
                server.getAsJsonArray("users").get(0).getAsJsonObject().get("id").getAsString());
        // The transport and TLS settings go under streamSettings: the ws path sits in wsSettings,
        // and the link's sni becomes tlsSettings.serverName.
        JsonObject stream = xray.getAsJsonObject("streamSettings");
        assertEquals("/v", stream.getAsJsonObject("wsSettings").get("path").getAsString());
        assertEquals("s.example.com", stream.getAsJsonObject("tlsSettings").get("serverName").getAsString());

        // ConfigBuilder produces a flat outbound, with type, server, server_port and uuid at the
        // top level instead of a nested vnext.
        JsonObject singBox = outbound(ConfigBuilder.parseShareLink(VMESS, 10810, true).toPrettyPrinting());
        assertEquals("vmess", singBox.get("type").getAsString());
        assertEquals("192.0.2.1", singBox.get("server").getAsString());
        assertEquals(8443, singBox.get("server_port").getAsInt());
        assertEquals("aaaaaaaa-bbbb-cccc-dddd-eeeeeeeeeeee", singBox.get("uuid").getAsString());
    }

    @Test
    public void shadowsocksLinksInBothForms() {
        // The first form Base64-encodes only method:password (URL-safe, unpadded) and leaves host
        // and port as plain text. The second form encodes method:password@host:port with padding.
        // Both end with a #fragment after the encoded part.
        String credentialsOnly = "ss://" + b64("aes-256-gcm:p:w", false) + "@192.0.2.2:8388#a";
        String wholeBody = "ss://" + b64("aes-256-gcm:p:w@192.0.2.2:8388", true) + "#b";
        for (String link : new String[]{credentialsOnly, wholeBody}) {
            JsonObject server = outbound(XrayConfigs.parseConfig(1080, link).toPrettyPrinting())
                    .getAsJsonObject("settings").getAsJsonArray("servers").get(0).getAsJsonObject();
            // Passing the link as the assertion message shows which form failed. The password p:w
            // contains a colon, so only the first colon may split the method off: aes-256-gcm:p:w
            // gives method aes-256-gcm and password p:w.
            assertEquals(link, "192.0.2.2", server.get("address").getAsString());
            assertEquals(link, 8388, server.get("port").getAsInt());
            assertEquals(link, "aes-256-gcm", server.get("method").getAsString());
            assertEquals(link, "p:w", server.get("password").getAsString());

            JsonObject singBox = outbound(ConfigBuilder.parseShareLink(link, 1080, false).toPrettyPrinting());
            assertEquals(link, "shadowsocks", singBox.get("type").getAsString());
            assertEquals(link, "p:w", singBox.get("password").getAsString());
        }
    }

    @Test
    public void singBoxTakesSocksCredentialsAndTransportsAsTheLinkGivesThem() {
        // Socks credentials are Base64 of user:password placed before the @. Case is kept, so User
        // and Pass come back unchanged.
        JsonObject socks = outbound(ConfigBuilder.parseShareLink(
                "socks://" + b64("User:Pass", true) + "@192.0.2.5:1080#name", 1080, false).toPrettyPrinting());
        assertEquals(1080, socks.get("server_port").getAsInt());
        assertEquals("User", socks.get("username").getAsString());
        assertEquals("Pass", socks.get("password").getAsString());

        // For vless, the transport comes from the query parameters, and path=%2Fu is
        // percent-decoded to /u.
        JsonObject upgrade = outbound(ConfigBuilder.parseShareLink("vless://aaaaaaaa-bbbb-cccc-dddd-eeeeeeeeeeee"
                + "@192.0.2.6:443?type=httpupgrade&host=h.example.com&path=%2Fu#u", 1080, false).toPrettyPrinting())
                .getAsJsonObject("transport");
        assertEquals("httpupgrade", upgrade.get("type").getAsString());
        assertEquals("h.example.com", upgrade.get("host").getAsString());
        assertEquals("/u", upgrade.get("path").getAsString());

        // In a vmess link with net grpc, the JSON path field becomes the transport's service_name
        // rather than a path.
        String grpc = "vmess://" + b64("{\"add\":\"192.0.2.7\",\"port\":\"443\",\"id\":\"aaaaaaaa-bbbb-cccc-dddd-eeeeeeeeeeee\","
                + "\"net\":\"grpc\",\"host\":\"h.example.com\",\"path\":\"svc\"}", true);
        assertEquals("svc", outbound(ConfigBuilder.parseShareLink(grpc, 1080, false).toPrettyPrinting())
                .getAsJsonObject("transport").get("service_name").getAsString());
    }

    @Test
    public void unreadableLinksAreRefused() {
        // An unknown scheme makes XrayConfigs throw, and so does a vless link with no user part
        // before the host.
        assertThrows(IllegalArgumentException.class, () -> XrayConfigs.parseConfig(10808, "http://192.0.2.3/"));
        assertThrows(IllegalArgumentException.class, () -> XrayConfigs.parseConfig(10808, "vless://192.0.2.3"));
        // A vmess JSON holding only an address, with no port or id, makes ConfigBuilder return
        // null instead of throwing. injectInbound also returns null for a config whose inbounds
        // array is empty.
        assertNull(ConfigBuilder.parseShareLink("vmess://" + b64("{\"add\":\"192.0.2.3\"}", true), 10810, true));
        assertNull(ConfigBuilder.injectInbound("{\"inbounds\":[]}", 10810, true));
    }
}
