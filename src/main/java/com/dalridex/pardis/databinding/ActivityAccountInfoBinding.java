/*
 * Binds the account-info screen's layout to typed fields. inflate creates the view tree and passes
 * its root to bind, which looks up each of the eighteen required children by ID in a fixed order
 * and builds the instance only when all are found. The first missing ID stops the search and goes
 * into a NullPointerException message. Four children, account, accountId, logout and restore, are
 * kept as plain View, so the layout may use any view type for them, while the rest must match
 * their cast type.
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

public final class ActivityAccountInfoBinding {
  private final ConstraintLayout rootView;

  /**
   * Held as plain View, so no cast is made and any view type with this ID binds.
   */
  public final View account;

  public final View accountId;

  public final LinearLayout adView;

  public final ImageView arrowLeft;

  public final TextView days;

  public final TextView daysTest;

  /**
   * Named id, the same as the local int in bind, which is why bind calls its lookup result id_.
   */
  public final TextView id;

  public final TextView idText;

  public final ImageView image;

  public final ImageView infoBack;

  public final View logout;

  public final ImageView logoutIcon;

  public final TextView logoutText;

  public final ImageView profileIcon;

  public final View restore;

  public final ImageView restoreIcon;

  public final TextView restoreText;

  public final TextView version;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ActivityAccountInfoBinding(ConstraintLayout rootView, View account, View accountId,
      LinearLayout adView, ImageView arrowLeft, TextView days, TextView daysTest, TextView id,
      TextView idText, ImageView image, ImageView infoBack, View logout, ImageView logoutIcon,
      TextView logoutText, ImageView profileIcon, View restore, ImageView restoreIcon,
      TextView restoreText, TextView version) {
    this.rootView = rootView;
    this.account = account;
    this.accountId = accountId;
    this.adView = adView;
    this.arrowLeft = arrowLeft;
    this.days = days;
    this.daysTest = daysTest;
    this.id = id;
    this.idText = idText;
    this.image = image;
    this.infoBack = infoBack;
    this.logout = logout;
    this.logoutIcon = logoutIcon;
    this.logoutText = logoutText;
    this.profileIcon = profileIcon;
    this.restore = restore;
    this.restoreIcon = restoreIcon;
    this.restoreText = restoreText;
    this.version = version;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, a case the other overload handles without touching
   * the parent.
   */
  public static ActivityAccountInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAccountInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the root itself is returned and bound; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root that contains the eighteen children, not only one made by inflate, and casts
   * it to ConstraintLayout at the end.
   */
  public static ActivityAccountInfoBinding bind(View rootView) {
    // A missing child view leaves the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.account;
      View account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.account_id;
      View accountId = ViewBindings.findChildViewById(rootView, id);
      if (accountId == null) {
        break missingId;
      }

      id = R.id.adView;
      LinearLayout adView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.arrow_left;
      ImageView arrowLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.days;
      TextView days = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.days_test;
      TextView daysTest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (daysTest == null) {
        break missingId;
      }

      // Reuses the int id for the ID of the view named id; the found view goes into id_ because
      // the name id is already taken.
      id = R.id.id;
      TextView id_ = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.id_text;
      TextView idText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info_back;
      ImageView infoBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoBack == null) {
        break missingId;
      }

      id = R.id.logout;
      View logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.logout_icon;
      ImageView logoutIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoutIcon == null) {
        break missingId;
      }

      id = R.id.logout_text;
      TextView logoutText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.profile_icon;
      ImageView profileIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.restore;
      View restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      id = R.id.restore_icon;
      ImageView restoreIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (restoreIcon == null) {
        break missingId;
      }

      id = R.id.restore_text;
      TextView restoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (restoreText == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two of the same type would
      // still compile and bind the wrong views.
      return new ActivityAccountInfoBinding((ConstraintLayout) rootView, account, accountId,
          adView, arrowLeft, days, daysTest, id_, idText, image, infoBack, logout, logoutIcon,
          logoutText, profileIcon, restore, restoreIcon, restoreText, version);
    }
    // If account and accountId are found but adView is not, id holds adView's ID and the message
    // names adView; later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
