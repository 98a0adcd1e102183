/*
 * Carries one flag from the server response about whether new attention data exists.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * 判断 tab 列表是否有更新
 */
public class RecommendAttentionEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Defaults to false when the response leaves it out.
     */
    public boolean has_new_attention_data;
}
