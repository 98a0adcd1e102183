/*
 * Layout that spawns decorative images where the user touched and animates them away. onTouchEvent
 * keeps the latest touch, onMeasure keeps the view size, and setOnClickListener passes both to
 * addLove, which adds an ImageView and builds its animation. The flight is a cubic Bézier,
 * computed by LoveValueEvaluator, from the touch point through two random control points above it
 * to a random x on the top edge.
 */
package com.pribenex.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pribenex.R;

import java.util.Random;

/**
 * Each call to setOnClickListener drops a random image at the last touch point. The image pops in,
 * flies along a random curve to the top edge, fades as it goes, and is removed at the end.
 */
public class LoveView extends RelativeLayout {

    /**
     * Loaded once in init. addLove picks an image with nextInt(10), so that bound must match the
     * array length.
     */
    private Drawable[] mDrawables = new Drawable[10];
    /**
     * Every spawned image gets the first drawable's size, whichever image it shows.
     */
    private int mDrawWidth;
    private int mDrawHeight;

    private Random mRandom = new Random();
    /**
     * Overwritten by every event, so it holds the latest one. It stays null until the first touch,
     * and setOnClickListener reads it.
     */
    private MotionEvent mMotionEvent;//保存最近的触摸事件，用来确定心形出现的位置
    private LayoutParams mLayoutParams;

    public LoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LoveView(Context context) {
        this(context, null);
    }

    public LoveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        //初始化十个心形
        mDrawables[0] = getResources().getDrawable(R.mipmap.christmas01);
        mDrawables[1] = getResources().getDrawable(R.mipmap.christmas02);
        mDrawables[2] = getResources().getDrawable(R.mipmap.christmas03);
        mDrawables[3] = getResources().getDrawable(R.mipmap.christmas04);
        mDrawables[4] = getResources().getDrawable(R.mipmap.christmas05);
        mDrawables[5] = getResources().getDrawable(R.mipmap.christmas06);
        mDrawables[6] = getResources().getDrawable(R.mipmap.christmas07);
        mDrawables[7] = getResources().getDrawable(R.mipmap.christmas08);
        mDrawables[8] = getResources().getDrawable(R.mipmap.christmas09);
        mDrawables[9] = getResources().getDrawable(R.mipmap.christmas10);

        mDrawWidth = mDrawables[0].getIntrinsicWidth();
        mDrawHeight = mDrawables[0].getIntrinsicHeight();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mMotionEvent = event;
        // Returning true claims the gesture, so the view keeps getting the later move and up
        // events and mMotionEvent follows the finger.
        return true;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {

        // The listener argument is not stored; each call spawns one image.
        PointF pointF = new PointF();
        pointF.x = mMotionEvent.getX();
        pointF.y = mMotionEvent.getY();
        addLove(pointF);
    }

