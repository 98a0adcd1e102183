/*
 * Describes one video row: its identity and media addresses, author, counts, review state, type
 * flags, position, topics and related videos. The counts and the like and follow flags have
 * setters, so a like, a comment or a follow can be mirrored on the object after the action. The
 * helper getters turn nullable or text data into display values: "" when there is no position or
 * topic, and a double for each text coordinate.
 */
package com.pribenex.mvp.model.entity;

import com.pribenex.mvp.model.entity.position.Position;
import com.pribenex.utils.cgyutils.StrNumUtil;
import java.io.Serializable;
import java.util.List;

/**
 * A video as the server sends it. verify_state 20 and 30 are the review states (see
 * FragmentVideoDetailParent.isNoPass); seekForLocal and currentProgressVM are kept on the client only.
 */
public class VideoEntity extends Video {
    private static final long serialVersionUID = 1L;

    private long id;
    private String video_name;
    private String video_url;
    private String video_desc;
    private String video_duration;
    private String cover_url;
    private String user_id;
    private String user_name;
    private String avatar;
    private int view_num;
    private int be_like_num;
    private int reply_num;
    private boolean is_like;
    private boolean is_follow;
    private int verify_state;
    private String verify_reason;
    private int recommend_type;
    private String tag_name;
    private int video_type;
    private boolean is_long_video;
    /**
     * The coordinates arrive as text; getLatitude and getLongitude convert them with
     * StrNumUtil.Str2Double each time they are called.
     */
    private String lon;
    private String lat;
    private Position position;
    private List<TopicsBean> topics;
    private List<VideoBeanSame> same_video_list;
    /**
     * is_collect, first_tag_name, works_num and seekForLocal are public fields that are read and
     * written directly, with no accessors.
     */
    public boolean is_collect;
    public String first_tag_name;
    public int works_num;
    /**
     * seekForLocal is a float playback position. Unlike currentProgressVM it is not transient, so
     * it is kept when the object is serialized.
     */
    public float seekForLocal;
    /**
     * Marked transient, so Java serialization skips this field. After the entity crosses a
     * Serializable boundary, the value comes back as 0.
     */
    private transient int currentProgressVM;

    public long getId() {
        return id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_desc() {
        return video_desc;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getView_num() {
        return view_num;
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

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public int getVerify_state() {
        return verify_state;
    }

    public String getVerify_reason() {
        return verify_reason;
    }

    public int getRecommend_type() {
        return recommend_type;
    }

    public String getTag_name() {
        return tag_name;
    }

    public Position getPosition() {
        return position;
    }

    public List<TopicsBean> getTopics() {
        return topics;
    }

    public List<VideoBeanSame> getSame_video_list() {
        return same_video_list;
    }

    public int getCurrentProgressVM() {
        return currentProgressVM;
    }

    public void setCurrentProgressVM(int currentProgressVM) {
        this.currentProgressVM = currentProgressVM;
    }

    /**
     * video_type 20 is a VR video.
     */
    public boolean isVr() {
        return video_type == 20;
    }

    /**
     * A long (landscape, full-length) video as opposed to a short clip.
     */
    public boolean isLongVideo() {
        return is_long_video;
    }

    public String getShowPosition() {
        // Returns "" only when no position object is present; otherwise it passes on whatever
        // Position.getShow_address returns.
        return position != null ? position.getShow_address() : "";
    }

    /**
     * The name of the first topic, or "" when the video has none.
     */
    public String getTopic() {
        return StrNumUtil.notEmptyList(topics) ? topics.get(0).getTopic_name() : "";
    }

    public double getLatitude() {
        return StrNumUtil.Str2Double(lat);
    }

    public double getLongitude() {
        return StrNumUtil.Str2Double(lon);
    }
}
