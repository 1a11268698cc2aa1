package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalridex.pardis.R;

/**
 * View binding for the {@code file_select} layout, rooted at a {@link RelativeLayout}.
 */
public final class FileSelectBinding {
    /**
     * Root view.
     */
    private final RelativeLayout rootView;

    /**
     * Type: {@link android.widget.Button} instance.
     */
    public final Button fileSelectButton;

    /**
     * Type: {@link android.widget.TextView} instance.
     */
    public final TextView fileSelectedDescription;

    /**
     * Type: {@link android.widget.TextView} instance.
     */
    public final TextView fileSelectedItem;

    /**
     * Type: {@link android.widget.TextView} instance.
     */
    public final TextView fileTitle;

    /**
     * Only bind calls this constructor, after every lookup has returned non-null, so no field of a
     * built binding is ever null.
     */
    private FileSelectBinding(RelativeLayout rootView, Button fileSelectButton,
                              TextView fileSelectedDescription, TextView fileSelectedItem,
                              TextView fileTitle) {
        this.rootView = rootView;
        this.fileSelectButton = fileSelectButton;
        this.fileSelectedDescription = fileSelectedDescription;
        this.fileSelectedItem = fileSelectedItem;
        this.fileTitle = fileTitle;
    }

    /**
     * Returns the same view passed to bind, cast to RelativeLayout. Callers hand this to whatever
     * hosts the layout.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Binds to a view tree that is already inflated. The root must be a RelativeLayout, or the
     * cast at the end throws ClassCastException, but only after all four lookups succeed. Views
     * are looked up in field order, so if several are missing, only the first one is named.
     */
    public static FileSelectBinding bind(View rootView) {
        // Each lookup records its id first, so the exception below can name the missing view.
        int id;
        // A break from this block skips the return and falls through to the throw. Reaching the
        // code after the block therefore always means "id" holds the id that was not found.
        missingId: {
            id = R.id.file_select_button;
            // A child that exists but is not a Button throws ClassCastException here, not the
            // NullPointerException below.
            Button fileSelectButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (fileSelectButton == null) {
                break missingId;
            }

            id = R.id.file_selected_description;
            TextView fileSelectedDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fileSelectedDescription == null) {
                break missingId;
            }

            id = R.id.file_selected_item;
            TextView fileSelectedItem = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fileSelectedItem == null) {
                break missingId;
            }

            id = R.id.file_title;
            TextView fileTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fileTitle == null) {
                break missingId;
            }

            // The cast is deferred to this point, so a wrong root type is reported only when every
            // child is present.
            return new FileSelectBinding((RelativeLayout) rootView, fileSelectButton,
                    fileSelectedDescription, fileSelectedItem, fileTitle);
        }
        // getResourceName throws Resources.NotFoundException if the id is not a known resource,
        // which would replace the intended message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new instance of {@link FileSelectBinding} without a parent.
     *
     * @param inflater to use
     *
     * @return a new {@link FileSelectBinding} instance
     */
    public static FileSelectBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent, so any layout_* attributes
        // on it are dropped.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link FileSelectBinding}, optionally attaching it to a parent.
     *
     * @param inflater to use
     * @param parent optional {@link ViewGroup} to be the parent's {@link ViewGroup} used to inflate
     *               a new view
     * @param attachToParent whether to try connecting the newly created view to the provided parent's
     *                       {@link ViewGroup}
     *
     * @return a new {@link FileSelectBinding} instance
     */
    public static FileSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // The parent is passed for layout params, but attaching is always deferred to addView
        // below. This way the inflated root itself, not the parent, is what gets bound.
        View root = inflater.inflate(R.layout.file_select, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if(attachToParent) {
            // Attaching happens before bind. If bind then throws, the view stays attached to the
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

}
