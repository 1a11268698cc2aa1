/*
 * Holds typed references to ten child views of the change activity layout, including two EditText
 * fields. inflate inflates the layout, optionally adds it to a parent, and then passes the root to
 * bind. bind looks up the ten IDs in a fixed order and builds the object only when all of them
 * resolve. The first ID that does not resolve stops the lookups and is reported in a
 * NullPointerException.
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

public final class ActivityChangeActivityBinding {
  /**
   * Root of the bound layout; bind casts it to ConstraintLayout, so a root of any other type
   * causes a ClassCastException there.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout adView;

  public final ImageView blur;

  public final TextView emailError;

  public final EditText emailField;

  public final TextView emailTitle;

  public final ImageView image;

  public final TextView loginButton;

  public final EditText passwordField;

  public final TextView passwordTitle;

  public final TextView welcomeText;

  /**
   * Reachable only from bind, which passes ten views it has already checked against null, so none
   * of the public fields is ever null.
   */
  private ActivityChangeActivityBinding(ConstraintLayout rootView,
      LinearLayout adView, ImageView blur, TextView emailError,
      EditText emailField, TextView emailTitle, ImageView image,
      TextView loginButton, EditText passwordField,
      TextView passwordTitle, TextView welcomeText) {
    this.rootView = rootView;
    this.adView = adView;
    this.blur = blur;
    this.emailError = emailError;
    this.emailField = emailField;
    this.emailTitle = emailTitle;
    this.image = image;
    this.loginButton = loginButton;
    this.passwordField = passwordField;
    this.passwordTitle = passwordTitle;
    this.welcomeText = welcomeText;
  }

  public View getRoot() {
    return getRootView();
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static ActivityChangeActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChangeActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, which makes it return the inflated root instead
    // of the parent. That root is what bind must receive, so attaching is done separately with
    // addView.
    View root = inflater.inflate(R.layout.activity_change_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChangeActivityBinding bind(View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID it was searching for.
    // Only when every check passes does the return inside the block run.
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

      // The casts must match the view types in the layout. If the view with ID email_field is not
      // an EditText, this line throws ClassCastException rather than taking the missing-view path.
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

      id = R.id.login_button;
      TextView loginButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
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

      id = R.id.welcome_text;
      TextView welcomeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // Passes the views in the same order as the constructor parameters. Arguments of the same
      // type, such as the TextViews, would compile even if they were swapped.
      return new ActivityChangeActivityBinding((ConstraintLayout) rootView, adView, blur,
          emailError, emailField, emailTitle, image, loginButton, passwordField, passwordTitle,
          welcomeText);
    }
    // Reached only through a break. For example, if adView, blur and email_error resolve but
    // email_field does not, the message names email_field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
