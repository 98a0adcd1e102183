/*
 * Reuses MyPanelLayout's offset tracking, getTopPosition and event view routing, and adds one rule
 * that is checked first. An ACTION_UP whose y is within the top 70dp is consumed before any other
 * check, so neither the event view nor the sliding logic sees it. The remaining checks then follow
 * the parent's order, with the same 70dp threshold.
 */
package com.pribenex.mvp.view.main.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pribenex.base.logger.MSLog;
import com.pribenex.utils.cgyutils.StrNumUtil;

public class MySecondPanelLayout extends MyPanelLayout {

    public MySecondPanelLayout(Context context) {
        this(context, null);
    }

    public MySecondPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySecondPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MSLog.d("MyPanelLayout dispatchTouchEvent" + ev.getY() + "," + ev.getAction());
        if(mEventView == null){
            // With no event view set, this calls MyPanelLayout's dispatchTouchEvent, which also
            // falls through to the sliding panel's default handling.
            return super.dispatchTouchEvent(ev);
        }

        //顶部70dp区域内的抬起事件直接消费
        if(ev.getY() < StrNumUtil.dp2px(context, 70)
                && ev.getAction() == MotionEvent.ACTION_UP){
            return true;
        }

        //这里是防止事件拦截上移
        if(ev.getY() < getTopPosition()){
            // This runs after the ACTION_UP check, so an up event inside the top 70dp is consumed
            // even when it lies above the panel's top edge.
            return false;
        }

        //这里是禁止用户在上拉getPanelHeight()的区域进行滑动，70
        // Set only on ACTION_DOWN and kept for the rest of the gesture, as in MyPanelLayout.
        if(ev.getActionMasked() == MotionEvent.ACTION_DOWN){
        if(getPanelState() == PanelState.EXPANDED
                && getTopPosition() == 0
                && ev.getY() > StrNumUtil.dp2px(context, 70)
        ){
            isEvent = true;
        }else{
            isEvent = false;
        }
        }

        if(isEvent){
            mEventView.dispatchTouchEvent(ev);
            return true;
        }else{
            return super.dispatchTouchEvent(ev);
        }
    }
}
