package com.pribenex.widget.guideview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-use guide overlay: a dark veil over the whole screen with a clear window over each
 * highlighted view, one step at a time, and that step's explanation ({@link LayoutStyle}) beside
 * it. {@link #showHighLight()} moves to the next step; after the last one the overlay removes
 * itself and reports to the dismiss listener. Tapping the veil also moves on.
 */
public class GuideView extends FrameLayout {

    /**
     * One step: the view to highlight, its explanation and the window's shape.
     */
    static class Step {
        final View target;
        final LayoutStyle style;
        final LightType type;

        Step(View target, LayoutStyle style, LightType type) {
            this.target = target;
            this.style = style;
            this.type = type;
        }
    }

    interface OnGuideDismissListener {
        void onDismiss();
    }

    private final List<Step> steps = new ArrayList<>();
    private int currentIndex = -1;
    private Step currentStep;
    private final RectF lightRect = new RectF();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maskColor = Color.parseColor("#B3000000");
    private float lightPadding;
    private float cornerRadius;
    private OnGuideDismissListener dismissListener;
    private boolean dismissed;

    public GuideView(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        lightPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setOnClickListener(v -> showHighLight());
    }

    void addStep(Step step) {
        steps.add(step);
    }

    void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }

    void setOnGuideDismissListener(OnGuideDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Shows the next step, or removes the guide when none is left.
     */
    public void showHighLight() {
        if (dismissed) {
            return;
        }
        if (currentStep != null && currentStep.style.decoView != null) {
            removeView(currentStep.style.decoView);
        }
        currentIndex++;
        if (currentIndex >= steps.size()) {
            dismiss();
            return;
        }
        currentStep = steps.get(currentIndex);
        ViewInfo info = locate(currentStep.target);
        lightRect.set(info.offsetX - lightPadding, info.offsetY - lightPadding,
                info.offsetX + info.width + lightPadding, info.offsetY + info.height + lightPadding);
        currentStep.style.showDecorationOnScreen(info, this);
        invalidate();
    }

    /**
     * Position and size of target relative to this overlay.
     */
    private ViewInfo locate(View target) {
        ViewInfo info = new ViewInfo();
        int[] own = new int[2];
        int[] other = new int[2];
        getLocationOnScreen(own);
        target.getLocationOnScreen(other);
        info.offsetX = other[0] - own[0];
        info.offsetY = other[1] - own[1];
        info.width = target.getWidth();
        info.height = target.getHeight();
        return info;
    }

    /**
     * Removes the overlay from its parent and reports the dismissal once.
     */
    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        removeAllViews();
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public boolean isDismissed() {
        return dismissed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(maskColor);
        if (currentStep == null || lightRect.isEmpty()) {
            return;
        }
        switch (currentStep.type) {
            case Circle:
                float radius = Math.max(lightRect.width(), lightRect.height()) / 2f;
                canvas.drawCircle(lightRect.centerX(), lightRect.centerY(), radius, clearPaint);
                break;
            case Oval:
                canvas.drawOval(lightRect, clearPaint);
                break;
            case Rectangle:
            default:
                canvas.drawRoundRect(lightRect, cornerRadius, cornerRadius, clearPaint);
                break;
        }
    }
}
