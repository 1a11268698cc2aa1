/*
 * Wraps the settings_fragment layout in a holder of typed references to its root ScrollView and
 * twenty-two child views. inflate inflates the layout and passes the root to bind; bind can also
 * be called on an existing tree. bind looks up each child in a fixed order and throws on the first
 * ID it cannot find, so every field is non-null once an instance exists.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dalridex.pardis.R;

public final class SettingsFragmentBinding {
  /**
   * Exposed only through getRoot; typed ScrollView because bind casts the root to that class.
   */
  private final ScrollView rootView;

  /**
   * Typed as plain View, so bind does no cast for it and a view of any class with this ID is
   * accepted.
   */
  public final View aboutUs;

  public final ImageView aboutUsIcon;

  /**
   * Plain View as well: any view class carrying this ID satisfies bind.
   */
  public final View account;

  public final ImageView appIcon;

  public final TextView appName;

  public final ImageView arrowLeft;

  public final ImageView arrowLeft1;

  public final ImageView arrowLeft2;

  public final ImageView arrowLeft3;

  public final ImageView arrowLeft4;

  public final ImageView arrowLeft7;

  /**
   * Plain View, unlike darkModeSwitch next to it, which must really be a SwitchCompat.
   */
  public final View darkMode;

  public final SwitchCompat darkModeSwitch;

  /**
   * Plain View, so no ClassCastException can come from this lookup.
   */
  public final View privacyPolicy;

  public final ImageView privacyPolicyIcon;

  public final ImageView profileIcon;

  /**
   * Plain View; bind checks only that the ID exists.
   */
  public final View rateUs;

  public final ImageView rateUsIcon;

  /**
   * Plain View; bind checks only that the ID exists.
   */
  public final View shareUs;

  public final ImageView shareUsIcon;

  /**
   * Plain View; the field name is used as spelled, matching the split_tunel ID in bind.
   */
  public final View splitTunel;

  public final ImageView tunnelIcon;

  /**
   * Private so that only bind, after checking all twenty-two lookups, can build an instance.
   */
  private SettingsFragmentBinding(ScrollView rootView, View aboutUs,
      ImageView aboutUsIcon, View account, ImageView appIcon,
      TextView appName, ImageView arrowLeft, ImageView arrowLeft1,
      ImageView arrowLeft2, ImageView arrowLeft3, ImageView arrowLeft4,
      ImageView arrowLeft7, View darkMode, SwitchCompat darkModeSwitch,
      View privacyPolicy, ImageView privacyPolicyIcon,
      ImageView profileIcon, View rateUs, ImageView rateUsIcon,
      View shareUs, ImageView shareUsIcon, View splitTunel,
      ImageView tunnelIcon) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.aboutUsIcon = aboutUsIcon;
    this.account = account;
    this.appIcon = appIcon;
    this.appName = appName;
    this.arrowLeft = arrowLeft;
    this.arrowLeft1 = arrowLeft1;
    this.arrowLeft2 = arrowLeft2;
    this.arrowLeft3 = arrowLeft3;
    this.arrowLeft4 = arrowLeft4;
    this.arrowLeft7 = arrowLeft7;
    this.darkMode = darkMode;
    this.darkModeSwitch = darkModeSwitch;
    this.privacyPolicy = privacyPolicy;
    this.privacyPolicyIcon = privacyPolicyIcon;
    this.profileIcon = profileIcon;
    this.rateUs = rateUs;
    this.rateUsIcon = rateUsIcon;
    this.shareUs = shareUs;
    this.shareUsIcon = shareUsIcon;
    this.splitTunel = splitTunel;
    this.tunnelIcon = tunnelIcon;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, leaving the caller to place the returned root in a
   * hierarchy.
   */
  public static SettingsFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the result is the inflated view itself, then adds it to
   * parent only if attachToParent is true; parent must be non-null in that case or addView throws.
   */
  public static SettingsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with ClassCastException if rootView is not a ScrollView or a found view has the wrong
   * class for a typed field, and with NullPointerException naming the ID when a view is missing.
   */
  public static SettingsFragmentBinding bind(View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // A break jumps past the return to the code after this block, with id left at the ID that
    // failed.
    missingId: {
      id = R.id.about_us;
      // No cast here, so this and the other plain View lookups can fail only by being absent.
      View aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.about_us_icon;
      ImageView aboutUsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (aboutUsIcon == null) {
        break missingId;
      }

      id = R.id.account;
      View account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.arrow_left;
      ImageView arrowLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrow_left_1;
      ImageView arrowLeft1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft1 == null) {
        break missingId;
      }

      id = R.id.arrow_left_2;
      ImageView arrowLeft2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft2 == null) {
        break missingId;
      }

      id = R.id.arrow_left_3;
      ImageView arrowLeft3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft3 == null) {
        break missingId;
      }

      id = R.id.arrow_left_4;
      ImageView arrowLeft4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft4 == null) {
        break missingId;
      }

      id = R.id.arrow_left_7;
      ImageView arrowLeft7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft7 == null) {
        break missingId;
      }

      id = R.id.dark_mode;
      View darkMode = ViewBindings.findChildViewById(rootView, id);
      if (darkMode == null) {
        break missingId;
      }

      id = R.id.dark_mode_switch;
      // This cast requires the AppCompat SwitchCompat class; a view of another class under this ID
      // throws ClassCastException instead of the missing-view error.
      SwitchCompat darkModeSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (darkModeSwitch == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      View privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.privacy_policy_icon;
      ImageView privacyPolicyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyIcon == null) {
        break missingId;
      }

      id = R.id.profile_icon;
      ImageView profileIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.rate_us;
      View rateUs = ViewBindings.findChildViewById(rootView, id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.rate_us_icon;
      ImageView rateUsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rateUsIcon == null) {
        break missingId;
      }

      id = R.id.share_us;
      View shareUs = ViewBindings.findChildViewById(rootView, id);
      if (shareUs == null) {
        break missingId;
      }

      id = R.id.share_us_icon;
      ImageView shareUsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareUsIcon == null) {
        break missingId;
      }

      id = R.id.split_tunel;
      View splitTunel = ViewBindings.findChildViewById(rootView, id);
      if (splitTunel == null) {
        break missingId;
      }

      id = R.id.tunnel_icon;
      ImageView tunnelIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tunnelIcon == null) {
        break missingId;
      }

      // Reached only after every lookup has returned non-null; the root is cast to ScrollView
      // here, not before.
      return new SettingsFragmentBinding((ScrollView) rootView, aboutUs, aboutUsIcon, account,
          appIcon, appName, arrowLeft, arrowLeft1, arrowLeft2, arrowLeft3, arrowLeft4, arrowLeft7,
          darkMode, darkModeSwitch, privacyPolicy, privacyPolicyIcon, profileIcon, rateUs,
          rateUsIcon, shareUs, shareUsIcon, splitTunel, tunnelIcon);
    }
    // Resolves the integer ID that failed into its resource name, for example one ending in
    // id/tunnel_icon, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
