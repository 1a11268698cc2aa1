/*
 * Shows installed apps as RecyclerView rows, each with an icon, a label and a checkbox. Each icon
 * and label is loaded through the PackageManager when its row is bound. apps is never assigned
 * inside this class, so until outside code sets it the list reports zero rows and binds nothing.
 * Each checkbox's state is rebuilt from selected on every bind, and the box carries its row's
 * package name as its tag. Checkbox clicks go to a ClickDispatcher that is given this adapter.
 */
package app.servers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ma.ClickDispatcher;

import online.raltalix.vpn.android.client.R;

/**
 * Lists the apps in apps, each with a checkbox. selected holds the package names whose box
 * is unchecked.
 */
public final class AppsAdapter extends RecyclerView.Adapter {
    public final PackageManager packageManager;
    /**
     * Raw list: each entry is cast to ApplicationInfo when bound, so an element of any other type
     * throws ClassCastException there.
     */
    public List apps;
    public HashSet<String> selected;
    public Context context;

    public AppsAdapter(Context context) {
        this.context = context;

        PackageManager packageManager = context.getPackageManager();
        Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");

        this.packageManager = packageManager;
        // Starts empty, so every box shows checked until package names are added.
        this.selected = new HashSet();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppViewHolder holder = (AppViewHolder) viewHolder;
        int itemCount = 0;

        if (apps != null) {
            itemCount = apps.size();
        }
        // A position at or past the end, for example 5 with four apps, returns without touching
        // the holder, so the holder keeps whatever it showed last.
        if (itemCount <= position) {
            return;
        }

        ApplicationInfo info = null;
        if (apps != null) {
            info = (ApplicationInfo) apps.get(position);
        }

        // A null entry likewise leaves the holder's previous icon, label and box in place.
        if (info == null) {
            return;
        }

        // The icon goes through the cached packageManager, while the label below asks the context
        // again; both come from the same context.
        holder.appIcon.setImageDrawable(info.loadIcon(packageManager));
        // The box is checked only when the package is absent from selected, so adding a
        // package unchecks it. It is set on every bind because recycled holders keep the last
        // row's state.
        holder.checkBox.setChecked(true ^ selected.contains(info.packageName));
        holder.appName.setText(info.loadLabel(context.getPackageManager()).toString());
        // Reset on every bind so a recycled box carries the current row's package name, not the
        // one from the row it showed before.
        holder.checkBox.setTag(info.packageName);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.allow_apps_item, parent, false);

        Intrinsics.checkNotNullExpressionValue(view, "view");

        return new AppViewHolder(view);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (apps != null) {
            count = apps.size();
        }
        return count;
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView appIcon;
        public CheckBox checkBox;
        public TextView appName;

        /**
         * allow_apps_item must contain all three views.
         */
        public AppViewHolder(View view) {
            super(view);

            View appIconView = view.findViewById(R.id.app_icon);
            Intrinsics.checkNotNullExpressionValue(appIconView, "itemView.findViewById(R.id.app_icon)");
            this.appIcon = (ImageView) appIconView;

            View checkBoxView = view.findViewById(R.id.selected);
            Intrinsics.checkNotNullExpressionValue(checkBoxView, "itemView.findViewById(R.id.selected)");
            this.checkBox = (CheckBox) checkBoxView;

            View appNameView = view.findViewById(R.id.app_name);
            Intrinsics.checkNotNullExpressionValue(appNameView, "itemView.findViewById(R.id.app_name)");
            this.appName = (TextView) appNameView;

            // Attached once when the holder is made, not on each bind, so the same listener serves
            // every row this holder is recycled into; the box's tag is what tells those rows
            // apart.
            this.checkBox.setOnClickListener(new ClickDispatcher(AppsAdapter.this, 6));
        }

        public static final int STABLE = 0;
    }
}
