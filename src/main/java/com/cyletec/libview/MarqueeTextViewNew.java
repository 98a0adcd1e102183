/*
 * Scrolls a line of white text right to left in a plain View, but only when the measured text is
 * wider than a fixed width read from a dimension resource. A static Handler holding a weak
 * reference to the view calls invalidate every 15 ms, starting one second after setText. Each
 * onDraw draws the text at the current step and then advances it. setText cancels pending messages
 * before restarting. destroy cancels them and drops the handler.
 */
package com.cyletec.libview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

/*

 该类是用来继承view，实现文字走马效果

 使用方法：声明为 MarqueeTextViewNew然后 通过setText 来填写内容
 用法即可。

 */
public class MarqueeTextViewNew extends View {

    private String mText = "";
    private float textLength = 0;//字的长度
    private float viewWidth = 0;//view宽度
    private float step = 0;// 文本当前的横坐标
    private float y = 0;// 文本的纵坐标

    private final int speed = 3;//滚动的速度
    private Paint paint = null;// 画笔

    private MarqueeHandler mHandler;

    public MarqueeTextViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MarqueeTextViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextViewNew(Context context) {
        super(context);
        init();
    }

    /**
     * 设置文字
     *
     * @param text
     */
    public void setText(String text) {
        mHandler.removeCallbacksAndMessages(null);
        mText = text;
        textLength = paint.measureText(mText);
        // Gives x = viewWidth + textLength - step = 0, so new text first shows at the left edge,
        // still for the one-second delay.
        step = (viewWidth + textLength);
        invalidate();
        if (textLength > viewWidth) mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    public void init() {
        mHandler = new MarqueeHandler(this);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(spToPixel(getContext(), 13));
        paint.setColor(0xffffffff);
        y = spToPixel(getContext(), 17);
        // Overflow and wrap positions use this fixed resource width, not the view's laid-out
        // width.
        viewWidth = getContext().getResources().getDimensionPixelSize(R.dimen.marquee_tv_width165);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (canvas == null) return;
        canvas.drawText(mText, 0, mText.length(),
                viewWidth + textLength - step, y, paint);
        if (textLength > viewWidth) {
            step += speed;
            // Example: viewWidth 330 and textLength 400 reach x = -400 after about 134 frames;
            // resetting to textLength puts x at 330, so the text enters again from the right.
            if (step >= (viewWidth + 2 * textLength)) step = textLength;
        }
    }

    public void destroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // setText uses mHandler without a null check, so it must not be called after this.
            mHandler = null;
        }
    }

    private float spToPixel(Context context, float sp) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (sp * scale);
    }

    private static final class MarqueeHandler extends Handler {

        private MarqueeHandler(MarqueeTextViewNew view) {
            // The weak reference lets the view be collected while delayed messages are still
            // queued.
            weakReference = new WeakReference<>(view);
        }

        private WeakReference<MarqueeTextViewNew> weakReference;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    MarqueeTextViewNew view = weakReference.get();
                    if (view == null) return;
                    view.invalidate();
                    // Re-posting itself keeps the redraw loop going until
                    // removeCallbacksAndMessages clears the queue.
                    sendEmptyMessageDelayed(0, 15);
                    break;
            }
        }
    }


}
