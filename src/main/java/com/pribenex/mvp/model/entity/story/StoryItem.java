/*
 * Serializable story payload whose public fields hold the description, the cover and its size,
 * place names, cover coordinates, preview start and end positions, media details and topics. As a
 * Point3D, it reports its position by parsing the lat and lon strings on every call. The nested
 * Detail holds one media entry with its own place, coordinates, order number, area id and image
 * size.
 */
package com.pribenex.mvp.model.entity.story;

import com.pribenex.mvp.model.entity.StoryTopicCreate;
import com.cyletec.earthui.Point3D;

import java.io.Serializable;
import java.util.List;

public class StoryItem implements Point3D, Serializable {
    private static final long serialVersionUID = 1L;

    public StoryItem() {
    }

    /**
     * Sets every field except footprint_id, which stays 0 until assigned directly.
     */
    public StoryItem(int is_publish, String footprint_desc, String cover_url,
                     String main_picture_time, String nation, String province,
                     String city, String position_name, String lon, String lat,
                     String start_pos, String end_pos, int cover_width, int cover_height,
                     List<Detail> details, List<StoryTopicCreate> topics) {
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
        this.cover_width = cover_width;
        this.cover_height = cover_height;
        this.details = details;
        this.topics = topics;
    }

    /**
     * Code that reaches the object as a StoryItem reads this long field; StoryEditItem declares
     * its own int footprint_id, which hides it.
     */
    public long footprint_id;
    public int is_publish;
    public String footprint_desc;
    public String cover_url;
    public String main_picture_time;
    public String nation;
    public String province;
    public String city;
    public String position_name;
    public String lon;
    public String lat;
    public String start_pos;
    public String end_pos;
    public int cover_width;
    public int cover_height;
    public List<Detail> details;
    public List<StoryTopicCreate> topics;

    /**
     * lat and lon must hold numeric text: Double.parseDouble throws NumberFormatException for
     * other text and NullPointerException when the field is null. getLongitude follows the same
     * rule.
     */
    @Override
    public double getLatitude() {
        return Double.parseDouble(lat);
    }

    @Override
    public double getLongitude() {
        return Double.parseDouble(lon);
    }

    /**
     * Detail implements Serializable, so a StoryItem whose details list holds Detail values
     * can be serialized.
     */
    public static class Detail implements Serializable {
        /**
         * Stores each argument as given, with no checks; media_url here is a plain string rather
         * than a cover bean.
         */
        public Detail(String media_create_time,
                      String media_desc,
                      String media_url,
                      String nation,
                      String province,
                      String city,
                      String position_name,
                      String lon,
                      String lat,
                      int sort_id,
                      int area_id,
                      int image_width,
                      int image_height) {
            this.media_create_time = media_create_time;
            this.media_desc = media_desc;
            this.media_url = media_url;
            this.nation = nation;
            this.province = province;
            this.city = city;
            this.position_name = position_name;
            this.lon = lon;
            this.lat = lat;
            this.sort_id = sort_id;
            this.area_id = area_id;
            this.image_width = image_width;
            this.image_height = image_height;
        }

        public String media_create_time;
        public String media_desc;
        public String media_url;
        public String nation;
        public String province;
        public String city;
        public String position_name;
        public String lon;//经度
        public String lat;//纬度
        public int sort_id;//序号
        public int area_id;//地区id
        public int image_width;
        public int image_height;
    }


}
