/*
 * Clips a TXCloudVideoView's own drawing to a rounded rectangle. onLayout caches the laid-out
 * size, and onDraw builds a path from that size before the parent draws into the clipped canvas.
 */
package com.pribenex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class RoundTXCloudVideoView extends TXCloudVideoView
{
    private int width;
    private int height;

    public RoundTXCloudVideoView(Context context)
    {
        super(context);
    }

    public RoundTXCloudVideoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

    }

    public RoundTXCloudVideoView(SurfaceView surfaceView)
    {
        super(surfaceView);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        // onDraw reads this cached size. Before the first layout both values are 0, so no clip is
        // applied.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // clip to a rounded rectangle with corner radius 12
        if(width > 12 && height > 12) {
            // Each corner is a quadratic curve whose control point is the true corner, starting 12
            // units in from it. For example, at 200x100 the top edge runs from (12,0) to (188,0).
            Path path=new Path();
            path.moveTo( 12,0);
            path.lineTo( width-12,0);
            path.quadTo( width,0, width,12);
            path.lineTo( width, height-12);
            path.quadTo( width, height, width-12,height);
            path.lineTo(12,height);
            path.quadTo( 0, height,0, height-12);
            path.lineTo( 0,12);
            path.quadTo( 0,0, 12,0);
            // The clip is set before super.onDraw, so everything the parent draws is cut to the
            // path.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }


}
