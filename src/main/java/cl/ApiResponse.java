package cl;

import com.google.gson.annotations.SerializedName;

/**
 * Generic envelope: the "status" flag plus a typed "data" payload.
 */
public final class ApiResponse<T> {
    @SerializedName("status")
    private Boolean status;
    @SerializedName("data")
    private T data;

    public final boolean isStatus() {
        return status != null && status;
    }

    public final T getData() {
        return data;
    }
}
