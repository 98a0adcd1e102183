/*
 * Detects a rightward drag made while the last item is fully visible: such move events are
 * consumed without reaching RecyclerView, so the list does not scroll, and lifting the finger
 * afterwards shows a toast. isSelf records whether the current gesture was captured and is cleared
 * on each touch-down.
 */
package com.pribenex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.base.view.ToastMaster;

public class JudgeLeftSilideRecyclerView extends RecyclerView{
    private float downX = 0;
    private boolean isSelf;
    public JudgeLeftSilideRecyclerView(Context context) {
        super(context);
    }

    public JudgeLeftSilideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JudgeLeftSilideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX() - downX;
                // moveX is measured from the touch-down x, so a positive value means the finger is
                // right of where it started; all other moves go to RecyclerView as usual.
                if (!isLast()||moveX<=0)break;
                isSelf = true;
                return true;//拦截滑动事件
            case MotionEvent.ACTION_DOWN:
                isSelf = false;
                downX = ev.getX();
            break;
            case MotionEvent.ACTION_UP:
            if (isSelf){
                ToastMaster.showToast(getContext() , "afja;f");
            }
            break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isLast() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager == null)return false;
        int totalItemCount = layoutManager.getItemCount();
        int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        // The layout manager must be a LinearLayoutManager or the cast throws. With an empty
        // adapter both sides are -1, so an empty list counts as being at its end.
        return lastCompletelyVisibleItemPosition == totalItemCount -1;

    }



}
