package app.ui;

import online.raltalix.vpn.android.client.activity.MainActivity;

/** Posted by the main screen's premium item (ma.ClickDispatcher kind 3): shows the premium tab. */
public final class PremiumTabTask implements Runnable {
    public final MainActivity activity;
    /**
     * kind is stored but run ignores it; every instance shows premium.
     */
    public final int kind;

    public PremiumTabTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.showPremium();
    }
}
