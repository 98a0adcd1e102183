/*
 * Holds one live room as deserialized data: identity, owner, counters, location, cover, stream
 * URLs and display flags. It exposes the room as a Point3D by parsing its lat and lon strings.
 * Most members are plain accessors. A few derived getters turn nested or nullable data into
 * display strings with fallbacks: getShowPosition, getCoverUrl, getTag, getTopic and getDistance.
 * getPlay_urls rewrites the first stream URL for a fixed set of room ids before returning the
 * list, while getStreamUrl reads the list directly, so what getStreamUrl returns depends on
 * whether getPlay_urls ran earlier.
 */
package com.pribenex.mvp.model.entity;

import com.pribenex.mvp.model.entity.position.Position;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.earthui.Point3D;

import java.io.Serializable;
import java.util.List;

/**
 * Point3D is met only through getLatitude and getLongitude, which parse the string fields lat and
 * lon on every call instead of storing numbers.
 */
public class LiveEntity implements Serializable,Point3D {
    private static final long serialVersionUID = 1L;
    /**
     * getPlay_urls compares this with equals to choose a URL rewrite, so a null room id never
     * matches and sends that method into its catch block.
     */
    private String     room_id;
    private String     room_name;
    private String     room_desc;
    private String     user_id;
    private String     user_name;
    private int        area_id;
    private String     weather;
    private String     user_avatar;
    private int        total;
    private int        like_num;
    private int        look_num;
    private int        state;

    private String     landscape_name;
    private String     logo;
    private String     birds_view_device_code;
    private CoverUrlBean cover_url;

    /**
     * May be null; getShowPosition and getDistance check for that and fall back to "" and "0".
     */
    private Position   position;
    private int  landscape_view_id;

    /**
     * This and the other public fields below have no accessors and are read and written directly
     * on the object.
     */
    public int         room_type;
    private String     live_source_id;
    /**
     * Kept as text and converted to a double only when getLongitude is called; lat works the same
     * way through getLatitude.
     */
    private String     lon;
    private String     lat;
    private int        time_diff;
    private boolean    is_like;
    public boolean     is_collect;

    public String      live_start_time;
    public String      live_allday_start_time;
    public String      live_allday_end_time;
    public int         live_room_open_type;
    public int         logo_position;
    public int         notice_type;
    public String      notice_url;
    public long        notice_url_progress_for_local;
    public int         source_type;
    public String      wonderful_video_url;

    private String     anchor_id;
    private String     epg;
    private boolean    epg_is_play;
    private List<String> tags;
    private List<TopicsBean> topics;
    private List<PlayUrlsBean> play_urls;
    private boolean    can_choose;

    private LiveMusicEntity music_info;

    private int          screen_type;//20 是竖屏,10 是横屏
    private int          birds_view;
   /**
    * Has a getter but no setter in this class.
    */
   private int               birds_view_timeout;
    
    private boolean isMore;
    public boolean isPlaceHolder;

    /**
     * 直播专题列表
     */
    private List<LiveSpecialEntity> special_subject;

    /**
     * 直播源是否是卫星电视
     */
    private boolean is_satellite_tv;
    
    
    
    //标记是否是分享的视频
    private boolean is_share_screen;

    
    private boolean isControlModel;
    
    
    //是否是竖屏
    public void setPortrait(boolean isPortrait) {
        // Maps the flag onto the two codes of screen_type, so a following isPortrait returns
        // exactly the flag passed in.
        this.screen_type = isPortrait ? 20 : 10;
    }
    public boolean isPortrait() {
        // Only code 20 counts as portrait, so an unset screen_type of 0 reads as landscape.
        return this.screen_type == 20;
    }

    //是否是占位项
    public void setPlaceHolder(boolean placeHolder) {
        // No matching getter exists; readers use the public field isPlaceHolder directly.
        isPlaceHolder = placeHolder;
    }

    public int getLandscape_view_id() {
        return landscape_view_id;
    }

    public void setLandscape_view_id(int landscape_view_id) {
        this.landscape_view_id = landscape_view_id;
    }
    
    
    public String getLandscape_name() {
        return landscape_name;
    }

    public void setLandscape_name(String landscape_name) {
        this.landscape_name = landscape_name;
    }

    public void setTotal(int total) {
        this.total = total;
    }
    public int getTotal() {
        return this.total;
    }

    public boolean isMore() {
        return isMore;
    }
    public void setMore(boolean more) {
        isMore = more;
    }

    public Position getPosition() {
        return position;
    }
    public void setPosition(Position position) {
        this.position = position;
    }
    public String getShowPosition() {
        // Gives an empty string when no position is set; otherwise it returns the position's show
        // address as is, which may itself be null.
        return this.position != null ? this.position.getShow_address() : "";
    }


