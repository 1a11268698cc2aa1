/*
 * Confirms a verified account by showing the user's first and last name from the launching intent,
 * and its exit button returns to LoginActivity.
 */
package com.dalridex.pardis.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalridex.pardis.Utils.ExtensionsKt;
import com.dalridex.pardis.databinding.ActivityAccountVerificationSuccessBinding;

public final class AccountVerificationSuccessActivity extends AppCompatActivity {
    private ActivityAccountVerificationSuccessBinding binding;
    private String email = "";
    private String firstName = "";
    private String lastName = "";

    /**
     * This method is static so the click lambda can pass the activity in. It opens LoginActivity
     * with FLAG_ACTIVITY_CLEAR_TOP and then closes this screen.
     */
    public static void onExitClicked(AccountVerificationSuccessActivity activity, View view) {
        activity.startActivity((new Intent(activity, LoginActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityAccountVerificationSuccessBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        ExtensionsKt.changeStatusBar(this);
        // Each extra falls back to an empty string when the intent or the extra is missing, so the
        // three fields are never null.
        Intent intent = this.getIntent();
        String extra;
        if (intent != null) {
            extra = intent.getStringExtra("email");
        } else {
            extra = null;
        }

        if (extra == null) {
            extra = "";
        }

        this.email = extra;
        intent = this.getIntent();
        if (intent != null) {
            extra = intent.getStringExtra("firstName");
        } else {
            extra = null;
        }

        if (extra == null) {
            extra = "";
        }

        this.firstName = extra;
        intent = this.getIntent();
        if (intent != null) {
            extra = intent.getStringExtra("lastName");
        } else {
            extra = null;
        }

        if (extra == null) {
            extra = "";
        }

        this.lastName = extra;
        // The name is joined with a single space even when a part is empty. For example, firstName
        // A with no lastName shows "A ", and no names at all shows a lone space.
        this.binding.name.setText(this.firstName + " " + this.lastName);
        this.binding.exit.setOnClickListener(view -> onExitClicked(this, view));
    }
}
