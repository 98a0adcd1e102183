/*
 * Callback interface for list events: a required top-button flag, plus optional hooks whose
 * defaults do nothing.
 */
package com.pribenex.mvp.view.main.listener;

public interface NeedShowUpButtonListener {
    /**
     * 全景列表item点击事件
     */
    default void onItemClickForDfDismiss(){}

    /**
     * 需要展示 top按钮
     */
    void onNeedShowUpButton(boolean b);

    default void onXianguanNumBack(int pos){
    }

    default void onZhoubianNumBack(int pos){

    }
}
