package com.pribenex.widget.rainview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Festive "rain" over the home screen (e.g. lanterns for a holiday): pictures fall from the top
 * at random places, speeds, sizes and with a gentle sway, then the view clears itself. It never
 * takes touches, so the screen below stays usable.
 * <p>
 * {@link #start(boolean, List)}: with repeat, every picture that leaves the bottom comes back
 * from the top until the rain time is over; without, one wave falls once.
 */
public class RainView extends View {

    private static final int DROP_COUNT = 18;
    private static final long DEFAULT_RAIN_DURATION_MS = 6000;

    private static class Drop {
        Bitmap bitmap;
        float x;
        float y;
        float speed;      // px per second
        float scale;
        float swayPhase;
        float swayAmplitude;
        boolean done;
    }

    private final List<Bitmap> mBitmaps = new ArrayList<>();
    private final List<Drop> mDrops = new ArrayList<>();
    private final Random mRandom = new Random();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix mMatrix = new Matrix();
    private final Runnable mBeginRain = this::beginRain;
    private ValueAnimator mAnimator;
    private boolean mRepeat;
    private long mStartTime;
    private long mLastFrameTime;
    private long mRainDuration = DEFAULT_RAIN_DURATION_MS;
    private float mDropWidth;

    public RainView(Context context) {
        this(context, null);
    }

    public RainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(false);
        setFocusable(false);
        mDropWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    /**
     * How long the rain keeps coming in repeat mode, in ms.
     */
    public void setRainDuration(long rainDuration) {
        this.mRainDuration = rainDuration;
    }

    public boolean isRaining() {
        return mAnimator != null && mAnimator.isRunning();
    }

    /**
     * Starts the rain with the given drawable/mipmap pictures (picked at random for each drop).
     * Pictures that can't be decoded are skipped; with none left nothing happens.
     */
    public void start(boolean repeat, List<Integer> resIds) {
        stop();
        mBitmaps.clear();
        if (resIds != null) {
            for (Integer resId : resIds) {
                if (resId == null) {
                    continue;
                }
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
                if (bitmap != null) {
                    mBitmaps.add(bitmap);
                }
            }
        }
        if (mBitmaps.isEmpty()) {
            return;
        }
        mRepeat = repeat;
        setVisibility(VISIBLE);
        if (getWidth() == 0 || getHeight() == 0) {
            post(mBeginRain);
        } else {
            beginRain();
        }
    }

    private void beginRain() {
        mDrops.clear();
        for (int i = 0; i < DROP_COUNT; i++) {
            Drop drop = new Drop();
            resetDrop(drop, true);
            mDrops.add(drop);
        }
        mStartTime = System.currentTimeMillis();
        mLastFrameTime = mStartTime;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> step());
        mAnimator.start();
    }

    /**
     * Places a drop above the top edge; the first wave is spread out so they don't arrive
     * together.
     */
    private void resetDrop(Drop drop, boolean firstWave) {
        drop.bitmap = mBitmaps.get(mRandom.nextInt(mBitmaps.size()));
        drop.scale = (0.6f + mRandom.nextFloat() * 0.6f) * mDropWidth / Math.max(1, drop.bitmap.getWidth());
        float height = drop.bitmap.getHeight() * drop.scale;
        int width = Math.max(1, getWidth());
        drop.x = mRandom.nextFloat() * width;
        drop.y = -height - (firstWave ? mRandom.nextFloat() * Math.max(getHeight(), 1) : 0f);
        drop.speed = Math.max(getHeight(), 1) / (2.5f + mRandom.nextFloat() * 2.5f);
        drop.swayPhase = mRandom.nextFloat() * (float) (Math.PI * 2);
        drop.swayAmplitude = mDropWidth * (0.2f + mRandom.nextFloat() * 0.3f);
        drop.done = false;
    }

    private void step() {
        long now = System.currentTimeMillis();
        float dt = Math.min(0.1f, (now - mLastFrameTime) / 1000f);
        mLastFrameTime = now;
        boolean stillRaining = mRepeat && now - mStartTime < mRainDuration;
        boolean anyActive = false;
        for (Drop drop : mDrops) {
            if (drop.done) {
                continue;
            }
            drop.y += drop.speed * dt;
            drop.swayPhase += dt * 2f;
            if (drop.y > getHeight()) {
                if (stillRaining) {
                    resetDrop(drop, false);
                } else {
                    drop.done = true;
                    continue;
                }
            }
            anyActive = true;
        }
        if (!anyActive) {
            stop();
            setVisibility(GONE);
            return;
        }
        invalidate();
    }

    /**
     * Stops the rain at once and clears the view.
     */
    public void stop() {
        removeCallbacks(mBeginRain);
        if (mAnimator != null) {
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        mDrops.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Drop drop : mDrops) {
            if (drop.done || drop.bitmap == null || drop.bitmap.isRecycled()) {
                continue;
            }
            float sway = (float) Math.sin(drop.swayPhase) * drop.swayAmplitude;
            mMatrix.reset();
            mMatrix.postScale(drop.scale, drop.scale);
            mMatrix.postRotate((float) Math.sin(drop.swayPhase) * 10f,
                    drop.bitmap.getWidth() * drop.scale / 2f, 0);
            mMatrix.postTranslate(drop.x + sway - drop.bitmap.getWidth() * drop.scale / 2f, drop.y);
            canvas.drawBitmap(drop.bitmap, mMatrix, mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
