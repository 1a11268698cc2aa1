// Stand-in for Firebase Auth's OAuth provider description (see FirebaseAuth.java).
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import java.util.List;

public class OAuthProvider {
    private final String providerId;

    private OAuthProvider(String providerId) {
        this.providerId = providerId;
    }

    public String getProviderId() {
        return providerId;
    }

    public static Builder newBuilder(@NonNull String providerId) {
        return new Builder(providerId);
    }

    public static class Builder {
        private final String providerId;

        Builder(String providerId) {
            this.providerId = providerId;
        }

        /**
         * The scopes are discarded here, whereas Firebase's builder keeps them for the sign-in
         * request.
         */
        public Builder setScopes(@NonNull List<String> scopes) {
            return this;
        }

        public OAuthProvider build() {
            return new OAuthProvider(providerId);
        }
    }
}
