/*
 * Builds each screen in onCreate through overridable hooks. When the title bar is on, the subclass
 * layout is wrapped in a vertical LinearLayout whose first child is a white bar 48dp high, holding
 * a drawn back chevron and a centred title. mTitleBar and mTitleView are set only by that wrapper,
 * so hideTitleBar and title updates do nothing on screens without it. The progress and message
 * helpers hand off to CustomProgressDialog and ToastMaster.
 */
package com.pribenex.base.view.activity;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.dialog.CustomProgressDialog;

import butterknife.ButterKnife;

/**
 * Template activity. initActivity (run from onCreate) sets up the screen: initStatusBar, the layout
 * returned by initContentView below a title bar (back arrow and the activity title, when
 * useTitleBar is true), ButterKnife binding of the views, then initData. setTitle writes into the
 * title bar. A subclass with its own set-up replaces initActivity.
 */
public class BaseAppActivity extends BaseAppCompatActivity {
    /**
     * Stays null unless wrapWithTitleBar has run.
     */
    private View mTitleBar;
    private TextView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the window and theme exist before the hooks touch them.
        initActivity(savedInstanceState);
    }

    protected void initActivity(Bundle savedInstanceState) {
        initStatusBar();
        int layoutId = initContentView(savedInstanceState);
        // With layout 0 there is no setContentView and no ButterKnife binding, but initData still
        // runs.
        if (layoutId != 0) {
            if (useTitleBar()) {
                setContentView(wrapWithTitleBar(layoutId));
            } else {
                setContentView(layoutId);
            }
            // Binding must follow setContentView so the views can be found. It searches the whole
            // window, so views inside the wrapper are found too.
            ButterKnife.bind(this);
        }
        initData(savedInstanceState);
    }

    /**
     * The layout of the screen; 0 leaves the content view to the subclass.
     */
    protected int initContentView(Bundle savedInstanceState) {
        return 0;
    }

    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Whether the content gets the title bar above it.
     */
    protected boolean useTitleBar() {
        return true;
    }

    /**
     * Whether the status bar uses dark icons (for the light title bar).
     */
    protected boolean statusBarDark() {
        return true;
    }

    /**
     * Colours the status bar like the title bar. Screens with their own look override this.
     */
    protected void initStatusBar() {
        Window window = getWindow();
        if (useTitleBar()) {
            // White only when the bar is shown, to match the bar's background.
            window.setStatusBarColor(Color.WHITE);
        }
        // The light status bar flag exists from API 23; older versions keep their default icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // The current flags are read first, so only the light-status-bar bit is changed.
            int flags = decor.getSystemUiVisibility();
            if (statusBarDark()) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    /**
     * Colours the status bar of window (screens that draw under their own colour call it).
     */
    protected void setStatusBarColor(Window window, int color) {
        // The window must draw the system bar backgrounds for setStatusBarColor to take effect.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * The title bar's back arrow; closes the screen like the back key.
     */
    protected void onTitleBack() {
        onBackPressed();
    }

    public void hideTitleBar() {
        if (mTitleBar != null) {
            mTitleBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        // setTitle arrives here. Without a title bar mTitleView is null and only the window title
        // changes.
        super.onTitleChanged(title, color);
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public Activity getActivity() {
        return this;
    }

    public void displayProgress(String msg) {
        CustomProgressDialog.show(this, msg);
    }

    public void dismissProgress() {
        CustomProgressDialog.close();
    }

    public void showMessage(String message) {
        ToastMaster.showToast(this, message);
    }

    private View wrapWithTitleBar(int layoutId) {
        // Converts dp to pixels; at density 3 the bar height of 48dp becomes 144px.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        FrameLayout titleBar = new FrameLayout(this);
        titleBar.setBackgroundColor(Color.WHITE);
        ImageView back = new ImageView(this);
        back.setImageDrawable(new BackArrowDrawable(0xff333333, density));
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setOnClickListener(v -> onTitleBack());
        // The back button is 48dp wide and as tall as the bar, with the chevron centred in it.
        titleBar.addView(back, new FrameLayout.LayoutParams((int) (48 * density), ViewGroup.LayoutParams.MATCH_PARENT));
        mTitleView = new TextView(this);
        mTitleView.setTextColor(0xff333333);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setGravity(Gravity.CENTER);
        // The initial text comes from the activity title; later changes come through
        // onTitleChanged.
        mTitleView.setText(getTitle());
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // 56dp margins on each side keep the centred title 8dp clear of the 48dp back button. At
        // density 2 each margin is 112px.
        titleParams.leftMargin = titleParams.rightMargin = (int) (56 * density);
        titleBar.addView(mTitleView, titleParams);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        mTitleBar = titleBar;

        FrameLayout content = new FrameLayout(this);
        // Attaching to the FrameLayout lets the layout's root parameters be read against a real
        // parent.
        LayoutInflater.from(this).inflate(layoutId, content, true);
        // Height 0 with weight 1 gives the content all the height below the bar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    /**
     * "<" chevron of the title bar.
     */
    private static final class BackArrowDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final int mSize;

        BackArrowDrawable(int color, float density) {
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2 * density);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            // Intrinsic size of 20dp, e.g. 40px at density 2; ScaleType.CENTER shows it unscaled
            // in the middle of the 48dp button.
            mSize = (int) (20 * density);
        }

        @Override
        public void draw(Canvas canvas) {
            android.graphics.Rect b = getBounds();
            float w = b.width();
            float h = b.height();
            mPath.reset();
            // The points are fractions of the bounds. At 40px square they are (26,6), (12,20) and
            // (26,34), which form an arrow pointing left.
            mPath.moveTo(b.left + w * 0.65f, b.top + h * 0.15f);
            mPath.lineTo(b.left + w * 0.3f, b.top + h * 0.5f);
            mPath.lineTo(b.left + w * 0.65f, b.top + h * 0.85f);
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because only the stroke is painted and the rest of the bounds stays
            // see-through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
