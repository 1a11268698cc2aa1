/*
 * Shows the flag drawable for a country code read from the view's XML attributes, falling back to
 * the device locale's country when none is given. initAttributes sets scaling and clipping and
 * reads the attribute, and setCountryCode maps the code to a drawable named flag_ followed by the
 * lower-cased code.
 */
package online.raltalix.vpn.android.client.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Locale;

import online.raltalix.vpn.android.client.R;

import app.vpn.util.AppHelpers;

@SuppressLint("AppCompatCustomView")
public final class CountryFlagImageView extends ImageView {
  public String countryCode;

  public CountryFlagImageView(Context context) {
    super(context);
    initAttributes(null);
  }

  public CountryFlagImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs);
  }

  public CountryFlagImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(attrs);
  }

  private void setCountryCode(final String code) {
    // Null and empty both become "", otherwise the code is lower-cased with Locale.ROOT, so "US"
    // becomes "us" whatever the device language.
    String currentCode = TextUtils.isEmpty(code)
      ? ""
      : code.toLowerCase(Locale.ROOT);

    // countryCode starts null, so the first call always loads; later calls with the same
    // normalized code skip the resource lookup.
    if (!currentCode.equals(countryCode)) {
      countryCode = currentCode;
      if (currentCode.length() == 0) {
        setImageResource(0);
      } else {
        // For "us" this looks up the drawable named flag_us in the app package; getIdentifier
        // returns 0 when no such drawable exists, the same value the empty-code branch passes.
        setImageResource(getResources()
          .getIdentifier(
            AppHelpers.newBuilder("flag_")
              .append(countryCode)
              .toString(),
            "drawable",
            getContext().getPackageName()
          ));
      }
    }
  }

  public final void initAttributes(AttributeSet attrs) {
    setScaleType(ScaleType.CENTER_CROP);
    setAdjustViewBounds(true);

    // In the layout editor the attribute and locale lookups are skipped, and so is the outline
    // clipping below.
    if (isInEditMode()) return;

    if (attrs != null) {
      @SuppressLint("Recycle") TypedArray a = getContext().obtainStyledAttributes(
        attrs,
        R.styleable.Server_Flag, 0, 0);

      try {
        // Index 0 is the first attribute of the Server_Flag styleable; with no attrs, as from the
        // one-argument constructor, no flag is set at all.
        String countryCode = a.getString(0);

        if (TextUtils.isEmpty(countryCode)) {
          //Taking a default country for empty string
          setCountryCode(Locale.getDefault().getCountry());
        } else {
          setCountryCode(countryCode);
        }
      } finally {
        a.recycle();
      }
    }

    // Clip the flag to the view's outline
    setClipToOutline(true);
  }
}
