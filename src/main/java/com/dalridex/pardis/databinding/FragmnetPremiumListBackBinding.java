/*
 * Holds typed references to the child views of the fragmnet_premium_list_back layout, so callers
 * can reach them without doing their own lookups. Either inflate overload turns the layout
 * resource into a view tree and hands its root to bind. bind finds each required child by ID,
 * casts it to its widget type and passes every one of them, with the root, to the private
 * constructor. Since the constructor can only be reached through bind, each public field of a
 * built instance refers to a view that was actually found. The object keeps no other state, and
 * its fields are fixed once it is built.
 */
package com.dalridex.pardis.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalridex.pardis.R;

public final class FragmnetPremiumListBackBinding {
    /**
     * Root of the bound tree. It is kept private and exposed only through getRoot, and it is typed
     * as ConstraintLayout because bind casts the view it receives to that class.
     */
    private final ConstraintLayout rootView;

    /**
     * Each public field below points to one view under the root, matched by the resource ID with
     * the same name in snake case (allServers to all_servers, noads to noads). None is ever null,
     * because bind refuses to build an instance if any lookup fails.
     */
    public final RelativeLayout allServers;

    public final TextView fastHeading;

    public final ImageView fastIconNew;

    public final LinearLayout firstLayer;

    /**
     * The free, week, month and year choices each have an area, a radio image and a rate text.
     * Only free, week and month also have a separate text field. The plan containers are
     * RelativeLayout for free and week but LinearLayout for month and year, so code that treats
     * them alike must use a common supertype.
     */
    public final LinearLayout freeArea;

    public final RelativeLayout freePlan;

    public final ImageView freeRadio;

    public final TextView freeRate;

    public final TextView freeText;

    public final RelativeLayout goPremium;

    public final TextView goPremiumText;

    public final TextView lifetimePlanText;

    /**
     * Link texts exist for week, month and year only; this binding has no free counterpart.
     */
    public final TextView linkMonth;

    public final TextView linkWeek;

    public final TextView linkYear;

    public final LinearLayout monthArea;

    public final ImageView monthRadio;

    public final TextView monthRate;

    public final TextView monthText;

    public final LinearLayout monthlyPlan;

    public final ImageView noAdsIcon;

    public final TextView noads;

    public final LinearLayout options;

    public final LinearLayout proFeatures;

    public final RelativeLayout removeAds;

    public final ImageView removeAdsIcon;

    public final TextView removeAdsText;

    public final LinearLayout secondLayer;

    public final RelativeLayout secure;

    public final TextView secureHeading;

    public final ImageView secureIcon;

    public final RelativeLayout textVal;

    public final RelativeLayout textValSecond;

    public final LinearLayout weekArea;

    public final ImageView weekRadio;

    public final TextView weekRate;

    public final TextView weekText;

    public final RelativeLayout weeklyPlan;

    public final LinearLayout yearArea;

    public final ImageView yearRadio;

    public final TextView yearRate;

    public final LinearLayout yearlyPlan;

