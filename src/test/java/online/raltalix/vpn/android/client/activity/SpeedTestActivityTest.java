/*
 * Runs the speed test from the main screen's speed test item against a StubBackend and checks the
 * texts it leaves behind. runSpeedTest clicks start and checks that the button reads Pinging and
 * is disabled. It then joins speedThread for up to a minute and idles the looper before reading
 * results. One test expects ping, download and upload figures, also kept in resultHolder. The
 * other stops the backend first and expects failure texts and a cleared speedTask.
 */
package online.raltalix.vpn.android.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import online.raltalix.vpn.android.client.R;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestActivityTest {
    private StubBackend backend;

    @After
    public void tearDown() {
        // backend is null when a test has already stopped it, and stop is skipped in that case.
        // The property is cleared either way.
        if (backend != null) {
            backend.stop();
        }
        System.clearProperty("backend.url");
    }

    /** Opens the main screen's speed test item, presses start and waits for the run to end. */
    private SpeedTestActivity runSpeedTest() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.speedTest.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SpeedTestActivity fragment =
                (SpeedTestActivity) main.getSupportFragmentManager().findFragmentById(R.id.frame);
        fragment.startButton.performClick();
        assertEquals("Pinging", fragment.startButton.getText().toString());
        assertFalse(fragment.startButton.isEnabled());
        // join returns after 60 seconds even if the thread is still running. The isEnabled
        // assertion that follows then fails, instead of the test hanging.
        fragment.speedThread.join(60_000);
        // Idling runs the UI updates still queued on the main looper after the thread has ended.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.startButton.isEnabled());
        return fragment;
    }

    @Test
    public void fullRunShowsPingDownloadAndUpload() throws Exception {
        backend = StubBackend.start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + backend.port());

        SpeedTestActivity fragment = runSpeedTest();

        String status = fragment.startButton.getText().toString();
        // The ping appears on the start button itself, in whole or decimal milliseconds, for
        // example "Ping 12.5 ms".
        assertTrue(status, status.matches("Ping \\d+(\\.\\d+)? ms"));
        String download = fragment.downloadText.getText().toString();
        String upload = fragment.uploadText.getText().toString();
        // "0 Mbps" is rejected separately because it also matches the pattern and is the text the
        // failure test expects.
        assertTrue(download, download.matches("\\d+(\\.\\d+)? Mbps") && !download.equals("0 Mbps"));
        assertTrue(upload, upload.matches("\\d+(\\.\\d+)? Mbps") && !upload.equals("0 Mbps"));
        // Kept for the next resume.
        assertEquals(status, fragment.resultHolder.statusText);
        assertEquals(download, fragment.resultHolder.downloadValue);
        assertEquals(upload, fragment.resultHolder.uploadValue);
    }

    @Test
    public void endpointDownShowsFailureAndReenablesStart() throws Exception {
        backend = StubBackend.start(0);
        // The backend is started only to obtain a port and is then stopped, so backend.url names a
        // port with no server behind it.
        System.setProperty("backend.url", "http://127.0.0.1:" + backend.port());
        backend.stop();
        backend = null;

        SpeedTestActivity fragment = runSpeedTest();

        assertEquals("Test failed", fragment.startButton.getText().toString());
        assertEquals("0 Mbps", fragment.downloadText.getText().toString());
        assertEquals("0 Mbps", fragment.uploadText.getText().toString());
        // The next start prepares the endpoint again.
        assertNull(fragment.speedTask);
    }
}
