/*
 * One builder serves one activity. editPage creates the views and stores the ones callers need in
 * its public fields, so those fields stay null until editPage runs and point at the newest page if
 * it runs again. dp and textView are the shared size and label helpers, and formatTime formats the
 * range times.
 */
package com.pribenex.lib_txvideoedit;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Builds in code the pages of the video screens (editor, cut, recorder), white text on black.
 * {@link #editPage} makes the editor's and the cut screen's page: a title bar (取消 goes back, the
 * title, an action in blue), the preview area with a progress line over its middle (gone), and
 * the range panel below it, which starts with the range text; the caller adds its range controls
 * to {@link #panel}.
 */
public class VideoPageBuilder {

    private final Activity mActivity;

    public FrameLayout preview;
    public TextView progress;
    public TextView action;
    public TextView range;
    public LinearLayout panel;

    public VideoPageBuilder(Activity activity) {
        mActivity = activity;
    }

    public int dp(float value) {
        // Scales by screen density and drops the fractional part: dp(16) at density 2.0 is 32 px,
        // and at 1.5 it is 24.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mActivity.getResources().getDisplayMetrics());
    }

    public TextView textView(String text, int sizeSp) {
        TextView tv = new TextView(mActivity);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        // Sizes are in sp, so labels follow the user's font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        return tv;
    }

    /** mm:ss */
    public static String formatTime(long ms) {
        // Negative times show as 00:00. Minutes aren't wrapped into hours, so 3,725,000 ms gives
        // 62:05.
        long seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public View editPage(String title, String actionText, View.OnClickListener onAction, int panelBottomDp) {
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);

        LinearLayout titleBar = new LinearLayout(mActivity);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setPadding(dp(16), dp(12), dp(16), dp(12));
        TextView back = textView("取消", 16);
        // Goes through the activity's onBackPressed so its own handling (cancelling a generation,
        // setting the result) runs.
        back.setOnClickListener(v -> mActivity.onBackPressed());
        TextView titleView = textView(title, 17);
        titleView.setGravity(Gravity.CENTER);
        action = textView(actionText, 16);
        action.setTextColor(Color.parseColor("#2257FF"));
        action.setOnClickListener(onAction);
        titleBar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1: the title takes all the space between 取消 and the action and
        // centres in it.
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(action, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout previewContainer = new FrameLayout(mActivity);
        preview = new FrameLayout(mActivity);
        previewContainer.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progress = textView("", 15);
        progress.setGravity(Gravity.CENTER);
        // Translucent black (alpha 0x99), so the preview shows through behind the text.
        progress.setBackgroundColor(Color.parseColor("#99000000"));
        progress.setPadding(dp(16), dp(10), dp(16), dp(10));
        progress.setVisibility(View.GONE);
        // Added after the preview, so it draws on top of it.
        previewContainer.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Height 0 with weight 1: the preview fills whatever the title bar and panel leave.
        root.addView(previewContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        panel = new LinearLayout(mActivity);
        panel.setOrientation(LinearLayout.VERTICAL);
        // Only the bottom padding comes from the caller; the editor passes 20.
        panel.setPadding(dp(16), dp(12), dp(16), dp(panelBottomDp));
        range = textView("", 14);
        panel.addView(range);
        root.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
