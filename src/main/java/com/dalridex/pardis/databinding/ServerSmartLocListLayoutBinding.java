/*
 * Wraps the server_smart_loc_list_layout layout in a holder of typed references to its root
 * LinearLayout and seven child views. Callers either use inflate, which inflates the layout and
 * passes the new root to bind, or call bind directly on a view tree they already have. bind finds
 * every child by ID and fails on the first one that is absent, so any instance that exists has all
 * its public fields non-null.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dalridex.pardis.R;
import online.raltalix.vpn.android.client.view.CountryFlagImageView;

public final class ServerSmartLocListLayoutBinding {
  /**
   * Private, so callers reach the root only through getRoot; it is the same object bind received,
   * cast to LinearLayout.
   */
  private final LinearLayout rootView;

  public final CountryFlagImageView countryImageMain;

  public final CardView countryImageMainCard;

  public final TextView countryNameMain;

  public final LinearLayout listContainer;

  public final ImageView premiumIconMain;

  public final RelativeLayout relativeRoot;

  public final ImageView selected;

  /**
   * Private because bind is the only path to an instance, and bind passes only references it has
   * already checked for null.
   */
  private ServerSmartLocListLayoutBinding(LinearLayout rootView,
      CountryFlagImageView countryImageMain, CardView countryImageMainCard,
      TextView countryNameMain, LinearLayout listContainer,
      ImageView premiumIconMain, RelativeLayout relativeRoot,
      ImageView selected) {
    this.rootView = rootView;
    this.countryImageMain = countryImageMain;
    this.countryImageMainCard = countryImageMainCard;
    this.countryNameMain = countryNameMain;
    this.listContainer = listContainer;
    this.premiumIconMain = premiumIconMain;
    this.relativeRoot = relativeRoot;
    this.selected = selected;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the returned root is attached to nothing and the caller must add it to a
   * hierarchy itself.
   */
  public static ServerSmartLocListLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so that the returned root is the inflated view rather
   * than the parent; the parent is still passed so layout parameters can be built for the root.
   * When attachToParent is true the root is added by hand, and parent must then be non-null or
   * addView throws.
   */
  public static ServerSmartLocListLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.server_smart_loc_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout or a found view's type does not
   * match its field, and NullPointerException naming the ID when a view is absent.
   */
  public static ServerSmartLocListLayoutBinding bind(View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each break leaves this labeled block with id still holding the ID just looked up, which the
    // code after the block turns into a readable name.
    missingId: {
      id = R.id.countryImageMain;
      // Lookups run in field order, so if both countryImageMain and selected were missing, only
      // countryImageMain would be reported.
      CountryFlagImageView countryImageMain = (CountryFlagImageView) ViewBindings.findChildViewById(rootView, id);
      if (countryImageMain == null) {
        break missingId;
      }

      id = R.id.countryImageMainCard;
      CardView countryImageMainCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (countryImageMainCard == null) {
        break missingId;
      }

      id = R.id.countryNameMain;
      TextView countryNameMain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryNameMain == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.premium_icon_main;
      ImageView premiumIconMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (premiumIconMain == null) {
        break missingId;
      }

      id = R.id.relative_root;
      RelativeLayout relativeRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeRoot == null) {
        break missingId;
      }

      id = R.id.selected;
      ImageView selected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast of the root to LinearLayout
      // happens only here, after the child checks.
      return new ServerSmartLocListLayoutBinding((LinearLayout) rootView, countryImageMain,
          countryImageMainCard, countryNameMain, listContainer, premiumIconMain, relativeRoot,
          selected);
    }
    // getResourceName turns the failing integer ID into its resource name, for example one ending
    // in id/selected, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
