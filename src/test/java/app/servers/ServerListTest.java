/*
 * Robolectric tests drive MainActivity and SelectCountryActivity against a local HTTP backend that
 * is started for each test from a JSON catalogue written to a temporary file. The file path and
 * the backend's URL pass through system properties that teardown clears, so every test starts from
 * the same two countries and three servers. The fetch and the ping measuring run off the main
 * thread. The helpers therefore keep idling the main looper until a condition holds, and fail
 * after twenty seconds.
 */
package app.servers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import com.google.gson.Gson;

import app.vpn.util.SpeedTester;
import backend.StubBackend;
import cl.CountryInfo;
import online.raltalix.vpn.android.client.R;
import online.raltalix.vpn.android.client.activity.MainActivity;
import online.raltalix.vpn.android.client.activity.PremiumActivity;
import online.raltalix.vpn.android.client.activity.SelectCountryActivity;
import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld;
import servers.ServerRepository;

/**
 * The server list against the stub backend: a server picked from the home's selector shows on the
 * home; the auto-select row measures every server through the engine stand-in's SOCKS port and
 * picks the one that answers; refresh is refused while measuring; a premium server sends an unpaid
 * user to PremiumActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerListTest {
    // "Refused" is a custom Xray config without outbounds: the engine stand-in does not start, so
    // nothing listens on its SOCKS port and its ping fails. "Working" is a share link it runs.
    private static final String DATA = "{\"config\":{},\"servers\":["
            + "{\"id\":1,\"country_name\":\"Germany\",\"country_code\":\"de\",\"is_premium\":false,\"servers\":["
            + server(11, "Germany", "de", "Refused", "{\\\"log\\\":{}}", "xray_custom", false) + ","
            + server(12, "Germany", "de", "Working", "vless://3f6a1b52-9c1e-4d7a-8a55-0d2f7c1e9b10@127.0.0.1:10443?encryption=none&security=none&type=tcp#W", "xray", false)
            + "]},{\"id\":2,\"country_name\":\"Japan\",\"country_code\":\"jp\",\"is_premium\":true,\"servers\":["
            + server(21, "Japan", "jp", "Tokyo", "vless://6e0d9a34-1f2b-4c8e-b7a6-93c5d2e1f047@127.0.0.1:10448?type=tcp#T", "xray", true)
            + "]}]}";

    /**
     * A new backend is started before each test and stopped after it.
     */
    private StubBackend backend;

    /**
     * Builds one server object as JSON text. The config is placed between quotes unchanged, so a
     * config that contains quotes must already be escaped, as the custom config in DATA is. For
     * example, server(12, ...) yields
     * {"id":12,"country_name":"Germany",...,"is_active":true,"is_premium":false}.
     */
    private static String server(int id, String country, String code, String name, String config, String type, boolean premium) {
        return "{\"id\":" + id + ",\"country_name\":\"" + country + "\",\"country_code\":\"" + code + "\",\"server_name\":\""
                + name + "\",\"server_config\":\"" + config + "\",\"server_core_type\":\"" + type
                + "\",\"is_active\":true,\"is_premium\":" + premium + "}";
    }

    /**
     * The data path property is set before the backend starts. The URL is set afterwards because
     * it needs the port that start(0) ended up with, read back through port().
     */
    @Before
    public void startBackend() throws Exception {
        File data = File.createTempFile("servers", ".json");
        Files.write(data.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        System.setProperty("backend.data", data.getPath());
        backend = StubBackend.start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + backend.port());
    }

    /**
     * Both properties are cleared so that no later test sees this run's file or port.
     */
    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("backend.data");
        System.clearProperty("backend.url");
    }

    @Test
    public void pickedServerShowsOnTheHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets MainActivity's startup work posted to the main looper run before its fragment is
        // read.
        idle();
        HomeFragmentWorld home = (HomeFragmentWorld) main.homeFragment;
        home.binding.countrySelector.performClick();
        // The selector starts its screen for a result, so the test takes the started intent here
        // and hands the result back by hand further down.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SelectCountryActivity.class.getName(), request.getComponent().getClassName());

        // The picker is opened with the same intent MainActivity sent, so the result it sets
        // belongs to that request.
        SelectCountryActivity activity = open(Robolectric.buildActivity(SelectCountryActivity.class, request).setup().get());
        RecyclerView list = list(activity);
        ((ServerListAdapter.CountryHolder) list.findViewHolderForAdapterPosition(1)).binding.relativeRoot.performClick();
        // Position 0 is the auto-select header, so position 1 is Germany. Idling after the click
        // lets its server rows be added. In DATA's order, child 0 is "Refused" and child 1 is
        // "Working".
        idle();
        ((ServerListAdapter.CountryHolder) list.findViewHolderForAdapterPosition(1)).binding.listContainer.getChildAt(1).performClick();
        // Picking a server row ends the picker, and the repository now holds that server as the
        // selection.
        assertTrue(activity.isFinishing());
        assertEquals("Working", ServerRepository.getSelectedCountry().getServerName());

        // Robolectric does not carry results between activities, so the picker's result code and
        // intent are delivered to MainActivity directly.
        shadowOf(main).receiveResult(request, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        idle();
        // The home's selector shows the country name, not the server name that was picked.
        assertEquals("Germany", home.binding.countrySelector.getText().toString());
    }

    @Test
    public void autoSelectPicksTheServerThatAnswersAndReturnsIt() {
        SelectCountryActivity activity = open();
        ServerListAdapter.AutoSelectHolder header = header(activity);
        ServerListAdapter adapter = activity.serverFragment.adapter;
        // Measuring is complete once the adapter stops loading and the header reveals its server
        // row.
        waitFor(() -> !adapter.loading && header.binding.linearServer.getVisibility() == View.VISIBLE);

        // Only "Working" can answer, so it becomes the best server with a measured ping.
        assertEquals("Working", header.server.getServerName());
        assertTrue(header.server.ping >= 0);
        // "Refused" is Germany's first server; its ping stays at -1, which marks a server that did
        // not answer.
        assertEquals(-1, adapter.countries.get(0).getServers().get(0).ping);
        assertTrue(header.binding.countryNameMain.getText().toString().contains("Working"));
        ServerListAdapter.CountryHolder germany = (ServerListAdapter.CountryHolder) list(activity).findViewHolderForAdapterPosition(1);
        // flag_de, the placeholder the picker maps "Germany" to, is solid (221, 0, 0)
        assertEquals(Color.rgb(221, 0, 0), ((BitmapDrawable) germany.binding.countryImageMain.getDrawable()).getBitmap().getPixel(1, 1));

        // A click on the header returns the measured server to the caller and closes the picker.
        header.binding.relativeRoot.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        CountryInfo chosen = ServerRepository.getSelectedCountry();
        assertEquals("Working", chosen.getServerName());
    }

    @Test
    public void customXrayConfigIsMeasuredThroughItsLocalInbound() {
        // Unlike "Refused", this config declares an outbound, so the engine can start and the ping
        // through its local inbound returns a value of zero or more.
        String config = Base64.getEncoder().encodeToString(
                "{\"outbounds\":[{\"protocol\":\"freedom\"}]}".getBytes(StandardCharsets.UTF_8));
        // Gson builds the server straight from the same JSON the backend would send, so no screen
        // is involved.
        CountryInfo custom = new Gson().fromJson(server(13, "Germany", "de", "Custom", config, "xray_custom", false), CountryInfo.class);
        assertTrue(SpeedTester.testServer(custom) >= 0);
    }

    @Test
    public void refreshIsRefusedWhileMeasuringOrOfflineElseFetchesAgain() {
        SelectCountryActivity activity = open();
        header(activity);
        ServerListAdapter adapter = activity.serverFragment.adapter;
        // Straight after the list opens, measuring is still running.
        assertTrue(adapter.loading);

        // A refresh during measuring only shows the toast and creates no loading dialog.
        activity.findViewById(R.id.server_refresh).performClick();
        assertEquals("Please wait until best server measuring end", ShadowToast.getTextOfLatestToast());
        assertNull(activity.loadingDialog);

        // Once measuring ends, refresh shows a loading dialog. The dialog is cleared when the new
        // fetch completes, and the fragment then holds a different adapter.
        waitFor(() -> !adapter.loading);
        activity.findViewById(R.id.server_refresh).performClick();
        assertNotNull(activity.loadingDialog);
        waitFor(() -> activity.loadingDialog == null);
        assertNotSame(adapter, activity.serverFragment.adapter);
        // The test waits for the new list's header and its measuring, so the offline check below
        // is not refused for measuring instead.
        waitFor(() -> header(activity) != null && !activity.serverFragment.adapter.loading);

        // Setting the active network to null makes the device look offline, which gives a
        // different refusal and again no dialog.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.server_refresh).performClick();
        assertEquals("Internet Is Required..!!", ShadowToast.getTextOfLatestToast());
        assertNull(activity.loadingDialog);
    }

    @Test
    public void premiumServerOpensPremiumForUnpaidUser() {
        SelectCountryActivity activity = open();
        RecyclerView list = list(activity);
        // Position 2 is Japan, the premium country in DATA.
        ServerListAdapter.CountryHolder japan = (ServerListAdapter.CountryHolder) list.findViewHolderForAdapterPosition(2);
        japan.binding.relativeRoot.performClick();
        idle();
        // The holder is looked up again after the looper has run, instead of reusing the reference
        // taken before the row expanded.
        japan = (ServerListAdapter.CountryHolder) list.findViewHolderForAdapterPosition(2);
        // Tokyo is a premium server and no purchase has been set up, so the user counts as unpaid.
        japan.binding.listContainer.getChildAt(0).performClick();

        assertEquals(PremiumActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The picker stays open behind PremiumActivity and returns no server.
        assertTrue(!activity.isFinishing());
    }

    private SelectCountryActivity open() {
        return open(Robolectric.buildActivity(SelectCountryActivity.class).setup().get());
    }

    private SelectCountryActivity open(SelectCountryActivity activity) {
        // Ready means the fragment and its adapter exist and the header row at position 0 has been
        // laid out.
        waitFor(() -> activity.serverFragment != null && activity.serverFragment.adapter != null
                && list(activity).findViewHolderForAdapterPosition(0) != null);
        return activity;
    }

    private static RecyclerView list(SelectCountryActivity activity) {
        return activity.serverFragment.recyclerView;
    }

    private static ServerListAdapter.AutoSelectHolder header(SelectCountryActivity activity) {
        // Returns null while position 0 is not laid out, which is why the refresh test can poll
        // for it after a new adapter is set.
        return (ServerListAdapter.AutoSelectHolder) list(activity).findViewHolderForAdapterPosition(0);
    }

    private static void idle() {
        // Moves the main looper's clock forward by 50 ms and runs every task that becomes due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Polls the condition while idling the main looper and sleeping real time, so background fetch
     * and ping threads can finish. The test fails with "timed out" once 20 seconds of wall-clock
     * time have passed.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
