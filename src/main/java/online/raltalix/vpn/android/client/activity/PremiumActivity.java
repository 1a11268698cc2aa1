/*
 * Inflates the premium layout and wires two views: premiumBack finishes the activity, and
 * textValSecond hands this activity to BillingUtils.purchase on each tap.
 */
package online.raltalix.vpn.android.client.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalridex.pardis.Utils.BillingUtils;
import com.dalridex.pardis.databinding.ActivityPremiumScreenBinding;

/** The premium screen: what premium gives, and the subscription purchase through billing. */
public final class PremiumActivity extends AppCompatActivity {
    public ActivityPremiumScreenBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityPremiumScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.premiumBack.setOnClickListener(v -> finish());
        binding.textValSecond.setOnClickListener(v -> BillingUtils.purchase(this));
    }
}
