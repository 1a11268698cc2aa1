/*
 * Exercises SplashActivity against a StubBackend covering five cases: the normal path to
 * MainActivity once config and servers load, the privacy dialog and welcome slides on a fresh
 * install, the update prompt, a failed load with retry, and the no-network screen. prefs, waitFor
 * and nextScreen are package-level helpers that MainActivityTest also uses. Each test idles the
 * main looper itself and learns which activity the splash started by reading its next started
 * intent. stopBackend also clears ServerRepository, so servers loaded in one test do not reach the
 * next.
 */
package online.raltalix.vpn.android.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.dalridex.pardis.Activity.NoInternetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.StubBackend;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import cl.CountryInfo;
import cl.ServerGroup;
import loader.DataLoader;
import online.raltalix.vpn.android.client.R;
import online.raltalix.vpn.android.client.dialog.PrivacyPolicyDialog;
import servers.ServerRepository;

/** The start flow from the launcher, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StubBackend.start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + backend.port());
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("backend.url");
        // ServerRepository.setServers is static state, so it is reset to null after every test.
        ServerRepository.setServers(null);
    }

    /**
     * This is the preferences file under SplashActivity.PREFS, where the tests set or read
     * KEY_PRIVACY and KEY_WELCOME_SHOWN.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(SplashActivity.PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Idles the main looper and sleeps 10 ms between checks until done returns true, failing the
     * test after 15 seconds. Idling runs the queued main-thread tasks that the condition may
     * depend on.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Returns the class name from the next started intent, or null if there is none. Reading the
     * intent consumes it, so each started intent is seen only once.
     */
    static String nextScreen(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launcherLoadsConfigAndServersThenOpensMain() throws Exception {
        prefs().edit().putBoolean(SplashActivity.KEY_PRIVACY, true).putBoolean(SplashActivity.KEY_WELCOME_SHOWN, true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Version 1.0", splash.binding.txtVersion.getText().toString());
        waitFor(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), nextScreen(splash));

        // The stub backend's config lists Asia/Tehran among its app time zones; MainActivityTest
        // relies on this to get the Iran home screen.
        assertTrue(DataLoader.getConfig().getApp().getTimeZones().contains("Asia/Tehran"));
        List<ServerGroup> groups = ServerRepository.getServers();
        // The stub data holds four server groups.
        assertEquals(4, groups.size());
        List<CountryInfo> germany = groups.get(0).getServers();
        // server_config travels Base64-encoded; each core type maps to its engine code
        assertTrue(germany.get(0).getDecryptedConfig().startsWith("vless://"));
        assertEquals(1, germany.get(0).getCoreTypeCode());
        assertEquals(3, germany.get(1).getCoreTypeCode());
        // The group-two server with code 2 carries a JSON config instead of a share link, so each
        // core type code goes with its own config format.
        assertEquals(2, groups.get(1).getServers().get(0).getCoreTypeCode());
        assertTrue(groups.get(1).getServers().get(0).getDecryptedConfig().startsWith("{"));
        assertEquals(4, groups.get(2).getServers().get(1).getCoreTypeCode());
    }

    @Test
    public void privacyPolicyGatesTheStartThenWelcomeSlidesLeadToMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without the privacy flag, the splash shows PrivacyPolicyDialog under the tag "privacy"
        // and starts nothing until the dialog is accepted.
        waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag("privacy") != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextScreen(splash));
        assertFalse(splash.isFinishing());

        PrivacyPolicyDialog dialog = (PrivacyPolicyDialog) splash.getSupportFragmentManager().findFragmentByTag("privacy");
        dialog.binding.txtAccept.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting stores KEY_PRIVACY and moves on to WelcomeActivity, because the welcome flag
        // is still unset.
        assertTrue(prefs().getBoolean(SplashActivity.KEY_PRIVACY, false));
        assertEquals(WelcomeActivity.class.getName(), nextScreen(splash));

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.binding.submitButton.performClick();
        welcome.binding.submitButton.performClick();
        // Two Next taps move the pager from item 0 to item 2 without leaving the screen. The third
        // tap, on the last item, starts MainActivity and finishes the welcome screen.
        assertEquals(2, welcome.binding.viewPager.getCurrentItem());
        assertNull(nextScreen(welcome));
        welcome.binding.submitButton.performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(welcome));
        assertTrue(welcome.isFinishing());
    }

    /** Restarts the backend with a config that offers version 27 (this build is 20). */
    private void serveUpdate(boolean forced) throws Exception {
        // Reads the stub's data file at stubs/backend/data.json, relative to the working
        // directory, and changes only config.update.
        JsonObject data = new Gson().fromJson(Files.readString(Paths.get("stubs", "backend", "data.json")), JsonObject.class);
        JsonObject update = data.getAsJsonObject("config").getAsJsonObject("update");
        update.addProperty("version_code", 27);
        update.addProperty("force_update", forced);
        // The edited data goes into a temporary file that StubBackend is pointed at through the
        // backend.data property. The property is cleared after start, so later restarts use the
        // default data again.
        Path file = Files.createTempFile("backend", ".json");
        Files.writeString(file, data.toString());
        // The backend restarts on the same port because backend.url already names it.
        int port = backend.port();
        backend.stop();
        System.setProperty("backend.data", file.toString());
        backend = StubBackend.start(port);
        System.clearProperty("backend.data");
    }

    /**
     * ShadowDialog keeps the latest dialog across the activities of one test. Passing in the
     * previous prompt makes the wait end only when a new dialog appears.
     */
    private static Dialog updatePrompt(Dialog before) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionAsksToUpdate_laterGoesOn_forcedLaterCloses_updateOpensTheStore() throws Exception {
        prefs().edit().putBoolean(SplashActivity.KEY_PRIVACY, true).putBoolean(SplashActivity.KEY_WELCOME_SHOWN, true).commit();
        serveUpdate(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // null works for the first prompt because no dialog has been shown yet in this test.
        Dialog prompt = updatePrompt(null);
        assertEquals("A new version of the app is available.", ((TextView) prompt.findViewById(R.id.text)).getText().toString());
        assertEquals("Later", ((TextView) prompt.findViewById(R.id.b1)).getText().toString());
        assertEquals("Update", ((TextView) prompt.findViewById(R.id.b2)).getText().toString());
        // The splash starts nothing while the prompt is open; Later on an optional update then
        // continues to MainActivity.
        assertNull(nextScreen(splash));
        prompt.findViewById(R.id.b1).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(splash));

        // With force_update set, Later closes the splash without starting any activity.
        serveUpdate(true);
        SplashActivity forced = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog forcedPrompt = updatePrompt(prompt);
        forcedPrompt.findViewById(R.id.b1).performClick();
        assertTrue(forced.isFinishing());
        assertNull(nextScreen(forced));

        // The forced config is still being served, so a third splash prompts again. Update starts
        // the store page through a market URI and finishes the splash.
        SplashActivity updating = Robolectric.buildActivity(SplashActivity.class).setup().get();
        updatePrompt(forcedPrompt).findViewById(R.id.b2).performClick();
        assertEquals("market://details?id=online.raltalix.vpn.android.client", shadowOf(updating).getNextStartedActivity().getDataString());
        assertTrue(updating.isFinishing());
    }

    @Test
    public void failedLoadTellsTheUserAndTryAgainLoads() throws Exception {
        prefs().edit().putBoolean(SplashActivity.KEY_PRIVACY, true).putBoolean(SplashActivity.KEY_WELCOME_SHOWN, true).commit();
        // The port is kept so the backend can come back at the address backend.url already names.
        int port = backend.port();
        backend.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With nothing listening, the load fails, and the dialog's text starts with "Could not
        // load the servers".
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.text)).getText().toString().startsWith("Could not load the servers"));
        assertNull(nextScreen(splash));

        backend = StubBackend.start(port);
        // b2 retries the load against the restarted backend, which then reaches MainActivity with
        // all four groups.
        dialog.findViewById(R.id.b2).performClick();
        waitFor(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
        assertEquals(4, ServerRepository.getServers().size());
    }

    @Test
    public void withoutNetworkTheSplashOpensNoInternetWhoseRetryGoesBackToTheSplash() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash starts NoInternetActivity and finishes.
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(NoInternetActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());

        NoInternetActivity noInternet = Robolectric.buildActivity(NoInternetActivity.class).setup().get();
        // The test gives the manager both a connected Wi-Fi NetworkInfo and INTERNET capabilities
        // on the active network before tapping Try again, which then starts SplashActivity.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        noInternet.findViewById(R.id.try_again).performClick();
        assertEquals(SplashActivity.class.getName(), nextScreen(noInternet));
    }
}
