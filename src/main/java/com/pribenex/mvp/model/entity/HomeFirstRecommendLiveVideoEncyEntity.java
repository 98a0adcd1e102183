/*
 * Holds an int page and a public list of MixtureEntity content, which stays null until assigned.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class HomeFirstRecommendLiveVideoEncyEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public int page;
    public List<MixtureEntity> content;
}
