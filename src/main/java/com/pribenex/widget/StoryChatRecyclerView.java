/*
 * A DataListView that sets its own height from the chat messages it shows and sends touches
 * through a ScrollableGesture. The gesture decides whether the list has reached the bottom by
 * checking the inner XRecyclerView with a shared helper. Each setListViewHeight method adds a
 * per-message height of one or three 26 dp units. It clamps the total between 26 dp and 250 dp and
 * writes it into the layout params.
 */
package com.pribenex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pribenex.base.utilbox.UIUtil;
import com.pribenex.base.view.recyclerview.DataListView;
import com.pribenex.base.view.recyclerview.xrecyclerview.XRecyclerView;
import com.pribenex.mvp.model.entity.im.IMCustomMsg;
import com.pribenex.utils.IMUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.earthui.gesture.GestureView;
import com.cyletec.earthui.gesture.ScrollableGesture;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public class StoryChatRecyclerView extends DataListView implements GestureView<ScrollableGesture> {

    private ScrollableGesture mScrollableGesture;

    public StoryChatRecyclerView(Context context) {
        this(context, null);
    }

    public StoryChatRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captured as a final local so the anonymous gesture subclass can read it.
        final XRecyclerView xRecyclerView = recyclerView();
        mScrollableGesture = new ScrollableGesture(this) {
            @Override
            protected boolean isScrollToBottom() {
                // Fully qualified because this package has its own RecyclerViewUtils class.
                return com.pribenex.base.view.recyclerview.RecyclerViewUtils.isScrollToBottom(xRecyclerView);
            }
        };
        xRecyclerView.setVerticalFadingEdgeEnabled(true);
        // Adds an 18 dp vertical fade at the list edges and turns off the over-scroll effect.
        xRecyclerView.setFadingEdgeLength(StrNumUtil.dp2px(context, 18.0F));
        xRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mixHeight = UIUtil.dip2px(context, 26.0);
        maxHeight = UIUtil.dip2px(context, 250.0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture sees each event first. If it returns false, super is skipped and the event
        // is reported as unhandled.
        return mScrollableGesture.dispatchTouchEvent(ev) && super.dispatchTouchEvent(ev);
    }

    @Override
    public ScrollableGesture getGesture() {
        return mScrollableGesture;
    }

    private int mixHeight;
    private int maxHeight;

    /**
     * 根据消息内容设置 RecyclerView 高度
     */
    public void setListViewHeightA(List<Object> d) {
        // Any exception while converting or summing is swallowed, and the height is then left as
        // it was.
        try {
            int addNum = 0;
            for (Object o : d) {
                // Only custom-element IM messages add height; other message types add nothing, and
                // a MyLocalElem adds one unit.
                if (o instanceof V2TIMMessage) {
                    if (((V2TIMMessage) o).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                        addNum += getAddHeightByIMCustomMsg(IMUtils.V2TIMMessage2ImCustomMsg(((V2TIMMessage) o)));
                    }
                } else if (o instanceof IMCustomMsg) {
                    addNum += getAddHeightByIMCustomMsg((IMCustomMsg) o);
                } else if (o instanceof IMCustomMsg.MyLocalElem) {
                    addNum += mixHeight;
                }

            }
            setRecyclerShowHeight(addNum);

        } catch (Exception e) {
        }
    }


    public void setListViewHeightB(List<IMCustomMsg> d) {
        try {
            int addNum = 0;
            for (IMCustomMsg o : d) {
                addNum += getAddHeightByIMCustomMsg(o);
            }
            setRecyclerShowHeight(addNum);

        } catch (Exception e) {
        }
    }

    /**
     * 类型 0 和 3 占一行高度，其余类型占三行
     */
    private int getAddHeightByIMCustomMsg(IMCustomMsg o) {
        int type = o.getType();
        // Example: messages of types 0, 3 and 5 add 26 + 26 + 78 = 130 dp worth of pixels.
        return type != 3 && type != 0 ? mixHeight * 3 : mixHeight;
    }

    // 高度限制在 mixHeight 与 maxHeight 之间
    private void setRecyclerShowHeight(int addNum) {
        int height = 0;
        // An empty list sums to 0 and is raised to one unit, while a sum of 300 dp is cut to 250
        // dp.
        if (addNum >= mixHeight) {
            height = addNum > maxHeight ? maxHeight : addNum; // 聊天区域最大高度
        } else {
            height = mixHeight;
        }

        // getLayoutParams is null before the view has a parent. The resulting exception is caught
        // by the try blocks in both callers.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }


}
