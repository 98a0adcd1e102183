/*
 * Holds the app-wide configuration: feature flags, version info, H5 addresses, fixed texts and
 * agreements, map settings, and many Bean entries. Each Bean describes an element's title, jump
 * target, timing and media. Each class declared here implements Serializable with serialVersionUID
 * 1L. The one piece of behaviour, share_logo_switch_isOpen, reads the copy held in
 * Utils.mAppConfig rather than any instance passed in, so its answer depends on what was last
 * stored there.
 */
package com.pribenex.mvp.model.entity;

import com.pribenex.update.NewVersion;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.StrNumUtil;

import java.io.Serializable;
import java.util.List;

public class AppConfig implements Serializable {
    /**
     * Keeping the id fixed means Java serialization still reads older copies after compatible
     * changes such as added fields; the new fields are left at their default values.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 是否有配置
     */
    public boolean has_text_data;
    /**
     * 版本信息
     */
    public NewVersion new_version;
    /**
     * h5页面的链接地址(可能会不通用,部分放这儿)
     */
    public H5Urls h5_urls;
    /**
     * app固定的文案(包括后面的协议)
     */
    public TextData text_data;
    /**
     * 其他一些开关,有的时候是提示几秒中后有bolleen 有的时候是toh5
     */
    public OtherActivity other_activity;
    /**
     * app文册描述的修改
     */
    public String edi_copywriting;
    /**
     * 是否有开屏页
     */
    public boolean has_start_page;
    /**
     * 是否有开屏广告
     */
    public boolean has_start_advert;
    /**
     * 是否有edi
     */
    public boolean has_edi;
    /**
     * 开屏
     */
    public Bean start_page;
    /**
     * 开屏广告
     */
    public Bean start_advert;
    /**
     * 新闻列表广告
     */
    public Bean article_advert;
    /**
     * 耗能地图的各个地区的字段描述
     */
    public Bean consume_map;
    /**
     * 是否有可展示的常驻Edi
     */
    public boolean has_fixed_activity;
    /**
     * 是否有可展示的一次性Edi
     */
    public boolean has_popup_activity;
    /**
     * 显示常驻Edi的信息,包含标题,url等
     */
    public Bean fixed_activity;
    /**
     * 显示一次性Edi的信息,包含标题,url等
     */
    public Bean popup_activity;
    /**
     * 科普基地
     */
    public Bean popular_science_base;
    /**
     * 个特签到UI
     */
    public Bean fixed_aura;
    /**
     * 地图的一些共同配置
     */
    public GisConfig gis_config;
    /**
     * 地图样式配置
     */
    public Bean edi;
    /**
     * Primitive flag, so it reads false until it is set.
     */
    public boolean show_un_regedit_button;
    /**
     * 分享是否显示logo图
     */
    public int share_logo_switch;


    //        是否显示logo
    public static boolean share_logo_switch_isOpen() {
        // Reads the shared static copy, not this instance, so the result follows whatever config
        // was last assigned to Utils.mAppConfig.
        AppConfig mAppConfig = Utils.mAppConfig;
        // The null check comes first, so the method returns false before any config is stored.
        // Otherwise StrNumUtil.intToBoolean maps the int to the answer.
        if (mAppConfig != null && StrNumUtil.intToBoolean(mAppConfig.share_logo_switch)) {
            return true;
        }
        return false;
    }

