/*
 * Pairs a recorded video, given only by its media URL, with a recommended live room. Both are
 * plain nullable fields with no logic between them.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;

public class LiveErrorRecommendEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private LiveErrorRecommendVod vod_data;
    private LiveEntity recommend_live_room;

    public LiveErrorRecommendVod getVod_data() {
        return vod_data;
    }

    public void setVod_data(LiveErrorRecommendVod vod_data) {
        this.vod_data = vod_data;
    }

    public LiveEntity getRecommend_live_room() {
        return recommend_live_room;
    }

    public void setRecommend_live_room(LiveEntity recommend_live_room) {
        this.recommend_live_room = recommend_live_room;
    }

    /**
     * Holds just the media URL of the video.
     */
    public static class LiveErrorRecommendVod implements Serializable {
        private static final long serialVersionUID = 1L;

        private String media_url;

        public String getMedia_url() {
            return media_url;
        }

        public void setMedia_url(String media_url) {
            this.media_url = media_url;
        }
    }
}
