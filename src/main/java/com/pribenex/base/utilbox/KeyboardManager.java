package com.pribenex.base.utilbox;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Soft keyboard control and visibility tracking for one Activity. The keyboard counts as shown
 * when the visible window frame is more than a quarter of the screen shorter than the decor view;
 * listeners hear about every change together with the keyboard height.
 */
public class KeyboardManager {

    private final Activity mActivity;
    private final View mDecorView;
    private final List<OnKeyboardStatusChangeListener> mListeners = new ArrayList<>();
    private boolean mShown;
    private int mKeyboardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            checkKeyboard();
        }
    };

    public KeyboardManager(Activity activity) {
        mActivity = activity;
        mDecorView = activity.getWindow().getDecorView();
        mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    public void addOnKeyboardStatusChangeListener(OnKeyboardStatusChangeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnKeyboardStatusChangeListener(OnKeyboardStatusChangeListener listener) {
        mListeners.remove(listener);
    }

    public boolean isKeyboardShown() {
        return mShown;
    }

    public int getKeyboardHeight() {
        return mKeyboardHeight;
    }

    /**
     * Focuses the view and opens the keyboard for it.
     */
    public void showKeyboard(final View view) {
        if (view == null) return;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = imm();
        if (imm != null && !imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)) {
            // The view may not be attached to the window yet; try again once it is laid out.
            view.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager m = imm();
                    if (m != null) m.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
    }

    /**
     * Closes the keyboard of whatever view has focus in the activity.
     */
    public void hiddenKeyboard() {
        View focus = mActivity.getCurrentFocus();
        hiddenKeyboard(focus != null ? focus : mDecorView);
    }

    public void hiddenKeyboard(View view) {
        InputMethodManager imm = imm();
        if (imm == null || view == null) return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Stops tracking; call when the activity is destroyed.
     */
    public void destroy() {
        mDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        mListeners.clear();
    }

    private InputMethodManager imm() {
        return (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void checkKeyboard() {
        Rect rect = new Rect();
        mDecorView.getWindowVisibleDisplayFrame(rect);
        int rootHeight = mDecorView.getRootView().getHeight();
        if (rootHeight <= 0) return;
        int heightDiff = rootHeight - rect.bottom;
        boolean shown = heightDiff > rootHeight / 4;
        int keyboardHeight = shown ? heightDiff : 0;
        if (shown != mShown || (shown && keyboardHeight != mKeyboardHeight)) {
            mShown = shown;
            mKeyboardHeight = keyboardHeight;
            for (OnKeyboardStatusChangeListener listener : new ArrayList<>(mListeners)) {
                listener.onKeyboardStatusChange(shown, keyboardHeight);
            }
        }
    }

    public interface OnKeyboardStatusChangeListener {
        /**
         * @param isShow         whether the keyboard is now shown
         * @param keyboardHeight its height in pixels, 0 when hidden
         */
        void onKeyboardStatusChange(boolean isShow, int keyboardHeight);
    }
}
