package com.pribenex.utils.commonDialog;

/**
 * Two-button callback of the app's alert dialogs: the left button (usually 取消) and the right
 * button (usually 确定). Neither call dismisses the dialog; the listener decides.
 */
public interface OnDialogListener {

    void onLeftLClick();

    void onRightClick();
}
