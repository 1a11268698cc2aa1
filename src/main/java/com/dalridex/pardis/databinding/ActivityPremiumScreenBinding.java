/*
 * Gives typed access to the views of the activity_premium_screen layout, whose root must be a
 * ConstraintLayout. inflate builds the tree and calls bind. bind fetches eighteen required
 * children by id in a fixed order: LinearLayout and RelativeLayout containers, plus the image and
 * text views inside them. At the first absent id it throws with that id's name. Otherwise it
 * passes all views to the private constructor, and the resulting instance exposes them as final
 * public fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalridex.pardis.R;

/**
 * No public constructor exists, so bind is the only place an instance is created and its fields
 * filled.
 */
public final class ActivityPremiumScreenBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout after the eighteen lookups; another root type throws
     * ClassCastException there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each container field is typed by its exact layout class, so the layout must use
     * RelativeLayout or LinearLayout for these ids, or the casts in bind throw ClassCastException.
     */
    @NonNull
    public final RelativeLayout allServers;

    @NonNull
    public final TextView fastHeading;

    @NonNull
    public final ImageView fastIconNew;

    @NonNull
    public final LinearLayout firstLayer;

    @NonNull
    public final ImageView noAdsIcon;

    /**
     * Field names follow their ids, so the id noads gives noads while no_ads_icon gives noAdsIcon;
     * the two are separate views.
     */
    @NonNull
    public final TextView noads;

    @NonNull
    public final LinearLayout options;

    @NonNull
    public final ImageView premiumBack;

    @NonNull
    public final LinearLayout proFeatures;

    @NonNull
    public final RelativeLayout removeAds;

    @NonNull
    public final ImageView removeAdsIcon;

    @NonNull
    public final TextView removeAdsText;

    @NonNull
    public final LinearLayout secondLayer;

    @NonNull
    public final RelativeLayout secure;

    @NonNull
    public final TextView secureHeading;

    @NonNull
    public final ImageView secureIcon;

    @NonNull
    public final RelativeLayout textVal;

    @NonNull
    public final RelativeLayout textValSecond;

    private ActivityPremiumScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout allServers, @NonNull TextView fastHeading,
            @NonNull ImageView fastIconNew, @NonNull LinearLayout firstLayer,
            @NonNull ImageView noAdsIcon, @NonNull TextView noads, @NonNull LinearLayout options,
            @NonNull ImageView premiumBack, @NonNull LinearLayout proFeatures,
            @NonNull RelativeLayout removeAds, @NonNull ImageView removeAdsIcon,
            @NonNull TextView removeAdsText, @NonNull LinearLayout secondLayer,
            @NonNull RelativeLayout secure, @NonNull TextView secureHeading,
            @NonNull ImageView secureIcon, @NonNull RelativeLayout textVal,
            @NonNull RelativeLayout textValSecond) {
        this.rootView = rootView;
        this.allServers = allServers;
        this.fastHeading = fastHeading;
        this.fastIconNew = fastIconNew;
        this.firstLayer = firstLayer;
        this.noAdsIcon = noAdsIcon;
        this.noads = noads;
        this.options = options;
        this.premiumBack = premiumBack;
        this.proFeatures = proFeatures;
        this.removeAds = removeAds;
        this.removeAdsIcon = removeAdsIcon;
        this.removeAdsText = removeAdsText;
        this.secondLayer = secondLayer;
        this.secure = secure;
        this.secureHeading = secureHeading;
        this.secureIcon = secureIcon;
        this.textVal = textVal;
        this.textValSecond = textValSecond;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPremiumScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no container layout params and stays detached until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPremiumScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the inflater build layout params
        // for parent while the add happens below.
        View root = inflater.inflate(R.layout.activity_premium_screen, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPremiumScreenBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is set before each lookup, so at a break it names the failed view; e.g. if the
            // first three are found but first_layer is absent, the fourth check breaks and the
            // message names first_layer.
            id = R.id.all_servers;
            RelativeLayout allServers = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (allServers == null) {
                break missingId;
            }

            id = R.id.fast_heading;
            TextView fastHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fastHeading == null) {
                break missingId;
            }

            id = R.id.fast_icon_new;
            ImageView fastIconNew = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fastIconNew == null) {
                break missingId;
            }

            id = R.id.first_layer;
            // findChildViewById searches only the root's children and returns null when no child
            // carries the id, which the check below turns into a break.
            LinearLayout firstLayer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstLayer == null) {
                break missingId;
            }

            id = R.id.no_ads_icon;
            ImageView noAdsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (noAdsIcon == null) {
                break missingId;
            }

            id = R.id.noads;
            TextView noads = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noads == null) {
                break missingId;
            }

            id = R.id.options;
            LinearLayout options = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (options == null) {
                break missingId;
            }

            id = R.id.premium_back;
            ImageView premiumBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (premiumBack == null) {
                break missingId;
            }

            id = R.id.pro_features;
            LinearLayout proFeatures = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (proFeatures == null) {
                break missingId;
            }

            id = R.id.remove_ads;
            RelativeLayout removeAds = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (removeAds == null) {
                break missingId;
            }

            id = R.id.remove_ads_icon;
            ImageView removeAdsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (removeAdsIcon == null) {
                break missingId;
            }

            id = R.id.remove_ads_text;
            TextView removeAdsText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (removeAdsText == null) {
                break missingId;
            }

            // Lookups run in alphabetical order of ids, which only decides which absent id gets
            // reported when several are missing.
            id = R.id.second_layer;
            LinearLayout secondLayer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondLayer == null) {
                break missingId;
            }

            id = R.id.secure;
            RelativeLayout secure = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (secure == null) {
                break missingId;
            }

            id = R.id.secure_heading;
            TextView secureHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secureHeading == null) {
                break missingId;
            }

            id = R.id.secure_icon;
            ImageView secureIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secureIcon == null) {
                break missingId;
            }

            id = R.id.text_val;
            RelativeLayout textVal = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (textVal == null) {
                break missingId;
            }

            id = R.id.text_val_second;
            RelativeLayout textValSecond = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (textValSecond == null) {
                break missingId;
            }

            // Eighteen positional arguments, many sharing a type, must match the constructor's
            // order; a swap between same-typed views would compile but bind the wrong views.
            return new ActivityPremiumScreenBinding((ConstraintLayout) rootView, allServers,
                    fastHeading, fastIconNew, firstLayer, noAdsIcon, noads, options, premiumBack,
                    proFeatures, removeAds, removeAdsIcon, removeAdsText, secondLayer, secure,
                    secureHeading, secureIcon, textVal, textValSecond);
        }
        // getResourceName maps the int id kept from the failed lookup to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
