/*
 * Holds one DaKa post as public fields, with author flags, tags, media, topics and an optional
 * Position. Three helpers derive display values without failing on a missing position or cover.
 */
package com.pribenex.mvp.model.entity;

import com.pribenex.mvp.model.entity.position.Position;

import java.io.Serializable;
import java.util.List;

public class DaKaEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public int clocking_id;
    public String clocking_title;
    public String clocking_desc;
    public int view_num;
    public int like_num;
    public int reply_num;
    public String audit_opinion_descs;
    public String user_id;
    public String user_avatar;
    public String user_name;
    public boolean is_v;
    public boolean is_follow;
    public boolean is_follow_me;
    public boolean is_like;
    public int state;
    public String publish_time;
    public FirstTagEntity first_tag;
    public List<FirstTagEntity> second_tags;
    public List<MediaItem> media_items;
    public int media_type;
    public List<String> like_user_avatars;
    public String video_duration;
    public CoverUrlBean cover_url;
    public List<TopicsBean> topics;
    public String remark;
    public Position position;

    public int publish_state;//该打卡是否为草稿，0：待发布，1：已发布

    /**
     * Returns "" rather than null when no position is set; otherwise returns whatever
     * Position.getShow_address gives.
     */
    public String getShowPosition() {
        if (position != null) {
            return position.getShow_address();
        } else {
            return "";
        }
    }

    /**
     * Yields "" when cover_url is null; otherwise yields the thumb value as stored, which may be
     * null.
     */
    public String getCoverUrl() {
        return cover_url == null ? "" : cover_url.thumb;
    }

    /**
     * Gives 1.333 for a cover taller than wide and 1.0 otherwise: height 800 and width 600 give
     * 1.333, while an equal or wider cover, or a missing one, gives 1.0.
     */
    public float getCoverScale() {
        return cover_url != null && cover_url.height > cover_url.width ? 1.333f : 1.0f;
    }

    /**
     * Static, unlike the other nested classes here, so it needs no enclosing DaKaEntity.
     */
    public static class MediaItem implements Serializable {
        public int media_id;
        public int media_type;
        public CoverUrlBean media_url;
        public String video_duration;
    }
}
