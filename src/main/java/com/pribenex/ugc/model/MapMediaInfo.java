/*
 * Holds one media item's local paths, server values, place names, coordinates and dimensions, and
 * can be serialized. The string setters pass their input through getStringButNull, so those fields
 * stay non-null with "" as the empty value. The exceptions are filePath and thumbnailPath, whose
 * setters store the input as given. getRealCity picks a place to show from city and province, and
 * turnToMediaInfo copies the record into a MediaInfo, choosing video or image values by
 * media_type.
 */
package com.pribenex.ugc.model;

import android.text.TextUtils;

import com.pribenex.utils.cgyutils.StrNumUtil;

import java.io.Serializable;

public class MapMediaInfo implements Serializable {
    private int id;
    /**
     * Starts as "", but setFilePath and setThumbnailPath do not map null, so these two fields can
     * hold null.
     */
    private String filePath = "";
    private String thumbnailPath = "";

    private String media_create_time="";//拍摄或者获取媒体时间
    private String media_desc="";//媒体瞬间
    /**
     * In turnToMediaInfo the value 20 selects mimeType "video" and the video dimensions; every
     * other value, including the default 0, is treated as an image.
     */
    private int media_type;
    private String media_url="";
    private String video_cover_url="";
    private String video_duration="";
    private String nation="";
    private String province="";
    private String city="";
    private String position_name="";
    /**
     * Coordinates are kept as text, and nothing in this class parses them.
     */
    private String lon="";
    private String lat="";
    private int sort_id;
    private int area_id;
    /**
     * Only one of the two dimension pairs is read on conversion, and media_type decides which.
     */
    private int image_height;
    private int image_width;
    private int video_height;
    private int video_width;


    /**
     * Fields keep their declared defaults: "" for strings and 0 for ints.
     */
    public MapMediaInfo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getMedia_create_time() {
        return media_create_time;
    }

    public String getRealCity(){
        // TextUtils.isEmpty treats null and "" alike, so a city set to null (stored as "") falls
        // back to province, which may itself be "". Example: city "" and province "P" give "P".
        if(TextUtils.isEmpty(city)){
            return province;
        }else {
            return city;
        }
    }

    public void setMedia_create_time(String media_create_time) {
        this.media_create_time = getStringButNull(media_create_time);
    }

    public String getMedia_desc() {
        return media_desc;
    }

    public void setMedia_desc(String media_desc) {
        this.media_desc = getStringButNull(media_desc);
    }

    public int getMedia_type() {
        return media_type;
    }

    public void setMedia_type(int media_type) {
        this.media_type = media_type;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = getStringButNull(media_url);
    }

    public String getVideo_cover_url() {
        return video_cover_url;
    }

    public void setVideo_cover_url(String video_cover_url) {
        this.video_cover_url = getStringButNull(video_cover_url);
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(String video_duration) {
        this.video_duration = getStringButNull(video_duration);
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = getStringButNull(nation);
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = getStringButNull(province);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = getStringButNull(city);
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = getStringButNull(position_name);
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = getStringButNull(lon);

    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = getStringButNull(lat);

    }

    public int getSort_id() {
        return sort_id;
    }

    public void setSort_id(int sort_id) {
        this.sort_id = sort_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getImage_height() {
        return image_height;
    }

    public void setImage_height(int image_height) {
        this.image_height = image_height;
    }

    public int getImage_width() {
        return image_width;
    }

    public void setImage_width(int image_width) {
        this.image_width = image_width;
    }

    public int getVideo_height() {
        return video_height;
    }

    public void setVideo_height(int video_height) {
        this.video_height = video_height;
    }

    public int getVideo_width() {
        return video_width;
    }

    public void setVideo_width(int video_width) {
        this.video_width = video_width;
    }

    @Override
    public String toString() {
        // Lists every field except id, filePath and thumbnailPath.
        return "MapMediaInfo{" +
                "media_create_time='" + media_create_time + '\'' +
                ", media_desc='" + media_desc + '\'' +
                ", media_type=" + media_type +
                ", media_url='" + media_url + '\'' +
                ", video_cover_url='" + video_cover_url + '\'' +
                ", video_duration='" + video_duration + '\'' +
                ", nation='" + nation + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", position_name='" + position_name + '\'' +
                ", lon='" + lon + '\'' +
                ", lat='" + lat + '\'' +
                ", sort_id=" + sort_id +
                ", area_id=" + area_id +
                ", image_height=" + image_height +
                ", image_width=" + image_width +
                ", video_height=" + video_height +
                ", video_width=" + video_width +
                '}';
    }

    /**
     * video_duration and media_create_time are read as numbers; the empty default (or other
     * non-numeric text) reads as 0.
     */
    public MediaInfo turnToMediaInfo(){
        MediaInfo m_MediaInfo=new MediaInfo();
        m_MediaInfo.filePath=this.getFilePath();
        m_MediaInfo.thumbnailPath=this.getThumbnailPath();
        m_MediaInfo.mimeType=(media_type==20?"video":"image");
        // title, startTime and isSquare are fixed values here ("", 0 and false), not taken from
        // this record.
        m_MediaInfo.title="";
        m_MediaInfo.startTime=0L;
        // This parse happens for images too; an image record without a duration gets 0.
        m_MediaInfo.duration=StrNumUtil.Str2Int(this.video_duration);
        m_MediaInfo.id=this.getId();
        m_MediaInfo.addTime=StrNumUtil.Str2Long(this.media_create_time);
        m_MediaInfo.isSquare=false;
        // Height and width come from the video fields for videos and the image fields otherwise.
        m_MediaInfo.height=(media_type==20?this.video_height:this.image_height);
        // Example: media_type 20 with video_height 1080 and video_width 1920 gives height 1080 and
        // width 1920, even when the image fields are set; any other type reads image_height and
        // image_width.
        m_MediaInfo.width=(media_type==20?this.video_width:this.image_width);

        return m_MediaInfo;
    }
    /**
     * Maps only null to ""; empty or blank strings pass through unchanged.
     */
    private String getStringButNull(String str){
        return (str==null?"":str);
    }
}
