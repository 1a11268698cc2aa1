/*
 * Gives typed access to the privacy_policy screen's views: an ad container, a back button image,
 * the policy and privacy texts, an icon and an agreement section. inflate creates the layout from
 * the inflater and passes its root to bind. bind checks each child id in turn and builds the
 * binding only when every child is present. A missing view ends the process with a
 * NullPointerException carrying that view's resource name.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalridex.pardis.R;

public final class PrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final ImageView backBtnPrivacypolci;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final ImageView privacyIcon;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final RelativeLayout yourAgreement;

  private PrivacyPolicyBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adView,
      @NonNull ImageView backBtnPrivacypolci, @NonNull TextView policyText,
      @NonNull ImageView privacyIcon, @NonNull TextView privacyText,
      @NonNull RelativeLayout yourAgreement) {
    this.rootView = rootView;
    this.adView = adView;
    this.backBtnPrivacypolci = backBtnPrivacypolci;
    this.policyText = policyText;
    this.privacyIcon = privacyIcon;
    this.privacyText = privacyText;
    this.yourAgreement = yourAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the ConstraintLayout root that bind expects. Parent
    // is used only for layout params, and the view is added to it afterwards when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    // Each branch assigns id before searching, so breaking out leaves id equal to the view that
    // was not found. For example, if policy_text is absent, adView and back_btn_privacypolci pass
    // and id ends as R.id.policy_text.
    missingId: {
      id = R.id.adView;
      LinearLayout adView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.back_btn_privacypolci;
      ImageView backBtnPrivacypolci = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backBtnPrivacypolci == null) {
        break missingId;
      }

      id = R.id.policy_text;
      TextView policyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.privacy_icon;
      ImageView privacyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (privacyIcon == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      TextView privacyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.your_agreement;
      RelativeLayout yourAgreement = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (yourAgreement == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children were found, so a missing
      // child is reported before a wrong root type.
      return new PrivacyPolicyBinding((ConstraintLayout) rootView, adView, backBtnPrivacypolci,
          policyText, privacyIcon, privacyText, yourAgreement);
    }
    // The resource name read from id identifies which layout entry is missing in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
