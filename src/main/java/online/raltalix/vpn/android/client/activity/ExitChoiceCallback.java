package online.raltalix.vpn.android.client.activity;

import jh.Function1;

import kh.Lambda;

import wg.Unit;

public final class ExitChoiceCallback extends Lambda implements Function1 {
    // Choice 2 closes the whole app.
    @Override
    public final Object invoke(Object obj) {
        // Any other choice value does nothing.
        if (((Number) obj).intValue() == 2) {
            activity.finishAffinity();
        }
        return Unit.INSTANCE;
    }

    public final MainActivity activity;

    public ExitChoiceCallback(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }
}
