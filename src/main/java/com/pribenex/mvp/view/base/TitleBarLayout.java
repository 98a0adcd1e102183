/*
 * Builds a screen frame entirely in code: a vertical layout with a fixed-height white title bar
 * over a content frame that takes the remaining height. The constructor creates every view once: a
 * tinted back arrow at the start, a bold single-line centred title, and a hidden text menu at the
 * end. Callers then chain setContent to inflate their layout into the content frame, and use the
 * setters and getters to change the title, the back action, the colours or the bar's visibility.
 */
package com.pribenex.mvp.view.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribenex.R;

/**
 * The frame of a screen that gives its layout through initContentView: a title bar (back button
 * and centred title) above the content. Screens that give initView lay out everything themselves.
 */
public class TitleBarLayout extends LinearLayout {

    /**
     * Serves as the bar's height, the back button's square width and the title's side margins, so
     * the title margin always matches the button width.
     */
    private static final int TITLE_BAR_HEIGHT_DP = 48;

    private final FrameLayout mTitleBar;
    private final ImageView mBackView;
    private final TextView mTitleView;
    /**
     * A wrapper around one TextView with id R.id.tv_menu; setDarkTheme finds that text view again
     * through this id.
     */
    private final FrameLayout mMenuView;
    private final FrameLayout mContentView;

    public TitleBarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTitleBar = new FrameLayout(context);
        mTitleBar.setBackgroundColor(Color.WHITE);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(TITLE_BAR_HEIGHT_DP)));

        mBackView = new ImageView(context);
        mBackView.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        mBackView.setColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN);
        mBackView.setScaleType(ImageView.ScaleType.CENTER);
        mBackView.setContentDescription("返回");
        mTitleBar.addView(mBackView, new FrameLayout.LayoutParams(dp(TITLE_BAR_HEIGHT_DP),
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.parseColor("#333333"));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Keeps a long title clear of the back button on both sides.
        titleParams.leftMargin = dp(TITLE_BAR_HEIGHT_DP);
        titleParams.rightMargin = dp(TITLE_BAR_HEIGHT_DP);
        mTitleBar.addView(mTitleView, titleParams);

        mMenuView = new FrameLayout(context);
        // Stays GONE until a caller shows it through getMenuView, so an unused menu takes no space
        // at the end of the bar.
        mMenuView.setVisibility(GONE);
        TextView menuText = new TextView(context);
        // setDarkTheme looks the menu text up by this id because no field holds it.
        menuText.setId(R.id.tv_menu);
        menuText.setTextColor(Color.parseColor("#333333"));
        menuText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        menuText.setGravity(Gravity.CENTER_VERTICAL);
        menuText.setCompoundDrawablePadding(dp(4));
        menuText.setPadding(dp(12), 0, dp(12), 0);
        mMenuView.addView(menuText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mTitleBar.addView(mMenuView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        mContentView = new FrameLayout(context);
        // Height 0 with weight 1 gives the content all the height the bar leaves. Once
        // hideTitleBar sets the bar to GONE, the content fills the whole frame.
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * Inflates the screen's layout into the content area and returns this frame.
     */
    public TitleBarLayout setContent(int layoutResId) {
        // Without this clearing, a second setContent call would stack the new layout over the old
        // one instead of replacing it.
        mContentView.removeAllViews();
        // Passing attachToRoot as true adds the inflated views to mContentView straight away. The
        // layout's root layout params are then resolved against that FrameLayout.
        LayoutInflater.from(getContext()).inflate(layoutResId, mContentView, true);
        return this;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        mBackView.setOnClickListener(listener);
    }

    /**
     * Dark title bar with a white title, back button and menu text.
     */
    public void setDarkTheme() {
        // Only the bar is recoloured; the content frame's background is left as it is.
        mTitleBar.setBackgroundColor(Color.parseColor("#1A1A1A"));
        mBackView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        mTitleView.setTextColor(Color.WHITE);
        ((TextView) mMenuView.findViewById(R.id.tv_menu)).setTextColor(Color.WHITE);
    }

    public void hideTitleBar() {
        // GONE rather than INVISIBLE, so the weighted content frame grows into the freed 48dp.
        mTitleBar.setVisibility(GONE);
    }

    public void showTitleBar() {
        mTitleBar.setVisibility(VISIBLE);
    }

    public View getTitleBar() {
        return mTitleBar;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    /**
     * The text menu at the right of the title bar (hidden until shown); its text view has the id
     * R.id.tv_menu.
     */
    public View getMenuView() {
        return mMenuView;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. For example, with density 2.75, 48dp gives 48 × 2.75 + 0.5
        // = 132.5, which truncates to 132 px, and 4dp gives 11.5, which truncates to 11 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
