/*
 * A RelativeLayout whose height is derived from its width times a scale. The scale comes from the
 * ScaleLayout styleable attribute or from setScale. While the scale is -1 it measures like a plain
 * RelativeLayout.
 */
package com.pribenex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pribenex.R;

public class ScaleLayout extends RelativeLayout
{
    /**
     * == height/width
     */
    public float mScale = -1f;

    public ScaleLayout(Context context)
    {
        this(context, null);
    }

    public ScaleLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ScaleLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ScaleLayout);
        // Index 0 is the first attribute of the ScaleLayout styleable; when it is unset the field
        // keeps -1.
        mScale = a.getFloat(
                0, mScale);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (mScale != -1)
        {
            // The height spec takes the width's mode and a size of width × scale, and the incoming
            // height spec is ignored. For example, EXACTLY 400 with a scale of 0.5 becomes EXACTLY
            // 200.
            super.onMeasure(
                    widthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(
                            (int) (View.MeasureSpec.getSize(widthMeasureSpec) * mScale),
                            View.MeasureSpec.getMode(widthMeasureSpec)
                    ));
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    public void setScale(float scale)
    {
        mScale = scale;
        // The new scale is applied at the next measure pass. postInvalidate only schedules a
        // redraw and may be called off the UI thread.
        postInvalidate();
    }
}
