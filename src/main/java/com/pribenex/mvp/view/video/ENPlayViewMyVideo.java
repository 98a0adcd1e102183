/*
 * Draws this play/pause control as one of two fixed bitmaps instead of ENPlayView's own drawing.
 * The view keeps its own state, which starts paused. play() and pause() switch that state and
 * request a redraw, and onDraw then paints the bitmap that matches the state.
 */
package com.pribenex.mvp.view.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.pribenex.R;

import moe.codeest.enviews.ENPlayView;

public class ENPlayViewMyVideo extends ENPlayView {
    private Paint mPaint;
    /**
     * onDraw reads this value and play()/pause() change it; because it starts at STATE_PAUSE, the
     * first draw shows bitmap_bofang.
     */
    private int mCurrentState=STATE_PAUSE;
    private Bitmap bitmap_zanting,bitmap_bofang;

    public ENPlayViewMyVideo(Context context) {
        super(context);
    }

    public ENPlayViewMyVideo(Context context, AttributeSet ats) {
        super(context,ats);
        // The paint and both bitmaps are built once per view in this constructor, so onDraw does
        // no decoding.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmap_zanting= BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.btn_shipinzanting);
        bitmap_bofang= BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.btn_shipinbofang);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(mCurrentState==STATE_PLAY){
            canvas.drawBitmap(bitmap_zanting,0,0,mPaint);
        }else if(mCurrentState==STATE_PAUSE){
            canvas.drawBitmap(bitmap_bofang,0,0,mPaint);
        }
    }

    @Override
    public void play() {
        // Returning early when the state is unchanged skips a needless redraw on repeated calls.
        if (mCurrentState == STATE_PLAY) {
            return;
        }
        mCurrentState = STATE_PLAY;
        // invalidate schedules onDraw, which then picks bitmap_zanting for the new state.
        invalidate();
    }

    @Override
    public void pause() {
        if (mCurrentState == STATE_PAUSE) {
            return;
        }
        mCurrentState = STATE_PAUSE;
        invalidate();
    }
}
