package com.pribenex.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.pribenex.app.AppLifecyclesImpl;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.mvp.model.api.ApiImp;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.model.entity.position.Position;
import com.pribenex.utils.cgyutils.DateUtil;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ShenCeMaiDianUtils {

    public static void log(String tag,Object bean) {
        // tag and bean are joined with no separator between them.
        MSLog.d("shenCeMd,log--" + tag +  bean);
    }


//---------------------------------***  以下为TimeMap管理工具方法  ***-----------------------------------------------------------

    private static Map<String,MaiDianUtils.MDDuration>  timeMap = new HashMap<>();

    /**
     * 开始计时;
     * 如果之前存在计时，将覆盖之前的计时;
     */
    private static void finalStart(String pageName) {
        try {
            // A null or empty name is ignored, and no timer is created.
            if (!TextUtils.isEmpty(pageName)) {
                long startTime = System.currentTimeMillis();
                timeMap.put(pageName, new MaiDianUtils.MDDuration(startTime));
            }
        } catch (Exception ignored) {
        }
    }
    /**
     * 停止计时;
     */
    private static void finalPause(String pageName) {
        try {
            // Does nothing when the name has no timer.
            if (!TextUtils.isEmpty(pageName) && timeMap.containsKey(pageName)) {
                timeMap.get(pageName).pause(System.currentTimeMillis());
            }
        } catch (Exception ignored) {
        }
    }
    /**
     * 继续计时;
     */
    private static void finalResume(String pageName) {
        try {
            // Does nothing when the name has no timer.
            if (!TextUtils.isEmpty(pageName) && timeMap.containsKey(pageName)) {
                timeMap.get(pageName).resume(System.currentTimeMillis());
            }
        } catch (Exception ignored) {
        }
    }
    /**
     * 结束计时，并打点;
     */
    private static void finalEnd(String pageName,JSONObject object) {
        try {
            if (!TextUtils.isEmpty(pageName)) {
                // Converts the timer's milliseconds to float seconds: 12,345 becomes 12.345. A
                // missing timer gives 0.0. The result is written into the caller's own object
                // under pageviewDuration.
                float time = (float) getTotalDuration(pageName)/1000;
                object.put("pageviewDuration", time);
                finalUp(pageName,object);
            }
        } catch (Exception ignored) {
        }
    }
    /**
     * 获取最终时间;
     * 如果之前不存在计时，将返回0.0f
     */
    private static float getTotalDuration(String pageName) {
        float totalDurationMillis = 0.0f;
        try {
            if (!TextUtils.isEmpty(pageName) && timeMap.containsKey(pageName)) {
                // The value returned by end is cast to float. A float holds whole milliseconds
                // exactly only up to 16,777,216 (about 4.66 hours).
                totalDurationMillis = (float) timeMap.get(pageName).end(System.currentTimeMillis());
            }
        } catch (Exception ignored) {
        }
        // Returns milliseconds, despite the seconds-style use elsewhere. It is 0 for an empty
        // name, a missing timer or any exception.
        return totalDurationMillis;
    }

//////////////////////////////////////////////////***  以下为推送方法，待定  ***////////////////////////////////////////////////

    private static void finalUp(String pageName,JSONObject object) {}

//////////////////////////////////////////////////***  以下为神策的初始化和工具方法  ***////////////////////////////////////////////////
//-------------------------------***  初始化和工具方法  ***----------------------------------------------------------------

    public static void init(Application mApplication) {
        int autoTrackEventType = 3;
        SAConfigOptions options = new SAConfigOptions(ApiImp.getShenCeServerUrl());
        options.setAutoTrackEventType(autoTrackEventType)
                .enableTrackAppCrash().enableLog(Constants.isDebug);

        //关闭数据采集
        ////判断是否同意《隐私政策》，仅当用户同意后方可打开数据采集
        if (!Cache.readBoolean("hasShowPrivacy", false)) {
            // Collection stays off until enableDataCollect() is called. Only a stored
            // "hasShowPrivacy" of true starts collecting at launch.
            options.disableDataCollect();
        }
        // Every option has to be set on options before this call, since the SDK is started with
        // them here.
        SensorsDataAPI.startWithConfigOptions(mApplication, options);
        boolean isLogin = Utils.checkLogin();
        boolean isRegister = Cache.readBoolean(Cache.Key.REGISTER_FLAG, false);
        // Super properties go through sharedInstance(), so this runs only after the SDK has been
        // started above.
        registerSuperProperties(isLogin,isRegister); // 注册公共属性
        // The user id is bound only when a login is present; otherwise events stay under the
        // anonymous id.
        if (Utils.checkLogin()) {
            login();
        }
    }

    /**
     * Counterpart to disableDataCollect in init. Call it once the privacy policy has been
     * accepted.
     */
    public static void enableDataCollect() {
        SensorsDataAPI.sharedInstance().enableDataCollect();
    }

    public static void login() {
        SensorsDataAPI.sharedInstance().login(Utils.getUserId());
    }

    public static void trackAppInstall(Context context) {
        try {
            JSONObject properties = new JSONObject();
            // If anything in building or sending the install event throws, the exception is
            // printed and no install event is recorded.
            properties.put("DownloadChannel", AppLifecyclesImpl.getChannelName(context));
            SensorsDataAPI.sharedInstance().trackAppInstall(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册公共属性:;
     * platform_type(平台,String,默认“Android”);
     * is_signin(登录状态,Bollean,true 或 false);
     * is_logon(注册注册状态,Bollean,true 或 false);
     */
    public static void registerSuperProperties(boolean is_signin,boolean is_logon) {
        // The SDK attaches these keys to every event it tracks after this call. Calling again with
        // the same keys replaces the earlier values, as onEventSignInResult does after a
        // successful sign-in.
        try {
            JSONObject properties = new JSONObject();
            properties.put("platform_type", "Android");
            properties.put("is_signin", is_signin);
            properties.put("is_logon", is_logon);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

//---------------------------------***  页面浏览  ***---------------------------------------------------------------------

    /**
     * 页面浏览:;
     * pageName:地球、探索、直播、个人主页、个人主页-他人;
     */
    public static void PageView() {
        try {
            JSONObject properties = new JSONObject();
            // pageName is whatever ShuJuMaiDianUtils.maidianPageName holds at the moment of the
            // call.
            properties.put("pageName", ShuJuMaiDianUtils.maidianPageName);
            ////附加参数
            MaiDianUtils.PageViewBean bean = MaiDianUtils.PageView_getPageViewBean();

            String app_uptab_type = bean.uptabType;
            properties.put("uptabType", app_uptab_type);

            String app_uptab_type_sec= bean.secUptabType;
            // secUptabType is kept only when uptabType is 视频 or 直播. Any other tab, or an empty
            // uptabType, sends "".
            properties.put("secUptabType", (TextUtils.isEmpty(bean.uptabType)) ? "" :
                    ((app_uptab_type.equals("视频") || app_uptab_type.equals("直播")) ? app_uptab_type_sec :""));
            ////end

            finalUp("PageView",properties);
        } catch (Exception e) {
            MSLog.e("PageView", e);
        }
    }

//---------------------------------***  页面停留  ***---------------------------------------------------------------------

    /**
     * pageName:地球、探索、个人主页、发现、消息（新鲜事）、小游戏、直播、视频、电视节目、动态、共享、百科、地图、我的、首页；
     */

    /*
    * 必须成对使用start-end——start配end，m1start配m1end
    * */

    public static void PageLeave_Start(String pageName,String uptabType) {
        try {
            MaiDianUtils.PageLeave_lastPageName = pageName;
            // An empty uptabType keeps the tab stored by an earlier Start, so a later 探索 leave
            // event reports that earlier tab.
            if (!TextUtils.isEmpty(uptabType)) {
                MaiDianUtils.PageLeave_lastUptabType_forExplore = uptabType;
            }
            MaiDianUtils.PageLeave_is_start = true;
            // All pages share the single "PageLeave" timer. A second Start before End restarts the
            // timer and replaces the page name, so only one page is timed at a time.
            finalStart("PageLeave");
        } catch (Exception e) {
            MSLog.e("PageLeaveStart", e);
        }
    }
    //end

    /**
     * pageName:地球、探索、个人主页、发现、消息（新鲜事）、小游戏、直播、视频、电视节目、动态、共享、百科、地图、我的、首页；
     * uptabType:仅探索页面上传；
     */
    public static void PageLeave_End() {
        // End without a matching Start, or a second End, does nothing because of this flag.
        if (MaiDianUtils.PageLeave_is_start) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("pageName",MaiDianUtils.PageLeave_lastPageName);
                // uptabType is sent only for the 探索 page; every other page gets "". Objects.equals
                // also handles a null page name.
                properties.put("uptabType",Objects.equals(MaiDianUtils.PageLeave_lastPageName, "探索") ? MaiDianUtils.PageLeave_lastUptabType_forExplore : "");
                //结束一次
                MaiDianUtils.PageLeave_is_start = false;
                finalEnd("PageLeave",properties);
            } catch (Exception e) {
                MSLog.e("PageLeaveEnd", e);
            }
        }
    }
    //end

//---------------------------------***  方法使用  ***-----------------------------------------------------------------------
    /**
     * pageName:地球;
     * functionName:筛选(城市),搜索(城市),分享,切换(2D/3D);
     * 500毫秒内的重复调用不上传;
     */
    public static void PageFunctionUse(String functionName) {
        try {

            long now = System.currentTimeMillis();
            // One shared timestamp throttles every functionName together, and the gap has to be
            // strictly more than 500 ms. With calls at 0, 300 and 600 ms, only 0 and 600 are
            // passed on. A call exactly 500 ms later is dropped.
            if (now - MaiDianUtils.PageFunctionUse_lastUpTime > 500) {
                // The timestamp moves only when an event goes through, so dropped calls do not
                // extend the quiet window.
                MaiDianUtils.PageFunctionUse_lastUpTime = now;
                JSONObject properties = new JSONObject();
                properties.put("pageName", "地球");
                properties.put("functionName", functionName);
                finalUp("PageFunctionUse",properties);
            }

        } catch (Exception e) {
            MSLog.e("PageFunctionUse", e);
        }
    }


//---------------------------------***  页面功能点击  ***---------------------------------------------------------------------
    /**
     * pageName:个人主页、发现、消息（新鲜事）、小游戏、直播、视频、电视节目、动态、共享、百科、地图、我的、首页、探索;
     */
    public static void PageFuctionClick(String functionName) {
        try {
            JSONObject properties = new JSONObject();

            properties.put("pageName",ShuJuMaiDianUtils.maidianPageName);

            properties.put("functionName", functionName);
            finalUp("PageFuctionClick",properties);
        } catch (Exception e) {
            MSLog.e("PageFuctionClick", e);
        }


    }

//---------------------------------***  圈内  ***---------------------------------------------------------------------
/*

    "HomePageClick"		圈内点击：首页卡片或现金滑动坑位点击
    @Param(required = true, name = "moduleID", desc = "栏目ID", type = PropertyType.STRING)
    @Param(required = true, name = "moduleName", desc = "栏目名称", type = PropertyType.STRING)
    @Param(required = true, name = "moduleLocation", desc = "栏目排序", type = PropertyType.NUMBER)
    @Param(required = true, name = "elementID", desc = "卡片ID", type = PropertyType.STRING)
    @Param(required = true, name = "elementName", desc = "卡片名称", type = PropertyType.STRING)
    @Param(required = true, name = "elementType", desc = "卡片类型", type = PropertyType.STRING)
    @Param(required = true, name = "elementLocation", desc = "卡片位置", type = PropertyType.NUMBER)
*/

//---------------------------------***  首页模块卡片点击  ***---------------------------------------------------------------------
    public static void HomePageClick(String moduleID, String moduleName, int moduleLocation, String elementID, String elementName, String elementType, int elementLocation) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("moduleID", moduleID);
            properties.put("moduleName", moduleName);
            properties.put("moduleLocation", moduleLocation);
            properties.put("elementID", elementID);
            properties.put("elementName", elementName);
            properties.put("elementType", elementType);
            properties.put("elementLocation", elementLocation);
            finalUp("HomePageClick",properties);
        } catch (Exception e) {
            MSLog.e("HomePageClick", e);
        }
    }
/*
    "ExplorePageClick"		探索页面点击：视频模块坑位进入、直播模块坑位进入、视频系列模块坑位进入
    @Param(required = true, name = "moduleName", desc = "栏目名称", type = PropertyType.STRING)
    @Param(required = true, name = "uptabType", desc = "tab类型", type = PropertyType.STRING)
    @Param(required = true, name = "secUptabType", desc = "二级tab", type = PropertyType.STRING)
    @Param(required = true, name = "elementID", desc = "视频或直播或视频系列ID", type = PropertyType.STRING)
    @Param(required = true, name = "elementName", desc = "视频或直播或视频系列名称", type = PropertyType.STRING)
    @Param(required = true, name = "elementType", desc = "视频或直播或视频系列类型", type = PropertyType.STRING)
    @Param(required = true, name = "elementLocation", desc = "视频或直播或视频系列卡片位置", type = PropertyType.NUMBER)
*/

//---------------------------------***  探索页面点击  ***---------------------------------------------------------------------
    public static void ExplorePageClick(String moduleName, String secUptabTypeOut, String elementID, String elementName, String elementType, int elementLocation) {
        try {
            JSONObject properties = new JSONObject();

            properties.put("moduleName", moduleName);
            ////附加参数
            MaiDianUtils.PageViewBean bean = MaiDianUtils.PageView_getPageViewBean();
            String uptabType = bean.uptabType;
            properties.put("uptabType", uptabType);
            // A non-empty secUptabTypeOut from the caller wins outright. Otherwise the same 视频/直播
            // rule as in PageView applies to the stored bean.
            String secUptabType = TextUtils.isEmpty(secUptabTypeOut)
                    ?(TextUtils.isEmpty(bean.uptabType)? "" :
                    ((uptabType.equals("视频") || uptabType.equals("直播")) ? bean.secUptabType :"")): secUptabTypeOut ;//点“视频系列”——模块名称是视频系列：传 视频系列  ;  点“其他”——获取
            properties.put("secUptabType", secUptabType);
            ////end

            properties.put("elementID",elementID);
            properties.put("elementName",elementName);
            properties.put("elementType",elementType);
            properties.put("elementLocation",elementLocation);
            finalUp("ExplorePageClick",properties);
        } catch (Exception e) {
            MSLog.e("ExplorePageClick", e);
        }
    }

//---------------------------------***  直播间进入  ***---------------------------------------------------------------------
public static void RoomEnter(LiveEntity esEntity) {
    try {
        JSONObject properties = new JSONObject();

        // Only the 探索 referrer is refined, to "探索-直播". Any other referrer is sent unchanged.
        String frontPage = Objects.equals(ShuJuMaiDianUtils.videoLoadReferrer, "探索") ? (ShuJuMaiDianUtils.videoLoadReferrer + "-直播") : ShuJuMaiDianUtils.videoLoadReferrer;
        properties.put("frontPage", frontPage);
        properties.put("roomID", esEntity.getRoom_id());
        properties.put("roomName", esEntity.getRoom_name());
        // roomType is derived from isBirdsView(), not read from a field.
        properties.put("roomType", esEntity .isBirdsView() ? "鸟瞰流直播间" : "普通直播间");
        properties.put("roomHeadstreamID", esEntity.getLive_source_id());
        properties.put("roomCategory", esEntity.getTag());

        Position loc = esEntity.getPosition();
        // Region keys are written only when the room has a position; otherwise the event is sent
        // without them.
        if (loc != null) {
            properties.put("firstRegion",loc.getNation());
            properties.put("secondaryRegion",loc.getProvince());
            properties.put("tertiaryRegion",loc.getCity());
        }
        finalUp("RoomEnter",properties);
    } catch (Exception e) {
        MSLog.e("RoomEnter", e);
    }
}
/*

    "RoomLeave"		直播间退出
    @Param(required = true, name = "roomID", desc = "直播间ID", type = PropertyType.STRING)
    @Param(required = true, name = "roomName", desc = "直播间名称", type = PropertyType.STRING)
    @Param(required = true, name = "roomHeadstreamID", desc = "直播流ID", type = PropertyType.STRING)
    @Param(required = true, name = "roomstayduration", desc = "直播间停留秒数", type = PropertyType.NUMBER)
    @Param(required = true, name = "firstRegion", desc = "一级区域", type = PropertyType.STRING)
    @Param(required = true, name = "secondaryRegion", desc = "二级区域", type = PropertyType.STRING)
    @Param(required = true, name = "tertiaryRegion", desc = "三级区域", type = PropertyType.STRING)
*/

//---------------------------------***  直播间退出  ***---------------------------------------------------------------------
public static void RoomLeave() {
    try {
        long stayDuration = System.currentTimeMillis() - MaiDianUtils.RoomLeave_startTime;
        //两秒,两小时
        if (stayDuration > 2000 && stayDuration < 7200000) {

            JSONObject properties = new JSONObject();

            // The room is the one last stored in MaiDianUtils.RoomLeave_lastEntity, not one passed
            // in. If that field is null, the first getter throws, the catch below logs it, and no
            // event is built.
            LiveEntity esEntity = MaiDianUtils.RoomLeave_lastEntity;

            properties.put("roomID", esEntity.getRoom_id());
            properties.put("roomName", esEntity.getRoom_name());
            properties.put("roomType", esEntity .isBirdsView() ? "鸟瞰流直播间" : "普通直播间");
            properties.put("roomHeadstreamID", esEntity.getLive_source_id());
            properties.put("roomCategory", esEntity.getTag());

            // Converts milliseconds to seconds with a fraction: 90,500 ms becomes 90.5.
            float stayDurationAfterConvert = (float)stayDuration/1000f;
            properties.put("roomstayduration",stayDurationAfterConvert);

            Position loc = esEntity.getPosition();
            if (loc != null) {
                properties.put("firstRegion",loc.getNation());
                properties.put("secondaryRegion",loc.getProvince());
                properties.put("tertiaryRegion",loc.getCity());
            }
            finalUp("RoomLeave",properties);
        }
    } catch (Exception e) {
        MSLog.e("RoomLeave", e);
    }
}

/*
    "RoomPrintScreen"		直播间截屏
    @Param(required = true, name = "roomID", desc = "直播间ID", type = PropertyType.STRING)
    @Param(required = true, name = "roomName", desc = "直播间名称", type = PropertyType.STRING)
    @Param(required = true, name = "roomType", desc = "直播间类型", type = PropertyType.STRING)
    @Param(required = true, name = "firstRegion", desc = "一级区域", type = PropertyType.STRING)
    @Param(required = true, name = "secondaryRegion", desc = "二级区域", type = PropertyType.STRING)
    @Param(required = true, name = "tertiaryRegion", desc = "三级区域", type = PropertyType.STRING)
    @Param(required = true, name = "roomHeadstreamID", desc = "直播流ID", type = PropertyType.STRING)
    @Param(required = true, name = "roomCategory", desc = "直播间分类", type = PropertyType.STRING)
*/

//---------------------------------***  直播间截屏  ***---------------------------------------------------------------------
public static void RoomPrintScreen(String screencutUse,LiveEntity esEntity) {
    try {
        JSONObject properties = new JSONObject();
        properties.put("roomID", esEntity.getRoom_id());
        properties.put("roomName", esEntity.getRoom_name());
        properties.put("roomType", esEntity .isBirdsView() ? "鸟瞰流直播间" : "普通直播间");
        properties.put("roomHeadstreamID", esEntity.getLive_source_id());
        properties.put("roomCategory", esEntity.getTag());

        properties.put("screencutUse", screencutUse);

        Position loc = esEntity.getPosition();
        if (loc != null) {
            properties.put("firstRegion",loc.getNation());
            properties.put("secondaryRegion",loc.getProvince());
            properties.put("tertiaryRegion",loc.getCity());
        }
        finalUp("RoomPrintScreen",properties);
    } catch (Exception e) {
        MSLog.e("RoomLeave", e);
    }
}

//---------------------------------***  直播间分享  ***---------------------------------------------------------------------
public static void RoomShare(String shareMethod,LiveEntity esEntity) {
    try {
        JSONObject properties = new JSONObject();
        properties.put("roomID", esEntity.getRoom_id());
        properties.put("roomName", esEntity.getRoom_name());
        properties.put("roomType", esEntity .isBirdsView() ? "鸟瞰流直播间" : "普通直播间");
        properties.put("roomHeadstreamID", esEntity.getLive_source_id());
        properties.put("roomCategory", esEntity.getTag());

        properties.put("shareMethod", shareMethod);

        Position loc = esEntity.getPosition();
        if (loc != null) {
            properties.put("firstRegion",loc.getNation());
            properties.put("secondaryRegion",loc.getProvince());
            properties.put("tertiaryRegion",loc.getCity());
        }
        finalUp("RoomShare",properties);
    } catch (Exception e) {
        MSLog.e("RoomShare", e);
    }
}

//---------------------------------***  发帖分享直播间  ***---------------------------------------------------------------------
public static void RoomPostShare(String shareMethod,LiveEntity esEntity,String postID,String postContent) {
    try {
        JSONObject properties = new JSONObject();
        properties.put("roomID", esEntity.getRoom_id());
        properties.put("roomName", esEntity.getRoom_name());
        properties.put("roomType", esEntity .isBirdsView() ? "鸟瞰流直播间" : "普通直播间");
        properties.put("roomHeadstreamID", esEntity.getLive_source_id());
        properties.put("roomCategory", esEntity.getTag());

        properties.put("shareMethod", shareMethod);

        properties.put("postID", postID);
        properties.put("postContent", postContent);

        Position loc = esEntity.getPosition();
        if (loc != null) {
            properties.put("firstRegion",loc.getNation());
            properties.put("secondaryRegion",loc.getProvince());
            properties.put("tertiaryRegion",loc.getCity());
        }
        finalUp("RoomPostShare",properties);
    } catch (Exception e) {
        MSLog.e("RoomShare", e);
    }
}

/*
    "RoomVideoEdit"		直播间编辑回放
    @Param(required = true, name = "roomID", desc = "直播间ID", type = PropertyType.STRING)
    @Param(required = true, name = "roomName", desc = "直播间名称", type = PropertyType.STRING)
    @Param(required = true, name = "roomType", desc = "直播间类型", type = PropertyType.STRING)
    @Param(required = true, name = "firstRegion", desc = "一级区域", type = PropertyType.STRING)
    @Param(required = true, name = "secondaryRegion", desc = "二级区域", type = PropertyType.STRING)
    @Param(required = true, name = "tertiaryRegion", desc = "三级区域", type = PropertyType.STRING)
    @Param(required = true, name = "roomHeadstreamID", desc = "直播流ID", type = PropertyType.STRING)
    @Param(required = true, name = "roomCategory", desc = "直播间分类", type = PropertyType.STRING)
    @Param(required = true, name = "roomEditduration", desc = "编辑时长", type = PropertyType.NUMBER)
*/

//---------------------------------***  直播间编辑回放  ***---------------------------------------------------------------------
public static void RoomVideoEdit(float duration,LiveEntity esEntity) {
    try {
        JSONObject properties = new JSONObject();
        properties.put("roomID", esEntity.getRoom_id());
        properties.put("roomName", esEntity.getRoom_name());
        properties.put("roomType", esEntity .isBirdsView() ? "鸟瞰流直播间" : "普通直播间");
        properties.put("roomHeadstreamID", esEntity.getLive_source_id());
        properties.put("roomCategory", esEntity.getTag());

        properties.put("roomEditduration", duration);

        Position loc = esEntity.getPosition();
        if (loc != null) {
            properties.put("firstRegion",loc.getNation());
            properties.put("secondaryRegion",loc.getProvince());
            properties.put("tertiaryRegion",loc.getCity());
        }
        finalUp("RoomVideoEdit",properties);
    } catch (Exception e) {
        MSLog.e("RoomVideoEdit", e);
    }
}

/*
    "RoomVideoShare"		直播回放分享
    @Param(required = true, name = "roomID", desc = "直播间ID", type = PropertyType.STRING)
    @Param(required = true, name = "roomName", desc = "直播间名称", type = PropertyType.STRING)
    @Param(required = true, name = "roomType", desc = "直播间类型", type = PropertyType.STRING)
    @Param(required = true, name = "firstRegion", desc = "一级区域", type = PropertyType.STRING)
    @Param(required = true, name = "secondaryRegion", desc = "二级区域", type = PropertyType.STRING)
    @Param(required = true, name = "tertiaryRegion", desc = "三级区域", type = PropertyType.STRING)
    @Param(required = true, name = "roomHeadstreamID", desc = "直播流ID", type = PropertyType.STRING)
    @Param(required = true, name = "roomCategory", desc = "直播间分类", type = PropertyType.STRING)
    @Param(required = true, name = "shareMethod", desc = "分享方式", type = PropertyType.STRING)
*/

//---------------------------------***  直播回放分享  ***---------------------------------------------------------------------
public static void RoomVideoShare(String shareMethod,LiveEntity esEntity) {
    try {
        JSONObject properties = new JSONObject();
        properties.put("roomID", esEntity.getRoom_id());
        properties.put("roomName", esEntity.getRoom_name());
        properties.put("roomType", esEntity .isBirdsView() ? "鸟瞰流直播间" : "普通直播间");
        properties.put("roomHeadstreamID", esEntity.getLive_source_id());
        properties.put("roomCategory", esEntity.getTag());

        properties.put("shareMethod", shareMethod);

        Position loc = esEntity.getPosition();
        if (loc != null) {
            properties.put("firstRegion",loc.getNation());
            properties.put("secondaryRegion",loc.getProvince());
            properties.put("tertiaryRegion",loc.getCity());
        }
        finalUp("RoomVideoShare",properties);
    } catch (Exception e) {
        MSLog.e("RoomVideoShare", e);
    }
}

/*
    "VideoPageView"		视频页面浏览
    @Param(required = true, name = "frontPage", desc = "视频页面来源", type = PropertyType.STRING)
    @Param(required = true, name = "videoID", desc = "视频ID", type = PropertyType.STRING)
    @Param(required = true, name = "videoName", desc = "视频名称", type = PropertyType.STRING)
    @Param(required = true, name = "videoType", desc = "视频类型", type = PropertyType.STRING)
    @Param(required = true, name = "videoCategory", desc = "视频分类", type = PropertyType.STRING)
*/

//---------------------------------***  视频页面浏览  ***---------------------------------------------------------------------
    public static void VideoPageView(VideoEntity esEntity) {
        try {
            JSONObject properties = new JSONObject();
            //来源为“探索”时细分为 “探索-视频” 或者 “探索-VR”

            String frontPage = Objects.equals(ShuJuMaiDianUtils.videoLoadReferrer, "探索") ? (ShuJuMaiDianUtils.videoLoadReferrer + ((esEntity.isVr()) ? "-VR" : "-视频")) : ShuJuMaiDianUtils.videoLoadReferrer ;

            properties.put("frontPage",frontPage);
            // videoID is always sent as a string.
            properties.put("videoID",String.valueOf(esEntity.getId()));
            properties.put("videoName",esEntity.getVideo_name());
            properties.put("videoType",esEntity.isVr() ? "VR视频" : "普通视频");
            properties.put("videoCategory",esEntity.first_tag_name);
            finalUp("VideoPageView",properties);
        } catch (Exception e) {
            MSLog.e("VideoPageView", e);
        }
    }

//---------------------------------***  视频页面停留  ***---------------------------------------------------------------------
//----  成对使用:          Resume——Pause——Resume———Pause————Resume————Pause——————————Pause
//---------                 |01-----------|02-----------|03-----------|04------------|nsd
//---------                                                            |nsd-----------|nsd
//---------                                                                           |nsd:No stayDuration
//---------------------------------***  add   ***---------------------------------------------------------------------
    public static void VideoPageLeave_Start() {
        try {
            // Starting replaces any running "VideoPageLeave" timer, so a second Start discards the
            // time already counted.
            finalStart("VideoPageLeave");
        } catch (Exception e) {
            MSLog.e("VideoPageLeave_Start", e);
        }
    }
    public static void VideoPageLeave_Pause() {
        try {
            // Pause and Resume only affect a timer that Start has already created.
            finalPause("VideoPageLeave");
        } catch (Exception e) {
            MSLog.e("VideoPageLeave_Pause", e);
        }
    }
    public static void VideoPageLeave_Resume() {
        try {
            finalResume("VideoPageLeave");
        } catch (Exception e) {
            MSLog.e("VideoPageLeave_Resume", e);
        }
    }
//---------------------------------***  add   ***---------------------------------------------------------------------
    public static void VideoPageLeave_End(float pageviewDuration,VideoEntity esEntity) {
        try {

            JSONObject properties = new JSONObject();

            properties.put("videoID",String.valueOf(esEntity.getId()));
            properties.put("videoName",esEntity.getVideo_name());
            properties.put("videoType",esEntity.isVr() ? "VR视频" : "普通视频");
            properties.put("videoCategory",esEntity.first_tag_name);

            // pageviewDuration is the caller's own figure, separate from the timer, and is treated
            // as milliseconds. Float division keeps the fraction: 4,250 becomes 4.25 seconds.
            float recentTime = pageviewDuration/1000;
            properties.put("pageviewDuration",recentTime);

            // watchDurationT is read from the shared "VideoPageLeave" timer and is in milliseconds
            // here. It is 0 when VideoPageLeave_Start was never called. The entry stays in timeMap
            // afterwards, so a later End with no new Start reads the same timer again.
            float totalTime = getTotalDuration("VideoPageLeave");
            float totalSeconds = totalTime/1000;
            properties.put("watchDurationT",totalSeconds);

            // is_fullPlay compares seconds with seconds: the timed watch time plus one second of
            // slack, against the value DateUtil.HMSToSecond returns for the video's duration
            // string. Example: 119.4 s watched against a returned length of 120 gives 120.4 > 120,
            // so true. 118.9 s gives 119.9, so false.
            boolean is_fullPlay = totalSeconds+1>DateUtil.HMSToSecond(esEntity.getVideo_duration());//误差一秒
            properties.put("is_fullPlay",is_fullPlay);//是否完播

            finalUp("VideoPageLeave",properties);//放在最后了

        } catch (Exception e) {
            MSLog.e("VideoPageLeave_End", e);
        }
    }
/*VideoPageLeave方法：
            watchDurationT(视频总共观看时长):计时开始到结束，不含暂停的时间段
            is_fullPlay(是否完播): watchDurationT加一秒是否大于视频总时长*/

/*
    "VideoShare"		视频分享
    @Param(required = true, name = "videoID", desc = "视频ID", type = PropertyType.STRING)
    @Param(required = true, name = "videoName", desc = "视频名称", type = PropertyType.STRING)
    @Param(required = true, name = "videoType", desc = "视频类型", type = PropertyType.STRING)
    @Param(required = true, name = "videoCategory", desc = "视频分类", type = PropertyType.STRING)
    @Param(required = true, name = "shareMethod", desc = "分享方式", type = PropertyType.STRING)
*/

//---------------------------------***  视频分享  ***---------------------------------------------------------------------
    public static void VideoShare(String shareMethod,VideoEntity esEntity) {
        try {
            JSONObject properties = new JSONObject();

            properties.put("videoID",String.valueOf(esEntity.getId()));
            properties.put("videoName",esEntity.getVideo_name());
            properties.put("videoType",esEntity.isVr() ? "VR视频" : "普通视频");
            properties.put("videoCategory",esEntity.first_tag_name);
            properties.put("shareMethod", shareMethod);
            finalUp("VideoShare",properties);
        } catch (Exception e) {
            MSLog.e("VideoShare", e);
        }
    }

    //---------------------------------***  发帖分享视频  ***---------------------------------------------------------------------
    public static void VideoPostShare(String shareMethod,VideoEntity esEntity,String postID,String postContent) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("videoID",String.valueOf(esEntity.getId()));
            properties.put("videoName",esEntity.getVideo_name());
            properties.put("videoType",esEntity.isVr() ? "VR视频" : "普通视频");
            properties.put("videoCategory",esEntity.first_tag_name);
            properties.put("shareMethod", shareMethod);

            properties.put("postID", postID);
            properties.put("postContent", postContent);
            finalUp("VideoPostShare",properties);
        } catch (Exception e) {
            MSLog.e("VideoPostShare", e);
        }
    }

