/*
 * Draws the connect button as a ConstraintLayout with an outer button, an inner button and two
 * arrow images, and restyles it when the connection status changes. Each constructor inflates and
 * binds the layout through initViews, which then calls applyState for the starting NOT_CONNECTED
 * status; setState stores a new status and calls applyState again. applyState picks colors, arrow
 * visibility and arrow placement from the status's enum ordinal, rebuilding the layout's
 * constraints with a ConstraintSet every time.
 */
package online.raltalix.vpn.android.client.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.viewbinding.ViewBindings;

import connection.ConnectionStatus;

import databinding.ButtonConnectBinding;

import online.raltalix.vpn.android.client.R;

public final class ButtonConnect extends LinearLayout {
    public ButtonConnectBinding binding;
    /**
     * applyState reads this only by ordinal, so reordering the ConnectionStatus constants changes
     * which look each status gets.
     */
    public ConnectionStatus state = ConnectionStatus.NOT_CONNECTED;

    public ButtonConnect(Context context) {
        super(context);
        initViews();
    }

    public ButtonConnect(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ButtonConnect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // Inflated with attachToRoot false and then added explicitly, so the returned view is the
        // layout's own root rather than this LinearLayout; that root is what gets cast to
        // ConstraintLayout below.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_button_connect, this, false);
        this.addView(view);
        // id tracks the child being looked up, so if one is missing the exception below names the
        // first absent child.
        int id = R.id.connect_btn;
        View connectBtn = ViewBindings.findChildViewById(view, id);
        if (connectBtn != null) {
            id = R.id.connect_btn_internal;
            ImageView connectBtnInternal = (ImageView) ViewBindings.findChildViewById(view, id);
            if (connectBtnInternal != null) {
                id = R.id.first_arrow;
                ImageView firstArrow = (ImageView) ViewBindings.findChildViewById(view, id);
                if (firstArrow != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    id = R.id.second_arrow;
                    ImageView secondArrow = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (secondArrow != null) {
                        // binding must be complete before applyState, which dereferences its
                        // fields.
                        binding = new ButtonConnectBinding(connectBtn, connectBtnInternal, firstArrow, layout, secondArrow);
                        applyState();
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void applyState() {
        // Any ordinal other than 0 to 3 matches no case and leaves the current look unchanged.
        int ordinal = state.ordinal();
        switch (ordinal) {
            // Arrows hidden; yellow for ordinal 1, red for ordinal 3
            case 1:
            case 3:
                binding.firstArrow.setVisibility(View.INVISIBLE);
                binding.secondArrow.setVisibility(View.INVISIBLE);

                // clone copies the layout's current constraints, which still hold whatever the
                // previous state set; clearing TOP first drops the anchor that case 0 leaves on
                // the inner button before the new connections are made.
                ConstraintSet set = new ConstraintSet();
                set.clone(binding.layout);
                set.clear(R.id.connect_btn_internal, ConstraintSet.TOP);
                set.connect(
                        R.id.connect_btn_internal, ConstraintSet.BOTTOM,
                        R.id.connect_btn, ConstraintSet.BOTTOM
                );
                // With both TOP and BOTTOM tied to the outer button, the inner button is centered
                // vertically inside it.
                set.connect(
                        R.id.connect_btn_internal, ConstraintSet.TOP,
                        R.id.connect_btn, ConstraintSet.TOP
                );
                // Only ordinals 1 and 3 reach here, so anything not 1 is 3 and gets red; the tint,
                // inner background and outer background all follow the same choice.
                int colorId = ordinal == 1 ? R.color.yellow_color :
                        R.color.red_color;
                binding.connectBtnInternal.setImageTintList(ColorStateList.valueOf(
                        getContext().getColor(colorId)
                ));
                int c_yellow = R.drawable.connect_btn_yellow_internal;
                int c_red = R.drawable.connect_btn_red_internal;
                binding.connectBtnInternal.setBackgroundResource(ordinal == 1 ? c_yellow : c_red);
                int m_yellow = R.drawable.connect_btn_yellow;
                int m_red = R.drawable.connect_btn_red;
                binding.connectBtn.setBackgroundResource(ordinal == 1 ? m_yellow : m_red);
                // Nothing changes on screen until applyTo writes the edited constraints back to
                // the layout.
                set.applyTo(binding.layout);
                break;
            // Red, arrows shown above the inner button
            case 2:
                binding.firstArrow.setVisibility(View.VISIBLE);
                binding.secondArrow.setVisibility(View.VISIBLE);

                set = new ConstraintSet();
                set.clone(binding.layout);
                // Case 0 leaves the inner button and both arrows tied by TOP; clearing those lets
                // this case stack them upward from the bottom instead.
                set.clear(R.id.connect_btn_internal, ConstraintSet.TOP);
                set.clear(R.id.first_arrow, ConstraintSet.TOP);
                set.clear(R.id.second_arrow, ConstraintSet.TOP);
                set.connect(
                        R.id.connect_btn_internal, ConstraintSet.BOTTOM,
                        R.id.connect_btn, ConstraintSet.BOTTOM
                );
                // The chain runs bottom to top: inner button on the outer button's bottom, second
                // arrow on the inner button's top, first arrow on the second arrow's top.
                set.connect(
                        R.id.second_arrow, ConstraintSet.BOTTOM,
                        R.id.connect_btn_internal, ConstraintSet.TOP
                );
                set.connect(
                        R.id.first_arrow, ConstraintSet.BOTTOM,
                        R.id.second_arrow, ConstraintSet.TOP
                );
                // Rotation is reset to 0 because case 0 turns the arrows by 180 and the cloned set
                // would otherwise keep that.
                set.getConstraint(R.id.second_arrow).transform.rotation = 0F;
                set.getConstraint(R.id.first_arrow).transform.rotation = 0F;
                // getDimension returns pixels as a float; the int cast drops any fraction.
                set.setMargin(
                        R.id.first_arrow,
                        ConstraintSet.BOTTOM, (int) getResources().getDimension(R.dimen.dp_15_minus)
                );
                set.setMargin(
                        R.id.connect_btn_internal,
                        ConstraintSet.BOTTOM, (int) getResources().getDimension(R.dimen.dp_3)
                );
                set.setMargin(
                        R.id.second_arrow,
                        ConstraintSet.BOTTOM, (int) getResources().getDimension(R.dimen.dp_15)
                );
                binding.connectBtnInternal.setImageTintList(ColorStateList.valueOf(
                        getContext().getColor(R.color.red_color)
                ));
                binding.connectBtnInternal.setBackgroundResource(R.drawable.connect_btn_red_internal);
                binding.connectBtn.setBackgroundResource(R.drawable.connect_btn_red);
                set.applyTo(binding.layout);
                break;
            // Green, arrows shown below the inner button and turned around
            case 0:
                binding.firstArrow.setVisibility(View.VISIBLE);
                binding.secondArrow.setVisibility(View.VISIBLE);

                set = new ConstraintSet();
                set.clone(binding.layout);
                // Mirror of case 2: BOTTOM anchors are cleared and the chain runs downward from
                // the top, inner button first, then the first arrow, then the second arrow.
                set.clear(R.id.connect_btn_internal, ConstraintSet.BOTTOM);
                set.clear(R.id.second_arrow, ConstraintSet.BOTTOM);
                set.clear(R.id.first_arrow, ConstraintSet.BOTTOM);
                set.connect(
                        R.id.connect_btn_internal, ConstraintSet.TOP,
                        R.id.connect_btn, ConstraintSet.TOP
                );
                set.connect(
                        R.id.first_arrow, ConstraintSet.TOP,
                        R.id.connect_btn_internal, ConstraintSet.BOTTOM
                );
                set.connect(
                        R.id.second_arrow, ConstraintSet.TOP,
                        R.id.first_arrow, ConstraintSet.BOTTOM
                );
                // Turning both arrows by 180 makes them point the opposite way from case 2, where
                // rotation is 0.
                set.getConstraint(R.id.second_arrow).transform.rotation = 180F;
                set.getConstraint(R.id.first_arrow).transform.rotation = 180F;
                set.setMargin(
                        R.id.connect_btn_internal,
                        ConstraintSet.TOP, (int) getResources().getDimension(R.dimen.dp_3)
                );
                set.setMargin(
                        R.id.second_arrow,
                        ConstraintSet.TOP, (int) getResources().getDimension(R.dimen.dp_15_minus)
                );
                set.setMargin(
                        R.id.first_arrow,
                        ConstraintSet.TOP, (int) getResources().getDimension(R.dimen.dp_15)
                );
                binding.connectBtnInternal.setImageTintList(ColorStateList.valueOf(
                        getContext().getColor(R.color.green_color)
                ));
                binding.connectBtnInternal.setBackgroundResource(R.drawable.connect_btn_green_internal);
                binding.connectBtn.setBackgroundResource(R.drawable.connect_btn_green);
                set.applyTo(binding.layout);
                break;
        }
    }

    /**
     * Restyles at once even when the new status equals the current one, since no comparison is
     * made.
     */
    public final void setState(ConnectionStatus connectionState) {
        this.state = connectionState;
        applyState();
    }
}
