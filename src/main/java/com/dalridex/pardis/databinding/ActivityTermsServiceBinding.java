/*
 * Gives typed access to the four required children of the activity_terms_service layout: a
 * LinearLayout, an ImageView, a TextView and an androidx Toolbar. Both inflate overloads funnel
 * into bind. bind looks the ids up in order and either returns a complete binding or throws a
 * NullPointerException naming the first absent id.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalridex.pardis.R;

public final class ActivityTermsServiceBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout adView;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final TextView termsServicesPolicy;

    /**
     * This is the androidx appcompat Toolbar class, not the platform one; bind's cast requires the
     * view under toolbar to be that class or a subclass.
     */
    @NonNull
    public final Toolbar toolbar;

    private ActivityTermsServiceBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout adView, @NonNull ImageView backBtn,
            @NonNull TextView termsServicesPolicy, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.adView = adView;
        this.backBtn = backBtn;
        this.termsServicesPolicy = termsServicesPolicy;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTermsServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller receives a detached root to place
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTermsServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so view is the inflated ConstraintLayout, not the parent, whichever
        // way attachToParent is set.
        final View view = inflater.inflate(R.layout.activity_terms_service, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityTermsServiceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.adView;
            LinearLayout adView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.back_btn;
            ImageView backBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.terms_services_policy;
            TextView termsServicesPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (termsServicesPolicy == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast runs after all four lookups succeed; a root of another type throws
            // ClassCastException here.
            return new ActivityTermsServiceBinding((ConstraintLayout) rootView, adView, backBtn,
                termsServicesPolicy, toolbar);
        }
        // getResourceName maps the failing id to its name, for example
        // com.dalridex.pardis:id/back_btn when no back_btn view exists.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
