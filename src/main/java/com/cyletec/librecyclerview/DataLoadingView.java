/*
 * Provides a full-size overlay that starts hidden and swaps places with a bound view: each show
 * method makes the overlay visible and hides the bound view, while onComplete reverses this. One
 * image view and two text views are reused for the empty, error and loading states. Loading uses a
 * theme-tinted indeterminate ProgressBar on Lollipop and later, and a rotating image on older
 * versions. setProgress switches to a determinate round bar. The retry button runs fetchData,
 * which the owner sets through setFetchData or showError(text, runnable).
 */
package com.cyletec.librecyclerview;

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

import com.pribenex.base.view.views.RoundProgressBar;

public class DataLoadingView extends FrameLayout {

    /**
     * Its bottom margin is reapplied from llContentContainerMarginBottom on every showEmpty and
     * showError.
     */
    public View ll_content_container;
    private View mBindView;
    // <= 0: 不展示图片; 其他:图片资源id
    private int mImgEmpty = R.mipmap.list_empty_1;
    private int mImgError = R.mipmap.list_empty_2;
    private int mImgLoading = R.mipmap.img_loading_white;
    private int tvErrorBlackColor = 0xff222222;

    private Runnable fetchData;

    public ImageView ivError;
    public TextView tvErrorBlack;
    public RoundProgressBar rpbLoading;
    public ProgressBar pbLoading;
    public TextView tvError;
    public View cvRetry;
    public View bt_listener;
    public TextView tv_listener;
    /**
     * Starts true; setProgress sets it false on its first call, and only setIndeterminate(true)
     * sets it back.
     */
    private boolean mIndeterminate = true;
    private Animation mLoadingAnimation;

    public ViewGroup container;

    private changeViewForListener listener;

    private int llContentContainerMarginBottom;

    public interface changeViewForListener {
        void onViewChange(ImageView iv, TextView tvBlack, TextView tv, TextView tvListener);

        void onClick();
    }

    public DataLoadingView(Context context) {
        this(context, null);
    }

