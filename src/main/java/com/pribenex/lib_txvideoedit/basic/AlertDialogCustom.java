/*
 * Builds a two-button alert dialog on BaseCustomDialog: getLayoutId names its layout, init binds
 * the title, message, button and root views from that layout, and chainable setters fill in text
 * and attach click handling. The setters use the views bound in init, so they work only after init
 * has run.
 */
package com.pribenex.lib_txvideoedit.basic;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pribenex.lib_txvideoedit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AlertDialogCustom extends BaseCustomDialog {
    protected TextView mTVLeft;

    protected TextView mTvRight;

    protected View rootView;

    protected TextView mTvTitle;

    protected TextView mTvMessage;

    public AlertDialogCustom(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_alert_view_white_custom;
    }

    @Override
    protected void init(View layoutView) {
        mTvTitle = layoutView.findViewById(R.id.tv_title);
        mTvMessage = layoutView.findViewById(R.id.tv_message);
        mTVLeft = layoutView.findViewById(R.id.tv_left);
        mTvRight = layoutView.findViewById(R.id.tv_right);
        rootView = layoutView.findViewById(R.id.dialog_alert_view_root);
    }

    public AlertDialogCustom setLeftBtn(String strLeftBtn) {
        mTVLeft.setText(strLeftBtn);
        return this;
    }

    public AlertDialogCustom setRightBtn(String strRightBtn) {
        mTvRight.setText(strRightBtn);
        return this;
    }

    /**
     * Also makes the title view visible, so it shows even when the given text is empty.
     */
    public AlertDialogCustom setTitle(String title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialogCustom setMessage(String message) {
        mTvMessage.setText(message);
        return this;
    }

    /**
     * A null listener is ignored and leaves any earlier click handlers in place; otherwise the
     * left button calls onLeftLClick and the right button calls onRightClick, each followed by a
     * click report to the Sensors Data tracker.
     */
    public AlertDialogCustom setOnDialogListener(final BaseCustomDialog.OnDialogListener listener) {
        if (listener != null) {
            mTVLeft.setOnClickListener(v -> {
                listener.onLeftLClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            mTvRight.setOnClickListener(v -> {
                listener.onRightClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        return this;
    }


}
