/*
 * Wraps the token_diag_parent layout in a holder of typed references to its root LinearLayout, a
 * RelativeLayout and a Spinner. inflate inflates the layout and hands the root to bind, which
 * finds both children by ID and throws on the first one missing.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.dalridex.pardis.R;

public final class TokenDiagParentBinding {
  private final LinearLayout rootView;

  public final RelativeLayout fragContainer;

  public final Spinner vpnSpinner;

  /**
   * Private, so an instance exists only after bind has found both children.
   */
  private TokenDiagParentBinding(LinearLayout rootView,
      RelativeLayout fragContainer, Spinner vpnSpinner) {
    this.rootView = rootView;
    this.fragContainer = fragContainer;
    this.vpnSpinner = vpnSpinner;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TokenDiagParentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root to parent only if attachToParent is
   * true; parent must be non-null in that case.
   */
  public static TokenDiagParentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.token_diag_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException when rootView is not a LinearLayout or a found child has another
   * class than its field.
   */
  public static TokenDiagParentBinding bind(View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.frag_container;
      // Looked up first, so if both children are missing, frag_container is the one named in the
      // exception.
      RelativeLayout fragContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragContainer == null) {
        break missingId;
      }

      id = R.id.vpn_spinner;
      Spinner vpnSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (vpnSpinner == null) {
        break missingId;
      }

      return new TokenDiagParentBinding((LinearLayout) rootView, fragContainer, vpnSpinner);
    }
    // Converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
