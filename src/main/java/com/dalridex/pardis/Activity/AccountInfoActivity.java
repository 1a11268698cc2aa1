/*
 * Shows the account screen with a Free or Pro label taken from BillingUtils, a back button and a
 * logout action, while the restore row and the day count stay hidden. Logging out signs the user
 * out of Firebase, closes this screen and opens LoginActivity. UIHandler receives the bound image
 * view as its main view.
 */
package com.dalridex.pardis.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.dalridex.pardis.Utils.BillingUtils;
import com.dalridex.pardis.Utils.ExtensionsKt;
import com.dalridex.pardis.Utils.UIHandler;
import com.dalridex.pardis.databinding.ActivityAccountInfoBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AccountInfoActivity extends AppCompatActivity implements UIHandler {
    private ActivityAccountInfoBinding binding;
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ExtensionsKt.changeStatusBar(this);
        binding.infoBack.setOnClickListener(view -> finish());

        // These views are made INVISIBLE rather than GONE, so they still take up their space in
        // the layout.
        binding.restore.setVisibility(View.INVISIBLE);
        binding.restoreIcon.setVisibility(View.INVISIBLE);
        binding.restoreText.setVisibility(View.INVISIBLE);
        binding.arrowLeft.setVisibility(View.INVISIBLE);
        binding.days.setVisibility(View.INVISIBLE);
        // The label is chosen once, when the screen is created. A change in premium state while
        // the screen is open does not update it.
        if (!BillingUtils.INSTANCE.isUserPremium()) {
            binding.version.setText("Free Version");
        } else {
            binding.version.setText("Pro Version");
        }

        // Shared by the logout button, its icon and its label
        Function1<View, Unit> handler = new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                FirebaseAuth.getInstance().signOut();
                finish();
                // finish() only marks this activity to close, so the startActivity call still
                // runs. FLAG_ACTIVITY_CLEAR_TOP brings an existing LoginActivity in the task to
                // the top and clears the activities above it.
                AccountInfoActivity.this.startActivity((new Intent(AccountInfoActivity.this, LoginActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                return Unit.INSTANCE;
            }
        };
        binding.logout.setOnClickListener(view -> handler.invoke(view));
        binding.logoutIcon.setOnClickListener(view -> handler.invoke(view));
        binding.logoutText.setOnClickListener(view -> handler.invoke(view));
    }

    @Override
   public ImageView getMainView(){
        return binding.image;
    }
}
