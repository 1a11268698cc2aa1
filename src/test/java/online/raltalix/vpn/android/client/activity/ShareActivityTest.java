/*
 * Clicks each share target in ShareActivity and checks the ACTION_SEND intent that it starts: the
 * package it is addressed to, and text that ends with the app's store page link. It then checks
 * that the back button finishes the activity.
 */
package online.raltalix.vpn.android.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import online.raltalix.vpn.android.client.R;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    @Test
    public void eachTargetSendsTheAppLinkToItsApp() {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // targets and apps are parallel arrays: the view at index i must send to the package at
        // index i. Reordering one array without the other breaks the test.
        int[] targets = {R.id.whatsapp, R.id.telegram, R.id.facebook, R.id.slack, R.id.insta, R.id.twitter};
        String[] apps = {"com.whatsapp", "org.telegram.messenger", "com.facebook.katana", "com.Slack",
                "com.instagram.android", "com.twitter.android"};
        for (int i = 0; i < targets.length; i++) {
            activity.findViewById(targets[i]).performClick();
            // getNextStartedActivity consumes the intent it returns, so each pass reads only the
            // intent produced by its own click.
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(apps[i], sent.getPackage());
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)
                    .endsWith("play.google.com/store/apps/details?id=online.raltalix.vpn.android.client"));
        }

        activity.findViewById(R.id.share_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
