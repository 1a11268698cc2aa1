// Stand-in for Firebase Auth (sign-in service, not served here): users, passwords and action codes
// live in memory for the life of the process; "mail" is a link kept in an outbox (see mailTo) and
// logged. Only the members the account screens call. Fails where the real service does.
package com.google.firebase.auth;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    static final Map<String, FirebaseUser> users = new HashMap<>();
    /**
     * These codes never expire and last until they are used, whereas Firebase's action codes
     * expire.
     */
    private static final Map<String, String[]> codes = new HashMap<>(); // oobCode -> {mode, uid}
    private static final Map<String, String> outbox = new HashMap<>(); // address -> last link sent
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The last e-mail link sent to this address, or null: what the user would find in the mail. */
    @Nullable
    public static String mailTo(String email) {
        return outbox.get(email);
    }

    /**
     * Every failure is a plain FirebaseAuthException here, where Firebase throws subclasses such
     * as FirebaseAuthWeakPasswordException or FirebaseAuthUserCollisionException; only the code
     * string tells the cases apart.
     */
    static Exception error(String code, String message) {
        return new FirebaseAuthException(code, message);
    }

    private static FirebaseUser find(String email) {
        for (FirebaseUser u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    static boolean badEmail(String email) {
        return email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /**
     * The returned Task is already complete, whereas Firebase's completes later, after a server
     * round trip.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        if (badEmail(email)) return Tasks.forException(error("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        if (password.length() < 6) return Tasks.forException(error("ERROR_WEAK_PASSWORD", "The password must be 6 characters long or more."));
        if (find(email) != null) return Tasks.forException(error("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), email.trim(), password);
        users.put(user.getUid(), user);
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    public Task<AuthResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        if (badEmail(email)) return Tasks.forException(error("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        FirebaseUser user = find(email);
        if (user == null) return Tasks.forException(error("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
        if (!user.password.equals(password)) return Tasks.forException(error("ERROR_WRONG_PASSWORD", "The password is invalid."));
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    public void signOut() {
        currentUser = null;
    }

    void removed(FirebaseUser user) {
        users.remove(user.getUid());
        if (currentUser == user) currentUser = null;
    }

    /** Issues a one-time code for mode and mails the action link (through the dynamic link domain). */
    static void mail(String mode, FirebaseUser user, ActionCodeSettings settings) {
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, new String[]{mode, user.getUid()});
        String host = settings.getDynamicLinkDomain();
        String action = Uri.parse("http://" + host + "/__/auth/action").buildUpon()
                .appendQueryParameter("mode", mode).appendQueryParameter("oobCode", code)
                .appendQueryParameter("continueUrl", settings.getUrl()).build().toString();
        String link = Uri.parse("http://" + host + "/").buildUpon().appendQueryParameter("link", action)
                .appendQueryParameter("apn", settings.getAndroidPackageName()).build().toString();
        outbox.put(user.email, link);
        Log.i("FirebaseAuth", "mail to " + user.email + ": " + link);
    }

    private static FirebaseUser holder(String code, String mode) {
        String[] entry = code == null ? null : codes.get(code);
        if (entry == null || !entry[0].equals(mode)) return null;
        return users.get(entry[1]);
    }

    /**
     * With null settings this throws NullPointerException inside mail, while Firebase accepts null
     * here.
     */
    public Task<Void> sendPasswordResetEmail(@NonNull String email, @Nullable ActionCodeSettings settings) {
        if (badEmail(email)) return Tasks.forException(error("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        FirebaseUser user = find(email);
        if (user == null) return Tasks.forException(error("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
        mail("resetPassword", user, settings);
        return Tasks.forResult(null);
    }

    public Task<Void> applyActionCode(@NonNull String code) {
        FirebaseUser user = holder(code, "verifyEmail");
        if (user == null) return Tasks.forException(error("ERROR_INVALID_ACTION_CODE", "The action code is invalid."));
        codes.remove(code);
        user.verified = true;
        return Tasks.forResult(null);
    }

    public Task<String> verifyPasswordResetCode(@NonNull String code) {
        FirebaseUser user = holder(code, "resetPassword");
        if (user == null) return Tasks.forException(error("ERROR_INVALID_ACTION_CODE", "The action code is invalid."));
        return Tasks.forResult(user.email);
    }

    public Task<Void> confirmPasswordReset(@NonNull String code, @NonNull String newPassword) {
        FirebaseUser user = holder(code, "resetPassword");
        if (user == null) return Tasks.forException(error("ERROR_INVALID_ACTION_CODE", "The action code is invalid."));
        if (newPassword.length() < 6) return Tasks.forException(error("ERROR_WEAK_PASSWORD", "The password must be 6 characters long or more."));
        codes.remove(code);
        user.password = newPassword;
        return Tasks.forResult(null);
    }

    /** No sign-in flow is in progress in this stand-in. */
    @Nullable
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    /** Provider (Apple, ...) sign-in needs a browser flow and a configured provider: not available here. */
    public Task<AuthResult> startActivityForSignInWithProvider(@NonNull Activity activity, @NonNull OAuthProvider provider) {
        return Tasks.forException(error("ERROR_OPERATION_NOT_ALLOWED", "The " + provider.getProviderId() + " provider is not enabled."));
    }
}
