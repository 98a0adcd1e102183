/*
 * Holds the request-body classes that the service interfaces send. Each nested class only keeps
 * its constructor arguments in fields, and several turn a String id into a long on the way in. Two
 * static helpers map a boolean to a pair of integer codes. The watch-statistics body is the one
 * that reshapes data: it turns stored WatchDuration records into beans and picks the room or video
 * id slot by the record type. The two action-request classes each wrap one MainService.Action
 * built from their own constructor arguments.
 */
package com.pribenex.mvp.model.api.service;

import com.pribenex.mvp.model.greendao.WatchDuration;
import com.pribenex.utils.cgyutils.StrNumUtil;

import java.util.ArrayList;
import java.util.List;

public interface CommonBody {

    /**
     * Maps the flag to one of two codes: true gives 1 and false gives 2. For example,
     * doOrNotDo(false) returns 2.
     */
    static int doOrNotDo(boolean flag) {
        return flag ? 1 : 2;
    }

    /**
     * Same mapping with the codes 10 and 20: true gives 10 and false gives 20.
     */
    static int doOrNotDo10(boolean flag) {
        return flag ? 10 : 20;
    }

    class just_has_id_Body{
        public int id;
        public just_has_id_Body(int id){
            this.id=id;
        }
    }
    class just_has_comment_pkg_id_Body{
        public int comment_pkg_id;
        public just_has_comment_pkg_id_Body(int comment_pkg_id){
            this.comment_pkg_id=comment_pkg_id;
        }
    }
    class interest_selected_Body{
        /**
         * The caller's array reference is kept as is, not copied, so later changes to that array
         * show up in the body.
         */
        public int[] tags_id;
        public interest_selected_Body(int[] tags_id){
            this.tags_id=tags_id;
        }
    }
    class video_delete_Body{
        public long video_id;
        public video_delete_Body(long video_id){
            this.video_id=video_id;
        }
    }
    class guide_listen_num_statistics_Body{
        public int comment_pkg_id;
        public int comment_id;
        public guide_listen_num_statistics_Body(int comment_pkg_id,int comment_id){
            this.comment_pkg_id=comment_pkg_id;
            this.comment_id=comment_id;
        }
    }

    /**
     * Has no constructor, so callers set the public fields directly. Unset String fields stay null
     * and unset ints stay 0, except publish_state.
     */
    class video_create_Body{
        public int topic_id;
        public String video_name;
        public String video_desc;
        public String cover_url;
        public String video_url;
        /**
         * Kept as a String, while width and height are ints.
         */
        public String video_duration;
        public int video_width;
        public int video_height;
        /**
         * Starts at 30 unless the caller overwrites it before sending.
         */
        public int publish_state=30;
        /**
         * Coordinates are carried as Strings, as in the other location bodies of this file.
         */
        public String lon;
        public String lat;
        public String nation;
        public String province;
        public String city;
    }

    class logoff_Body{
        private String user_id;
        private int action;
        public logoff_Body(String user_id, boolean isDoLogOff){
            this.user_id=user_id;
            // Turns the boolean into an action code: true stores 20 and false stores 10, the
            // opposite order from doOrNotDo10.
            this.action=isDoLogOff?20:10;
        }
    }
    class captcha_check_Body{
        private String phone_number;
        private String captcha;
        public captcha_check_Body(String phone_number, String captcha){
            this.phone_number=phone_number;
            this.captcha=captcha;
        }
    }

    class captcha_get_Body{
        private String phone_number;
        public captcha_get_Body(String phone_number){
            this.phone_number=phone_number;
        }
    }
    class columns_get_by_tag_Body{
        private int tag_id;
        private int tag_level;
        public columns_get_by_tag_Body(int tag_id,int tag_level){
            this.tag_id=tag_id;
            this.tag_level=tag_level;
        }
    }
    class columns_list_get_Body{
        /**
         * Starts at 0, and nothing in this class changes it.
         */
        private int  district_id=0;
    }

    class activity_filter_list_get_Body{
        private int[] config_types;
        public activity_filter_list_get_Body(int config_type){
            // Wraps the single value in a one-element array, so passing 5 gives config_types {5}.
            this.config_types=new int[]{config_type};
        }
    }

