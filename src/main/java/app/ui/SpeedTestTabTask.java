package app.ui;

import online.raltalix.vpn.android.client.activity.MainActivity;

/** Posted by the main screen's speed-test item (app.ui.ClickDispatcher kind 1): shows the speed test. */
public final class SpeedTestTabTask implements Runnable {
    public final MainActivity activity;
    /**
     * kind is stored but run ignores it; every instance shows the speed test.
     */
    public final int kind;

    public SpeedTestTabTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.showSpeedTest();
    }
}
