/*
 * Wraps the token_diag_info layout in a holder of typed references to its root LinearLayout and
 * ten child views: two Buttons, one ProgressBar and seven TextViews. inflate inflates the layout
 * and passes its root to bind, or bind is called directly on an existing tree. bind checks every
 * child in field order and throws on the first one missing, so an instance always holds ten
 * non-null children.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalridex.pardis.R;

public final class TokenDiagInfoBinding {
  private final LinearLayout rootView;

  public final Button changePinButton;

  public final Button copyButton;

  public final TextView devId;

  public final TextView expDate;

  public final TextView gmt;

  public final TextView nextTokencode;

  public final ProgressBar progressBar;

  public final TextView tokenSn;

  public final TextView tokencode;

  public final TextView usingPin;

  /**
   * Private; only bind calls it, and only after every lookup has returned non-null.
   */
  private TokenDiagInfoBinding(LinearLayout rootView, Button changePinButton,
      Button copyButton, TextView devId, TextView expDate,
      TextView gmt, TextView nextTokencode, ProgressBar progressBar,
      TextView tokenSn, TextView tokencode, TextView usingPin) {
    this.rootView = rootView;
    this.changePinButton = changePinButton;
    this.copyButton = copyButton;
    this.devId = devId;
    this.expDate = expDate;
    this.gmt = gmt;
    this.nextTokencode = nextTokencode;
    this.progressBar = progressBar;
    this.tokenSn = tokenSn;
    this.tokencode = tokencode;
    this.usingPin = usingPin;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TokenDiagInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so the returned root is the layout's own root view;
   * when attachToParent is true it is then added to parent, which must be non-null.
   */
  public static TokenDiagInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.token_diag_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found under one of these IDs with a class other than its field's, such as a non-Button
   * under change_pin_button, throws ClassCastException instead of the missing-view error.
   */
  public static TokenDiagInfoBinding bind(View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Any break skips the return and leaves id at the lookup that failed; for example, if dev_id
    // is absent, tokencode and the lookups after it are never tried.
    missingId: {
      id = R.id.change_pin_button;
      Button changePinButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (changePinButton == null) {
        break missingId;
      }

      id = R.id.copy_button;
      Button copyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.dev_id;
      TextView devId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (devId == null) {
        break missingId;
      }

      id = R.id.exp_date;
      TextView expDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expDate == null) {
        break missingId;
      }

      id = R.id.gmt;
      TextView gmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gmt == null) {
        break missingId;
      }

      id = R.id.next_tokencode;
      TextView nextTokencode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextTokencode == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The one ProgressBar cast; a view of another class under this ID fails here with
      // ClassCastException.
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.token_sn;
      TextView tokenSn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tokenSn == null) {
        break missingId;
      }

      id = R.id.tokencode;
      TextView tokencode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tokencode == null) {
        break missingId;
      }

      id = R.id.using_pin;
      TextView usingPin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usingPin == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is cast to LinearLayout here, so a
      // wrong root class fails only after the children are found.
      return new TokenDiagInfoBinding((LinearLayout) rootView, changePinButton, copyButton, devId,
          expDate, gmt, nextTokencode, progressBar, tokenSn, tokencode, usingPin);
    }
    // getResourceName maps the failing integer ID to its resource name so the exception states
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
