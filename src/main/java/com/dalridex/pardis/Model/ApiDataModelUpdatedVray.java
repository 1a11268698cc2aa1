/*
 * Mutable holder for one V2Ray-style server entry: name, config, servername, flagname, city and ip
 * as strings, an int ping value and two boolean flags. It has no username, password or port field.
 * Setters store values unchecked, and toString lists every field except id.
 */
package com.dalridex.pardis.Model;

public class ApiDataModelUpdatedVray
{

    private String id;
    private String v2ray_name;
    private String v2ray_config;
    private String v2ray_servername;
    private String v2ray_flagname;
    private String v2ray_city;
    private String v2ray_ip;
    /**
     * Ping_val is an int starting at 0, so an entry whose ping was never set reads as 0 through
     * getPing_val.
     */
    private int Ping_val;
    /**
     * Both flags default to false.
     */
    private boolean v2ray_server_type;
    private boolean v2ray_server_active;

    @Override
    public String toString() {
        return "api_data_model_updated_vray{" +
                "v2ray_name='" + v2ray_name + '\'' +
                ", v2ray_config='" + v2ray_config + '\'' +
                ", v2ray_servername='" + v2ray_servername + '\'' +
                ", v2ray_flagname='" + v2ray_flagname + '\'' +
                ", v2ray_city='" + v2ray_city + '\'' +
                ", v2ray_ip='" + v2ray_ip + '\'' +
                ", Ping_val=" + Ping_val +
                ", v2ray_server_type=" + v2ray_server_type +
                ", v2ray_server_active=" + v2ray_server_active +
                '}';
    }

    public String getId() {
        return id;
    }

    public int getPing_val() {
        return Ping_val;
    }

    public String getV2ray_city() {
        return v2ray_city;
    }

    public String getV2ray_config() {
        return v2ray_config;
    }

    public String getV2ray_flagname() {
        return v2ray_flagname;
    }

    public String getV2ray_ip() {
        return v2ray_ip;
    }

    public String getV2ray_name() {
        return v2ray_name;
    }

    public boolean getV2ray_server_active() {
        return v2ray_server_active;
    }

    public boolean getV2ray_server_type() {
        return v2ray_server_type;
    }

    public String getV2ray_servername() {
        return v2ray_servername;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPing_val(int ping_val) {
        Ping_val = ping_val;
    }

    public void setV2ray_city(String v2ray_city) {
        this.v2ray_city = v2ray_city;
    }

    public void setV2ray_config(String v2ray_config) {
        this.v2ray_config = v2ray_config;
    }

    public void setV2ray_flagname(String v2ray_flagname) {
        this.v2ray_flagname = v2ray_flagname;
    }

    public void setV2ray_ip(String v2ray_ip) {
        this.v2ray_ip = v2ray_ip;
    }

    public void setV2ray_name(String v2ray_name) {
        this.v2ray_name = v2ray_name;
    }

    public void setV2ray_server_active(boolean v2ray_server_active) {
        this.v2ray_server_active = v2ray_server_active;
    }

    public void setV2ray_server_type(boolean v2ray_server_type) {
        this.v2ray_server_type = v2ray_server_type;
    }

    public void setV2ray_servername(String v2ray_servername) {
        this.v2ray_servername = v2ray_servername;
    }
}
