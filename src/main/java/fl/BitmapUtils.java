package fl;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** The bitmap of a drawable resource (the country flags are PNGs). */
    public static Bitmap decodeBitmap(Resources resources, int resId) {
        // Returns null when the resource cannot be decoded as an image.
        return BitmapFactory.decodeResource(resources, resId);
    }
}
