/*
 * Gives typed access to the views of the activity_login layout, whose root must be a ScrollView.
 * inflate builds the tree and hands the root to bind, which fetches fourteen required child views
 * by id, one after another. bind stops at the first absent id and throws, naming it. If all are
 * found, it stores them with the root in an immutable instance. The two EditText fields for email
 * and password sit beside the labels, buttons and images, all reached through public final fields.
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
import androidx.viewbinding.ViewBinding;

import com.dalridex.pardis.R;

/**
 * Only bind can create an instance, through the private constructor; every reference is final and
 * set once.
 */
public final class ActivityLoginBinding implements ViewBinding {
    /**
     * bind casts the root to ScrollView only after every child lookup has passed, so a wrong root
     * type surfaces as ClassCastException after the missing-view checks.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView appleLogin;

    @NonNull
    public final ImageView blur;

    @NonNull
    public final TextView emailError;

    /**
     * Looked up as EditText, so the view with id email_field must be an EditText or a subclass; a
     * plain TextView there makes bind throw ClassCastException.
     */
    @NonNull
    public final EditText emailField;

    @NonNull
    public final TextView emailTitle;

    @NonNull
    public final TextView forgetPassword;

    @NonNull
    public final TextView googleLogin;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView loginButton;

    @NonNull
    public final TextView noAccount;

    @NonNull
    public final EditText passwordField;

    @NonNull
    public final TextView passwordTitle;

    @NonNull
    public final TextView signUp;

    @NonNull
    public final TextView welcomeText;

    private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull TextView appleLogin,
            @NonNull ImageView blur, @NonNull TextView emailError, @NonNull EditText emailField,
            @NonNull TextView emailTitle, @NonNull TextView forgetPassword,
            @NonNull TextView googleLogin, @NonNull ImageView image, @NonNull TextView loginButton,
            @NonNull TextView noAccount, @NonNull EditText passwordField,
            @NonNull TextView passwordTitle, @NonNull TextView signUp,
            @NonNull TextView welcomeText) {
        this.rootView = rootView;
        this.appleLogin = appleLogin;
        this.blur = blur;
        this.emailError = emailError;
        this.emailField = emailField;
        this.emailTitle = emailTitle;
        this.forgetPassword = forgetPassword;
        this.googleLogin = googleLogin;
        this.image = image;
        this.loginButton = loginButton;
        this.noAccount = noAccount;
        this.passwordField = passwordField;
        this.passwordTitle = passwordTitle;
        this.signUp = signUp;
        this.welcomeText = welcomeText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is built without a container's layout params
        // and stays unattached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent with attachToRoot false lets the inflater create layout params for
        // parent without adding the view yet.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is updated before each lookup, so after a break it holds the failing id; e.g. if
            // apple_login is found but blur is not, the second check breaks and the message names
            // blur.
            id = R.id.apple_login;
            TextView appleLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (appleLogin == null) {
                break missingId;
            }

            id = R.id.blur;
            ImageView blur = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (blur == null) {
                break missingId;
            }

            id = R.id.email_error;
            TextView emailError = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emailError == null) {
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

            id = R.id.forget_password;
            TextView forgetPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (forgetPassword == null) {
                break missingId;
            }

            id = R.id.google_login;
            TextView googleLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (googleLogin == null) {
                break missingId;
            }

            // R.id.image is the same constant the other bindings use, but the search covers only
            // this root's children, so it returns this layout's image view.
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.login_button;
            TextView loginButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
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

            id = R.id.sign_up;
            TextView signUp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (signUp == null) {
                break missingId;
            }

            id = R.id.welcome_text;
            TextView welcomeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (welcomeText == null) {
                break missingId;
            }

            // Arguments are matched by position and most share the TextView type, so swapping two
            // would still compile but put views in the wrong fields.
            return new ActivityLoginBinding((ScrollView) rootView, appleLogin, blur, emailError,
                    emailField, emailTitle, forgetPassword, googleLogin, image, loginButton,
                    noAccount, passwordField, passwordTitle, signUp, welcomeText);
        }
        // getResourceName converts the int id stored at the break into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
