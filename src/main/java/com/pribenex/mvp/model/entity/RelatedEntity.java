/*
 * Groups two related lists for a video: recommended videos and playback clips. Either list may be
 * null.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class RelatedEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<RelatedVideoBean> recommends;
    private List<RelatedWonderfulBean> playbacks;

    public List<RelatedVideoBean> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<RelatedVideoBean> recommends) {
        this.recommends = recommends;
    }

    public List<RelatedWonderfulBean> getPlaybacks() {
        return playbacks;
    }

    public void setPlaybacks(List<RelatedWonderfulBean> playbacks) {
        this.playbacks = playbacks;
    }

}
