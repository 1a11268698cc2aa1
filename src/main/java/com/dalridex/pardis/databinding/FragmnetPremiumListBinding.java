/*
 * Holds typed references to the child views of the fragmnet_premium_list layout. inflate creates
 * the view tree and passes its root to bind, which looks up each required child by ID and hands
 * them to the private constructor. Its 17 view IDs are the same names used by
 * FragmnetPremiumListBackBinding, minus that class's free, week, month, year, go_premium, lifetime
 * and link views. Every public field of a built instance is non-null, and nothing changes after
 * construction.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalridex.pardis.R;

public final class FragmnetPremiumListBinding {
    /**
     * Private root, cast to ConstraintLayout by bind and returned unchanged by getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Each public field maps to the resource ID with the same name in snake case, and bind
     * guarantees it is non-null.
     */
    public final RelativeLayout allServers;

    public final TextView fastHeading;

    public final ImageView fastIconNew;

    public final LinearLayout firstLayer;

    public final ImageView noAdsIcon;

    public final TextView noads;

    public final LinearLayout options;

    public final LinearLayout proFeatures;

    public final RelativeLayout removeAds;

    public final ImageView removeAdsIcon;

    public final TextView removeAdsText;

    public final LinearLayout secondLayer;

    public final RelativeLayout secure;

    public final TextView secureHeading;

    public final ImageView secureIcon;

    public final RelativeLayout textVal;

    public final RelativeLayout textValSecond;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private FragmnetPremiumListBinding(ConstraintLayout rootView, RelativeLayout allServers, TextView fastHeading,
            ImageView fastIconNew, LinearLayout firstLayer, ImageView noAdsIcon, TextView noads,
            LinearLayout options, LinearLayout proFeatures, RelativeLayout removeAds, ImageView removeAdsIcon,
            TextView removeAdsText, LinearLayout secondLayer, RelativeLayout secure, TextView secureHeading,
            ImageView secureIcon, RelativeLayout textVal, RelativeLayout textValSecond) {
        this.rootView = rootView;
        this.allServers = allServers;
        this.fastHeading = fastHeading;
        this.fastIconNew = fastIconNew;
        this.firstLayer = firstLayer;
        this.noAdsIcon = noAdsIcon;
        this.noads = noads;
        this.options = options;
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

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmnetPremiumListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. Otherwise addView throws a
     * NullPointerException.
     */
    public static FragmnetPremiumListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflated without attaching, so the layout's own root is returned and can be
        // passed to bind. If attachToParent is set, the root joins parent before bind runs, so it
        // stays attached even if bind throws.
        View root = inflater.inflate(R.layout.fragmnet_premium_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root's cast to ConstraintLayout happens only after all 17 lookups succeed, so a root of
     * another type gives a ClassCastException, not the missing-view message.
     */
    public static FragmnetPremiumListBinding bind(View rootView) {
        // Looks up every required child view; the first one missing is reported by its resource name.
        int id;
        // id keeps the ID of the current lookup, so after a break it names the view that was
        // absent. For example, if options is missing, the message names options even when later
        // views are missing too.
        missingId: {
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
            LinearLayout firstLayer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstLayer == null) {
                break missingId;
            }

            // Lookups run in ASCII order of the ID names, so no_ads_icon is checked before noads.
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

            // Last lookup; past it, every required child has been found with a matching type.
            id = R.id.text_val_second;
            RelativeLayout textValSecond = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (textValSecond == null) {
                break missingId;
            }

            return new FragmnetPremiumListBinding((ConstraintLayout) rootView, allServers, fastHeading,
                    fastIconNew, firstLayer, noAdsIcon, noads, options, proFeatures, removeAds, removeAdsIcon,
                    removeAdsText, secondLayer, secure, secureHeading, secureIcon, textVal, textValSecond);
        }
        // Reached only through a break. getResourceName gives the full package:id/entry name used
        // in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
