/*
 * Binds the server_auto_select_layout layout, which shows a selected server's flag, name, ping and
 * signal bars together with loading and reload containers. inflate creates the layout and sends
 * its root to bind. bind looks up every child by id in a fixed order and stops at the first one
 * missing. On success the constructor stores each view in a final field; the LinearLayout root is
 * stored both as the private rootView and as linearRoot. Fields are only references, so showing
 * one state over another is left to callers toggling these views.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalridex.pardis.R;
import online.raltalix.vpn.android.client.view.CountryFlagImageView;

public final class ServerAutoSelectLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes linearRoot for this parameter, so it is the same object as
   * the public linearRoot field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryFlagImageView countryImageMain;

  @NonNull
  public final CardView countryImageMainCard;

  @NonNull
  public final TextView countryNameMain;

  @NonNull
  public final LinearLayout linearLoading;

  @NonNull
  public final LinearLayout linearReload;

  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final LinearLayout linearServer;

  @NonNull
  public final LinearLayout pingContainer;

  @NonNull
  public final LinearLayout pingLayout;

  @NonNull
  public final TextView pingText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeRoot;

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

  private ServerAutoSelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CountryFlagImageView countryImageMain, @NonNull CardView countryImageMainCard,
      @NonNull TextView countryNameMain, @NonNull LinearLayout linearLoading,
      @NonNull LinearLayout linearReload, @NonNull LinearLayout linearRoot,
      @NonNull LinearLayout linearServer, @NonNull LinearLayout pingContainer,
      @NonNull LinearLayout pingLayout, @NonNull TextView pingText,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeRoot,
      @NonNull LinearLayout signalHolder, @NonNull View strengthExcellent,
      @NonNull View strengthGood, @NonNull View strengthNormal, @NonNull View strengthWeak) {
    this.rootView = rootView;
    this.countryImageMain = countryImageMain;
    this.countryImageMainCard = countryImageMainCard;
    this.countryNameMain = countryNameMain;
    this.linearLoading = linearLoading;
    this.linearReload = linearReload;
    this.linearRoot = linearRoot;
    this.linearServer = linearServer;
    this.pingContainer = pingContainer;
    this.pingLayout = pingLayout;
    this.pingText = pingText;
    this.progressBar = progressBar;
    this.relativeRoot = relativeRoot;
    this.signalHolder = signalHolder;
    this.strengthExcellent = strengthExcellent;
    this.strengthGood = strengthGood;
    this.strengthNormal = strengthNormal;
    this.strengthWeak = strengthWeak;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerAutoSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerAutoSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own LinearLayout root, which bind
    // requires. Parent only contributes layout params, and addView attaches it when requested.
    View root = inflater.inflate(R.layout.server_auto_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerAutoSelectLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out of this block leaves the id of the first
    // absent view for the message below. For example, if linear_reload is missing, the three
    // country views are found first and id ends as R.id.linear_reload.
    missingId: {
      id = R.id.countryImageMain;
      // The cast requires the view with this id to be a CountryFlagImageView instance; any other type
      // throws ClassCastException.
      CountryFlagImageView countryImageMain = (CountryFlagImageView) ViewBindings.findChildViewById(rootView, id);
      if (countryImageMain == null) {
        break missingId;
      }

      id = R.id.countryImageMainCard;
      CardView countryImageMainCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (countryImageMainCard == null) {
        break missingId;
      }

      id = R.id.countryNameMain;
      TextView countryNameMain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryNameMain == null) {
        break missingId;
      }

      id = R.id.linear_loading;
      LinearLayout linearLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLoading == null) {
        break missingId;
      }

      id = R.id.linear_reload;
      LinearLayout linearReload = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearReload == null) {
        break missingId;
      }

      // The root is cast directly instead of being looked up by id. Because this cast comes after
      // the first five lookups, a missing countryImageMain is reported before a non-LinearLayout
      // root causes ClassCastException.
      LinearLayout linearRoot = (LinearLayout) rootView;

      id = R.id.linear_server;
      LinearLayout linearServer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearServer == null) {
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

      id = R.id.ping_text;
      TextView pingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pingText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // relative_root is a RelativeLayout found among the children, separate from the LinearLayout
      // root held in linearRoot.
      id = R.id.relative_root;
      RelativeLayout relativeRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeRoot == null) {
        break missingId;
      }

      id = R.id.signal_holder;
      LinearLayout signalHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (signalHolder == null) {
        break missingId;
      }

      id = R.id.strength_excellent;
      // The strength views are fetched as plain View, so any view class with these ids satisfies
      // the lookup.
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

      // linearRoot fills both the root parameter and the linearRoot parameter, which keeps getRoot
      // and the public field pointing at the same view.
      return new ServerAutoSelectLayoutBinding(linearRoot, countryImageMain,
          countryImageMainCard, countryNameMain, linearLoading, linearReload, linearRoot,
          linearServer, pingContainer, pingLayout, pingText, progressBar, relativeRoot,
          signalHolder, strengthExcellent, strengthGood, strengthNormal, strengthWeak);
    }
    // getResourceName turns the saved id into its resource name, so the NullPointerException
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
