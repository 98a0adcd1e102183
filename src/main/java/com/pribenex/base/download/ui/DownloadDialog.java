/*
 * Builds a download's progress dialog entirely in code as a white rounded card: a title, a
 * horizontal progress bar, a row with the size text on the left and the status text on the right,
 * and a right-aligned row of buttons. The owner pushes state in through update, which sets the
 * bar, the size and status texts and the pause button's label. The pause button and update share
 * mPaused, so a press flips the label at once and the next update resets it to the status the
 * download really reports. Every button press goes to the OnDownloadDialogListener, which may be
 * null.
 */
package com.pribenex.base.download.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribenex.base.download.beans.DownloadBean;
import com.pribenex.base.download.utils.NetSpeedUtils;
import com.pribenex.base.utilbox.StringUtils;

/**
 * Progress dialog of one download: name, progress bar, size and speed, and buttons to continue in
 * the background, pause/resume (when the download can pause) and cancel. Button presses go to the
 * OnDownloadDialogListener. The layout is built in code.
 */
public class DownloadDialog extends Dialog {

    /**
     * May be null; then the background button just closes the dialog, the pause button does
     * nothing, and cancel only closes it.
     */
    private final OnDownloadDialogListener mListener;
    /**
     * Fixed at construction; when false the pause button is hidden and setPaused never changes its
     * label.
     */
    private final boolean mCanPause;
    private final ProgressBar mProgressBar;
    private final TextView mTvInfo;
    private final TextView mTvStatus;
    private final Button mBtnPause;
    /**
     * True while the pause button offers resuming, so the next press calls onResume instead of
     * onPause.
     */
    private boolean mPaused;

    public DownloadDialog(Context context, String title, boolean canPause, OnDownloadDialogListener listener) {
        super(context);
        mListener = listener;
        mCanPause = canPause;
        // The back key and outside touches do not close the dialog, so it closes through its
        // buttons or when its owner dismisses it.
        setCancelable(false);

        int padding = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, dp(12));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title == null ? "下载" : title);
        tvTitle.setTextColor(0xFF333333);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setSingleLine(true);
        root.addView(tvTitle);

        // The bar stays indeterminate until update gets a positive fileSize, and its max of 100
        // makes its progress a percentage.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        mProgressBar.setIndeterminate(true);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = dp(16);
        root.addView(mProgressBar, barParams);

        LinearLayout infoRow = new LinearLayout(context);
        infoRow.setOrientation(LinearLayout.HORIZONTAL);
        mTvInfo = new TextView(context);
        mTvInfo.setTextColor(0xFF999999);
        mTvInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Width 0 with weight 1 gives the size text all the spare width, which pushes the status
        // text to the right end.
        infoRow.addView(mTvInfo, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mTvStatus = new TextView(context);
        mTvStatus.setTextColor(0xFF999999);
        mTvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTvStatus.setText("获取中");
        infoRow.addView(mTvStatus);
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoParams.topMargin = dp(6);
        root.addView(infoRow, infoParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        Button btnBack = button(context, "后台下载");
        btnBack.setOnClickListener(v -> {
            // A listener returning false keeps the dialog open; with no listener it always closes.
            if (mListener == null || mListener.onMoveToBack()) {
                dismiss();
            }
        });
        buttons.addView(btnBack);
        mBtnPause = button(context, "暂停");
        // GONE rather than INVISIBLE, so the hidden button leaves no gap in the row.
        mBtnPause.setVisibility(canPause ? View.VISIBLE : View.GONE);
        mBtnPause.setOnClickListener(v -> {
            if (mListener == null) return;
            if (mPaused) {
                mListener.onResume();
            } else {
                mListener.onPause();
            }
            // The label flips at once, before the download confirms; a later update with its real
            // status may set it again.
            setPaused(!mPaused);
        });
        buttons.addView(mBtnPause);
        Button btnCancel = button(context, "取消");
        btnCancel.setOnClickListener(v -> {
            // Cancel calls onRemove, never onStop, and the dialog closes whatever the listener
            // does.
            if (mListener != null) mListener.onRemove();
            dismiss();
        });
        buttons.addView(btnCancel);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = dp(12);
        root.addView(buttons, buttonsParams);

        setContentView(root);
        if (getWindow() != null) {
            // A GradientDrawable with no colour set replaces the window's default background, so
            // only the root's rounded white card is seen.
            getWindow().setBackgroundDrawable(new GradientDrawable());
            // The dialog takes five sixths of the screen width, e.g. 900 px on a 1080 px wide
            // screen, and its content's height.
            getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels * 5 / 6,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Shows the current state of the download.
     */
    public void update(long fileSize, long downloadedSize, double speed, int status) {
        // A fileSize of 0 or less means the length is unknown (-1 from onStart), so the bar stays
        // indeterminate and only the bytes so far are shown.
        if (fileSize > 0) {
            mProgressBar.setIndeterminate(false);
            // Integer percent, e.g. 512 of 2048 bytes gives 25; it is capped at 100 if more bytes
            // arrive than fileSize announced.
            mProgressBar.setProgress((int) Math.min(100, downloadedSize * 100 / fileSize));
            mTvInfo.setText(StringUtils.getFormatSize(downloadedSize) + "/" + StringUtils.getFormatSize(fileSize));
        } else {
            mTvInfo.setText(StringUtils.getFormatSize(downloadedSize));
        }
        switch (status) {
            case DownloadBean.STATUS_PAUSE:
                mTvStatus.setText("暂停");
                // Syncs the button with a pause that did not come from this dialog, so the next
                // press resumes.
                setPaused(true);
                break;
            case DownloadBean.STATUS_ERROR:
            case DownloadBean.STATUS_STOP:
                mTvStatus.setText("下载出错");
                break;
            case DownloadBean.STATUS_COMPLETE:
                mTvStatus.setText("下载完成");
                break;
            default:
                // Any other status counts as running: with no speed yet the waiting text is shown,
                // otherwise the formatted speed, and the button goes back to pausing.
                mTvStatus.setText(speed <= 0 ? "获取中" : NetSpeedUtils.getSpeed(speed));
                setPaused(false);
                break;
        }
    }

    /**
     * mPaused is stored even when the dialog cannot pause, so the state stays right if update sets
     * it.
     */
    private void setPaused(boolean paused) {
        mPaused = paused;
        if (mCanPause) {
            mBtnPause.setText(paused ? "继续" : "暂停");
        }
    }

    private Button button(Context context, String text) {
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setTextColor(0xFF2257FF);
        return button;
    }

    /**
     * Converts dp to whole pixels by truncation, e.g. 20 dp at density 2.0 gives 40 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    /**
     * What the dialog's buttons (and the download list) can do with a download.
     */
    public interface OnDownloadDialogListener {
        /**
         * "后台下载": keep downloading without the dialog; true lets the dialog close.
         */
        boolean onMoveToBack();

        /**
         * Called by the pause button only while mPaused is false.
         */
        void onPause();

        void onResume();

        /**
         * Stop and discard what was downloaded.
         */
        void onStop();

        /**
         * Stop and take the download off the list.
         */
        void onRemove();
    }
}
