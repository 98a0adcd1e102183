/*
 * Shows a bundled asset page in a SWebComponent built in code rather than from a layout. Back
 * steps through web history, and when none is left the task moves to the background instead of
 * finishing.
 */
package com.cyletec.html;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.pribenex.base.html.SWebComponent;
import com.pribenex.base.view.activity.BaseAppCompatActivity;

public class HtmlActivity extends BaseAppCompatActivity {
    private SWebComponent mSWebComponent;
    /**
     * Asset page loaded once in onCreate; the component itself is the whole content view.
     */
    private String mUrl = "file:///android_asset/index.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSWebComponent = new SWebComponent(this);
        setContentView(mSWebComponent);
        // 加载url
        mSWebComponent.loadUrl(mUrl);

    }

    @Override
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mSWebComponent.onBack()) {
                return true;
            }
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
