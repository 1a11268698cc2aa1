/*
 * A click hands the activity, a package name and a display name to ShareClickListener.share, which
 * sends the store link as text and shows a message when that app is missing; kind is set once at
 * construction.
 */
package listener;

import android.app.Activity;
import android.view.View;

/** Share screen: 0 shares the app on WhatsApp; any other kind on Instagram. */
public final class ShareAppClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ShareAppClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ShareClickListener.share(activity, "com.whatsapp", "WhatsApp");
        } else {
            ShareClickListener.share(activity, "com.instagram.android", "Instagram");
        }
    }
}
