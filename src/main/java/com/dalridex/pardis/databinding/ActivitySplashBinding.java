/*
 * Wraps the activity_splash layout, a ConstraintLayout root holding an image and a version text,
 * in fields that bind fills after checking each required id, while inflate builds the tree and
 * defers to bind.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalridex.pardis.R;

public final class ActivitySplashBinding {
    /**
     * rootView and main refer to the same ConstraintLayout object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView txtVersion;

    private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
            @NonNull ConstraintLayout main, @NonNull TextView txtVersion) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.main = main;
        this.txtVersion = txtVersion;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so the inflated root is the return value and bind's root cast holds;
        // attachToParent true needs a non-null parent.
        final View view = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // main is the root itself, not a search result: findChildViewById looks only below the
            // root, so the root is cast directly, throwing ClassCastException if it is not a
            // ConstraintLayout.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.txt_version;
            TextView txtVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtVersion == null) {
                break missingId;
            }

            return new ActivitySplashBinding((ConstraintLayout) rootView, imageView, main, txtVersion);
        }
        // Reached only by a break; with both imageView and txt_version missing, the message names
        // imageView because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
