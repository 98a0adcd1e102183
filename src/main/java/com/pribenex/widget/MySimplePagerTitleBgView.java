/*
 * Single-line, centred text title for a MagicIndicator navigator, styled entirely by onSelected
 * and onDeselected. Callers set colours, size and background resources through the setters before
 * the navigator selects a title. When selected, the text turns bold in the selected colour over
 * the selectedBg background. At index 1, if a hot resource is set, the text is hidden and that
 * image is drawn below it instead. onDeselected undoes whatever either branch applied.
 */
package com.pribenex.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 选中时带背景的标题指示器
 */
public class MySimplePagerTitleBgView extends AppCompatTextView implements IPagerTitleView {
    protected int mSelectedColor;
    protected int mNormalColor;

    protected int normalSize = 16;
    private int selectedBg;
    /**
     * -1 means no hot resource is set; the image branch for index 1 runs only when one is.
     */
    private int selectedHotBg = -1;

    public MySimplePagerTitleBgView(Context context) {
        super(context, null);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (index == 1 && selectedHotBg != -1) {//第1个标题设置了hot资源时，用传入的图片代替文字
            // Colour 0 is fully transparent and size 1 is tiny, which hides the label while the
            // view still holds its text.
            setTextColor(0);
            setTextSize(1);
            setCompoundDrawablePadding(-10);//去掉固有的间隔
            Drawable drawable = getResources().getDrawable(selectedHotBg);//这里传入要使用的资源
            // setCompoundDrawables draws only within the drawable's bounds, so they are set here
            // to a fixed 144x69 pixels whatever the screen density.
            drawable.setBounds(0, 0, 144, 69);//固定图片显示的宽高
            setCompoundDrawables(null, null, null, drawable);
        } else {
            getPaint().setFakeBoldText(true);
            setTextColor(mSelectedColor);
            setTextSize(normalSize);
            // selectedBg defaults to 0, and setBackgroundResource(0) removes the background.
            setBackgroundResource(selectedBg);
        }

    }
    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        setTextSize(normalSize);
        // Clears the bottom image set by the hot branch. The background, bold text and colour are
        // reset next to it, so both selected looks are undone.
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);//取消选中时设置的图片，恢复原状
        setBackground(null);
        getPaint().setFakeBoldText(false);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {}

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {}

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setNormalSize(int normalSize) {
        this.normalSize = normalSize;
    }

    public int getSelectedBg() {
        return selectedBg;
    }

    public void setSelectedBg(int selectedBg) {
        this.selectedBg = selectedBg;
    }

    public int getSelectedHotBg() {
        return selectedHotBg;
    }

    public void setSelectedHotBg(int selectedBg) {
        this.selectedHotBg = selectedBg;
    }
}
