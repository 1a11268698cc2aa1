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
    public static final int $stable;

    @Override 
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        ImageView imageView = (ImageView) findViewById(R.id.share_back);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.whatsapp);
        RelativeLayout imageView2 = (RelativeLayout) findViewById(R.id.telegram);
        RelativeLayout imageView3 = (RelativeLayout) findViewById(R.id.facebook);
        RelativeLayout relativeLayout2 = (RelativeLayout) findViewById(R.id.slack);
        RelativeLayout relativeLayout3 = (RelativeLayout) findViewById(R.id.insta);
        RelativeLayout imageView4 = (RelativeLayout) findViewById(R.id.twitter);
        // These findViewById results are not null-checked. Each id must exist in activity_share,
        // or the click setup throws.
        imageView.setOnClickListener(new ShareClickListener(this, 0));
        ActivityUtils.setUp(this);
        // Each listener class is shared by two targets. The int selects which target it handles.
        relativeLayout.setOnClickListener(new ShareAppClickListener(this, 0));
        imageView2.setOnClickListener(new ShareTargetClickListener(this, 0));
        // FacebookClickListener is built with 5 as its int argument.
        imageView3.setOnClickListener(new FacebookClickListener(this, 5));
        relativeLayout2.setOnClickListener(new ShareClickListener(this, 1));
        relativeLayout3.setOnClickListener(new ShareAppClickListener(this, 1));
        imageView4.setOnClickListener(new ShareTargetClickListener(this, 1));
    }

    static {
        $stable = 0;
    }
}
