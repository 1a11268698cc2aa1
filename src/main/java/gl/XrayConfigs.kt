/*
 * Turns a share link into an XrayConfig with one local SOCKS inbound on the given port and one
 * outbound tagged proxy, or gives a custom JSON config that inbound and saves it. parseConfig
 * picks a builder by the link's scheme prefix: vless and trojan are read as URIs with query
 * parameters, vmess as base64-encoded JSON, and ss and socks as credentials before an @. The URI
 * and vmess builders both hand their transport and TLS fields to streamSettings, which turns them
 * into the streamSettings map; the ss and socks builder passes none.
 */
package gl

import cl.VmessConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import online.raltalix.vpn.android.client.App
import java.io.File
import java.net.URI
import java.net.URLDecoder
import util.LinkUtils

/**
 * Builds Xray configs: from a share link (vless, vmess, trojan, ss, socks), or by giving a full
 * custom config the local inbound.
 */
object XrayConfigs {

    /** Throws when the link is not one of the known kinds or lacks its server. */
    @JvmStatic
    fun parseConfig(port: Int, link: String): XrayConfig {
        val outbound = when {
            link.startsWith("vless://") -> uriOutbound(link, "vless")
            link.startsWith("trojan://") -> uriOutbound(link, "trojan")
            link.startsWith("vmess://") -> vmessOutbound(link)
            link.startsWith("ss://") || link.startsWith("socks://") -> credentialOutbound(link)
            else -> throw IllegalArgumentException("unknown link: $link")
        }
        return XrayConfig(inbounds = arrayListOf(XrayConfig.socksInbound(port)), outbounds = arrayListOf(outbound))
    }

    /**
     * The custom config with its inbounds replaced by the local SOCKS inbound on port, written to
     * filesDir/xray-config.json (XrayRunner runs that file when it is given no config of its own).
     * Text that is no JSON object is written as it is, so the engine refuses it.
     */
    @JvmStatic
    fun writeConfig(port: Int, json: String): String {
        // Any exception lands in the catch, including asJsonObject on a JSON array, so a parse
        // failure never leaves this method.
        val text = try {
            val root = JsonParser.parseString(json).asJsonObject
            val inbounds = JsonArray()
            inbounds.add(Gson().toJsonTree(XrayConfig.socksInbound(port)))
            // add replaces the inbounds key, so inbounds already in the custom config are dropped,
            // not merged: two existing inbounds become just the SOCKS one.
            root.add("inbounds", inbounds)
            GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(root)
        } catch (e: Exception) {
            json
        }
        // With App.context null nothing is written, yet the text is still returned.
        App.context?.let { File(it.filesDir, "xray-config.json").writeText(text) }
        return text
    }

