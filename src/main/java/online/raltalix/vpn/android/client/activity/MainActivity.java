/*
 * Hosts the bottom-bar screens in R.id.frame and keeps homeFragment pointing at the home fragment
 * while it is shown, so VPN state changes from VpnActivity reach it through onVpnStateChanged.
 * show is the one place fragments are swapped; it tells the home fragment it is hidden and drops
 * the reference before replacing it. Which home appears depends on the time zones in the loaded
 * app config. Back asks for confirmation instead of closing.
 */
package online.raltalix.vpn.android.client.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalridex.pardis.Utils.BottomDialogHelper;
import com.dalridex.pardis.databinding.ActivityMainBinding;

import java.util.List;
import java.util.TimeZone;

import app.ui.ActionClickListener;
import app.vpn.service.VpnStartState;
import cl.AppConfig;
import host.HostActivityListener;
import loader.DataLoader;
import online.raltalix.vpn.android.client.R;
import online.raltalix.vpn.android.client.fragment.AbstractHomeFragment;
import online.raltalix.vpn.android.client.fragment.HomeFragmentIran;
import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld;
import online.raltalix.vpn.android.client.fragment.PremiumFragment;
import online.raltalix.vpn.android.client.fragment.SettingsFragment;

/**
 * The main screen: the bottom items home, speed test, premium and settings each show their
 * fragment in the frame; the VPN state goes on to the home fragment.
 */
public final class MainActivity extends VpnActivity implements HostActivityListener, PremiumFragment.PremiumListener {
    public ActivityMainBinding binding;
    public AbstractHomeFragment homeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Home, speed test and premium go through the dispatcher classes with the kinds given;
        // settings posts showSettings to the frame, so it runs later on the main loop instead of
        // inside the click.
        binding.home.setOnClickListener(new ActionClickListener(this, 0));
        binding.speedTest.setOnClickListener(new app.ui.ClickDispatcher(this, 1));
        binding.premium.setOnClickListener(new ma.ClickDispatcher(this, 3));
        binding.settings.setOnClickListener(v -> binding.frame.post(this::showSettings));
        // A home shown again while the VPN runs gets the state this activity holds.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, Bundle state) {
                // connected comes from VpnActivity; a fragment other than the current home is
                // ignored.
                if (f == homeFragment && connected) {
                    homeFragment.onShownWhileConnected();
                }
            }
        }, false);
        // After recreation the fragment manager has already restored the frame's fragment; reusing
        // it avoids stacking a second home, and a restored non-home fragment leaves homeFragment
        // null.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.frame);
        if (shown instanceof AbstractHomeFragment) {
            homeFragment = (AbstractHomeFragment) shown;
        } else if (shown == null) {
            showHome();
        }
    }

    /** The Iran home when the device's time zone is one the app config lists, else the world home. */
    public static boolean isIranTimeZone() {
        // Before DataLoader has loaded a config, or with no time zone list, this is false and the
        // world home is chosen.
        AppConfig config = DataLoader.getConfig();
        List<String> zones = config != null && config.getApp() != null ? config.getApp().getTimeZones() : null;
        return zones != null && zones.contains(TimeZone.getDefault().getID());
    }

    public final void showHome() {
        // The choice is made anew on each call, so a config loaded later can switch which home
        // appears.
        homeFragment = isIranTimeZone() ? new HomeFragmentIran() : new HomeFragmentWorld();
        show(homeFragment);
    }

    public final void showSpeedTest() {
        show(new SpeedTestActivity());
    }

    public final void showPremium() {
        show(new PremiumFragment());
    }

    public final void showSettings() {
        show(new SettingsFragment());
    }

    private void show(Fragment fragment) {
        // Committing after the state is saved would throw, so the switch is skipped rather than
        // queued.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        // The reference is cleared so later VPN updates are not sent to a fragment leaving the
        // frame; showing the same home again keeps it.
        if (homeFragment != null && fragment != homeFragment && homeFragment.isAdded()) {
            homeFragment.onHomeHidden();
            homeFragment = null;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
    }

    @Override
    public void onVpnStateChanged(boolean checked, VpnStartState currentState) {
        AbstractHomeFragment home = homeFragment;
        // The local copy and the isAdded check keep updates away from a detached home.
        if (home != null && home.isAdded()) {
            home.onVpnStateChanged(checked, currentState);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; ExitChoiceCallback receives the dialog's answer.
        BottomDialogHelper.INSTANCE.showBottomDialog(this, "Do you want to exit?", "Cancel", "Exit", new ExitChoiceCallback(this));
    }

    @Override
    protected void onDestroy() {
        if (homeFragment != null) {
            homeFragment.onHomeDestroyed();
        }
        super.onDestroy();
    }
}
