package com.pribenex.widget.guideview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and shows a first-use guide over an activity:
 * {@code new GuideViewHelper(activity).addView(target, style).type(LightType.Oval)
 * .onDismiss(() -> ...).show();}. Each added view is one step, highlighted in turn with its
 * explanation; {@link #type(LightType)} sets the window shape of the steps added before it that
 * have none yet (and of later ones until changed). The overlay covers the activity's whole
 * window.
 */
public class GuideViewHelper {

    /**
     * Called when the guide is gone (after its last step).
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    private static class Pending {
        final View target;
        final LayoutStyle style;
        LightType type;

        Pending(View target, LayoutStyle style) {
            this.target = target;
            this.style = style;
        }
    }

    private final Activity mActivity;
    private final List<Pending> mPending = new ArrayList<>();
    private LightType mType = LightType.Rectangle;
    private OnDismissListener mOnDismissListener;
    private int mMaskColor = Color.parseColor("#B3000000");
    private GuideView mGuideView;

    public GuideViewHelper(Activity activity) {
        this.mActivity = activity;
    }

    public GuideViewHelper addView(View target, LayoutStyle style) {
        if (target != null && style != null) {
            mPending.add(new Pending(target, style));
        }
        return this;
    }

    public GuideViewHelper type(LightType type) {
        if (type == null) {
            return this;
        }
        mType = type;
        for (Pending pending : mPending) {
            if (pending.type == null) {
                pending.type = type;
            }
        }
        return this;
    }

    public GuideViewHelper maskColor(int color) {
        mMaskColor = color;
        return this;
    }

    public GuideViewHelper onDismiss(OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    /**
     * Puts the overlay on the activity's window and shows the first step. Nothing is shown when
     * the activity is finishing or no view was added.
     */
    public GuideView show() {
        if (mActivity == null || mActivity.isFinishing() || mPending.isEmpty()) {
            return null;
        }
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        mGuideView = new GuideView(mActivity);
        mGuideView.setMaskColor(mMaskColor);
        for (Pending pending : mPending) {
            mGuideView.addStep(new GuideView.Step(pending.target, pending.style,
                    pending.type != null ? pending.type : mType));
        }
        mGuideView.setOnGuideDismissListener(() -> {
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        });
        decor.addView(mGuideView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Targets are measured once the overlay is laid out.
        final GuideView guideView = mGuideView;
        guideView.post(guideView::showHighLight);
        return guideView;
    }

    public void dismiss() {
        if (mGuideView != null) {
            mGuideView.dismiss();
        }
    }
}
