/*
 * Builds the whole view tree in code. Builder keeps texts and listeners, and create lays them out
 * in a white rounded column (title, message, hairline, button row) and sizes the window. Each
 * button runs its click listener, then its OnDialogListener, before deciding whether to dismiss.
 * The show shortcut sets the Builder's OnDialogListener fields directly, which no public setter
 * reaches, and returns the dialog already showing.
 */
package com.pribenex.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirm dialog: an optional title, a message and up to two buttons (negative on the left,
 * positive on the right). Built with {@link Builder} or with the {@link #show} shortcut.
 */
public class BaseDialog extends Dialog {

    /**
     * Button callback of the {@link #show} shortcut. Returning true closes the dialog; false keeps
     * it open.
     */
    public interface OnDialogListener {
        boolean onClick(DialogInterface dialog);
    }

    protected BaseDialog(Context context) {
        super(context);
        // Must come before setContentView, which create calls later; the platform rejects window
        // features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Shows "message" with 取消 / 确定. A null listener simply closes the dialog. Cancelling with
     * the back key also reports to onCancel.
     */
    public static BaseDialog show(Context context, String message, OnDialogListener onConfirm, OnDialogListener onCancel) {
        Builder builder = new Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null);
        // Set straight on the fields because the setters only take DialogInterface listeners.
        // These listeners decide, by their return value, whether a tap closes the dialog.
        builder.mPositiveDialogListener = onConfirm;
        builder.mNegativeDialogListener = onCancel;
        BaseDialog dialog = builder.create();
        // The back key cancels without a button tap, so onCancel is also called here; its return
        // value is ignored because the dialog is already closing.
        dialog.setOnCancelListener(d -> {
            if (onCancel != null) onCancel.onClick(d);
        });
        dialog.show();
        return dialog;
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private CharSequence mPositiveText;
        private CharSequence mNegativeText;
        private DialogInterface.OnClickListener mPositiveListener;
        private DialogInterface.OnClickListener mNegativeListener;
        /**
         * Filled only by show; null means a tap always closes.
         */
        private OnDialogListener mPositiveDialogListener;
        private OnDialogListener mNegativeDialogListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        /**
         * A null text leaves this button out; an empty text still adds it.
         */
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(mContext.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(mContext.getText(textId), listener);
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(mContext);
            // Sizes are dp times density, e.g. pad is 20 dp, which is 60 px at density 3.
            float density = mContext.getResources().getDisplayMetrics().density;
            int pad = (int) (20 * density);

            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(10 * density);
            root.setBackground(bg);

            // No title view is added when the title is null or empty.
            if (!TextUtils.isEmpty(mTitle)) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setTextColor(0xff333333);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                title.setGravity(Gravity.CENTER);
                title.setPadding(pad, pad, pad, 0);
                root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            TextView message = new TextView(mContext);
            message.setText(mMessage);
            message.setTextColor(0xff666666);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            message.setGravity(Gravity.CENTER);
            message.setPadding(pad, pad, pad, pad);
            // An empty message hides the view but keeps it in the column.
            message.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
            root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            View line = new View(mContext);
            line.setBackgroundColor(0xffe5e5e5);
            // The cast applies to density before the division. Density 3 gives 3 / 2 = 1 px;
            // density 1.5 gives 1 / 2 = 0, which is raised to 1.
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density / 2)));

            LinearLayout buttons = new LinearLayout(mContext);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            int buttonHeight = (int) (48 * density);
            // The negative button is added first, so it sits on the left. Weight 1 gives each
            // button half the row, or the whole row when it is alone.
            if (mNegativeText != null) {
                buttons.addView(button(dialog, mNegativeText, 0xff666666, DialogInterface.BUTTON_NEGATIVE,
                        mNegativeListener, mNegativeDialogListener), new LinearLayout.LayoutParams(0, buttonHeight, 1));
            }
            // A divider only appears between two buttons.
            if (mNegativeText != null && mPositiveText != null) {
                View divider = new View(mContext);
                divider.setBackgroundColor(0xffe5e5e5);
                buttons.addView(divider, new LinearLayout.LayoutParams(Math.max(1, (int) density / 2), buttonHeight));
            }
            if (mPositiveText != null) {
                buttons.addView(button(dialog, mPositiveText, 0xff2257ff, DialogInterface.BUTTON_POSITIVE,
                        mPositiveListener, mPositiveDialogListener), new LinearLayout.LayoutParams(0, buttonHeight, 1));
            }
            // With no buttons, the hairline above the row is hidden too.
            if (buttons.getChildCount() == 0) line.setVisibility(View.GONE);
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Width is 80% of the smaller of the screen width and 360 dp. At density 3 on a
                // 1080 px screen both are 1080, giving 864 px.
                window.setLayout((int) (Math.min(mContext.getResources().getDisplayMetrics().widthPixels, 360 * density) * 0.8f),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private TextView button(final BaseDialog dialog, CharSequence text, int color, final int which,
                                final DialogInterface.OnClickListener listener, final OnDialogListener dialogListener) {
            TextView button = new TextView(mContext);
            button.setText(text);
            button.setTextColor(color);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setGravity(Gravity.CENTER);
            // The DialogInterface listener always runs first, then the OnDialogListener decides;
            // close stays true when there is none.
            button.setOnClickListener(v -> {
                boolean close = true;
                if (listener != null) listener.onClick(dialog, which);
                if (dialogListener != null) close = dialogListener.onClick(dialog);
                // isShowing skips the dismiss when a listener has already closed the dialog.
                if (close && dialog.isShowing()) dialog.dismiss();
            });
            return button;
        }
    }
}
