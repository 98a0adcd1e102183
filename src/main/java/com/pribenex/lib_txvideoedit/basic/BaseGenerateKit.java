/*
 * Stores one UI-update listener for subclasses; a later set call replaces the earlier one.
 */
package com.pribenex.lib_txvideoedit.basic;

public class BaseGenerateKit {
    protected OnUpdateUIListener mOnUpdateUIListener;

    /**
     * 获取进度设置更新UI的监听
     */
    public void setOnUpdateUIListener(OnUpdateUIListener onUpdateUIListener) {
        this.mOnUpdateUIListener = onUpdateUIListener;
    }
}
