// Stand-in for Google Sign-In's options (play-services-auth, not served here). The account screens
// build the options and start no sign-in with them.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false);
    private final boolean email;

    private GoogleSignInOptions(boolean email) {
        this.email = email;
    }

    /**
     * Only the e-mail request is kept; the real builder also carries ID token and scope requests.
     */
    public static final class Builder {
        private boolean email;

        public Builder(GoogleSignInOptions options) {
            this.email = options.email;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(email);
        }
    }
}
