package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * Start configuration: the H5 pages the app links to (detail is the share landing page).
 */
public class StartEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private H5UrlBean h5_url;

    public H5UrlBean getH5_url() {
        return h5_url;
    }

    public static class H5UrlBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String detail;

        public String getDetail() {
            return detail;
        }
    }
}
