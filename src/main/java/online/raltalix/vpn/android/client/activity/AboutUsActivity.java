/*
 * Fills the About us layout and wires its three buttons: back finishes the activity, while
 * telegram and instagram hand this activity to the two ClickDispatcher classes with kinds 2 and 0.
 */
package online.raltalix.vpn.android.client.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalridex.pardis.databinding.ActivityAboutUsBinding;

/** About us: the app's Telegram and Instagram pages. */
public final class AboutUsActivity extends AppCompatActivity {
    public ActivityAboutUsBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityAboutUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backBtnPrivacypolci.setOnClickListener(v -> finish());
        binding.telegram.setOnClickListener(new ma.ClickDispatcher(this, 2));
        binding.instagram.setOnClickListener(new app.ui.ClickDispatcher(this, 0));
    }
}
