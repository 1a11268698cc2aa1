/*
 * Works like the other share listeners: the kind fixed at construction picks a package, and
 * ShareClickListener.share sends the store link to it or reports that the app is not installed.
 */
package listener;

import android.app.Activity;
import android.view.View;

/** Share screen: 0 shares the app on Telegram; any other kind on Twitter. */
public final class ShareTargetClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ShareTargetClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ShareClickListener.share(activity, "org.telegram.messenger", "Telegram");
        } else {
            ShareClickListener.share(activity, "com.twitter.android", "Twitter");
        }
    }
}
