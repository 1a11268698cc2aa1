package online.raltalix.vpn.android.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;
import online.raltalix.vpn.android.client.activity.MainActivity;
import online.raltalix.vpn.android.client.activity.SplashActivity;
import online.raltalix.vpn.android.client.activity.WelcomeActivity;
import online.raltalix.vpn.android.client.dialog.PrivacyPolicyDialog;

/**
 * The start command (tools/start), not a test: starts the stub backend on 127.0.0.1, launches the
 * launcher (SplashActivity) under Robolectric as a fresh install, and prints each screen it
 * reaches and what that screen shows, accepting the privacy policy and paging through the
 * welcome slides on the way, up to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port comes from the backend.port system property, with 0 passed when the property is
        // absent; the port actually used is read back from backend.port().
        StubBackend backend = StubBackend.start(Integer.getInteger("backend.port", 0));
        System.setProperty("backend.url", "http://127.0.0.1:" + backend.port());
        System.out.println("Stub backend: http://127.0.0.1:" + backend.port());
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The limit of ten steps stops a cycle of screens from running forever. The loop also
            // ends when next returns null: at MainActivity, on a dialog it has no answer for, or
            // when no activity was started.
            for (int step = 0; screen != null && step < 10; step++) {
                print(screen);
                screen = next(screen);
            }
        } finally {
            // The backend is stopped even when a screen throws, so it does not outlive the run.
            backend.stop();
        }
    }

    /**
     * Returns the activity that follows screen, or null when the flow ends here.
     */
    private static Activity next(Activity screen) throws InterruptedException {
        if (screen instanceof MainActivity) {
            return null;
        }
        // Waits at most 15 seconds of wall time for the screen to finish, idling the main looper
        // on each pass so that tasks posted to it run.
        long end = System.currentTimeMillis() + 15000;
        while (!screen.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // A screen that is not a FragmentActivity would end the run with a ClassCastException
            // at this cast. The privacy dialog is found by its tag, "privacy".
            Fragment privacy = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("privacy");
            // The dialog is only clicked once its view exists; until then, the loop idles again.
            if (privacy instanceof PrivacyPolicyDialog && privacy.getView() != null) {
                System.out.println("  dialog PrivacyPolicyDialog: " + texts(privacy.getView()));
                System.out.println("  -> tap Accept");
                ((PrivacyPolicyDialog) privacy).binding.txtAccept.performClick();
            } else if (screen instanceof WelcomeActivity) {
                // The printed slide number is getCurrentItem() plus one, because the pager counts
                // from 0. For example, item 0 of a three-layout pager prints "slide 1 of 3". Each
                // pass taps Next once.
                System.out.println("  slide " + (((WelcomeActivity) screen).binding.viewPager.getCurrentItem() + 1)
                        + " of " + ((WelcomeActivity) screen).layouts.length + " -> tap Next");
                ((WelcomeActivity) screen).binding.submitButton.performClick();
            } else if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                System.out.println("  dialog: " + texts(dialog.getWindow().getDecorView()));
                return null;
            }
            // The 20 ms sleep gives other threads time to work between looper passes.
            Thread.sleep(20);
        }
        // Once the screen has finished, or the 15 seconds have passed, the last started intent
        // decides the next screen. No intent means the flow stops here.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            // The class named in the intent's component is loaded by name and built with that same
            // intent, so the intent's extras reach the next screen.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity started = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return started;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Prints the screen's class name, then the simple name of each visible fragment, then every
     * visible text under its window.
     */
    private static void print(Activity screen) {
        String shown = screen.getClass().getSimpleName();
        if (screen instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    shown += " showing " + fragment.getClass().getSimpleName();
                }
            }
        }
        System.out.println("Screen: " + shown);
        System.out.println("  shows: " + texts(screen.getWindow().getDecorView()));
    }

    /**
     * Collects the non-empty text of each TextView under view, depth first. A view that is not
     * VISIBLE is skipped together with its whole subtree, so hidden or gone children add nothing.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
