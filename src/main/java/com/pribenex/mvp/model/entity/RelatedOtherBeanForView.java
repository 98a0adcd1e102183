/*
 * Flattens a related item into fields for a view. Unlike the other entities it does not implement
 * Serializable.
 */
package com.pribenex.mvp.model.entity;

public class RelatedOtherBeanForView {
    private long id;
    private String title;
    private String cover_url;
    private String media_play_time;

    /**
     * This public field and the three below it are filled only by the long constructor.
     */
    public int    video_type;       //视频类型
    public String view_num;         //观看次数
    public String video_position;
    public String first_tag_name;   //首个标签名
    public String distance; //距离

    /**
     * Fills only the four private fields, leaving view_num, video_position, first_tag_name and
     * distance null and video_type 0.
     */
    public RelatedOtherBeanForView(long id, String title, String cover_url, String media_play_time) {
        this.id = id;
        this.title = title;
        this.cover_url = cover_url;
        this.media_play_time = media_play_time;
    }

    /**
     * Sets every field. Counts and distance come in as ready-made strings, for example a view_num
     * of "1200", and are stored without conversion.
     */
    public RelatedOtherBeanForView(long id, String title, String cover_url, String media_play_time, String view_num, String video_position, String first_tag_name, String distance, int video_type) {
        this.id = id;
        this.title = title;
        this.cover_url = cover_url;
        this.media_play_time = media_play_time;

        this.view_num          = view_num;
        this.video_position    = video_position;
        this.first_tag_name    = first_tag_name;
        this.distance          = distance;
        this.video_type        = video_type;
    }
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getMedia_play_time() {
        return media_play_time;
    }

    public void setMedia_play_time(String media_play_time) {
        this.media_play_time = media_play_time;
    }
}