    /**
     * Keeps only pairs with an =, decodes the value but not the key, and lets a repeated key keep
     * its last value: a=1&b=%2Fx&c&a=2 gives {a=2, b=/x}; URLDecoder also turns + into a space.
     */
    private fun query(uri: URI): Map<String, String> =
        (uri.rawQuery ?: "").split("&").filter { it.contains("=") }.associate {
            it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "utf-8")
        }

    private fun uriOutbound(link: String, protocol: String): XrayConfig.OutboundBean {
        // The #remark is cut off before parsing, so characters in it never reach the URI
        // constructor.
        val uri = URI(LinkUtils.normalizeLink(link.substringBefore("#")))
        val q = query(uri)
        val host = LinkUtils.idnHost(uri)
        // A missing port reads as -1 and fails here; userInfo carries the vless id or the trojan
        // password.
        require(host.isNotEmpty() && uri.port > 0 && !uri.userInfo.isNullOrEmpty()) { "incomplete link" }
        val settings: Map<String, Any?> = if (protocol == "vless") {
            val user = mapOf("id" to uri.userInfo, "encryption" to (q["encryption"] ?: "none"), "flow" to (q["flow"] ?: ""))
            mapOf("vnext" to listOf(mapOf("address" to host, "port" to uri.port, "users" to listOf(user))))
        } else {
            mapOf("servers" to listOf(mapOf("address" to host, "port" to uri.port, "password" to uri.userInfo)))
        }
        // sni falls back to the host parameter and then to an empty string: ?security=tls&host=h
        // gives serverName h.
        val stream = streamSettings(
            q["type"] ?: "tcp", q["headerType"], q["host"], q["path"], q["serviceName"],
            q["security"] ?: "", q["sni"] ?: q["host"] ?: "", q["fp"], q["alpn"], q["pbk"], q["sid"]
        )
        return XrayConfig.OutboundBean("proxy", protocol, settings, stream)
    }

    private fun vmessOutbound(link: String): XrayConfig.OutboundBean {
        val json = LinkUtils.decodeBase64(link.removePrefix("vmess://"))
        val vmess = Gson().fromJson(json, VmessConfig::class.java)
        require(!vmess.address.isNullOrEmpty() && !vmess.id.isNullOrEmpty()) { "incomplete vmess link" }
        // alterId and port go through LinkUtils.parseInt; a missing or empty security becomes
        // auto.
        val user = mapOf("id" to vmess.id, "alterId" to LinkUtils.parseInt(vmess.alterId), "security" to (vmess.security.takeUnless { it.isNullOrEmpty() } ?: "auto"))
        val settings = mapOf("vnext" to listOf(mapOf("address" to vmess.address, "port" to LinkUtils.parseInt(vmess.port), "users" to listOf(user))))
        // The single vmess path field is passed both as path and as serviceName, so a grpc link
        // takes its service name from it; no public key or short id exist here, so a reality block
        // would carry nulls.
        val stream = streamSettings(
            vmess.network.takeUnless { it.isNullOrEmpty() } ?: "tcp", vmess.headerType, vmess.host, vmess.path, vmess.path,
            vmess.tls ?: "", vmess.sni.takeUnless { it.isNullOrEmpty() } ?: vmess.host ?: "", vmess.fingerprint, vmess.alpn, null, null
        )
        return XrayConfig.OutboundBean("proxy", "vmess", settings, stream)
    }

    /** ss://base64(method:password)@host:port, ss://base64(method:password@host:port), and socks:// alike. */
    private fun credentialOutbound(link: String): XrayConfig.OutboundBean {
        val isSs = link.startsWith("ss://")
        var body = link.substringAfter("://").substringBefore("#")
        if (!body.contains("@")) body = LinkUtils.decodeBase64(body)
        // Splitting at the last @ lets a password contain @; credentials without a colon are taken
        // as base64 and decoded.
        val credentials = body.substringBeforeLast("@").let { if (it.contains(":")) it else LinkUtils.decodeBase64(it) }
        val uri = URI("x://" + body.substringAfterLast("@").trimEnd('/'))
        val host = LinkUtils.idnHost(uri)
        // A socks link without user:pass fails this check, as does a missing host or port.
        require(host.isNotEmpty() && uri.port > 0 && credentials.contains(":")) { "incomplete link" }
        val first = credentials.substringBefore(":")
        // Only the first colon splits, so the password may itself contain colons.
        val second = credentials.substringAfter(":")
        val server: Map<String, Any?> = if (isSs) {
            // The method is lowercased: AES-256-GCM becomes aes-256-gcm.
            mapOf("address" to host, "port" to uri.port, "method" to first.lowercase(), "password" to second)
        } else {
            mapOf("address" to host, "port" to uri.port, "users" to listOf(mapOf("user" to first, "pass" to second)))
        }
        return XrayConfig.OutboundBean("proxy", if (isSs) "shadowsocks" else "socks", mapOf("servers" to listOf(server)))
    }

    private fun streamSettings(
        network: String, headerType: String?, host: String?, path: String?, serviceName: String?,
        security: String, sni: String, fingerprint: String?, alpn: String?, publicKey: String?, shortId: String?
    ): Map<String, Any?> {
        // The linked map keeps insertion order, so network and security come first in the
        // serialized JSON; an empty security becomes none.
        val stream = linkedMapOf<String, Any?>("network" to network, "security" to security.ifEmpty { "none" })
        // ws and httpupgrade get a block keyed by their own name (wsSettings,
        // httpupgradeSettings); networks other than ws, httpupgrade, grpc and tcp add no block.
        when (network) {
            "ws", "httpupgrade" -> stream["${network}Settings"] = mapOf("path" to (path ?: "/"), "headers" to mapOf("Host" to (host ?: "")))
            "grpc" -> stream["grpcSettings"] = mapOf("serviceName" to (serviceName ?: ""))
            "tcp" -> if (headerType == "http") {
                // Only an http header type gets a tcpSettings block, and there path and Host are
                // lists, unlike the ws form.
                stream["tcpSettings"] = mapOf("header" to mapOf("type" to "http", "request" to mapOf("path" to listOf(path ?: "/"), "headers" to mapOf("Host" to listOf(host ?: "")))))
            }
        }
        // h2,,http/1.1 becomes [h2, http/1.1]; a null alpn stays null.
        val alpnList = alpn?.split(",")?.filter { it.isNotEmpty() }
        // Security values other than tls and reality, none included, add no settings block.
        when (security) {
            "tls" -> stream["tlsSettings"] = mapOf("serverName" to sni, "fingerprint" to fingerprint, "alpn" to alpnList)
            "reality" -> stream["realitySettings"] = mapOf("serverName" to sni, "fingerprint" to fingerprint, "publicKey" to publicKey, "shortId" to shortId)
        }
        return stream
    }
}
