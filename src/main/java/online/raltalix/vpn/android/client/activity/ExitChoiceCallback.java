/*
 * Kotlin one-argument callback bound to a MainActivity: when invoked with the number 2 it calls
 * finishAffinity on that activity, otherwise it does nothing.
 */
package online.raltalix.vpn.android.client.activity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ExitChoiceCallback extends Lambda implements Function1 {
    // Choice 2 closes the whole app.
    @Override
    public final Object invoke(Object obj) {
        if (((Number) obj).intValue() == 2) {
            activity.finishAffinity();
        }
        return Unit.INSTANCE;
    }

    public final MainActivity activity;

    public ExitChoiceCallback(MainActivity mainActivity) {
        // Passes arity 1 to the Kotlin Lambda base, matching Function1.
        super(1);
        this.activity = mainActivity;
    }
}
