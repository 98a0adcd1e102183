package com.pribenex.mvp.view.main.listener;

/**
 * 监听当前箭头是否打开
  */
public interface HomeContentPanelListener {
    /**
     * 内容区 展开箭头与收起箭头
     * @param needShowUpButton 是否打开箭头
     */
    void onPanelStateChanged(boolean needShowUpButton);

    /**
     * 内容区 点击了收起箭头
     */
    void onClosePanel();
}
