/*
 * Custom overlay view. onDraw computes the square from the current size through getFramingRect.
 * Only while setShowRect(true) is in effect, it shades the four strips around the square and draws
 * L-shaped corner marks. Last, it lays out the tip text centred under the square and within its
 * width. The setters change state and call invalidate so the next draw picks it up, and nothing is
 * drawn until the view has a non-zero size.
 */
package com.pribenex.base.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Scanner overlay: darkens everything outside a centred square, draws corner marks on the square
 * and the tip text below it.
 */
public class ScanBoxView extends View {
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by getFramingRect on every call, so a caller holding the returned Rect sees it change
     * when the view is resized.
     */
    private final Rect mFrame = new Rect();
    private String mTipText = "将二维码放入框内，即可自动扫描";
    private boolean mShowRect;

    public ScanBoxView(Context context) {
        this(context, null);
    }

    public ScanBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(0x66000000);
        mCornerPaint.setColor(Color.WHITE);
        mCornerPaint.setStyle(Paint.Style.STROKE);
        // Stroke width and text size are converted from dp and sp so they scale with screen
        // density.
        mCornerPaint.setStrokeWidth(dp(3));
        mTipPaint.setColor(Color.WHITE);
        mTipPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public String getTipText() {
        return mTipText;
    }

    public void setTipText(String tipText) {
        // Null becomes empty, which onDraw treats as no tip text.
        mTipText = tipText == null ? "" : tipText;
        invalidate();
    }

    /**
     * Whether the square and its mask are drawn.
     */
    public void setShowRect(boolean showRect) {
        mShowRect = showRect;
        invalidate();
    }

    /**
     * The scan square in this view's coordinates.
     */
    public Rect getFramingRect() {
        // The square's side is 65% of the shorter dimension. It is centred horizontally and raised
        // 40dp above the vertical centre, but never above the top. For example, a 1080x1920 view
        // at density 1 gives size 702, left 189 and top 569.
        int size = (int) (Math.min(getWidth(), getHeight()) * 0.65f);
        int left = (getWidth() - size) / 2;
        int top = Math.max(0, (getHeight() - size) / 2 - (int) dp(40));
        mFrame.set(left, top, left + size, top + size);
        return mFrame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before layout the size is zero and the square would be empty, so drawing is skipped.
        if (getWidth() == 0 || getHeight() == 0) return;
        Rect frame = getFramingRect();
        if (mShowRect) {
            // Full-width strips above and below, plus side strips level with the square, so no
            // area is shaded twice.
            canvas.drawRect(0, 0, getWidth(), frame.top, mMaskPaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, mMaskPaint);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, mMaskPaint);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), mMaskPaint);
            // Each corner gets two 18dp lines running inward from the corner point along the
            // square's edges.
            float len = dp(18);
            canvas.drawLine(frame.left, frame.top, frame.left + len, frame.top, mCornerPaint);
            canvas.drawLine(frame.left, frame.top, frame.left, frame.top + len, mCornerPaint);
            canvas.drawLine(frame.right, frame.top, frame.right - len, frame.top, mCornerPaint);
            canvas.drawLine(frame.right, frame.top, frame.right, frame.top + len, mCornerPaint);
            canvas.drawLine(frame.left, frame.bottom, frame.left + len, frame.bottom, mCornerPaint);
            canvas.drawLine(frame.left, frame.bottom, frame.left, frame.bottom - len, mCornerPaint);
            canvas.drawLine(frame.right, frame.bottom, frame.right - len, frame.bottom, mCornerPaint);
            canvas.drawLine(frame.right, frame.bottom, frame.right, frame.bottom - len, mCornerPaint);
        }
        if (!mTipText.isEmpty()) {
            // Wrapped to the square's width and centred. It is drawn 20dp below the square even
            // when the square itself is hidden.
            StaticLayout layout = new StaticLayout(mTipText, mTipPaint, frame.width(), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            // save and restore undo the translate, so later drawing keeps the view's own
            // coordinates.
            canvas.save();
            canvas.translate(frame.left, frame.bottom + dp(20));
            layout.draw(canvas);
            canvas.restore();
        }
    }

    private float dp(float value) {
        // Converts dp to pixels using the display density of this view's resources.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
