/*
 * Binds the main_speed_layout layout, whose root is a ScrollView, to typed fields for its banner,
 * icons, text views, start button and divider. inflate builds the layout and hands its root to
 * bind. bind finds each child by id in alphabetical field order, returns a binding only when all
 * of them exist, and otherwise throws for the first one missing. The resulting object holds only
 * final references, so nothing changes after construction.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalridex.pardis.R;

public final class MainSpeedLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind only casts the root when it constructs the binding, after every
   * child has been found.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout bannerSpeed;

  @NonNull
  public final RelativeLayout bar;

  @NonNull
  public final ImageView barImageView;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView downloadTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView startButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView uploadIcon;

  @NonNull
  public final TextView uploadTextView;

  @NonNull
  public final TextView vpnIpDownload;

  @NonNull
  public final View vpnIpDownloadSplit;

  @NonNull
  public final TextView vpnIpUpload;

  private MainSpeedLayoutBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout bannerSpeed, @NonNull RelativeLayout bar,
      @NonNull ImageView barImageView, @NonNull ImageView downloadIcon,
      @NonNull TextView downloadTextView, @NonNull ImageView imageView,
      @NonNull TextView startButton, @NonNull TextView title, @NonNull ImageView uploadIcon,
      @NonNull TextView uploadTextView, @NonNull TextView vpnIpDownload,
      @NonNull View vpnIpDownloadSplit, @NonNull TextView vpnIpUpload) {
    this.rootView = rootView;
    this.bannerSpeed = bannerSpeed;
    this.bar = bar;
    this.barImageView = barImageView;
    this.downloadIcon = downloadIcon;
    this.downloadTextView = downloadTextView;
    this.imageView = imageView;
    this.startButton = startButton;
    this.title = title;
    this.uploadIcon = uploadIcon;
    this.uploadTextView = uploadTextView;
    this.vpnIpDownload = vpnIpDownload;
    this.vpnIpDownloadSplit = vpnIpDownloadSplit;
    this.vpnIpUpload = vpnIpUpload;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated ScrollView, not parent. Parent is
    // still used to build layout params, and addView attaches manually when asked.
    View root = inflater.inflate(R.layout.main_speed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSpeedLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the throw below. id
    // carries the last id tried out of the block.
    missingId: {
      // Lookups run top to bottom and stop at the first null. If both bar and title are missing,
      // only bar is reported because it is checked first.
      id = R.id.banner_speed;
      RelativeLayout bannerSpeed = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerSpeed == null) {
        break missingId;
      }

      id = R.id.bar;
      RelativeLayout bar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.barImageView;
      ImageView barImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (barImageView == null) {
        break missingId;
      }

      id = R.id.download_icon;
      ImageView downloadIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.downloadTextView;
      TextView downloadTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.startButton;
      TextView startButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upload_icon;
      ImageView uploadIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uploadIcon == null) {
        break missingId;
      }

      id = R.id.uploadTextView;
      TextView uploadTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (uploadTextView == null) {
        break missingId;
      }

      id = R.id.vpn_ip_download;
      TextView vpnIpDownload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vpnIpDownload == null) {
        break missingId;
      }

      id = R.id.vpn_ip_download_split;
      // Looked up as a plain View, so any view class with this id is accepted here.
      View vpnIpDownloadSplit = ViewBindings.findChildViewById(rootView, id);
      if (vpnIpDownloadSplit == null) {
        break missingId;
      }

      id = R.id.vpn_ip_upload;
      TextView vpnIpUpload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vpnIpUpload == null) {
        break missingId;
      }

      // The ScrollView cast happens only here. A layout with all children present but a different
      // root type fails with ClassCastException, while a missing child is reported first.
      return new MainSpeedLayoutBinding((ScrollView) rootView, bannerSpeed, bar, barImageView,
          downloadIcon, downloadTextView, imageView, startButton, title, uploadIcon,
          uploadTextView, vpnIpDownload, vpnIpDownloadSplit, vpnIpUpload);
    }
    // Converting id to its resource name makes the NullPointerException message name the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