//---------------------------------***  搜索栏点击  ***---------------------------------------------------------------------
    public static void SearchColumnClick() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("frontPage",ShuJuMaiDianUtils.maidianPageName);
            finalUp("SearchColumnClick",properties);
        } catch (Exception e) {
            MSLog.e("SearchColumnClick", e);
        }
    }

//---------------------------------***  发送搜索请求  ***---------------------------------------------------------------------
//searchCategory 搜索分类；例如：地点、直播、视频、VR视频、VR直播、鸟瞰流、百科；
    public static void SendSearchRequest(String keyWord,String setEtInputTextFlag,boolean hasResult,String searchCategory) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("keyWord",keyWord);
            properties.put("hasResult",hasResult);

            boolean is_historyWordUsed,is_recommendWordUsed;
            String   recommendWordType;//热门搜索 热门地点
            {
                is_recommendWordUsed = false;
                is_historyWordUsed = false;
                recommendWordType = "";
                // Exactly one mapping applies. "热门搜索" and "热门地点" set the recommend flag and type,
                // and "历史记录" sets the history flag. Any other or empty flag leaves both false and
                // the type "".
                if (!TextUtils.isEmpty(setEtInputTextFlag)) {
                    if (setEtInputTextFlag.equals("热门搜索")) {
                        is_recommendWordUsed = true;
                        recommendWordType = "热门搜索";
                    } else if (setEtInputTextFlag.equals("热门地点")) {
                        is_recommendWordUsed = true;
                        recommendWordType = "热门地点";
                    } else if (setEtInputTextFlag.equals("历史记录")) {
                        is_historyWordUsed = true;
                    }
                }
            }
            properties.put("is_historyWordUsed",is_historyWordUsed);
            properties.put("is_recommendWordUsed",is_recommendWordUsed);
            properties.put("recommendWordType",recommendWordType);
            properties.put("searchCategory",searchCategory);

            properties.put("frontPage",ShuJuMaiDianUtils.maidianPageName);
            finalUp("SendSearchRequest",properties);
        } catch (Exception e) {
            MSLog.e("SendSearchRequest", e);
        }
    }

    //---------------------------------***  搜索结果点击  ***---------------------------------------------------------------------
    public static void SearchResultClick(String keyWord,String searchCategory,String moduleName,String elementID,String elementName,String elementType) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("keyWord",keyWord);
            properties.put("searchCategory",searchCategory);
            properties.put("moduleName",moduleName);
            properties.put("elementID",elementID);
            properties.put("elementName",elementName);
            properties.put("elementType",elementType);
            finalUp("SearchResultClick",properties);
        } catch (Exception e) {
            MSLog.e("SearchResultClick", e);
        }
    }

