package com.pribenex.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.pribenex.R;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;

public class MyRelatedTransformer implements ViewPager.PageTransformer {

    private float mOffsetWidth;
    private float mOffsetHeight;
    private float mOverlapWidth;

    private static final float MIN_SCALE = 0.89f;

    public MyRelatedTransformer(Context context) {
        mOffsetWidth = GetValueUtil.getDimensFloat(context, R.dimen.item_related_width);
        // Half the item height. Scaled around its centre, a page moved down by this times (1 -
        // scale) keeps its bottom edge in place, as long as its height matches this dimen.
        mOffsetHeight = GetValueUtil.getDimensFloat(context, R.dimen.item_related_height) / 2;
        mOverlapWidth = StrNumUtil.dp2px(context, 10);//前后重叠长度，按照dp来，转化成px
    }


    @Override
    public void transformPage(@NonNull View page, float position) {
        // Pages far to the left are reset to an untransformed state.
        if (position < -1f) {//第一个的距离左侧无穷远
            //a page that is way off-screen to the left
            page.setScaleX(1f);
            page.setScaleY(1f);//x,y比例
            page.setTranslationX(0f);//x偏移距离
            page.setTranslationY(0f);//y偏移距离
        } else if (position <= 0f) {//外部到自身中心
            // Position -1 gives 0.89 and position 0 gives 1.0.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (position + 1);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setTranslationX(mOverlapWidth * (position + 1));
            page.setTranslationY(mOffsetHeight * (1 - scaleFactor));
        } else if (position < 1f) {//自身中心以为到达第二中心位置
            // counteract the default slide transition
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            // This cancels the default slide except for mOffsetWidth, so the next page starts
            // mOffsetWidth from the current page's left edge. The mOverlapWidth term is mOverlapWidth at
            // position 0 and 0 at position 1, so it joins the branches on either side.
            page.setTranslationX(-(page.getWidth() - mOffsetWidth) * position + mOverlapWidth * (1 - position));
            page.setTranslationY(mOffsetHeight * (1 - scaleFactor));
        } else {// (position >= 1f) 第三个及其后边,前一个位置-（控件宽高-偏移宽度）
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setTranslationX(-(page.getWidth() - mOffsetWidth) * position);
            page.setTranslationY(mOffsetHeight * (1 - MIN_SCALE));
        }
    }
}
