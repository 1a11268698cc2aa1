/*
 * Holds typed references to eight child views of the forget password layout, under a
 * ConstraintLayout root. inflate inflates the layout, optionally attaches it to a parent, and
 * passes the root to bind. bind searches for each ID in turn and constructs the object only if all
 * eight exist. Otherwise it stops at the first absent ID and throws a NullPointerException that
 * includes that ID's resource name.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalridex.pardis.R;

public final class ActivityForgetPasswordBinding {
  /**
   * Root view stored by bind and returned by both getRoot and getRootView. getRoot returns it as a
   * plain View.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout adView;

  public final ImageView blur;

  public final TextView emailError;

  public final EditText emailField;

  public final TextView emailTitle;

  public final ImageView image;

  public final TextView submitButton;

  public final TextView welcomeText;

  /**
   * Private, so instances come only from bind, after every view passed here has been checked to be
   * non-null.
   */
  private ActivityForgetPasswordBinding(ConstraintLayout rootView,
      LinearLayout adView, ImageView blur, TextView emailError,
      EditText emailField, TextView emailTitle, ImageView image,
      TextView submitButton, TextView welcomeText) {
    this.rootView = rootView;
    this.adView = adView;
    this.blur = blur;
    this.emailError = emailError;
    this.emailField = emailField;
    this.emailTitle = emailTitle;
    this.image = image;
    this.submitButton = submitButton;
    this.welcomeText = welcomeText;
  }

  public View getRoot() {
    return getRootView();
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static ActivityForgetPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityForgetPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs. Adding
    // it to the parent is a separate step, and that step requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityForgetPasswordBinding bind(View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so after a break id identifies the missing
    // view. Views checked later in the order are never looked up once one is missing.
    missingId: {
      id = R.id.adView;
      LinearLayout adView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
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

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      // Argument order must follow the constructor parameters, because several arguments share the
      // type TextView or ImageView and a swap would not be caught at compile time.
      return new ActivityForgetPasswordBinding((ConstraintLayout) rootView, adView, blur,
          emailError, emailField, emailTitle, image, submitButton, welcomeText);
    }
    // For example, if the first six views resolve but submit_button is absent, id equals
    // R.id.submit_button and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
