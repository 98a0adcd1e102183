/*
 * Routes touches between a SlidingUpPanelLayout and a separately set event view, deciding the
 * target once per gesture at ACTION_DOWN. A slide listener stores the offset, and getTopPosition
 * turns it into the panel's top edge. A down above that edge is declined. A down more than 70dp
 * below the current top edge of an expanded panel sends the whole gesture to the event view, and
 * anything else keeps the default sliding behavior. findScrollingChild searches the event view's
 * hierarchy depth-first.
 */
package com.pribenex.mvp.view.main.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.NestedScrollingChild;

import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.DisplayUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class StoryPanelLayoutSave extends SlidingUpPanelLayout {

    protected Context context;

    private boolean isEvent;

    private float mSlideOffset;

    private View mEventView;

    public StoryPanelLayoutSave(Context context) {
        this(context, null);
    }

    public StoryPanelLayoutSave(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoryPanelLayoutSave(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        init();
    }

    private void init() {
        // Until onPanelSlide reports an offset, the anchor point is used to place the top edge.
        mSlideOffset = getAnchorPoint();

        addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

            @Override
            public void onPanelSlide(View panel, float slideOffset) {


                MSLog.d( "onPanelSlide " + slideOffset);
                mSlideOffset = slideOffset;
            }

            @Override
            public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
                MSLog.d("onPanelStateChanged " + previousState + "," + newState);

            }
        });
    }

    public void setEventView(View view) {

        mEventView = view;
    }

    protected float getTopPosition() {
        // Example: height 1200, panel height 200, offset 0.6 gives 1000 * 0.4 = 400 pixels.
        return  (float) (getHeight() - getPanelHeight()) * (1f - mSlideOffset);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        // Only a plain down re-evaluates isEvent. Later moves and ups reuse the last decision.
        if (action == MotionEvent.ACTION_DOWN){
            if (ev.getY() < getTopPosition()){
                //小于slide上边的view的不处理
                MSLog.d("ev.getY() < getTopPosition() return false");
                // Declining the down leaves the rest of that gesture unhandled by this layout.
                return false;
            }else if (getPanelState() == PanelState.EXPANDED
                    && ev.getY() > getTopPosition() + DisplayUtils.dip2px(context, 70)
            ){
                isEvent = true;
            }else{
                isEvent = false;
            }
        }

        if (isEvent){
            MSLog.d("isEvent:true");
            findScrollingChild(mEventView);
            // Every event of a claimed gesture is forwarded, and true is returned whatever the
            // event view does with it.
            mEventView.dispatchTouchEvent(ev);
            return true;
        }


        return super.dispatchTouchEvent(ev);
    }

    /**
     * Pre-order, depth-first search that returns the view itself if it implements
     * NestedScrollingChild, otherwise the first such descendant in child order. It returns null
     * for a null view or when no match exists.
     */
    private View findScrollingChild(View view) {
        if (view instanceof NestedScrollingChild) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                View scrollingChild = findScrollingChild(group.getChildAt(i));
                if (scrollingChild != null) {
                    return scrollingChild;
                }
            }
        }
        return null;
    }
}
