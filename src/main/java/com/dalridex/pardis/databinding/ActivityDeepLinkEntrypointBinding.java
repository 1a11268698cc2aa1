/*
 * Wraps the deep link entrypoint layout, which exposes no child views and holds only its
 * ConstraintLayout root. inflate inflates the layout and passes the result to bind, and bind does
 * nothing more than check the root and cast it.
 */
package com.dalridex.pardis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalridex.pardis.R;

public final class ActivityDeepLinkEntrypointBinding {
  private final ConstraintLayout rootView;

  private ActivityDeepLinkEntrypointBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static ActivityDeepLinkEntrypointBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDeepLinkEntrypointBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_deep_link_entrypoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDeepLinkEntrypointBinding bind(View rootView) {
    // With no child lookups to fail, this explicit check is the only missing-view error, and it
    // names the parameter instead of a resource ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ActivityDeepLinkEntrypointBinding((ConstraintLayout) rootView);
  }
}
