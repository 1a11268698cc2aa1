/*
 * Holds the connect button's five views as final fields, set once and read directly.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of layout view_button_connect, looked up by ButtonConnect.initViews.
 */
public final class ButtonConnectBinding {
    public final View connectBtn;
    public final ImageView connectBtnInternal;
    public final ImageView firstArrow;
    public final ConstraintLayout layout;
    public final ImageView secondArrow;

    /**
     * Each view is stored as passed, with no null check, so the caller must supply views that
     * exist.
     */
    public ButtonConnectBinding(View connectBtn, ImageView connectBtnInternal, ImageView firstArrow,
                                ConstraintLayout layout, ImageView secondArrow) {
        this.connectBtn = connectBtn;
        this.connectBtnInternal = connectBtnInternal;
        this.firstArrow = firstArrow;
        this.layout = layout;
        this.secondArrow = secondArrow;
    }
}
