/*
 * Reads drawable and color attributes from a TypedArray, using a default whenever the XML element
 * lacks the attribute in the android namespace. The XmlPullParser is checked first, so typed-array
 * values only count when the attribute was written on the element. getComplexColor returns either
 * a color read inline or a ComplexColor inflated from a resource, and falls back to color 0 on
 * failure.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public final class AttributeUtils {
    public static ComplexColor getComplexColor(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme, String str, int i) {
        int i2 = 0;
        // An absent attribute gives a ComplexColor with color 0 and no state list or gradient.
        if (!hasAttribute(xmlPullParser, str)) {
            return new ComplexColor(null, null, 0);
        }
        TypedValue typedValue = new TypedValue();
        typedArray.getValue(i, typedValue);
        // Types 28..31 are inline color values; anything else is a resource to inflate.
        if (typedValue.type < 28 || typedValue.type > 31) {
            int resourceId = typedArray.getResourceId(i, 0);
            Resources resources = typedArray.getResources();
            ComplexColor complexColor = null;
            try {
                complexColor = ComplexColor.inflate(resources, resourceId, theme);
            } catch (Exception e) {
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
            }
            if (complexColor != null) {
                return complexColor;
            }
        } else {
            // Inline values carry the ARGB color directly in data.
            i2 = typedValue.data;
        }
        return new ComplexColor(null, null, i2);
    }

    public static float getFloatOrDefault(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, float f) {
        return !hasAttribute(xmlPullParser, str) ? f : typedArray.getFloat(i, f);
    }

    public static int getIntOrDefault(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, int i2) {
        return !hasAttribute(xmlPullParser, str) ? i2 : typedArray.getInt(i, i2);
    }

    /**
     * Falls back to index i2 when i has no string; if both are missing, the result is null.
     */
    public static String getStringOrDefault(TypedArray typedArray, int i, int i2) {
        String string = typedArray.getString(i);
        return string == null ? typedArray.getString(i2) : string;
    }

    public static boolean hasAttribute(XmlPullParser xmlPullParser, String str) {
        return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", str) != null;
    }

    /**
     * Without a theme, attributes are resolved through Resources, so theme attribute references
     * are not resolved.
     */
    public static TypedArray obtainStyledAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] iArr) {
        return theme == null ? resources.obtainAttributes(attributeSet, iArr) : theme.obtainStyledAttributes(attributeSet, iArr, 0, 0);
    }

    public static int resolveAttribute2(Context context, int i, int i2) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(i, typedValue, true);
        // Returns the attribute id i itself, not the resolved resource, when i resolves to a
        // resource in the context's theme; otherwise returns the fallback i2.
        return typedValue.resourceId != 0 ? i : i2;
    }
}
