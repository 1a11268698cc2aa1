package online.raltalix.vpn.android.client.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import util.AppLog;

import kotlin.jvm.internal.Intrinsics;

import com.dalridex.pardis.Utils.BillingUtils;

import online.raltalix.vpn.android.client.R;

public final class PremiumFragment extends Fragment {

    public PremiumListener listener;

    /**
     * Marker type the host activity must implement; onAttach casts the context to it.
     */
    public interface PremiumListener {
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);

        // Attaching to an activity that does not implement PremiumListener throws
        // ClassCastException.
        this.listener = (PremiumListener) context;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");


        View inflate = getLayoutInflater().inflate(R.layout.fragmnet_premium, viewGroup, false);

        // Checks each required child in turn; i holds the id being checked so the error names the
        // first missing view.
        int i = R.id.all_servers;
        if (((RelativeLayout) AppLog.findChildView(R.id.all_servers, inflate)) != null) {
            i = R.id.fast_heading;
            if (((TextView) AppLog.findChildView(R.id.fast_heading, inflate)) != null) {
                i = R.id.fast_icon_new;
                if (((ImageView) AppLog.findChildView(R.id.fast_icon_new, inflate)) != null) {
                    i = R.id.first_layer;
                    if (((LinearLayout) AppLog.findChildView(R.id.first_layer, inflate)) != null) {
                        i = R.id.no_ads_icon;
                        if (((ImageView) AppLog.findChildView(R.id.no_ads_icon, inflate)) != null) {
                            i = R.id.noads;
                            if (((TextView) AppLog.findChildView(R.id.noads, inflate)) != null) {
                                i = R.id.options;
                                if (((LinearLayout) AppLog.findChildView(R.id.options, inflate)) != null) {
                                    i = R.id.pro_features;
                                    if (((LinearLayout) AppLog.findChildView(R.id.pro_features, inflate)) != null) {
                                        i = R.id.remove_ads;
                                        if (((RelativeLayout) AppLog.findChildView(R.id.remove_ads, inflate)) != null) {
                                            i = R.id.remove_ads_icon;
                                            if (((ImageView) AppLog.findChildView(R.id.remove_ads_icon, inflate)) != null) {
                                                i = R.id.remove_ads_text;
                                                if (((TextView) AppLog.findChildView(R.id.remove_ads_text, inflate)) != null) {
                                                    i = R.id.second_layer;
                                                    if (((LinearLayout) AppLog.findChildView(R.id.second_layer, inflate)) != null) {
                                                        i = R.id.secure;
                                                        if (((RelativeLayout) AppLog.findChildView(R.id.secure, inflate)) != null) {
                                                            i = R.id.secure_heading;
                                                            if (((TextView) AppLog.findChildView(R.id.secure_heading, inflate)) != null) {
                                                                i = R.id.secure_icon;
                                                                if (((ImageView) AppLog.findChildView(R.id.secure_icon, inflate)) != null) {
                                                                    i = R.id.text_val;
                                                                    if (((RelativeLayout) AppLog.findChildView(R.id.text_val, inflate)) != null) {
                                                                        i = R.id.text_val_second;
                                                                        if (((RelativeLayout) AppLog.findChildView(R.id.text_val_second, inflate)) != null) {
                                                                            // The layout root must be a ConstraintLayout, or
                                                                            // this cast fails.
                                                                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                                            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
                                                                            // The subscribe bar starts the purchase through billing.
                                                                            constraintLayout.findViewById(R.id.text_val_second).setOnClickListener(
                                                                                    v -> BillingUtils.purchase(requireActivity()));
                                                                            return constraintLayout;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing; the message carries that view's resource
        // name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
