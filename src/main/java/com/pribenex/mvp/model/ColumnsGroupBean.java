/*
 * Holds five lists of ColumnsChildBean, one per column group, as plain fields with getters and
 * setters. Getters return the stored list itself, so a caller that changes it changes the bean.
 * Each field stays null until its setter is called.
 */
package com.pribenex.mvp.model;

import java.io.Serializable;
import java.util.List;

public class ColumnsGroupBean implements Serializable {
    /**
     * Java serialization of this bean succeeds only if these lists and their ColumnsChildBean
     * elements are serializable too.
     */
    private List<ColumnsChildBean> live;
    private List<ColumnsChildBean> foot;
    private List<ColumnsChildBean> discover;
    private List<ColumnsChildBean> video;
    private List<ColumnsChildBean> liveTv;
    public List<ColumnsChildBean> getLive() {
        return live;
    }

    public void setLive(List<ColumnsChildBean> live) {
        this.live = live;
    }

    public List<ColumnsChildBean> getFoot() {
        return foot;
    }

    public void setFoot(List<ColumnsChildBean> foot) {
        this.foot = foot;
    }

    public List<ColumnsChildBean> getDiscover() {
        return discover;
    }

    public void setDiscover(List<ColumnsChildBean> discover) {
        this.discover = discover;
    }

    public List<ColumnsChildBean> getVideo() {
        return video;
    }

    public void setVideo(List<ColumnsChildBean> video) {
        this.video = video;
    }

    public List<ColumnsChildBean> getLiveTv() {
        return liveTv;
    }

    public void setLiveTv(List<ColumnsChildBean> liveTv) {
        this.liveTv = liveTv;
    }
}