/*
    "PullRefresh"		上拉下拉刷新
    @Param(required = true, name = "pageName", desc = "页面名称", type = PropertyType.STRING)
*/

//---------------------------------***  上拉下拉刷新  ***---------------------------------------------------------------------
    public static void PullRefresh(String pageName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("pageName",pageName);
            finalUp("PullRefresh",properties);
        } catch (Exception e) {
            MSLog.e("PullRefresh", e);
        }
    }

//---------------------------------***  onEvent_XXXXX  ***---------------------------------------------------------------
/*
    ++    登录
    "SigninClick"		登录按钮点击
    @Param(required = true, name = "is_success", desc = "是否调起成功", type = PropertyType.BOOLEAN)
    @Param(required = true, name = "failReason", desc = "尝试登录失败原因", type = PropertyType.STRING)
*/
    public static void onEventSignInClick(boolean is_success, String failReason) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("is_success", is_success);
            properties.put("failReason", failReason);
            finalUp("SigninClick",properties);
        } catch (Exception e) {
            MSLog.e("onEventSignInClick", e);
        }
    }
/*
    ++    登录
    "SigninResult"		登录结果
    @Param(required = true, name = "signinMethod", desc = "登录方式", type = PropertyType.STRING)
    @Param(required = true, name = "account", desc = "用户账号", type = PropertyType.STRING)
    @Param(required = true, name = "is_success", desc = "是否登录成功", type = PropertyType.BOOLEAN)
    @Param(required = false, name = "failReason", desc = "登录异常原因", type = PropertyType.STRING)
*/
    public static void onEventSignInResult(boolean is_success, String account, String failReason){
        if (is_success){

            // These three calls sit outside the try, so an exception from them reaches the caller
            // and the SigninResult event is not built. On success the account is marked
            // registered, the user id is bound, and the super properties change to signed-in and
            // registered. All of this happens before the event below is built.
            Cache.writeBoolean(Cache.Key.REGISTER_FLAG, true);
            login();
            registerSuperProperties(true,true);
        }
        try {
            Utils.getUserInfo();

            JSONObject properties = new JSONObject();

            // The sign-in method is always the first entry of ShenCeMaiDianAgent.LoginMode,
            // whatever way the user signed in.
            properties.put("signinMethod",ShenCeMaiDianAgent.LoginMode[0]);
            properties.put("account",account);
            properties.put("is_success",is_success);
            properties.put("failReason",failReason);
            finalUp("SigninResult",properties);
        } catch (Exception e) {
            MSLog.e("onEventSignInResult", e);
        }
    }

    //---------------------------------***  onEvent_XXXXX  ***---------------------------------------------------------------
    /*
    相机控制开始
    @Param(required = true, name = "roomID", desc = "直播间ID", type = PropertyType.STRING)
    @Param(required = true, name = "roomName", desc = "直播间名称", type = PropertyType.STRING)
    @Param(required = true, name = "roomType", desc = "直播间类型", type = PropertyType.STRING)
    @Param(required = true, name = "roomHeadstreamID", desc = "直播流ID", type = PropertyType.STRING)
    @Param(required = true, name = "roomCategory", desc = "直播间分类", type = PropertyType.STRING)
    @Param(required = true, name = "firstRegion", desc = "一级区域", type = PropertyType.STRING)
    @Param(required = true, name = "secondaryRegion", desc = "二级区域", type = PropertyType.STRING)
    @Param(required = true, name = "tertiaryRegion", desc = "三级区域", type = PropertyType.STRING)
    @Param(required = true, name = "queueDuration", desc = "排队时长", type = PropertyType.NUMBER)
    "CameraControlStart"		相机控制开始
*/
    public static void onEventCameraControlStart(LiveEntity mItem,Long queueDuration) {
        try {
            JSONObject properties = new JSONObject();


            properties.put("roomID", mItem.getRoom_id());
            properties.put("roomName", mItem.getRoom_name());
            properties.put("roomType", mItem .isBirdsView() ? "鸟瞰流直播间" : "普通直播间");
            properties.put("roomCategory", mItem.getTag());
            properties.put("roomHeadstreamID", mItem.getLive_source_id());

            ///添加
            properties.put("firstRegion", mItem.getPosition().getNation());
            properties.put("secondaryRegion", mItem.getPosition().getProvince());
            properties.put("tertiaryRegion", mItem.getPosition().getCity());

            // queueDuration is unboxed from Long, so a null argument throws and the event is only
            // logged. The integer division drops the fraction: 2,999 ms becomes 2 and 999 ms
            // becomes 0.
            properties.put("queueDuration",queueDuration/1000);//毫秒换成秒
            finalUp("CameraControlStart",properties);

        } catch (Exception e) {
            MSLog.e("onEventCameraControlStart", e);
        }
    }

    public static void onEventCameraControlEnd(LiveEntity mItem,Long controlDuration) {
        try {
            JSONObject properties = new JSONObject();

            properties.put("roomID", mItem.getRoom_id());
            properties.put("roomName", mItem.getRoom_name());
            properties.put("roomType", mItem .isBirdsView() ? "鸟瞰流直播间" : "普通直播间");
            properties.put("roomCategory", mItem.getTag());
            properties.put("roomHeadstreamID", mItem.getLive_source_id());

            ///添加
            properties.put("firstRegion", mItem.getPosition().getNation());
            properties.put("secondaryRegion", mItem.getPosition().getProvince());
            properties.put("tertiaryRegion", mItem.getPosition().getCity());

            // controlDuration is put exactly as given, with no division by 1000 as is done for
            // queueDuration.
            properties.put("controlDuration",controlDuration);
            finalUp("CameraControlEnd",properties);
        } catch (Exception e) {
            MSLog.e("onEventCameraControlEnd", e);
        }
    }