    /**
     * Private, so bind is the only way in. It stores each argument in the field of the same name,
     * and its parameter order matches the order of the lookups in bind.
     */
    private FragmnetPremiumListBackBinding(ConstraintLayout rootView, RelativeLayout allServers,
            TextView fastHeading, ImageView fastIconNew, LinearLayout firstLayer, LinearLayout freeArea,
            RelativeLayout freePlan, ImageView freeRadio, TextView freeRate, TextView freeText,
            RelativeLayout goPremium, TextView goPremiumText, TextView lifetimePlanText, TextView linkMonth,
            TextView linkWeek, TextView linkYear, LinearLayout monthArea, ImageView monthRadio, TextView monthRate,
            TextView monthText, LinearLayout monthlyPlan, ImageView noAdsIcon, TextView noads, LinearLayout options,
            LinearLayout proFeatures, RelativeLayout removeAds, ImageView removeAdsIcon, TextView removeAdsText,
            LinearLayout secondLayer, RelativeLayout secure, TextView secureHeading, ImageView secureIcon,
            RelativeLayout textVal, RelativeLayout textValSecond, LinearLayout weekArea, ImageView weekRadio,
            TextView weekRate, TextView weekText, RelativeLayout weeklyPlan, LinearLayout yearArea,
            ImageView yearRadio, TextView yearRate, LinearLayout yearlyPlan) {
        this.rootView = rootView;
        this.allServers = allServers;
        this.fastHeading = fastHeading;
        this.fastIconNew = fastIconNew;
        this.firstLayer = firstLayer;
        this.freeArea = freeArea;
        this.freePlan = freePlan;
        this.freeRadio = freeRadio;
        this.freeRate = freeRate;
        this.freeText = freeText;
        this.goPremium = goPremium;
        this.goPremiumText = goPremiumText;
        this.lifetimePlanText = lifetimePlanText;
        this.linkMonth = linkMonth;
        this.linkWeek = linkWeek;
        this.linkYear = linkYear;
        this.monthArea = monthArea;
        this.monthRadio = monthRadio;
        this.monthRate = monthRate;
        this.monthText = monthText;
        this.monthlyPlan = monthlyPlan;
        this.noAdsIcon = noAdsIcon;
        this.noads = noads;
        this.options = options;
        this.proFeatures = proFeatures;
        this.removeAds = removeAds;
        this.removeAdsIcon = removeAdsIcon;
        this.removeAdsText = removeAdsText;
        this.secondLayer = secondLayer;
        this.secure = secure;
        this.secureHeading = secureHeading;
        this.secureIcon = secureIcon;
        this.textVal = textVal;
        this.textValSecond = textValSecond;
        this.weekArea = weekArea;
        this.weekRadio = weekRadio;
        this.weekRate = weekRate;
        this.weekText = weekText;
        this.weeklyPlan = weeklyPlan;
        this.yearArea = yearArea;
        this.yearRadio = yearRadio;
        this.yearRate = yearRate;
        this.yearlyPlan = yearlyPlan;
    }

    /**
     * Returns the exact view that bind received. After inflate with attachToParent set, this is
     * the view already added to the parent.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the returned root is detached and the
     * inflater has no parent to build layout parameters for it.
     */
    public static FragmnetPremiumListBackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true, a null parent fails at
     * addView with a NullPointerException.
     */
    public static FragmnetPremiumListBackBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent. Attaching is then done by hand, so bind still receives the root it
        // needs.
        View root = inflater.inflate(R.layout.fragmnet_premium_list_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional addView, so if a required child is missing the root is
        // already inside parent when bind throws.
        return bind(root);
    }

    /**
     * Accepts any view tree, not only one built by inflate. rootView must be a ConstraintLayout,
     * but that cast comes only after all child lookups succeed, so a wrong root type surfaces as a
     * ClassCastException instead of the missing-view error.
     */
    public static FragmnetPremiumListBackBinding bind(View rootView) {
        // Looks up every required child view; the first one missing is reported by its resource name.
        int id;
        // The labeled block ends either in the return or in a break, and id always holds the ID
        // being looked up, so the code after the block knows which view was absent. Example: if
        // all_servers and fast_heading are found but fast_icon_new is not, id equals
        // R.id.fast_icon_new at the break and the message names fast_icon_new.
        missingId: {
            id = R.id.all_servers;
            // findChildViewById searches below rootView rather than rootView itself. A view found
            // under this ID but of another widget type fails the cast with ClassCastException and
            // never reaches the null check.
            RelativeLayout allServers = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (allServers == null) {
                break missingId;
            }

            id = R.id.fast_heading;
            TextView fastHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fastHeading == null) {
                break missingId;
            }

            id = R.id.fast_icon_new;
            ImageView fastIconNew = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fastIconNew == null) {
                break missingId;
            }

