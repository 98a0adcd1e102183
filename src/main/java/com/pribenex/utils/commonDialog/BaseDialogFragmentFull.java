/*
 * After the base onStart sizes the window, it makes the window full-screen immersive and reapplies
 * this on every system UI visibility change.
 */
package com.pribenex.utils.commonDialog;

import android.view.Window;

import com.pribenex.base.utilbox.ViewUtils;

/*
 * dialog   全屏显示
 */
public abstract class BaseDialogFragmentFull extends BaseDialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        Window window = dialog.getWindow();
        ViewUtils.fullScreenImmersive(window);
        // Hides the system bars again whenever they reappear.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> ViewUtils.fullScreenImmersive(window));
    }
}