/*
    "photographShare"		拍照分享
    @Param(required = true, name = "roomID", desc = "直播间ID", type = PropertyType.STRING)
    @Param(required = true, name = "shareMethod", desc = "分享方式", type = PropertyType.STRING)
    @Param(required = true, name = "roomCategory", desc = "直播间分类", type = PropertyType.STRING)
    @Param(required = true, name = "firstRegion", desc = "一级区域", type = PropertyType.STRING)
    @Param(required = true, name = "secondaryRegion", desc = "二级区域", type = PropertyType.STRING)
    @Param(required = true, name = "tertiaryRegion", desc = "三级区域", type = PropertyType.STRING)
    @Param(required = true, name = "roomHeadstreamID", desc = "直播流ID", type = PropertyType.STRING)*/
    public static void onEventPhotographShare(LiveEntity mItem, String type) {
        try {
            JSONObject properties = new JSONObject();

            properties.put("roomID", mItem.getRoom_id());
            properties.put("roomName", mItem.getRoom_name());
            properties.put("roomType", mItem .isBirdsView() ? "鸟瞰流直播间" : "普通直播间");
            properties.put("roomCategory", mItem.getTag());
            properties.put("roomHeadstreamID", mItem.getLive_source_id());

            ///添加
            properties.put("firstRegion", mItem.getPosition().getNation());
            properties.put("secondaryRegion", mItem.getPosition().getProvince());
            properties.put("tertiaryRegion", mItem.getPosition().getCity());

            properties.put("shareMethod", type);
            finalUp("photographShare",properties);

        } catch (Exception e) {
            MSLog.e("onEventPhotographShare", e);
        }
    }

    public static void onEventQueueUp(LiveEntity mItem,int num) {
        try {
            JSONObject properties = new JSONObject();

            properties.put("roomID", mItem.getRoom_id());
            properties.put("roomName", mItem.getRoom_name());
            properties.put("roomType", mItem .isBirdsView() ? "鸟瞰流直播间" : "普通直播间");
            properties.put("roomCategory", mItem.getTag());
            properties.put("roomHeadstreamID", mItem.getLive_source_id());


            ///添加
            properties.put("firstRegion", mItem.getPosition().getNation());
            properties.put("secondaryRegion", mItem.getPosition().getProvince());
            properties.put("tertiaryRegion", mItem.getPosition().getCity());


            properties.put("queueNumber",num);

            finalUp("QueueUp",properties);
        } catch (Exception e) {
            MSLog.e("onEventQueueUp", e);
        }
    }

    public static void onEventQueueUpCancel(LiveEntity mItem,long timer,int num) {
        try {
            JSONObject properties = new JSONObject();

            properties.put("roomID", mItem.getRoom_id());
            properties.put("roomName", mItem.getRoom_name());
            properties.put("roomType", mItem .isBirdsView() ? "鸟瞰流直播间" : "普通直播间");
            properties.put("roomCategory", mItem.getTag());
            properties.put("roomHeadstreamID", mItem.getLive_source_id());

            ///添加
            properties.put("firstRegion", mItem.getPosition().getNation());
            properties.put("secondaryRegion", mItem.getPosition().getProvince());
            properties.put("tertiaryRegion", mItem.getPosition().getCity());

            // Integer division toward seconds: 1,999 ms becomes 1.
            properties.put("queueDuration",timer/1000);
            properties.put("queueNumber",num);
            finalUp("QueueUpCancel",properties);
        } catch (Exception e) {
            MSLog.e("onEventQueueUpCancel", e);
        }
    }


    public static void onEventRoVioReClick() {
        try {
            // Sends whatever fields have been gathered on the RecommendClickHelper singleton up to
            // this moment.
            RecommendClickHelper mInstance = RecommendClickHelper.getInstance();

            JSONObject properties = new JSONObject();
            properties.put("mediaCategory", mInstance.mediaCategory);
            properties.put("mediaType", mInstance.mediaType);
            properties.put("mediaName", mInstance.mediaName);
            properties.put("roomHeadstreamID", mInstance.roomHeadstreamID);
            properties.put("firstRegion", mInstance.firstRegion);
            properties.put("secondaryRegion", mInstance.secondaryRegion);
            properties.put("tertiaryRegion", mInstance.tertiaryRegion);
            properties.put("frontRoomName", mInstance.frontRoomName);
            finalUp("RoVioReClick",properties);
            // reset runs only after finalUp returns. If anything above throws, the collected
            // fields stay on the singleton and go into the next call.
            mInstance.reset();
        } catch (Exception e) {
            MSLog.e("onEventRoomFunctionClick", e);
        }

    }

    public static void onEventRoomFunctionClick(LiveEntity mItem,String id,String name) {
        try {
            JSONObject properties = new JSONObject();

            properties.put("roomID", mItem.getRoom_id());
            properties.put("roomName", mItem.getRoom_name());
            properties.put("roomType", mItem .isBirdsView() ? "鸟瞰流直播间" : "普通直播间");
            properties.put("roomCategory", mItem.getTag());
            properties.put("roomHeadstreamID", mItem.getLive_source_id());

            ///添加
            properties.put("firstRegion", mItem.getPosition().getNation());
            properties.put("secondaryRegion", mItem.getPosition().getProvince());
            properties.put("tertiaryRegion", mItem.getPosition().getCity());



            properties.put("elementID", id);
            properties.put("elementName", name);
            finalUp("RoomFunctionClick",properties);
        } catch (Exception e) {
            MSLog.e("onEventRoomFunctionClick", e);
        }
    }

    public static void onEventVideoFuctionClick(VideoEntity mItem,String id,String name) {
        try {
            JSONObject properties = new JSONObject();


            // getId is put as it is, not through String.valueOf as in the other video events, so
            // the JSON type of videoID follows getId's type.
            properties.put("videoID", mItem.getId());
            properties.put("videoName", mItem.getVideo_name());
            properties.put("videoType", mItem.isVr()? "VR视频" : "普通视频");
            // This event takes the category from getTag_name, with null mapped to "". The other
            // video events use first_tag_name.
            properties.put("videoCategory", mItem.getTag_name()==null ? "": mItem.getTag_name());
            properties.put("elementID", id);
            properties.put("elementName", name);

            finalUp("VideoFuctionClick",properties);
        } catch (Exception e) {
            MSLog.e("onEventRoomFunctionClick", e);
        }
    }