            id = R.id.first_layer;
            LinearLayout firstLayer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstLayer == null) {
                break missingId;
            }

            id = R.id.free_area;
            LinearLayout freeArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (freeArea == null) {
                break missingId;
            }

            id = R.id.free_plan;
            RelativeLayout freePlan = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (freePlan == null) {
                break missingId;
            }

            id = R.id.free_radio;
            ImageView freeRadio = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (freeRadio == null) {
                break missingId;
            }

            id = R.id.free_rate;
            TextView freeRate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (freeRate == null) {
                break missingId;
            }

            id = R.id.free_text;
            TextView freeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (freeText == null) {
                break missingId;
            }

            id = R.id.go_premium;
            RelativeLayout goPremium = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (goPremium == null) {
                break missingId;
            }

            id = R.id.go_premium_text;
            TextView goPremiumText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (goPremiumText == null) {
                break missingId;
            }

            id = R.id.lifetime_plan_text;
            TextView lifetimePlanText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lifetimePlanText == null) {
                break missingId;
            }

            id = R.id.link_month;
            TextView linkMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (linkMonth == null) {
                break missingId;
            }

            id = R.id.link_week;
            TextView linkWeek = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (linkWeek == null) {
                break missingId;
            }

            id = R.id.link_year;
            TextView linkYear = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (linkYear == null) {
                break missingId;
            }

            id = R.id.month_area;
            LinearLayout monthArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (monthArea == null) {
                break missingId;
            }

            id = R.id.month_radio;
            ImageView monthRadio = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (monthRadio == null) {
                break missingId;
            }

            id = R.id.month_rate;
            TextView monthRate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (monthRate == null) {
                break missingId;
            }

            id = R.id.month_text;
            TextView monthText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (monthText == null) {
                break missingId;
            }

            id = R.id.monthly_plan;
            LinearLayout monthlyPlan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (monthlyPlan == null) {
                break missingId;
            }

            id = R.id.no_ads_icon;
            ImageView noAdsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (noAdsIcon == null) {
                break missingId;
            }

            // Lookups run in ASCII order of the ID names, so no_ads_icon comes before noads. The
            // reported ID is the first absent one in that order: if both noads and week_text are
            // missing, the message names noads.
            id = R.id.noads;
            TextView noads = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noads == null) {
                break missingId;
            }

            id = R.id.options;
            LinearLayout options = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (options == null) {
                break missingId;
            }

            id = R.id.pro_features;
            LinearLayout proFeatures = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (proFeatures == null) {
                break missingId;
            }

            id = R.id.remove_ads;
            RelativeLayout removeAds = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (removeAds == null) {
                break missingId;
            }

            id = R.id.remove_ads_icon;
            ImageView removeAdsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (removeAdsIcon == null) {
                break missingId;
            }

            id = R.id.remove_ads_text;
            TextView removeAdsText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (removeAdsText == null) {
                break missingId;
            }

            id = R.id.second_layer;
            LinearLayout secondLayer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondLayer == null) {
                break missingId;
            }

            id = R.id.secure;
            RelativeLayout secure = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (secure == null) {
                break missingId;
            }

            id = R.id.secure_heading;
            TextView secureHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secureHeading == null) {
                break missingId;
            }

            id = R.id.secure_icon;
            ImageView secureIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secureIcon == null) {
                break missingId;
            }

            id = R.id.text_val;
            RelativeLayout textVal = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (textVal == null) {
                break missingId;
            }

            id = R.id.text_val_second;
            RelativeLayout textValSecond = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (textValSecond == null) {
                break missingId;
            }

            id = R.id.week_area;
            LinearLayout weekArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (weekArea == null) {
                break missingId;
            }

            id = R.id.week_radio;
            ImageView weekRadio = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (weekRadio == null) {
                break missingId;
            }

            id = R.id.week_rate;
            TextView weekRate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (weekRate == null) {
                break missingId;
            }

            id = R.id.week_text;
            TextView weekText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (weekText == null) {
                break missingId;
            }

            id = R.id.weekly_plan;
            RelativeLayout weeklyPlan = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (weeklyPlan == null) {
                break missingId;
            }

            id = R.id.year_area;
            LinearLayout yearArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (yearArea == null) {
                break missingId;
            }

            id = R.id.year_radio;
            ImageView yearRadio = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (yearRadio == null) {
                break missingId;
            }

            id = R.id.year_rate;
            TextView yearRate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (yearRate == null) {
                break missingId;
            }

            // The last of the 42 lookups. Getting past it means every required child exists with a
            // matching type.
            id = R.id.yearly_plan;
            LinearLayout yearlyPlan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (yearlyPlan == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. Many parameters share a type,
            // such as the TextView ones, so swapping two of them would still compile but would put
            // the wrong views in the fields.
            return new FragmnetPremiumListBackBinding((ConstraintLayout) rootView, allServers, fastHeading,
                    fastIconNew, firstLayer, freeArea, freePlan, freeRadio, freeRate, freeText, goPremium,
                    goPremiumText, lifetimePlanText, linkMonth, linkWeek, linkYear, monthArea, monthRadio, monthRate,
                    monthText, monthlyPlan, noAdsIcon, noads, options, proFeatures, removeAds, removeAdsIcon,
                    removeAdsText, secondLayer, secure, secureHeading, secureIcon, textVal, textValSecond, weekArea,
                    weekRadio, weekRate, weekText, weeklyPlan, yearArea, yearRadio, yearRate, yearlyPlan);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full
        // package:id/entry name, for example one ending in id/free_radio when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need no try block, and a layout lacking a required
        // child fails here at bind time rather than later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