    @Override
    public double getLatitude() {
        // The result for a null or malformed lat string is whatever StrNumUtil.Str2Double returns
        // for it.
        return StrNumUtil.Str2Double(this.lat);
    }

    @Override
    public double getLongitude() {
        // Parses lon the same way as getLatitude parses lat.
        return StrNumUtil.Str2Double(this.lon);
    }

    /**
     * 是否显示购物入口
     */
    private boolean show_shopping;
    public boolean isShow_shopping() {
        return show_shopping;
    }

    public void setShow_shopping(boolean show_shopping) {
        this.show_shopping = show_shopping;
    }
    public String getUser_id() {
        return user_id;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public String getUser_name() {
        return user_name;
    }
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
    public String getUser_avatar() {
        return user_avatar;
    }
    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    private boolean is_follow;
    public String getRoom_id() {
        return room_id;
    }
    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }
    public String getLogo() {
        return logo;
    }
    public void setLogo(String logo) {
        this.logo = logo;
    }
    public String getRoom_name() {
        return room_name;
    }
    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }
    public String getRoom_desc() {
        return room_desc;
    }
    public void setRoom_desc(String room_desc) {
        this.room_desc = room_desc;
    }
    public CoverUrlBean getCover_url() {
        return cover_url;
    }
    public void setCover_url(CoverUrlBean cover_urlBean) {
        this.cover_url = cover_urlBean;
    }
    public String getCoverUrl() {
        // Gives the thumbnail of cover_url, or an empty string when no cover object is set; the
        // thumbnail itself can still be null.
        return this.cover_url == null ? "" : this.cover_url.getThumb();
    }
    public String getLive_source_id() {
        return live_source_id;
    }
    public void setLive_source_id(String live_source_id) {
        this.live_source_id = live_source_id;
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
    public int getTime_diff() {
        return time_diff;
    }
    public void setTime_diff(int time_diff) {
        this.time_diff = time_diff;
    }
    public int getLike_num() {
        return like_num;
    }
    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }
    public boolean isIs_like() {
        return is_like;
    }
    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }
    public int getLook_num() {
        return look_num;
    }
    public void setLook_num(int look_num) {
        this.look_num = look_num;
    }
    public int getState() {
        return state;
    }
    public void setState(int state) {
        this.state = state;
    }
    public int getArea_id() {
        return area_id;
    }
    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }
    public String getWeather() {
        return weather;
    }
    public void setWeather(String weather) {
        this.weather = weather;
    }
    public String getDistance() {
        // Converts the position's distance to text by concatenating it with an empty string; with
        // no position the result is the literal "0".
        return this.position != null ? this.position.getDistance()+"" : "0";
    }
    public String getAnchor_id() {
        return anchor_id;
    }
    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }
    public String getEpg() {
        return epg;
    }
    public void setEpg(String epg) {
        this.epg = epg;
    }
    public boolean isEpg_is_play() {
        return epg_is_play;
    }
    public void setEpg_is_play(boolean epg_is_play) {
        this.epg_is_play = epg_is_play;
    }
    public List<String> getTags() {
        return tags;
    }
    public String getTag() {
        // Only the first tag is shown; the empty string is returned whenever
        // StrNumUtil.notEmptyList does not accept tags.
        return StrNumUtil.notEmptyList(tags) ? tags.get(0) : "";
    }
    public void setTags(List<String> tags) {
        this.tags = tags;
    }
    public List<TopicsBean> getTopics() {
        return topics;
    }
    public void setTopics(List<TopicsBean> topics) {
        this.topics = topics;
    }
    public String getTopic() {
        // Takes the name of the first topic only, or an empty string when notEmptyList rejects
        // topics; a first topic with a null name yields null.
        return  StrNumUtil.notEmptyList(topics) ? topics.get(0).getTopic_name() : "";
    }
    /**
     * Changes the first PlayUrlsBean before returning. When room_id matches one of the listed ids,
     * that entry's url is replaced by a fixed stream address whose contentid parameter is the
     * current time in milliseconds, so two calls give different URLs. Rooms that are not listed
     * are returned unchanged.
     */
    public List<PlayUrlsBean> getPlay_urls() {
        // A null play_urls or room_id throws inside this block; the empty catch absorbs it and the
        // method still returns play_urls, which may be null.
        try {
            // An empty list skips the room check, so only a list with at least one entry can be
            // rewritten, and only at index 0.
            if(play_urls.size() > 0){
                if(room_id.equals("2006010200002")){
                    play_urls.get(0).setUrl("http://cdn-a.example/gc/qdls02_1/index.m3u8?contentid="+ System.currentTimeMillis() );
                }else if(room_id.equals("2006010200006")){
                    play_urls.get(0).setUrl("http://cdn-a.example/gc/cntv488-zbzg_1/index.m3u8?contentid="+ System.currentTimeMillis() );
                }else if(room_id.equals("2006010200007")){
                    play_urls.get(0).setUrl("http://cdn-a.example/gc/cntv493-zbzg_1/index.m3u8?contentid="+ System.currentTimeMillis() );
                }else if(room_id.equals("2006010200008")){
                    play_urls.get(0).setUrl("http://cdn-b.example/gc/hkhs01_1/index.m3u8?contentid="+ System.currentTimeMillis() );
                }else if(room_id.equals("2006010200009")){
                    play_urls.get(0).setUrl("http://cdn-a.example/gc/hkylxs01_1/index.m3u8?contentid="+ System.currentTimeMillis() );
                }else if(room_id.equals("2006010200012")){
                    play_urls.get(0).setUrl("http://cdn-a.example/gc/wygjt1_1/index.m3u8?contentid="+ System.currentTimeMillis() );
                }else if(room_id.equals("2006010200013")){
                    play_urls.get(0).setUrl("http://cdn-a.example/gc/btq01_1/index.m3u8?contentid="+ System.currentTimeMillis() );
                }else if(room_id.equals("2006010200014")){
                    play_urls.get(0).setUrl("http://cdn-c.example/gc/tms01_1/index.m3u8?contentid="+ System.currentTimeMillis() );
                }else if(room_id.equals("2006010200017")){
                    play_urls.get(0).setUrl("http://cdn-d.example/gc/ztx_1/index.m3u8?contentid="+ System.currentTimeMillis() );
                }else if(room_id.equals("2006010200018")){
                    play_urls.get(0).setUrl("http://cdn-c.example/gc/qdls01_1/index.m3u8?contentid="+ System.currentTimeMillis() );
                }


            }
        } catch (Exception e) {

        }
        // Returns the held list itself, not a copy, so the rewritten URL is seen by anything else
        // holding this list.
        return play_urls;
    }

    public void setPlay_urls(List<PlayUrlsBean> play_urls) {
        this.play_urls = play_urls;
    }

    public boolean isCan_choose() {
        return can_choose;
    }

    public void setCan_choose(boolean can_choose) {
        this.can_choose = can_choose;
    }

    public LiveMusicEntity getMusic_info() {
        return music_info;
    }

    public void setMusic_info(LiveMusicEntity music_info) {
        this.music_info = music_info;
    }

    public List<LiveSpecialEntity> getSpecial_subject() {
        return special_subject;
    }

    public void setSpecial_subject(List<LiveSpecialEntity> special_subject) {
        this.special_subject = special_subject;
    }

    public boolean isIs_satellite_tv() {
        return is_satellite_tv;
    }

    public void setIs_satellite_tv(boolean is_satellite_tv) {
        this.is_satellite_tv = is_satellite_tv;
    }

    public boolean isIs_share_screen() {
        return is_share_screen;
    }

    public void setIs_share_screen(boolean is_share_screen) {
        this.is_share_screen = is_share_screen;
    }

    public int getBirds_view() {
        return birds_view;
    }

    public void setBirds_view(int birds_view) {
        this.birds_view = birds_view;
    }

    public String getBirds_view_device_code() {
        return birds_view_device_code;
    }

    public void setBirds_view_device_code(String birds_view_device_code) {
        this.birds_view_device_code = birds_view_device_code;
    }

    /**
     * Only code 20 counts as a bird's view room; the default 0 and any other value read as false.
     */
    public boolean isBirdsView(){
        return this.birds_view == 20;
    }

    /**
     * Reads play_urls without going through the rewrite in getPlay_urls. It returns a rewritten
     * address only if getPlay_urls already ran on this object, and an empty string when
     * notEmptyList rejects the list.
     */
    public String getStreamUrl() {
        return StrNumUtil.notEmptyList(play_urls) ? play_urls.get(0).getUrl() : "";
    }

    /**
     * One stream entry holding its url, valid and source. LiveEntity reads and rewrites only the
     * first entry of its list.
     */
    public static class PlayUrlsBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String url;
        private long valid;
        private int source;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getValid() {
            return valid;
        }

        public void setValid(long valid) {
            this.valid = valid;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }
    }
    
    
    public boolean isControlModel() {
        return isControlModel;
    }

    public void setControlModel(boolean controlModel) {
        isControlModel = controlModel;
    }
    
    public int getBirds_view_timeout() {
        return birds_view_timeout;
    }
}
