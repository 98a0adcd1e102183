package com.pribenex.base.view.activity;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.pribenex.base.utilbox.KeyboardManager;

/**
 * Root of the app's activities. It owns a KeyboardManager for the screens and fragments it hosts,
 * and hides the soft keyboard when a touch lands outside the focused input field.
 */
public class BaseAppCompatActivity extends AppCompatActivity {
    private KeyboardManager mKeyboardManager;

    /**
     * Created on first use and kept for the life of the activity.
     */
    public KeyboardManager getKeyboardManager() {
        if (mKeyboardManager == null) {
            mKeyboardManager = new KeyboardManager(this);
        }
        return mKeyboardManager;
    }

    /**
     * Whether a touch outside the focused input may close the keyboard at all.
     */
    protected boolean hideSoftInput() {
        return true;
    }

    /**
     * True when v is an EditText and the touch lies outside its bounds on screen.
     */
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (!(v instanceof EditText)) {
            return false;
        }
        Rect rect = new Rect();
        v.getGlobalVisibleRect(rect);
        return !rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && hideSoftInput()) {
            View focus = getCurrentFocus();
            if (focus != null && isShouldHideKeyboard(focus, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
                focus.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        if (mKeyboardManager != null) {
            mKeyboardManager.destroy();
            mKeyboardManager = null;
        }
        super.onDestroy();
    }
}
