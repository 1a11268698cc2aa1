// Stand-in for Firebase Auth's error type (see FirebaseAuth.java).
package com.google.firebase.auth;

/**
 * The real type extends FirebaseException, not RuntimeException.
 */
public class FirebaseAuthException extends RuntimeException {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
