/*
 * Shows a full-width bottom popup with a close button and two choice buttons, and reports which
 * choice was tapped. show() builds the popup with this object as its view callback, so
 * getChildView wires the buttons on the inflated layout; each choice calls the stored listener
 * with its position, logs an analytics event and dismisses the popup.
 */
package com.pribenex.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.commonDialog.CommonPopupWindow;

public class CreateStoryMenu implements CommonPopupWindow.ViewInterface {
    private Activity mContext;
    private OnViewItemClickListener mListener;
    private CommonPopupWindow popupWindow;

    public CreateStoryMenu(Activity context) {
        mContext = context;
    }

    public boolean show( OnViewItemClickListener listener){
        // While the popup is up, a second show() returns false and keeps the listener already in
        // use.
        if (popupWindow != null && popupWindow.isShowing()) return false;
        this.mListener = listener;
        popupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(R.layout.popup_create_story)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .setViewOnclickListener(this)
                .create();
        // The popup is anchored at the bottom of the Activity's content view with no offset, so
        // that view must already be set when show() runs.
        popupWindow.showAtLocation((View) mContext.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        return true;
    }

    @Override
    public void getChildView(View view, int layoutResId) {

        view.findViewById(R.id.bt_close).setOnClickListener(view1 -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });

        view.findViewById(R.id.bt_taikong).setOnClickListener(view2 -> {
            if (mListener != null) {
                // This button reports position 0 and the other reports 1; the view passed is the
                // whole popup view, not the tapped button.
                mListener.onItemClick(view,0, null);
                CMobclickAgentUtils.onEvent(mContext,"space-4");
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });

        view.findViewById(R.id.bt_ditu).setOnClickListener(view2 -> {
            if (mListener != null) {
                mListener.onItemClick(view,1, null);
                CMobclickAgentUtils.onEvent(mContext,"footprint-4");
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });
    }

    public void setOnItemClickListener(OnViewItemClickListener listener) {
        this.mListener = listener;
    }
}
