/*
 * Contract through which a component hands out its main ImageView.
 */
package com.dalridex.pardis.Utils;

import android.widget.ImageView;

public interface UIHandler {

    ImageView getMainView();

}
