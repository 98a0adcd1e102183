/*
 * Builds the popup in code when the dialog creates its views: a vertical column holding an image
 * three quarters of the screen wide and a round close button 20dp below it, on a transparent
 * window that outside taps do not close. The picture is the first media url of
 * Utils.mAppConfig.popup_activity; with no config or no urls the image stays empty. Both taps go
 * to the listener set through the chainable setOnClickBottomListener. The click lambdas read that
 * field at tap time, so it can be set before or after the dialog is shown.
 */
package com.pribenex.mvp.view.main.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.utils.Utils;

/**
 * The launch popup of the app config (popup_activity): its picture, which opens the activity when
 * tapped, and a close button below it.
 */
public class ActivityDialog extends Dialog {

    public interface OnClickBottomListener {
        /**
         * The close button was tapped.
         */
        void onNegtiveClick();

        /**
         * The picture was tapped.
         */
        void onImageClick();
    }

    /**
     * While null, an image tap does nothing and the close button just dismisses the dialog.
     */
    private OnClickBottomListener mOnClickBottomListener;

    public ActivityDialog(@NonNull Context context) {
        super(context);
    }

    public ActivityDialog setOnClickBottomListener(OnClickBottomListener listener) {
        mOnClickBottomListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The config is read only here, so a later change to Utils.mAppConfig does not reach views
        // that are already built.
        AppConfig.Bean popup = Utils.mAppConfig != null ? Utils.mAppConfig.popup_activity : null;
        if (popup != null) {
            image.setContentDescription(popup.title);
            if (popup.media_urls != null && popup.media_urls.length > 0) {
                Glide.with(context).load(popup.media_urls[0]).into(image);
            }
        }
        image.setOnClickListener(v -> {
            if (mOnClickBottomListener != null) {
                mOnClickBottomListener.onImageClick();
            }
        });
        // On a 1080 px wide screen this gives 810 px. With adjustViewBounds and WRAP_CONTENT, the
        // height follows the picture's aspect ratio.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75f);
        root.addView(image, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        close.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setStroke(dp(context, 1), Color.WHITE);
        close.setBackground(circle);
        close.setContentDescription("关闭");
        // When a listener is set, this handler does not dismiss the dialog; closing it is left to
        // onNegtiveClick.
        close.setOnClickListener(v -> {
            if (mOnClickBottomListener != null) {
                mOnClickBottomListener.onNegtiveClick();
            } else {
                dismiss();
            }
        });
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(dp(context, 36), dp(context, 36));
        closeParams.topMargin = dp(context, 20);
        root.addView(close, closeParams);

        setContentView(root);
        // Only outside taps are blocked; setCancelable is left unchanged.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // The clear background leaves only the picture and the outlined circle visible over
            // the dimmed screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Converts dp to pixels and truncates the result. At density 3, for example, 36 dp becomes 108
     * px.
     */
    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
