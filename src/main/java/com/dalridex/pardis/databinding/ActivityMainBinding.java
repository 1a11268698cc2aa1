/*
 * Gives typed access to the views of the activity_main layout, whose root must be a
 * ConstraintLayout. inflate builds the tree and calls bind. bind checks bottom_nav first, then
 * reuses the root itself as drawerMenu, then looks up five image views and a frame. It throws at
 * the first missing id; otherwise it returns an instance whose final fields hold the views.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalridex.pardis.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so whatever widget carries id bottom_nav binds here without a cast.
     */
    @NonNull
    public final View bottomNav;

    /**
     * Always the same object as rootView, assigned from the cast root in bind.
     */
    @NonNull
    public final ConstraintLayout drawerMenu;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView home;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView premium;

    @NonNull
    public final ImageView settings;

    @NonNull
    public final ImageView speedTest;

    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomNav,
            @NonNull ConstraintLayout drawerMenu, @NonNull FrameLayout frame,
            @NonNull ImageView home, @NonNull ImageView image, @NonNull ImageView premium,
            @NonNull ImageView settings, @NonNull ImageView speedTest) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.drawerMenu = drawerMenu;
        this.frame = frame;
        this.home = home;
        this.image = image;
        this.premium = premium;
        this.settings = settings;
        this.speedTest = speedTest;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent for layout params but attachToRoot false; attachment, if asked for,
        // happens through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.bottom_nav;
            View bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav == null) {
                break missingId;
            }

            // The drawer menu is the root layout itself.
            ConstraintLayout drawerMenu = (ConstraintLayout) rootView;

            // The root cast just above runs after bottom_nav is checked, so a missing bottom_nav
            // is reported first, while a non-ConstraintLayout root throws ClassCastException
            // before frame or any later view is checked.
            id = R.id.frame;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            // id changes before each lookup; e.g. if frame exists but home does not, the break
            // leaves id at R.id.home and the message names home.
            id = R.id.home;
            ImageView home = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (home == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.premium;
            ImageView premium = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (premium == null) {
                break missingId;
            }

            id = R.id.settings;
            ImageView settings = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.speed_test;
            ImageView speedTest = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (speedTest == null) {
                break missingId;
            }

            // rootView is passed twice, as the root and as drawerMenu, so both fields refer to one
            // view.
            return new ActivityMainBinding((ConstraintLayout) rootView, bottomNav, drawerMenu,
                    frame, home, image, premium, settings, speedTest);
        }
        // Builds the message from the resource name of the id held when the block was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
