/*
 * Request body for uploading a map story. Its public fields carry the description, the cover image
 * and its size, place names, cover coordinates, preview start and end positions, media details and
 * topics. Implementing Point3D lets the body be placed by its cover coordinates, which are parsed
 * from the lat and lon strings on each call.
 */
package com.pribenex.mvp.model.entity.story;

import com.pribenex.mvp.model.entity.StoryTopicCreate;
import com.pribenex.ugc.model.MapMediaInfo;
import com.cyletec.earthui.Point3D;

import java.io.Serializable;
import java.util.List;

public class MapUploadBody implements Point3D, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Sets only the id and leaves every other field null or 0; per the field note, footprint_id is
     * sent when an existing map is edited.
     */
    public MapUploadBody(long footprint_id) {
        this.footprint_id = footprint_id;
    }

    public MapUploadBody() {
    }

    /**
     * Fills every field except footprint_id, which stays 0.
     */
    public MapUploadBody(int is_publish, String footprint_desc, String cover_url, String main_picture_time, String nation, String province, String city, String position_name, String lon, String lat, String start_pos, String end_pos, List<MapMediaInfo> details, List<StoryTopicCreate> topics, int cover_width, int cover_height) {
        this.is_publish = is_publish;
        this.footprint_desc = footprint_desc;
        this.cover_url = cover_url;
        this.main_picture_time = main_picture_time;
        this.nation = nation;
        this.province = province;
        this.city = city;
        this.position_name = position_name;
        this.lon = lon;
        this.lat = lat;
        this.start_pos = start_pos;
        this.end_pos = end_pos;
        this.details = details;
        this.topics = topics;
        this.cover_width = cover_width;
        this.cover_height = cover_height;
    }

    /**
     * Double.parseDouble throws NumberFormatException for non-numeric text and
     * NullPointerException for null, so lat and lon must be set before the body is used as a
     * point; getLongitude follows the same rule.
     */
    @Override
    public double getLatitude() {
        return Double.parseDouble(lat);
    }

    @Override
    public double getLongitude() {
        return Double.parseDouble(lon);
    }

    public int is_publish;
    public String footprint_desc;
    public String cover_url;
    public String main_picture_time;//封面时间
    public String nation;//国家
    public String province;//省份
    public String city;//城市
    public String position_name;//地点

    public String lon;//封面经度
    public String lat;//封面纬度
    public String start_pos;//地图预览开始位置
    public String end_pos;//地图预览结束位置
    public List<MapMediaInfo> details;
    public List<StoryTopicCreate> topics;
    public int cover_width;//封面的宽
    public int cover_height;//封面的高
    public long footprint_id;//编辑地图时传
}
