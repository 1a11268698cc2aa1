/*
 * Holds typed references to six child views of the account verification success layout, rooted in
 * a ConstraintLayout. Callers either call inflate, which builds the layout and passes its root to
 * bind, or hand an existing root to bind directly. bind looks up every view by ID and creates the
 * object only when all six are found; otherwise it throws and names the first missing ID.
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

public final class ActivityAccountVerificationSuccessBinding {
  /**
   * The root view as bind received it, cast to ConstraintLayout; both getRoot and getRootView
   * return this same object.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout adView;

  public final TextView congratText;

  public final TextView exit;

  public final ImageView image;

  public final TextView name;

  public final TextView welcomeText;

  /**
   * Private, so bind is the only way to create an instance, and each argument has already been
   * checked to be non-null.
   */
  private ActivityAccountVerificationSuccessBinding(ConstraintLayout rootView,
      LinearLayout adView, TextView congratText, TextView exit,
      ImageView image, TextView name, TextView welcomeText) {
    this.rootView = rootView;
    this.adView = adView;
    this.congratText = congratText;
    this.exit = exit;
    this.image = image;
    this.name = name;
    this.welcomeText = welcomeText;
  }

  public View getRoot() {
    return getRootView();
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static ActivityAccountVerificationSuccessBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAccountVerificationSuccessBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so that it returns the layout's own root rather than the
    // parent; any attaching is done by the next lines. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_account_verification_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAccountVerificationSuccessBinding bind(View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id on the view that was
    // not found. For example, if adView is present but congrat_text is absent, the throw below
    // reports R.id.congrat_text.
    missingId: {
      id = R.id.adView;
      LinearLayout adView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.congrat_text;
      TextView congratText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (congratText == null) {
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

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      TextView welcomeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      return new ActivityAccountVerificationSuccessBinding((ConstraintLayout) rootView, adView,
          congratText, exit, image, name, welcomeText);
    }
    // Converts the integer ID into its package:type/entry resource name so that the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
