/*
 * Wraps the welcome_slide3 layout, whose only bound view is its root LinearLayout. inflate
 * inflates the layout and passes the root to bind, which checks it for null, casts it and wraps
 * it.
 */
package com.dalridex.pardis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalridex.pardis.R;

public final class WelcomeSlide3Binding {
  private final LinearLayout rootView;

  private WelcomeSlide3Binding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static WelcomeSlide3Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the inflated root to parent only when attachToParent is true, so parent must then be
   * non-null.
   */
  public static WelcomeSlide3Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welcome_slide3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookups here, so a null or non-LinearLayout root is the only way this can fail.
   */
  public static WelcomeSlide3Binding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new WelcomeSlide3Binding((LinearLayout) rootView);
  }
}
