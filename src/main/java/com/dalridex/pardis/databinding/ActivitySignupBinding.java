/*
 * Connects the activity_signup layout, rooted in a ScrollView, to named fields for its sixteen
 * required child views: four EditText inputs, two ImageViews and ten TextViews. inflate turns the
 * layout into a view tree and calls bind, and bind can also wrap a tree built elsewhere. bind
 * resolves the ids in alphabetical order of their names and stops at the first one that is absent.
 * It builds the instance only when all sixteen are present.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalridex.pardis.R;

public final class ActivitySignupBinding {
    /**
     * Typed as ScrollView because bind casts the root to it; getRoot returns this reference.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView appleLogin;

    @NonNull
    public final ImageView blur;

    /**
     * The four EditText fields are the only ones typed for text input; bind's casts require those
     * ids to hold EditText views or subclasses.
     */
    @NonNull
    public final EditText emailField;

    @NonNull
    public final TextView emailTitle;

    @NonNull
    public final EditText firstNameField;

    @NonNull
    public final TextView firstNameTitle;

    @NonNull
    public final TextView googleLogin;

    @NonNull
    public final ImageView image;

    @NonNull
    public final EditText lastNameField;

    @NonNull
    public final TextView lastNameTitle;

    @NonNull
    public final TextView login;

    @NonNull
    public final TextView noAccount;

    @NonNull
    public final EditText passwordField;

    @NonNull
    public final TextView passwordTitle;

    @NonNull
    public final TextView submitButton;

    @NonNull
    public final TextView welcomeText;

    /**
     * Stores the references as bind hands them over and does no checks of its own, so the NonNull
     * guarantee rests entirely on bind's null tests.
     */
    private ActivitySignupBinding(@NonNull ScrollView rootView, @NonNull TextView appleLogin,
            @NonNull ImageView blur, @NonNull EditText emailField, @NonNull TextView emailTitle,
            @NonNull EditText firstNameField, @NonNull TextView firstNameTitle,
            @NonNull TextView googleLogin, @NonNull ImageView image,
            @NonNull EditText lastNameField, @NonNull TextView lastNameTitle,
            @NonNull TextView login, @NonNull TextView noAccount, @NonNull EditText passwordField,
            @NonNull TextView passwordTitle, @NonNull TextView submitButton,
            @NonNull TextView welcomeText) {
        this.rootView = rootView;
        this.appleLogin = appleLogin;
        this.blur = blur;
        this.emailField = emailField;
        this.emailTitle = emailTitle;
        this.firstNameField = firstNameField;
        this.firstNameTitle = firstNameTitle;
        this.googleLogin = googleLogin;
        this.image = image;
        this.lastNameField = lastNameField;
        this.lastNameTitle = lastNameTitle;
        this.login = login;
        this.noAccount = noAccount;
        this.passwordField = passwordField;
        this.passwordTitle = passwordTitle;
        this.submitButton = submitButton;
        this.welcomeText = welcomeText;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with a null parent and no attach, leaving the new
        // root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false so the inflater returns the inflated ScrollView, not the
        // parent, which keeps bind's root cast valid; parent still lets the inflater build
        // matching layout parameters.
        final View view = inflater.inflate(R.layout.activity_signup, parent, false);
        // Adding after inflation gives the same tree as inflating with attach true; with a null
        // parent this branch throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivitySignupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Order matters only for reporting: with first_name_field and password_field both
            // missing, bind stops at first_name_field and reports it.
            id = R.id.apple_login;
            // findChildViewById only searches descendants of rootView, and a view of the wrong
            // class here throws ClassCastException before the null test.
            TextView appleLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (appleLogin == null) {
                break missingId;
            }

            id = R.id.blur;
            ImageView blur = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (blur == null) {
                break missingId;
            }

            id = R.id.email_field;
            EditText emailField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (emailField == null) {
                break missingId;
            }

            id = R.id.email_title;
            TextView emailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emailTitle == null) {
                break missingId;
            }

            id = R.id.first_name_field;
            EditText firstNameField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (firstNameField == null) {
                break missingId;
            }

            id = R.id.first_name_title;
            TextView firstNameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstNameTitle == null) {
                break missingId;
            }

            id = R.id.google_login;
            TextView googleLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (googleLogin == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.last_name_field;
            EditText lastNameField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (lastNameField == null) {
                break missingId;
            }

            id = R.id.last_name_title;
            TextView lastNameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lastNameTitle == null) {
                break missingId;
            }

            id = R.id.login;
            TextView login = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            id = R.id.no_account;
            TextView noAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noAccount == null) {
                break missingId;
            }

            id = R.id.password_field;
            EditText passwordField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (passwordField == null) {
                break missingId;
            }

            id = R.id.password_title;
            TextView passwordTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (passwordTitle == null) {
                break missingId;
            }

            id = R.id.submit_button;
            TextView submitButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.welcome_text;
            TextView welcomeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (welcomeText == null) {
                break missingId;
            }

            // The root cast comes last, after all sixteen lookups, so a root that is not a
            // ScrollView surfaces as a ClassCastException only when every child exists.
            return new ActivitySignupBinding((ScrollView) rootView, appleLogin, blur, emailField,
                emailTitle, firstNameField, firstNameTitle, googleLogin, image, lastNameField,
                lastNameTitle, login, noAccount, passwordField, passwordTitle, submitButton,
                welcomeText);
        }
        // Runs only on the break path; getResourceName turns the int id into a readable name such
        // as com.dalridex.pardis:id/login for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException rather than returning null, so callers of bind and
        // inflate either get a full binding or no binding at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
