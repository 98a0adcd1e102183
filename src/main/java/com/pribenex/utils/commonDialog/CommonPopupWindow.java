/*
 * Builder setters only record values in a PopupParams; create() makes the window and pushes those
 * values into its PopupController through apply, which installs the content, size, touch behaviour
 * and animation. create() then passes the content view to the ViewInterface, measures it and dims
 * the host. The controller's mDimmed flag is the state shared between create() and dismiss(): it
 * is set only when a level below 1.0 was applied, and dismiss() restores the host only in that
 * case.
 */
package com.pribenex.utils.commonDialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pribenex.base.utilbox.ViewUtils;

/**
 * PopupWindow built from a layout through {@link Builder}: the layout is inflated, handed to the
 * {@link ViewInterface} to wire its buttons, and given the size, animation and background dim
 * (the host activity's window alpha, set by create() and restored on dismiss). Callers show it
 * with the platform show methods right after create().
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * Receives the popup's inflated view and the layout it came from, to set up its children.
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    /**
     * Owned by this window and holding a reference back to it; every setting made in create() goes
     * through it.
     */
    private final PopupController controller;

    /**
     * Private, so Builder.create() is the only way to get an instance, and the controller always
     * exists before any setting is applied.
     */
    private CommonPopupWindow(Context context) {
        controller = new PopupController(context, this);
    }

    /**
     * Closing also takes the background dim away.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Only a window that create() dimmed puts the host's alpha back to 1.0 and clears
        // FLAG_DIM_BEHIND; resetting the flag makes a second dismiss leave the host window alone.
        if (controller.mDimmed) {
            controller.setBackGroundLevel(1.0f);
            controller.mDimmed = false;
        }
    }

    /**
     * Holds the pieces the Builder collects and applies them to the window.
     */
    static class PopupController {
        private final Context mContext;
        private final PopupWindow mPopupWindow;
        private int mLayoutResId;
        private View mPopupView;
        private View mView;
        private Window mWindow;
        /**
         * The default 1.0 means no dim, so applyBackGroundLevel does nothing unless the Builder's
         * setBackGroundLevel gave a lower value.
         */
        private float mBgLevel = 1.0f;
        private boolean mDimmed;

        PopupController(Context context, PopupWindow popupWindow) {
            mContext = context;
            mPopupWindow = popupWindow;
        }

        /**
         * Each overload clears the other source, so installContent uses exactly one of them.
         */
        void setView(int layoutResId) {
            mView = null;
            mLayoutResId = layoutResId;
            installContent();
        }

        void setView(View view) {
            mView = view;
            mLayoutResId = 0;
            installContent();
        }

        private void installContent() {
            // A layout id is inflated with no parent, so its root's own layout params are not
            // applied; a View is used as it is.
            if (mLayoutResId != 0) {
                mPopupView = LayoutInflater.from(mContext).inflate(mLayoutResId, null);
            } else if (mView != null) {
                mPopupView = mView;
            }
            mPopupWindow.setContentView(mPopupView);
        }

        void setWidthAndHeight(int width, int height) {
            // One zero dimension is enough to make both wrap content, so (300, 0) drops the 300 as
            // well.
            if (width == 0 || height == 0) {
                mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                mPopupWindow.setWidth(width);
                mPopupWindow.setHeight(height);
            }
        }

        /**
         * Dims the host activity: 1.0 is no dim, lower is darker.
         */
        void setBackGroundLevel(float level) {
            // When no activity can be reached from the context, nothing is dimmed and the call
            // returns quietly.
            Activity activity = ViewUtils.getActivity(mContext);
            if (activity == null) {
                return;
            }
            mWindow = activity.getWindow();
            WindowManager.LayoutParams params = mWindow.getAttributes();
            // Alpha fades the whole host window; for example 0.5 sets alpha 0.5 and adds
            // FLAG_DIM_BEHIND, while 1.0 clears that flag again.
            params.alpha = level;
            if (level < 1.0f) {
                mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                mWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            mWindow.setAttributes(params);
        }

        /**
         * Dims the host with the level the Builder was given, when it asked for one.
         */
        void applyBackGroundLevel() {
            // A level of 1.0 or more leaves mDimmed false, so dismiss() will not touch the host.
            if (mBgLevel < 1.0f) {
                setBackGroundLevel(mBgLevel);
                mDimmed = true;
            }
        }

        private void setAnimationStyle(int animationStyle) {
            mPopupWindow.setAnimationStyle(animationStyle);
        }

        private void setOutsideTouchable(boolean touchable) {
            // The transparent drawable goes with the outside-touch setting, and focusable follows
            // the same flag, so a popup with touchable set to false takes neither outside touches
            // nor focus.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setOutsideTouchable(touchable);
            mPopupWindow.setFocusable(touchable);
        }

        /**
         * Plain holder for the Builder's values; isShowBg and isShowAnim record whether the
         * matching setter was called at all.
         */
        static class PopupParams {
            int layoutResId;
            Context mContext;
            int mWidth;
            int mHeight;
            boolean isShowBg;
            boolean isShowAnim;
            float bgLevel = 1.0f;
            int animationStyle;
            View mView;
            boolean isTouchable = true;

            PopupParams(Context context) {
                mContext = context;
            }

            void apply(PopupController controller) {
                // A View wins over a layout id. With neither set, the IllegalArgumentException is
                // thrown out of create().
                if (mView != null) {
                    controller.setView(mView);
                } else if (layoutResId != 0) {
                    controller.setView(layoutResId);
                } else {
                    throw new IllegalArgumentException("PopupView's contentView is null");
                }
                controller.setWidthAndHeight(mWidth, mHeight);
                controller.setOutsideTouchable(isTouchable);
                if (isShowBg) {
                    // The level is only stored here; the dimming itself happens at the end of
                    // create().
                    controller.mBgLevel = bgLevel;
                }
                if (isShowAnim) {
                    controller.setAnimationStyle(animationStyle);
                }
            }
        }
    }

    public static class Builder {
        private final PopupController.PopupParams params;
        private ViewInterface listener;

        public Builder(Context context) {
            params = new PopupController.PopupParams(context);
        }

        /**
         * Each setView clears the other source, so the last call wins.
         */
        public Builder setView(int layoutResId) {
            params.mView = null;
            params.layoutResId = layoutResId;
            return this;
        }

        public Builder setView(View view) {
            params.mView = view;
            params.layoutResId = 0;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 0 for either dimension means wrap content.
         */
        public Builder setWidthAndHeight(int width, int height) {
            params.mWidth = width;
            params.mHeight = height;
            return this;
        }

        /**
         * Background dim while shown, 0.0 (black) to 1.0 (none).
         */
        public Builder setBackGroundLevel(float level) {
            params.isShowBg = true;
            params.bgLevel = level;
            return this;
        }

        /**
         * Whether a touch outside closes the popup (default true).
         */
        public Builder setOutsideTouchable(boolean touchable) {
            params.isTouchable = touchable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            params.isShowAnim = true;
            params.animationStyle = animationStyle;
            return this;
        }

        public CommonPopupWindow create() {
            final CommonPopupWindow popupWindow = new CommonPopupWindow(params.mContext);
            params.apply(popupWindow.controller);
            // The listener gets the layout id, or 0 when the content was given as a View; with no
            // listener, nothing is called.
            if (listener != null && params.layoutResId != 0) {
                listener.getChildView(popupWindow.controller.mPopupView, params.layoutResId);
            } else if (listener != null && params.mView != null) {
                listener.getChildView(popupWindow.controller.mPopupView, 0);
            }
            // Unspecified specs measure the content at its natural size, so its measured width and
            // height are known before the popup is shown.
            measureWidthAndHeight(popupWindow.controller.mPopupView);
            // The host is dimmed from here (callers show the popup right away) until dismiss.
            popupWindow.controller.applyBackGroundLevel();
            return popupWindow;
        }
    }

    private static void measureWidthAndHeight(View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
    }
}
