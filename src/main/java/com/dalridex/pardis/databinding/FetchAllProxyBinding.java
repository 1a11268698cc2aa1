/*
 * Gives typed access to the fetch_all_proxy layout: a ProgressBar and a TextView under a
 * RelativeLayout root. bind finds both children or throws naming the one missing, and the inflate
 * overloads build the layout before calling bind.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalridex.pardis.R;

public final class FetchAllProxyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar imageDialog;

  @NonNull
  public final TextView textDialog;

  private FetchAllProxyBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar imageDialog,
      @NonNull TextView textDialog) {
    this.rootView = rootView;
    this.imageDialog = imageDialog;
    this.textDialog = textDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FetchAllProxyBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so if imageDialog is found and textDialog is not, the
    // exception names textDialog.
    missingId: {
      id = R.id.imageDialog;
      // The cast must match the view type declared in the layout, a ProgressBar here, or
      // ClassCastException is thrown.
      ProgressBar imageDialog = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.imageDialog);
      if (imageDialog == null) {
        break missingId;
      }

      id = R.id.textDialog;
      TextView textDialog = (TextView) ViewBindings.findChildViewById(rootView, R.id.textDialog);
      if (textDialog == null) {
        break missingId;
      }

      return new FetchAllProxyBinding((RelativeLayout) rootView, imageDialog, textDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FetchAllProxyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FetchAllProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fetch_all_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
