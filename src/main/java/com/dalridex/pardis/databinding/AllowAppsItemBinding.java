/*
 * Gives typed access to the allow_apps_item layout: an icon, a name and a CheckBox under a
 * LinearLayout root. inflate builds the layout and calls bind, which looks up the three children
 * in order. bind either returns them in one instance or throws, so the fields are never null.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalridex.pardis.R;

public final class AllowAppsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final CheckBox selected;

  private AllowAppsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView appName, @NonNull CheckBox selected) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.selected = selected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllowAppsItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; when app_icon and app_name are found but selected is not,
    // the break leaves id on selected and the message names it.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.app_icon);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = (TextView) ViewBindings.findChildViewById(rootView, R.id.app_name);
      if (appName == null) {
        break missingId;
      }

      id = R.id.selected;
      CheckBox selected = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.selected);
      if (selected == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view exception.
      return new AllowAppsItemBinding((LinearLayout) rootView, appIcon, appName, selected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AllowAppsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllowAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. The result is the item's own root, which is added
    // to parent only on request; that case requires parent to be non-null.
    View root = inflater.inflate(R.layout.allow_apps_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
