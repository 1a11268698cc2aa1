/*
 * Taps a purchase option in PremiumActivity under Robolectric, where Google Play billing is
 * unavailable, and checks that the user is told so in a toast and that BillingUtils still reports
 * the user as not premium.
 */
package online.raltalix.vpn.android.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalridex.pardis.Utils.BillingUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {
    @Test
    public void purchaseWithoutPlayBillingLeavesTheUserUnpaid() {
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();

        activity.binding.textValSecond.performClick();

        assertEquals("Google Play billing is not available on this device", ShadowToast.getTextOfLatestToast());
        assertFalse(BillingUtils.isUserPremium(activity));
    }
}
