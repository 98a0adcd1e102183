/*
 * FrameLayout overlay that covers a bound view with one of three states: loading (a spinner),
 * empty (an image, two texts and an optional custom button) or error (an image, a text and a retry
 * card). Each show method makes this view visible and hides the bound view, and onComplete
 * reverses that. Clicking the retry card runs fetchData, which DataListView sets through
 * setFetchData or showError(text, retry). Image ids, the text colour and the top margin are plain
 * fields that setters store and the next show call reads.
 */
package com.pribenex.base.view.recyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.earthonline.libbase.R;
import com.pribenex.base.view.views.RoundProgressBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class DataLoadingView extends FrameLayout {
    public TextView tvErrorBlack;
    public TextView tvError;
    public View cvRetry;
    /**
     * The view hidden while any state is showing. If it is null, only this overlay's own
     * visibility changes.
     */
    private View mBindView;
    /**
     * Always this view; isShowing reads its visibility to report whether any state is up.
     */
    public ViewGroup container;
    private Runnable fetchData;
    public ImageView ivError;
    public ProgressBar pbLoading;
    public RoundProgressBar rpbLoading;
    /**
     * Drawable ids for the states. A value of 0 or below hides the image instead of loading a
     * resource.
     */
    private int mImgEmpty = R.mipmap.list_empty_1;
    private int mImgError = R.mipmap.list_empty_2;
    private int mImgLoading = R.mipmap.img_loading_white;
    private int tvErrorBlackColor = 0xff999999;
    private Animation mLoadingAnimation;
    /**
     * Stays true until the first setProgress call swaps the spinner for the round bar; only
     * setIndeterminate sets it back.
     */
    private boolean mIndeterminate = true;
    private Context context;
    private int llContentContainerMarginTop;

    public DataLoadingView(Context context) {
        this(context, null);
    }

    public DataLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.loading_view, this);
        container = this;
        // Starts GONE, so nothing covers the bound view until a show method runs.
        this.setVisibility(GONE);
        ll_content_container = v.findViewById(R.id.ll_content_container);
        ivError = v.findViewById(R.id.iv_error);
        pbLoading = v.findViewById(R.id.pb_loading);
        rpbLoading = v.findViewById(R.id.rpb_loading);
        tvErrorBlack = v.findViewById(R.id.tv_error_black);
        tvError = v.findViewById(R.id.tv_error);
        cvRetry = v.findViewById(R.id.cv_retry);
        bt_listener = v.findViewById(R.id.bt_listener);
        tv_listener = v.findViewById(R.id.tv_listener);
        // The retry card runs onRetry and then reports the click to the tracking helper.
        cvRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void bindView(View v) {
        mBindView = v;
    }

    public void setFetchData(Runnable task) {
        fetchData = task;
    }

    public void onRetry() {
        if (fetchData != null)
            fetchData.run();

    }

    /**
     * stopAnimation runs first so the spinner or the rotating image does not keep animating while
     * hidden.
     */
    public void onComplete() {
        stopAnimation();
        container.setVisibility(View.GONE);
        if (mBindView != null) {
            mBindView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onViewChange receives the inner views on every showEmpty call so they can be restyled;
     * onClick runs when the custom button is clicked.
     */
    public interface changeViewForListener {
        void onViewChange(ImageView ivError, TextView tvErrorBlack, TextView tvError, TextView tv_listener, View bt_listener);

        void onClick();
    }

    public View ll_content_container;

    /**
     * The top margin is reapplied on each call, because its setter only stores the value. With a
     * listener, the button is shown, restyled and given a fresh click handler every time. With no
     * listener, its visibility is left as it was; showError and showLoading are what hide it.
     */
    public void showEmpty(String tipText, String tipTextBlack) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_content_container.getLayoutParams();
        layoutParams.topMargin = llContentContainerMarginTop;
        ll_content_container.requestLayout();
        stopAnimation();

        if (mImgEmpty <= 0) {
            ivError.setVisibility(View.GONE);
        } else {
            ivError.setVisibility(View.VISIBLE);
            ivError.setImageResource(mImgEmpty);
        }
        tvErrorBlack.setTextColor(tvErrorBlackColor);
        tvErrorBlack.setText(tipTextBlack);
        tvError.setText(tipText);
        if (listener != null) {
            bt_listener.setVisibility(VISIBLE);
            listener.onViewChange(ivError, tvErrorBlack, tvError,tv_listener,bt_listener);
            bt_listener.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        cvRetry.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);

        if (mBindView != null) {
            mBindView.setVisibility(View.GONE);
        }
    }

    public View bt_listener;
    public TextView tv_listener;

    /**
     * Clears the secondary text, shows the retry card and hides the custom button. Unlike
     * showEmpty, it leaves the secondary text colour unchanged.
     */
    public void showError(String tipText) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_content_container.getLayoutParams();
        layoutParams.topMargin = llContentContainerMarginTop;
        ll_content_container.requestLayout();
        stopAnimation();
        if (mImgError <= 0) {
            ivError.setVisibility(View.GONE);
        } else {
            ivError.setVisibility(View.VISIBLE);
            ivError.setImageResource(mImgError);
        }

        tvError.setText(tipText);
        tvErrorBlack.setText("");
        cvRetry.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        bt_listener.setVisibility(GONE);
        if (mBindView != null) {
            mBindView.setVisibility(View.GONE);
        }
    }

    /**
     * After the error state is shown, the retry card runs this task instead of the previous one.
     */
    public void showError(String tipText, Runnable retry) {
        showError(tipText);
        fetchData = retry;
    }

    public void setIndeterminate(boolean indeterminate) {
        mIndeterminate = indeterminate;
    }

    /**
     * On API 21 and above, it hides the image and tints the progress bar with the theme's
     * colorDark. On older versions it rotates mImgLoading with a linear interpolator. An id of 0
     * or below hides the image, but the animation still starts on it.
     */
    private void startAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivError.setVisibility(GONE);
            pbLoading.setVisibility(VISIBLE);
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorDark, typedValue, true);
            ColorStateList csl = ColorStateList.valueOf(typedValue.data);
            pbLoading.setIndeterminateTintList(csl);
            pbLoading.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
        } else {
            if (mImgLoading <= 0) {
                ivError.setVisibility(View.GONE);
            } else {
                ivError.setVisibility(View.VISIBLE);
                ivError.setImageResource(mImgLoading);
            }
            mLoadingAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);
            mLoadingAnimation.setInterpolator(new LinearInterpolator());
            ivError.startAnimation(mLoadingAnimation);
        }
    }

    /**
     * On API 21 and above, it clears the bar's tint and hides the bar. It clears the image
     * animation only if one was started, and it always hides the round bar.
     */
    private void stopAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pbLoading.setIndeterminateTintMode(PorterDuff.Mode.CLEAR);
            pbLoading.setVisibility(GONE);
        }
        if (mLoadingAnimation != null) {
            ivError.clearAnimation();
            mLoadingAnimation = null;
        }
        rpbLoading.setVisibility(GONE);
    }

    /**
     * Leaves the top margin and the secondary text as the previous state set them.
     */
    public void showLoading(String tipText) {
        startAnimation();
        tvError.setText(tipText);
        cvRetry.setVisibility(View.GONE);
        bt_listener.setVisibility(GONE);
        container.setVisibility(View.VISIBLE);
        if (mBindView != null) {
            mBindView.setVisibility(View.GONE);
        }
    }

    /**
     * The first call while mIndeterminate is true swaps the spinner for the round bar. Because the
     * flag then stays false, later calls only update the value, and the bar's visibility stays as
     * the last show or stop call left it.
     */
    public void setProgress(int progress) {
        if (mIndeterminate) {
            mIndeterminate = false;
            stopAnimation();
            rpbLoading.setVisibility(View.VISIBLE);
        }
        rpbLoading.setProgress(progress);
    }

    public boolean isShowing() {
        return container.getVisibility() == View.VISIBLE;
    }

    /**
     * Writes to the same text view that the empty and error states use for their main message.
     */
    public void setLoadingText(String loadingText) {
        tvError.setText(loadingText);
    }

    private changeViewForListener listener;

    public void setImgEmpty(int imgEmpty) {
        this.mImgEmpty = imgEmpty;
    }

    public void setImgError(int imgError) {
        this.mImgError = imgError;
    }

    public void setTvErrorBlackColor(int tvErrorBlackColor) {
        this.tvErrorBlackColor = tvErrorBlackColor;
    }

    public void setLlContentContainerMarginTop(int llContentContainerMarginTop) {
        this.llContentContainerMarginTop = llContentContainerMarginTop;
    }

    public void setImgLoading(int imgLoading) {
        this.mImgLoading = imgLoading;
    }

    public void setChangeViewForListener(changeViewForListener listener) {
        this.listener = listener;
    }
}
