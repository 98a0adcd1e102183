/*
 * Holds one entry as mostly public fields: source, tags, region names, cover list, layouts,
 * counters, author flags and several values kept as strings, with a private Position read through
 * accessors. getShowPosition and getDistance turn the optional position into text, falling back to
 * "" and "0".
 */
package com.pribenex.mvp.model.entity;

import com.pribenex.mvp.model.entity.position.Position;

import java.io.Serializable;
import java.util.List;

public class EncyclopediasEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public long id;
    public String data_id;
    public String zone_id;
    public String spider_source_name;//数据来源
    public String spider_url;//百科链接
    public String first_tag_name;//一级分类
    public int first_tag_id;//一级分类id
    public List<String> tags;//标签
    public String nation;//国名，英文名
    public String province;//省份
    public String city;//城市
    public String area;//区
    public List<String> cover_url;//封面图
    public String title;//标题
    public String summary;//简介
    public int list_layout;//列表页样式6001单图|6002三图|6003无图
    public int detail_layout;//内页样式6001 常规|6002有封面
    public int view_num;//浏览量
    public int like_num;//点赞量
    public int comment_num;//评论量
    public int collect_num;//收藏量
    public String user_id;
    public String user_name;
    public String user_avatar;
    public boolean is_v;
    public boolean is_follow;
    public boolean is_follow_me;
    public boolean is_like;
    public boolean is_collect;

    private Position position;
    public String content;
    public String author_name;
    /**
     * fly_to_height, article_type, custom_datas and develop_datas are plain strings here, whereas
     * ArticleItem holds them as a double, an int and nested objects.
     */
    public String fly_to_height;
    public String article_type;
    public String custom_datas;
    public String develop_datas;
    public String first_publish_time;
    public String publish_time;
    public String publish_time_text;
    public String real_source;

    /**
     * Standalone coordinates, not derived from position; neither helper reads them.
     */
    public double lat;
    public double lon;

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }


    public String getShowPosition() {
        if (position != null) {
            return position.getShow_address();
        } else {
            return "";
        }
    }

    /**
     * Turns position.getDistance() into text by concatenating it with ""; with no position the
     * result is "0".
     */
    public String getDistance() {
        return position != null ? position.getDistance() + "" : "0";
    }
}
