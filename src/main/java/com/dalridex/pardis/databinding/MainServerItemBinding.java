/*
 * Exposes the views of the main_server_item layout as final fields, so a caller can fill in a
 * server row without repeated findViewById calls. The inflate overloads create the layout and hand
 * its root to bind. bind looks up each child by id in a fixed order and builds the binding only
 * when every child is present. If a child is absent it throws at once, naming that id. An instance
 * keeps no other state: it only holds references to views the caller already owns through the
 * root.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalridex.pardis.R;

public final class MainServerItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same RelativeLayout here and as serverItem, so both
   * fields refer to one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final LinearLayout pingContainer;

  @NonNull
  public final LinearLayout pingLayout;

  @NonNull
  public final ProgressBar pingProgress;

  @NonNull
  public final TextView pingText;

  @NonNull
  public final ImageView premiumIcon;

  @NonNull
  public final View separator;

  @NonNull
  public final RelativeLayout serverItem;

  @NonNull
  public final LinearLayout signalHolder;

  @NonNull
  public final View strengthExcellent;

  @NonNull
  public final View strengthGood;

  @NonNull
  public final View strengthNormal;

  @NonNull
  public final View strengthWeak;

  @NonNull
  public final RelativeLayout temp;

  private MainServerItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView countryName,
      @NonNull LinearLayout pingContainer, @NonNull LinearLayout pingLayout,
      @NonNull ProgressBar pingProgress, @NonNull TextView pingText,
      @NonNull ImageView premiumIcon, @NonNull View separator,
      @NonNull RelativeLayout serverItem, @NonNull LinearLayout signalHolder,
      @NonNull View strengthExcellent, @NonNull View strengthGood, @NonNull View strengthNormal,
      @NonNull View strengthWeak, @NonNull RelativeLayout temp) {
    this.rootView = rootView;
    this.countryName = countryName;
    this.pingContainer = pingContainer;
    this.pingLayout = pingLayout;
    this.pingProgress = pingProgress;
    this.pingText = pingText;
    this.premiumIcon = premiumIcon;
    this.separator = separator;
    this.serverItem = serverItem;
    this.signalHolder = signalHolder;
    this.strengthExcellent = strengthExcellent;
    this.strengthGood = strengthGood;
    this.strengthNormal = strengthNormal;
    this.strengthWeak = strengthWeak;
    this.temp = temp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainServerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainServerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, which bind needs, and not parent.
    // Parent only supplies layout params, and attaching happens on the next line when requested.
    View root = inflater.inflate(R.layout.main_server_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainServerItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before it searches, so a break out of this block leaves id holding the
    // first missing view. For example, if ping_layout is absent, countryName and ping_container
    // are found first, then the block exits with id equal to R.id.ping_layout.
    missingId: {
      id = R.id.countryName;
      // The casts assume each id is declared on a view of that class in the layout. A view with
      // the right id but a different type throws ClassCastException instead of the missing-view
      // error.
      TextView countryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.ping_container;
      LinearLayout pingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pingContainer == null) {
        break missingId;
      }

      id = R.id.ping_layout;
      LinearLayout pingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pingLayout == null) {
        break missingId;
      }

      id = R.id.ping_progress;
      ProgressBar pingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pingProgress == null) {
        break missingId;
      }

      id = R.id.ping_text;
      TextView pingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pingText == null) {
        break missingId;
      }

      id = R.id.premium_icon;
      ImageView premiumIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root is taken by casting rootView itself rather than by an id search. It is cast here
      // after the lookups before it, so a missing countryName is reported before a wrong root type
      // would be.
      RelativeLayout serverItem = (RelativeLayout) rootView;

      id = R.id.signal_holder;
      LinearLayout signalHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (signalHolder == null) {
        break missingId;
      }

      id = R.id.strength_excellent;
      View strengthExcellent = ViewBindings.findChildViewById(rootView, id);
      if (strengthExcellent == null) {
        break missingId;
      }

      id = R.id.strength_good;
      View strengthGood = ViewBindings.findChildViewById(rootView, id);
      if (strengthGood == null) {
        break missingId;
      }

      id = R.id.strength_normal;
      View strengthNormal = ViewBindings.findChildViewById(rootView, id);
      if (strengthNormal == null) {
        break missingId;
      }

      id = R.id.strength_weak;
      View strengthWeak = ViewBindings.findChildViewById(rootView, id);
      if (strengthWeak == null) {
        break missingId;
      }

      id = R.id.temp;
      RelativeLayout temp = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (temp == null) {
        break missingId;
      }

      // Every child was checked non-null above, which keeps the @NonNull contract on each public
      // field.
      return new MainServerItemBinding((RelativeLayout) rootView, countryName, pingContainer,
          pingLayout, pingProgress, pingText, premiumIcon, separator, serverItem, signalHolder,
          strengthExcellent, strengthGood, strengthNormal, strengthWeak, temp);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the absent view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
