/*
 * Decides whether to ask for an app review. When it asks, it shows a bottom dialog whose answer
 * either postpones the prompt by a day or starts a Play review flow. All state sits in the "DATA"
 * preferences: a call counter, a show flag that AppHelpers.onComplete clears after a flow, and a
 * time before which no prompt appears. Each call bumps the counter. The dialog appears only if the
 * flag is true, the new count is a multiple of four and that time has passed.
 */
package app.vpn.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.testing.FakeReviewManager;

import com.dalridex.pardis.Utils.BottomDialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import online.raltalix.vpn.android.client.App;


public final class ReviewPrompt {
    public final Activity activity;

    /**
     * Returns true only when the dialog was shown. If App.context is null, nothing is read or
     * written: the count is 0, the flag counts as true and no date is set, so the dialog shows on
     * every such call.
     */
    public final boolean showReviewPrompt() {
        Context application = App.context;
        SharedPreferences sharedPreferences = null;
        SharedPreferences counterPrefs = application != null ? application.getSharedPreferences("DATA", Context.MODE_PRIVATE) : null;
        int counter = 0;
        if (counterPrefs != null) {
            counter = counterPrefs.getInt("KEY_REVIEW_COUNTER", 0);
        }
        Context writeContext = App.context;
        SharedPreferences writePrefs = writeContext != null ? writeContext.getSharedPreferences("DATA", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor counterEditor = writePrefs != null ? writePrefs.edit() : null;
        if (counterEditor != null) {
            // apply updates the in-memory map at once, so the re-read below sees the new count.
            // For example, a stored 3 becomes 4 and makes this call a candidate.
            SharedPreferences.Editor putInt = counterEditor.putInt("KEY_REVIEW_COUNTER", counter + 1);
            if (putInt != null) {
                putInt.apply();
            }
        }
        Context flagContext = App.context;
        if (flagContext != null) {
            sharedPreferences = flagContext.getSharedPreferences("DATA", Context.MODE_PRIVATE);
        }
        // A missing key means true, so prompting stays allowed until AppHelpers.onComplete writes
        // false.
        boolean shouldShow = sharedPreferences != null ? sharedPreferences.getBoolean("KEY_REVIEWS_SHOULD_SHOW", true) : true;
        if (shouldShow) {
            Context recheckContext = App.context;
            SharedPreferences recheckPrefs = recheckContext != null ? recheckContext.getSharedPreferences("DATA", Context.MODE_PRIVATE) : null;
            int currentCounter = 0;
            if (recheckPrefs != null) {
                currentCounter = recheckPrefs.getInt("KEY_REVIEW_COUNTER", 0);
            }
            // Only every fourth call is a candidate for showing the prompt.
            if (currentCounter % 4 == 0) {
                Context dateContext = App.context;
                sharedPreferences = dateContext != null ? dateContext.getSharedPreferences("DATA", Context.MODE_PRIVATE) : null;
                // Holds the earliest time to prompt again, set by the Later branch; 0 means no
                // wait.
                long lastShownDate = sharedPreferences != null ? sharedPreferences.getLong("KEY_REVIEW_LAST_SHOWN_DATE", 0L) : 0;
                if (lastShownDate != 0 && System.currentTimeMillis() <= lastShownDate) {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        BottomDialogHelper.INSTANCE.showBottomDialog(this.activity, "If you like the experience please share your experience", "Later", "Now", new ReviewRequestCallback());
        return true;
    }

    /**
     * Gets the dialog choice as a Number; values other than 1 and 2 change nothing, and Unit is
     * returned for the Kotlin function type.
     */
    final class ReviewRequestCallback extends Lambda implements Function1 {
        @Override
        public final Object invoke(Object o) {
            int choice = ((Number) o).intValue();
            // "Later": postpone the prompt by one day.
            if (choice == 1) {
                // 60 * 60 * 24 * 1000 = 86,400,000 ms, which fits in int before widening to long.
                final long oneDay = 60 * 60 * 24 * 1000;
                // For example, Later at noon blocks the prompt until noon the next day, even on a
                // count that is a multiple of four.
                final long nextShowDate = System.currentTimeMillis() + oneDay;
                Context application = App.context;
                SharedPreferences datePrefs = application != null ? application.getSharedPreferences("DATA", Context.MODE_PRIVATE) : null;
                SharedPreferences.Editor dateEditor = datePrefs != null ? datePrefs.edit() : null;
                if (dateEditor != null) {
                    SharedPreferences.Editor putLong = dateEditor.putLong("KEY_REVIEW_LAST_SHOWN_DATE", nextShowDate);
                    if (putLong != null) {
                        putLong.apply();
                    }
                }
            }
            // "Now": start the review flow.
            if (choice == 2) {
                final ReviewPrompt prompt = ReviewPrompt.this;
                final Activity activity = prompt.activity;
                final ReviewManager review = new FakeReviewManager(activity);
                // The fake manager answers with an already completed task, so the listener runs
                // without waiting.
                final Task task = review.requestReviewFlow();
                Intrinsics.checkNotNullExpressionValue(task, "manager.requestReviewFlow()");
                // A granted flow is launched; when it ends, AppHelpers.onComplete stops the prompts.
                task.addOnCompleteListener(done -> {
                    // A failed request stops here, leaving the flag true so the prompt can return.
                    if (done.isSuccessful()) {
                        review.launchReviewFlow(activity, (ReviewInfo) done.getResult()).addOnCompleteListener(new AppHelpers());
                    }
                });
            }
            return Unit.INSTANCE;
        }

        ReviewRequestCallback() {
            super(1);
        }
    }
    /**
     * Stored as a plain Activity, which is all the dialog and review calls need.
     */
    public ReviewPrompt(final FragmentActivity activity) {
        super();
        this.activity = activity;
    }

}
