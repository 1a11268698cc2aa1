package task;

import android.app.Activity;

import util.AppLog;

/**
 * Runs on the UI thread when the backend refused the server list with code 406 (kind 11): tells
 * the user that this version of the app is no longer served.
 */
public final class ServerErrorRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public ServerErrorRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A finishing activity gets no toast. Type 3 marks the message as an error; the toast
        // looks the same.
        if (!activity.isFinishing()) {
            AppLog.show(3, activity, "This version of the app is no longer supported. Please update it.");
        }
    }
}
