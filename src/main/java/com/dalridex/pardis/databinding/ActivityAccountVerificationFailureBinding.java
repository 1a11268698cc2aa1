/*
 * Binds the verification-failure screen's layout to typed fields. inflate creates the view tree,
 * and bind resolves its seven required children by ID in the order the fields are declared. Every
 * lookup must succeed before the constructor runs; the first failure instead leads to a
 * NullPointerException naming that ID.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalridex.pardis.R;

public final class ActivityAccountVerificationFailureBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout adView;

  public final ImageView blur;

  public final TextView changeEmail;

  public final TextView exit;

  public final ImageView image;

  public final TextView resendLink;

  public final TextView welcomeText;

  private ActivityAccountVerificationFailureBinding(ConstraintLayout rootView,
      LinearLayout adView, ImageView blur, TextView changeEmail, TextView exit, ImageView image,
      TextView resendLink, TextView welcomeText) {
    this.rootView = rootView;
    this.adView = adView;
    this.blur = blur;
    this.changeEmail = changeEmail;
    this.exit = exit;
    this.image = image;
    this.resendLink = resendLink;
    this.welcomeText = welcomeText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout is inflated detached.
   */
  public static ActivityAccountVerificationFailureBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAccountVerificationFailureBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs;
    // attaching then goes through addView, which throws when attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.activity_account_verification_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAccountVerificationFailureBinding bind(View rootView) {
    // A missing child view leaves the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.adView;
      LinearLayout adView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The blur child must be an ImageView; another view type with this ID makes the cast throw
      // ClassCastException.
      id = R.id.blur;
      ImageView blur = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.change_email;
      TextView changeEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeEmail == null) {
        break missingId;
      }

      id = R.id.exit;
      TextView exit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.resend_link;
      TextView resendLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resendLink == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      TextView welcomeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, the type getRoot returns.
      return new ActivityAccountVerificationFailureBinding((ConstraintLayout) rootView, adView,
          blur, changeEmail, exit, image, resendLink, welcomeText);
    }
    // If adView and blur are found but change_email is missing, id holds change_email's ID here,
    // so the error names that view and not a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
