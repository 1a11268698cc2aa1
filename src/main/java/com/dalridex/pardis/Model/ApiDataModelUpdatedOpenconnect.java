/*
 * Mutable holder for one OpenConnect-style server entry: name, ip, username, password, servername,
 * flagname and city as strings, two boolean flags and an int ping value. Unlike the OpenVPN
 * holders it has no port or config field. Setters store values without checks, and toString prints
 * every field except id. It mirrors OpenConnectModel field for field, though neither type extends
 * the other.
 */
package com.dalridex.pardis.Model;

public class ApiDataModelUpdatedOpenconnect
{

    private String id;
    private String opc_name;
    private String opc_ip;
    private String opc_username;
    private String opc_password;
    private String opc_servername;
    private String opc_flagname;
    private String opc_city;
    /**
     * Both flags start false until their setters are called.
     */
    private boolean opc_server_type;
    private boolean opc_server_active;

    @Override
    public String toString() {
        return "api_data_model_updated_openconnect{" +
                "opc_name='" + opc_name + '\'' +
                ", opc_ip='" + opc_ip + '\'' +
                ", opc_username='" + opc_username + '\'' +
                ", opc_password='" + opc_password + '\'' +
                ", opc_servername='" + opc_servername + '\'' +
                ", opc_flagname='" + opc_flagname + '\'' +
                ", opc_city='" + opc_city + '\'' +
                ", opc_server_type=" + opc_server_type +
                ", opc_server_active=" + opc_server_active +
                ", Ping_val=" + Ping_val +
                '}';
    }

    public String getId() {
        return id;
    }

    public String getOpc_city() {
        return opc_city;
    }

    public String getOpc_flagname() {
        return opc_flagname;
    }

    public String getOpc_ip() {
        return opc_ip;
    }

    public String getOpc_name() {
        return opc_name;
    }

    public String getOpc_password() {
        return opc_password;
    }

    public boolean getOpc_server_active() {
        return opc_server_active;
    }

    public boolean getOpc_server_type() {
        return opc_server_type;
    }

    public String getOpc_servername() {
        return opc_servername;
    }

    public String getOpc_username() {
        return opc_username;
    }

    /**
     * Returns 0 for an entry whose ping was never set, since int fields start at 0.
     */
    public int getPing_val() {
        return Ping_val;
    }

    private int Ping_val;

    public void setId(String id) {
        this.id = id;
    }

    public void setOpc_city(String opc_city) {
        this.opc_city = opc_city;
    }

    public void setOpc_flagname(String opc_flagname) {
        this.opc_flagname = opc_flagname;
    }

    public void setOpc_ip(String opc_ip) {
        this.opc_ip = opc_ip;
    }

    public void setOpc_name(String opc_name) {
        this.opc_name = opc_name;
    }

    public void setOpc_password(String opc_password) {
        this.opc_password = opc_password;
    }

    public void setOpc_server_active(boolean opc_server_active) {
        this.opc_server_active = opc_server_active;
    }

    public void setOpc_server_type(boolean opc_server_type) {
        this.opc_server_type = opc_server_type;
    }

    public void setOpc_servername(String opc_servername) {
        this.opc_servername = opc_servername;
    }

    public void setOpc_username(String opc_username) {
        this.opc_username = opc_username;
    }

    public void setPing_val(int ping_val) {
        Ping_val = ping_val;
    }
}
