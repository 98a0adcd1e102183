/*
 * Serializable record for one viewpoint of a scenic area, holding its ids, title, media link and
 * duration, location and cover images. It implements Point3D by reading latitude, longitude and
 * fly-to height from the nested Position, so it can be passed wherever a 3D point is expected.
 * Each of those three getters falls back to 0 when position is null, and get_cover_thumb falls
 * back to an empty string when there are no covers.
 */
package com.pribenex.mvp.model.entity;

import com.pribenex.mvp.model.entity.position.Position;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.earthui.Point3D;

import java.io.Serializable;
import java.util.List;

public class SceneryPointEntity implements Serializable, Point3D {

    private static final long serialVersionUID = 1L;

    public int viewpoint_id;
    public int comment_id;
    public int landscape_id;
    public int comment_pkg_id;
    public String title;
    public String media_url;
    public String media_duration;
    public Position position;
    public List<String> cover_urls;


    public int getViewpoint_id() {
        return viewpoint_id;
    }

    public void setViewpoint_id(int viewpoint_id) {
        this.viewpoint_id = viewpoint_id;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public int getLandscape_id() {
        return landscape_id;
    }

    public void setLandscape_id(int landscape_id) {
        this.landscape_id = landscape_id;
    }

    public int getComment_pkg_id() {
        return comment_pkg_id;
    }

    public void setComment_pkg_id(int comment_pkg_id) {
        this.comment_pkg_id = comment_pkg_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getCover_urls() {
        return cover_urls;
    }

    public void setCover_urls(List<String> cover_urls) {
        this.cover_urls = cover_urls;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public String getMedia_duration() {
        return media_duration;
    }

    public void setMedia_duration(String media_duration) {
        this.media_duration = media_duration;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    /**
     * Picks the first cover URL as the thumbnail; when StrNumUtil.notEmptyList rejects the list,
     * it returns an empty string instead of null.
     */
    public String get_cover_thumb() {
        if (StrNumUtil.notEmptyList(cover_urls)) {
            return cover_urls.get(0);
        }
        return "";
    }

    /**
     * Reads the position's latitude as a double; with no position this is 0.
     */
    @Override
    public double getLatitude() {
        return position != null ? position.getLatDouble() : 0;
    }

    @Override
    public double getLongitude() {
        return position != null ? position.getLonDouble() : 0;
    }

    /**
     * Uses the position's fly-to height as altitude, so the Point3D height comes from the same
     * Position as the coordinates; 0 when position is null.
     */
    @Override
    public double getAltitude() {
        return position != null ? position.getFly_to_height() : 0;
    }
}
