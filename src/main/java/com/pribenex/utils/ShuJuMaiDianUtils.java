/*
 * Collects analytics ("埋点") events. Each public method gathers its values into a key/value map and
 * hands it, with an event key, to the single private sink finalUp. App-wide state lives in public
 * static fields that callers set ahead of time. These include start timestamps, referrer strings,
 * the current page name and the login source, and the event methods read them when they report.
 * Timed events subtract one of these timestamps from System.currentTimeMillis(), so the matching
 * field must be set when the action begins. Share callbacks wrap UMShareListener to report each
 * outcome, and RecomContentBean turns recommendation lists into a JSON string field.
 */
package com.pribenex.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pribenex.base.logger.MSLog;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.RelatedOtherBeanForView;
import com.pribenex.mvp.model.entity.RelatedVideoBean;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.view.main.fragment.FragmentHome;
import com.pribenex.mvp.view.main.fragment.FragmentHomeLive;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShuJuMaiDianUtils {


    //--------------------------------app通用维度------------------------
    //app开启时间 毫秒
    public static long appOpenTime;
    //页面名称
    public static String maidianPageName = "首页";
    //是否首日启动 标记
    public static boolean isFirstOpen = false;
    //是否是第一次启动 标记
    public static boolean isFirstTime = false;
    //是否是后台唤醒 标记
    public static boolean isBackendAwake = false;
    //app启动方式
    public static String appStartMode = "用户自启动";

    public static String uuid;
    public static String imei;
    public static String carrier = "";
    public static String networkType;
    public static String model;
    public static String brand;
    public static String os;
    public static String osVersion;
    public static String appVersion = "";
    public static String appChannel;
    public static String ip;
    public static String screenResolution = "";
    public static String cityPosition = "";
    public static String countryPosition = "";
    public static long firstLaunchTime;

    //登录动作来源
    public static String LoginAction = "其他";
    public static String LoginMode = "";
    public static long StartLoginTime;
    public static int WEIXIN_ACTION_TYPE;

    //地球相关
    public static String earthContentSelectScope = "全球";
    public static long startLoadEarthTime;
    public static long endLoadEarthTime;
    /**
     * Read by onEventEarthPageView, which reports the current time minus this value as the view
     * duration; the location, compass and explore start times below work the same way for their
     * own events.
     */
    public static long startEarthViewTime;
    public static long startEarthContentSetTime;
    public static long startEarthLocationTime;
    public static long startEarthCompassTime;
    public static long startEarthExploreTime;

    //探索、文章相关
    public static long startEventExplorePageLoadTime;
    /**
     * Like startEventExplorePageLoadTime, which onEventExplorePageLoad measures from, this value
     * is the base for the explore page view duration; set each one when that phase starts.
     */
    public static long startEventExplorePageViewTime;
    public static long startEventArticleLoadTime;
    /**
     * Copied unchanged into the referrer field of articleLoad, so set it before calling
     * onEventArticleLoad.
     */
    public static String eventArticleLoadReferrer = "";

//------------------------------------------------------------------------------------------


    public static void log(String key, Object object) {
        // Key and object are joined with no separator after the "maidian,log--" prefix; a null
        // object appears as the text null.
        MSLog.d("maidian," + "log--" + key + object);
    }

    //-----------------------------上传埋点方法等---------------------------------

    private static void onEvent(String key, HashMap<String, Object> params) {
        finalUp(key, params);
    }

    /**
     * Sends the event with an empty map rather than null, so the sink always receives a map.
     */
    private static void onEvent(String key) {
        HashMap<String, Object> map = new HashMap<>();
        finalUp(key, map);
    }

    /**
     * These overloads turn one to four key/value pairs into a map via StrNumUtil.newMap, in the
     * order given, and forward it to finalUp.
     */
    private static void onEvent(String key, String k1, Object v1) {
        finalUp(key, StrNumUtil.newMap(k1, v1));
    }

    public static void onEvent(String key, String k1, Object v1, String k2, Object v2) {
        finalUp(key, StrNumUtil.newMap(k1, v1, k2, v2));
    }

    public static void onEvent(String key, String k1, Object v1, String k2, Object v2, String k3, Object v3) {
        finalUp(key, StrNumUtil.newMap(k1, v1, k2, v2, k3, v3));
    }

    private static void onEvent(String key, String k1, Object v1, String k2, Object v2, String k3, Object v3, String k4, Object v4) {
        finalUp(key, StrNumUtil.newMap(k1, v1, k2, v2, k3, v3, k4, v4));
    }

    // 应用关闭
    public static void appEnd(long time) {
        // The time passed in is reported as singleUseDur; its unit is whatever the caller
        // measured.
        ShuJuMaiDianUtils.onEvent("appEnd", "singleUseDur", time);
    }

    /**
     * Reports the query text, how the search was started, where it came from, and whether search
     * history existed.
     */
    public static void search(String message, String searchMode, String referrer, boolean isHistoryExist) {
        ShuJuMaiDianUtils.onEvent("search", "message", message,
                "searchMode", searchMode, "referrer", referrer,
                "isHistoryExist", isHistoryExist);
    }


    public static void homePageLoad(boolean isLoadSuc, String failReason, long duration) {
        ShuJuMaiDianUtils.onEvent("homePageLoad", "isLoadSuc", isLoadSuc, "failReason", failReason, "duration", duration);
    }


    public static void homePageView(long duration) {
        ShuJuMaiDianUtils.onEvent("homePageView", "duration", duration);
    }

    /**
     * Calls finalUp directly with an empty map, which matches what onEvent(key) would build.
     */
    public static void homeMessageClick() {
        finalUp("homeMessageClick", new HashMap<>());
    }

    public static void homeBannerClick(String bannerId, String bannerName) {
        finalUp("homeBannerClick", StrNumUtil.newMap("bannerId", bannerId, "bannerName", bannerName));
    }

    public static void homeBannerShow(String bannerId, String bannerName) {
        finalUp("homeBannerShow", StrNumUtil.newMap("bannerId", bannerId, "bannerName", bannerName));
    }

    // videoLoad 上报的 referrer 字段
    public static String videoLoadReferrer = "";

    /**
     * Shared by videoLoadForLive and videoLoadForVideo. It reads the static videoLoadReferrer and
     * maidianPageName at call time, so set both before the load is reported. Both callers pass an
     * empty videoDateTime.
     */
    private static void videoLoad(long duration, boolean isLoadSuc, String failReason, String videoId, String videoName, String videoDateTime, String videoType) {
        HashMap<String, Object> map = StrNumUtil.newMap("referrer", videoLoadReferrer,
                "pageName", maidianPageName, "endFrom", "app");
        map.put("duration", duration);
        map.put("isLoadSuc", isLoadSuc);
        map.put("failReason", failReason);
        map.put("videoId", videoId);
        map.put("videoName", videoName);
        map.put("videoDateTime", videoDateTime);
        map.put("videoType", videoType);

        finalUp("videoLoad", map);
    }

    public static void videoLoadForLive(long duration, boolean isLoadSuc, String failReason, LiveEntity live) {
        // With no entity, the id and name are sent as empty strings but the type is still 直播.
        if (live == null) { // a live that failed to load is reported without one
            videoLoad(duration, isLoadSuc, failReason, "", "", "", "直播");
            return;
        }
        videoLoad(duration, isLoadSuc, failReason, live.getRoom_id(), live.getRoom_name(), "", "直播");
    }

    public static void videoLoadForVideo(long duration, boolean isLoadSuc, String failReason, VideoEntity video) {
        if (video == null) { // a refused video is reported without one
            videoLoad(duration, isLoadSuc, failReason, "", "", "", "视频");
            return;
        }
        // The numeric id is turned into a string by concatenation, and the VR flag selects VR over
        // 视频, e.g. a VR video with id 42 reports videoId "42" and videoType "VR".
        videoLoad(duration, isLoadSuc, failReason, "" + video.getId(), video.getVideo_name(), "", (video.isVr() ? "VR" : "视频"));
    }


    /**
     * Reports a click on the video page; clickType is stored after the four fields passed to
     * newMap.
     */
    public static void videoPageClick(String videoAuthor, String videoId, String videoName, String videoType, String clickType) {
        HashMap<String, Object> map = StrNumUtil.newMap("videoAuthor", videoAuthor, "videoId", videoId,
                "videoName", videoName, "videoType", videoType);
        map.put("clickType", clickType);

        finalUp("videoPageClick", map);
    }


    /**
     * Live must be non-null, because its getters are called without a check and nothing here
     * catches an exception. videoTime is fixed at 0 for live streams, and the mute state is read
     * from the static FragmentHomeLive.isVoiceless rather than from a parameter.
     */
    public static void videoPlayForLive(long duration, LiveEntity live, boolean screenState, String bgmId, boolean projection, List<RelatedVideoBean> recomVideoList) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("durationPlay", duration);
        map.put("videoTime", 0);
        map.put("videoAuthor", live.getUser_name());
        map.put("videoPosition", live.getShowPosition());
        map.put("videoTopic", live.getTopic());
        map.put("videoTitle", live.getRoom_name());
        map.put("videoId", live.getRoom_id());
        map.put("videoName", live.getRoom_name());
        map.put("videoBrief", StrNumUtil.safeSubString(live.getRoom_desc(), 50));
        map.put("sitesName", live.getShowPosition());
        map.put("viewerNum", live.getLook_num());
        map.put("favorNum", live.getLike_num());
        // Stored as a JSON string built from the recommendation list, not as a list object.
        map.put("recomContent", RecomContentBean.forLive(recomVideoList));
        map.put("isSilent", FragmentHomeLive.isVoiceless);
        map.put("musicId", bgmId);
        map.put("isGyrosClose", false);
        map.put("projection", projection);
        // true means landscape (横屏) and false means portrait (竖屏).
        map.put("screenState", screenState ? "横屏" : "竖屏");
        map.put("isAttention", live.isIs_follow());
        map.put("isFavor", live.isIs_like());
        map.put("videoType", "直播");

        finalUp("videoPlay", map);
    }

    /**
     * Video must be non-null; unlike videoLoadForVideo there is no null branch, and any exception
     * reaches the caller.
     */
    public static void videoPlayForVideo(long duration, VideoEntity video, boolean screenState, boolean projection, List<RelatedOtherBeanForView> recomVideoList) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("durationPlay", duration);
        // Converted with DateUtil.HMSToSecond from the entity's duration text; the live variant
        // sends 0 instead.
        map.put("videoTime", DateUtil.HMSToSecond(video.getVideo_duration()));
        map.put("videoAuthor", video.getUser_name());
        map.put("videoPosition", video.getShowPosition());
        map.put("videoTopic", video.getTopic());
        map.put("videoTitle", video.getVideo_name());
        map.put("videoId", video.getId());
        map.put("videoName", video.getVideo_name());
        map.put("videoBrief", StrNumUtil.safeSubString(video.getVideo_desc(), 50));
        map.put("sitesName", video.getShowPosition());
        map.put("viewerNum", video.getView_num());
        map.put("favorNum", video.getBe_like_num());
        map.put("recomContent", RecomContentBean.forVideo(recomVideoList));
        // Silent, music and gyroscope fields are constants for videos.
        map.put("isSilent", false);
        map.put("musicId", "");
        map.put("isGyrosClose", false);
        map.put("projection", projection);
        map.put("screenState", screenState ? "横屏" : "竖屏");
        map.put("isAttention", video.isIs_follow());
        map.put("isFavor", video.isIs_like());
        map.put("videoType", video.isVr() ? "VR" : "视频");

        finalUp("videoPlay", map);
    }

    /**
     * Private common body for both share variants; shareBgUrl receives the entity's cover URL.
     */
    private static void videoShare(String videoAuthor, String videoId, String videoName, String videoType, String shareMode,
                                   String shareWay, String shareBgUrl, boolean isShareSuc, String failReason) {
        HashMap<String, Object> map = StrNumUtil.newMap("videoAuthor", videoAuthor, "videoId", videoId,
                "videoName", videoName, "videoType", videoType);

        map.put("shareMode", shareMode);
        map.put("shareWay", shareWay);
        map.put("shareBgUrl", shareBgUrl);
        map.put("isShareSuc", isShareSuc);
        map.put("failReason", failReason);

        finalUp("videoShare", map);
    }

    /**
     * Live must be non-null; the author, room id, room name and cover come from it, and the type
     * is always 直播.
     */
    public static void videoShareForLive(LiveEntity live, String shareMode, String shareWay, boolean isShareSuc, String failReason) {
        videoShare(live.getUser_name(), live.getRoom_id(), live.getRoom_name(), "直播", shareMode,
                shareWay, live.getCoverUrl(), isShareSuc, failReason);
    }

    /**
     * The returned listener first reports the share outcome, then forwards the same callback to
     * listenerForLiveRecord when one is given. onStart only forwards. The share way is derived
     * from the platform captured here, not from the share_media of each callback.
     */
    public static UMShareListener getUMShareListenerOutForLive(LiveEntity live, String shareMode, SHARE_MEDIA platform, UMShareListener listenerForLiveRecord) {
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (listenerForLiveRecord != null) {
                    listenerForLiveRecord.onStart(share_media);
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // A successful share reports isShareSuc true with an empty failure reason.
                ShuJuMaiDianUtils.videoShareForLive(live, shareMode, ShareUtils.platformTransName(platform), true, "");
                if (listenerForLiveRecord != null) {
                    listenerForLiveRecord.onResult(share_media);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // The throwable's message goes through getFailReason; a null throwable gives a
                // null message, which becomes 其他原因.
                ShuJuMaiDianUtils.videoShareForLive(live, shareMode, ShareUtils.platformTransName(platform), false, getFailReason(throwable != null ? throwable.getMessage() : null));
                if (listenerForLiveRecord != null) {
                    listenerForLiveRecord.onError(share_media, throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                // Cancellation counts as a failure with the fixed reason 用户取消分享.
                ShuJuMaiDianUtils.videoShareForLive(live, shareMode, ShareUtils.platformTransName(platform), false, "用户取消分享");
                if (listenerForLiveRecord != null) {
                    listenerForLiveRecord.onCancel(share_media);
                }
            }
        };
    }

    /**
     * The id is converted to a string, and the VR flag chooses VR or 视频 as in videoLoadForVideo.
     */
    public static void videoShareForVideo(VideoEntity video, String shareMode, String shareWay, boolean isShareSuc, String failReason) {
        videoShare(video.getUser_name(), "" + video.getId(), video.getVideo_name(), (video.isVr() ? "VR" : "视频"), shareMode,
                shareWay, video.getCover_url(), isShareSuc, failReason);
    }

    /**
     * Same reporting as the live listener but with no downstream listener to forward to, so
     * onStart does nothing.
     */
    public static UMShareListener getUMShareListenerOutForVideo(VideoEntity video, String shareMode, SHARE_MEDIA platform) {
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ShuJuMaiDianUtils.videoShareForVideo(video, shareMode, ShareUtils.platformTransName(platform), true, "");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ShuJuMaiDianUtils.videoShareForVideo(video, shareMode, ShareUtils.platformTransName(platform), false, getFailReason(throwable != null ? throwable.getMessage() : null));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ShuJuMaiDianUtils.videoShareForVideo(video, shareMode, ShareUtils.platformTransName(platform), false, "用户取消分享");
            }
        };
    }

    // mapLoad 上报的 referrer 字段
    public static String mapLoadReferrer = "";

    /**
     * Reads the static mapLoadReferrer and maidianPageName at call time. A null storyStory still
     * sends the event, with empty id, author and date fields.
     */
    public static void mapLoad(long duration, boolean isLoadSuc, String failReason, StoryDetail storyStory) {
        HashMap<String, Object> map = StrNumUtil.newMap("referrer", mapLoadReferrer,
                "pageName", maidianPageName, "endFrom", "app");
        map.put("duration", duration);
        map.put("isLoadSuc", isLoadSuc);
        map.put("failReason", failReason);
        // footprint_id is turned into a string by concatenation.
        map.put("mapId", storyStory == null ? "" : "" + storyStory.footprint_id);
        map.put("mapAuthor", storyStory == null ? "" : storyStory.user_name);
        map.put("mapDateTime", storyStory == null ? "" : storyStory.getMedia_create_time());

        finalUp("mapLoad", map);
    }

    /**
     * Forwards the three click values unchanged.
     */
    public static void mapClick(String mapAuthor, String mapId, String clickType) {
        finalUp("mapClick", StrNumUtil.newMap("mapAuthor", mapAuthor, "mapId", mapId, "clickType", clickType));
    }

    /**
     * Generic sender for earth gesture events: the key chosen by the caller becomes the event
     * name, and duration is always 0. Exceptions are logged, not thrown.
     */
    public static void earthHandMap(String key) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("duration", 0);//事件持续时间

            finalUp(key, map);
        } catch (Exception e) {
            MSLog.e("onEventEarthHandZoomIn", e);
        }
    }

    /**
     * Records one map share result; the three listener callbacks below decide isShareSuc and the
     * failure reason.
     */
    public static void mapShare(String mapAuthor, String mapId, String shareWay, boolean isShareSuc, String failReason) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mapAuthor", mapAuthor);
        map.put("mapId", mapId);
        map.put("shareWay", shareWay);
        map.put("isShareSuc", isShareSuc);
        map.put("failReason", failReason);

        finalUp("mapShare", map);
    }

    /**
     * Map share callbacks report through mapShare using the author and id captured at creation.
     */
    public static UMShareListener getUMShareListenerOutForMap(String mapAuthor, String mapId, SHARE_MEDIA platform) {
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ShuJuMaiDianUtils.mapShare(mapAuthor, mapId, ShareUtils.platformTransName(platform), true, "");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ShuJuMaiDianUtils.mapShare(mapAuthor, mapId, ShareUtils.platformTransName(platform), false, getFailReason(throwable != null ? throwable.getMessage() : null));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ShuJuMaiDianUtils.mapShare(mapAuthor, mapId, ShareUtils.platformTransName(platform), false, "用户取消分享");
            }
        };
    }


    //----个人中心-----

    //登录维度
    public static void onEventUserLogin(String failReason, int isLoginSuc) {
        // StartLoginTime must be set when login begins, since the duration is now minus that
        // value. LoginMode and LoginAction are read as they stand. Any exception is swallowed, and
        // then LoginAction keeps its value.
        try {
            UserInfo userInfo = Utils.getUserInfo();
            Map<String, Object> map = new HashMap<>();
            map.put("failReason", failReason);
            // Only the value 1 counts as success; 0, 2 or any other int reports false.
            map.put("isLoginSuc", isLoginSuc == 1);
            map.put("pageName", maidianPageName);
            map.put("referrer", LoginAction); //登录动作来源
            map.put("loginMode", LoginMode);
            map.put("duration", System.currentTimeMillis() - StartLoginTime);
            // With no stored user, phone and name are sent as empty strings.
            map.put("telNum", userInfo != null ? userInfo.getPhone_number() : "");
            map.put("userName", userInfo != null ? userInfo.getUser_name() : "");
            finalUp("appLogin", map);

            // The reset runs only after the event is sent, so each login report carries the source
            // set for that attempt and later logins default to 其他.
            LoginAction = "其他";//登录动作来源 用后立即恢复默认值
        } catch (Exception e) {
        }
    }

    //用户退出
    public static void onEventUserLoginOut(String telNum, String userName) {
        // Sends the given phone and name; any exception is swallowed silently.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("telNum", telNum);
            map.put("userName", userName);
            finalUp("appLogout", map);
        } catch (Exception e) {
        }
    }

    //个人中心页面浏览
    public static void onEventMinePageView(Map<String, Object> listFromHttp) {
        // The caller's map is passed to finalUp as is, without building a new map here.
        try {
            finalUp("minePageView", listFromHttp);//个人中心页面浏览
        } catch (Exception e) {
        }
    }

    //个人中心更多按钮点击
    public static void onEventMineMoreClick(String clickType) {
        // Reported under the minePageClick event, not a separate "more" event.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("clickType", clickType);
            finalUp("minePageClick", map);//个人中心页面点击
        } catch (Exception e) {
        }
    }
    //----个人中心-----

    //----地球-----

    //地球页面加载
    public static void onEventEarthPageLoad(boolean isLoadSuc, long duration, String failReason) {
        // Unlike the earth view event, the load duration is measured by the caller and passed in.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("isLoadSuc", isLoadSuc);
            map.put("duration", duration);
            map.put("failReason", failReason);

            finalUp("earthPageLoad", map);
        } catch (Exception e) {
            MSLog.e("onEventEarthPageLoad", e);
        }
    }

    //地球页面浏览
    public static void onEventEarthPageView() {
        try {
            Map<String, Object> map = new HashMap<>();
            // Measured from startEarthViewTime, which must be set when the earth page becomes
            // visible.
            map.put("duration", System.currentTimeMillis() - startEarthViewTime);

            finalUp("earthPageView", map);
        } catch (Exception e) {
            MSLog.e("onEventEarthPageView", e);
        }
    }

    //地球内容设置
    public static void onEventEarthContentSet(long duration, String name) {
        try {
            Map<String, Object> map = new HashMap<>();
            // earthContentSelectScope defaults to 全球 and keeps whatever value was last assigned.
            map.put("selectScope", earthContentSelectScope);//选中目标范围
            map.put("duration", duration);//事件持续时间
            map.put("selectContentType", name);//选择内容类型

            finalUp("earthContentSet", map);
        } catch (Exception e) {
            MSLog.e("onEventEarthContentSet", e);
        }
    }

    //地球图层设置
    public static void onEventEarthLayerSet(long duration, String name) {
        try {
            Map<String, Object> map = new HashMap<>();
            // The name is reported as the layer type being cancelled, and the current scope fills
            // areaPosition.
            map.put("cancelLayerType", name);//地球图层取消操作类型
            map.put("duration", duration);//事件持续时间
            map.put("areaPosition", earthContentSelectScope);//区域所在位置

            finalUp("earthLayerSet", map);
        } catch (Exception e) {
            MSLog.e("onEventEarthLayerSet", e);
        }
    }

    //点击定位
    public static void onEventEarthPosition(String key) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("position", key);//定位区域
            // Duration runs from startEarthLocationTime to now.
            map.put("duration", System.currentTimeMillis() - startEarthLocationTime);//事件持续时间

            finalUp("earthPosition", map);
        } catch (Exception e) {
            MSLog.e("onEventEarthPosition", e);
        }
    }

    //地球指南针点击
    public static void onEventEarthCompass() {
        try {
            Map<String, Object> map = new HashMap<>();
            // The page name is fixed to 地球 here instead of reading maidianPageName.
            map.put("pageName", "地球");
            map.put("duration", System.currentTimeMillis() - startEarthCompassTime);//事件持续时间

            finalUp("earthCompass", map);
        } catch (Exception e) {
            MSLog.e("onEventEarthCompass", e);
        }
    }

    //随便看看
    public static void onEventEarthDice(ArticleItem earthItem) {
        // A null earthItem or a null position throws inside the try, so the error is logged and no
        // event is sent.
        try {
            Map<String, Object> map = new HashMap<>();

            map.put("duration", System.currentTimeMillis() - startEarthExploreTime);//事件持续时间
            map.put("positionRandom", earthItem.position.getShow_address());//随机点位置
            map.put("contentTopic", earthItem.first_tag_name);//内容话题

            // Content type codes map as 1 to 直播, 8 to 视频, 2 to MAP and any other value to 发现, e.g.
            // type 5 reports 发现.
            map.put("contentType", earthItem.getContent_type() == 1 ? "直播" : earthItem.getContent_type() == 8 ? "视频" : earthItem.getContent_type() == 2 ? "MAP" : "发现");//内容类型
            map.put("contentTitle", earthItem.getTitle());//内容标题
            map.put("contentAuthor", earthItem.user_name);//内容作者
            map.put("contentTimes", earthItem.getVideo_duration());//内容时长
            map.put("viewerNum", earthItem.getLook_num());//观看次数
            map.put("favorNum", earthItem.getLike_num());//点赞次数
            map.put("pageName", "地球");//页面名称

            // Sent as the string "true", not a boolean.
            map.put("isGoToClick", "true");

            finalUp("earthDice", map);
        } catch (Exception e) {
            MSLog.e("onEventEarthDice", e);
        }
    }

    //地球加号点击
    public static void onEventEarthZoomIn() {
        // The zoom, reset and gesture events below all send a fixed duration of 0 under their own
        // keys.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("duration", 0);//事件持续时间

            finalUp("earthZoomIn", map);
        } catch (Exception e) {
            MSLog.e("onEventEarthZoomIn", e);
        }
    }

    //地球减号点击
    public static void onEventEarthZoomOut() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("duration", 0);//事件持续时间

            finalUp("earthZoomOut", map);
        } catch (Exception e) {
            MSLog.e("onEventEarthZoomOut", e);
        }
    }

    //地球复位点击
    public static void onEventEarthReset() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("duration", 0);//事件持续时间

            finalUp("earthReset", map);
        } catch (Exception e) {
            MSLog.e("onEventEarthReset", e);
        }
    }

    //地球手势放大
    public static void onEventEarthHandZoomIn() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("duration", 0);//事件持续时间

            finalUp("earthHandZoomIn", map);
        } catch (Exception e) {
            MSLog.e("onEventEarthHandZoomIn", e);
        }
    }

    //地球手势缩小
    public static void onEventEarthHandZoomOut() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("duration", 0);//事件持续时间

            finalUp("earthHandZoomOut", map);
        } catch (Exception e) {
            MSLog.e("onEventEarthHandZoomOut", e);
        }
    }

    //地球移动
    public static void onEventEarthHandMove() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("duration", 0);//事件持续时间

            finalUp("earthHandMove", map);
        } catch (Exception e) {
            MSLog.e("onEventEarthHandMove", e);
        }
    }

    //----地球-----

    //----探索-----

    //探索页面启动
    public static void onEventExplorePageLoad(int isLoadSuc, String failReason) {
        // Only 1 counts as a successful load. Duration is measured from
        // startEventExplorePageLoadTime.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("isLoadSuc", isLoadSuc == 1);
            map.put("duration", System.currentTimeMillis() - startEventExplorePageLoadTime);
            map.put("failReason", failReason);

            finalUp("explorePageLoad", map);
        } catch (Exception e) {
            MSLog.e("onEventExplorePageLoad", e);
        }

    }

    //探索页面浏览
    public static void onEventExplorePageView(String s) {
        try {
            Map<String, Object> map = new HashMap<>();
            // Measured from startEventExplorePageViewTime; s is the tab page name.
            map.put("duration", System.currentTimeMillis() - startEventExplorePageViewTime);
            map.put("tabPageName", s);

            finalUp("explorePageView", map);
        } catch (Exception e) {
            MSLog.e("onEventExplorePageView", e);
        }
    }

    //----探索-----

    //----文章-----

    //文章页面加载
    public static void onEventArticleLoad(boolean isLoadSuc, String failReason, String articleId, String articleAuthor, String articleDateTime) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("duration", System.currentTimeMillis() - startEventArticleLoadTime);
            map.put("referrer", eventArticleLoadReferrer);
            // Page name follows the static FragmentHome.mTabIndex: 0 gives 首页, 2 gives 探索, and any
            // other index, such as 1 or 3, gives 地球.
            map.put("pageName", FragmentHome.mTabIndex == 0 ? "首页" : FragmentHome.mTabIndex == 2 ? "探索" : "地球");
            map.put("endFrom", "app");

            map.put("isLoadSuc", isLoadSuc);
            map.put("failReason", failReason);

            map.put("articleId", articleId);
            map.put("articleAuthor", articleAuthor);
            map.put("articleDateTime", articleDateTime);

            finalUp("articleLoad", map);
        } catch (Exception e) {
            MSLog.e("onEventArticleLoad", e);
        }
    }

    //----文章-----

    //页面启动维度
    public static void onEventAppStart() {
        // Reports the launch flags as they stand when called, and the time since appOpenTime,
        // which must be set when the app opens.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("isFirstDay", isFirstOpen);
            map.put("isFirstTime", isFirstTime);
            map.put("isBackendAwake", isBackendAwake);
            map.put("appStartMode", appStartMode);
            map.put("duration", System.currentTimeMillis() - appOpenTime);

            finalUp("appStart", map);
        } catch (Exception e) {
            MSLog.e("onEventAppStart", e);
        }
    }

    //内容点击
    public static void onEventContentClick(String referrer, String pageName, String contentId, String contentName, String contentType) {
        // Reports a content click with endFrom fixed to app.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("referrer", referrer);
            map.put("pageName", pageName);
            map.put("endFrom", "app");

            map.put("contentId", contentId);
            map.put("contentName", contentName);
            map.put("contentType", contentType);

            finalUp("contentClick", map);
        } catch (Exception e) {
            MSLog.e("onEventContentClick", e);
        }
    }

    // 最终上报入口，目前不做任何处理
    private static void finalUp(String key, Map<String, Object> map) {
    }


    //返回状态描述
    public static String getFailReason(String str) {
        // Maps a raw message to one of three reasons: null or "" gives 其他原因, the exact text 网络异常
        // is kept, and anything else, e.g. "timeout", becomes 服务端异常.
        return TextUtils.isEmpty(str) ? "其他原因" : str.equals("网络异常") ? "网络异常" : "服务端异常";
    }

    /**
     * One recommended item, serialised by Gson as contentType and contentId inside the
     * recomContent JSON string.
     */
    public static class RecomContentBean {
        private int contentType;
        private String contentId;

        public RecomContentBean(int contentType, String contentId) {
            this.contentType = contentType;
            this.contentId = contentId;
        }

        /**
         * Uses the list as returned by StrNumUtil.safeSublist with a limit of 3. video_type 20
         * becomes code 4 and every other value becomes 2. A null or empty list still yields the
         * JSON text [].
         */
        public static String forVideo(List<RelatedOtherBeanForView> recomVideoList) {
            List<RecomContentBean> list = new ArrayList<>();
            List<RelatedOtherBeanForView> copyList = StrNumUtil.safeSublist(recomVideoList, 3);
            if (StrNumUtil.notEmptyList(copyList)) {
                for (RelatedOtherBeanForView bean : copyList) {
                    list.add(new RecomContentBean(bean.video_type != 20 ? 2 : 4, bean.getId() + ""));
                }
            }
            return new Gson().toJson(list);
        }

        /**
         * data_type 30 takes precedence and gives 1. Otherwise video_type 20 gives 4 and any other
         * value gives 2, e.g. data_type 30 with video_type 20 gives 1.
         */
        public static String forLive(List<RelatedVideoBean> recomVideoList) {
            List<RecomContentBean> list = new ArrayList<>();
            List<RelatedVideoBean> copyList = StrNumUtil.safeSublist(recomVideoList, 3);
            if (StrNumUtil.notEmptyList(copyList)) {
                for (RelatedVideoBean bean : copyList) {
                    list.add(new RecomContentBean(bean.getData_type() == 30 ? 1 : bean.video_type != 20 ? 2 : 4, bean.getId() + ""));
                }
            }
            return new Gson().toJson(list);
        }
    }


    /**
     * Maps a scene code to a page name, with several codes sharing one name: 3, 4 and 15 all give
     * 搜索结果列表页, and 8, 109 and 110 give 个人中心. Any unlisted code, e.g. 999, gives 其他.
     */
    public static String scene2PageName(int scene) {
        switch (scene) {
            case 1:
                return "探索";
            case 2:
                return "更多直播";
            case 3:
            case 4:
            case 15:
                return "搜索结果列表页";
            case 7:
                return "专题直播列表页";
            case 14:
                return "景区详情";
            case 20:
                return "话题详情";
            case 16:
                return "收藏";
            case 17:
                return "话题广场";
            case 18:
                return "VR—云游";
            case 19:
                return "景区-正在直播";

            case 101:
            case 201:
            case 202:
                return "探索-关注";
            case 8:
            case 109:
            case 110:
                return "个人中心";
            case 102:
                return "探索-推荐";
            case 103:
                return "话题-热门";
            case 104:
                return "话题-最新";
            case 105:
                return "地点详情";
            case 106:
                return "地球点位";
            case 107:
                return "精彩打卡";
            case 501:
                return "搜索-推荐";

            case 108:
                return "打卡图片-相关推荐";
            case 203:
                return "首页";

            default:
                return "其他";
        }
    }
}
