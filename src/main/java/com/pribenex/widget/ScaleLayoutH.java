/*
 * A RelativeLayout whose width is derived from its height times a scale read from the ScaleLayoutH
 * styleable attribute. A scale of -1 leaves measuring unchanged. There is no setter, so the scale
 * comes from XML or from writing the public field.
 */
package com.pribenex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pribenex.R;

public class ScaleLayoutH extends RelativeLayout
{
    /**
     * == width/height
     */
    public float mScale = -1f;

    public ScaleLayoutH(Context context)
    {
        this(context, null);
    }

    public ScaleLayoutH(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ScaleLayoutH(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ScaleLayoutH);
        // Attribute index 0; when it is unset the field keeps -1.
        mScale = a.getFloat(
                0, mScale);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (mScale != -1)
        {
            // The width spec takes the height's mode and a size of height × scale, and the
            // incoming width spec is ignored. For example, EXACTLY 300 with a scale of 1.778 gives
            // 533 after the int cast.
            super.onMeasure(
                    View.MeasureSpec.makeMeasureSpec(
                            (int) (View.MeasureSpec.getSize(heightMeasureSpec) * mScale),
                            View.MeasureSpec.getMode(heightMeasureSpec)
                    ), heightMeasureSpec);
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
