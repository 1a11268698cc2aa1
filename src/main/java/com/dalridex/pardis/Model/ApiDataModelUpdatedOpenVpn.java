/*
 * Mutable holder for one OpenVPN-style server entry: ip, port, username, password, config, name,
 * servername, flagname and city as strings, two boolean flags and an int ping value. Each getter
 * returns its field as stored. Each setter overwrites its field with no check, so null strings and
 * any int are accepted. It carries the same fields as OpenVpnModel, but neither type extends the
 * other and no conversion between them is defined here.
 */
package com.dalridex.pardis.Model;

public class ApiDataModelUpdatedOpenVpn
{

    private String id;
    private String ovpn_name;
    private String ovpn_ip;
    private String ovpn_username;
    private String ovpn_password;
    private String ovpn_config;
    /**
     * Port is kept as text, so no numeric range is enforced, and any string, including an empty
     * one, is stored unchanged.
     */
    private String ovpn_port;
    private String ovpn_servername;
    private String ovpn_flagname;
    private String ovpn_city;
    /**
     * Both flags default to false until their setters run, and nothing here derives them from
     * other fields.
     */
    private boolean ovpn_server_type;
    private boolean ovpn_server_active;

    public String getId() {
        return id;
    }

    public String getOvpn_city() {
        return ovpn_city;
    }

    public String getOvpn_config() {
        return ovpn_config;
    }

    public String getOvpn_flagname() {
        return ovpn_flagname;
    }

    public String getOvpn_ip() {
        return ovpn_ip;
    }

    public String getOvpn_name() {
        return ovpn_name;
    }

    public String getOvpn_password() {
        return ovpn_password;
    }

    public String getOvpn_port() {
        return ovpn_port;
    }

    public boolean getOvpn_server_active() {
        return ovpn_server_active;
    }

    public boolean getOvpn_server_type() {
        return ovpn_server_type;
    }

    public String getOvpn_servername() {
        return ovpn_servername;
    }

    public String getOvpn_username() {
        return ovpn_username;
    }

    /**
     * Ping_val is an int that starts at 0 until setPing_val is called, so a 0 reading may also
     * mean the value was never set.
     */
    public int getPing_val() {
        return Ping_val;
    }

    private int Ping_val;

    public void setId(String id) {
        this.id = id;
    }

    public void setOvpn_city(String ovpn_city) {
        this.ovpn_city = ovpn_city;
    }

    public void setOvpn_config(String ovpn_config) {
        this.ovpn_config = ovpn_config;
    }

    public void setOvpn_flagname(String ovpn_flagname) {
        this.ovpn_flagname = ovpn_flagname;
    }

    public void setOvpn_ip(String ovpn_ip) {
        this.ovpn_ip = ovpn_ip;
    }

    public void setOvpn_name(String ovpn_name) {
        this.ovpn_name = ovpn_name;
    }

    public void setOvpn_password(String ovpn_password) {
        this.ovpn_password = ovpn_password;
    }

    public void setOvpn_port(String ovpn_port) {
        this.ovpn_port = ovpn_port;
    }

    public void setOvpn_server_active(boolean ovpn_server_active) {
        this.ovpn_server_active = ovpn_server_active;
    }

    public void setOvpn_server_type(boolean ovpn_server_type) {
        this.ovpn_server_type = ovpn_server_type;
    }

    public void setOvpn_servername(String ovpn_servername) {
        this.ovpn_servername = ovpn_servername;
    }

    public void setOvpn_username(String ovpn_username) {
        this.ovpn_username = ovpn_username;
    }

    public void setPing_val(int ping_val) {
        Ping_val = ping_val;
    }
}
