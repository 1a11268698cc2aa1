/*
 * Holds typed references to nineteen child views of the connect report layout, whose root is a
 * ScrollView rather than a ConstraintLayout. The child views include image views, text views, a
 * Chronometer and several nested layouts. inflate creates the layout and passes its root to bind.
 * bind resolves each ID in order and either returns a fully populated object or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalridex.pardis.R;

public final class ActivityConnectReportBinding {
  /**
   * Typed as ScrollView because bind casts the root to that type, and getRootView returns it with
   * the same type.
   */
  private final ScrollView rootView;

  public final ImageView connectBack;

  public final LinearLayout connectedBanner;

  public final TextView durText;

  /**
   * A Chronometer bound by ID like the other views. Any starting, stopping or base-time setup is
   * left to the caller.
   */
  public final Chronometer durationserver;

  public final TextView feedText;

  public final RelativeLayout feedbackOption;

  public final ImageView flagIcon;

  public final ImageView flagIcon2;

  public final ImageView flagIcon3;

  public final TextView ipAddress;

  public final TextView locServer;

  public final TextView locText;

  public final LinearLayout monthlyPlan;

  public final TextView serverip;

  public final ImageView textViewdescription;

  /**
   * A ConstraintLayout nested inside the ScrollView root. It is found by ID like any other child
   * and is not the root itself.
   */
  public final ConstraintLayout toolbarr;

  public final RelativeLayout weekArea;

  public final RelativeLayout weeklyPlan;

  public final LinearLayout yearlyPlan;

  /**
   * Takes all nineteen views in the order that bind passes them. Because bind checks each one
   * first, none of the fields ends up null.
   */
  private ActivityConnectReportBinding(ScrollView rootView,
      ImageView connectBack, LinearLayout connectedBanner,
      TextView durText, Chronometer durationserver, TextView feedText,
      RelativeLayout feedbackOption, ImageView flagIcon,
      ImageView flagIcon2, ImageView flagIcon3, TextView ipAddress,
      TextView locServer, TextView locText, LinearLayout monthlyPlan,
      TextView serverip, ImageView textViewdescription,
      ConstraintLayout toolbarr, RelativeLayout weekArea,
      RelativeLayout weeklyPlan, LinearLayout yearlyPlan) {
    this.rootView = rootView;
    this.connectBack = connectBack;
    this.connectedBanner = connectedBanner;
    this.durText = durText;
    this.durationserver = durationserver;
    this.feedText = feedText;
    this.feedbackOption = feedbackOption;
    this.flagIcon = flagIcon;
    this.flagIcon2 = flagIcon2;
    this.flagIcon3 = flagIcon3;
    this.ipAddress = ipAddress;
    this.locServer = locServer;
    this.locText = locText;
    this.monthlyPlan = monthlyPlan;
    this.serverip = serverip;
    this.textViewdescription = textViewdescription;
    this.toolbarr = toolbarr;
    this.weekArea = weekArea;
    this.weeklyPlan = weeklyPlan;
    this.yearlyPlan = yearlyPlan;
  }

  public View getRoot() {
    return getRootView();
  }

  public ScrollView getRootView() {
    return rootView;
  }

  public static ActivityConnectReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityConnectReportBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Called with attachToRoot false so that the result is the ScrollView root, which bind needs
    // for its cast; a parent is joined afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_connect_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityConnectReportBinding bind(View rootView) {
    int id;
    // Each block assigns id and then breaks if the lookup returns null. Note that the field
    // flagIcon2 uses the ID flag_icon2, while flagIcon3 uses flag_icon_3, so a failure message
    // shows the ID name and not the field name.
    missingId: {
      id = R.id.connect_back;
      ImageView connectBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (connectBack == null) {
        break missingId;
      }

      id = R.id.connected_banner;
      LinearLayout connectedBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (connectedBanner == null) {
        break missingId;
      }

      id = R.id.dur_text;
      TextView durText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durText == null) {
        break missingId;
      }

      id = R.id.durationserver;
      Chronometer durationserver = (Chronometer) ViewBindings.findChildViewById(rootView, id);
      if (durationserver == null) {
        break missingId;
      }

      id = R.id.feed_text;
      TextView feedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedText == null) {
        break missingId;
      }

      id = R.id.feedback_option;
      RelativeLayout feedbackOption = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedbackOption == null) {
        break missingId;
      }

      id = R.id.flag_icon;
      ImageView flagIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.flag_icon2;
      ImageView flagIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flagIcon2 == null) {
        break missingId;
      }

      id = R.id.flag_icon_3;
      ImageView flagIcon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flagIcon3 == null) {
        break missingId;
      }

      id = R.id.ip_address;
      TextView ipAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ipAddress == null) {
        break missingId;
      }

      id = R.id.loc_server;
      TextView locServer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locServer == null) {
        break missingId;
      }

      id = R.id.loc_text;
      TextView locText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locText == null) {
        break missingId;
      }

      id = R.id.monthly_plan;
      LinearLayout monthlyPlan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (monthlyPlan == null) {
        break missingId;
      }

      id = R.id.serverip;
      TextView serverip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serverip == null) {
        break missingId;
      }

      id = R.id.textViewdescription;
      // Cast to ImageView to match the field type. If the layout declares this ID on a different
      // kind of view, the result is a ClassCastException rather than the missing-view error.
      ImageView textViewdescription = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (textViewdescription == null) {
        break missingId;
      }

      id = R.id.toolbarr;
      ConstraintLayout toolbarr = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarr == null) {
        break missingId;
      }

      id = R.id.week_area;
      RelativeLayout weekArea = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (weekArea == null) {
        break missingId;
      }

      id = R.id.weekly_plan;
      RelativeLayout weeklyPlan = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (weeklyPlan == null) {
        break missingId;
      }

      id = R.id.yearly_plan;
      LinearLayout yearlyPlan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (yearlyPlan == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast requires the root passed to bind
      // to be a ScrollView.
      return new ActivityConnectReportBinding((ScrollView) rootView, connectBack, connectedBanner,
          durText, durationserver, feedText, feedbackOption, flagIcon, flagIcon2, flagIcon3,
          ipAddress, locServer, locText, monthlyPlan, serverip, textViewdescription, toolbarr,
          weekArea, weeklyPlan, yearlyPlan);
    }
    // For example, if every view up to monthly_plan resolves but serverip does not, id still holds
    // R.id.serverip, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
