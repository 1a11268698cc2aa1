/*
 * Fragment that shows speed-test results and a banner ad. onCreateView inflates the layout, binds
 * the views, creates the number format and starts a SpeedTask. onViewCreated wires the start
 * button, sizes the banner from the display in dp and loads an ad into bannerContainer. onResume
 * starts another SpeedTask and copies non-empty strings from resultHolder back into the text
 * views, and onPause and onResume toggle running. speedToAngle is a static piecewise-linear map
 * from a speed value to the bar's scale.
 */
package online.raltalix.vpn.android.client.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.HashSet;

import app.ui.ActionClickListener;
import online.raltalix.vpn.android.client.R;
import speed.SpeedTask;

/**
 * Speed test screen with a banner ad.
 */
public class SpeedTestActivity extends Fragment {
    public static int highThreshold;
    public static int lowThreshold;
    public RelativeLayout bannerContainer;
    @Nullable
    public AdView adView;
    public ImageView barImage;
    @Nullable
    public DecimalFormat speedFormat;
    @Nullable
    public TextView downloadText;
    public HashSet<String> visitedSet;
    @Nullable
    public SpeedTask speedTask = null;
    @Nullable
    public TextView uploadText;
    @Nullable
    public Thread speedThread;
    public TextView startButton;
    public boolean running = false;

    /**
     * Last texts to restore; an empty string means there is nothing to restore, and onResume skips
     * it.
     */
    public final class SpeedResults {
        public String statusText = "";
        public String downloadValue = "";
        public String uploadValue = "";
    }

    @Nullable
    public SpeedResults resultHolder;

    public SpeedTestActivity() {
    }

    /** The host activity: requireActivity(). */
    private FragmentActivity R() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // is called only from view callbacks.
        return requireActivity();
    }

    /**
     * Sets the flag that {@link #onResume()} clears again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        running = true;
    }

    /**
     * Restarts the speed task and shows the last stored results.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Each call to onResume() builds a new SpeedTask, and onCreateView starts one as well.
        speedTask = new SpeedTask();
        speedTask.start();
        // When resultHolder is null nothing is restored. The text views were bound in
        // onCreateView, which runs before onResume.
        if (resultHolder != null) {
            if (!resultHolder.uploadValue.isEmpty()) {
                uploadText.setText(resultHolder.uploadValue);
            }
            if (!resultHolder.downloadValue.isEmpty()) {
                downloadText.setText(resultHolder.downloadValue);
            }
            if (!resultHolder.statusText.isEmpty()) {
                startButton.setText(resultHolder.statusText);
            }
        }
        running = false;
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle bundle) {
        // startButton was bound in onCreateView, which the framework calls before onViewCreated.
        startButton.setOnClickListener(new ActionClickListener(this, 2));
        adView = new AdView(R());
        Display defaultDisplay = R().getWindowManager()
                .getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Width in dp, truncated: 1080 px at density 2.75 gives 392 dp.
        int widthDp = (int)(displayMetrics.widthPixels / displayMetrics.density);
        Context context = R();
        AdSize adSize = AdSize.BANNER;
        // Falls back to the activity context when no application context is returned.
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        Resources resources = appContext.getResources();
        // A height of -1 means the display height could not be read. In that case the fallback
        // AdSize.INVALID is used.
        int height = -1;
        if (resources != null) {
            displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics != null && resources.getConfiguration() != null) {
                height = Math.round(displayMetrics.heightPixels / displayMetrics.density);
            }
        }
        if (height == -1) {
            adSize = AdSize.INVALID;
        } else {
            // The height cap is 15% of the screen height, at most 90 dp; for a screen 780 dp tall
            // this gives min(90, 117) = 90.
            int maxHeight = Math.min(90, Math.round(height * 0.15f));
            // Width bands pick a base height. Above 655 dp it is scaled from 728x90; 633 to 655
            // gives a fixed 81; 527 to 632 is scaled from 468x60; 433 to 526 gives a fixed 68;
            // anything smaller is scaled from 320x50. For 392 dp this gives round(392/320*50) =
            // 61.
            if (widthDp > 655) {
                height = Math.round(widthDp / 728f * 90);
            } else if (widthDp > 632) {
                height = 81;
            } else if (widthDp > 526) {
                height = Math.round(widthDp / 468f * 60);
            } else {
                if (widthDp > 432) {
                    height = 68;
                } else {
                    height = Math.round(widthDp / 320f * 50);
                }
            }
            // The max with 50 is applied last, so 50 dp is the floor even when 15% of the screen
            // is smaller. For 392 dp: min(61, 90) = 61, then max(61, 50) = 61, giving 392x61.
            adSize = new AdSize(widthDp, Math.max(Math.min(height, maxHeight), 50));
        }
        adView.setAdSize(adSize);
        // The container is made visible before the ad view is added to it.
        bannerContainer.setVisibility(View.VISIBLE);
        bannerContainer.addView(adView);
        adView.setAdUnitId("ca-app-pub-");
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        // Size and unit ID are set above; the ads SDK requires both before loadAd.
        adView.loadAd(adRequest);
    }

    /**
     * Maps a speed value onto the bar's scale; values above 100 give 0.
     *
     * @param threshold speed value
     * @return position on the bar's scale
     */
    public static int speedToAngle(double threshold) {
        // Five linear segments meet at 1→30, 10→90, 30→150, 50→180 and 100→240, and each result is
        // truncated by the int cast. For example, 20 gives (20-10)*3+90 = 120, and 75 gives
        // (int)(25*1.2)+180 = 210. Negative inputs fall into the first branch and give negative
        // results.
        if (threshold <= 1) {
            return (int) (threshold * 30);
        }
        else if (threshold <= 10) {
            return (int) ((threshold - 1) * 60 / 9) + 30;
        }
        else if (threshold <= 30) {
            return (int) ((threshold - 10) * 3) + 90;
        }
        else if (threshold <= 50) {
            return (int) ((threshold - 30) * 1.5) + 150;
        }
        else if (threshold <= 100) {
            return (int) ((threshold - 50) * 1.2) + 180;
        }
        else {
            return 0;
        }
    }

    /**
     * Inflates the layout, binds its views and starts the speed task.
     *
     * @param inflater layout inflater
     * @param container parent view group
     * @param savedInstanceState saved state
     * @return the inflated view
     */
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container,
                        Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.main_speed_layout, container, false);
        startButton = view.findViewById(R.id.startButton);
        bannerContainer = view.findViewById(R.id.banner_speed);
        // "#.##" prints at most two decimals and drops trailing zeros, so 12.5 becomes "12.5" and
        // 3.456 becomes "3.46".
        speedFormat = new DecimalFormat("#.##");
        visitedSet = new HashSet<>();
        speedTask = new SpeedTask();
        speedTask.start();
        downloadText = view.findViewById(R.id.downloadTextView);
        uploadText = view.findViewById(R.id.uploadTextView);
        barImage = view.findViewById(R.id.barImageView);
        return view;
    }
}