/*
    "TopicPageView"		话题进入
    @Param(required = true, name = "frontPage", desc = "话题页面来源", type = PropertyType.STRING)
    @Param(required = true, name = "topicName", desc = "话题名称", type = PropertyType.STRING)
*/

public static void onEventTopicPageView(String frontPage,String topicName) {
    try {
        JSONObject properties = new JSONObject();

        properties.put("frontPage", frontPage);
        properties.put("topicName",topicName);
        finalUp("TopicPageView",properties);
    } catch (Exception e) {
        MSLog.e("onEventTopicPageView", e);
    }
}

/*
    "TopicShare"		话题分享
    @Param(required = true, name = "frontPage", desc = "话题页面来源", type = PropertyType.STRING)
    @Param(required = true, name = "topicName", desc = "话题名称", type = PropertyType.STRING)
    @Param(required = true, name = "shareMethod", desc = "分享方式", type = PropertyType.STRING)
*/

public static void onEventTopicShare(String frontPage,String topicName,String shareMethod) {
    try {
        JSONObject properties = new JSONObject();

        properties.put("frontPage", frontPage);
        properties.put("topicName",topicName);
        properties.put("shareMethod",shareMethod);

        finalUp("TopicShare",properties);
    } catch (Exception e) {
        MSLog.e("onEventTopicShare", e);
    }
}