    /**
     * mDisplayWidth is passed to Random.nextInt as a bound, and nextInt throws unless the bound is
     * positive. So images can only be added after a measure pass gives a non-zero width.
     */
    private int mDisplayHeight;
    private int mDisplayWidth;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mDisplayHeight = getMeasuredHeight();
        mDisplayWidth = getMeasuredWidth();
    }

    private void addLove(PointF pointF) {

        mLayoutParams = new LayoutParams(mDrawWidth, mDrawHeight);
        // Centres the image on the touch: a touch at (300, 500) with a 100x80 image gives
        // leftMargin 250 and topMargin 460.
        mLayoutParams.leftMargin = (int) (pointF.x - mDrawWidth / 2);
        mLayoutParams.topMargin = (int) (pointF.y - mDrawHeight / 2);

        ImageView loveImg = new ImageView(getContext());
        // Building the animator first is fine, since it only keeps a reference to the view;
        // nothing runs until start below.
        AnimatorSet bezierAnim = getObjectAnimator(loveImg, pointF);//动画效果

        loveImg.setImageDrawable(mDrawables[mRandom.nextInt(10)]);//设置资源
        addView(loveImg, mLayoutParams);//将ImageView添加进我们的自定义View
        bezierAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The image has faded out; removing it keeps children from piling up.
                removeView(loveImg);
            }
        });
        bezierAnim.start();//启动动画
    }

    public AnimatorSet getObjectAnimator(ImageView loveImg, PointF pointF) {
        //缩放动画
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(loveImg, "scaleX", 0.2f, 2.0f);//x轴浮动
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(loveImg, "scaleY", 0.2f, 2.0f);//y轴浮动
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(loveImg, "alpha", 0.2f, 2.0f);//透明度浮动
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleXAnim, scaleYAnim, alphaAnim);//三个动画一起执行
        // The pop-in takes 500 ms and is followed by the 2000 ms flight, so each image lives about
        // 2.5 s.
        animSet.setDuration(500);

        //属性动画valueAnimator
        ValueAnimator valueAnimator = getValueAnimator(loveImg, pointF);

        AnimatorSet bezierAnim = new AnimatorSet();

        bezierAnim.playSequentially(animSet, valueAnimator);//最终形成的AnimatorSet动画
        bezierAnim.setTarget(loveImg);//都是对ImageView这个进行动画

        return bezierAnim;
    }

    //控制属性变化规律
    private ValueAnimator getValueAnimator(final ImageView loveImg, PointF pointF) {

        //起始位置节点，
        PointF startPointF = new PointF();
        // Same top-left corner as the layout margins in addLove, so the first setX/setY does not
        // make the image jump.
        startPointF.x = pointF.x - mDrawWidth / 2;
        startPointF.y = pointF.y - mDrawHeight / 2;

        //1，第一步touch，bezier
        PointF oneBezierPointF = getTogglePoint(1, pointF);

        //2，第二步touch，bezier
        PointF twoBezierPointF = getTogglePoint(2, pointF);

        //结束位置节点，
        PointF endPointF = new PointF(mRandom.nextInt(mDisplayWidth), 0);

        //这种方法，根据valueEvaluator并让其在各个时间位置如何动画；startValue是动画开始的onAnimationStart的值，endValue是animation结束的的onAnimationEnd值
        //注意这种方法，将4个点传入
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new LoveValueEvaluator(oneBezierPointF, twoBezierPointF), startPointF, endPointF);
        // The end point is a random x at y = 0, so every image finishes at the top edge, whatever
        // its control points are.
        valueAnimator.setDuration(2000);

        //(ValueAnim)能控制object的x，y坐标，并进行过渡动画
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //点的集合控制不了，其start和end，所以这里用x，y轴来控制
                PointF pointF = (PointF) animation.getAnimatedValue();

                // setX/setY place the image at absolute coordinates in this layout on top of its
                // margin position, so the curve drives the real position.
                loveImg.setX(pointF.x);
                loveImg.setY(pointF.y);

                // Alpha falls linearly with the fraction, from 1 at the start through 0.5 halfway
                // to 0 at the top edge.
                loveImg.setAlpha(1 - animation.getAnimatedFraction());//随着动画进行逐渐消失
            }
        });

        return valueAnimator;
    }

    //贝塞尔控制点：type 1 在触点上半段与触点之间，type 2 在顶部与上半段之间
    private PointF getTogglePoint(int type, PointF pointF) {
        PointF mPointF = new PointF();
        // Each control point gets its own random x across the full width, which gives the curve
        // its random sideways sway.
        mPointF.x = mRandom.nextInt(mDisplayWidth);

        // Half the touch height: for a touch at y=800, i=400, type 1 picks y in 400..799 and type
        // 2 picks y in 0..399.
        int i = (int) (pointF.y / 2);
        //触点贴近顶部时 i 为 0，nextInt 需要正数
        int bound = Math.max(i, 1);
        // Any other type leaves y at 0.
        if (type == 1) {
            mPointF.y = i + mRandom.nextInt(bound);//i和0~i
        } else if (type == 2) {
            mPointF.y = mRandom.nextInt(bound);
        }
        return mPointF;
    }
}
