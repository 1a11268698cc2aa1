package gl

import com.google.gson.GsonBuilder

/**
 * An Xray core config: one local inbound and the outbound that carries the traffic.
 */
data class XrayConfig(
    val log: LogBean = LogBean(),
    var inbounds: ArrayList<InboundBean>,
    var outbounds: ArrayList<OutboundBean>
) {
    data class LogBean(val loglevel: String = "warning")

    /**
     * A null sniffing map is left out of the JSON, since Gson skips null fields by default.
     */
    data class InboundBean(
        val tag: String,
        val port: Int,
        val listen: String,
        val protocol: String,
        val settings: Map<String, Any?>,
        val sniffing: Map<String, Any?>? = null
    )

    /**
     * streamSettings can stay null and is then omitted from the written JSON.
     */
    data class OutboundBean(
        val tag: String,
        val protocol: String,
        val settings: Map<String, Any?>,
        var streamSettings: Map<String, Any?>? = null
    )

    /**
     * HTML escaping is off, so '=', '&' and '<' in paths and keys stay literal in the file.
     */
    fun toPrettyPrinting(): String =
        GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(this)

    companion object {
        /** The user id sing-box's vless inbound accepts (ConfigBuilder, SingBoxConfig). */
        const val SINGBOX_UUID = "07ac6d07-89e8-467e-99d3-44c4be08f593"

        /** The local SOCKS inbound that tun2socks (or a ping) talks to. */
        @JvmStatic
        fun socksInbound(port: Int) = InboundBean(
            tag = "socks", port = port, listen = "127.0.0.1", protocol = "socks",
            settings = mapOf("auth" to "noauth", "udp" to true),
            sniffing = mapOf("enabled" to true, "destOverride" to listOf("http", "tls"))
        )

        /** Stage one of the sing-box chain: SOCKS on socksPort forwarded to sing-box's vless inbound. */
        @JvmStatic
        fun createForSingBox(socksPort: Int, singboxPort: Int): XrayConfig {
            // Must match the id that sing-box's vless inbound expects, or the first hop of the
            // chain is refused.
            val user = mapOf("id" to SINGBOX_UUID, "encryption" to "none")
            // Loopback only: the traffic between the two engines never leaves the device.
            val server = mapOf("address" to "127.0.0.1", "port" to singboxPort, "users" to listOf(user))
            val outbound = OutboundBean("proxy", "vless", mapOf("vnext" to listOf(server)))
            return XrayConfig(inbounds = arrayListOf(socksInbound(socksPort)), outbounds = arrayListOf(outbound))
        }
    }
}
