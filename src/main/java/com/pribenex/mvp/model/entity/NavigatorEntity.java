/*
 * Holds four independent lists of navigation columns, named live, video, foot and discover. Each
 * entry carries a numeric id and an English and a Chinese column name. Every list may be null, and
 * there are only accessors.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class NavigatorEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<NavigatorItem> live;
    private List<NavigatorItem> video;
    private List<NavigatorItem> foot;
    private List<NavigatorItem> discover;

    public List<NavigatorItem> getLive() {
        return live;
    }

    public void setLive(List<NavigatorItem> live) {
        this.live = live;
    }

    public List<NavigatorItem> getFoot() {
        return foot;
    }

    public void setFoot(List<NavigatorItem> foot) {
        this.foot = foot;
    }

    public List<NavigatorItem> getDiscover() {
        return discover;
    }

    public void setDiscover(List<NavigatorItem> discover) {
        this.discover = discover;
    }

    public List<NavigatorItem> getVideo() {
        return video;
    }

    public void setVideo(List<NavigatorItem> video) {
        this.video = video;
    }

    /**
     * One column entry. id identifies it, and column_en and column_ch are its two display names.
     */
    public static class NavigatorItem implements Serializable{
        private static final long serialVersionUID = 1L;

        private int id;
        private String column_en;
        private String column_ch;

        public String getColumn_ch() {
            return column_ch;
        }

        public void setColumn_ch(String column_ch) {
            this.column_ch = column_ch;
        }

        public String getColumn_en() {
            return column_en;
        }

        public void setColumn_en(String column_en) {
            this.column_en = column_en;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
