/*
 * Names the VPN's connection states and the outcomes of starting and stopping it.
 */
package app.vpn.service;

public enum VpnStartState
{
    CONNECTED,
    NOT_CONNECTED,
    START_SUCCESS,
    START_FAILURE,
    STOP_SUCCESS,
}
