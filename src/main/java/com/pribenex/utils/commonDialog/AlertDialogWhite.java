/*
 * Same two-button alert as AlertDialog, but on a separate layout and with a setTitle that always
 * shows the title. The setters rely on views found in init, so call them after init.
 */
package com.pribenex.utils.commonDialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pribenex.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AlertDialogWhite extends BaseDialog {
    protected TextView mTvTitle;
    protected TextView mTvMessage;
    protected TextView mTVLeft;
    protected TextView mTvRight;
    protected View rootView;

    public AlertDialogWhite(Context context) {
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

    public AlertDialogWhite setLeftBtn(String leftBtn) {
        mTVLeft.setText(leftBtn);
        return this;
    }

    public AlertDialogWhite setRightBtn(String rightBtn) {
        mTvRight.setText(rightBtn);
        return this;
    }

    /**
     * Unlike AlertDialog, an empty or null title still leaves the title view visible.
     */
    public AlertDialogWhite setTitle(String title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialogWhite setMessage(String message) {
        mTvMessage.setText(message);
        return this;
    }

    /**
     * A null listener sets no handlers; otherwise the callback runs before the analytics report.
     */
    public AlertDialogWhite setOnDialogListener(final OnDialogListener onDialogListener) {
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
     * This layout must carry the same five ids that init looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_alert_view_white_custom;
    }
}
