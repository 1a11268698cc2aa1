package share;

import android.app.Activity;
import android.view.View;

import listener.ShareClickListener;

/** Share screen: shares the app on Facebook (ShareActivity builds it with kind 5). */
public final class FacebookClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public FacebookClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The share is aimed at the app with this package name; one click starts one share.
        ShareClickListener.share(activity, "com.facebook.katana", "Facebook");
    }
}
