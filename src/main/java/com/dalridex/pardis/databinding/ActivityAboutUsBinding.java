/*
 * Binds the about-us screen's layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which finds each required child by ID in declaration order and stores all of them
 * in a new instance. A binding exists only when every child view is present; otherwise bind throws
 * a NullPointerException naming the first ID it could not find. The fields are final and set once
 * in the constructor, so an instance keeps the views of the one tree it was bound from.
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

public final class ActivityAboutUsBinding {
  /**
   * Root of the bound tree; getRoot is the only way to reach it.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout adView;

  public final ImageView backBtnPrivacypolci;

  public final ImageView facebook;

  public final ImageView instagram;

  public final TextView policyText;

  public final ImageView privacyIcon;

  public final TextView privacyText;

  public final ImageView telegram;

  public final ImageView twitter;

  private ActivityAboutUsBinding(ConstraintLayout rootView, LinearLayout adView,
      ImageView backBtnPrivacypolci, ImageView facebook, ImageView instagram, TextView policyText,
      ImageView privacyIcon, TextView privacyText, ImageView telegram, ImageView twitter) {
    this.rootView = rootView;
    this.adView = adView;
    this.backBtnPrivacypolci = backBtnPrivacypolci;
    this.facebook = facebook;
    this.instagram = instagram;
    this.policyText = policyText;
    this.privacyIcon = privacyIcon;
    this.privacyText = privacyText;
    this.telegram = telegram;
    this.twitter = twitter;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a parent.
   */
  public static ActivityAboutUsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAboutUsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below rather than the inflater, so bind receives the layout
    // root itself; a true attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAboutUsBinding bind(View rootView) {
    // A missing child view leaves the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.adView;
      LinearLayout adView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.back_btn_privacypolci;
      ImageView backBtnPrivacypolci = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backBtnPrivacypolci == null) {
        break missingId;
      }

      id = R.id.facebook;
      ImageView facebook = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.instagram;
      ImageView instagram = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.policy_text;
      TextView policyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.privacy_icon;
      ImageView privacyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (privacyIcon == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      TextView privacyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.telegram;
      ImageView telegram = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (telegram == null) {
        break missingId;
      }

      id = R.id.twitter;
      ImageView twitter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, just as each
      // cast above does when a view with that ID has another type.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, adView, backBtnPrivacypolci,
          facebook, instagram, policyText, privacyIcon, privacyText, telegram, twitter);
    }
    // If only the twitter view is missing, id still holds its ID here and the message ends with a
    // name such as package:id/twitter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
