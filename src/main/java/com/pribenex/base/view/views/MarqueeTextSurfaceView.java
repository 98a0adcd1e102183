/*
 * Scrolls one line of text right to left across a transparent SurfaceView drawn above the window.
 * A background MyThread locks the canvas, calls handlerDrawInternal to advance step by speed and
 * redraw, then sleeps 15 ms. Meanwhile setText, surfaceChanged and suspend change the same
 * measurements from the UI thread, and the synchronized methods keep them consistent.
 * surfaceCreated and setText start a new thread through startScroll. stopScroll or
 * surfaceDestroyed end it by clearing the volatile flags, and surfaceDestroyed also waits for it
 * to finish.
 */
package com.pribenex.base.view.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 说明：跑马灯文字SurfaceView
 */
public class MarqueeTextSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private String mText = "";
    private SurfaceHolder mHolder;
    private volatile boolean isSurfaceValid = false;
    private float textLength = 0f;
    private float viewWidth = 500f;
    /**
     * Scroll offset: the text is drawn at x = viewWidth + textLength - step. So step = textLength
     * puts it just past the right edge, and step = viewWidth + 2 * textLength puts it just past
     * the left edge.
     */
    private float step = 0f;
    private float y = 0f;
    private float temp_view_plus_text_length = 0f;
    private float temp_view_plus_two_text_length = 0f;
    private int speed = 3;
    private Paint paint = null;

    public MarqueeTextSurfaceView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    @Override
    public synchronized void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        holder.setFixedSize(width, height);
        viewWidth = width;
        // Only the derived sums are refreshed; step is kept, so the text continues from its
        // current offset against the new width.
        temp_view_plus_two_text_length = viewWidth + 2 * textLength;
        temp_view_plus_text_length = viewWidth + textLength;
    }

    /**
     * 设置文字
     * @param str 文字
     */
    public synchronized void setText(String str) {
        mText = str;
        textLength = paint.measureText(str);//获取字符串的长度
        temp_view_plus_two_text_length = viewWidth + 2 * textLength;
        step = textLength;
        temp_view_plus_text_length = viewWidth + textLength;
        startScroll();
    }
    /**
     * 文字滚动速度 默认3
     * @param speed
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }
    public void canScroll(){
        isSurfaceValid=true;
    }
    /**
     * Parks the text near the left edge: step becomes viewWidth + textLength - 20, so x = 20. The
     * next frame adds speed first, so with the default speed it draws at 20 - 3 = 17.
     */
    public synchronized void suspend(){
        step= temp_view_plus_text_length;
        step=step-20;
    }

    public void init() {
        // Together with the TRANSPARENT format, this lets the CLEAR in each frame show what lies
        // beneath the surface.
        setZOrderOnTop(true);
        mHolder = getHolder();
        mHolder.addCallback(this);
        // Created but not started, so startScroll always has a thread to check.
        myThread = new MyThread(mHolder);
        mHolder.setFormat(PixelFormat.TRANSPARENT);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(spToPixel(getContext(), 13f));
        paint.setColor(Color.WHITE);
        y = spToPixel(getContext(), 17f);
        canScroll();

    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        isSurfaceValid = true;
        startScroll();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isSurfaceValid = false;
        // The surface is released once this returns, so wait until the draw thread has posted its
        // last frame and ended.
        try {
            myThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private MyThread myThread;

    public void startScroll() {
        if(!isSurfaceValid){
            return;
        }
        // A finished thread cannot be restarted, so a new one is created once the old one has
        // ended or been told to stop.
        if (!myThread.isAlive() || !myThread.canRun) {
            myThread = new MyThread(mHolder);
            myThread.start();
        }
    }

    /**
     * Clearing both flags ends the loop. startScroll then does nothing until surfaceCreated or
     * canScroll sets the surface flag again.
     */
    public void stopScroll() {
        myThread.canRun = false;
        isSurfaceValid = false;
    }

    class MyThread extends Thread {
        private SurfaceHolder holder;
        public volatile boolean canRun = true;

        public MyThread(SurfaceHolder holder) {
            super();
            this.holder = holder;
        }

        public void run() {
            Canvas canvas = null;
            // The loop ends when stopScroll clears canRun or surfaceDestroyed clears the surface
            // flag. An exception in one frame is printed and the loop goes on.
            while (canRun) {
                if (!isSurfaceValid) {
                    break;
                }
                try {
                    canvas = holder.lockCanvas();
                    handlerDrawInternal(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
                try {
                    // Each pass moves the text speed pixels, so with width 500, text 100 and speed
                    // 3, one 600-pixel sweep takes 200 frames, at least 3 s.
                    Thread.sleep(15);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Draw one last frame after the loop ends
            try {
                // lockCanvas returns null when the surface is not available; then
                // handlerDrawInternal draws nothing and nothing is posted.
                canvas = holder.lockCanvas();
                handlerDrawInternal(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }

        }

    }

    /**
     * Synchronized with setText, surfaceChanged and suspend, so step and the lengths are read as
     * one consistent set.
     */
    private synchronized void handlerDrawInternal(Canvas canvas){
        if(canvas==null){
            return;
        }
        step = step + speed;
        if (step >= temp_view_plus_two_text_length) {
            step = textLength;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawText(mText, 0, mText.length(), temp_view_plus_text_length - step, y, paint);
    }

    private static float spToPixel(Context context, Float sp) {
        // scaledDensity includes the user's font scale; 13 sp at 2.0 gives 26 px.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return sp * scale;
    }
}
