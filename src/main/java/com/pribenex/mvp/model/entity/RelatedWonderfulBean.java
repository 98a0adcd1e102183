/*
 * Describes one playback clip with id, title, cover, media and logo URLs, a duration and a view
 * count. It also has a public seekForLocal field that is local to the app rather than part of the
 * parsed response. Every other member is a plain accessor.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;

public class RelatedWonderfulBean  implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * 本地字段,当前精彩回放已经播放的时长
     */
    public float seekForLocal;
    
    private int playback_id;
    private String title;
    private String cover_url;
    private String media_url;
    private String logo_url;
    /**
     * An integer, unlike the string media_play_time in RelatedOtherBeanForView; converting between
     * the two needs an explicit format step.
     */
    private int media_play_time;
    private int look_num;

    public int getPlayback_id() {
        return playback_id;
    }

    public void setPlayback_id(int playback_id) {
        this.playback_id = playback_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public int getMedia_play_time() {
        return media_play_time;
    }

    public void setMedia_play_time(int media_play_time) {
        this.media_play_time = media_play_time;
    }

    public int getLook_num() {
        return look_num;
    }

    public void setLook_num(int look_num) {
        this.look_num = look_num;
    }
}
