/*
 * Gives typed access to the file_dialog_row layout: an ImageView and a TextView under a
 * RelativeLayout root. bind finds both or throws naming the first missing one, and the inflate
 * overloads build a row and route it through bind.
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

public final class FileDialogRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fdrowimage;

  @NonNull
  public final TextView fdrowtext;

  private FileDialogRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fdrowimage,
      @NonNull TextView fdrowtext) {
    this.rootView = rootView;
    this.fdrowimage = fdrowimage;
    this.fdrowtext = fdrowtext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileDialogRowBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and goes to the throw; id then holds fdrowimage or fdrowtext,
    // whichever lookup failed first.
    missingId: {
      id = R.id.fdrowimage;
      ImageView fdrowimage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.fdrowimage);
      if (fdrowimage == null) {
        break missingId;
      }

      id = R.id.fdrowtext;
      TextView fdrowtext = (TextView) ViewBindings.findChildViewById(rootView, R.id.fdrowtext);
      if (fdrowtext == null) {
        break missingId;
      }

      // The casts assume the layout's types; a mismatch throws ClassCastException rather than the
      // missing-view exception.
      return new FileDialogRowBinding((RelativeLayout) rootView, fdrowimage, fdrowtext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FileDialogRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row's layout_ attributes are not applied and the row is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileDialogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only resolves layout parameters; the row is added by addView when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.file_dialog_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
