/*
 * Hosts SettingsFragment in a small activity and checks what each settings row does: the dark-mode
 * toggle, the screens and links the rows open, and the split-tunnel row's refusal while a VPN is
 * connected. The default night mode is static, process-wide state, so tests clear open AppCompat
 * delegates before changing it and reset it after each test. Whether the choice is kept is checked
 * by running App.onCreate again with the mode reset.
 */
package online.raltalix.vpn.android.client.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.util.Collection;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.dalridex.pardis.Activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.vpn.service.VpnStartState;
import host.HostActivityListener;
import online.raltalix.vpn.android.client.App;
import online.raltalix.vpn.android.client.activity.AboutUsActivity;
import online.raltalix.vpn.android.client.activity.ShareActivity;
import online.raltalix.vpn.android.client.activity.SplitTunnelActivity;
import online.raltalix.vpn.android.client.activity.VpnActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * A plain FragmentActivity that adds the listener interface and nothing else.
     */
    public static class Host extends FragmentActivity implements HostActivityListener {
    }

    /**
     * A VpnActivity host whose state callback does nothing; the test sets its connected flag
     * directly.
     */
    public static class ConnectedHost extends VpnActivity implements HostActivityListener {
        @Override
        public void onVpnStateChanged(boolean checked, VpnStartState currentState) {
        }
    }

    @After
    public void resetNightMode() {
        // The default night mode is static and would carry into the next test, so each test leaves
        // it on follow-system.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static SettingsFragment show(Class<? extends FragmentActivity> hostClass) {
        // setup() brings the host to resumed; commitNow attaches the fragment at once, so its
        // binding is ready when returned.
        FragmentActivity host = Robolectric.buildActivity(hostClass).setup().get();
        SettingsFragment fragment = new SettingsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Activities of earlier tests stay registered with AppCompatDelegate, and under Robolectric a
     * night-mode change recreates them in a loop; this host is no AppCompat activity.
     */
    private static void forgetOpenAppCompatActivities() throws Exception {
        // The field is private and static, so it is reached by reflection, read with get(null) and
        // cleared in place.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @Test
    public void darkModeTogglesAndPersists() throws Exception {
        SettingsFragment fragment = show(Host.class);
        // With no choice kept yet, the switch starts off.
        assertFalse(fragment.binding.darkModeSwitch.isChecked());
        forgetOpenAppCompatActivities();

        // Clicking the row, not the switch, turns dark mode on.
        fragment.binding.darkMode.performClick();
        idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // The next start of the app applies the kept choice.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        // Rerunning App.onCreate with the mode reset to follow-system must bring MODE_NIGHT_YES
        // back from the kept choice.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        SettingsFragment again = show(Host.class);
        // A new fragment shows the kept choice, and a click on the switch itself turns dark mode
        // off.
        assertTrue(again.binding.darkModeSwitch.isChecked());
        again.binding.darkModeSwitch.performClick();
        idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void eachRowOpensItsTarget() {
        SettingsFragment fragment = show(Host.class);
        // rows[i] must open screens[i]; getNextStartedActivity removes each intent as it reads it,
        // so each click is checked against its own start.
        View[] rows = {fragment.binding.splitTunel, fragment.binding.shareUs, fragment.binding.aboutUs,
                fragment.binding.account};
        Class<?>[] screens = {SplitTunnelActivity.class, ShareActivity.class, AboutUsActivity.class,
                LoginActivity.class};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }

        fragment.binding.rateUs.performClick();
        Intent rate = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        // The rating row opens the store details URI for this application id.
        assertEquals("market://details?id=online.raltalix.vpn.android.client", rate.getDataString());

        fragment.binding.privacyPolicy.performClick();
        Intent privacy = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());
    }

    @Test
    public void splitTunnelIsRefusedWhileConnected() {
        SettingsFragment fragment = show(ConnectedHost.class);
        // Pending startup work of the host runs before connected is forced to true.
        idle();
        ((VpnActivity) fragment.requireActivity()).connected = true;

        fragment.binding.splitTunel.performClick();

        // No activity may start, and the toast must explain why.
        assertNull(shadowOf(fragment.requireActivity()).getNextStartedActivity());
        assertEquals("To change the split tunnel apps, please disconnect your vpn connection",
                ShadowToast.getTextOfLatestToast());
    }
}
