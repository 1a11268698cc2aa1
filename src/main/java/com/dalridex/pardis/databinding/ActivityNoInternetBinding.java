/*
 * Gives typed access to the activity_no_internet layout, whose root must be a ScrollView. bind
 * looks up two images and two text views in order. It throws on the first one missing, or else
 * wraps all four with the root in an immutable instance. inflate builds the tree first and then
 * goes through bind.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalridex.pardis.R;

/**
 * The private constructor means instances come only from bind.
 */
public final class ActivityNoInternetBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final TextView tryAgain;

    @NonNull
    public final TextView welcomeText;

    private ActivityNoInternetBinding(@NonNull ScrollView rootView, @NonNull ImageView image,
            @NonNull ImageView image2, @NonNull TextView tryAgain, @NonNull TextView welcomeText) {
        this.rootView = rootView;
        this.image = image;
        this.image2 = image2;
        this.tryAgain = tryAgain;
        this.welcomeText = welcomeText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoInternetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; it receives the view solely when attachToParent is
        // true, and must then be non-null.
        View root = inflater.inflate(R.layout.activity_no_internet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoInternetBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each lookup sets id first; e.g. with image present but image2 absent, the second
            // check breaks and the exception names image2.
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.image2;
            ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.try_again;
            TextView tryAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tryAgain == null) {
                break missingId;
            }

            id = R.id.welcome_text;
            TextView welcomeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (welcomeText == null) {
                break missingId;
            }

            // The ScrollView cast runs only after all four views are found, so a missing view is
            // reported before a wrong root type.
            return new ActivityNoInternetBinding((ScrollView) rootView, image, image2, tryAgain,
                    welcomeText);
        }
        // The id left from the failed lookup is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
