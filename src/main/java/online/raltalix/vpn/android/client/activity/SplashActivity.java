package online.raltalix.vpn.android.client.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalridex.pardis.Activity.NoInternetActivity;
import com.dalridex.pardis.BuildConfig;
import com.dalridex.pardis.Utils.AppReviewUtil;
import com.dalridex.pardis.Utils.BottomDialogHelper;
import com.dalridex.pardis.databinding.ActivitySplashBinding;

import cl.AppConfig;
import cl.UpdateInfo;
import kotlin.Unit;
import loader.DataLoader;
import online.raltalix.vpn.android.client.dialog.PrivacyPolicyDialog;

/**
 * The launcher: checks the network, loads the app config and the server list from the backend,
 * offers a newer version when the config names one, asks for the privacy policy until it is
 * accepted, then opens the welcome slides on the first run and the main screen after that.
 */
public final class SplashActivity extends BaseActivity {
    public static final String PREFS = "DATA";
    public static final String KEY_PRIVACY = "KEY_IS_PRIVACY_POLICY_ACCEPTED";
    public static final String KEY_WELCOME_SHOWN = "KEY_IS_WELCOME_SHOWN";

    public ActivitySplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.txtVersion.setText("Version " + BuildConfig.VERSION_NAME);
        // The privacy dialog closes only through its accept button; its end moves the start on.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                // Rotation also destroys the dialog's view, so these guards keep afterLoad from
                // running for a screen that is being recreated or closed.
                if (f instanceof PrivacyPolicyDialog && !isChangingConfigurations() && !isFinishing()) {
                    afterLoad();
                }
            }
        }, false);
        if (!isNetworkAvailable()) {
            startActivity(new Intent(this, NoInternetActivity.class));
            finish();
            return;
        }
        load();
    }

    public final void load() {
        DataLoader.load(error -> {
            // onLoaded touches views, so it is moved to the main thread.
            runOnUiThread(() -> onLoaded(error));
            return Unit.INSTANCE;
        }, true);
    }

    public final void onLoaded(Throwable error) {
        // The load can finish after this screen has gone, and then no dialog is shown.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (error == null) {
            offerUpdate();
            return;
        }
        // Tells what went wrong and offers to load again.
        String message = error.getMessage() != null ? error.getMessage() : error.toString();
        BottomDialogHelper.INSTANCE.showBottomDialog(this, "Could not load the servers: " + message, "Exit", "Try again", choice -> {
            // Choice 2 is the fourth-argument button, here "Try again". Any other choice closes
            // the app.
            if (choice == 2) {
                load();
            } else {
                finish();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Asks to update when the config's version code is higher than this build's: Update opens the
     * store page and closes the app; the other button goes on, or closes the app when forced.
     */
    public final void offerUpdate() {
        AppConfig config = DataLoader.getConfig();
        UpdateInfo update = config != null ? config.getUpdate() : null;
        Integer versionCode = update != null ? update.getVersionCode() : null;
        // A missing config, update entry or version code all go straight on.
        if (versionCode == null || versionCode <= BuildConfig.VERSION_CODE) {
            afterLoad();
            return;
        }
        // A missing force flag counts as not forced.
        boolean forced = Boolean.TRUE.equals(update.getForceUpdate());
        BottomDialogHelper.INSTANCE.showBottomDialog(this, update.getDialogMessage(), update.getNoBtnText(), update.getYesBtnText(), choice -> {
            if (choice == 2) {
                new AppReviewUtil(this).goToPlayStoreReview();
                finish();
            } else if (forced) {
                finish();
            } else {
                afterLoad();
            }
            return Unit.INSTANCE;
        });
    }

    public final void afterLoad() {
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        if (!prefs.getBoolean(KEY_PRIVACY, false)) {
            // The tag check keeps a second dialog from opening when afterLoad runs again while one
            // is showing.
            if (getSupportFragmentManager().findFragmentByTag("privacy") == null) {
                PrivacyPolicyDialog dialog = new PrivacyPolicyDialog();
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "privacy");
            }
            // Stops here, and the dialog's end calls afterLoad again, which reads the flag anew.
            return;
        }
        if (!prefs.getBoolean(KEY_WELCOME_SHOWN, false)) {
            // The flag is written before the slides open, so they show only once even if the user
            // leaves them.
            prefs.edit().putBoolean(KEY_WELCOME_SHOWN, true).apply();
            startActivity(new Intent(this, WelcomeActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
