/*
 * Supplies the network request used with requestNetwork: a network that offers internet and is not
 * restricted, built fresh on each invoke.
 */
package online.raltalix.vpn.android.client.service

import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED
import android.net.NetworkRequest

class NetworkRequestProvider : () -> NetworkRequest {
    override fun invoke(): NetworkRequest {
        return NetworkRequest.Builder().apply {
            addCapability(NET_CAPABILITY_INTERNET)
            addCapability(NET_CAPABILITY_NOT_RESTRICTED)
        }.build()
    }
}
