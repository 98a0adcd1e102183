/*
 * Serializable record for one video, with its id, title, duration, cover, counters, tags, follow
 * state, status, type and location. It implements Point3D by parsing the lat and lon strings,
 * while the nested Position supplies only the display address and distance, so the coordinates and
 * the address can come from different fields. The tag getters fill in for each other: an empty tag
 * list falls back to the single tag name, and an empty tag name falls back to the first listed
 * tag.
 */
package com.pribenex.mvp.model.entity;

import android.text.TextUtils;

import com.pribenex.mvp.model.entity.position.Position;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.earthui.Point3D;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoBeanSame implements Serializable, Point3D {

    private static final long serialVersionUID = 1L;
    /**
     * Kept apart from status, so the live flag and the current live status can differ unless a
     * caller sets both together.
     */
    private boolean is_live;

    private long id;//	视频id
    private String video_name;//	视频标题
    private String video_duration;//	视频时长
    private String cover_url;//	视频封面
    private int view_num;//	浏览量
    private String lon;
    private String lat;
    private List<Integer> second_tag_id;//	list
    private List<String> second_tag_name;//	list
    private String tag_name;//	标签名称
    private Position position;// 视频所在地理位置
    /**
     * Public and outside the accessor pattern, so callers read and write it directly.
     */
    public float seekForLocal;//特例 for local video

    private boolean is_follow;// 是否关注用户
    private int be_like_num;// 视频被点赞的次数
    private int reply_num;// 视频被评论的次数
    private int status; //    current live status

    private int video_type; //视频类型


    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    /**
     * Returns an empty string instead of null when no position is set.
     */
    public String getShowPosition() {
        return position != null ? position.getShow_address() : "";
    }

    /**
     * Parses the lat string through StrNumUtil.Str2Double on every call; Position is not consulted
     * here.
     */
    @Override
    public double getLatitude() {
        return StrNumUtil.Str2Double(lat);
    }

    @Override
    public double getLongitude() {
        return StrNumUtil.Str2Double(lon);
    }

    //extra
    public int first_tag_id;
    /**
     * Public like first_tag_id and with no accessors, so callers set and read it directly.
     */
    public String first_tag_name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(String video_duration) {
        this.video_duration = video_duration;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public boolean isIs_live() {
        return is_live;
    }

    public void setIs_live(boolean is_live) {
        this.is_live = is_live;
    }

    public int getView_num() {
        return view_num;
    }

    public void setView_num(int view_num) {
        this.view_num = view_num;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public List<Integer> getSecond_tag_id() {
        return second_tag_id;
    }

    public void setSecond_tag_id(List<Integer> second_tag_id) {
        this.second_tag_id = second_tag_id;
    }

    /**
     * When the stored list is empty and tag_name is set, builds a new one-element list; e.g. a
     * null list with tag_name "Food" gives ["Food"]. That list is fresh on each call and is never
     * stored, so changes to it are lost, and the double-brace form makes it an anonymous ArrayList
     * subclass that holds a reference to this entity.
     */
    public List<String> getSecond_tag_name() {
        if (StrNumUtil.isEmptyList(second_tag_name) && !TextUtils.isEmpty(tag_name)) {
            List<String> list = new ArrayList<String>() {{
                add(tag_name);
            }};
            return list;
        }

        return second_tag_name;
    }

    public void setSecond_tag_name(List<String> second_tag_name) {
        this.second_tag_name = second_tag_name;
    }

    /**
     * The reverse fallback of getSecond_tag_name: an empty tag_name with the list ["A", "B"]
     * returns "A"; a non-empty tag_name is returned as it is.
     */
    public String getTag_name() {
        if (TextUtils.isEmpty(tag_name) && StrNumUtil.notEmptyList(second_tag_name)) {
            return second_tag_name.get(0);
        }

        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }


    /**
     * Returns the distance as a String, and "0" when no position is set; no unit is added, unlike
     * SceneryVrEntity.
     */
    public String getDistance() {
        return position != null ? position.getDistance() + "" : "0";
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public int getBe_like_num() {
        return be_like_num;
    }

    public void setBe_like_num(int be_like_num) {
        this.be_like_num = be_like_num;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    // 视频类型 20 为 VR
    public boolean isVr() {
        return video_type == 20;
    }


}
