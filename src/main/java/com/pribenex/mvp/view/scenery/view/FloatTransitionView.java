/*
 * A frame layout that inflates a single image, loads a picture URL into it with Glide, and plays
 * an entrance animation in which the whole view fades in while sliding down into place.
 */
package com.pribenex.mvp.view.scenery.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pribenex.R;
import com.pribenex.base.utilbox.UIUtil;

/**
 * 转场提示的view
 */
public class FloatTransitionView extends FrameLayout  {
    private ImageView imageView;

    public FloatTransitionView(Context context) {
        super(context);
        initView(context);
    }

    public FloatTransitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FloatTransitionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context){
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View mLayout = mLayoutInflater.inflate(R.layout.view_float_transition, this);
        imageView = mLayout.findViewById(R.id.view_float_transition_iv);
    }

    public void setData(String imgUrl){
        // Null or empty URLs are ignored, and the image keeps whatever it last showed.
        if(!TextUtils.isEmpty(imgUrl) && imageView!=null){
            Glide.with(getContext()).load(imgUrl).into(imageView);
        }
    }

    public void toTransitionPoint(){
        // X stays at 0, and Y moves from 250dp above the laid-out position down to 0; at density 3
        // the view starts 750px higher.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE,0,Animation.RELATIVE_TO_SELF,0,Animation.ABSOLUTE,-UIUtil.dip2px(getContext(),250),Animation.RELATIVE_TO_SELF,0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f,1.0f);

        // Passing true shares the set's interpolator, so the deceleration applies to both the fade
        // and the slide.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(500);
        animationSet.setInterpolator(new DecelerateInterpolator());
        // Keeps the end state after the animation finishes instead of snapping back to the
        // starting transform.
        animationSet.setFillAfter(true);

        startAnimation(animationSet);
    }

}
