/*
 * Gives typed access to the twelve required child views of the ad_layout resource under a
 * ConstraintLayout root, including a NativeAdView and a MediaView from the Google Mobile Ads
 * library. Callers either inflate the layout through one of the inflate overloads or pass an
 * already inflated root to bind. Both paths end in bind, which checks every child in a fixed order
 * before building the instance. No instance exists with a missing view, because bind throws
 * instead, so every public field can be read without null checks.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dalridex.pardis.R;

public final class AdLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final ImageView adSkipBt;

  @NonNull
  public final TextView adSkipBtTimer;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final TextView adStore;

  /**
   * Found as a descendant of the root rather than being the root itself; the root stays the
   * ConstraintLayout returned by getRoot.
   */
  @NonNull
  public final NativeAdView parentAdView;

  private AdLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adAdvertiser,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody, @NonNull Button adCallToAction,
      @NonNull TextView adHeadline, @NonNull MediaView adMedia, @NonNull TextView adPrice,
      @NonNull ImageView adSkipBt, @NonNull TextView adSkipBtTimer, @NonNull RatingBar adStars,
      @NonNull TextView adStore, @NonNull NativeAdView parentAdView) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adPrice = adPrice;
    this.adSkipBt = adSkipBt;
    this.adSkipBtTimer = adSkipBtTimer;
    this.adStars = adStars;
    this.adStore = adStore;
    this.parentAdView = parentAdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, any failed lookup breaks out to the throw after it, and only a full
    // pass reaches the return. id holds the ID of the lookup in progress, so the thrown message
    // names the first missing view in this order.
    missingId: {
      id = R.id.ad_advertiser;
      // Each cast assumes the view type declared in the layout; a view of another type under the
      // same ID throws ClassCastException rather than being reported as missing.
      TextView adAdvertiser = (TextView) ViewBindings.findChildViewById(rootView, R.id.ad_advertiser);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_app_icon;
      ImageView adAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ad_app_icon);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = (TextView) ViewBindings.findChildViewById(rootView, R.id.ad_body);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = (Button) ViewBindings.findChildViewById(rootView, R.id.ad_call_to_action);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = (TextView) ViewBindings.findChildViewById(rootView, R.id.ad_headline);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = (MediaView) ViewBindings.findChildViewById(rootView, R.id.ad_media);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_price;
      TextView adPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.ad_price);
      if (adPrice == null) {
        break missingId;
      }

      id = R.id.ad_skip_bt;
      ImageView adSkipBt = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ad_skip_bt);
      if (adSkipBt == null) {
        break missingId;
      }

      id = R.id.ad_skip_bt_timer;
      TextView adSkipBtTimer = (TextView) ViewBindings.findChildViewById(rootView, R.id.ad_skip_bt_timer);
      if (adSkipBtTimer == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = (RatingBar) ViewBindings.findChildViewById(rootView, R.id.ad_stars);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.ad_store;
      TextView adStore = (TextView) ViewBindings.findChildViewById(rootView, R.id.ad_store);
      if (adStore == null) {
        break missingId;
      }

      id = R.id.parent_ad_view;
      NativeAdView parentAdView = (NativeAdView) ViewBindings.findChildViewById(rootView, R.id.parent_ad_view);
      if (parentAdView == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a ConstraintLayout fails here
      // only after all twelve children were found.
      return new AdLayoutBinding((ConstraintLayout) rootView, adAdvertiser, adAppIcon, adBody,
          adCallToAction, adHeadline, adMedia, adPrice, adSkipBt, adSkipBtTimer, adStars, adStore,
          parentAdView);
    }
    // getResourceName gives a name of the form package:id/entry, e.g. ending in id/ad_stars when
    // only the rating bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's root rather than parent. Attaching,
    // if asked, follows by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