    class clock_like_collect_Body{
        private long clocking_id;
        /**
         * Stored as given; this class checks no range for op.
         */
        private int op;
        public clock_like_collect_Body(long clocking_id,int op){
            this.clocking_id=clocking_id;
            this.op=op;
        }
    }

    class clock_detail_video_list_Body{
        /**
         * An int here, while clock_like_collect_Body keeps its clocking_id as a long.
         */
        private int clocking_id;
        private String lon;
        private String lat;
        private int page;
        public clock_detail_video_list_Body(int clocking_id,String lon,String lat,int page){
            this.clocking_id=clocking_id;
            this.lon=lon;
            this.lat=lat;
            this.page=page;
        }
    }
    /*
    guide_clocking_get_Body, clock_detail_get_Body
     */
    class clock_detail_get_Body{
        /**
         * Same fields and constructor shape as guide_clocking_get_Body further down.
         */
        private int id;
        private String lon;
        private String lat;
        public clock_detail_get_Body(int id,String lon,String lat){
            this.id=id;
            this.lon=lon;
            this.lat=lat;
        }
    }
    class video_like_collect_Body{
        private long video_id;
        /**
         * Any int is accepted for op; no range is checked here.
         */
        private int op;
        public video_like_collect_Body(long video_id,int op){
            this.video_id=video_id;
            this.op=op;
        }
    }
    /*
    评论

     */
    class comment_add_Body{
        private String comment;
        private long article_id;
        private int article_type;
        private long parent_comment_id;
        private String parent_comment_user_id;
        private String author_id;

        /**
         * article_id arrives as a String and is stored as a long after StrNumUtil.Str2Long. Every
         * other argument is stored unchanged, including the parent comment user id and the author
         * id, which stay Strings.
         */
        public comment_add_Body(String comment, String article_id,
                                int article_type, long parent_comment_id, String parent_comment_user_id,String author_id) {
            this.comment = comment;
            this.article_id =  StrNumUtil.Str2Long( article_id);
            this.article_type = article_type;
            this.parent_comment_id = parent_comment_id;
            this.parent_comment_user_id = parent_comment_user_id;
            this.author_id=author_id;
        }
    }
    class comment_report_Body{
        private long comment_id;

        public comment_report_Body(long comment_id) {
            this.comment_id = comment_id;
        }
    }
    class comment_delete_Body{
        private long comment_id;
        private int article_type;
        private long article_id;
        private long parent_id;
        /**
         * article_id is again taken as a String and turned into a long. comment_id and parent_id
         * are already longs and are stored directly.
         */
        public comment_delete_Body(long comment_id,int article_type,String article_id,long parent_id){
            this.comment_id=comment_id;
            this.article_type=article_type;
            this.article_id=StrNumUtil.Str2Long(article_id);
            this.parent_id=parent_id;
        }
    }
    class comment_like_Body{
        private long comment_id;
        private int article_type;
        private String comment_user_id;
        private long article_id;
        /**
         * The parameter order, with article_id before comment_user_id, differs from the field
         * order, so match callers against the constructor, not the fields.
         */
        public comment_like_Body(long comment_id,int article_type,String article_id,String comment_user_id){
            this.comment_id=comment_id;
            this.article_type=article_type;
            this.comment_user_id=comment_user_id;
            this.article_id= StrNumUtil.Str2Long(article_id);
        }
    }
    /**
     * As interface fields these are implicitly public, static and final. The values step by 10,
     * from 10 up to 70.
     */
    interface CommentType{
        int zixun=10;
        int gushi=20;//文化馆 -评书听瓦
        int zhubo=30;
        int tuijianshipin=40;
        int huifangshipin=50;
        int daka_picture=60;
        int daka_video=70;
    }

    class nullAddress_Body{
        /**
         * Package-private, unlike most fields here. The two-level array is kept by reference.
         */
        String[][] lon_lat;
        public nullAddress_Body(String[][] lon_lat){
            this.lon_lat=lon_lat;
        }
    }

