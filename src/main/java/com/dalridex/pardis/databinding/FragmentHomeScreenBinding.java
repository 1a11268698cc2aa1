/*
 * Binds the home screen layout, whose root is a ScrollView, to 28 typed references to its child
 * views so callers can reach each one without repeated lookups. Both inflate methods lead to the
 * three-argument form, which inflates fragment_home__screen, attaches the result to a parent if
 * asked, and hands it to bind. bind looks up every child id in a fixed order, casts each to its
 * field type, and either builds the binding or throws naming the first id it could not find. All
 * fields are final, so a binding keeps the same view references for its whole life.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalridex.pardis.R;

/**
 * View binding for the {@code fragment_home__screen} layout, rooted at a {@link ScrollView}.
 */
public final class FragmentHomeScreenBinding {
    /**
     * Root view.
     */
    private final ScrollView rootView;

    /**
     * Type: {@link android.widget.ImageView} instance.
     */
    public final ImageView arrowIcon;

    /**
     * Type: {@link android.widget.LinearLayout} instance.
     */
    public final LinearLayout banner;

    /**
     * Type: {@link android.view.View} instance.
     */
    public final View connectBtn;

    /**
     * Type: {@link android.widget.ImageView} instance.
     */
    public final ImageView connectBtnInternal;

    /**
     * Type: {@link androidx.constraintlayout.widget.ConstraintLayout} instance.
     */
    public final ConstraintLayout constraintLayoutSpeed;

    /**
     * Type: {@link android.widget.ImageView} instance.
     */
    public final ImageView downloadIcon;

    /**
     * Type: {@link android.widget.ImageView} instance.
     */
    public final ImageView firstArrow;

    /**
     * Type: {@link android.widget.ImageView} instance.
     */
    public final ImageView globeIcon;

    /**
     * Type: {@link android.widget.ImageView} instance.
     */
    public final ImageView imageView2;

    /**
     * Type: {@link android.widget.LinearLayout} instance.
     */
    public final LinearLayout linearSpeed;

    /**
     * Type: {@link android.widget.TextView} instance.
     */
    public final TextView myAdBody;

    /**
     * Type: {@link android.widget.LinearLayout} instance.
     */
    public final LinearLayout myAdContainer;

    /**
     * Type: {@link android.widget.ImageView} instance.
     */
    public final ImageView myAdImage;

    /**
     * Type: {@link android.widget.TextView} instance.
     */
    public final TextView myAdTitle;

    /**
     * Type: {@link androidx.constraintlayout.widget.ConstraintLayout} instance.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Type: {@link android.widget.ImageView} instance.
     */
    public final ImageView secondArrow;

    /**
     * Type: {@link android.view.View} instance.
     */
    public final View selectServer;

    /**
     * Type: {@link android.widget.TextView} instance.
     */
    public final TextView selectServerText;

    /**
     * Type: {@link android.view.View} instance.
     */
    public final View speedSeparator;

    /**
     * Type: {@link android.widget.FrameLayout} instance.
     */
    public final FrameLayout telegramLayout;

    /**
     * Type: {@link android.widget.ImageView} instance.
     */
    public final ImageView uploadIcon;

    /**
     * Type: {@link android.widget.TextView} instance.
     */
    public final TextView vpnIpDownload;

    /**
     * Type: {@link android.widget.TextView} instance.
     */
    public final TextView vpnIpDownloadSpeed;

    /**
     * Type: {@link android.widget.TextView} instance.
     */
    public final TextView vpnIpUpload;

    /**
     * Type: {@link android.widget.TextView} instance.
     */
    public final TextView vpnIpUploadSpeed;

    /**
     * Type: {@link android.widget.TextView} instance.
     */
    public final TextView vpnStatus;

    /**
     * Type: {@link android.widget.TextView} instance.
     */
    public final TextView vpnTime;

    /**
     * Type: {@link android.widget.TextView} instance.
     */
    public final TextView vpnTitle;

