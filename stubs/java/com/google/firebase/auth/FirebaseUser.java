// Stand-in for Firebase Auth's user (see FirebaseAuth.java): an in-memory account.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    String email;
    String password;
    boolean verified;

    FirebaseUser(String uid, String email, String password) {
        this.uid = uid;
        this.email = email;
        this.password = password;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    public boolean isEmailVerified() {
        return verified;
    }

    private boolean gone() {
        return !FirebaseAuth.users.containsKey(uid);
    }

    public Task<Void> sendEmailVerification(@NonNull ActionCodeSettings settings) {
        if (gone()) return Tasks.forException(FirebaseAuth.error("ERROR_USER_NOT_FOUND", "The user has been deleted."));
        FirebaseAuth.mail("verifyEmail", this, settings);
        return Tasks.forResult(null);
    }

    public Task<Void> updateEmail(@NonNull String newEmail) {
        if (gone()) return Tasks.forException(FirebaseAuth.error("ERROR_USER_NOT_FOUND", "The user has been deleted."));
        if (FirebaseAuth.badEmail(newEmail)) return Tasks.forException(FirebaseAuth.error("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        for (FirebaseUser u : FirebaseAuth.users.values()) {
            if (u != this && u.email.equalsIgnoreCase(newEmail.trim())) {
                return Tasks.forException(FirebaseAuth.error("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
            }
        }
        email = newEmail.trim();
        verified = false;
        return Tasks.forResult(null);
    }

    /**
     * Always resolves successfully here, whereas Firebase's delete can fail with a
     * requires-recent-login error when the last sign-in is too old.
     */
    public Task<Void> delete() {
        FirebaseAuth.getInstance().removed(this);
        return Tasks.forResult(null);
    }
}
