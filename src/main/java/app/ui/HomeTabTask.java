package app.ui;

import online.raltalix.vpn.android.client.activity.MainActivity;

/** Posted by the main screen's home item (ActionClickListener kind 0): shows the home tab. */
public final class HomeTabTask implements Runnable {
    public final MainActivity activity;
    /**
     * kind is stored but run ignores it, so every instance shows home.
     */
    public final int kind;

    public HomeTabTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.showHome();
    }
}
