/*
 * Wraps the token_diag_error layout, whose root LinearLayout holds a single required TextView.
 * inflate inflates the layout and passes the root to bind, which throws if that child is missing
 * and otherwise returns a holder with both references.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalridex.pardis.R;

public final class TokenDiagErrorBinding {
  private final LinearLayout rootView;

  public final TextView msg;

  /**
   * Private, so bind is the only way to get an instance and msg is never null in one.
   */
  private TokenDiagErrorBinding(LinearLayout rootView, TextView msg) {
    this.rootView = rootView;
    this.msg = msg;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TokenDiagErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true;
   * parent must be non-null then.
   */
  public static TokenDiagErrorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.token_diag_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout or the msg view is not a TextView.
   */
  public static TokenDiagErrorBinding bind(View rootView) {
    // Looks up the required child view; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.msg;
      TextView msg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      return new TokenDiagErrorBinding((LinearLayout) rootView, msg);
    }
    // Turns the ID that failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
