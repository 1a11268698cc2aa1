/*
 * Shows the premium screen by inflating its layout, checking that each required child view exists,
 * and making the subscribe bar start a purchase. The host activity must implement PremiumListener,
 * which onAttach checks by casting the context. onCreateView checks each required view in turn and
 * throws if one is missing, naming that view.
 */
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
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import com.dalridex.pardis.Utils.BillingUtils;

import online.raltalix.vpn.android.client.R;

public final class PremiumFragment extends Fragment {

    /**
     * Holds the host activity from onAttach. The interface is empty, so the cast only checks that
     * the host has the right type.
     */
    public PremiumListener listener;

    public interface PremiumListener {
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);

        // A host that does not implement PremiumListener causes a ClassCastException here.
        this.listener = (PremiumListener) context;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");


        // Inflated with attachToRoot false, so the fragment manager attaches the returned view.
        View inflate = getLayoutInflater().inflate(R.layout.fragmnet_premium, viewGroup, false);

        // i always holds the ID currently being checked. When a lookup returns null, control falls
        // out of the nested checks with i naming the first missing view.
        int i = R.id.all_servers;
        // The checks run in a fixed order, and only when all sixteen views exist does control
        // reach the return.
        if (((RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.all_servers)) != null) {
            i = R.id.fast_heading;
            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.fast_heading)) != null) {
                i = R.id.fast_icon_new;
                if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.fast_icon_new)) != null) {
                    i = R.id.first_layer;
                    if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.first_layer)) != null) {
                        i = R.id.no_ads_icon;
                        if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.no_ads_icon)) != null) {
                            i = R.id.noads;
                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.noads)) != null) {
                                i = R.id.options;
                                if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.options)) != null) {
                                    i = R.id.pro_features;
                                    if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.pro_features)) != null) {
                                        i = R.id.remove_ads;
                                        if (((RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.remove_ads)) != null) {
                                            i = R.id.remove_ads_icon;
                                            if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.remove_ads_icon)) != null) {
                                                i = R.id.remove_ads_text;
                                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.remove_ads_text)) != null) {
                                                    i = R.id.second_layer;
                                                    if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.second_layer)) != null) {
                                                        i = R.id.secure;
                                                        if (((RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.secure)) != null) {
                                                            i = R.id.secure_heading;
                                                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.secure_heading)) != null) {
                                                                i = R.id.secure_icon;
                                                                if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.secure_icon)) != null) {
                                                                    i = R.id.text_val;
                                                                    if (((RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.text_val)) != null) {
                                                                        i = R.id.text_val_second;
                                                                        if (((RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.text_val_second)) != null) {
                                                                            // The layout root must be a ConstraintLayout, or
                                                                            // this cast throws a ClassCastException.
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
        // For example, if remove_ads is absent, every check after it is skipped. i still holds
        // R.id.remove_ads, and the message ends with that ID's full resource name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
