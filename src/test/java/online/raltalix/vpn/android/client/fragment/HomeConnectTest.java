package online.raltalix.vpn.android.client.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.vpn.service.VpnPreferences;
import cl.CountryInfo;
import databinding.FragmentHomeWorldBinding;
import online.raltalix.vpn.android.client.R;
import online.raltalix.vpn.android.client.activity.MainActivity;
import online.raltalix.vpn.android.client.service.GeneralVpnService;
import servers.ServerRepository;

/**
 * Connect (with the VPN consent granted) and disconnect through the main screen's home item, both
 * home variants. The service's answers (broadcast key 31 started, 41 stopped) are sent as
 * GeneralVpnService sends them; the ads stand-in never fills, so each ad step must go on by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeConnectTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void chooseServerAndOpenMain() {
        ServerRepository.saveBestServer(new Gson().fromJson("{\"id\":1,\"country_name\":\"Germany\","
                + "\"country_code\":\"de\",\"server_name\":\"de-1\",\"server_config\":\"\","
                + "\"server_core_type\":\"xray\",\"is_active\":true,\"is_premium\":false}", CountryInfo.class));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        ServerRepository.saveBestServer(null);
    }

    @Test
    public void worldHomeConnectsAndDisconnects() {
        HomeFragmentWorld home = (HomeFragmentWorld) activity.homeFragment;
        connectAndDisconnect(home.binding, home.binding.helpButton);
    }

    @Test
    public void iranHomeConnectsAndDisconnects() {
        HomeFragmentIran home = showIran();
        connectAndDisconnect(home.binding, home.binding.actionButton);
    }

    /** MainActivity shows the Iran home for the time zones the app config lists. */
    private HomeFragmentIran showIran() {
        HomeFragmentIran home = new HomeFragmentIran();
        activity.homeFragment = home;
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, home).commitNow();
        return home;
    }

    @Test
    public void iranHomeShowsAFailedStart() {
        HomeFragmentIran home = showIran();
        home.binding.actionButton.performClick();
        idle();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("Connecting...", home.binding.messageText.getText().toString());

        serviceSays(32);
        assertEquals("Cant Connect, Please Try Again..!!", ShadowToast.getTextOfLatestToast());
        assertEquals("Not Connected", home.binding.messageText.getText().toString());
        assertFalse(home.connecting);
    }

    @Test
    public void sessionCountdownShowsTheRestOfTheHourUntilTheRewardLiftsIt() {
        HomeFragmentWorld home = (HomeFragmentWorld) activity.homeFragment;
        home.connected = true;
        VpnPreferences.getMmkv().encode(VpnPreferences.KEY_SESSION_LIMIT, true);
        home.updateTimer(System.currentTimeMillis() - 3000_000L, 5);
        assertEquals("Disconnecting in 10:00", home.binding.disconnectingText.getText().toString());
        assertEquals(View.VISIBLE, home.binding.disconnectButton.getVisibility());
        assertEquals(View.GONE, home.binding.connectButton.getVisibility());

        VpnPreferences.getMmkv().encode(VpnPreferences.KEY_SESSION_LIMIT, false);
        home.updateTimer(System.currentTimeMillis() - 3000_000L, 5);
        assertEquals(View.GONE, home.binding.disconnectButton.getVisibility());
        assertEquals(View.VISIBLE, home.binding.connectButton.getVisibility());
    }

    private void connectAndDisconnect(FragmentHomeWorldBinding binding, View connectButton) {
        connectButton.performClick();
        idle();
        // The system's VPN consent screen, granted.
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, null);
        idle();
        assertServiceStarted("ACTION_START");
        assertEquals("Connecting...", binding.messageText.getText().toString());
        assertTrue(VpnPreferences.getMmkv().decodeBool(VpnPreferences.KEY_SESSION_LIMIT));

        serviceSays(31);
        assertEquals("Connected", binding.statusLabel.getText().toString());
        assertEquals("Germany", binding.messageText.getText().toString());
        assertEquals(View.VISIBLE, binding.connectedGroup.getVisibility());

        connectButton.performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.text)).getText().toString().contains("isconnect?"));
        confirm.findViewById(R.id.b2).performClick();
        idle();
        assertServiceStarted("ACTION_STOP");
        assertEquals("Disconnecting...", binding.messageText.getText().toString());

        serviceSays(41);
        assertEquals("Not Connected", binding.messageText.getText().toString());
        assertEquals(View.GONE, binding.connectedGroup.getVisibility());
    }

    private void assertServiceStarted(String action) {
        // VpnActivity's bindService also lands in the started list, as an intent without action.
        Intent started;
        do {
            started = shadowOf(activity.getApplication()).getNextStartedService();
            assertNotNull(started);
        } while (started.getAction() == null);
        assertEquals(GeneralVpnService.class.getName(), started.getComponent().getClassName());
        assertEquals(action, started.getAction());
    }

    private void serviceSays(int key) {
        activity.sendBroadcast(new Intent("online.raltalix.vpn.android.client.action.activity")
                .setPackage(activity.getPackageName()).putExtra("key", key));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