    class watch_statistics_Body{
        /**
         * Bean compares the record type against these two values to decide which id field it
         * fills.
         */
        public static int type_live=0;
        public static int type_video=1;

        private List<Bean> list;

        public watch_statistics_Body(List<Bean> list) {
            this.list=list;
        }
        /**
         * Builds one Bean per WatchDuration, in list order. Each record's String id goes through
         * Str2Long and is passed as the combined room/video id, together with the record type. An
         * empty list gives a body with an empty list, and a null list throws NullPointerException
         * in the for-each.
         */
        public static watch_statistics_Body trans(List<WatchDuration> originalData){
            List<Bean> list=new ArrayList<>();
            for (WatchDuration wd:originalData){
                list.add(new Bean(wd.getUserId(), StrNumUtil.Str2Long(wd.getId()), wd.getStartTime(), wd.getEndTime(),wd.getType()));
            }
            return new watch_statistics_Body(list);
        }
    /**
     * A static nested class of watch_statistics_Body, so it reads type_live and type_video
     * directly.
     */
    static class Bean{
        private String user_id;
        private long room_id;
        private long video_id;
        private long start_time;
        private long end_time;
        /**
         * room_video_id goes to room_id or to video_id depending on type, and the other field
         * stays 0. For example, type 1 with id 42 gives video_id 42 and room_id 0. Any type other
         * than the two constants leaves both ids at 0, but user_id and the times are still kept.
         */
        public Bean(String user_id, long room_video_id, long start_time, long end_time,int type) {
            this.user_id = user_id;
            this.start_time = start_time;
            this.end_time = end_time;
            if (type==type_live){
                this.room_id=room_video_id;
            }else if (type==type_video){
                this.video_id=room_video_id;
            }
        }
    }

    }

    class guide_landscape_collect_list_Body{

        /**
         * page and page_size are passed through unchanged; this class checks no bounds.
         */
        private int page;
        private int page_size;
        private String lon;
        private String lat;

        public guide_landscape_collect_list_Body( int page, int page_size, String lon, String lat) {
            this.page = page;
            this.page_size = page_size;
            this.lon = lon;
            this.lat = lat;
        }
    }

    class clocking_user_image_list_Body{

        /**
         * The user id stays a String, while paging uses ints.
         */
        private String user_id;
        private int page;
        private int page_size;
        private String lon;
        private String lat;

        public clocking_user_image_list_Body(String user_id, int page, int page_size, String lon, String lat) {
            this.user_id = user_id;
            this.page = page;
            this.page_size = page_size;
            this.lon = lon;
            this.lat = lat;
        }
    }

    class landscape_nearby_list_get_Body{

        /**
         * Only the landscape id and the caller's coordinates are sent, with no paging fields.
         */
        private int landscape_id;
        private String lon;
        private String lat;

        public landscape_nearby_list_get_Body(int landscape_id, String lon, String lat) {
            this.landscape_id = landscape_id;
            this.lon = lon;
            this.lat = lat;
        }
    }

    class clocking_nearby_list_Body{

        /**
         * Takes a single page number with no page size, unlike the landscape collect list body.
         */
        private int clocking_id;
        private String lon;
        private String lat;
        private int page;

        public clocking_nearby_list_Body(int clocking_id, String lon, String lat, int page) {
            this.clocking_id = clocking_id;
            this.lon = lon;
            this.lat = lat;
            this.page = page;
        }
    }

    class landscape_nearby_clocking_list_Body{

        /**
         * Same shape as clocking_nearby_list_Body, keyed by landscape_id instead.
         */
        private int landscape_id;
        private String lon;
        private String lat;
        private int page;

        public landscape_nearby_clocking_list_Body(int landscape_id, String lon, String lat, int page) {
            this.landscape_id = landscape_id;
            this.lon = lon;
            this.lat = lat;
            this.page = page;
        }
    }

    class updateLocation_Body{
        /**
         * The device id is sent together with the String coordinates.
         */
        private String device_id;
        private String lon;
        private String lat;

        public updateLocation_Body(String device_id, String lon, String lat) {
            this.device_id = device_id;
            this.lon = lon;
            this.lat = lat;
        }
    }

