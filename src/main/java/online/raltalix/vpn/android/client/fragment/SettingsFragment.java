/*
 * Shows the settings screen: it inflates the settings layout, checks that each required child view
 * exists before binding it, and then wires each row to a click listener. onAttach takes the host
 * context as a HostActivityListener, onCreateView fills binding, and onViewCreated reads binding,
 * so the fragment lifecycle order is what keeps binding non-null when the listeners are attached.
 * The dark mode switch starts in the state given by the app-wide default night mode.
 */
package online.raltalix.vpn.android.client.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.dalridex.pardis.databinding.SettingsFragmentBinding;

import ma.ClickDispatcher;

import handlers.ItemClickListener;

import brarevik.SettingsClickListener;

import host.HostActivityListener;

import online.raltalix.vpn.android.client.R;

import app.ui.ActionClickListener;

public final class SettingsFragment extends Fragment {

    /**
     * Set in onAttach from the host context; a host that does not implement HostActivityListener
     * makes that cast throw ClassCastException.
     */
    public HostActivityListener listener;
    /**
     * Set only when onCreateView finds every required child; it stays null if that method throws.
     */
    public SettingsFragmentBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (HostActivityListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching to container, since the fragment framework adds
        // the returned root to the container itself.
        View view = getLayoutInflater().inflate(R.layout.settings_fragment, container, false);
        // id always holds the child currently being checked, so when a lookup fails the exception
        // below names that child. For example, if arrow_left_2 is absent, the nested checks stop
        // there with id still equal to R.id.arrow_left_2.
        int id = R.id.app_icon;
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.app_icon) != null) {
            id = R.id.app_name;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.app_name) != null) {
                id = R.id.arrow_left_1;
                if ((ImageView) ViewBindings.findChildViewById(view, R.id.arrow_left_1) != null) {
                    id = R.id.arrow_left_2;
                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.arrow_left_2) != null) {
                        id = R.id.arrow_left_3;
                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.arrow_left_3) != null) {
                            id = R.id.arrow_left_7;
                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.arrow_left_7) != null) {
                                id = R.id.dark_mode;
                                View darkMode = ViewBindings.findChildViewById(view, R.id.dark_mode);
                                if (darkMode != null) {
                                    id = R.id.dark_mode_switch;
                                    SwitchCompat darkModeSwitch = (SwitchCompat) ViewBindings.findChildViewById(
                                            view, R.id.dark_mode_switch);
                                    if (darkModeSwitch != null) {
                                        id = R.id.privacy_policy;
                                        View privacyPolicy = ViewBindings.findChildViewById(view, R.id.privacy_policy);
                                        if (privacyPolicy != null) {
                                            id = R.id.privacy_policy_icon;
                                            if ((ImageView) ViewBindings.findChildViewById(view,
                                                    R.id.privacy_policy_icon) != null) {
                                                id = R.id.rate_us;
                                                View rateUs = ViewBindings.findChildViewById(view, R.id.rate_us);
                                                if (rateUs != null) {
                                                    id = R.id.rate_us_icon;
                                                    if ((ImageView) ViewBindings.findChildViewById(view,
                                                            R.id.rate_us_icon) != null) {
                                                        id = R.id.share_us;
                                                        View shareUs = ViewBindings.findChildViewById(view, R.id.share_us);
                                                        if (shareUs != null) {
                                                            id = R.id.share_us_icon;
                                                            if ((ImageView) ViewBindings.findChildViewById(view,
                                                                    R.id.share_us_icon) != null) {
                                                                id = R.id.split_tunel;
                                                                View splitTunnel = ViewBindings.findChildViewById(
                                                                        view, R.id.split_tunel);
                                                                if (splitTunnel != null) {
                                                                    id = R.id.tunnel_icon;
                                                                    if ((ImageView) ViewBindings.findChildViewById(
                                                                            view, R.id.tunnel_icon) != null) {
                                                                        // Every listed child was found, so the root is cast
                                                                        // to ScrollView and handed to the generated binding;
                                                                        // a root of another type would throw
                                                                        // ClassCastException here.
                                                                        ScrollView root = (ScrollView) view;
                                                                        binding = SettingsFragmentBinding.bind(root);
                                                                        return root;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs after onCreateView, so binding is already set. Each listener takes this fragment and an
     * integer code, and the same class is reused with different codes (SettingsClickListener gets
     * 1 here and 0 for the split tunnel row), so the code is the only thing that tells those
     * instances apart.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.privacyPolicy.setOnClickListener(new SettingsClickListener(this, 1));

        binding.rateUs.setOnClickListener(new ActionClickListener(this, 5));

        // The dark mode row flips the switch, which then runs the switch's own handler.
        binding.darkMode.setOnClickListener(v -> binding.darkModeSwitch.performClick());

        // Checked only when the default night mode is MODE_NIGHT_YES; any other mode, such as
        // following the system, shows the switch off. setChecked does not invoke an
        // OnClickListener, so this sync never runs the handler attached below.
        binding.darkModeSwitch.setChecked(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES);

        binding.darkModeSwitch.setOnClickListener(new ClickDispatcher(this, 9));

        binding.splitTunel.setOnClickListener(new SettingsClickListener(this, 0));

        binding.shareUs.setOnClickListener(new ItemClickListener(this, 9));

        binding.aboutUs.setOnClickListener(new ItemClickListener(this, 7));

        binding.account.setOnClickListener(new ItemClickListener(this, 8));
    }

}
