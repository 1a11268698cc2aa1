package online.raltalix.vpn.android.client.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The home screen's server picker row: shows the chosen country's name, or its hint when none is
 * chosen.
 */
public final class CountryView extends AppCompatTextView {
    public CountryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setCountry(String country) {
        setText(country);
    }

    public final void clearCountry() {
        // A null text leaves the view empty, so its hint shows instead.
        setText(null);
    }

    public final void clear() {
        // This does the same as clearCountry().
        clearCountry();
    }
}