    class guide_clocking_get_Body{

        private int id;
        private String lon;
        private String lat;

        public guide_clocking_get_Body(int id, String lon, String lat) {
            this.id = id;
            this.lon = lon;
            this.lat = lat;
        }
    }

    class guide_collect_Body{
        /**
         * Declared long while the constructor takes an int, which Java widens implicitly.
         */
        private long landscape_id;
        private int op;

        public guide_collect_Body(int landscape_id,int op) {
            this.landscape_id = landscape_id;
            this.op = op;
        }
    }

    class activity_behavior_save_Body{
        /**
         * Candidate values for behavior_type; the constructor still accepts any int.
         */
        public final static int TYPE_CLICK=10;
        public final static int TYPE_SHOW=20;
        private int activity_id;
        private int behavior_type;
        public activity_behavior_save_Body(int activity_id,int behavior_type){
            this.activity_id=activity_id;
            this.behavior_type=behavior_type;
        }

    }

    class qrcode_short_url_Body{
        private String url;
        public qrcode_short_url_Body(String url){
            this.url=url;
        }
    }

    class clocking_like_collect_Body{
        /**
         * Same shape as clock_like_collect_Body, but with an int clocking_id.
         */
        private int clocking_id;
        private int op;
        public clocking_like_collect_Body(int clocking_id,int op){
            this.clocking_id=clocking_id;
            this.op=op;
        }
    }

    class footprint_delete_Body{
        /**
         * Takes the footprint id as a long directly, with no String conversion.
         */
        private long footprint_id;
        public footprint_delete_Body(long footprint_id){
            this.footprint_id=footprint_id;
        }
    }

    class video_watermark_add_Body{
        /**
         * All three values are stored as given Strings, with no URL or name checks.
         */
        private String watermark_url;
        private String input_bucket;
        private String input_object_name;
        public video_watermark_add_Body(String watermark_url,String input_bucket,String input_object_name){
            this.watermark_url=watermark_url;
            this.input_bucket=input_bucket;
            this.input_object_name=input_object_name;
        }
    }

    class fans_behaviour_Body{
        /**
         * action is a raw int supplied by the caller; no helper maps it here.
         */
        private String be_follow_id;
        private int action;
        public fans_behaviour_Body(String be_follow_id,int action){
            this.be_follow_id=be_follow_id;
            this.action=action;
        }
    }

    class im_error_push_Body{
        /**
         * Candidate values for error_type; the constructor does not enforce them.
         */
        public final static int error_goroup=10;
        public final static int error_undetermined=20;
        private String message;
        private long item_id;
        private int error_type;

        /**
         * item_id is taken as a String and stored as a long.
         */
        public im_error_push_Body(String message, String item_id, int error_type) {
            this.message = message;
            this.item_id = StrNumUtil.Str2Long(item_id);
            this.error_type = error_type;
        }
    }

    class im_history_get_Body{
        private long room_id;
        /**
         * The room id arrives as a String and becomes the long room_id.
         */
        public im_history_get_Body(String room_id){
            this.room_id= StrNumUtil.Str2Long(room_id);
        }
    }

    class live_egp_subscribe_Body{
        private long live_source_epd_id;
        private int op;
        /**
         * Converts the String id to a long the same way as the other string-id bodies; op is
         * stored unchanged.
         */
        public live_egp_subscribe_Body(String live_source_epd_id,int op){
            this.live_source_epd_id=  StrNumUtil.Str2Long(live_source_epd_id);
            this.op=op;
        }
    }

    class article_like_collect_Body{
        /**
         * Takes a long id directly, unlike the live and epd bodies, which take Strings.
         */
        private long encyclopedia_id;
        private int op;
        public article_like_collect_Body(long encyclopedia_id,int op){
            this.encyclopedia_id=encyclopedia_id;
            this.op=op;
        }
    }

    class foot_like_collect_Body{
        private long footprint_id;
        private int op;
        public foot_like_collect_Body(long footprint_id, int op) {
            this.footprint_id = footprint_id;
            this.op = op;
        }
    }

