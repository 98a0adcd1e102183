/*
 * Scrolls one line of white text from right to left on a transparent SurfaceView drawn above other
 * content. A worker thread redraws about every 15 ms while its canRun flag and isSurfaceValid are
 * both true. Text, position and bounds are shared between that thread and the UI callbacks through
 * the view's synchronized methods. setText and surfaceCreated call startScroll, which starts a new
 * thread only when scrolling is allowed. surfaceDestroyed or stopScroll end the loop.
 */
package com.cyletec.libview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/*

 该类是用来继承surfaceview，支持可定制是否走马。

 使用方法：
 将控件声明为 MarqueeTextSurfaceView，然后通过setText 来填写内容
 用法即可。

 */
public class MarqueeTextSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder mHolder;
    private MyThread myThread;
    private String mText = "";
    /**
     * Volatile because the drawing thread reads it outside any lock.
     */
    private volatile boolean isSurfaceValid = false;//SurfaceView是否有效

    private float textLength = 0f;// 文本长度
    /**
     * Until surfaceChanged reports the surface width, the scroll geometry uses this value.
     */
    private float viewWidth = 500f;
    /**
     * Text is drawn at x = viewWidth + textLength - step, so step runs from textLength (x =
     * viewWidth, just past the right edge) up to viewWidth + 2 * textLength (x = -textLength,
     * fully off the left edge).
     */
    private float step = 0f;// 文本的横坐标
    private float y = 0f;// 文本的纵坐标

    private float temp_view_plus_text_length = 0.0f;// 开始滚动的横坐标
    private float temp_view_plus_two_text_length = 0.0f;// 结束滚动的横坐标
    private int speed = 3;//滚动的速度
    private Paint paint = null;// 画笔

    public MarqueeTextSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MarqueeTextSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public MarqueeTextSurfaceView(Context context) {
        super(context);
        init();
    }

    /**
     * SurfaceView 尺寸变化监听
     * 
     * @param holder
     * @param format
     * @param width
     * @param height
     */
    @Override
    public synchronized void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        holder.setFixedSize(width, height);
        viewWidth = width;
        // Only the bounds are recomputed here; step keeps its value, so scrolling continues from
        // where it was.
        temp_view_plus_two_text_length = viewWidth + 2 * textLength;
        temp_view_plus_text_length = viewWidth + textLength;
    }

    /**
     * 设置文字并开始滚动
     *
     * @param text
     */
    public synchronized void setText(String text) {
        mText = text;
        // Width in pixels at the paint's current text size.
        textLength = paint.measureText(mText);
        temp_view_plus_two_text_length = viewWidth + 2 * textLength;
        // With x = viewWidth + textLength - step, this places the text just off the right edge so
        // it scrolls in.
        step = textLength;
        temp_view_plus_text_length = viewWidth + textLength;
        startScroll();
    }

    /**
     * 设置速度
     * 
     * @param speed
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * 让滚动继续
     */
    public void canScroll() {
        isSurfaceValid = true;
    }


    /**
     * 将文本移回起始位置附近
     */
    public synchronized void suspend() {
        // Gives x = 20 in the draw formula, so the text shows 20 pixels from the left edge until
        // the next frame moves it on.
        step = temp_view_plus_text_length - 20;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        isSurfaceValid = true;//有效
        startScroll();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isSurfaceValid = false;//无效
    }

    private static float spToPixel(Context context, Float sp) {
        // For example, a scaledDensity of 2 turns 13 sp into 26 px.
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (sp * scale);
    }

    public void init() {
        // Together with the transparent pixel format, only the drawn text covers the views
        // underneath.
        setZOrderOnTop(true);
        mHolder = getHolder();
        mHolder.addCallback(this);
        // This thread is never started here; startScroll replaces it because an unstarted thread
        // is not alive.
        myThread = new MyThread(mHolder);
        mHolder.setFormat(PixelFormat.TRANSPARENT);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(spToPixel(getContext(), 13f));
        paint.setColor(0xffffffff);
        y = spToPixel(getContext(), 17f);
        // Marks scrolling as allowed before the surface exists, so an early setText can already
        // start the thread.
        canScroll();
    }

    /**
     * 开始滚动
     */
    public void startScroll() {
        if (!isSurfaceValid) return;
        // A finished Thread can't be restarted, so a new one is made once the old one has ended
        // or been told to stop.
        if (!myThread.isAlive() || !myThread.canRun) {
            myThread = new MyThread(mHolder);
            myThread.start();
        }
    }

    /**
     * 停止滚动
     */
    public void stopScroll() {
        myThread.canRun = false;
        // Both flags are cleared, so the loop in run exits. A later surfaceCreated sets
        // isSurfaceValid again and startScroll builds a fresh thread because canRun is false.
        isSurfaceValid = false;
    }


    class MyThread extends Thread {

        private SurfaceHolder holder;
        public volatile boolean canRun = true;// 线程开关

        /**
         * 线程，在指定的holder上绘制
         * 
         * @param holder
         */
        public MyThread(SurfaceHolder holder) {
            this.holder = holder;
        }

        @Override
        public void run() {
            // Example: with viewWidth 500 and textLength 100, step climbs from 100 to 700 by 3 per
            // frame, which takes about 200 frames, at least 3 seconds with the 15 ms sleep.
            while (canRun && isSurfaceValid) {//判断是否是OnPause，如果是的话就直接停止掉画图线程
                Canvas canvas = null;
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
                    Thread.sleep(15);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // One last frame is drawn after the loop ends. When the surface is already gone,
            // lockCanvas gives null and nothing is drawn.
            Canvas canvas = null;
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

        }
    }

    private synchronized void handlerDrawInternal(Canvas canvas) {
        // On a null canvas step is not advanced, so no frames are skipped in the scroll.
        if (canvas == null) return;
        step += speed;
        // Wrapping to textLength sends the text back to just past the right edge.
        if (step >= temp_view_plus_two_text_length) step = textLength;
        // Clears the whole surface to transparent so the text from the previous frame does not
        // smear.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawText(mText, 0, mText.length(), temp_view_plus_text_length - step, y, paint);
    }

}