    public DataLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.loading_view, this);
        // The overlay is hidden until a show method is called, so the bound view stays visible by
        // default.
        container = this;
        container.setVisibility(GONE);
        ll_content_container = view.findViewById(R.id.ll_content_container);
        ivError = view.findViewById(R.id.iv_error);
        pbLoading = view.findViewById(R.id.pb_loading);
        rpbLoading = view.findViewById(R.id.rpb_loading);
        tvErrorBlack = view.findViewById(R.id.tv_error_black);
        tvError = view.findViewById(R.id.tv_error);
        cvRetry = view.findViewById(R.id.cv_retry);
        bt_listener = view.findViewById(R.id.bt_listener);
        tv_listener = view.findViewById(R.id.tv_listener);

        cvRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });

    }

    public void bindView(View view) {
        mBindView = view;
    }

    public void setFetchData(Runnable runnable) {
        fetchData = runnable;
    }

    public void onRetry() {
        if (fetchData != null)
            fetchData.run();
    }

    public void onComplete() {
        stopAnimation();
        container.setVisibility(GONE);
        if (mBindView != null)
            mBindView.setVisibility(VISIBLE);
    }

    public void showEmpty(String tipText, String tipTextBlack) {
        // The margin is set on the existing params and requestLayout makes it take effect; setters
        // therefore apply on the next show call.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) ll_content_container.getLayoutParams();
        layoutParams.bottomMargin = llContentContainerMarginBottom;
        ll_content_container.requestLayout();
        // Stops any loading spinner or round bar first so it does not keep running behind the
        // empty state.
        stopAnimation();
        if (mImgEmpty <= 0) {
            ivError.setVisibility(GONE);
        } else {
            ivError.setVisibility(VISIBLE);
            ivError.setImageResource(mImgEmpty);
        }
        tvErrorBlack.setTextColor(tvErrorBlackColor);
        tvErrorBlack.setText(tipTextBlack);
        tvError.setText(tipText);

        // The extra action button appears only when a listener is set, after the listener has
        // adjusted the views. Without a listener, this method leaves bt_listener's visibility as
        // it was.
        if (listener != null) {
            listener.onViewChange(ivError, tvErrorBlack, tvError, tv_listener);
            bt_listener.setVisibility(VISIBLE);
            bt_listener.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick();
                }
            });
        }

        // The empty state offers no retry, unlike showError.
        cvRetry.setVisibility(GONE);
        container.setVisibility(VISIBLE);
        if (mBindView != null)
            mBindView.setVisibility(GONE);
    }

    public void showError(String tipText) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) ll_content_container.getLayoutParams();
        layoutParams.bottomMargin = llContentContainerMarginBottom;
        ll_content_container.requestLayout();
        stopAnimation();
        if (mImgError <= 0) {
            ivError.setVisibility(GONE);
        } else {
            ivError.setVisibility(VISIBLE);
            ivError.setImageResource(mImgError);
        }
        tvError.setText(tipText);
        // Clears text left over from showEmpty so only the error message shows.
        tvErrorBlack.setText("");

        cvRetry.setVisibility(VISIBLE);
        container.setVisibility(VISIBLE);
        bt_listener.setVisibility(GONE);
        if (mBindView != null)
            mBindView.setVisibility(GONE);
    }

    public void showError(String tipText, Runnable runnable) {
        showError(tipText);
        // Set after showError so this runnable replaces the previous retry action.
        fetchData = runnable;
    }

    public void setIndeterminate(boolean indeterminate) {
        mIndeterminate = indeterminate;
    }

    private void startAnimation() {
        // Lollipop and later tint the platform ProgressBar with the theme's colorDark; older
        // versions rotate the loading image instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivError.setVisibility(GONE);
            pbLoading.setVisibility(VISIBLE);
            TypedValue typedValue = new TypedValue();
            // With resolveRefs true, typedValue.data holds the resolved color value used for the
            // tint.
            context.getTheme().resolveAttribute(R.attr.colorDark, typedValue, true);

            //创建颜色状态对象
            ColorStateList colorStateList = ColorStateList.valueOf(typedValue.data);

            //来设置进度条颜色
            pbLoading.setIndeterminateTintList(colorStateList);

            //设置实现进度条着色的模式
            pbLoading.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
        } else {
            if (mImgLoading <= 0) {
                ivError.setVisibility(GONE);
            } else {
                ivError.setVisibility(VISIBLE);
                ivError.setImageResource(mImgLoading);
            }
            mLoadingAnimation = AnimationUtils.loadAnimation(context,
                    R.anim.rotate);
            // A linear interpolator keeps the rotation at constant speed, avoiding easing at the
            // start of each turn.
            mLoadingAnimation.setInterpolator(new LinearInterpolator());
            ivError.startAnimation(mLoadingAnimation);
        }
    }

    private void stopAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // CLEAR tint mode plus GONE hides the indeterminate bar; on older versions only the
            // image animation needs stopping.
            pbLoading.setIndeterminateTintMode(PorterDuff.Mode.CLEAR);
            pbLoading.setVisibility(GONE);
        }
        // Clears the image animation only if startAnimation created one; the field is reset so a
        // second stop does nothing.
        if (mLoadingAnimation != null) {
            ivError.clearAnimation();
            mLoadingAnimation = null;
        }
        // The round progress bar is hidden on every stop, so any show call ends determinate
        // progress display.
        rpbLoading.setVisibility(View.GONE);
    }

    public void showLoading(String tipText) {
        startAnimation();
        tvError.setText(tipText);
        cvRetry.setVisibility(GONE);
        bt_listener.setVisibility(GONE);
        container.setVisibility(VISIBLE);
        if (mBindView != null)
            mBindView.setVisibility(GONE);
    }

    private Context context;

    /**
     * The first call while indeterminate stops the spinner and shows the round bar; later calls
     * only update the value. For example, setProgress(10) then setProgress(40) shows the bar once
     * and then moves it to 40.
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
        // Only VISIBLE counts as showing; GONE, the state after onComplete, does not.
        return container.getVisibility() == VISIBLE ? true : false;
    }

    public void setLoadingText(String text) {
        tvError.setText(text);
    }

    public void setImgEmpty(int res) {
        mImgEmpty = res;
    }

    public void setImgError(int res) {
        mImgError = res;
    }

    public void setTvErrorBlackColor(int mTvErrorBlackColor) {
        tvErrorBlackColor = mTvErrorBlackColor;
    }

    public void setLlContentContainerMarginBottom(int llContentContainerMarginBottom) {
        this.llContentContainerMarginBottom = llContentContainerMarginBottom;
    }

    /**
     * Used only by the pre-Lollipop loading animation; a value of 0 or less hides the image there.
     */
    public void setImgLoading(int res) {
        mImgLoading = res;
    }

    public void setChangeViewForListener(changeViewForListener listener) {
        this.listener = listener;
    }

}
