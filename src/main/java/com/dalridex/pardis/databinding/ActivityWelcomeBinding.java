/*
 * Binds the activity_welcome layout, rooted in a LinearLayout, to eight required views, including
 * a ViewPager and three dot views. inflate builds the tree and passes its root to bind. bind
 * resolves the ids in the order arrow_icon, dot_1, dot_2, dot_3, layoutDots, submit_button,
 * submit_text, view_pager and aborts with a NullPointerException at the first one that is absent.
 * Only when all are present does the private constructor run, so the fields are never null.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dalridex.pardis.R;

public final class ActivityWelcomeBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrowIcon;

    /**
     * The three dots are plain View fields: bind applies no cast, so any widget class under dot_1,
     * dot_2 and dot_3 is accepted.
     */
    @NonNull
    public final View dot1;

    @NonNull
    public final View dot2;

    @NonNull
    public final View dot3;

    @NonNull
    public final LinearLayout layoutDots;

    @NonNull
    public final RelativeLayout submitButton;

    @NonNull
    public final TextView submitText;

    /**
     * This is the androidx ViewPager; bind's cast requires the layout to use this class or a
     * subclass under view_pager.
     */
    @NonNull
    public final ViewPager viewPager;

    private ActivityWelcomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIcon,
            @NonNull View dot1, @NonNull View dot2, @NonNull View dot3,
            @NonNull LinearLayout layoutDots, @NonNull RelativeLayout submitButton,
            @NonNull TextView submitText, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.layoutDots = layoutDots;
        this.submitButton = submitButton;
        this.submitText = submitText;
        this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns the new LinearLayout root that bind casts,
        // rather than the parent; attachToParent true with a null parent fails on the next step.
        final View view = inflater.inflate(R.layout.activity_welcome, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityWelcomeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.arrow_icon;
            ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.dot_1;
            // No cast here, so this lookup can only fail by returning null, not by
            // ClassCastException.
            View dot1 = ViewBindings.findChildViewById(rootView, id);
            if (dot1 == null) {
                break missingId;
            }

            id = R.id.dot_2;
            View dot2 = ViewBindings.findChildViewById(rootView, id);
            if (dot2 == null) {
                break missingId;
            }

            id = R.id.dot_3;
            View dot3 = ViewBindings.findChildViewById(rootView, id);
            if (dot3 == null) {
                break missingId;
            }

            id = R.id.layoutDots;
            LinearLayout layoutDots = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutDots == null) {
                break missingId;
            }

            id = R.id.submit_button;
            RelativeLayout submitButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.submit_text;
            TextView submitText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (submitText == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast only after every lookup; a root that is not a LinearLayout throws
            // ClassCastException instead of the missing-view error.
            return new ActivityWelcomeBinding((LinearLayout) rootView, arrowIcon, dot1, dot2, dot3,
                layoutDots, submitButton, submitText, viewPager);
        }
        // For example, a tree holding everything but submit_text yields a message ending in
        // id/submit_text, because that is where the scan stopped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
