/*
 * Holds the dialog's root layout, its submit button and two text views. The root is handed back as
 * the binding's view.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of layout dialog_privacy_policy (PrivacyPolicyDialog), which the dialog looks up itself.
 */
public final class PrivacyPolicyBinding implements ViewBinding {
    public final LinearLayout root;
    public final RelativeLayout submitButton;
    public final TextView txtAccept;
    public final TextView txtOpenPrivacyPolicy;

    /**
     * All four views are stored as given; nothing here checks them for null.
     */
    public PrivacyPolicyBinding(LinearLayout root, RelativeLayout submitButton, TextView txtAccept, TextView txtOpenPrivacyPolicy) {
        this.root = root;
        this.submitButton = submitButton;
        this.txtAccept = txtAccept;
        this.txtOpenPrivacyPolicy = txtOpenPrivacyPolicy;
    }

    @Override
    public View getRoot() {
        // Returns the LinearLayout passed in, with no lookup of its own.
        return root;
    }
}