    /**
     * Private, so instances come only from bind, and only after every lookup returned a non-null
     * view. Arguments are matched by position, and many share a type, so swapping two ImageView or
     * TextView arguments in the call below would still compile but wire fields to the wrong views.
     */
    private FragmentHomeScreenBinding(ScrollView rootView, ImageView arrowIcon,
                                      LinearLayout banner, View connectBtn,
                                      ImageView connectBtnInternal,
                                      ConstraintLayout constraintLayoutSpeed, ImageView downloadIcon,
                                      ImageView firstArrow, ImageView globeIcon, ImageView imageView2,
                                      LinearLayout linearSpeed, TextView myAdBody,
                                      LinearLayout myAdContainer, ImageView myAdImage,
                                      TextView myAdTitle, ConstraintLayout rootLayout,
                                      ImageView secondArrow, View selectServer, TextView selectServerText,
                                      View speedSeparator, FrameLayout telegramLayout,
                                      ImageView uploadIcon, TextView vpnIpDownload,
                                      TextView vpnIpDownloadSpeed, TextView vpnIpUpload,
                                      TextView vpnIpUploadSpeed, TextView vpnStatus, TextView vpnTime,
                                      TextView vpnTitle) {
        // Plain one-to-one assignments with no null checks, because bind has already rejected any
        // missing view before calling this constructor.
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.banner = banner;
        this.connectBtn = connectBtn;
        this.connectBtnInternal = connectBtnInternal;
        this.constraintLayoutSpeed = constraintLayoutSpeed;
        this.downloadIcon = downloadIcon;
        this.firstArrow = firstArrow;
        this.globeIcon = globeIcon;
        this.imageView2 = imageView2;
        this.linearSpeed = linearSpeed;
        this.myAdBody = myAdBody;
        this.myAdContainer = myAdContainer;
        this.myAdImage = myAdImage;
        this.myAdTitle = myAdTitle;
        this.rootLayout = rootLayout;
        this.secondArrow = secondArrow;
        this.selectServer = selectServer;
        this.selectServerText = selectServerText;
        this.speedSeparator = speedSeparator;
        this.telegramLayout = telegramLayout;
        this.uploadIcon = uploadIcon;
        this.vpnIpDownload = vpnIpDownload;
        this.vpnIpDownloadSpeed = vpnIpDownloadSpeed;
        this.vpnIpUpload = vpnIpUpload;
        this.vpnIpUploadSpeed = vpnIpUploadSpeed;
        this.vpnStatus = vpnStatus;
        this.vpnTime = vpnTime;
        this.vpnTitle = vpnTitle;
    }

    /**
     * Returns the same object passed to bind, already cast to ScrollView; for bindings made by
     * inflate this is the freshly inflated layout root, which the caller adds to the screen itself
     * unless attachToParent was true.
     */
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Works on any already inflated view tree, not only one produced by inflate. A view that is
     * found but has a different class than its field throws ClassCastException at the cast, while
     * a view that is absent leads to the NullPointerException at the end.
     */
    public static FragmentHomeScreenBinding bind(View rootView) {
        // Each lookup records its id first, so the exception below can name the missing view.
        int id;
        // The labeled block lets any failed lookup break out past the return and reach the throw.
        // Since id is reassigned before each lookup, it still holds the id that failed; for
        // example, if arrow_icon is found but banner is not, id equals R.id.banner, the message
        // names banner, and no later views are searched.
        missingId: {
            id = R.id.arrow_icon;
            // First of 28 lookups; their order only decides which missing id gets reported when
            // several are absent.
            ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.banner;
            LinearLayout banner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.connect_btn;
            // Kept as a plain View with no cast, so any widget class with this id is accepted;
            // select_server and speed_separator below are handled the same way.
            View connectBtn = ViewBindings.findChildViewById(rootView, id);
            if (connectBtn == null) {
                break missingId;
            }

            id = R.id.connect_btn_internal;
            ImageView connectBtnInternal = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (connectBtnInternal == null) {
                break missingId;
            }

            id = R.id.constraint_layout_speed;
            // The cast requires this id to be a ConstraintLayout in the layout; changing its tag
            // there to another layout class makes binding fail with ClassCastException.
            ConstraintLayout constraintLayoutSpeed = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutSpeed == null) {
                break missingId;
            }

            id = R.id.download_icon;
            ImageView downloadIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (downloadIcon == null) {
                break missingId;
            }

            id = R.id.first_arrow;
            ImageView firstArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstArrow == null) {
                break missingId;
            }

            // Id constants must match the resource names exactly as declared in the layout,
            // including mixed case such as globeIcon here and telegram_Layout further down;
            // renaming one in the layout requires editing its constant here too.
            id = R.id.globeIcon;
            ImageView globeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (globeIcon == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.linear_speed;
            LinearLayout linearSpeed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearSpeed == null) {
                break missingId;
            }

            id = R.id.my_ad_body;
            TextView myAdBody = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (myAdBody == null) {
                break missingId;
            }

