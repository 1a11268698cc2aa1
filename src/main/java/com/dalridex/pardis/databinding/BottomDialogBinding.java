/*
 * Gives typed access to the bottom_dialog layout: two TextViews, b1 and b2, plus a text view under
 * a ConstraintLayout root. bind checks each child in order and throws on the first one missing,
 * and the inflate overloads build the layout and route it through bind. The root is kept both as
 * the private root returned by getRoot and as the public rootView field, one object under two
 * names.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalridex.pardis.R;

public final class BottomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView b1;

  @NonNull
  public final TextView b2;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  private BottomDialogBinding(@NonNull ConstraintLayout root, @NonNull TextView b1,
      @NonNull TextView b2, @NonNull ConstraintLayout rootView, @NonNull TextView text) {
    this.root = root;
    this.b1 = b1;
    this.b2 = b2;
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // Setting id just before each lookup makes the throw below report the first absent view, e.g.
    // b2 when b1 exists and b2 does not.
    missingId: {
      id = R.id.b1;
      TextView b1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.b1);
      if (b1 == null) {
        break missingId;
      }

      id = R.id.b2;
      TextView b2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.b2);
      if (b2 == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById does not match the root
      // itself.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        break missingId;
      }

      return new BottomDialogBinding((ConstraintLayout) rootView, b1, b2,
          rootView_, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so bind gets the dialog's own root; addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
