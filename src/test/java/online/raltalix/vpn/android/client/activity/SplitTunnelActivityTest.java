/*
 * Installs a package with INTERNET granted, opens SplitTunnelActivity, and waits for its app list
 * to load while a loading dialog is shown. It lays out the RecyclerView, finds that package's row
 * by the checkbox tag, and checks the effect of the checkbox on SplitTunnelStore. Unticking the
 * row puts the package in the disabled set, and ticking it again takes it out.
 */
package online.raltalix.vpn.android.client.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.servers.AppsAdapter;
import app.vpn.util.SplitTunnelStore;

@RunWith(RobolectricTestRunner.class)
public class SplitTunnelActivityTest {
    private static final String APP = "org.example.browser";

    @Test
    public void appLeftOutOfTheTunnelIsSavedForTheService() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The fake package requests INTERNET with the permission granted and has its own uid; the
        // test then expects the package to appear in the list.
        PackageInfo info = new PackageInfo();
        info.packageName = APP;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = APP;
        info.applicationInfo.uid = 10123;
        info.requestedPermissions = new String[] {Manifest.permission.INTERNET};
        info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(context.getPackageManager()).installPackage(info);

        SplitTunnelActivity activity = Robolectric.buildActivity(SplitTunnelActivity.class).setup().get();
        Dialog loading = activity.getDialog();
        assertNotNull(loading);
        // Polls up to 500 times, 10 ms apart (about five seconds), idling the looper each time
        // until the adapter has items.
        for (int i = 0; i < 500 && activity.getAppsAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        // The app itself is never offered.
        for (Object app : activity.getAppsAdapter().apps) {
            // The cast expects the adapter's apps to hold ApplicationInfo objects.
            assertNotEquals(context.getPackageName(), ((ApplicationInfo) app).packageName);
        }

        RecyclerView list = activity.getBinding().proxyRecyclerView;
        // Without a measure and layout pass the RecyclerView has no child views; a 1080 by 1920
        // area gives the rows room to be bound.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        AppsAdapter.AppViewHolder row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            AppsAdapter.AppViewHolder holder =
                    (AppsAdapter.AppViewHolder) list.getChildViewHolder(list.getChildAt(i));
            // Rows are matched by the package name held in the checkbox tag, not by position.
            if (APP.equals(holder.checkBox.getTag())) {
                row = holder;
            }
        }
        assertNotNull(row);
        // The row starts ticked, meaning the app is inside the tunnel.
        assertTrue(row.checkBox.isChecked());

        row.checkBox.performClick();
        // GeneralVpnService leaves out of the tunnel what this store answers.
        assertTrue(SplitTunnelStore.getDisabledApps().contains(APP));

        // A second click returns the app to the tunnel, which the store reflects straight away.
        row.checkBox.performClick();
        assertFalse(SplitTunnelStore.getDisabledApps().contains(APP));
    }
}
