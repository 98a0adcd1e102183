/* Stand-in for ENViews' ENPlayView (library not served): a round play/pause button drawn in code
 * that morphs between a play triangle (paused) and two bars (playing) when play() or pause() is
 * called. */
package moe.codeest.enviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {

    public static int STATE_PLAY = 0;
    public static int STATE_PAUSE = 1;

    public static int DEFAULT_LINE_COLOR = Color.WHITE;
    public static int DEFAULT_BG_LINE_COLOR = 0xfffafafa;
    public static int DEFAULT_LINE_WIDTH = 4;
    public static int DEFAULT_BG_LINE_WIDTH = 4;
    public static int DEFAULT_DURATION = 300;

    private int mCurrentState = STATE_PAUSE;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mDuration = DEFAULT_DURATION;
    /** 0 shows the play triangle, 1 the pause bars. */
    private float mFraction;
    private ValueAnimator mAnimator;

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(DEFAULT_LINE_COLOR);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(DEFAULT_BG_LINE_WIDTH * density / 2);
        mBgPaint.setColor(DEFAULT_BG_LINE_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2 - mBgPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, mBgPaint);

        float h = radius * 0.9f;     // icon height
        float w = radius * 0.8f;     // icon width
        float left = cx - w / 2;
        float top = cy - h / 2;
        float f = mFraction;
        // Each half morphs: a triangle half (paused) into a bar (playing).
        float barW = w * 0.35f;
        mPath.reset();
        // left half: from triangle part (left, top)->(cx, mid-top..) to left bar
        float midTopY = top + h / 4 * (1 - f);
        float midBottomY = top + h - h / 4 * (1 - f);
        float leftRight = lerp(left + w / 2, left + barW, f);
        mPath.moveTo(left + w * 0.1f * (1 - f), top);
        mPath.lineTo(leftRight, lerp(midTopY, top, f));
        mPath.lineTo(leftRight, lerp(midBottomY, top + h, f));
        mPath.lineTo(left + w * 0.1f * (1 - f), top + h);
        mPath.close();
        // right half: from the triangle's tip part to right bar
        float rightLeft = lerp(left + w / 2, left + w - barW, f);
        float rightRight = left + w;
        mPath.moveTo(rightLeft, lerp(midTopY, top, f));
        mPath.lineTo(rightRight, lerp(cy, top, f));
        mPath.lineTo(rightRight, lerp(cy, top + h, f));
        mPath.lineTo(rightLeft, lerp(midBottomY, top + h, f));
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    private static float lerp(float a, float b, float f) {
        return a + (b - a) * f;
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mFraction, target);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(a -> {
            mFraction = (float) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    /** Shows the playing state (pause bars). */
    public void play() {
        if (mCurrentState == STATE_PLAY) {
            return;
        }
        mCurrentState = STATE_PLAY;
        animateTo(1f);
    }

    /** Shows the paused state (play triangle). */
    public void pause() {
        if (mCurrentState == STATE_PAUSE) {
            return;
        }
        mCurrentState = STATE_PAUSE;
        animateTo(0f);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }
}