/*
    "TopicPostShare"		话题发帖分享
    @Param(required = true, name = "frontPage", desc = "话题页面来源", type = PropertyType.STRING)
    @Param(required = true, name = "topicName", desc = "话题名称", type = PropertyType.STRING)
    @Param(required = true, name = "shareMethod", desc = "分享方式", type = PropertyType.STRING)
    @Param(required = true, name = "postID", desc = "帖子ID", type = PropertyType.STRING)
    @Param(required = true, name = "postContent", desc = "帖子内容", type = PropertyType.STRING)
*/

public static void onEventTopicPostShare(String frontPage,String topicName,String shareMethod,String postID,String postContent) {
    try {
        JSONObject properties = new JSONObject();

        properties.put("frontPage", frontPage);
        properties.put("topicName",topicName);
        properties.put("shareMethod",shareMethod);

        properties.put("postID",postID);
        properties.put("postContent",postContent);

        finalUp("TopicPostShare",properties);
    } catch (Exception e) {
        MSLog.e("onEventTopicShare", e);
    }
}

/*
    "sectionShow"		栏目曝光
    @Param(required = true, name = "moduleID", desc = "栏目ID", type = PropertyType.STRING)
    @Param(required = true, name = "moduleName", desc = "栏目名称", type = PropertyType.STRING)
    @Param(required = false, name = "moduleLocation", desc = "栏目顺序", type = PropertyType.NUMBER)
    @Param(required = false, name = "firstRegion", desc = "一级区域", type = PropertyType.STRING)
    @Param(required = false, name = "secondaryRegion", desc = "二级区域", type = PropertyType.STRING)
    @Param(required = false, name = "tertiaryRegion", desc = "三级区域", type = PropertyType.STRING)
    @Param(required = false, name = "mediaType", desc = "多媒体类型", type = PropertyType.STRING)
    @Param(required = false, name = "mediaCategory", desc = "多媒体分类", type = PropertyType.STRING)
    @Param(required = false, name = "mediaNumber", desc = "曝光数量", type = PropertyType.NUMBER)
    @Param(required = false, name = "mediaID", desc = "多媒体ID", type = PropertyType.STRING)
    @Param(required = false, name = "mediaName", desc = "多媒体名称", type = PropertyType.STRING)
    @Param(required = false, name = "pageName", desc = "页面名称", type = PropertyType.STRING)
*/

