package com.pribenex.base.view.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Container that pads its top by the status bar height, so content placed in it starts below a
 * translucent status bar. set_no_use_padding_top drops that padding again.
 */
public class StatusBarHeightView extends LinearLayout {
    private boolean mUsePaddingTop = true;
    private int mOriginalPaddingTop;

    public StatusBarHeightView(Context context) {
        this(context, null);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOriginalPaddingTop = getPaddingTop();
        applyPadding();
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The top padding goes back to what the layout gave, without the status bar height.
     */
    public void set_no_use_padding_top() {
        mUsePaddingTop = false;
        applyPadding();
    }

    private void applyPadding() {
        int top = mOriginalPaddingTop + (mUsePaddingTop ? getStatusBarHeight(getContext()) : 0);
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }
}
