/*
 * Measures a server's latency by starting a local proxy core for its config, timing one HTTP
 * request sent through that proxy's SOCKS port, and then stopping the core. testServer picks the
 * core and the config builder from the server's core type code. It numbers each test with a fresh
 * id that also serves as the local port, and stores the result in server.ping. A result of -1
 * means the measurement failed; a ping other than -2 counts as already known and is returned
 * without testing.
 */
package app.vpn.util

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request

import online.raltalix.vpn.android.client.App

import app.singbox.ConfigBuilder
import app.singbox.SingBoxRunner

import cl.CountryInfo

import gl.XrayConfigs
import gl.XrayRunner

import loader.DataLoader

object SpeedTester {
    /**
     * Next id handed out by testServer; each test takes the current value and increments it, so
     * each run gets a distinct id and port.
     */
    @JvmField
    var nextConfigId = 20345

    @JvmStatic
    fun measureLatencySingBox(configId: Int, originalJson: String?, processedJson: String?): Long {
        // Stays -1 if the config is missing, no app context is available, or anything throws.
        var latency: Long = -1

        if (processedJson == null) {
            return latency
        }

        try {
            val runner = SingBoxRunner()

            // Without an app context nothing is started and -1 is returned.
            App.appContext?.let { context ->
                runner.start(context, originalJson, processedJson, "config-$configId")
                try {
                    // Gives the core 200 ms to open its listener before the probe; an interrupt
                    // only shortens the wait.
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    // Ignore
                }

                latency = pingProxy(configId)
                runner.stop()
            }
        }catch(t:Throwable){
            t.printStackTrace()
        }
        return latency
    }

    /**
     * Follows the same sequence as measureLatencySingBox, using XrayRunner instead.
     */
    @JvmStatic
    fun measureLatencyXray(configId: Int, originalJson: String?, processedJson: String?): Long {
        var latency: Long = -1

        if (processedJson == null) {
            return latency
        }
        try {
            val runner = XrayRunner()

            App.appContext?.let { context ->
                runner.start(context, originalJson, processedJson, "config-$configId")
                try {
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    // Ignore
                }

                latency = pingProxy(configId)
                runner.stop()
            }
        }catch(t:Throwable){
            t.printStackTrace()
        }
        return latency
    }

    @JvmStatic
    fun pingProxy(port: Int): Long {
        // The probe goes to the local SOCKS proxy that the runner opened, so the request leaves
        // through the server under test.
        val proxy = Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", port))

        val client: OkHttpClient
        try {
            val builder = OkHttpClient.Builder()
            // Timeout
            var seconds = 4
            // A limit of 4 seconds per phase bounds how long a dead server can hold up a test.
            builder.connectTimeout(seconds.toLong(), TimeUnit.SECONDS)
            builder.writeTimeout(seconds.toLong(), TimeUnit.SECONDS)
            builder.readTimeout(seconds.toLong(), TimeUnit.SECONDS)
            // Proxy
            builder.proxy(proxy)

            client = builder.build()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

        // Any response status proves the proxy forwarded traffic; the probe URL is the backend's
        // generate_204, read from the app's base URL setting.
        val request: Request = Request.Builder()
            .url(DataLoader.baseUrl(App.getContext()) + "/generate_204")
            .build()

        try {
            // The elapsed time, in ms, covers connecting, sending the request and receiving the
            // response headers.
            val startTime = System.currentTimeMillis()
            val response = client.newCall(request).execute()
            val endTime = System.currentTimeMillis()
            val code = response.code
            // Closing frees the connection; the body is never read.
            response.close()

            // Any response below 500 counts as a successful ping
            if (code < 500) return endTime - startTime
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Reached on an IOException or on a status of 500 or above.
        return -1
    }

    @JvmStatic
    fun testServer(server: CountryInfo): Int {
        // -2 marks an untested server; any other value, including -1 from a failed test, is
        // returned as is.
        if (server.ping != -2) {
            return server.ping
        }

        // Post-increment: the first test uses 20345 and the next one uses 20346.
        val configId = nextConfigId++

        when (server.coreTypeCode - 1) {
            // Type code 1: XrayConfigs parses the decrypted config, and the result is passed
            // together with the original text.
            0 -> {
                // Measure
                val json = server.decryptedConfig
                val jsonConfig = try {
                    XrayConfigs.parseConfig(configId, json)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A null config makes measureLatencyXray return -1 without starting a runner.
                    null
                }?.toPrettyPrinting()

                // Starts the core with the config and pings through its local proxy
                server.ping = measureLatencyXray(configId, server.decryptedConfig, jsonConfig).toFloat().toInt()
            }
            // Type code 2: writeConfig produces the config directly, and no original text is
            // passed.
            1 -> {
                val json = server.decryptedConfig
                val jsonConfig = XrayConfigs.writeConfig(configId, json)
                server.ping = measureLatencyXray(configId, null, jsonConfig).toFloat().toInt()
            }
            // Type code 3: ConfigBuilder turns a share link into a config for SingBoxRunner; a
            // parse failure gives a null config and so a ping of -1.
            2 -> {
                // Measure
                val json = server.decryptedConfig
                val jsonConfig = try {
                    ConfigBuilder.parseShareLink(json, configId, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }?.toPrettyPrinting()

                server.ping = measureLatencySingBox(configId, server.decryptedConfig, jsonConfig).toFloat().toInt()
            }
            // Type code 4: the decrypted config gets an inbound added for configId and is run with
            // SingBoxRunner as is.
            3 -> {
                // Measure
                val json = ConfigBuilder.injectInbound(server.decryptedConfig, configId, false)

                server.ping = measureLatencySingBox(configId, null, json).toFloat().toInt()
            }

            else -> {
                throw NoWhenBranchMatchedException()
            }
        }

        return server.ping
    }
}
