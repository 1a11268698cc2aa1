/*
 * Runs one of two delayed actions that carry an int: kind 0 reports a code to a font callback, and
 * any other kind asks a SideSheetBehavior to handle its view using that int.
 */
package app.util;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * Parameter order (value, kind, target) differs from the field order, so callers must pass the
     * int first.
     */
    public DelayedRunnable(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ResourcesHelper.FontCallback) this.target).dispatchCode(this.value);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                int value = this.value;
                View view = (View) sideSheetBehavior.o.get();
                // When o.get() yields no view, the action does nothing.
                if (view != null) {
                    sideSheetBehavior.t(view, false, value);
                    return;
                }
                return;
        }
    }
}