            id = R.id.my_ad_container;
            LinearLayout myAdContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (myAdContainer == null) {
                break missingId;
            }

            id = R.id.my_ad_image;
            ImageView myAdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (myAdImage == null) {
                break missingId;
            }

            id = R.id.my_ad_title;
            TextView myAdTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (myAdTitle == null) {
                break missingId;
            }

            // A ConstraintLayout found under the root, separate from the ScrollView that getRoot
            // returns; code that changes the whole screen should choose between the two
            // deliberately.
            id = R.id.root_layout;
            ConstraintLayout rootLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.second_arrow;
            ImageView secondArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondArrow == null) {
                break missingId;
            }

            id = R.id.select_server;
            View selectServer = ViewBindings.findChildViewById(rootView, id);
            if (selectServer == null) {
                break missingId;
            }

            id = R.id.select_server_text;
            TextView selectServerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selectServerText == null) {
                break missingId;
            }

            id = R.id.speed_separator;
            View speedSeparator = ViewBindings.findChildViewById(rootView, id);
            if (speedSeparator == null) {
                break missingId;
            }

            id = R.id.telegram_Layout;
            FrameLayout telegramLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (telegramLayout == null) {
                break missingId;
            }

            id = R.id.upload_icon;
            ImageView uploadIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (uploadIcon == null) {
                break missingId;
            }

            id = R.id.vpn_ip_download;
            TextView vpnIpDownload = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vpnIpDownload == null) {
                break missingId;
            }

            id = R.id.vpn_ip_download_speed;
            TextView vpnIpDownloadSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vpnIpDownloadSpeed == null) {
                break missingId;
            }

            id = R.id.vpn_ip_upload;
            TextView vpnIpUpload = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vpnIpUpload == null) {
                break missingId;
            }

            id = R.id.vpn_ip_upload_speed;
            TextView vpnIpUploadSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vpnIpUploadSpeed == null) {
                break missingId;
            }

            id = R.id.vpn_status;
            TextView vpnStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vpnStatus == null) {
                break missingId;
            }

            id = R.id.vpn_time;
            TextView vpnTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vpnTime == null) {
                break missingId;
            }

            id = R.id.vpn_title;
            TextView vpnTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vpnTitle == null) {
                break missingId;
            }

            // The root is cast to ScrollView only here, after all child lookups succeed, so a tree
            // with the right children but a different root class fails with ClassCastException at
            // this point rather than earlier.
            return new FragmentHomeScreenBinding((ScrollView) rootView, arrowIcon, banner, connectBtn,
                    connectBtnInternal, constraintLayoutSpeed, downloadIcon, firstArrow, globeIcon,
                    imageView2, linearSpeed, myAdBody, myAdContainer, myAdImage, myAdTitle, rootLayout,
                    secondArrow, selectServer, selectServerText, speedSeparator, telegramLayout,
                    uploadIcon, vpnIpDownload, vpnIpDownloadSpeed, vpnIpUpload, vpnIpUploadSpeed,
                    vpnStatus, vpnTime, vpnTitle);
        }
        // getResourceName converts the numeric id to its package:type/name form, so the message
        // reads like "Missing required view with ID: <package>:id/banner" instead of a bare
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException, so callers that want to handle an incomplete layout
        // must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new instance of {@link FragmentHomeScreenBinding} without a parent.
     *
     * @param inflater to use
     *
     * @return a new {@link FragmentHomeScreenBinding} instance
     */
    public static FragmentHomeScreenBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout parameters from a container and is
        // not attached anywhere; the caller must add getRoot to a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link FragmentHomeScreenBinding}, optionally attaching it to a parent.
     *
     * @param inflater to use
     * @param parent optional {@link ViewGroup} to be the parent's {@link ViewGroup} used to inflate
     *               a new view
     * @param attachToParent whether to try connecting the newly created view to the provided parent's
     *                       {@link ViewGroup}
     *
     * @return a new {@link FragmentHomeScreenBinding} instance
     */
    public static FragmentHomeScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root rather than the parent,
        // which is the view bind must receive; a non-null parent is still used by LayoutInflater
        // to build the root's layout parameters.
        View root = inflater.inflate(R.layout.fragment_home__screen, parent, false);
        // Passing true with a null parent throws NullPointerException at addView, before bind
        // runs.
        if(attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attachment, so if a required view is missing the exception is
        // thrown while the root is already a child of the parent.
        return bind(root);
    }

}
