/*
 * Runs GeneralVpnService from start to stop for each server core type, checking the engine configs
 * it writes, the broadcasts it sends, its notification and the tunnel it builds through the
 * shadowed builder and socket. Each test stores a selected server, starts the service with
 * ACTION_START, reads each launched engine's config back as JSON from EngineLauncher, and usually
 * stops it with ACTION_STOP. Failed starts, a tun2socks that cannot run and the one-hour session
 * limit are checked through the same broadcast keys. The static records of EngineLauncher and the
 * shadows are reset before each test, and the service is destroyed after it.
 */
package online.raltalix.vpn.android.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowVpnService;

import app.vpn.service.VpnPreferences;
import app.vpn.service.VpnStartState;
import app.vpn.util.SplitTunnelStore;
import engine.EngineLauncher;
import engine.EngineProcess;
import online.raltalix.vpn.android.client.activity.VpnActivity;
import online.raltalix.vpn.android.client.service.VpnShadows.FdSocketShadow;
import online.raltalix.vpn.android.client.service.VpnShadows.TunBuilderShadow;

/**
 * GeneralVpnService from ACTION_START to ACTION_STOP for each core type, with the engine
 * stand-ins answering. The system's part, handing out the tun descriptor, is played by
 * TunBuilderShadow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TunBuilderShadow.class, FdSocketShadow.class})
public class GeneralVpnServiceTest {

    /** The smallest VpnActivity: it only remembers the state it was told. */
    public static class StateActivity extends VpnActivity {
        /**
         * The last state the service reported; null until a report arrives.
         */
        VpnStartState state;

        @Override
        public void onVpnStateChanged(boolean checked, VpnStartState currentState) {
            state = currentState;
        }
    }

    private Application app;
    private ServiceController<GeneralVpnService> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // EngineLauncher and the shadows keep their records in static fields that outlive a single
        // test, so each is cleared here.
        EngineLauncher.reset();
        TunBuilderShadow.calls.clear();
        FdSocketShadow.connectedTo = null;
        FdSocketShadow.descriptorsSent = 0;
        TunBuilderShadow.disallowed.clear();
        // The user has given VPN consent (the home asks before it starts the service).
        ShadowVpnService.setPrepareResult(null);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private static void selectServer(String coreType, String config) {
        String encoded = Base64.getEncoder().encodeToString(config.getBytes(StandardCharsets.UTF_8));
        // The selection is written straight into the VPN preferences as JSON; server_config
        // carries the Base64 of the given link or config.
        VpnPreferences.getMmkv().encode("KEY_SELECTED_SERVER", "{\"id\":1,\"country_name\":\"Germany\","
                + "\"country_code\":\"de\",\"server_name\":\"DE 1\",\"server_config\":\"" + encoded
                + "\",\"server_core_type\":\"" + coreType + "\"}");
    }

    private GeneralVpnService start() {
        Intent intent = new Intent(app, GeneralVpnService.class).setAction("ACTION_START");
        // The intent runs as start id 1; idling runs the work the start posted to the main looper.
        controller = Robolectric.buildService(GeneralVpnService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private List<Integer> broadcastKeys() {
        List<Integer> keys = new ArrayList<>();
        // Only broadcasts with the service's action count, in the order sent; a missing key reads
        // as 0.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("online.raltalix.vpn.android.client.action.activity".equals(intent.getAction())) {
                keys.add(intent.getIntExtra("key", 0));
            }
        }
        return keys;
    }

    private static JsonObject config(String engine) {
        // The most recent process launched for that engine; the assertion message names the engine
        // when none was.
        EngineProcess process = EngineLauncher.last(engine);
        assertNotNull(engine + " was not started", process);
        return JsonParser.parseString(process.config).getAsJsonObject();
    }

    private static JsonObject first(JsonObject root, String member) {
        return root.getAsJsonArray(member).get(0).getAsJsonObject();
    }

    /** Connected: broadcast 31, the notification, tun2socks on the Xray SOCKS port, the exclusions. */
    private void assertConnected(GeneralVpnService service) {
        // Exactly one broadcast, key 31, so no failure or stop was sent along the way.
        assertEquals(List.of(31), broadcastKeys());
        assertTrue(GeneralVpnService.Companion.getVpnRunning());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Connected to DE 1", shadowOf(notification).getContentTitle().toString());
        EngineProcess tun2socks = EngineLauncher.last(EngineLauncher.TUN2SOCKS);
        assertTrue(tun2socks.isAlive());
        // tun2socks must point at Xray's local SOCKS inbound on 10808, the port the config checks
        // expect.
        assertTrue(String.join(" ", tun2socks.command).contains("--socks-server-addr 127.0.0.1:10808"));
        // The tun descriptor must be handed over the sock_path socket in the files directory,
        // exactly once.
        assertEquals(new File(app.getFilesDir(), "sock_path").getAbsolutePath(), FdSocketShadow.connectedTo);
        assertEquals(1, FdSocketShadow.descriptorsSent);
        // The builder calls must come in this order with these values.
        assertEquals(List.of("mtu 1500", "address 26.26.26.1/30", "route 0.0.0.0/0", "dns 1.1.1.1"),
                TunBuilderShadow.calls);
        // The app's own package must be kept out of the tunnel.
        assertTrue(TunBuilderShadow.disallowed.contains(app.getPackageName()));
    }

    private void stopAndAssertStopped(GeneralVpnService service) {
        // onStartCommand is called on the service directly with start id 2; the last key must be
        // 41 while the earlier 31 stays in the list.
        service.onStartCommand(new Intent(app, GeneralVpnService.class).setAction("ACTION_STOP"), 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(41, (int) broadcastKeys().get(broadcastKeys().size() - 1));
        assertFalse(GeneralVpnService.Companion.getVpnRunning());
        assertFalse(EngineLauncher.last(EngineLauncher.TUN2SOCKS).isAlive());
        assertFalse(EngineLauncher.last(EngineLauncher.XRAY).isAlive());
    }

    @Test
    public void xrayFromLinkConnectsThroughSocksAndStops() {
        // An app saved as disabled for split tunnel must reach the builder's disallowed list.
        SplitTunnelStore.saveDisabledApps(new HashSet<>(List.of("com.example.bank")));
        // The encoded path %2Fws must arrive as /ws, and sni must become the TLS serverName.
        selectServer("xray", "vless://11111111-2222-3333-4444-555555555555@203.0.113.7:443"
                + "?type=ws&security=tls&sni=cdn.example.com&path=%2Fws#DE");
        GeneralVpnService service = start();

        JsonObject xray = config(EngineLauncher.XRAY);
        JsonObject inbound = first(xray, "inbounds");
        assertEquals(10808, inbound.get("port").getAsInt());
        assertEquals("socks", inbound.get("protocol").getAsString());
        JsonObject outbound = first(xray, "outbounds");
        assertEquals("vless", outbound.get("protocol").getAsString());
        JsonObject server = outbound.getAsJsonObject("settings").getAsJsonArray("vnext").get(0).getAsJsonObject();
        assertEquals("203.0.113.7", server.get("address").getAsString());
        assertEquals(443, server.get("port").getAsInt());
        JsonObject stream = outbound.getAsJsonObject("streamSettings");
        assertEquals("/ws", stream.getAsJsonObject("wsSettings").get("path").getAsString());
        assertEquals("cdn.example.com", stream.getAsJsonObject("tlsSettings").get("serverName").getAsString());
        // A plain Xray server starts no sing-box.
        assertNull(EngineLauncher.last(EngineLauncher.SINGBOX));
        assertConnected(service);
        assertTrue(TunBuilderShadow.disallowed.contains("com.example.bank"));

        // VpnActivity asks the binder when it binds.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, GeneralVpnService.class), service.onBind(new Intent()));
        // The activity is built once the tunnel is up, so it learns the state only by asking the
        // service's binder: CONNECTED, with connected set.
        ActivityController<StateActivity> activity = Robolectric.buildActivity(StateActivity.class).setup();
        assertEquals(VpnStartState.CONNECTED, activity.get().state);
        assertTrue(activity.get().connected);

        stopAndAssertStopped(service);
        // The stop reaches the bound activity as well.
        assertEquals(VpnStartState.STOP_SUCCESS, activity.get().state);
        assertFalse(activity.get().connected);
    }

    @Test
    public void xrayCustomConfigGetsTheLocalInbound() {
        // The custom config's own http inbound on 1080 must be replaced, leaving one inbound on
        // 10808, while its outbounds are kept.
        selectServer("xray_custom", "{\"inbounds\":[{\"port\":1080,\"protocol\":\"http\"}],"
                + "\"outbounds\":[{\"protocol\":\"freedom\",\"tag\":\"direct\"}]}");
        GeneralVpnService service = start();

        JsonObject xray = config(EngineLauncher.XRAY);
        assertEquals(1, xray.getAsJsonArray("inbounds").size());
        assertEquals(10808, first(xray, "inbounds").get("port").getAsInt());
        assertEquals("freedom", first(xray, "outbounds").get("protocol").getAsString());
        assertConnected(service);
        stopAndAssertStopped(service);
    }

    /** Types 2 and 3: Xray's SOCKS on 10808 forwards to sing-box's vless inbound on 10810. */
    private static void assertChainedToSingBox() {
        JsonObject xrayOut = first(config(EngineLauncher.XRAY), "outbounds");
        JsonObject hop = xrayOut.getAsJsonObject("settings").getAsJsonArray("vnext").get(0).getAsJsonObject();
        // The user id in Xray's vless hop must equal the uuid of sing-box's inbound user, so the
        // first stage can log in to the second.
        assertEquals(10810, hop.get("port").getAsInt());
        String uuid = hop.getAsJsonArray("users").get(0).getAsJsonObject().get("id").getAsString();
        JsonObject singIn = first(config(EngineLauncher.SINGBOX), "inbounds");
        assertEquals("vless", singIn.get("type").getAsString());
        assertEquals(10810, singIn.get("listen_port").getAsInt());
        assertEquals(uuid, singIn.getAsJsonArray("users").get(0).getAsJsonObject().get("uuid").getAsString());
    }

    @Test
    public void singBoxFromLinkIsChainedBehindXray() {
        // The trojan user part, secret, must become sing-box's password, and host and port go to
        // server and server_port.
        selectServer("singbox", "trojan://secret@198.51.100.4:8443?security=tls&sni=t.example.com#T");
        GeneralVpnService service = start();

        assertChainedToSingBox();
        JsonObject out = first(config(EngineLauncher.SINGBOX), "outbounds");
        assertEquals("trojan", out.get("type").getAsString());
        assertEquals("198.51.100.4", out.get("server").getAsString());
        assertEquals(8443, out.get("server_port").getAsInt());
        assertEquals("secret", out.get("password").getAsString());
        assertConnected(service);
        stopAndAssertStopped(service);
        // Stopping must take sing-box down too, besides the two engines stopAndAssertStopped
        // checks.
        assertFalse(EngineLauncher.last(EngineLauncher.SINGBOX).isAlive());
    }

    @Test
    public void singBoxCustomConfigGetsTheVlessInbound() {
        // The mixed inbound on 2080 must give way to the single vless inbound, the outbound server
        // is kept, and route.auto_detect_interface must be false.
        selectServer("singbox_custom", "{\"inbounds\":[{\"type\":\"mixed\",\"listen_port\":2080}],"
                + "\"outbounds\":[{\"type\":\"shadowsocks\",\"server\":\"192.0.2.9\",\"server_port\":8388}]}");
        GeneralVpnService service = start();

        assertChainedToSingBox();
        JsonObject singBox = config(EngineLauncher.SINGBOX);
        assertEquals(1, singBox.getAsJsonArray("inbounds").size());
        assertEquals("192.0.2.9", first(singBox, "outbounds").get("server").getAsString());
        assertFalse(singBox.getAsJsonObject("route").get("auto_detect_interface").getAsBoolean());
        assertConnected(service);
        stopAndAssertStopped(service);
    }

    @Test
    public void refusedConfigBroadcastsStartFailure() {
        // Built before the start so the activity is there to receive START_FAILURE.
        ActivityController<StateActivity> activity = Robolectric.buildActivity(StateActivity.class).setup();
        // A link with no usable server makes the start fail with only key 32 sent, and tun2socks
        // is never launched.
        selectServer("singbox", "vless://not-a-server");
        start();

        assertEquals(List.of(32), broadcastKeys());
        assertFalse(GeneralVpnService.Companion.getVpnRunning());
        assertNull(EngineLauncher.last(EngineLauncher.TUN2SOCKS));
        // The first stage (Xray) had started; a failed second stage takes it down too.
        assertFalse(EngineLauncher.last(EngineLauncher.XRAY).isAlive());
        assertEquals(VpnStartState.START_FAILURE, activity.get().state);
        assertFalse(activity.get().connected);
    }

    @Test
    public void tun2socksThatCannotBeRunStopsTheTunnel() {
        // A directory where the binary belongs: found and executable, but no program to run.
        File binary = new File(app.getApplicationInfo().nativeLibraryDir, EngineLauncher.TUN2SOCKS);
        // mkdirs returns false when the path already exists, so the test only goes on with a
        // directory it has just made.
        assertTrue(binary.mkdirs());
        try {
            selectServer("xray", "vless://11111111-2222-3333-4444-555555555555@203.0.113.7:443#DE");
            start();
            // The tunnel first reports started (31); the failing tun2socks then makes it stop (41)
            // and take Xray down.
            assertEquals(List.of(31, 41), broadcastKeys());
            assertFalse(GeneralVpnService.Companion.getVpnRunning());
            assertFalse(EngineLauncher.last(EngineLauncher.XRAY).isAlive());
        } finally {
            // Removed even when an assertion fails, so later tests find the binary path free.
            binary.delete();
        }
    }

    @Test
    public void sessionEndsAfterOneHour() throws InterruptedException {
        // The limit is turned on before the start.
        VpnPreferences.getMmkv().encode(VpnPreferences.KEY_SESSION_LIMIT, true);
        selectServer("xray", "vless://11111111-2222-3333-4444-555555555555@203.0.113.7:443#DE");
        GeneralVpnService service = start();
        assertTrue(GeneralVpnService.Companion.getVpnRunning());

        // At 59 minutes the session must still run; the real 1.5 s sleep gives work on other
        // threads time to see the moved clock before the main looper is idled.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(59));
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GeneralVpnService.Companion.getVpnRunning());

        // The 60th minute ends the session; the loop polls up to 100 times every 100 ms, about 10
        // s of real time, and leaves as soon as the service stops.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        for (int i = 0; i < 100 && GeneralVpnService.Companion.getVpnRunning(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(GeneralVpnService.Companion.getVpnRunning());
        assertEquals(List.of(31, 41), broadcastKeys());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The session end is announced through a notification with id 2.
        Notification ended = shadowOf(manager).getNotification(2);
        assertEquals("Your session time ended", shadowOf(ended).getContentTitle().toString());
        assertFalse(EngineLauncher.last(EngineLauncher.XRAY).isAlive());
    }
}
