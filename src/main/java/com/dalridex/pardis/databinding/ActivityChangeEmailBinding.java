/*
 * Holds typed references to seven child views of the change email layout, under a ConstraintLayout
 * root. inflate inflates the layout and then calls bind on the result. bind can also be called
 * alone on a root that has already been inflated. bind resolves each ID in order and either
 * returns a complete object or throws a NullPointerException that names the first ID it could not
 * find.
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

public final class ActivityChangeEmailBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout adView;

  public final ImageView blur;

  public final EditText emailField;

  public final TextView emailTitle;

  public final ImageView image;

  public final TextView submitButton;

  public final TextView welcomeText;

  /**
   * Private constructor that stores the views found by bind. Every field is final and is set
   * exactly once here.
   */
  private ActivityChangeEmailBinding(ConstraintLayout rootView,
      LinearLayout adView, ImageView blur, EditText emailField,
      TextView emailTitle, ImageView image, TextView submitButton,
      TextView welcomeText) {
    this.rootView = rootView;
    this.adView = adView;
    this.blur = blur;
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

  public static ActivityChangeEmailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChangeEmailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned View is the layout root; attaching to the
    // parent, when requested, happens below. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChangeEmailBinding bind(View rootView) {
    int id;
    // The id variable is set before each lookup and is read after the block, so it always
    // identifies the lookup that failed. The order of the lookups decides which ID is reported
    // when several are missing.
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

      // The cast to ConstraintLayout assumes that the layout's root element has that type. Any
      // other root type causes a ClassCastException here.
      return new ActivityChangeEmailBinding((ConstraintLayout) rootView, adView, blur, emailField,
          emailTitle, image, submitButton, welcomeText);
    }
    // getResourceName gives the full resource name of the failed ID, for example one ending in
    // id/submit_button, which is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
