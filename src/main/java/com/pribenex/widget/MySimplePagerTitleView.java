package com.pribenex.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 标题指示器：选中时加粗、换成选中色，并（默认）衬一个圆角底色，所以无需另设指示线。
 * <p>
 * Tab title of the app's MagicIndicator navigators. Unselected: normal colour, normal size,
 * regular weight. Selected: selected colour and bold, on a rounded pill background unless
 * {@link #setHasShowBackground(boolean)} turned it off (pages that draw their own indicator).
 * Defaults: 16sp, grey #999999 / brand blue #2257FF.
 */
public class MySimplePagerTitleView extends SimplePagerTitleView {

    protected int normalSize = 16;
    private boolean hasShowBackground = true;
    private final GradientDrawable selectedBg = new GradientDrawable();

    public MySimplePagerTitleView(Context context) {
        super(context);
        int padding = UIUtil.dip2px(context, 12);
        setPadding(padding, UIUtil.dip2px(context, 4), padding, UIUtil.dip2px(context, 4));
        mNormalColor = Color.parseColor("#999999");
        mSelectedColor = Color.parseColor("#2257FF");
        selectedBg.setCornerRadius(UIUtil.dip2px(context, 100));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
        setTextColor(mNormalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
        getPaint().setFakeBoldText(true);
        if (hasShowBackground) {
            // A light tint of the selected colour behind the text.
            selectedBg.setColor(Color.argb(0x1F, Color.red(mSelectedColor), Color.green(mSelectedColor),
                    Color.blue(mSelectedColor)));
            setBackground(selectedBg);
        } else {
            setBackground(null);
        }
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
        getPaint().setFakeBoldText(false);
        setBackground(null);
        invalidate();
    }

    /**
     * Text size in sp for both states.
     */
    public void setNormalSize(int normalSize) {
        this.normalSize = normalSize;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
    }

    public int getNormalSize() {
        return normalSize;
    }

    /**
     * Whether the selected title gets the pill background (default true).
     */
    public void setHasShowBackground(boolean hasShowBackground) {
        this.hasShowBackground = hasShowBackground;
        if (!hasShowBackground) {
            setBackground(null);
        }
    }

    public boolean isHasShowBackground() {
        return hasShowBackground;
    }
}