public static void onEventHomeExposure(List<CommonBody.HomeExposure> mList) {



    // A null mList throws on either branch and is caught by the outer catch.
    try {
        // parallelStream only exists from API 24 (N). Older devices take the sequential loop
        // below, which keeps list order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){

            // parallelStream may call finalUp for several items at once on different threads, with
            // no fixed order between items. Whatever finalUp does has to cope with concurrent
            // calls.
            mList.parallelStream().forEach(item -> {
                // Each item has its own try, so one bad item does not stop the rest.
                try {
                    JSONObject properties = new JSONObject();

                    properties.put("pageName", item.page_name);
                    properties.put("moduleID",item.module_id);
                    properties.put("moduleName",item.module_name);
                    properties.put("moduleLocation",item.module_location);
                    properties.put("mediaCategory",item.media_category);
                    properties.put("mediaType",item.media_type);

                    properties.put("mediaID",item.media_id);
                    properties.put("mediaName",item.media_name);

                    properties.put("firstRegion",item.first_region);
                    properties.put("secondaryRegion",item.secondary_region);
                    properties.put("tertiaryRegion",item.tertiary_region);
                    properties.put("mediaNumber",item.media_number);
                    finalUp("sectionShow",properties);
                } catch (Exception e) {
                    MSLog.e("onEventTopicShare", e);
                }
            });
        }else {
            for (CommonBody.HomeExposure esItem : mList) {
                try {
                    JSONObject properties = new JSONObject();

                    properties.put("pageName", esItem.page_name);

                    properties.put("moduleID",esItem.module_id);
                    properties.put("moduleName",esItem.module_name);
                    properties.put("moduleLocation",esItem.module_location);
                    properties.put("mediaCategory",esItem.media_category);
                    properties.put("mediaType",esItem.media_type);

                    properties.put("mediaID",esItem.media_id);
                    properties.put("mediaName",esItem.media_name);

                    properties.put("firstRegion",esItem.first_region);
                    properties.put("secondaryRegion",esItem.secondary_region);
                    properties.put("tertiaryRegion",esItem.tertiary_region);

                    properties.put("mediaNumber",esItem.media_number);
                    finalUp("sectionShow",properties);
                } catch (Exception e) {
                    MSLog.e("onEventTopicShare", e);
                }
            }
        }


    } catch (Exception e) {
        MSLog.e("onEventTopicShare", e);
    }
}

//---------------------------------***  获取AnonymousId  ***---------------------------------------------------------------------
    public static String getAnonymousId() {
        // The anonymous id the SDK is using for the current device.
        return SensorsDataAPI.sharedInstance().getAnonymousId();
    }

}