    class live_like_collect_Body{
        private long live_room_id;
        private int op;
        /**
         * The live room id String becomes a long; op is stored as given.
         */
        public live_like_collect_Body(String live_room_id,int op){
            this.live_room_id=StrNumUtil.Str2Long(live_room_id);
            this.op=op;
        }
    }


    /**
     * Callers fill the public fields. page_name starts with a fixed default, and every other field
     * starts as null. Every field is a String, including the index and the region levels.
     */
    class HomeExposure{
        public String page_name="首页";//页面名称
        public String module_id;//模块ID
        public String module_name;//模块名称
        public String module_location;//模块位置
        public String media_category;//所在推荐版块
        public String media_type;//文化元素
        public String media_id;//元素ID
        public String media_name;//元素名称
        public String first_region;//一级地区
        public String secondary_region;//二级地区
        public String tertiary_region;//三级地区
        public String media_number;//媒体序数

        /**
         * Prints every field in declaration order, each wrapped in single quotes. A null field
         * prints as 'null'.
         */
        @Override
        public String toString() {
            return "HomeExposure{" +
                    "page_name='" + page_name + '\'' +
                    ", module_id='" + module_id + '\'' +
                    ", module_name='" + module_name + '\'' +
                    ", module_location='" + module_location + '\'' +
                    ", media_category='" + media_category + '\'' +
                    ", media_type='" + media_type + '\'' +
                    ", media_id='" + media_id + '\'' +
                    ", media_name='" + media_name + '\'' +
                    ", first_region='" + first_region + '\'' +
                    ", secondary_region='" + secondary_region + '\'' +
                    ", tertiary_region='" + tertiary_region + '\'' +
                    ", media_number='" + media_number + '\'' +
                    '}';
        }
    }

    /**
     * Keeps one Action built from the constructor arguments, plus request-level copies of most of
     * those values. hash_imei goes only into the Action and has no field of its own.
     */
    class ActionsRequst{
        String account_id;
        /**
         * Initialized before the constructor body runs, so the single add in the constructor
         * leaves exactly one element.
         */
        List<MainService.Action> actions=new ArrayList<>();
        String user_action_set_id;
        long action_time;
        String action_type;
        String oaid;
        String access_token;
        long timestamp;
        String nonce;
        public ActionsRequst(String access_token, long timestamp, String nonce, String account_id,
                             String user_action_set_id, long action_time, String hash_imei,
                             String activate_app, String oaid, String action_type){

            // The Action also gets action_type, action_time and oaid, so these values appear both
            // in the list entry and at the top level.
            MainService.Action action = new MainService.Action( action_type,action_time, hash_imei,  oaid);
            actions.add(action);
            this.account_id=account_id;
            this.user_action_set_id=user_action_set_id;
            this.action_time=action_time;
            this.action_type=action_type;
            this.oaid=oaid;
            this.access_token=access_token;
            this.timestamp=timestamp;
            this.nonce=nonce;

        }
    }
    /**
     * Same layout and constructor as ActionsRequst, but with no account_id field.
     */
    class WEIXINRequst{
        List<MainService.Action> actions=new ArrayList<>();
        String user_action_set_id;
        long action_time;
        String action_type;
        String oaid;
        String access_token;
        long timestamp;
        String nonce;
        public WEIXINRequst(String access_token, long timestamp, String nonce, String account_id,
                            String user_action_set_id, long action_time, String hash_imei,
                             String activate_app, String oaid, String action_type){

            MainService.Action action = new MainService.Action( action_type,action_time, hash_imei,  oaid);
            actions.add(action);

            this.user_action_set_id=user_action_set_id;
            this.action_time=action_time;
            this.action_type=action_type;
            this.oaid=oaid;
            this.access_token=access_token;
            this.timestamp=timestamp;
            this.nonce=nonce;
        }
    }
    /**
     * A plain holder; all four values are stored as given Strings.
     */
    class WEIXINCreatRequst{
        String mobile_app_id;
        String name;
        String description;
        String type;

        public WEIXINCreatRequst(String mobile_app_id, String name, String description, String type) {
            this.mobile_app_id = mobile_app_id;
            this.name = name;
            this.description = description;
            this.type = type;
        }
    }
}
