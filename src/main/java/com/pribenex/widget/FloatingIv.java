/*
 * Floats decorative images up from the bottom of this layout, one per clickStart() call. Each call
 * adds an ImageView with a random picture and drives it for 3000 ms along a curve from near the
 * bottom centre to a random point on the top edge while it fades out, then removes it. The curve
 * points come from the width and height that onMeasure stores, so the view must be measured before
 * clickStart() runs.
 */
package com.pribenex.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pribenex.R;

import java.util.Random;

public class FloatingIv extends RelativeLayout {
    private Context context;
    private int[] img = {R.mipmap.christmas01, R.mipmap.christmas02, R.mipmap.christmas03, R.mipmap.christmas04,
            R.mipmap.christmas05, R.mipmap.christmas06, R.mipmap.christmas09, R.mipmap.christmas10};

    /**
     * Last measured height and width in pixels, written by onMeasure and read by getPointFs.
     */
    private int heightSpec;
    private int widthSpec;
    /**
     * Four easing curves filled by init(); each flight picks one at random, so flights differ in
     * pace.
     */
    private Interpolator[] interpolators = new Interpolator[4];

    public FloatingIv(Context context) {
        this(context, null);
    }

    public FloatingIv(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FloatingIv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void init() {
        interpolators[0] = new AccelerateDecelerateInterpolator();
        interpolators[1] = new AccelerateInterpolator();
        interpolators[2] = new DecelerateInterpolator();
        interpolators[3] = new LinearInterpolator();

    }

    public void clickStart() {
        startAnimator(addImv());
    }

    private ImageView addImv() {
        // A new Bitmap is decoded on every call, so each floating image holds its own until it is
        // removed.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), img[new Random().nextInt(img.length)]);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        //居中
        params.addRule(CENTER_HORIZONTAL);
        //底部显示
        params.addRule(ALIGN_PARENT_BOTTOM);

        ImageView view = new ImageView(context);
        view.setLayoutParams(params);
        view.setImageBitmap(bitmap);
        // The bottom-centre rules only give the first position; the animator overwrites X and Y on
        // every frame.
        addView(view);
        return view;
    }

    private void startAnimator(final ImageView imageView) {
        ValueAnimator animator = getBzierAnimator(imageView);
        animator.start();
        // With a 3000 ms duration the end callback arrives on a later frame, so this listener
        // still runs and removes the view although it is attached after start().
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                FloatingIv.this.removeView(imageView);
            }
        });
    }


    private ValueAnimator getBzierAnimator(final ImageView iv) {
        PointF[] pointFs = getPointFs();
        // The evaluator receives the two middle points, and the animated value runs from
        // pointFs[0] to pointFs[3].
        ValueAnimator animator = ValueAnimator.ofObject(new BasEvaluator(pointFs[1], pointFs[2]), pointFs[0], pointFs[3]);

        animator.addUpdateListener(animation -> {
            PointF p = (PointF) animation.getAnimatedValue();
            iv.setX(p.x);
            iv.setY(p.y);
            // The animated fraction follows the chosen interpolator, so the fade from alpha 1 to 0
            // keeps pace with the motion.
            iv.setAlpha(1 - animation.getAnimatedFraction());
        });
        animator.setTarget(iv);
        animator.setDuration(3000);
        animator.setInterpolator(interpolators[new Random().nextInt(4)]);
        return animator;
    }


    /**
     * With a 1080 by 1920 size the start is (460, 1840), the first middle point has x in 0..1074
     * and y in 960..1919, the second has y in 0..959, and the end has a random x at y 0. widthSpec
     * must exceed 5 and heightSpec be at least 2, otherwise Random.nextInt gets a bound of zero or
     * less and throws IllegalArgumentException.
     */
    private PointF[] getPointFs() {
        PointF[] pointFs = new PointF[4];
        pointFs[0] = new PointF();
        pointFs[0].x = (widthSpec / 2) - 80;
        pointFs[0].y = heightSpec - 80;

        pointFs[1] = new PointF();
        pointFs[1].x = new Random().nextInt(widthSpec - 5);
        pointFs[1].y = (heightSpec / 2) + new Random().nextInt(heightSpec / 2);

        pointFs[2] = new PointF();
        pointFs[2].x = new Random().nextInt(widthSpec - 5);
        pointFs[2].y = new Random().nextInt(heightSpec / 2);

        pointFs[3] = new PointF();
        pointFs[3].x = new Random().nextInt(widthSpec - 5);
        pointFs[3].y = 0;
        return pointFs;
    }




    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        widthSpec = widthSpec(widthMeasureSpec);
        heightSpec = heightSpec(heightMeasureSpec);
        setMeasuredDimension(widthSpec, heightSpec);
    }

    private int widthSpec(int widthMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                break;
            default:
                // Outside EXACTLY, the last laid-out width is used. Before the first layout an
                // AT_MOST spec takes its full size, while an unspecified one gives 0.
                int viewWidth = this.getWidth();
                if (mode == MeasureSpec.AT_MOST) {
                    // For example an AT_MOST spec of 1080 with a current width of 720 yields 720,
                    // while an EXACTLY spec of 1080 yields 1080.
                    width = viewWidth > 0 ? Math.min(viewWidth, width) : width;
                } else {
                    width = viewWidth;
                }

        }
        return width;
    }

    private int heightSpec(int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                break;
            default:
                // Outside EXACTLY, the last laid-out height is used, as widthSpec does for the
                // width.
                int viewHeight = this.getHeight();
                if (mode == MeasureSpec.AT_MOST) {
                    height = viewHeight > 0 ? Math.min(viewHeight, height) : height;
                } else {
                    height = viewHeight;
                }

        }
        return height;
    }
}
