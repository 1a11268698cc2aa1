/*
 * Binds the account-verification screen's layout to typed fields. inflate makes the view tree, and
 * bind looks up its nine required children by ID in a fixed order and returns a new instance only
 * when all nine exist. The first child it cannot find ends the search, and its ID is turned into a
 * resource name for the NullPointerException message.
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

public final class ActivityAccountVerificationBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout adView;

  public final TextView changeEmail;

  public final ImageView image;

  public final TextView infoEmailText;

  public final TextView infoText;

  public final TextView infoTextSecond;

  public final TextView resendLink;

  public final TextView timer;

  public final TextView welcomeText;

  private ActivityAccountVerificationBinding(ConstraintLayout rootView, LinearLayout adView,
      TextView changeEmail, ImageView image, TextView infoEmailText, TextView infoText,
      TextView infoTextSecond, TextView resendLink, TextView timer, TextView welcomeText) {
    this.rootView = rootView;
    this.adView = adView;
    this.changeEmail = changeEmail;
    this.image = image;
    this.infoEmailText = infoEmailText;
    this.infoText = infoText;
    this.infoTextSecond = infoTextSecond;
    this.resendLink = resendLink;
    this.timer = timer;
    this.welcomeText = welcomeText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root is neither attached nor given parent-based layout
   * params.
   */
  public static ActivityAccountVerificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAccountVerificationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root;
    // the addView below attaches it instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind an already inflated tree; the root must be a ConstraintLayout or the final cast
   * throws.
   */
  public static ActivityAccountVerificationBinding bind(View rootView) {
    // A missing child view leaves the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.adView;
      LinearLayout adView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.change_email;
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

      // Expected as a TextView, like most children here; a view of another type with this ID makes
      // the cast throw ClassCastException.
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

      // Reached only after all nine checks pass, so no field of the new binding is null.
      return new ActivityAccountVerificationBinding((ConstraintLayout) rootView, adView, changeEmail,
          image, infoEmailText, infoText, infoTextSecond, resendLink, timer, welcomeText);
    }
    // With every view present except welcome_text, id holds that last ID and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