    /**
     * One shape is reused by many fields of AppConfig and OtherActivity, so a given entry may
     * leave some of its fields unset.
     */
    public static class Bean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * app原有配置不同服务配置,根据ID
         */
        public int id;
        /**
         * url 1h5 2 app内页
         */
        public int skip_type;
        public int device_type;
        public String title;
        public String skip_url;
        public String skip_lon;
        public String skip_lat;
        /**
         * The timing fields are ints and booleans, so unset values read as 0 and false rather than
         * null.
         */
        public int show_time;//展示时间(秒)
        public boolean show_skip_wait;//超过时间是否常驻
        public int show_skip_wait_time;
        public int config_type;//0 则skip_url 1h5 2 article_info  article_info内部包含了ArticleDetailsEntity内容(用于控制其他UI的展示)
        /**
         * Reference fields default to null, so both arrays may be null when unset and must be
         * checked before indexing.
         */
        public String[] header_media_urls;
        public String[] media_urls;
        /**
         * These nested objects are Serializable too, so they are serialized together with the Bean
         * that holds them.
         */
        public ArticleInfoBean article_info;
        public CustomData custom_data;
    }

    /**
     * 暂时以前如果有需要,可以用来配置css,js
     */
    public static class CustomData implements Serializable {
        private static final long serialVersionUID = 1L;
        public String key;
        public String video_url;
        public String title;
        public int video_type;
    }

    /**
     * 其他一些开关,有的时候是提示几秒中后有bolleen 有的时候是toh5
     */
    public static class OtherActivity implements Serializable {
        /**
         * Every switch here is a full Bean, so each one carries the same title, jump and timing
         * fields as the top-level entries.
         */
        private static final long serialVersionUID = 1L;
        public Bean share_to_h5;
        public Bean weather_to_h5;
        //中秋
        public Bean mid_autumn;
        public Bean dog_food_popup;
        public Bean christmas_blessings;
        public Bean show_google_map_protocol;
    }

    /**
     * app固定的文案(包括后面的协议)
     */
    public static class TextData implements Serializable {
        /**
         * All fields are plain strings with no checks; any text not supplied stays null.
         */
        private static final long serialVersionUID = 1L;
        public String about;
        public String terms;
        public String consociation;
        /**
         * 用户协议
         */
        public String user_protocol;
        /**
         * 第三方协议
         */
        public String third_party_protocol;
        /**
         * 隐私政策
         */
        public String policy;
        public String unregister_protocol; //注销提交成功页
        public String china_mobile_protocol;
    }

    /**
     * 地图的一些共同配置
     */
    public static class GisConfig implements Serializable {
        /**
         * The two int fields default to 0 when unset.
         */
        private static final long serialVersionUID = 1L;
        /**
         * 腾讯地图的key
         */
        public String ttt_key;
        /**
         * 是否需要登录拦截[范围1000km放开登录拦截]
         */
        public int need_login_layer;
        /**
         * 服务器类型 0 预发布/正式  1 集成  2 测试(要先改)
         */
        public int server_type;
    }

    /**
     * h5页面的链接地址(可能会不通用,部分放这儿)
     */
    public static class H5Urls implements Serializable {
        /**
         * Only string addresses, stored as given with no validation; any address not supplied
         * stays null.
         */
        private static final long serialVersionUID = 1L;
        public String foot_mark;
        /**
         * 每日play展示的 详情url
         */
        public String detail;
        public String detail_iframe;
        public String detail_new;
        public String detail_new_local;
        public String topic_detail;
        public String live_share;
        public String h5_live_share;
        public String h5_video_share;
        public String h5_landscape_detail;
        public String h5_special_share;
        public String h5_topic_detail;
        public String star_photo;
        public String pull_new_activity_list;
        /**
         * 首页的下载地址
         */
        public String app_down;
        public String app_down_for_foot_share;
    }

    /**
     * type
     * 0 跳转地址为空(只展示了一张图片但是不能进入其他的)
     * 1 跳转为h5
     * 2 原生Article详情
     */
    public static class ArticleInfoBean implements Serializable {
        /**
         * Unlike the other nested classes, this one keeps its fields private behind getters and
         * setters.
         */
        private static final long serialVersionUID = 1L;

        private String article_id;
        private String article_title;
        private int article_show_type;
        private String article_video_url;
        /**
         * The cover list is stored and returned by reference, so changes made through the getter's
         * result alter this object.
         */
        private List<String> article_cover_url;

        public String getArticle_id() {
            return article_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public String getArticle_title() {
            return article_title;
        }

        public void setArticle_title(String article_title) {
            this.article_title = article_title;
        }

        public int getArticle_show_type() {
            return article_show_type;
        }

        public void setArticle_show_type(int article_show_type) {
            this.article_show_type = article_show_type;
        }

        public String getArticle_video_url() {
            return article_video_url;
        }

        public void setArticle_video_url(String article_video_url) {
            this.article_video_url = article_video_url;
        }

        public List<String> getArticle_cover_url() {
            return article_cover_url;
        }

        public void setArticle_cover_url(List<String> article_cover_url) {
            this.article_cover_url = article_cover_url;
        }
    }

}
