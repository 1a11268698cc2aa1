/*
 * Turns proxy share links into typed engine configs, and patches raw JSON configs for local use.
 * parseShareLink picks a branch by link prefix (vless, trojan, ss, socks, vmess) and fills the
 * first outbound of a protocol template. applyDefaultHeaders then adds HTTP headers where the
 * transport needs them. injectInbound instead rewrites a JSON config, replacing its inbounds with
 * one loopback listener and forcing route flags. Every server host goes through resolveHost, so
 * building a config performs DNS lookups and fails when a name does not resolve; parseCredentials
 * is the first attempt in the ss branch.
 */
package app.singbox;

import android.text.TextUtils;

import cl.VmessConfig;

import com.google.gson.Gson;

import java.net.InetAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import protocol.ServerProtocol;

import util.LinkUtils;

/**
 * Holds no fields; all methods are static. resolveHost does a blocking DNS lookup for any non-IP
 * host, which Android rejects on the main thread.
 */
public final class ConfigBuilder {
    /**
     * Returns the rewritten JSON, or null when the input is not a JSON object, has no outbounds
     * array, holds a non-object outbound, or a server name fails to resolve. Every exception is
     * turned into that null.
     */
    public static String injectInbound(String configContent, int port, boolean hasInbounds) {
        try {
            JSONObject root = new JSONObject(configContent);
            // Any inbounds in the input are discarded, so the result always has exactly one
            // inbound, tagged inbound.
            root.remove("inbounds");
            JSONObject user = new JSONObject();
            user.put("uuid", "07ac6d07-89e8-467e-99d3-44c4be08f593");
            JSONArray users = new JSONArray();
            users.put(user);

            JSONObject inbound = new JSONObject();

            // hasInbounds selects the listener kind: false gives a mixed listener without users,
            // true gives a vless listener carrying the users array built above.
            int proxyType = hasInbounds ? 1 : 0;
            if (proxyType == 0) {
                inbound.put("tag", "inbound");
                inbound.put("type", "mixed");
                // Both variants listen only on loopback, so the port is reachable only from this
                // device.
                inbound.put("listen", "127.0.0.1");
                inbound.put("listen_port", port);
                inbound.put("sniff", true);
            }

            if (proxyType != 0) {
                inbound.put("tag", "inbound");
                inbound.put("type", "vless");
                inbound.put("listen", "127.0.0.1");
                inbound.put("listen_port", port);
                inbound.put("sniff", true);
                inbound.put("users", users);
            }

            JSONArray inbounds = new JSONArray();
            inbounds.put(inbound);
            root.put("inbounds", inbounds);

            boolean hasRouteBlock = false;
            // An existing route object is kept with auto_detect_interface forced off. If route is
            // present but not an object, getJSONObject throws, the entry is dropped and the
            // default below replaces it.
            if (root.has("route")) {
                try {
                    JSONObject route = root.getJSONObject("route");
                    route.put("auto_detect_interface", false);
                    hasRouteBlock = true;
                } catch (Exception e) {
                    root.remove("route");
                }
            }

            // Built when there was no route or it was unusable; unlike a kept route, it also sets
            // override_android_vpn to false.
            if (!hasRouteBlock) {
                JSONObject route = new JSONObject();
                route.put("auto_detect_interface", false);
                route.put("override_android_vpn", false);
                root.put("route", route);
            }

            // getJSONArray throws when outbounds is missing, which makes the whole method return
            // null.
            JSONArray outbounds = root.getJSONArray("outbounds");
            int outboundCount = outbounds.length();

            for (int i = 0; i < outboundCount; i++) {
                JSONObject outbound = outbounds.getJSONObject(i);
                // Outbounds without a server key are left as they are; each server name is
                // replaced with its resolved address, while an IP literal stays unchanged.
                if (outbound.has("server")) {
                    String server = outbound.getString("server");
                    outbound.put("server", ConfigBuilder.resolveHost(server));
                }
            }

            return root.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns a config for a vless, trojan, ss, socks or vmess link, or null for null, empty,
     * unknown-prefix or unparsable links. Exceptions anywhere, including failed DNS, are printed
     * and mapped to null. listenPort and tunMode go only into the template.
     */
    public static SingBoxConfig parseShareLink(String link, int listenPort, boolean tunMode) {
        String linkBody;
        String param = link;
        if (param == null) return null;
        if (TextUtils.isEmpty(param)) return null;

        try {
            SingBoxConfig config;

            if (param.startsWith("vless://")) {
                // The #name fragment is cut off first; a real fragment always sits past index 0
                // because the link starts with the scheme.
                int hashIndex = param.indexOf("#");
                if (hashIndex > 0) {
                    linkBody = param.substring(0, hashIndex);
                    param = linkBody;
                }

                // java.net.URI rejects raw spaces and pipes, so they are percent-encoded before
                // parsing; any other illegal character still throws and gives null.
                String fixedParam = param.replace(" ", "%20").replace("|", "%7C");
                URI uri = new URI(fixedParam);
                String rawQueryParameter = uri.getRawQuery();
                // Each query part is split on '='. A part without '=' makes get(1) throw and the
                // method return null, and for a part like path=/a=b only /a is kept.
                Iterable<String> parts = StringsKt.split(rawQueryParameter, new String[]{"&"}, false, 0);
                // Sized from the part count with a floor of 16; entries follow query order, and a
                // repeated name keeps its last value.
                LinkedHashMap<String, String> queryMap = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(parts, 10)), 16));
                for (String part : parts) {
                    List<String> splitList = StringsKt.split(part, new String[]{"="}, false, 0);
                    String paramName = splitList.get(0);
                    String paramValue = splitList.get(1);
                    try {
                        // Values are decoded twice, so a doubly encoded value such as %2520 ends
                        // as a space. A decoding error is printed and the raw value kept.
                        paramValue = URLDecoder.decode(URLDecoder.decode(paramValue), "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Pair<String, String> pair = TuplesKt.to(paramName, paramValue);
                    queryMap.put(pair.getFirst(), pair.getSecond());
                }

                config = SingBoxConfig.Companion.createTemplate(ServerProtocol.VLESS, listenPort, tunMode);
                // Missing fp, pbk and sid default to empty strings before they reach
                // populateTlsSettings, while flow, alpn and the transport fields may stay null.
                String fingerprint = queryMap.get("fp");
                if (fingerprint == null) {
                    fingerprint = "";
                }
                String publicKey = queryMap.get("pbk");
                if (publicKey == null) {
                    publicKey = "";
                }
                String shortId = queryMap.get("sid");
                if (shortId == null) {
                    shortId = "";
                }
                SingBoxConfig.OutboundBean outboundBean = config.getOutbounds().get(0);
                // If the template's first outbound is not a VLESS bean, every setter below is
                // skipped and the template is returned as built.
                SingBoxConfig.OutboundBean.VlessOutboundBean vlessOutboundBean = outboundBean instanceof SingBoxConfig.OutboundBean.VlessOutboundBean ? (SingBoxConfig.OutboundBean.VlessOutboundBean) outboundBean : null;
                if (vlessOutboundBean != null) {
                    // The host goes through LinkUtils.idnHost and then resolveHost, so the stored
                    // server is an address literal whenever the lookup succeeds.
                    vlessOutboundBean.setServer(ConfigBuilder.resolveHost(LinkUtils.idnHost(uri)));
                }
                if (vlessOutboundBean != null) {
                    // URI.getPort gives -1 when the link has no port.
                    vlessOutboundBean.setServer_port(uri.getPort());
                }
                if (vlessOutboundBean != null) {
                    vlessOutboundBean.setFlow(queryMap.get("flow"));
                }
                if (vlessOutboundBean != null) {
                    // The UUID is the decoded user-info part before '@'.
                    vlessOutboundBean.setUuid(uri.getUserInfo());
                }
                if (vlessOutboundBean != null) {
                    String transportType = queryMap.get("type");
                    if (transportType == null) {
                        // Without a type parameter the transport defaults to tcp.
                        transportType = "tcp";
                    }
                    String headerType = queryMap.get("headerType");
                    String host = queryMap.get("host");
                    String path = queryMap.get("path");
                    String serviceName = queryMap.get("serviceName");
                    // The returned host serves as the SNI fallback; null becomes empty.
                    String transportHost = vlessOutboundBean.populateTransportSettings(transportType, headerType, host, path, serviceName);
                    if (transportHost == null) {
                        transportHost = "";
                    }
                    String tlsSecurity = queryMap.get("security");
                    if (tlsSecurity == null) {
                        tlsSecurity = "";
                    }
                    String tlsHost = queryMap.get("sni");
                    // The sni parameter wins when present, even if empty (sni= gives an empty
                    // name); only an absent sni falls back to the transport host.
                    vlessOutboundBean.populateTlsSettings(tlsSecurity, tlsHost == null ? transportHost : tlsHost, fingerprint, queryMap.get("alpn"), publicKey, shortId);
                }

            } else if (param.startsWith("trojan://")) {
                // Mirrors the vless branch step for step, except that no flow is read and the user
                // info becomes the password.
                int hashIndex = param.indexOf("#");
                if (hashIndex > 0) {
                    param = param.substring(0, hashIndex);
                }

                String trojanLink = param.replace(" ", "%20").replace("|", "%7C");
                URI trojanUri = new URI(trojanLink);
                String trojanRawQuery = trojanUri.getRawQuery();
                Iterable<String> trojanParts = StringsKt.split(trojanRawQuery, new String[]{"&"}, false, 0);
                LinkedHashMap<String, String> trojanQuery = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(trojanParts, 10)), 16));
                for (String part : trojanParts) {
                    List<String> splitList = StringsKt.split(part, new String[]{"="}, false, 0);
                    String paramName = splitList.get(0);
                    String paramValue = splitList.get(1);

                    try {
                        paramValue = URLDecoder.decode(URLDecoder.decode(paramValue), "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Pair<String, String> pair = TuplesKt.to(paramName, paramValue);
                    trojanQuery.put(pair.getFirst(), pair.getSecond());
                }

                config = SingBoxConfig.Companion.createTemplate(ServerProtocol.TROJAN, listenPort, tunMode);
                String fingerprint = trojanQuery.get("fp");
                if (fingerprint == null) {
                    fingerprint = "";
                }
                String publicKey = trojanQuery.get("pbk");
                if (publicKey == null) {
                    publicKey = "";
                }
                String shortId = trojanQuery.get("sid");
                if (shortId == null) {
                    shortId = "";
                }
                SingBoxConfig.OutboundBean outboundBean = config.getOutbounds().get(0);
                SingBoxConfig.OutboundBean.TrojanOutboundBean trojanOutboundBean = outboundBean instanceof SingBoxConfig.OutboundBean.TrojanOutboundBean ? (SingBoxConfig.OutboundBean.TrojanOutboundBean) outboundBean : null;
                if (trojanOutboundBean != null) {
                    trojanOutboundBean.setServer(ConfigBuilder.resolveHost(LinkUtils.idnHost(trojanUri)));
                }
                if (trojanOutboundBean != null) {
                    trojanOutboundBean.setServer_port(trojanUri.getPort());
                }
                if (trojanOutboundBean != null) {
                    // getUserInfo returns the decoded form, so %40 in the password becomes @.
                    trojanOutboundBean.setPassword(trojanUri.getUserInfo());
                }
                if (trojanOutboundBean != null) {
                    String transportType = trojanQuery.get("type");
                    if (transportType == null) {
                        transportType = "tcp";
                    }
                    String headerType = trojanQuery.get("headerType");
                    String host = trojanQuery.get("host");
                    String path = trojanQuery.get("path");
                    String serviceName = trojanQuery.get("serviceName");
                    String transportHost = trojanOutboundBean.populateTransportSettings(transportType, headerType, host, path, serviceName);
                    if (transportHost == null) {
                        transportHost = "";
                    }
                    String tlsSecurity = trojanQuery.get("security");
                    if (tlsSecurity == null) {
                        tlsSecurity = "";
                    }
                    String tlsHost = trojanQuery.get("sni");
                    trojanOutboundBean.populateTlsSettings(tlsSecurity, tlsHost == null ? transportHost : tlsHost, fingerprint, trojanQuery.get("alpn"), publicKey, shortId);
                }

            } else if (param.startsWith("ss://")) {
                // The template is created before parsing because parseCredentials writes straight
                // into its first outbound.
                config = SingBoxConfig.Companion.createTemplate(ServerProtocol.SHADOWSOCKS, listenPort, tunMode);
                SingBoxConfig.OutboundBean outboundBean = config.getOutbounds().get(0);
                SingBoxConfig.OutboundBean.ShadowSocksOutboundBean shadowsocksOutboundBean = outboundBean instanceof SingBoxConfig.OutboundBean.ShadowSocksOutboundBean ? (SingBoxConfig.OutboundBean.ShadowSocksOutboundBean) outboundBean : null;
                // First tries the form with readable URI user info; on false, falls back to the
                // form where base64 covers either the part before '@' or the whole body.
                boolean parsed = ConfigBuilder.parseCredentials(param, config);
                if (!parsed) {
                    linkBody = param.replace(ServerProtocol.SHADOWSOCKS.getPrefix(), "");
                    // The "#name" fragment is cut off, as for vless and trojan links.
                    if (linkBody.indexOf("#") > 0) linkBody = linkBody.substring(0, linkBody.indexOf("#"));
                    int atIndex = linkBody.indexOf("@");

                    String decodedLink;
                    if (atIndex > 0) {
                        String prefix = linkBody.substring(0, atIndex);
                        String decodedPrefix = LinkUtils.decodeBase64(prefix);
                        String suffix = linkBody.substring(atIndex, linkBody.length());
                        decodedLink = decodedPrefix + suffix;
                    } else {
                        decodedLink = LinkUtils.decodeBase64(linkBody);
                    }

                    Pattern pattern = Pattern.compile("^(.+?):(.*)@(.+?):(\\d+?)/?$");
                    Matcher ssMatcher = pattern.matcher(decodedLink);
                    // A body that does not match gives null rather than a partly filled config.
                    if (!ssMatcher.matches()) return null;

                    if (shadowsocksOutboundBean != null) {
                        // Brackets around an IPv6 host such as [::1] are stripped before
                        // resolving.
                        shadowsocksOutboundBean.setServer(ConfigBuilder.resolveHost(StringsKt.removeSurrounding(ssMatcher.group(3), "[", "]")));
                    }
                    if (shadowsocksOutboundBean != null) {
                        // Group 4 holds only digits, but a number beyond int range still throws
                        // and gives null.
                        shadowsocksOutboundBean.setServer_port(Integer.parseInt(ssMatcher.group(4)));
                    }
                    if (shadowsocksOutboundBean != null) {
                        shadowsocksOutboundBean.setPassword(ssMatcher.group(2));
                    }
                    if (shadowsocksOutboundBean != null) {
                        String method = ssMatcher.group(1);
                        Locale locale = Locale.ROOT;
                        // Locale.ROOT keeps the lower-casing independent of the device language.
                        shadowsocksOutboundBean.setMethod(method.toLowerCase(locale));
                    }
                }

            } else if (param.startsWith("socks://")) {
                // replace removes every occurrence of the prefix, not only the leading one.
                linkBody = param.replace(ServerProtocol.SOCKS.getPrefix(), "");
                if (linkBody.indexOf("#") > 0) linkBody = linkBody.substring(0, linkBody.indexOf("#"));
                config = SingBoxConfig.Companion.createTemplate(ServerProtocol.SOCKS, listenPort, tunMode);
                SingBoxConfig.OutboundBean outboundBean = config.getOutbounds().get(0);
                SingBoxConfig.OutboundBean.SocksOutboundBean socksOutboundBean = outboundBean instanceof SingBoxConfig.OutboundBean.SocksOutboundBean ? (SingBoxConfig.OutboundBean.SocksOutboundBean) outboundBean : null;
                // The socks branch has no parseCredentials attempt; the body is decoded like the
                // fallback ss form, with or without a base64 part before '@'.
                int cutIndex = linkBody.indexOf("@");

                String decodedSocksLink;
                if (cutIndex > 0) {
                    String prefix = linkBody.substring(0, cutIndex);
                    String decodedPrefix = LinkUtils.decodeBase64(prefix);
                    String suffix = linkBody.substring(cutIndex, linkBody.length());
                    decodedSocksLink = decodedPrefix + suffix;
                } else {
                    decodedSocksLink = LinkUtils.decodeBase64(linkBody);
                }

                // Unlike the ss pattern, no trailing slash is allowed and the user group is
                // greedy, so user:pa:ss@h:1080 splits at the last colon before '@' into user:pa
                // and ss.
                Pattern socksPattern = Pattern.compile("^(.*):(.*)@(.+?):(\\d+?)$");
                Matcher socksMatcher = socksPattern.matcher(decodedSocksLink);
                if (!socksMatcher.matches()) return null;

                if (socksOutboundBean != null) {
                    socksOutboundBean.setServer(ConfigBuilder.resolveHost(StringsKt.removeSurrounding(socksMatcher.group(3), "[", "]")));
                }
                if (socksOutboundBean != null) {
                    socksOutboundBean.setServer_port(Integer.parseInt(socksMatcher.group(4)));
                }
                if (socksOutboundBean != null) {
                    String username = socksMatcher.group(1);
                    socksOutboundBean.setUsername(username);
                }
                if (socksOutboundBean != null) {
                    socksOutboundBean.setPassword(socksMatcher.group(2));
                }
            } else {
                // Unknown prefixes yield null here; a vmess link also lands here and is handled by
                // the separate check below.
                config = null;
            }

            // This check runs after the chain, so for vmess it replaces the null set in the else
            // branch.
            if (param.startsWith(ServerProtocol.VMESS.getPrefix())) {
                config = SingBoxConfig.Companion.createTemplate(ServerProtocol.VMESS, listenPort, tunMode);
                SingBoxConfig.OutboundBean outboundBean = config.getOutbounds().get(0);
                SingBoxConfig.OutboundBean.VmessOutboundBean vmessOutboundBean = outboundBean instanceof SingBoxConfig.OutboundBean.VmessOutboundBean ? (SingBoxConfig.OutboundBean.VmessOutboundBean) outboundBean : null;
                // The whole body after the prefix is base64 JSON; an empty decode result gives
                // null.
                String vmessJson = LinkUtils.decodeBase64(param.replace(ServerProtocol.VMESS.getPrefix(), ""));
                if (TextUtils.isEmpty(vmessJson)) return null;
                Gson gson = new Gson();
                VmessConfig vmessLinkBean = gson.fromJson(vmessJson, VmessConfig.class);
                // Address, port, id and network are required; any empty one gives null.
                boolean vmessEmpty = TextUtils.isEmpty(vmessLinkBean.getAddress())
                        || TextUtils.isEmpty(vmessLinkBean.getPort())
                        || TextUtils.isEmpty(vmessLinkBean.getId())
                        || TextUtils.isEmpty(vmessLinkBean.getNetwork());
                if (vmessEmpty) return null;

                if (vmessOutboundBean != null) {
                    vmessOutboundBean.setServer(ConfigBuilder.resolveHost(vmessLinkBean.getAddress()));
                }
                if (vmessOutboundBean != null) {
                    vmessOutboundBean.setServer_port(LinkUtils.parseInt(vmessLinkBean.getPort()));
                }
                if (vmessOutboundBean != null) {
                    vmessOutboundBean.setUuid(vmessLinkBean.getId());
                }
                if (vmessOutboundBean != null) {
                    // An empty security field becomes auto.
                    vmessOutboundBean.setSecurity(TextUtils.isEmpty(vmessLinkBean.getSecurity()) ? "auto" : vmessLinkBean.getSecurity());
                }
                if (vmessOutboundBean != null) {
                    vmessOutboundBean.setAlter_id(LinkUtils.parseInt(vmessLinkBean.getAlterId()));
                }
                if (vmessOutboundBean != null) {
                    String network = vmessLinkBean.getNetwork();
                    String headerType = vmessLinkBean.getHeaderType();
                    String host = vmessLinkBean.getHost();
                    String path = vmessLinkBean.getPath();
                    // A vmess link carries the grpc service name in its path field.
                    String transportHost = vmessOutboundBean.populateTransportSettings(network, headerType, host, path, path);
                    String defaultSni = transportHost == null ? "" : transportHost;
                    String fingerprint = vmessLinkBean.getFingerprint();
                    String tls = vmessLinkBean.getTls();
                    String sni = vmessLinkBean.getSni();
                    // Unlike vless and trojan, an empty sni also falls back to the transport host,
                    // and no public key or short id is passed.
                    String serverName = TextUtils.isEmpty(sni) ? defaultSni : vmessLinkBean.getSni();
                    vmessOutboundBean.populateTlsSettings(tls, serverName, fingerprint, vmessLinkBean.getAlpn(), null, null);
                }
            }

            // Runs only on a built config; applyDefaultHeaders itself changes nothing unless the
            // transport is HTTP without headers.
            if (config != null) {
                ConfigBuilder.applyDefaultHeaders(config);
            }
            return config;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns IP literals unchanged and otherwise the looked-up address as text. An unresolvable
     * name throws UnknownHostException, which each caller here turns into null or false.
     */
    public static String resolveHost(String host) throws UnknownHostException {
        if (LinkUtils.isIpAddress(host)) {
            return host;
        }
        InetAddress address = InetAddress.getByName(host);
        String hostAddress = address.getHostAddress();
        return hostAddress == null ? host : hostAddress;
    }

    /**
     * Returns true only when the user info splits into user and password and the host resolves. It
     * writes into a socks outbound (user, password) or a shadowsocks one (method, password).
     */
    public static boolean parseCredentials(String link, SingBoxConfig config) {
        String username;
        String password;
        try {
            URI uri = new URI(LinkUtils.normalizeLink(link));
            String userInfo = uri.getUserInfo();
            // A ':' in the user info means plain user:password text; otherwise the user info is
            // treated as base64. A link without user info makes contains throw and the method
            // return false.
            if (userInfo.contains(":")) {
                String plainUserInfo = uri.getUserInfo();
                Iterable<String> parts = StringsKt.split(plainUserInfo, new String[]{":"}, false, 0);
                ArrayList<String> trimmedParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                for (String part : parts) {
                    String trimmedPart = StringsKt.trim((CharSequence) part).toString();
                    trimmedParts.add(trimmedPart);
                }
                // The plain form needs exactly two parts, so a password with its own ':' is
                // refused here.
                if (trimmedParts.size() != 2) return false;
                username = trimmedParts.get(0);
                password = trimmedParts.get(1);
                try {
                    // Only the password is decoded, twice, as query values are; the name is used
                    // as written.
                    password = URLDecoder.decode(URLDecoder.decode(password), "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String encodedUserInfo = uri.getUserInfo();
                String decodedUserInfo = LinkUtils.decodeBase64(encodedUserInfo);
                Iterable<String> decodedParts = StringsKt.split(decodedUserInfo, new String[]{":"}, false, 0);
                ArrayList<String> trimmedDecodedParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(decodedParts, 10));
                for (String part : decodedParts) {
                    String trimmedPart = StringsKt.trim((CharSequence) part).toString();
                    trimmedDecodedParts.add(trimmedPart);
                }
                // The base64 form needs at least two parts. The password is everything after the
                // first ':', untrimmed, so aes-128-gcm:pa:ss gives password pa:ss.
                if (trimmedDecodedParts.size() < 2) return false;
                username = trimmedDecodedParts.get(0);
                password = StringsKt.substringAfter(decodedUserInfo, ":", decodedUserInfo);
            }
            // The same values serve both outbound kinds: for socks they are user and password, for
            // shadowsocks the user slot holds the cipher method.
            SingBoxConfig.OutboundBean outboundBean = config.getOutbounds().get(0);
            SingBoxConfig.OutboundBean.SocksOutboundBean socksOutboundBean = outboundBean instanceof SingBoxConfig.OutboundBean.SocksOutboundBean ? (SingBoxConfig.OutboundBean.SocksOutboundBean) outboundBean : null;
            if (socksOutboundBean != null) {
                socksOutboundBean.setServer(ConfigBuilder.resolveHost(LinkUtils.idnHost(uri)));
            }
            if (socksOutboundBean != null) {
                socksOutboundBean.setServer_port(uri.getPort());
            }
            if (socksOutboundBean != null) {
                socksOutboundBean.setPassword(password);
            }
            if (socksOutboundBean != null) {
                socksOutboundBean.setUsername(username);
            }
            SingBoxConfig.OutboundBean.ShadowSocksOutboundBean shadowsocksOutboundBean = outboundBean instanceof SingBoxConfig.OutboundBean.ShadowSocksOutboundBean ? (SingBoxConfig.OutboundBean.ShadowSocksOutboundBean) outboundBean : null;
            if (shadowsocksOutboundBean != null) {
                shadowsocksOutboundBean.setServer(ConfigBuilder.resolveHost(LinkUtils.idnHost(uri)));
                shadowsocksOutboundBean.setServer_port(uri.getPort());
                shadowsocksOutboundBean.setPassword(password);
                shadowsocksOutboundBean.setMethod(username.toLowerCase(Locale.ROOT));
            }
            // True is returned even when the first outbound is neither kind and nothing was
            // written.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Looks only at the first outbound. An HTTP transport with no headers gets four default
     * headers in a fixed order; existing headers, other transports and any exception leave the
     * config unchanged.
     */
    public static void applyDefaultHeaders(SingBoxConfig config) {
        try {
            SingBoxConfig.OutboundBean outboundBean = config.getOutbounds().get(0);
            Object transport = outboundBean.getTransport();
            SingBoxConfig.OutboundBean.TransportBean.HttpTransportBean httpTransport = transport instanceof SingBoxConfig.OutboundBean.TransportBean.HttpTransportBean ? (SingBoxConfig.OutboundBean.TransportBean.HttpTransportBean) transport : null;
            Map<String, String> headers = httpTransport != null ? httpTransport.getHeaders() : null;
            if (headers != null) {
                return;
            }
            if (httpTransport == null) return;
            Pair[] defaultHeaders = {new Pair<>("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/53.0.2785.143 Safari/537.36"), new Pair<>("Accept-Encoding", "gzip, deflate"), new Pair<>("Connection", "keep-alive"), new Pair<>("Pragma", "no-cache")};
            LinkedHashMap<String, String> headerMap = new LinkedHashMap<>(MapsKt.mapCapacity(4));
            MapsKt.putAll(headerMap, defaultHeaders);
            httpTransport.setHeaders(headerMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
