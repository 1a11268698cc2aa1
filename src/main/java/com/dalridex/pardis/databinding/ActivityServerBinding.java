/*
 * Holds typed references to the views of the activity_server layout so callers reach them without
 * looking each one up. The two inflate overloads build the view tree from that layout and hand it
 * to bind. bind finds each required child by id in a fixed order, fails with a
 * NullPointerException naming the first id it cannot find, and otherwise passes every view to the
 * private constructor. The instance holds no other state, and each field is set once and never
 * changes.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalridex.pardis.R;

public final class ActivityServerBinding {
    /**
     * Root of the bound tree; main refers to this same object, because bind casts the root itself
     * rather than searching for it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearLayout main;

    @NonNull
    public final ImageView serverBack;

    @NonNull
    public final ImageView serverRefresh;

    @NonNull
    public final RelativeLayout toolbarr;

    private ActivityServerBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout frameLayout,
            @NonNull LinearLayout main,
            @NonNull ImageView serverBack,
            @NonNull ImageView serverRefresh,
            @NonNull RelativeLayout toolbarr) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.main = main;
        this.serverBack = serverBack;
        this.serverRefresh = serverRefresh;
        this.toolbarr = toolbarr;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater but always with attach set to false, so the parent can shape
     * the layout parameters while the adding stays under this method's control; attachToParent
     * true with a null parent fails at addView.
     */
    @NonNull
    public static ActivityServerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(R.layout.activity_server, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityServerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.frame_layout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            // No lookup here: main is the root view cast to LinearLayout, so a root of any other
            // type throws ClassCastException before the remaining ids are checked.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.server_back;
            ImageView serverBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (serverBack == null) {
                break missingId;
            }

            id = R.id.server_refresh;
            ImageView serverRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (serverRefresh == null) {
                break missingId;
            }

            id = R.id.toolbarr;
            RelativeLayout toolbarr = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarr == null) {
                break missingId;
            }

            return new ActivityServerBinding((LinearLayout) rootView, frameLayout, main, serverBack,
                serverRefresh, toolbarr);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
