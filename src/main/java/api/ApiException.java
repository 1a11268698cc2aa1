package api;

/**
 * A backend answer that is not a good one: the HTTP status code (or the code the envelope gave)
 * and a message.
 */
public final class ApiException extends Exception {
    public final int code;

    /**
     * The code is kept apart from the message so callers can branch on it without parsing text.
     */
    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
