/*
 * Drives MainActivity's home fragments through a whole connect and disconnect under Robolectric,
 * checking the labels, groups, dialogs and toasts the user sees at each step. Each test starts
 * from a saved best server and a resumed MainActivity. Connect and disconnect follow the same
 * path: tap the button, accept the consent screen or the confirm dialog, take the resulting intent
 * from the application's started-service queue, then either run it through GeneralVpnService or
 * answer with a broadcast key. The service controller is set only on the real-service path and is
 * destroyed after each test, before the activity.
 */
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

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.function.LongConsumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowVpnService;

import app.vpn.service.VpnPreferences;
import app.vpn.service.VpnStartState;
import cl.CountryInfo;
import databinding.FragmentHomeWorldBinding;
import online.raltalix.vpn.android.client.R;
import online.raltalix.vpn.android.client.activity.MainActivity;
import online.raltalix.vpn.android.client.service.GeneralVpnService;
import online.raltalix.vpn.android.client.service.VpnShadows;
import servers.ServerRepository;

/**
 * Connect (with the VPN consent granted) and disconnect through the main screen's home item, both
 * home variants. The World home's service intents go to the real GeneralVpnService, whose broadcasts
 * (key 31 started, 41 stopped) answer; for the Iran home the test sends them as the service does.
 * The ads stand-in never fills, so each ad step must go on by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeConnectTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Set only when a test runs the real service; it stays null otherwise, so close() skips it.
     */
    private ServiceController<GeneralVpnService> service;

    @Before
    public void chooseServerAndOpenMain() {
        // The server_config field carries the share link Base64-encoded, so the link is encoded
        // before it goes into the JSON.
        String link = Base64.getEncoder().encodeToString("vless://3f6a1b52-9c1e-4d7a-8a55-0d2f7c1e9b10@127.0.0.1:10443?type=tcp#DE"
                .getBytes(StandardCharsets.UTF_8));
        // Saved before the activity is built, so the server is already in place when MainActivity
        // starts.
        ServerRepository.saveBestServer(new Gson().fromJson("{\"id\":1,\"country_name\":\"Germany\","
                + "\"country_code\":\"de\",\"server_name\":\"de-1\",\"server_config\":\"" + link + "\","
                + "\"server_core_type\":\"xray\",\"is_active\":true,\"is_premium\":false}", CountryInfo.class));
        // setup() takes the activity through create, start and resume; the idle that follows runs
        // whatever startup posted to the main looper.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void close() {
        if (service != null) {
            service.destroy();
        }
        // The activity goes down in lifecycle order after the service; clearing the best server
        // keeps it from reaching the next test.
        controller.pause().stop().destroy();
        ServerRepository.saveBestServer(null);
    }

    /**
     * The real service builds the tunnel in this test, so the tun builder and descriptor socket
     * shadows must be in place.
     */
    @Test
    @Config(shadows = {VpnShadows.TunBuilderShadow.class, VpnShadows.FdSocketShadow.class})
    public void worldHomeConnectsAndDisconnects() {
        HomeFragmentWorld home = (HomeFragmentWorld) activity.homeFragment;
        // On the World home, helpButton is the button both connect() and disconnect() press.
        connect(home.binding, home.binding.helpButton, true);

        // Another item, then the home again: the new home shows the running connection.
        activity.binding.settings.performClick();
        idle();
        // Backdating the connect time by 65 s makes the timer read 00:01:05 and the hour countdown
        // 60:00 − 1:05 = 58:55; only prefixes are compared, so a second or so of drift still
        // passes.
        VpnPreferences.setConnectTime(System.currentTimeMillis() - 65_000L);
        // Read before going back to the home, so the check below shows that showing a running
        // connection leaves the counter as it was.
        int reviews = activity.getSharedPreferences("DATA", 0).getInt("KEY_REVIEW_COUNTER", 0);
        activity.binding.home.performClick();
        idle();
        HomeFragmentWorld shown = (HomeFragmentWorld) activity.homeFragment;
        // A new fragment instance must have been made, and it must pick up the connected state by
        // itself.
        assertTrue(shown != home && shown.connected);
        assertEquals("Connected", shown.binding.statusLabel.getText().toString());
        assertTrue(shown.binding.timerText.getText().toString().startsWith("00:01:0"));
        assertTrue(shown.binding.disconnectingText.getText().toString().startsWith("Disconnecting in 58:5"));
        assertEquals(reviews, activity.getSharedPreferences("DATA", 0).getInt("KEY_REVIEW_COUNTER", 0));
        disconnect(shown.binding, shown.binding.helpButton, true);
    }

    @Test
    public void iranHomeConnectsAndDisconnects() {
        HomeFragmentIran home = showIran();
        // The Iran home uses actionButton for both steps, and the test sends the service's
        // answers.
        connect(home.binding, home.binding.actionButton, false);
        disconnect(home.binding, home.binding.actionButton, false);
    }

    /** MainActivity shows the Iran home for the time zones the app config lists. */
    private HomeFragmentIran showIran() {
        HomeFragmentIran home = new HomeFragmentIran();
        // homeFragment is set by hand so code that reaches the home through the activity finds
        // this instance; commitNow makes the view and binding exist before the return.
        activity.homeFragment = home;
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, home).commitNow();
        return home;
    }

    @Test
    public void iranHomeConnectsAgainAfterADisconnectDuringTheAdStep() {
        HomeFragmentIran home = showIran();
        tapConnectWithConsent(home.binding.actionButton);
        // The service reports the start; the user taps disconnect before the post-connect ad settles.
        home.onVpnStateChanged(true, VpnStartState.START_SUCCESS);
        // The start was reported by calling onVpnStateChanged directly, so the disconnect runs
        // while the step after connecting is still pending; the second connect() then shows the
        // home can start again.
        disconnect(home.binding, home.binding.actionButton, false);
        connect(home.binding, home.binding.actionButton, false);
    }

    @Test
    public void iranHomeShowsAFailedStart() {
        HomeFragmentIran home = showIran();
        tapConnectWithConsent(home.binding.actionButton);
        assertEquals("Connecting...", home.binding.messageText.getText().toString());

        // Key 32 is the start-failure answer: the home shows a toast, goes back to Not Connected
        // and clears connecting.
        serviceSays(32);
        assertEquals("Cant Connect, Please Try Again..!!", ShadowToast.getTextOfLatestToast());
        assertEquals("Not Connected", home.binding.messageText.getText().toString());
        assertFalse(home.connecting);
    }

    @Test
    public void sessionCountdownShowsTheRestOfTheHourUntilTheRewardLiftsIt() {
        HomeFragmentWorld home = (HomeFragmentWorld) activity.homeFragment;
        // connected is forced so updateTimer takes its connected path without a real tunnel.
        home.connected = true;
        // With the session limit on, a start 3,000,000 ms (50 min) ago leaves 60 − 50 = 10:00 of
        // the hour, and the disconnect button takes the connect button's place.
        VpnPreferences.getMmkv().encode(VpnPreferences.KEY_SESSION_LIMIT, true);
        home.updateTimer(System.currentTimeMillis() - 3000_000L, 5);
        assertEquals("Disconnecting in 10:00", home.binding.disconnectingText.getText().toString());
        assertEquals(View.VISIBLE, home.binding.disconnectButton.getVisibility());
        assertEquals(View.GONE, home.binding.connectButton.getVisibility());

        // With the limit off, the same call hides the disconnect button and shows the connect
        // button again.
        VpnPreferences.getMmkv().encode(VpnPreferences.KEY_SESSION_LIMIT, false);
        home.updateTimer(System.currentTimeMillis() - 3000_000L, 5);
        assertEquals(View.GONE, home.binding.disconnectButton.getVisibility());
        assertEquals(View.VISIBLE, home.binding.connectButton.getVisibility());
    }

    /** Both homes show the traffic of the last second on every tick, not only on the first five. */
    @Test
    public void speedLabelsFollowTheTrafficAfterTheFirstTicks() {
        HomeFragmentWorld world = (HomeFragmentWorld) activity.homeFragment;
        // Each lambda calls updateTimer with the given tick number and the current time as the
        // start.
        assertSpeedsFollow(world.binding, tick -> world.updateTimer(System.currentTimeMillis(), tick));
        HomeFragmentIran iran = showIran();
        assertSpeedsFollow(iran.binding, tick -> iran.updateTimer(System.currentTimeMillis(), tick));
    }

    private void assertSpeedsFollow(FragmentHomeWorldBinding binding, LongConsumer tick) {
        // These totals are the baseline at tick 6; by tick 7, received bytes grow by 2,000,000 and
        // sent bytes by 500,000, which must read 2.0 MB and 500 KB.
        ShadowTrafficStats.setTotalRxBytes(1_000_000);
        ShadowTrafficStats.setTotalTxBytes(1_000_000);
        tick.accept(6);
        // idleFor runs main-looper work posted with up to 20 ms delay before the totals change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        ShadowTrafficStats.setTotalRxBytes(3_000_000);
        ShadowTrafficStats.setTotalTxBytes(1_500_000);
        tick.accept(7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals("2.0 MB", binding.downloadSpeedText.getText().toString());
        assertEquals("500 KB", binding.uploadSpeedText.getText().toString());
    }

    /** realService: the started intents run GeneralVpnService; else the test sends its broadcasts. */
    private void connect(FragmentHomeWorldBinding binding, View connectButton, boolean realService) {
        Intent start = tapConnectWithConsent(connectButton);
        assertEquals("Connecting...", binding.messageText.getText().toString());
        // Tapping connect must have turned the session limit on in the VPN preferences.
        assertTrue(VpnPreferences.getMmkv().decodeBool(VpnPreferences.KEY_SESSION_LIMIT));

        if (realService) {
            ShadowVpnService.setPrepareResult(null); // consent given
            // The ACTION_START intent the home sent runs in the service as start id 1; idling
            // delivers the service's own broadcast to the activity.
            service = Robolectric.buildService(GeneralVpnService.class, start).create().startCommand(0, 1);
            idle();
        } else {
            // Key 31 is the successful-start answer.
            serviceSays(31);
        }
        // Both paths must end in the same three checks once the started answer arrives.
        assertEquals("Connected", binding.statusLabel.getText().toString());
        assertEquals("Germany", binding.messageText.getText().toString());
        assertEquals(View.VISIBLE, binding.connectedGroup.getVisibility());
    }

    /** Taps connect and grants the system's VPN consent screen; returns the service start that follows. */
    private Intent tapConnectWithConsent(View connectButton) {
        // The tap makes the activity start the consent screen for a result; answering it with
        // RESULT_OK, as the system would once the user agrees, lets the home start the service.
        connectButton.performClick();
        idle();
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, null);
        idle();
        return assertServiceStarted("ACTION_START");
    }

    private void disconnect(FragmentHomeWorldBinding binding, View connectButton, boolean realService) {
        // With a running connection, the same button opens a confirm dialog, and pressing b2 in it
        // must send ACTION_STOP.
        connectButton.performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Matching "isconnect?" accepts the question whether its first letter is capital or not.
        assertTrue(((TextView) confirm.findViewById(R.id.text)).getText().toString().contains("isconnect?"));
        confirm.findViewById(R.id.b2).performClick();
        idle();
        Intent stop = assertServiceStarted("ACTION_STOP");
        assertEquals("Disconnecting...", binding.messageText.getText().toString());

        if (realService) {
            // The stop intent reuses the same service controller as start id 2.
            service.withIntent(stop).startCommand(0, 2);
            idle();
        } else {
            // Key 41 is the stopped answer.
            serviceSays(41);
        }
        assertEquals("Not Connected", binding.messageText.getText().toString());
        assertEquals(View.GONE, binding.connectedGroup.getVisibility());
    }

    private Intent assertServiceStarted(String action) {
        // VpnActivity's bindService also lands in the started list, as an intent without action.
        Intent started;
        // Each call removes one intent from the queue; assertNotNull fails the test if the queue
        // empties before an intent with an action turns up.
        do {
            started = shadowOf(activity.getApplication()).getNextStartedService();
            assertNotNull(started);
        } while (started.getAction() == null);
        // The first intent with an action must target GeneralVpnService and carry the expected
        // action.
        assertEquals(GeneralVpnService.class.getName(), started.getComponent().getClassName());
        assertEquals(action, started.getAction());
        return started;
    }

    private void serviceSays(int key) {
        // setPackage limits the broadcast to this app; the idle delivers it before the caller's
        // checks run.
        activity.sendBroadcast(new Intent("online.raltalix.vpn.android.client.action.activity")
                .setPackage(activity.getPackageName()).putExtra("key", key));
        idle();
    }

    /**
     * Runs all main-looper work that is due now, without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
