/*
 * Shows a privacy policy dialog whose layout is inflated and bound by hand in onCreateView, which
 * also registers the fragment as click listener on both text views. onClick compares the clicked
 * view against the binding. The accept text stores a boolean flag in the "DATA" shared preferences
 * and dismisses the dialog. The policy text opens a web page through an ACTION_VIEW intent. The
 * binding field must be set by onCreateView before any click arrives.
 */
package online.raltalix.vpn.android.client.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import binding.PrivacyPolicyBinding;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import online.raltalix.vpn.android.client.App;
import online.raltalix.vpn.android.client.R;

public final class PrivacyPolicyDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Null until onCreateView succeeds; every read below re-checks it and throws if it is still
     * unset.
     */
    public PrivacyPolicyBinding binding;

    @Override
    public final void onClick(View view) {
        PrivacyPolicyBinding privacyPolicyBinding = this.binding;
        if (privacyPolicyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (Intrinsics.areEqual(view, privacyPolicyBinding.txtAccept)) {
            Context context = App.context;
            // If App.context is null, no flag is stored, but the dialog is still dismissed below.
            SharedPreferences sharedPreferences = context != null ? context.getSharedPreferences("DATA", Context.MODE_PRIVATE) : null;
            if (sharedPreferences != null) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                if (edit != null) {
                    // Remember the acceptance so the dialog is not shown again
                    SharedPreferences.Editor editorWithFlag = edit.putBoolean("KEY_IS_PRIVACY_POLICY_ACCEPTED", true);
                    if (editorWithFlag != null) {
                        // apply writes asynchronously, so the flag may not yet be on disk when the
                        // dialog closes.
                        editorWithFlag.apply();
                    }
                }
            }
            dismiss();
        }
        // Reached for every click, including after dismiss; a given view matches at most one of
        // the two text views.
        PrivacyPolicyBinding privacyPolicyBinding2 = this.binding;
        if (privacyPolicyBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (Intrinsics.areEqual(view, privacyPolicyBinding2.txtOpenPrivacyPolicy)) {
            // startActivity throws ActivityNotFoundException if no installed app can handle the
            // web URI.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy-site.example/home")));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Uses the fragment's own inflater rather than the parameter, which is only null-checked;
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = getLayoutInflater().inflate(R.layout.dialog_privacy_policy, viewGroup, false);
        int i;
        // Required children are checked in order; the first one missing stores its ID in i and
        // falls through to the exception at the end.
        RelativeLayout relativeLayout = ViewBindings.findChildViewById(root, R.id.submit_button);
        if (relativeLayout != null) {
            TextView acceptText = ViewBindings.findChildViewById(root, R.id.txt_accept);
            if (acceptText != null) {
                TextView openPolicyText = ViewBindings.findChildViewById(root, R.id.txt_open_privacy_policy);
                if (openPolicyText != null) {
                    // The root is cast to LinearLayout, so the layout's top element must be one.
                    PrivacyPolicyBinding privacyPolicyBinding = new PrivacyPolicyBinding((LinearLayout) root, relativeLayout, acceptText, openPolicyText);
                    this.binding = privacyPolicyBinding;
                    openPolicyText.setOnClickListener(this);
                    PrivacyPolicyBinding privacyPolicyBinding2 = this.binding;
                    if (privacyPolicyBinding2 != null) {
                        privacyPolicyBinding2.txtAccept.setOnClickListener(this);
                        PrivacyPolicyBinding binding = this.binding;
                        if (binding != null) {
                            LinearLayout linearLayout = binding.root;
                            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
                            return linearLayout;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                i = R.id.txt_open_privacy_policy;
            } else {
                i = R.id.txt_accept;
            }
        } else {
            i = R.id.submit_button;
        }
        // For example, if txt_accept is absent, i holds R.id.txt_accept and the message names that
        // resource.
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
