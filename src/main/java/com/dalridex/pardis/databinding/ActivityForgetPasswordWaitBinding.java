/*
 * Gives typed access to the views of the activity_forget_password_wait layout. inflate builds the
 * view tree from that layout and passes its root to bind. bind looks up eight required child views
 * by id in a fixed order. It then either wraps them with the root in a new instance or throws,
 * naming the first view it could not find. Callers then read each view through a final public
 * field and the root through getRoot.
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
import androidx.viewbinding.ViewBinding;

import com.dalridex.pardis.R;

/**
 * The constructor is private, so instances come only from bind, and each field is assigned once
 * there.
 */
public final class ActivityForgetPasswordWaitBinding implements ViewBinding {
    /**
     * Kept as a ConstraintLayout because bind casts the root to that type; a root of any other
     * type makes bind throw ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView changeEmail;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView infoEmailText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView infoTextSecond;

    @NonNull
    public final TextView resendLink;

    @NonNull
    public final TextView timer;

    @NonNull
    public final TextView welcomeText;

    private ActivityForgetPasswordWaitBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView changeEmail, @NonNull ImageView image,
            @NonNull TextView infoEmailText, @NonNull TextView infoText,
            @NonNull TextView infoTextSecond, @NonNull TextView resendLink,
            @NonNull TextView timer, @NonNull TextView welcomeText) {
        this.rootView = rootView;
        this.changeEmail = changeEmail;
        this.image = image;
        this.infoEmailText = infoEmailText;
        this.infoText = infoText;
        this.infoTextSecond = infoTextSecond;
        this.resendLink = resendLink;
        this.timer = timer;
        this.welcomeText = welcomeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForgetPasswordWaitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgetPasswordWaitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size the root for parent while
        // leaving attachment to the next step; when attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_forget_password_wait, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForgetPasswordWaitBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is rewritten before every lookup, so at a break it still holds the failing id;
            // e.g. with change_email, image and info_email_text present but info_text absent, the
            // fourth check breaks and the exception names info_text.
            id = R.id.change_email;
            // findChildViewById yields null when no child of the root carries the id; a found view
            // of another type makes this cast throw ClassCastException.
            TextView changeEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (changeEmail == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.info_email_text;
            TextView infoEmailText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoEmailText == null) {
                break missingId;
            }

            id = R.id.info_text;
            TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.info_text_second;
            TextView infoTextSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoTextSecond == null) {
                break missingId;
            }

            id = R.id.resend_link;
            TextView resendLink = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (resendLink == null) {
                break missingId;
            }

            id = R.id.timer;
            TextView timer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timer == null) {
                break missingId;
            }

            id = R.id.welcome_text;
            TextView welcomeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (welcomeText == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed, so the root cast here comes after them
            // and a missing view is reported before a wrong root type.
            return new ActivityForgetPasswordWaitBinding((ConstraintLayout) rootView, changeEmail,
                    image, infoEmailText, infoText, infoTextSecond, resendLink, timer,
                    welcomeText);
        }
        // getResourceName turns the numeric id into its full resource name, which makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
