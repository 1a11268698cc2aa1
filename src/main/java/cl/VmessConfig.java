package cl;

import ae.JsonName;

import gk.HashCombiner;

import kh.KotlinIntrinsics;

import app.vpn.util.AppHelpers;

import ri.StringAppendHelper;

/**
 * Vmess share-link fields keyed by their short JSON names (v, ps, add and so on); port and alterId
 * are kept as strings, not numbers.
 */
public final class VmessConfig {
    @JsonName("v")
    private String version;
    @JsonName("ps")
    private String remarks;
    @JsonName("add")
    private String address;
    @JsonName("port")
    private String port;
    @JsonName("id")
    private String userId;
    @JsonName("aid")
    private String alterId;
    @JsonName("scy")
    private String security;
    @JsonName("net")
    private String network;
    @JsonName("type")
    private String type;
    @JsonName("host")
    private String host;
    @JsonName("path")
    private String path;
    @JsonName("tls")
    private String tls;
    @JsonName("sni")
    private String sni;
    @JsonName("alpn")
    private String alpn;
    @JsonName("fp")
    private String fingerprint;
    @JsonName("fragment")
    private String fragment;

    /**
     * Every field starts non-null: alterId defaults to "0", the rest to empty strings. hashCode
     * calls hashCode on version and fragment directly, so those two must stay non-null.
     */
    public VmessConfig() {
        this.version = "";
        this.remarks = "";
        this.address = "";
        this.port = "";
        this.userId = "";
        this.alterId = "0";
        this.security = "";
        this.network = "";
        this.type = "";
        this.host = "";
        this.path = "";
        this.tls = "";
        this.sni = "";
        this.alpn = "";
        this.fingerprint = "";
        this.fragment = "";
    }
    /**
     * Folds all sixteen fields in the same order equals compares them, multiplying by 31 at each
     * step. A new field must go into both methods, and into toString, so equal objects keep
     * hashing equally.
     */
    public int hashCode() {
        return this.fragment.hashCode() + HashCombiner.combine(this.fingerprint, HashCombiner.combine(this.alpn, HashCombiner.combine(this.sni, HashCombiner.combine(this.tls, HashCombiner.combine(this.path, HashCombiner.combine(this.host, HashCombiner.combine(this.type, HashCombiner.combine(this.network, HashCombiner.combine(this.security, HashCombiner.combine(this.alterId, HashCombiner.combine(this.userId, HashCombiner.combine(this.port, HashCombiner.combine(this.address, HashCombiner.combine(this.remarks, this.version.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    /**
     * Prints every field under its JSON key in declaration order, userId included.
     */
    public String toString() {
        StringBuilder appendable = AppHelpers.newBuilder("Vmess(v=");
        appendable.append(this.version);
        appendable.append(", ps=");
        appendable.append(this.remarks);
        appendable.append(", add=");
        appendable.append(this.address);
        appendable.append(", port=");
        appendable.append(this.port);
        appendable.append(", id=");
        appendable.append(this.userId);
        appendable.append(", aid=");
        appendable.append(this.alterId);
        appendable.append(", scy=");
        appendable.append(this.security);
        appendable.append(", net=");
        appendable.append(this.network);
        appendable.append(", type=");
        appendable.append(this.type);
        appendable.append(", host=");
        appendable.append(this.host);
        appendable.append(", path=");
        appendable.append(this.path);
        appendable.append(", tls=");
        appendable.append(this.tls);
        appendable.append(", sni=");
        appendable.append(this.sni);
        appendable.append(", alpn=");
        appendable.append(this.alpn);
        appendable.append(", fp=");
        appendable.append(this.fingerprint);
        appendable.append(", fragment=");
        return StringAppendHelper.appendAndClose(appendable, this.fragment, ')');
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getAlterId() {
        return this.alterId;
    }

    public final String getAlpn() {
        return this.alpn;
    }

    public final String getFingerprint() {
        return this.fingerprint;
    }

    public final String getFragment() {
        return this.fragment;
    }

    public final String getHost() {
        return this.host;
    }

    public final String getNetwork() {
        return this.network;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getPort() {
        return this.port;
    }

    public final String getSecurity() {
        return this.security;
    }

    public final String getSni() {
        return this.sni;
    }

    public final String getTls() {
        return this.tls;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Equal only to another VmessConfig whose sixteen fields all match; the comparison stops at
     * the first field that differs.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VmessConfig)) {
            return false;
        }
        VmessConfig vmessConfig = (VmessConfig) obj;
        if (!KotlinIntrinsics.valuesEqual(this.version, vmessConfig.version)) {
            return false;
        }
        if (!KotlinIntrinsics.valuesEqual(this.remarks, vmessConfig.remarks)) {
            return false;
        }
        if (!KotlinIntrinsics.valuesEqual(this.address, vmessConfig.address)) {
            return false;
        }
        if (!KotlinIntrinsics.valuesEqual(this.port, vmessConfig.port)) {
            return false;
        }
        if (!KotlinIntrinsics.valuesEqual(this.userId, vmessConfig.userId)) {
            return false;
        }
        if (!KotlinIntrinsics.valuesEqual(this.alterId, vmessConfig.alterId)) {
            return false;
        }
        if (!KotlinIntrinsics.valuesEqual(this.security, vmessConfig.security)) {
            return false;
        }
        if (!KotlinIntrinsics.valuesEqual(this.network, vmessConfig.network)) {
            return false;
        }
        if (!KotlinIntrinsics.valuesEqual(this.type, vmessConfig.type)) {
            return false;
        }
        if (!KotlinIntrinsics.valuesEqual(this.host, vmessConfig.host)) {
            return false;
        }
        if (!KotlinIntrinsics.valuesEqual(this.path, vmessConfig.path)) {
            return false;
        }
        if (!KotlinIntrinsics.valuesEqual(this.tls, vmessConfig.tls)) {
            return false;
        }
        if (!KotlinIntrinsics.valuesEqual(this.sni, vmessConfig.sni)) {
            return false;
        }
        if (!KotlinIntrinsics.valuesEqual(this.alpn, vmessConfig.alpn)) {
            return false;
        }
        if (!KotlinIntrinsics.valuesEqual(this.fingerprint, vmessConfig.fingerprint)) {
            return false;
        }
        return KotlinIntrinsics.valuesEqual(this.fragment, vmessConfig.fragment);
    }

    public final String getUserId() {
        return this.userId;
    }
}
