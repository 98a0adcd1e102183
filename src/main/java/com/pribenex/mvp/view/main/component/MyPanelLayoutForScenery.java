/*
 * Does the same panel and event view touch split as MyPanelLayout, as a separate
 * SlidingUpPanelLayout subclass with its own copies of the state and logic. The difference is the
 * drag strip at the top of an expanded panel: touches must land lower than 160dp to go to the
 * event view. The slide listener records the offset, getTopPosition derives the panel's top edge
 * from it, and dispatchTouchEvent routes each gesture.
 */
package com.pribenex.mvp.view.main.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pribenex.base.logger.MSLog;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class MyPanelLayoutForScenery extends SlidingUpPanelLayout {

    public View mEventView;

    protected Context context;

    public boolean isEvent;

    private float mSlideOffset;

    public MyPanelLayoutForScenery(Context context) {
        this(context, null);
    }

    public MyPanelLayoutForScenery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyPanelLayoutForScenery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        init();
    }

    private void init() {
        // The anchor point stands in as the offset until onPanelSlide first reports one.
        mSlideOffset = getAnchorPoint();

        addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

            @Override
            public void onPanelSlide(View panel, float slideOffset) {


                MSLog.d("MyPanelLayout onPanelSlide " + slideOffset);
                mSlideOffset = slideOffset;
            }

            @Override
            public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
                MSLog.d("MyPanelLayout onPanelStateChanged " + previousState + "," + newState);

            }
        });
    }

    public void setEventView(View view) {

        mEventView = view;
    }

    protected float getTopPosition() {
        // Example: height 2000, panel height 200, offset 0.25 gives 1800 * 0.75 = 1350 pixels from
        // the top of this layout.
        return  (float) (getHeight() - getPanelHeight()) * (1f - mSlideOffset);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MSLog.d("MyPanelLayout dispatchTouchEvent" + ev.getY() + "," + ev.getAction());
        if(mEventView == null){
            return super.dispatchTouchEvent(ev);
        }

        //这里是防止事件拦截上移
        if(ev.getY() < getTopPosition()){
            // Touches above the panel's visible top edge are declined. This check runs for every
            // action, not only ACTION_DOWN.
            return false;
        }

        //这里是禁止用户在上拉getPanelHeight()的区域进行滑动，160
        if(ev.getActionMasked() != MotionEvent.ACTION_DOWN){
            // Keep the target chosen at ACTION_DOWN for the rest of the gesture.
        }else if(getPanelState() == PanelState.EXPANDED
                && getTopPosition() == 0
                && ev.getY() > StrNumUtil.dp2px(context, 160)
        ){
            // The event view takes the gesture only when the panel is fully up and the touch
            // starts below the 160dp strip. Touches inside that strip stay with the panel so it
            // can still be dragged down.
            isEvent = true;
        }else{
            isEvent = false;
        }

        // isEvent is recomputed only at ACTION_DOWN, so one gesture stays with one target.
        if(isEvent){
            // The event view's result is ignored, and true is returned so the rest of the gesture
            // keeps arriving here.
            mEventView.dispatchTouchEvent(ev);
            return true;
        }else{
            return super.dispatchTouchEvent(ev);
        }
    }
}
