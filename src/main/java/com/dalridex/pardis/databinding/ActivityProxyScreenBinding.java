/*
 * Gives typed access to the views of the activity_proxy_screen layout, whose root must be a
 * ConstraintLayout. inflate builds the tree and hands the root to bind. bind looks up seven
 * required children, including a CheckBox, a RecyclerView and several layout containers. It throws
 * on the first id it cannot find, or returns an instance holding them all in final fields.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalridex.pardis.R;

/**
 * Only bind, through the private constructor, creates instances, and no field changes afterwards.
 */
public final class ActivityProxyScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The id chkAll is camel case in the layout, so the field keeps the same spelling.
     */
    @NonNull
    public final CheckBox chkAll;

    @NonNull
    public final ImageView proxyAppsBackPressed;

    @NonNull
    public final LinearLayout proxyBanner;

    /**
     * Typed as the androidx RecyclerView, so the view with id proxy_recyclerView must be one, or
     * bind throws ClassCastException.
     */
    @NonNull
    public final RecyclerView proxyRecyclerView;

    @NonNull
    public final LinearLayout proxylist;

    @NonNull
    public final TextView selected;

    @NonNull
    public final RelativeLayout toolbarr;

    private ActivityProxyScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox chkAll, @NonNull ImageView proxyAppsBackPressed,
            @NonNull LinearLayout proxyBanner, @NonNull RecyclerView proxyRecyclerView,
            @NonNull LinearLayout proxylist, @NonNull TextView selected,
            @NonNull RelativeLayout toolbarr) {
        this.rootView = rootView;
        this.chkAll = chkAll;
        this.proxyAppsBackPressed = proxyAppsBackPressed;
        this.proxyBanner = proxyBanner;
        this.proxyRecyclerView = proxyRecyclerView;
        this.proxylist = proxylist;
        this.selected = selected;
        this.toolbarr = toolbarr;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProxyScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProxyScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params for parent; when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_proxy_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProxyScreenBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is set before each lookup; e.g. with chkAll found but proxy_apps_back_pressed
            // absent, the second check breaks and the exception names that id.
            id = R.id.chkAll;
            CheckBox chkAll = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (chkAll == null) {
                break missingId;
            }

            id = R.id.proxy_apps_back_pressed;
            ImageView proxyAppsBackPressed = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (proxyAppsBackPressed == null) {
                break missingId;
            }

            id = R.id.proxy_banner;
            LinearLayout proxyBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (proxyBanner == null) {
                break missingId;
            }

            // The mixed-case id proxy_recyclerView still maps to the field proxyRecyclerView.
            id = R.id.proxy_recyclerView;
            RecyclerView proxyRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (proxyRecyclerView == null) {
                break missingId;
            }

            id = R.id.proxylist;
            LinearLayout proxylist = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (proxylist == null) {
                break missingId;
            }

            id = R.id.selected;
            TextView selected = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selected == null) {
                break missingId;
            }

            id = R.id.toolbarr;
            RelativeLayout toolbarr = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarr == null) {
                break missingId;
            }

            // The root is cast only after all seven views are found, so missing views are reported
            // before a wrong root type.
            return new ActivityProxyScreenBinding((ConstraintLayout) rootView, chkAll,
                    proxyAppsBackPressed, proxyBanner, proxyRecyclerView, proxylist, selected,
                    toolbarr);
        }
        // Turns the int id left from the failed lookup into its resource name so the message shows
        // which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
