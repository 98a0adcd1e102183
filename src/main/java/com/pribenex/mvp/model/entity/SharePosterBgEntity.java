/*
 * Carries the poster background choices as a list of items. Each item holds only media_url, the
 * address of one background picture, and getImages returns null when no list was set.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Backgrounds offered for a share poster.
 */
public class SharePosterBgEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<SharePosterBgItemBean> images;

    public List<SharePosterBgItemBean> getImages() {
        return images;
    }

    public static class SharePosterBgItemBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String media_url;

        public String getMedia_url() {
            return media_url;
        }
    }
}
