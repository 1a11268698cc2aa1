package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalridex.pardis.R;

/**
 * View binding for the {@code fragment_country} layout, rooted at a {@link RelativeLayout}.
 */
public final class FragmentCountryBinding {
    /**
     * Root view.
     */
    private final RelativeLayout rootView;

    /**
     * Type: {@link android.widget.LinearLayout} instance.
     */
    public final LinearLayout noDataFound;

    /**
     * Type: {@link androidx.recyclerview.widget.RecyclerView} instance.
     */
    public final RecyclerView recyclerList;

    /**
     * Reached only from bind, with both views already checked for null.
     */
    private FragmentCountryBinding(RelativeLayout rootView, LinearLayout noDataFound,
                                   RecyclerView recyclerList) {
        this.rootView = rootView;
        this.noDataFound = noDataFound;
        this.recyclerList = recyclerList;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a RelativeLayout, or the cast below throws ClassCastException. If both
     * views are missing, only no_data_found is named, because lookups run in field order.
     */
    public static FragmentCountryBinding bind(View rootView) {
        // Each lookup records its id first, so the exception below can name the missing view.
        int id;
        // Breaking out of this block lands on the throw, with "id" still holding the id that
        // failed.
        missingId: {
            id = R.id.no_data_found;
            LinearLayout noDataFound = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (noDataFound == null) {
                break missingId;
            }

            id = R.id.recycler_list;
            // A view with this id that is not a RecyclerView throws ClassCastException rather than
            // the missing-view exception.
            RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            // The root cast is checked only after both children are found.
            return new FragmentCountryBinding((RelativeLayout) rootView, noDataFound, recyclerList);
        }
        // An id with no resource name throws Resources.NotFoundException instead of the message
        // below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new instance of {@link FragmentCountryBinding} without a parent.
     *
     * @param inflater to use
     *
     * @return a new {@link FragmentCountryBinding} instance
     */
    public static FragmentCountryBinding inflate(LayoutInflater inflater) {
        // Without a parent, layout_* attributes on the root view are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link FragmentCountryBinding}, optionally attaching it to a parent.
     *
     * @param inflater to use
     * @param parent optional {@link ViewGroup} to be the parent's {@link ViewGroup} used to inflate
     *               a new view
     * @param attachToParent whether to try connecting the newly created view to the provided parent's
     *                       {@link ViewGroup}
     *
     * @return a new {@link FragmentCountryBinding} instance
     */
    public static FragmentCountryBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // The inflater never attaches here. The parent only supplies layout params, so the return
        // value is always the inflated root.
        View root = inflater.inflate(R.layout.fragment_country, parent, false);
        // attachToParent true with a null parent fails with NullPointerException at addView.
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
