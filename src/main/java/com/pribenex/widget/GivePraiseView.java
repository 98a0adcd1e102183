/*
 * Keeps one picture at the bottom-right of this layout and, on each tap of the layout or each
 * addOnclick() call, launches a burst of ten more from that spot. Each launched ImageView first
 * pops in over 100 ms, growing from 0.2 to full scale and from 0.3 to full opacity. Only then does
 * it fly for 3000 ms along a cubic Bezier curve computed by the inner evaluator towards a random
 * point on the top edge, fading out and removing itself on the last frame. Curve points are drawn
 * from the size captured in onSizeChanged, so bursts need the view to have been laid out.
 */
package com.pribenex.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pribenex.R;

import java.util.Random;

public class GivePraiseView extends RelativeLayout {
    private Drawable[] mImageDrawables;

    private Random mRandom = new Random();

    private int mDrawableWidth;
    private int mDrawableHeight;
    /**
     * Current size of this view, set by onSizeChanged and read when each flight's points are
     * built.
     */
    private int mScreenHeight;
    private int mScreenWidth;
    private PointF mPointF0;
    private PointF mPointF1;
    private PointF mPointF2;
    private PointF mPointF3;
    /**
     * One LayoutParams instance, anchored bottom-right with 200 px right and 50 px bottom margins,
     * shared by the resting picture and every launched one, so all start at the same spot.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Index of the next drawable, kept in 0..9 across bursts.
     */
    private int count = 0;
    private  Interpolator[] interpolators = new Interpolator[10];

    public GivePraiseView(Context context) {
        super(context);
        init();
    }

