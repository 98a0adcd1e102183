/*
 * Serializable record for a scenic area with the same scalar fields, VR tour and comment package
 * as SceneryEntity, but without the notice list or address detail. Its helpers read through
 * Position or the comment package and return an empty string or 0 when that object is null.
 */
package com.pribenex.mvp.model.entity;

import com.pribenex.mvp.model.entity.position.Position;

import java.io.Serializable;

public class SceneryWrapEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String landscape_name;
    public String landscape_feature;
    public String landscape_desc;//景区详情

    public boolean is_collect;

    public int view_num;

    public int image_count;

    public String cover_url;

    public int live_switch;

    public int comment_pkg_switch;

    public int vr_tour_switch;

    public String landscape_quality;

    public String tips;

    public VrTourBean vr_tour;

    public Position position;

    public CommentPkgBean comment_pkg;

    public String getShow_address() {
        if (position != null) {
            return position.getShow_address();
        }

        return "";
    }

    /**
     * The is_juhao flag goes to Position unchanged; with no position the result is an empty
     * string.
     */
    public String getFormatDistance(boolean is_juhao) {
        if (position != null) {
            return position.getFormatDistance(is_juhao);
        }

        return "";
    }

    /**
     * Returns 0 when comment_pkg is null, so 0 means either no package or a package whose id is 0.
     */
    public int getCommentPkgId() {
        return comment_pkg != null ? comment_pkg.id : 0;
    }

    /**
     * Has the same shape as SceneryEntity.CommentPkgBean but is a separate type, so values cannot
     * be assigned across the two.
     */
    public static class CommentPkgBean implements Serializable {
        public int id;
        public String comment_pkg_name;
        public int viewpoint_num;
        public String cover_url;
        public int listen_num;
    }

    public static class VrTourBean implements Serializable {
        public int id;
        public String vr_url;
        public String cover_url;
        public long vr_video_id;
    }
    
}
