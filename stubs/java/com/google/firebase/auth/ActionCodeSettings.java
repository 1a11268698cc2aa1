// Stand-in for Firebase Auth's e-mail link settings (see FirebaseAuth.java).
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActionCodeSettings {
    private final Builder b;

    private ActionCodeSettings(Builder b) {
        this.b = b;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getUrl() {
        return b.url;
    }

    public String getAndroidPackageName() {
        return b.androidPackageName;
    }

    public String getDynamicLinkDomain() {
        return b.dynamicLinkDomain;
    }

    public static class Builder {
        String url;
        /**
         * Stored but never read back; Firebase exposes it through canHandleCodeInApp.
         */
        boolean handleCodeInApp;
        String androidPackageName;
        String dynamicLinkDomain;

        public Builder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }

        public Builder setHandleCodeInApp(boolean status) {
            this.handleCodeInApp = status;
            return this;
        }

        /**
         * Keeps only the package name; Firebase also keeps installIfNotAvailable and
         * minimumVersion and returns them from getters.
         */
        public Builder setAndroidPackageName(@NonNull String packageName, boolean installIfNotAvailable, @Nullable String minimumVersion) {
            this.androidPackageName = packageName;
            return this;
        }

        public Builder setDynamicLinkDomain(String dynamicLinkDomain) {
            this.dynamicLinkDomain = dynamicLinkDomain;
            return this;
        }

        public ActionCodeSettings build() {
            if (url == null) {
                throw new IllegalArgumentException("Cannot build ActionCodeSettings with null URL. Call #setUrl(String) before calling build()");
            }
            return new ActionCodeSettings(this);
        }
    }
}