    public GivePraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GivePraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mScreenHeight = h;
        mScreenWidth = w;
    }

    private void init() {
        mImageDrawables = new Drawable[10];
        mImageDrawables[0] = getResources().getDrawable(R.mipmap.christmas01);
        mImageDrawables[1] = getResources().getDrawable(R.mipmap.christmas02);
        mImageDrawables[2] = getResources().getDrawable(R.mipmap.christmas03);
        mImageDrawables[3] = getResources().getDrawable(R.mipmap.christmas04);
        mImageDrawables[4] = getResources().getDrawable(R.mipmap.christmas05);
        mImageDrawables[5] = getResources().getDrawable(R.mipmap.christmas06);
        mImageDrawables[6] = getResources().getDrawable(R.mipmap.christmas07);
        mImageDrawables[7] = getResources().getDrawable(R.mipmap.christmas08);
        mImageDrawables[8] = getResources().getDrawable(R.mipmap.christmas09);
        mImageDrawables[9] = getResources().getDrawable(R.mipmap.christmas10);

        interpolators[0] = new AccelerateDecelerateInterpolator();
        interpolators[1] = new AccelerateInterpolator();
        interpolators[2] = new DecelerateInterpolator();
        interpolators[3] = new LinearInterpolator();

        mDrawableWidth = mImageDrawables[0].getIntrinsicWidth();
        mDrawableHeight = mImageDrawables[0].getIntrinsicHeight();

        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        layoutParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
        layoutParams.setMargins(0, 0, 200, 50);

        ImageView view = new ImageView(getContext());
        view.setLayoutParams(layoutParams);
        view.setImageDrawable(mImageDrawables[0]);
        addView(view);
        // A burst uses ten consecutive indices with wraparound; since count starts at 0 and each
        // burst adds exactly ten, every burst shows drawables 0 to 9 in order and leaves count
        // back at 0.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int j = 0; j < 10; j++) {
                    addGivePraiseImg(count);
                    count++;
                    if (count == 10) {
                        count = 0;
                    }
                }
            }
        });

    }

    /**
     * Runs the same burst as a tap on the layout, for callers that trigger it from code.
     */
    public void addOnclick(){
        for (int i = 0; i < 10; i++) {
            addGivePraiseImg(count);
            count++;
            if (count == 10) {
                count = 0;
            }
        }
    }

    private void addGivePraiseImg(int count) {
        ImageView view = new ImageView(getContext());
        view.setLayoutParams(layoutParams);
        // count is 0..9 here because both callers wrap it, matching the ten entries of
        // mImageDrawables.
        view.setImageDrawable(mImageDrawables[count]);
        addView(view);
        addAnimator(view);
    }

    private void addAnimator(final ImageView imageView) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0.3f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.2f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(100);
        set.playTogether(alpha, scaleX, scaleY);
        set.setTarget(imageView);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The flight starts only after the pop-in ends, so its points are computed from
                // the view size at that moment and each picture gets its own random curve.
                getBzierAnimator(imageView).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    private void initPointF() {

        mPointF0 = new PointF(mScreenWidth - 60 - 50, mScreenHeight - 60 - 50);
        mPointF1 = new PointF(mRandom.nextInt(mScreenWidth), mRandom.nextInt((int) mPointF0.y));
        mPointF2 = new PointF(mRandom.nextInt(mScreenWidth), mRandom.nextInt((int) mPointF1.y));
        mPointF3 = new PointF(mRandom.nextInt(mScreenWidth), -50);
    }

    private ValueAnimator getValueAnimator(final ImageView imageView) {
        initPointF();
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierEvaluator(mPointF1, mPointF2), mPointF0, mPointF3);
        valueAnimator.setDuration(3000);
        valueAnimator.setTarget(imageView);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF p = (PointF) animation.getAnimatedValue();
                imageView.setX(p.x);
                imageView.setY(p.y);
                imageView.setAlpha(1 - animation.getAnimatedFraction());
                if (animation.getAnimatedFraction() >= 1) {
                    GivePraiseView.this.removeView(imageView);
                }
            }
        });
        return valueAnimator;
    }

    private  ValueAnimator getBzierAnimator(final ImageView iv){
        PointF[] pointFs = getPointFs(iv);
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(pointFs[1],pointFs[2]), pointFs[0], pointFs[3]);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF p = (PointF) animation.getAnimatedValue();
                iv.setX(p.x);
                iv.setY(p.y);
                iv.setAlpha(1 - animation.getAnimatedFraction());
                // The last frame reports a fraction of 1, so the picture is removed just as it
                // reaches alpha 0.
                if (animation.getAnimatedFraction() >= 1) {
                    GivePraiseView.this.removeView(iv);
                }
            }
        });
        animator.setTarget(iv);
        animator.setDuration(3000);
        animator.setInterpolator(interpolators[new Random().nextInt(10)]);
        return animator;

    }
    /**
     * The start sits at the bottom, horizontally centred from the view width and
     * layoutParams.width; the first control point takes its y from the lower half plus
     * layoutParams.height, the second from the upper half, and the end lies on the top edge at a
     * random x. mScreenWidth must be positive and mScreenHeight at least 2, otherwise
     * Random.nextInt gets a bound of zero or less and throws IllegalArgumentException.
     */
    private PointF[] getPointFs(ImageView iv) {
        PointF[] pointFs = new PointF[4];
        pointFs[0] = new PointF();
        pointFs[0].x = (mScreenWidth - layoutParams.width) / 2;
        pointFs[0].y = mScreenHeight - layoutParams.height;

        pointFs[1] = new PointF();
        pointFs[1].x = new Random().nextInt(mScreenWidth);
        pointFs[1].y = (mScreenHeight / 2) + new Random().nextInt(mScreenHeight / 2) + layoutParams.height;

        pointFs[2] = new PointF();
        pointFs[2].x = new Random().nextInt(mScreenWidth);
        pointFs[2].y = new Random().nextInt(mScreenHeight / 2);

        pointFs[3] = new PointF();
        pointFs[3].x = new Random().nextInt(mScreenWidth);
        pointFs[3].y = 0;
        return pointFs;
    }

    /**
     * Evaluates a cubic Bezier curve whose two inner control points are fixed at construction,
     * while ValueAnimator supplies the start and end values.
     */
    public class BezierEvaluator implements TypeEvaluator<PointF> {

        private PointF pointF1;

        private PointF pointF2;

        public BezierEvaluator(PointF pointF1, PointF pointF2) {
            this.pointF1 = pointF1;
            this.pointF2 = pointF2;
        }

        @Override
        public PointF evaluate(float t, PointF pointF0, PointF pointF3) {

            PointF pointF = new PointF();
            pointF.x = pointF0.x * (1 - t) * (1 - t) * (1 - t)
                    + 3 * pointF1.x * t * (1 - t) * (1 - t)
                    + 3 * pointF2.x * t * t * (1 - t)
                    + pointF3.x * t * t * t;

            pointF.y = pointF0.y * (1 - t) * (1 - t) * (1 - t)
                    + 3 * pointF1.y * t * (1 - t) * (1 - t)
                    + 3 * pointF2.y * t * t * (1 - t)
                    + pointF3.y * t * t * t;
            return pointF;
        }
    }
}
