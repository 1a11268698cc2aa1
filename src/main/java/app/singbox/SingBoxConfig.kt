package app.singbox

import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import protocol.ServerProtocol

/**
 * Root of the JSON document. experimental and ntp are typed Any, so any map or object placed there
 * is written as-is, while inbounds and outbounds must always be supplied.
 */
data class SingBoxConfig(
    val log: LogBean? = null,
    var dns: DnsBean? = null,
    var route: RouteBean? = null,
    var experimental: Any? = null,
    var ntp: Any? = null,
    var inbounds: ArrayList<InboundBean>,
    var outbounds: ArrayList<OutboundBean>
) {

    /**
     * Disabling HTML escaping keeps characters such as = < > & literal in strings, because Gson
     * escapes them by default.
     */
    fun toPrettyPrinting(): String {
        val gson = GsonBuilder().apply {
            setPrettyPrinting()
            disableHtmlEscaping()
        }

        // Double 按整数输出
        gson.registerTypeAdapter(
            object : TypeToken<Double>() {}.type,
            JsonSerializer { src: Double?, _: Type?, _: JsonSerializationContext? -> JsonPrimitive(src?.toInt()) }
        )

        // Gson writes list elements and abstract-typed fields by their runtime class, so each
        // outbound and transport subclass's own fields, its inherited fields and its type value
        // all appear.
        return gson.create().toJson(this)
    }

    companion object {
        fun createTemplate(serverProtocol: ServerProtocol, proxyPort: Int, isVlessServer: Boolean): SingBoxConfig {
            val dns = DnsBean()
            val log = LogBean()
            val route = RouteBean()
            val inbounds = if (isVlessServer) {
                arrayListOf(createVlessInbounds(proxyPort))
            } else {
                arrayListOf(createMixedInbounds(proxyPort))
            }
            // The "proxy" tag given here is what RouteBean.final points at by default.
            val outbounds = arrayListOf(createOutboundsTemplate(serverProtocol))
            return SingBoxConfig(log, dns, route, null, null, inbounds, outbounds)
        }

        /**
         * 创建入站模板
         */
        private fun createMixedInbounds(port: Int): InboundBean {
            // Listens on loopback only, with sniffing on. The other optional inbound fields stay
            // null and are not written.
            val mixedBean = InboundBean(
                type = "mixed",
                tag = "inbound",
                listen_port = port,
                listen = "127.0.0.1",
                sniff = true
            )
            return mixedBean
        }

        /**
         * 创建入站模板
         */
        private fun createVlessInbounds(port: Int): InboundBean {
            // Every local client connecting to the vless inbound must present this same fixed
            // uuid.
            val userBean = InboundBean.VlessUserBean(
                uuid = "07ac6d07-89e8-467e-99d3-44c4be08f593"
            )

            val inboundBean = InboundBean(
                type = "vless",
                tag = "inbound",
                listen_port = port,
                listen = "127.0.0.1",
                users = arrayListOf(userBean)
            )
            return inboundBean
        }

        /**
         * 创建出站模板
         */
        private fun createOutboundsTemplate(serverProtocol: ServerProtocol): OutboundBean {
            // This when is used as an expression with no else branch, so the compiler requires a
            // branch for every ServerProtocol constant. A new constant fails to compile until it
            // is mapped here.
            val outboundBean = when (serverProtocol) {
                ServerProtocol.VMESS -> OutboundBean.VmessOutboundBean(tag = "proxy")
                ServerProtocol.VLESS -> OutboundBean.VlessOutboundBean(tag = "proxy")

                ServerProtocol.TROJAN -> OutboundBean.TrojanOutboundBean(tag = "proxy")
                ServerProtocol.SOCKS -> OutboundBean.SocksOutboundBean(tag = "proxy")
                ServerProtocol.SHADOWSOCKS -> OutboundBean.ShadowSocksOutboundBean(tag = "proxy")
            }
            return outboundBean
        }
    }

    /**
     * The defaults give an enabled logger at "info" level with timestamps. output is omitted while
     * null.
     */
    data class LogBean(
        val disabled: Boolean = false,

        val level: String = "info",

        /*可选日志路径*/
        var output: String? = null,

        /*可选，时间戳 true false*/
        val timestamp: Boolean = true,
    )

    /**
     * Every field defaults to null, so a DnsBean() from createTemplate serializes as an empty
     * object.
     */
    data class DnsBean(
        var `final`: String? = null,
        /*可选数组，dns服务器*/
        var servers: ArrayList<Any>? = null,
        /*可选数组，dns分流规则*/
        var rules: ArrayList<Any>? = null,
        /*可选字符串，解析策略*/
        val strategy: String? = null,
        /*可选，禁用缓存 true false*/
        val disable_cache: Boolean? = null,
        /*可选，禁用缓存过期 true false*/
        val disable_expire: Boolean? = null,
        val client_subnet: String? = null,
        val fakeip: Any? = null,
    )

    /**
     * final names the outbound tag used when no rule matches. The two non-null booleans are always
     * written, even when false.
     */
    data class RouteBean(
        var `final`: String = "proxy",
        var auto_detect_interface: Boolean = false,
        var override_android_vpn: Boolean = false,
        /*可选，字符串，默认出接口名称*/
        var default_interface: String? = null,
        /*可选，默认标记*/
        var default_mark: Int? = null,
        var geoip: GeoIpBean? = null,
        var geosite: GeoSiteBean? = null,
        /*可选路由器规则*/
        var rules: ArrayList<Any>? = null,
        var rule_set: ArrayList<Any>? = null,
    ) {
        data class GeoIpBean(
            var path: String? = null,
            var download_url: String? = null,
            var download_detour: String? = null,
        )

        data class GeoSiteBean(
            var path: String? = null,
            var download_url: String? = null,
            var download_detour: String? = null,
        )
    }

    /**
     * type, tag and listen_port are non-null and always written, and the rest are omitted when
     * null. users holds Any, so VlessUserBean entries are written by their runtime fields.
     */
    data class InboundBean(
        /*必选*/
        var type: String,
        /*必选 写字符串*/
        var tag: String,
        /*必选*/
        var listen_port: Int,

        var listen: String? = null,
        /*tcp fast open*/
        var tcp_fast_open: Boolean? = null,
        /*tcp multi path*/
        var tcp_multi_path: Boolean? = null,
        var udp_fragment: Boolean? = null,
        var udp_timeout: String? = null,

        var detour: String? = null,
        /* 嗅探 */
        var sniff: Boolean? = null,
        var sniff_override_destination: Boolean? = null,
        var sniff_timeout: String? = null,
        var domain_strategy: String? = null,

        var udp_disable_domain_unmapping: Boolean? = null,
        /*可选 mixed socks*/
        var set_system_proxy: Boolean? = null,

        /*可选 vless*/
        var users: ArrayList<Any>? = null,

        ) {
        data class VlessUserBean(
            var uuid: String,
        )
    }

    /**
     * Each subclass fixes type and takes tag plus its protocol fields in its constructor. Because
     * the subclasses are data classes, their equals, hashCode, toString and copy use only those
     * constructor fields; the shared fields declared here, including tls and transport, play no
     * part in them.
     */
    abstract class OutboundBean {

        /**
         * Each subclass overrides this with a constant property. It becomes a field of that
         * subclass and is written as the "type" key.
         */
        abstract val type: String
        abstract var tag: String?
        var bind_interface: String? = null
        var inet4_bind_address: String? = null
        var inet6_bind_address: String? = null
        var routing_mark: Int? = null
        var reuse_addr: Boolean? = null
        var connect_timeout: String? = null
        var tcp_fast_open: Boolean? = null
        var tcp_multi_path: Boolean? = null
        var udp_fragment: Boolean? = null
        var domain_strategy: String? = null
        var fallback_delay: String? = null

        var detour: String? = null
        /**
         * Set by populateTlsSettings; transport is set by populateTransportSettings.
         */
        var tls: TlsBean? = null
        var multiplex: MultiplexBean? = null
        var transport: TransportBean? = null

        /**
         * Apart from tag, security is the only field with a non-null default, so "auto" is written
         * unless it is cleared.
         */
        data class VmessOutboundBean(
            override var tag: String? = null,

            var server: String? = null,

            var server_port: Int? = null,

            var uuid: String? = null,

            var security: String? = "auto",

            var alter_id: Int? = null,

            var global_padding: Boolean? = null,
            var authenticated_length: Boolean? = null,
            var network: String? = null,
            var packet_encoding: String? = null
        ) :
            OutboundBean() {
            override val type: String = "vmess"
        }

        data class VlessOutboundBean(
            override var tag: String? = null,

            var server: String? = null,

            var server_port: Int? = null,

            var uuid: String? = null,

            var flow: String? = null,

            var network: String? = null,

            var packet_encoding: String? = null
        ) :
            OutboundBean() {
            override val type: String = "vless"
        }

        data class TrojanOutboundBean(
            override var tag: String? = null,

            var server: String? = null,

            var server_port: Int? = null,

            var password: String? = null,

            var network: String? = null
        ) :
            OutboundBean() {
            override val type: String = "trojan"
        }

        data class ShadowSocksOutboundBean(
            override var tag: String? = null,

            var server: String? = null,

            var server_port: Int? = null,

            var method: String? = null,

            var password: String? = null,

            var plugin: String? = null,

            var plugin_opts: String? = null,

            var network: String? = null,

            var udp_over_tcp: Boolean? = null
        ) :
            OutboundBean() {
            override val type: String = "shadowsocks"
        }

        data class SocksOutboundBean(
            override var tag: String? = null,

            var server: String? = null,

            var server_port: Int? = null,

            var version: String? = null,

            var username: String? = null,

            var password: String? = null,

            var network: String? = null,

            var udp_over_tcp: Boolean? = null
        ) :
            OutboundBean() {
            override val type: String = "socks"
        }

        /**
         * brutal is untyped, so whatever object is assigned is written as-is.
         */
        data class MultiplexBean(
            var enabled: Boolean? = null,
            var protocol: String? = null,

            var max_connections: Int? = null,
            var min_streams: Int? = null,
            var max_streams: Int? = null,
            var padding: Boolean? = null,
            var brutal: Any? = null
        )

        /**
         * alpn and utls are filled by populateTlsSettings, and reality only for the "reality"
         * security mode.
         */
        data class TlsBean(
            var enabled: Boolean? = null,
            var disable_sni: Boolean? = null,
            var server_name: String? = null,
            var insecure: Boolean? = null,
            var alpn: List<String>? = null,
            var min_version: String? = null,
            var max_version: String? = null,
            var cipher_suites: ArrayList<String>? = null,

            var certificate: String? = null,
            var certificate_path: String? = null,
            var ech: EchBean? = null,
            var utls: UtlsBean? = null,
            var reality: RealityBean? = null
        ) {

            data class UtlsBean(
                var enabled: Boolean? = null,
                var fingerprint: String? = null
            )

            data class EchBean(
                var enabled: Boolean? = null,
                var pq_signature_schemes_enabled: Boolean? = null,
                var dynamic_record_sizing_disabled: Boolean? = null,

                var config: ArrayList<Any>? = null,
                var config_path: String? = null,
            )

            data class RealityBean(
                var enabled: Boolean? = null,
                var public_key: String? = null,
                var short_id: String? = null,
            )
        }

        /**
         * Each subclass supplies its type string, which identifies the transport in the output.
         */
        abstract class TransportBean {
            abstract val type: String

            data class HttpTransportBean(
                var host: List<String>? = null,
                var path: String? = null,
                var method: String? = null,
                var idle_timeout: String? = null,
                var ping_timeout: String? = null,
                var headers: MutableMap<String, String>? = null
            ) : TransportBean() {
                override val type: String = "http"
            }

            data class WebSocketTransportBean(
                var path: String? = null,
                var max_early_data: Int? = null,
                var early_data_header_name: String? = null,
                var headers: Map<String, String>? = null
            ) : TransportBean() {
                override val type: String = "ws"
            }

            data class HttpUpgradeTransportBean(
                var host: String? = null,
                var path: String? = null
            ) : TransportBean() {
                override val type: String = "httpupgrade"
            }

            /**
             * Has no settings, so only its type is written.
             */
            class QuicTransportBean : TransportBean() {
                override val type: String = "quic"
            }

            data class GrpcTransportBean(
                var service_name: String? = null,
                var idle_timeout: String? = null,
                var ping_timeout: String? = null,
                var permit_without_stream: Boolean? = null,
            ) : TransportBean() {
                override val type: String = "grpc"
            }
        }


        /**
         * ALPN is split on commas, trimmed, and blank items are dropped; " h2, ,http/1.1" becomes
         * ["h2","http/1.1"]. A null or empty alpn leaves the list null so it is omitted, but an
         * input of only commas yields an empty list. A null or empty fingerprint adds no utls
         * block.
         */
        fun populateTlsSettings(streamSecurity: String, sni: String, fingerprint: String?, alpn: String?, reality_pbk: String?, reality_sid: String?) {
            val alpns = if (alpn.isNullOrEmpty()) null else alpn.split(",")
                .map { it.trim() }
                .filter { it.isNotEmpty() }
            val tlsBean = TlsBean(server_name = sni, alpn = alpns)
            fingerprint?.let {
                if (it.isNotEmpty()) tlsBean.utls = TlsBean.UtlsBean(enabled = true, fingerprint = it)
            }
            // Any streamSecurity other than "tls" or "reality" discards the built bean and leaves
            // this.tls untouched.
            when (streamSecurity) {
                "tls" -> {
                    tlsBean.enabled = true
                    this.tls = tlsBean
                }

                "reality" -> {
                    tlsBean.enabled = true
                    // The public key and short id are passed through unchecked and may be null, in
                    // which case they are omitted.
                    tlsBean.reality = TlsBean.RealityBean(enabled = true, public_key = reality_pbk, short_id = reality_sid)
                    this.tls = tlsBean
                }
            }
        }

        /**
         * 返回值为传输使用的主机名，没有时为空字符串
         */
        fun populateTransportSettings(transport: String, headerType: String?, host: String?, path: String?, grpcServiceName: String?): String {
            // Stays empty when the chosen transport yields no host, and the caller receives that
            // empty string.
            var transportHost = ""

            val transportBean = when (transport) {
                "tcp" -> {
                    // Host and path are applied only if at least one is non-empty. Example: host
                    // "a.com, b.com", path "/x" gives host ["a.com","b.com"] and returns "a.com".
                    // A path with a null host gives an empty host list and returns "". Plain tcp
                    // gets no transport object, but the raw host is still returned.
                    if (headerType == "http") {
                        val httpBean = TransportBean.HttpTransportBean()
                        if (!TextUtils.isEmpty(host) || !TextUtils.isEmpty(path)) {
                            httpBean.host = (host ?: "").split(",").map { it.trim() }.filter { it.isNotEmpty() }
                            httpBean.path = path
                            httpBean.host?.getOrNull(0)?.let { transportHost = it }
                        }
                        httpBean
                    } else {
                        transportHost = host ?: ""
                        null
                    }
                }

                "ws" -> {

                    val wsBean = TransportBean.WebSocketTransportBean()
                    // Any non-null host, even an empty one, becomes the Host header and the return
                    // value.
                    if (host != null) {
                        wsBean.headers = mapOf("Host" to host)
                        transportHost = host
                    }

                    // 路径中 ?ed= 后的数字作为 early data 长度
                    if (!path.isNullOrEmpty() && path.contains("?")) {
                        wsBean.early_data_header_name = "Sec-WebSocket-Protocol"
                        val pathSplit = path.split("?")
                        if (pathSplit.size == 2) {
                            wsBean.path = pathSplit[0]
                            // Example: "/ws?ed=2048" gives path "/ws" and max_early_data 2048.
                            // "/ws?ed=2048&x=1" fails toInt, is caught, and yields 0. A path with
                            // two "?" splits into three parts, so path and max_early_data stay
                            // null while the header name is already set.
                            val queryStr = pathSplit[1].replace("ed=", "")
                            var edInt = 0
                            try {
                                edInt = queryStr.toInt()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            wsBean.max_early_data = edInt
                        }
                    } else {
                        // A null path becomes "/", but an empty string stays "" because this
                        // branch keeps it as-is.
                        wsBean.path = path ?: "/"
                    }

                    wsBean
                }

                "httpupgrade" -> {
                    val httpupgradeBean = TransportBean.HttpUpgradeTransportBean()
                    // Hosts are split as in the tcp http case, but httpupgrade takes one host (the
                    // first), path defaults to "/" and the host is always returned when present.
                    httpupgradeBean.host = (host ?: "").split(",").map { it.trim() }.firstOrNull { it.isNotEmpty() }
                    httpupgradeBean.path = path ?: "/"
                    httpupgradeBean.host?.let { transportHost = it }
                    httpupgradeBean
                }

                "quic" -> TransportBean.QuicTransportBean()

                "grpc" -> {
                    // A null service name is written as "" rather than omitted. The host is only
                    // returned and is not stored in the gRPC bean.
                    val grpcBean = TransportBean.GrpcTransportBean()
                    grpcBean.service_name = grpcServiceName ?: ""
                    transportHost = host ?: ""
                    grpcBean
                }

                else -> null
            }

            // Assigned unconditionally, so plain tcp or an unknown transport name clears any
            // transport set earlier to null.
            this.transport = transportBean
            return transportHost
        }
    }

}
