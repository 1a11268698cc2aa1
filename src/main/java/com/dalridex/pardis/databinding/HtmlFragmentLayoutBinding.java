/*
 * Holds typed references to a progress bar and a web view in the html_fragment_layout layout,
 * whose root is a RelativeLayout. inflate builds the view tree and passes its root to bind, which
 * looks up both children by ID and throws, naming the ID, if either is missing.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dalridex.pardis.R;

public final class HtmlFragmentLayoutBinding {
    private final RelativeLayout rootView;

    public final ProgressBar progressBar;

    public final WebView webView;

    private HtmlFragmentLayoutBinding(RelativeLayout rootView, ProgressBar progressBar, WebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static HtmlFragmentLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HtmlFragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the layout root is returned. A true attachToParent with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.html_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HtmlFragmentLayoutBinding bind(View rootView) {
        // Looks up every required child view; the first one missing is reported by its resource name.
        int id;
        missingId: {
            // progressBar is checked first, so if both views are missing the message names
            // progressBar.
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new HtmlFragmentLayoutBinding((RelativeLayout) rootView, progressBar, webView);
        }
        // Only reached after a break, with id still holding the ID of the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
