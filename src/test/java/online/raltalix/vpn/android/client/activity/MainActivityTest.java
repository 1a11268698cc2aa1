/*
 * Starts a StubBackend for each test and marks privacy and welcome as done in the shared
 * preferences. launch then runs SplashActivity and builds MainActivity from the intent the splash
 * started. shown idles the main looper before reading the fragment in R.id.frame, so that a
 * fragment swapped in by a bottom-item click is found. The default time zone is changed by some
 * tests and restored in stopBackend, because which home fragment appears depends on it.
 */
package online.raltalix.vpn.android.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

import backend.StubBackend;
import online.raltalix.vpn.android.client.R;
import online.raltalix.vpn.android.client.fragment.HomeFragmentIran;
import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld;
import online.raltalix.vpn.android.client.fragment.PremiumFragment;
import online.raltalix.vpn.android.client.fragment.SettingsFragment;

/** The start: the launcher reaches the main screen, whose bottom items each show their fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * This is the zone in effect before each test; it is put back afterwards so that later tests
     * see it again.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StubBackend.start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + backend.port());
        // Setting both flags before the splash starts skips the privacy dialog and the welcome
        // slides. commit writes them synchronously, before the splash is built.
        StartFlowTest.prefs().edit().putBoolean(SplashActivity.KEY_PRIVACY, true)
                .putBoolean(SplashActivity.KEY_WELCOME_SHOWN, true).commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Clearing the property keeps a later test from using this backend's address after it has
        // stopped.
        System.clearProperty("backend.url");
        TimeZone.setDefault(zone);
    }

    private static MainActivity launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's next started intent is read only after the splash finishes. That intent is
        // then used to build MainActivity, so it carries whatever the splash put in it.
        StartFlowTest.waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static Fragment shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void launcherReachesMainAndEachBottomItemShowsItsFragment() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        MainActivity main = launch();
        assertTrue(shown(main) instanceof HomeFragmentWorld);
        // Each click is followed by shown, which idles the looper so the replaced fragment is
        // already in R.id.frame when it is read.
        main.binding.speedTest.performClick();
        assertTrue(shown(main) instanceof SpeedTestActivity);
        main.binding.premium.performClick();
        assertTrue(shown(main) instanceof PremiumFragment);
        main.binding.settings.performClick();
        assertTrue(shown(main) instanceof SettingsFragment);
        main.binding.home.performClick();
        assertTrue(shown(main) instanceof HomeFragmentWorld);
    }

    @Test
    public void homeIsTheIranOneWhenTheDeviceTimeZoneIsInTheConfig() throws Exception {
        // Asia/Tehran is among the config's app time zones, as StartFlowTest checks, and with it
        // as the zone the home item shows HomeFragmentIran.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"));
        assertTrue(shown(launch()) instanceof HomeFragmentIran);
    }

    @Test
    public void backAsksBeforeLeavingTheApp() throws Exception {
        MainActivity main = launch();
        // Back opens a confirmation dialog rather than finishing. b1 closes the dialog and keeps
        // the activity running; b2 finishes the activity.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit?", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        dialog.findViewById(R.id.b1).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // The second back opens a new dialog, which is looked up again as the latest one.
        ShadowDialog.getLatestDialog().findViewById(R.id.b2).performClick();
        assertTrue(main.isFinishing());
    }
}
