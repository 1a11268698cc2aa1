/*
 * Binds the activity_share layout, whose root is a ConstraintLayout, to one final field per
 * required child view. Callers use inflate to build the tree from the layout, or bind to wrap a
 * tree that already exists, and both end in bind. bind checks seventeen ids one after another and
 * only then creates the instance through the private constructor. A missing id stops the scan at
 * once and becomes a NullPointerException carrying that id's resource name, so a returned binding
 * never holds a null field.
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

import com.dalridex.pardis.R;

public final class ActivityShareBinding {
    /**
     * The view that was inflated or passed to bind, exposed only through getRoot with its
     * ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout adView;

    @NonNull
    public final RelativeLayout facebook;

    @NonNull
    public final TextView feedText;

    @NonNull
    public final RelativeLayout feedbackOption;

    @NonNull
    public final RelativeLayout firstrow;

    @NonNull
    public final RelativeLayout icon1;

    @NonNull
    public final RelativeLayout icon2;

    @NonNull
    public final RelativeLayout icon3;

    @NonNull
    public final RelativeLayout insta;

    @NonNull
    public final RelativeLayout secondrow;

    @NonNull
    public final ImageView shareBack;

    @NonNull
    public final RelativeLayout slack;

    @NonNull
    public final RelativeLayout telegram;

    /**
     * bind casts the view under this id to ImageView, so any other widget type there makes bind
     * throw ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final ImageView textViewdescription;

    @NonNull
    public final ConstraintLayout toolbarr;

    @NonNull
    public final RelativeLayout twitter;

    @NonNull
    public final RelativeLayout whatsapp;

    /**
     * Only bind calls this, and only after every lookup has succeeded, which is what makes the
     * NonNull marks on the fields hold.
     */
    private ActivityShareBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adView,
            @NonNull RelativeLayout facebook, @NonNull TextView feedText,
            @NonNull RelativeLayout feedbackOption, @NonNull RelativeLayout firstrow,
            @NonNull RelativeLayout icon1, @NonNull RelativeLayout icon2,
            @NonNull RelativeLayout icon3, @NonNull RelativeLayout insta,
            @NonNull RelativeLayout secondrow, @NonNull ImageView shareBack,
            @NonNull RelativeLayout slack, @NonNull RelativeLayout telegram,
            @NonNull ImageView textViewdescription, @NonNull ConstraintLayout toolbarr,
            @NonNull RelativeLayout twitter, @NonNull RelativeLayout whatsapp) {
        this.rootView = rootView;
        this.adView = adView;
        this.facebook = facebook;
        this.feedText = feedText;
        this.feedbackOption = feedbackOption;
        this.firstrow = firstrow;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.insta = insta;
        this.secondrow = secondrow;
        this.shareBack = shareBack;
        this.slack = slack;
        this.telegram = telegram;
        this.textViewdescription = textViewdescription;
        this.toolbarr = toolbarr;
        this.twitter = twitter;
        this.whatsapp = whatsapp;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the returned root is detached and the caller must place it.
     */
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only to supply layout parameters; attaching is left to
        // the next step so that view is the inflated root in both cases, which bind's root cast
        // needs, since an inflater told to attach returns the parent instead.
        final View view = inflater.inflate(R.layout.activity_share, parent, false);
        // A null parent together with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityShareBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Ids are checked in declaration order and only the first missing one is reported; for
            // example, with feed_text and slack both absent and the rest present, the scan stops
            // at feed_text and slack is never looked up.
            id = R.id.adView;
            // findChildViewById searches only below rootView, so a view carrying this id must be a
            // descendant, not the root itself.
            LinearLayout adView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.facebook;
            RelativeLayout facebook = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (facebook == null) {
                break missingId;
            }

            id = R.id.feed_text;
            TextView feedText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (feedText == null) {
                break missingId;
            }

            id = R.id.feedback_option;
            RelativeLayout feedbackOption = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (feedbackOption == null) {
                break missingId;
            }

            id = R.id.firstrow;
            RelativeLayout firstrow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstrow == null) {
                break missingId;
            }

            id = R.id.icon1;
            RelativeLayout icon1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = R.id.icon2;
            RelativeLayout icon2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }

            id = R.id.icon3;
            RelativeLayout icon3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (icon3 == null) {
                break missingId;
            }

            id = R.id.insta;
            RelativeLayout insta = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (insta == null) {
                break missingId;
            }

            id = R.id.secondrow;
            RelativeLayout secondrow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondrow == null) {
                break missingId;
            }

            id = R.id.share_back;
            ImageView shareBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareBack == null) {
                break missingId;
            }

            id = R.id.slack;
            RelativeLayout slack = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (slack == null) {
                break missingId;
            }

            id = R.id.telegram;
            RelativeLayout telegram = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (telegram == null) {
                break missingId;
            }

            id = R.id.textViewdescription;
            ImageView textViewdescription = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (textViewdescription == null) {
                break missingId;
            }

            id = R.id.toolbarr;
            ConstraintLayout toolbarr = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarr == null) {
                break missingId;
            }

            id = R.id.twitter;
            RelativeLayout twitter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (twitter == null) {
                break missingId;
            }

            id = R.id.whatsapp;
            RelativeLayout whatsapp = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (whatsapp == null) {
                break missingId;
            }

            // The root cast happens only after every child is found, so a root that is not a
            // ConstraintLayout throws ClassCastException instead of the missing-view error.
            return new ActivityShareBinding((ConstraintLayout) rootView, adView, facebook, feedText,
                feedbackOption, firstrow, icon1, icon2, icon3, insta, secondrow, shareBack, slack,
                telegram, textViewdescription, toolbarr, twitter, whatsapp);
        }
        // Converts the numeric id into its resource name, such as
        // com.dalridex.pardis:id/feed_text, so the message points to the layout entry rather than
        // a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
