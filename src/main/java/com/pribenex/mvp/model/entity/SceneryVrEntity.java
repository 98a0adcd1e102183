/*
 * Serializable record for one VR video of a scenic area, with its name, host, cover, tags and
 * counters. Two helpers turn the nested Position into display text and return an empty string when
 * it is null.
 */
package com.pribenex.mvp.model.entity;

import com.pribenex.mvp.model.entity.position.Position;

import java.io.Serializable;
import java.util.List;

public class SceneryVrEntity implements Serializable {

    private static final long serialVersionUID = 1L;


    public int view_num;// 浏览量
    public Position position;
    public String name;  //	视频名称
    public String user_name;//	主播名称
    public String user_avatar;//	主播头像
    public String cover;//   视频封面
    public List<String> tags; //	视频标签
    public int id;//	视频id
    public int total;// 视频总数
    public boolean isMore;// 是否更多

    public String getShow_address() {
        if (position != null) {
            return position.getShow_address();
        }
        return "";
    }

    /**
     * Appends a metre suffix to the position's distance, so a distance of 250 gives "250m"; with
     * no position the result is empty rather than "0m".
     */
    public String getPosition_distance() {
        if (position == null) {
            return "";
        }

        return position.getDistance() + "m";
    }
}
