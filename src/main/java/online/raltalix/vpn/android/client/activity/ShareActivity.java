/*
 * Share screen. onCreate inflates the layout and attaches a click listener to the back button and
 * to six app rows. Three listener classes are each used twice, with the int argument 0 or 1
 * telling the two uses apart; Facebook uses a separate class with 5. The views are not
 * null-checked, so a layout missing any of these ids makes onCreate throw NullPointerException.
 */
package online.raltalix.vpn.android.client.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import online.raltalix.vpn.android.client.R;

import listener.ShareClickListener;
import listener.ShareAppClickListener;
import listener.ShareTargetClickListener;
import share.FacebookClickListener;
import util.ActivityUtils;

public final class ShareActivity extends AppCompatActivity {
    @Override 
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        ImageView shareBackButton = findViewById(R.id.share_back);
        RelativeLayout whatsappRow = findViewById(R.id.whatsapp);
        RelativeLayout telegramRow = findViewById(R.id.telegram);
        RelativeLayout facebookRow = findViewById(R.id.facebook);
        RelativeLayout slackRow = findViewById(R.id.slack);
        RelativeLayout instaRow = findViewById(R.id.insta);
        RelativeLayout twitterRow = findViewById(R.id.twitter);
        // The same ShareClickListener class serves the back button (0) and the Slack row (1).
        shareBackButton.setOnClickListener(new ShareClickListener(this, 0));
        // Runs after the back listener is attached but before the row listeners.
        ActivityUtils.setUp(this);
        whatsappRow.setOnClickListener(new ShareAppClickListener(this, 0));
        telegramRow.setOnClickListener(new ShareTargetClickListener(this, 0));
        facebookRow.setOnClickListener(new FacebookClickListener(this, 5));
        slackRow.setOnClickListener(new ShareClickListener(this, 1));
        instaRow.setOnClickListener(new ShareAppClickListener(this, 1));
        twitterRow.setOnClickListener(new ShareTargetClickListener(this, 1));
    }
}
