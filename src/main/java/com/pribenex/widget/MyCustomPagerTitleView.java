/*
 * Tab title for a MagicIndicator navigator, inflated from a layout that holds a text label, a
 * background image and a small tab marker. The navigator calls onSelected and onDeselected to
 * switch between them. A selected title is larger white text with its marker; a deselected one is
 * smaller translucent text with the marker hidden. When userBg is on, the title at index 1 shows
 * the background image instead of text and narrows its side margins while it is selected.
 */
package com.pribenex.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 自定义的viewPageTitleView 和xml定义的差不多，但是增加了如果是live的背景那么，就设置bg
 */
public class MyCustomPagerTitleView extends FrameLayout implements IPagerTitleView {

    private boolean userBg = false;//为 true 时第 1 个标题显示背景图而不是文字

    private boolean isRecommendShowTab = true;//针对recommend 的特殊操作

    View ivBg;
    View ivTab;
    TextView tv;

    public MyCustomPagerTitleView(Context context) {
        super(context, null);
        // Inflating with this as root attaches the layout to this FrameLayout. The bind call then
        // works on the inflated view.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.my_custom_pager_title_view, this));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (userBg && index == 1) {//这里userBg是直播，而且使用自定义的，xml事先定义好对应
            tv.setVisibility(GONE);
            ivBg.setVisibility(VISIBLE);
            ivTab.setVisibility(GONE);//也需要消失
            // Side margins shrink to 4dp while selected and go back to 10dp in onDeselected.
            setMargin(4);
        } else {
            tv.setVisibility(VISIBLE);
            tv.setTextColor(Color.WHITE);
            // The size is in sp: 18 when selected against 14 when deselected, so selection also
            // makes the title bigger.
            tv.setTextSize(18);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ivBg.setVisibility(GONE);

            //显示tab小黄点是区分直播界面和非直播界面的，但是如果是针对非直播，recommend，也特别设置下
            if (index == 1 && !isRecommendShowTab) {//根据title顺序来决定这里写死数字
                ivTab.setVisibility(View.INVISIBLE);//所有页面，默认小黄点是显示的，根据这个判断，那么index=1 即tab的“荐”字这个不显示小黄点
            } else {
                // Every other selected title shows its marker.
                ivTab.setVisibility(VISIBLE);
            }
        }

    }

    @Override
    public void onDeselected(int index, int totalCount) {
        tv.setVisibility(VISIBLE);
        // The alpha byte 0x9A is 154 of 255, so this is white at about 60% opacity.
        tv.setTextColor(0x9AFFFFFF);
        tv.setTextSize(14);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ivBg.setVisibility(GONE);
        // INVISIBLE keeps the marker's space, so the text does not shift when the selection
        // changes.
        ivTab.setVisibility(INVISIBLE);
        if (userBg && index == 1) {//这里userBg是直播，而且使用自定义的，xml事先定义好对应
            setMargin(10);
        }

    }


    /**
     * Empty, so there is no gradual change during a swipe; the style only jumps in onSelected and
     * onDeselected.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    public void setText(String s) {
        tv.setText(s);
    }

    /**
     * Read on the next onSelected, so it must be set before the title is selected to take effect.
     */
    public void setIsRecommendShowTab(boolean s) {
        this.isRecommendShowTab = s;
    }

    public void setMargin(int dip) {
        try {
            FrameLayout framelayout = findViewById(R.id.my_custom_pager_title_view_root);
            FrameLayout.LayoutParams laParams = (FrameLayout.LayoutParams) framelayout.getLayoutParams();
            // The same dip value is converted to pixels for both left and right; top and bottom
            // stay 0.
            laParams.setMargins(UIUtil.dip2px(getContext(), dip), 0, UIUtil.dip2px(getContext(), dip), 0); //依次是左，上，右，下
            framelayout.setLayoutParams(laParams);
        } catch (Exception e) {
            // A missing root view or non-FrameLayout params end up here, are logged, and leave the
            // margins unchanged.
            MSLog.e("", e);
        }
    }
}
