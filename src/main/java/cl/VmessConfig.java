/*
 * Holds one VMess share-link entry, with fields mapped by Gson from short JSON keys such as "add",
 * "ps" and "scy". Every field starts non-null, as "" or as "0" for alterId. equals and hashCode
 * cover the same sixteen fields, so two configs that agree on every value count as the same. getId
 * and getHeaderType give the builder-facing names for userId and type.
 */
package cl;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import app.vpn.util.AppHelpers;

public final class VmessConfig {
    @SerializedName("v")
    private String version;
    @SerializedName("ps")
    private String remarks;
    @SerializedName("add")
    private String address;
    @SerializedName("port")
    private String port;
    @SerializedName("id")
    private String userId;
    @SerializedName("aid")
    private String alterId;
    @SerializedName("scy")
    private String security;
    @SerializedName("net")
    private String network;
    @SerializedName("type")
    private String type;
    @SerializedName("host")
    private String host;
    @SerializedName("path")
    private String path;
    @SerializedName("tls")
    private String tls;
    @SerializedName("sni")
    private String sni;
    @SerializedName("alpn")
    private String alpn;
    @SerializedName("fp")
    private String fingerprint;
    @SerializedName("fragment")
    private String fragment;

    /**
     * Gson builds instances through this constructor, so any key missing from the JSON keeps its
     * default here: "" for most fields and "0" for alterId.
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
     * Folds the fields in declaration order, from version through fingerprint, with
     * AppHelpers.combineHash, passing 31 each time, and then adds fragment's hash. version and
     * fragment are dereferenced directly, so both must be non-null. The same sixteen fields drive
     * equals, which keeps equal objects hashing alike.
     */
    public int hashCode() {
        return this.fragment.hashCode() + AppHelpers.combineHash(this.fingerprint, AppHelpers.combineHash(this.alpn, AppHelpers.combineHash(this.sni, AppHelpers.combineHash(this.tls, AppHelpers.combineHash(this.path, AppHelpers.combineHash(this.host, AppHelpers.combineHash(this.type, AppHelpers.combineHash(this.network, AppHelpers.combineHash(this.security, AppHelpers.combineHash(this.alterId, AppHelpers.combineHash(this.userId, AppHelpers.combineHash(this.port, AppHelpers.combineHash(this.address, AppHelpers.combineHash(this.remarks, this.version.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    /**
     * Prints the fields under their JSON key names in declaration order, with appendAndClose
     * adding the closing ')'. For example, a default object prints Vmess(v=, ps=, add=, port=,
     * id=, aid=0, scy=, ... , fragment=).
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
        return AppHelpers.appendAndClose(appendable, this.fragment, ')');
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
     * Compares all sixteen fields with Intrinsics.areEqual and stops at the first mismatch;
     * areEqual treats two nulls as equal and never calls equals on a null. Because the class is
     * final, the instanceof check admits only VmessConfig itself.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VmessConfig)) {
            return false;
        }
        VmessConfig vmessConfig = (VmessConfig) obj;
        if (!Intrinsics.areEqual(this.version, vmessConfig.version)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remarks, vmessConfig.remarks)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, vmessConfig.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.port, vmessConfig.port)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, vmessConfig.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.alterId, vmessConfig.alterId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.security, vmessConfig.security)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.network, vmessConfig.network)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, vmessConfig.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.host, vmessConfig.host)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, vmessConfig.path)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tls, vmessConfig.tls)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sni, vmessConfig.sni)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.alpn, vmessConfig.alpn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fingerprint, vmessConfig.fingerprint)) {
            return false;
        }
        return Intrinsics.areEqual(this.fragment, vmessConfig.fragment);
    }

    public final String getUserId() {
        return this.userId;
    }

    /** The share-link bean names that the config builders read (vmess "id" and "type"). */
    public final String getId() {
        return this.userId;
    }

    /**
     * Returns the same "type" value as getType, under the header-type name.
     */
    public final String getHeaderType() {
        return this.type;
    }
}
