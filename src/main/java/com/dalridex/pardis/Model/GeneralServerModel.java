/*
 * Protocol-neutral server record that GeneralServerModelKt fills from OpenVpnModel, V2rayModel or
 * OpenConnectModel and converts back. It holds the union of their non-id fields plus vpnType,
 * which records which protocol model the record corresponds to. All setters overwrite their field.
 * Only setVpnType rejects null, so vpnType is never null while the string fields may be.
 */
package com.dalridex.pardis.Model;

import kotlin.jvm.internal.Intrinsics;

public final class GeneralServerModel {
    private String city;
    private String config;
    private String flagname;
    private String ip;
    private String name;
    private String password;
    /**
     * Starts at 0, as the booleans start at false, so an unset ping and a measured 0 look the
     * same.
     */
    private int pingValue;
    private String port;
    private boolean server_active;
    private boolean server_type;
    private String servername;
    private String username;
    /**
     * Defaults to OPEN_VPN, so a record built with new and never given a type reads as OpenVPN
     * even if its fields came from another protocol.
     */
    private VPNType vpnType = VPNType.OPEN_VPN;

    public final String getCity() {
        return this.city;
    }

    public final String getConfig() {
        return this.config;
    }

    public final String getFlagname() {
        return this.flagname;
    }

    public final String getIp() {
        return this.ip;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPassword() {
        return this.password;
    }

    public final int getPingValue() {
        return this.pingValue;
    }

    public final String getPort() {
        return this.port;
    }

    public final boolean getServer_active() {
        return this.server_active;
    }

    public final boolean getServer_type() {
        return this.server_type;
    }

    public final String getServername() {
        return this.servername;
    }

    public final String getUsername() {
        return this.username;
    }

    public final VPNType getVpnType() {
        return this.vpnType;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setConfig(String config) {
        this.config = config;
    }

    public final void setFlagname(String flagname) {
        this.flagname = flagname;
    }

    public final void setIp(String ip) {
        this.ip = ip;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setPingValue(int pingValue) {
        this.pingValue = pingValue;
    }

    public final void setPort(String port) {
        this.port = port;
    }

    public final void setServer_active(boolean server_active) {
        this.server_active = server_active;
    }

    public final void setServer_type(boolean server_type) {
        this.server_type = server_type;
    }

    public final void setServername(String servername) {
        this.servername = servername;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    /**
     * Throws through Kotlin's Intrinsics.checkNotNullParameter when vpnType is null, leaving the
     * previous type in place.
     */
    public final void setVpnType(VPNType vpnType) {
        Intrinsics.checkNotNullParameter(vpnType, "<set-?>");
        this.vpnType = vpnType;
    }
}
