/*
 * onCreate inflates the binding, gives the ViewPager an adapter that builds one page per entry of
 * layouts, and hands the submit button to ClickDispatcher with kind 5.
 */
package online.raltalix.vpn.android.client.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.dalridex.pardis.databinding.ActivityWelcomeBinding;

import ma.ClickDispatcher;
import online.raltalix.vpn.android.client.R;

/**
 * First-run slides in a ViewPager; "next" (ma.ClickDispatcher kind 5) pages on and opens the main
 * screen after the last slide.
 */
public final class WelcomeActivity extends AppCompatActivity {
    public ActivityWelcomeBinding binding;
    /**
     * Array order is slide order, and the adapter's count follows the array's length, so adding a
     * layout adds a slide.
     */
    public final int[] layouts = {R.layout.welcome_slide1, R.layout.welcome_slide2, R.layout.welcome_slide3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWelcomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return layouts.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its own root view, which is what instantiateItem
                // returns.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Inflated with attachToRoot false and then added by hand, so the page joins the
                // container once and the same view can be returned as its key.
                View page = getLayoutInflater().inflate(layouts[position], container, false);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // ViewPager calls this for pages that leave its offscreen window; removing the
                // view keeps old pages from piling up in the container.
                container.removeView((View) object);
            }
        });
        binding.submitButton.setOnClickListener(new ClickDispatcher(this, 5));
    }
}
