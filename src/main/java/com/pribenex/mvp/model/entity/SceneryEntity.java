/*
 * Serializable record for one scenic area, with public fields for its name, description, counters,
 * feature switches, notices, VR tour, comment package and location. The helper methods read
 * through the nested Position or comment package and return an empty string or 0 when that object
 * is null, so display code needs no null checks of its own.
 */
package com.pribenex.mvp.model.entity;

import com.pribenex.mvp.model.entity.position.Position;

import java.io.Serializable;
import java.util.List;

public class SceneryEntity implements Serializable {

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

    public List<SceneryNotice> landscape_notice;

    public VrTourBean vr_tour;

    public Position position;

    public CommentPkgBean comment_pkg;

    /**
     * Returns an empty string rather than null when no position is set, so the result can be shown
     * or concatenated directly.
     */
    public String getShow_address() {
        if (position != null) {
            return position.getShow_address();
        }

        return "";
    }

    public String getAddress_detail() {
        if (position != null) {
            return position.getAddress();
        }

        return "";
    }

    /**
     * Passes the is_juhao flag through to Position unchanged; this class adds only the null guard.
     */
    public String getFormatDistance(boolean is_juhao) {
        if (position != null) {
            return position.getFormatDistance(is_juhao);
        }

        return "";
    }

    /**
     * Returns 0 when comment_pkg is null, so a caller cannot tell a missing package from one whose
     * id is 0.
     */
    public int getCommentPkgId() {
        return comment_pkg != null ? comment_pkg.id : 0;
    }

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

    /**
     * Unlike the two nested beans above, this is an inner class, so each notice is tied to an
     * enclosing SceneryEntity instance and is serialized along with it.
     */
    public class SceneryNotice implements Serializable {
        public int id;
        public String create_date;//时间
        public String notice_title;
        public String notice_url;
    }
    
}
