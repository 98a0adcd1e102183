/*
 * Two-button alert built on BaseDialog. init looks up the views of its layout, and chained setters
 * fill the title, message and button texts. Button clicks go to an OnDialogListener and are then
 * recorded for analytics. The setters use the views found in init, so they only work after init
 * has run.
 */
package com.pribenex.utils.commonDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pribenex.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/*
 * 带标题的AlertDialog
 */
public class AlertDialog extends BaseDialog {
    /**
     * All five fields are set in init from ids in getLayoutId's layout; before that they are null.
     */
    protected TextView mTvTitle;
    protected TextView mTvMessage;
    protected TextView mTVLeft;
    protected TextView mTvRight;
    protected View rootView;

    public AlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void init(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvMessage = view.findViewById(R.id.tv_message);
        mTVLeft = view.findViewById(R.id.tv_left);
        mTvRight = view.findViewById(R.id.tv_right);
        rootView = view.findViewById(R.id.dialog_alert_view_root);
    }

    public AlertDialog setLeftBtn(String leftBtn) {
        mTVLeft.setText(leftBtn);
        return this;
    }

    public AlertDialog setRightBtn(String rightBtn) {
        mTvRight.setText(rightBtn);
        return this;
    }

    /**
     * An empty or null title hides the title view. A non-empty one sets the text and makes the
     * view visible again after an earlier hide.
     */
    public AlertDialog setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public AlertDialog setMessage(String message) {
        mTvMessage.setText(message);
        return this;
    }

    /**
     * A null listener sets no handlers and leaves any earlier ones in place. Otherwise each button
     * calls its callback first, then reports the click for analytics.
     */
    public AlertDialog setOnDialogListener(final OnDialogListener onDialogListener) {
        if (onDialogListener != null) {
            mTVLeft.setOnClickListener(v -> {
                onDialogListener.onLeftLClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            mTvRight.setOnClickListener(v -> {
                onDialogListener.onRightClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        return this;
    }

    /**
     * Layout whose views init looks up; it must contain all five ids used there.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_alert_view;
    }
}
