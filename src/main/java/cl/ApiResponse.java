package cl;

import ae.JsonName;

/**
 * Generic envelope: the "status" flag plus a typed "data" payload; status has no getter.
 */
public final class ApiResponse<T> {
    @JsonName("status")
    private Boolean status;
    @JsonName("data")
    private T data;

    public final T getData() {
        return data;
    }
}
