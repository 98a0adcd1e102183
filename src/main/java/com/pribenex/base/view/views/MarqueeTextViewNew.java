/*
 * Scrolls one line of text leftward across a plain View by redrawing it every 20 ms. setText
 * resets the offset and, when the text is wider than viewWidth or runWhenNoFull is set, posts a
 * message after 1 s. MarqueeHandler then invalidates the view and reposts itself, and each onDraw
 * both draws the text and advances the offset by 2 px. When a pass ends, the optional outRun from
 * setOutRunnable is called instead of wrapping.
 */
package com.pribenex.base.view.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.earthonline.libbase.R;

import java.lang.ref.WeakReference;

public class MarqueeTextViewNew extends View {
    private String mText = "";
    private MarqueeHandler mHandler;
    private float textLength = 0f;
    private float viewWidth = 0f;
    private float step = 0f;
    private float y = 0f;

    private final int speed = 2;

    private Runnable outRun;
    private boolean runWhenNoFull;

    private Paint paint = null;

    public MarqueeTextViewNew(Context context) {
        super(context);
        init(null);
    }

    public MarqueeTextViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MarqueeTextViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * 设置文字
     * @param str 文字
     */
    public void setText(String str) {
        mHandler.removeCallbacksAndMessages(null);
        mText = str;
        textLength = paint.measureText(str);//获取字符串的长度
        // step = viewWidth + textLength gives x = 0, so the text first shows flush left. Removing
        // pending messages above keeps a single redraw loop.
        step = viewWidth + textLength;
        invalidate();
        if (runWhenNoFull || this.textLength > viewWidth) {
            // 开启循环
            mHandler.sendEmptyMessageDelayed(0, 1000L);
        }
    }

    public void init(AttributeSet attrs) {
        mHandler = new MarqueeHandler(this);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(spToPixel(getContext(), 13f));
        paint.setColor(Color.WHITE);
        y = spToPixel(getContext(), 17f);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeTextViewNew);
            // viewWidth comes from this attribute, not from the measured width. Without attrs it
            // stays 0, so any non-empty text counts as wider than the view and scrolls.
            viewWidth = typedArray.getInt(R.styleable.MarqueeTextViewNew_marquee_tv_width, getContext().getResources().getDimensionPixelSize(R.dimen.marquee_tv_width165));
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        canvas.drawText(mText, 0, mText.length(), textLength + viewWidth - step, y, paint);
        if (!runWhenNoFull && textLength <= viewWidth) {
            return;
        }
        // Each draw moves the text 2 px left. With viewWidth 300 and text 500, it goes from x = 0
        // to x = -500 in 250 draws, about 5 s at one draw per 20 ms.
        step = step + 2;
        if (step >= viewWidth + 2 * textLength) {
            // Without outRun, the text wraps to x = viewWidth at the right edge. With outRun, step
            // is left unchanged, so outRun runs again on every later draw until step is reset, for
            // example by setText.
            if (outRun != null) {
                outRun.run();
            } else {
                step = textLength;
            }
        }
    }

    /**
     * Removes pending redraws and drops the handler, so no new loop is scheduled through it.
     */
    public void destroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private static final class MarqueeHandler extends Handler {
        /**
         * A weak reference, so a pending message does not keep the view alive; once the view is
         * cleared, the loop stops reposting.
         */
        private WeakReference<MarqueeTextViewNew> weakReference;
        private MarqueeHandler(MarqueeTextViewNew marqueeTextView) {
            this.weakReference = new WeakReference<>(marqueeTextView);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                MarqueeTextViewNew ntv = weakReference.get();
                if (ntv != null) {
                    ntv.invalidate();
                    sendEmptyMessageDelayed(0, 20);//delay 20millis
                }
            }
        }
    }

    /**
     * @param sp
     * @return px
     */
    private float spToPixel(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    /**
     * @param newRun
     * @param runWhenNoFull 没有占满时是否运行
     */
    public void setOutRunnable(boolean runWhenNoFull, Runnable newRun) {
        this.outRun = newRun;
        this.runWhenNoFull = runWhenNoFull;
    }

}
