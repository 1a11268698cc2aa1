/*
 * Forwards network changes reported by ConnectivityManager to the VPN service as its underlying
 * network list, through the service's setUnderlyingNetworks.
 */
package online.raltalix.vpn.android.client.service;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class UnderlyingNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final GeneralVpnService service;

    public UnderlyingNetworkCallback(GeneralVpnService vpnService) {
        service = vpnService;
    }

    @Override
    public void onAvailable(Network network) {
        // Each callback passes a fresh one-element array holding only the reported network, so the
        // service is given a single network that replaces any earlier one.
        Network[] underlyingNetworks = new Network[1];
        underlyingNetworks[0] = network;
        service.setUnderlyingNetworks(underlyingNetworks);
    }

    @Override
    public void onLost(Network network) {
        // On loss the service is handed null rather than an empty array.
        service.setUnderlyingNetworks(null);
    }

    @Override
    public void onCapabilitiesChanged(Network network,
                                      NetworkCapabilities networkCapabilities) {
        Network[] underlyingNetworks = new Network[1];
        underlyingNetworks[0] = network;
        service.setUnderlyingNetworks(underlyingNetworks);
    }
}
