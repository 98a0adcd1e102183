package com.pribenex.base.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribenex.base.utilbox.ViewUtils;

/**
 * One app-wide loading dialog: a spinner with an optional message, and a percentage once
 * setProgress is called. show replaces the dialog currently shown; close dismisses it. It needs an
 * Activity that is still alive; any other context (e.g. the Application) shows nothing. Calls from
 * other threads are moved to the main thread.
 */
public class CustomProgressDialog extends Dialog {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static CustomProgressDialog sDialog;

    private final TextView mTvMessage;
    private final ProgressBar mProgressBar;
    private CharSequence mMessage;

    private CustomProgressDialog(Activity activity, CharSequence message, boolean cancelable) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        root.setMinimumWidth((int) (100 * density));
        root.setMinimumHeight((int) (100 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xcc000000);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        mProgressBar = new ProgressBar(activity);
        mProgressBar.setIndeterminate(true);
        root.addView(mProgressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        mTvMessage = new TextView(activity);
        mTvMessage.setTextColor(Color.WHITE);
        mTvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvMessage.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (10 * density);
        root.addView(mTvMessage, lp);

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0f);
        }
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        mMessage = message;
        updateText(-1);
    }

    private void updateText(int progress) {
        CharSequence text = mMessage == null ? "" : mMessage;
        if (progress >= 0) {
            text = (TextUtils.isEmpty(text) ? "" : text + " ") + progress + "%";
        }
        mTvMessage.setText(text);
        mTvMessage.setVisibility(TextUtils.isEmpty(text) ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    public static void show(Context context) {
        show(context, null, true);
    }

    public static void show(Context context, CharSequence message) {
        show(context, message, true);
    }

    /**
     * @param cancelable whether the back key may dismiss the dialog
     */
    public static void show(Context context, CharSequence message, boolean cancelable) {
        runOnMain(() -> {
            dismissCurrent();
            Activity activity = ViewUtils.getActivity(context);
            if (activity == null || activity.isFinishing()) return;
            CustomProgressDialog dialog = new CustomProgressDialog(activity, message, cancelable);
            dialog.setOnDismissListener(d -> {
                if (sDialog == d) sDialog = null;
            });
            sDialog = dialog;
            try {
                dialog.show();
            } catch (RuntimeException e) {
                // The window token may already be gone.
                sDialog = null;
            }
        });
    }

    /**
     * Shows progress as a percentage after the message, on the dialog that is showing.
     */
    public static void setProgress(int progress) {
        runOnMain(() -> {
            if (sDialog != null) sDialog.updateText(Math.max(0, Math.min(100, progress)));
        });
    }

    /**
     * Dismisses the dialog that is showing, if any.
     */
    public static void close() {
        runOnMain(CustomProgressDialog::dismissCurrent);
    }

    /**
     * Ends the loading state: the spinner stops and the dialog goes away.
     */
    public static void stop() {
        runOnMain(() -> {
            if (sDialog != null) sDialog.mProgressBar.setVisibility(android.view.View.INVISIBLE);
            dismissCurrent();
        });
    }

    private static void dismissCurrent() {
        CustomProgressDialog dialog = sDialog;
        sDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // The activity's window is already gone.
            }
        }
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }
}
