/*
 * Immutable event holding one follow-state flag, set at construction and only readable afterwards.
 */
package com.pribenex.mvp.view.event;

/**
 * 关注状态变化事件：attention 为 true 表示已关注，false 表示已取消关注
 */
public class AttentionEvent {

    private final boolean attention;

    public AttentionEvent(boolean attention) {
        this.attention = attention;
    }

    public boolean isAttention() {
        return attention;
    }
}
