/*
 * Shows a terms-of-service screen by loading HTML text from the private "DATA" preferences,
 * rendering it into a text view, making the back button perform normal back navigation, and
 * applying the shared status bar styling.
 */
package com.dalridex.pardis.Activity.Terms;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalridex.pardis.R;
import com.dalridex.pardis.Utils.Constant;

public class Terms_Service extends AppCompatActivity {

    public SharedPreferences terms_services_sp;
    public ImageView back_btn;
    public TextView terms_services_policy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_service);
        terms_services_sp = getSharedPreferences("DATA", MODE_PRIVATE);

        terms_services_policy=findViewById(R.id.terms_services_policy);
        back_btn=findViewById(R.id.back_btn);

        back_btn.setOnClickListener(view -> {
           onBackPressed();
        });

        // If no "app_policy" entry is stored, the text view keeps whatever its layout sets, so the
        // empty-string fallback below is never used.
        if (terms_services_sp.contains("app_policy")){
            terms_services_policy.setText(Html.fromHtml(terms_services_sp.getString("app_policy","")));
        }

        Constant.set_status_bar(Terms_Service.this);
    }
}
