/*
 * Holds the data for a live-room banner: a banner id plus the room's id, name, description and
 * cover URL. All of these are strings with plain getters and setters and no validation, so any
 * field stays null until it is set.
 */
package com.pribenex.mvp.model.entity;

public class MoreLiveBannerEntity {

    private String banner_id;
    private String live_room_id;
    private String live_room_name;
    private String live_room_desc;
    private String cover_url;

    public String getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public String getLive_room_id() {
        return live_room_id;
    }

    public void setLive_room_id(String live_room_id) {
        this.live_room_id = live_room_id;
    }

    public String getLive_room_name() {
        return live_room_name;
    }

    public void setLive_room_name(String live_room_name) {
        this.live_room_name = live_room_name;
    }

    public String getLive_room_desc() {
        return live_room_desc;
    }

    public void setLive_room_desc(String live_room_desc) {
        this.live_room_desc = live_room_desc;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }
}
