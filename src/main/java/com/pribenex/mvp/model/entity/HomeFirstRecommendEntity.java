/*
 * Holds the int recommenId and a public list of MixtureEntity docs.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class HomeFirstRecommendEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public int recommenId;
    public List<MixtureEntity> docs;
}
