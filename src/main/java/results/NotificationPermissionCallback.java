package results;

import androidx.activity.result.ActivityResultCallback;

/**
 * Answer to the home screens' POST_NOTIFICATIONS request. Nothing depends on it: without the
 * permission the VPN still runs, only its notification stays hidden.
 */
public final class NotificationPermissionCallback implements ActivityResultCallback<Boolean> {
    public final int kind;

    public NotificationPermissionCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Both answers end here: nothing is stored, retried or shown, whatever the user chose.
     */
    @Override
    public void onActivityResult(Boolean granted) {
    }
}
