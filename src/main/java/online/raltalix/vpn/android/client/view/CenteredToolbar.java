/*
 * Replaces the Toolbar's title handling with its own centered TextView, so setTitle and getTitle
 * go to that view instead of the built-in title. The TextView is created on first use by
 * getCenteredTitleTextView and reused afterwards, so the first title call is what adds it to the
 * toolbar.
 */
package online.raltalix.vpn.android.client.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import online.raltalix.vpn.android.client.R;

public final class CenteredToolbar extends Toolbar {
    public TextView titleView;

    public CenteredToolbar(Context context) {
        super(context);
    }

    public CenteredToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenteredToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lazily builds a single-line, end-ellipsized, centered, white 20sp montserrat title and adds
     * it as a child with CENTER gravity; every later call returns the same view, so the child is
     * added only once.
     */
    private TextView getCenteredTitleTextView() {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextSize(20);
            titleView.setTextColor(getResources().getColor(R.color.white));
            Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.montserrat);
            titleView.setTypeface(typeface);

            Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            titleView.setLayoutParams(layoutParams);
            addView(titleView);
        }
        return titleView;
    }

    @Override
    public void setTitle(int resId) {
        // Resolves the string and goes through the CharSequence overload, so both paths end on the
        // centered view.
        setTitle(getResources().getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        getCenteredTitleTextView().setText(title);
    }

    @Override
    public CharSequence getTitle() {
        // Called before any title is set, this still creates and adds the empty view and returns
        // an empty string.
        return getCenteredTitleTextView().getText().toString();
    }

    @Override
    public void setTitleTextColor(final int color) {
        getCenteredTitleTextView().setTextColor(getResources().getColor(R.color.white));
    }

    public void setTypeface(Typeface typeface) {
        getCenteredTitleTextView().setTypeface(typeface);
    }
}
