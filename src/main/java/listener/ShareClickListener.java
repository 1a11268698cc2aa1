package listener;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.dalridex.pardis.BuildConfig;

import util.AppLog;

/** Share screen: 0 goes back; any other kind shares the app on Slack. */
public final class ShareClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ShareClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 closes the share screen instead of sharing.
        if (kind == 0) {
            activity.finish();
        } else {
            share(activity, "com.Slack", "Slack");
        }
    }

    /** Sends the app's store link as text to the given app; a missing app gets a message. */
    public static void share(Activity activity, String packageName, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(packageName)
                .putExtra(Intent.EXTRA_TEXT, "Try this VPN: https://play.google.com/store/apps/details?id="
                        + BuildConfig.APPLICATION_ID);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLog.show(3, activity, appName + " is not installed");
        }
    }
}
