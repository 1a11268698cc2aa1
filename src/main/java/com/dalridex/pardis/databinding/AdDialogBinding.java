/*
 * Gives typed access to the ad_dialog layout's views. inflate builds the layout and passes its
 * root to bind, which finds each required child and wraps them in one instance, or throws naming
 * the first one missing. The root RelativeLayout is held twice: as the private root returned by
 * getRoot and as the public rootView field.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalridex.pardis.R;

public final class AdDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView crossIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView seeAds;

  @NonNull
  public final TextView text;

  private AdDialogBinding(@NonNull RelativeLayout root, @NonNull ImageView crossIcon,
      @NonNull ImageView icon, @NonNull RelativeLayout rootView, @NonNull TextView seeAds,
      @NonNull TextView text) {
    this.root = root;
    this.crossIcon = crossIcon;
    this.icon = icon;
    this.rootView = rootView;
    this.seeAds = seeAds;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view; if cross_icon is
    // found but icon is not, the exception names icon.
    missingId: {
      id = R.id.cross_icon;
      ImageView crossIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.cross_icon);
      if (crossIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, since findChildViewById searches only
      // below rootView; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.see_ads;
      TextView seeAds = (TextView) ViewBindings.findChildViewById(rootView, R.id.see_ads);
      if (seeAds == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        break missingId;
      }

      return new AdDialogBinding((RelativeLayout) rootView, crossIcon, icon, rootView_, seeAds,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to be resolved against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
