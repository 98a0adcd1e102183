/*
 * Maps UI actions to Umeng MobclickAgent analytics event names and sends them. The onEvent
 * overloads are the single sending path. Each one returns quietly when context is null or the name
 * is empty, logs through CLog.mobclick, and then calls MobclickAgent.onEvent with no attributes,
 * one pair, a map, or two pairs. The named helpers pick an event name from small integer codes or
 * share-button view ids using nested switches. They start from an empty name, so unmatched input
 * sends nothing. No state is kept, and every method is static.
 */
package com.pribenex.utils.cgyutils;

import android.content.Context;
import android.text.TextUtils;

import com.pribenex.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class CMobclickAgentUtils {
    /**
     * Base overload: a null or empty name returns before logging, so a helper can pass an
     * unmatched empty name and nothing reaches CLog or the analytics call.
     */
    public static void onEvent(Context context, String eventString){
        if(null == context){
            return;
        }
        if(TextUtils.isEmpty(eventString)){
            return;
        }
        CLog.mobclick(eventString);
        MobclickAgent.onEvent(context, eventString);
    }


    /**
     * Sends one attribute pair built by StrNumUtil.generateMap. Only context and the event name
     * are checked, not key or value. The log line joins the parts with no separators, e.g. name a,
     * key k and value v log as eventString:akey:kvalue:v.
     */
    public static void onEvent(Context context, String eventString, String key, String value){
        if(null == context){
            return;
        }
        if(TextUtils.isEmpty(eventString)){
            return;
        }
        CLog.mobclick("eventString:"+eventString+"key:"+key+"value:"+value);
        MobclickAgent.onEvent(context, eventString, StrNumUtil.generateMap(key, value));
    }

    /**
     * Sends the caller's map as the attributes. Once the guards pass, the map must be non-null,
     * because its toString is called for the log line before the send.
     */
    public static void onEvent(Context context, String eventString, Map<String, String> map){
        if(null == context){
            return;
        }
        if(TextUtils.isEmpty(eventString)){
            return;
        }
        CLog.mobclick("eventString:"+eventString+"map:"+ map.toString());
        MobclickAgent.onEvent(context, eventString, map);
    }


    /**
     * Two key/value pairs, with the same guards as the one-pair overload. The values may be
     * numbers (ids); they are sent as text.
     */
    public static void onEvent(Context context, String eventString, String key1, Object value1, String key2, Object value2){
        if(null == context){
            return;
        }
        if(TextUtils.isEmpty(eventString)){
            return;
        }
        // String.valueOf turns numbers into their decimal text (42 becomes "42") and a null value
        // into the text "null". The second pair is put into the map returned by generateMap, so if
        // key2 equals key1 the second value replaces the first.
        Map<String, String> map = StrNumUtil.generateMap(key1, String.valueOf(value1));
        map.put(key2, String.valueOf(value2));
        CLog.mobclick("eventString:"+eventString+"map:"+ map.toString());
        MobclickAgent.onEvent(context, eventString, map);
    }

    /**
     * 搜索->综合->点击更多. type is the search type of the section whose "more" was tapped (the
     * same codes as search_dianji_jieguo, plus 80 video and 100 scenic spot); it is sent as the
     * event's "type" value.
     */
    public static void search_zonghe_diianji_gengduo(Context context, int type){
        // type is not checked; any int is sent as text, e.g. type 80 sends ss-zonghe-gengduo with
        // type set to "80".
        CMobclickAgentUtils.onEvent(context, "ss-zonghe-gengduo", "type", String.valueOf(type));
    }


    /**
     * 搜索->点击结果
     * @param type
     */
    public static void search_dianji_jieguo(final Context context, final int type, boolean isSearchTotal){
        // Codes go in steps of 10, not 0-based positions. Combined mode accepts 20 to 60 and the
        // other mode 20 to 70. For example, isSearchTotal true with 70 leaves the name empty, so nothing
        // is sent.
        String eventString="";
        // isSearchTotal selects the names with the "ss-zonghe-" prefix.
        if(isSearchTotal){//综合
            switch (type){
                case 20:
                    eventString = "ss-zonghe-didian";
                    break;
                case 30:
                    eventString = "ss-zonghe-zhibo";
                    break;
                case 40:
                    eventString = "ss-zonghe-zuji";
                    break;
                case 50:
                    eventString = "ss-zonghe-yonghu";
                    break;
                case 60:
                    eventString = "ss-zonghe-huati";
                    break;
            }
        }else{
            switch (type){
                case 20:
                    eventString = "ss-didianjieguo";
                    break;
                case 30:
                    eventString = "ss-zhibojieguo";
                    break;
                case 40:
                    eventString = "ss-zujijieguo";
                    break;
                case 50:
                    eventString = "ss-yonghujieguo";
                    break;
                case 60:
                    eventString = "ss-huatijieguo";
                    break;
                case 70:
                    eventString = "ss-faxianjieguo";
                    break;
            }
        }



        // The call runs even when eventString is empty; the base overload's empty check drops it
        // before anything is logged.
        CMobclickAgentUtils.onEvent(context, eventString);
    }


    /**
     * 搜索页面选中
     * @param context
     * @param checkPos
     */
    public static void search_PageSelected(Context context, int checkPos){
        // checkPos is a 0-based page index, unlike the step-of-10 codes in search_dianji_jieguo: 0
        // is the combined page and 1 to 6 follow. For example, checkPos 3 sends ss-zuji, while any
        // value outside 0 to 6 leaves the name empty and nothing is sent.
        String eventString="";
        switch (checkPos){
            case 0:
                eventString = "ss-zonghe";
                break;
            case 1:
                eventString = "ss-didian";
                break;
            case 2:
                eventString = "ss-zhibo";
                break;
            case 3:
                eventString = "ss-zuji";
                break;
            case 4:
                eventString = "ss-yonghu";
                break;
            case 5:
                eventString = "ss-huati";
                break;
            case 6:
                eventString = "ss-faxian";
                break;
        }

        CMobclickAgentUtils.onEvent(context, eventString);
    }

    /**
     * 更多直播->筛选icon
     * @param context
     * @param position
     */
    public static void more_live_sort(Context context, int position){
        // Positions 0 to 2 each select one filter event, e.g. 1 sends gengduozb-shaixuan-juli; any
        // other position sends nothing.
        String eventString="";
        switch(position){
            case 0:
                eventString="gengduozb-shaixuan-zonghe";
                break;
            case 1:
                eventString="gengduozb-shaixuan-juli";
                break;
            case 2:
                eventString="gengduozb-shaixuan-jingcaibobao";
                break;
        }

        CMobclickAgentUtils.onEvent(context, eventString);
    }

    /**
     * 截屏分享
     */
    public static void share_shot(Context context, int from, int sharePlatform){
        // The outer switch picks the share target by the clicked view id, and the inner one picks
        // the source by from. 0 gives the zb- prefix and 1 gives qp-, followed by jieping and the
        // target, so from 1 with R.id.share_qq sends qp-jieping-qq. An unlisted view id, such as
        // R.id.share_collect, or a from other than 0 or 1 leaves the name empty, and nothing is
        // sent.
        String eventString="";
        switch(sharePlatform){
            case R.id.share_weixin:
                switch(from){
                    case 0:
                        eventString="zb-jieping-weixin";
                        break;
                    case 1:
                        eventString="qp-jieping-weixin";
                        break;
                }
                // Without this outer break, control would fall into the next platform's case, and
                // its inner switch would overwrite the name just chosen with the same from.
                break;
            case R.id.share_wxcircle:
                switch(from){
                    case 0:
                        eventString="zb-jieping-pyq";
                        break;
                    case 1:
                        eventString="qp-jieping-pyq";
                        break;
                }
                break;
            case R.id.share_danmaku:
                switch(from){
                    case 0:
                        eventString="zb-jieping-danmu";
                        break;
                    case 1:
                        eventString="qp-jieping-danmu";
                        break;
                }
                break;
            case R.id.share_qq:
                switch(from){
                    case 0:
                        eventString="zb-jieping-qq";
                        break;
                    case 1:
                        eventString="qp-jieping-qq";
                        break;
                }
                break;
            case R.id.share_sina:
                switch(from){
                    case 0:
                        eventString="zb-jieping-weibo";
                        break;
                    case 1:
                        eventString="qp-jieping-weibo";
                        break;
                }
                break;
            case R.id.share_download:
                switch(from){
                    case 0:
                        eventString="zb-jieping-baocun";
                        break;
                    case 1:
                        eventString="qp-jieping-baocun";
                        break;
                }
                break;
            case R.id.share_cancel:
                switch(from){
                    case 0:
                        eventString="zb-jieping-quxiao";
                        break;
                    case 1:
                        eventString="qp-jieping-quxiao";
                        break;
                }
                break;
        }

        CMobclickAgentUtils.onEvent(context, eventString);
    }

    /**
     * 录屏分享
     */
    public static void share_record(Context context, int from, int sharePlatform){
        // Uses the same two-level mapping as share_shot, with luping in place of jieping, e.g.
        // from 0 with R.id.share_sina sends zb-luping-weibo. The cancel target uses the stem
        // lupingping, so from 1 with R.id.share_cancel sends qp-lupingping-quxiao.
        String eventString="";
        switch(sharePlatform){
            case R.id.share_weixin:
                switch(from){
                    case 0:
                        eventString="zb-luping-weixin";
                        break;
                    case 1:
                        eventString="qp-luping-weixin";
                        break;
                }
                break;
            case R.id.share_wxcircle:
                switch(from){
                    case 0:
                        eventString="zb-luping-pyq";
                        break;
                    case 1:
                        eventString="qp-luping-pyq";
                        break;
                }
                break;
            case R.id.share_danmaku:
                switch(from){
                    case 0:
                        eventString="zb-luping-danmu";
                        break;
                    case 1:
                        eventString="qp-luping-danmu";
                        break;
                }
                break;
            case R.id.share_qq:
                switch(from){
                    case 0:
                        eventString="zb-luping-qq";
                        break;
                    case 1:
                        eventString="qp-luping-qq";
                        break;
                }
                break;
            case R.id.share_sina:
                switch(from){
                    case 0:
                        eventString="zb-luping-weibo";
                        break;
                    case 1:
                        eventString="qp-luping-weibo";
                        break;
                }
                break;
            case R.id.share_download:
                switch(from){
                    case 0:
                        eventString="zb-luping-baocun";
                        break;
                    case 1:
                        eventString="qp-luping-baocun";
                        break;
                }
                break;
            case R.id.share_cancel:
                switch(from){
                    case 0:
                        eventString="zb-lupingping-quxiao";
                        break;
                    case 1:
                        eventString="qp-lupingping-quxiao";
                        break;
                }
                break;
        }

        CMobclickAgentUtils.onEvent(context, eventString);
    }

    /**
     * 脚印／直播分享
     * @param context
     * @param from
     * @param sharePlatform
     */
    public static void live_and_foot(Context context, int from, int sharePlatform){
        // from has four sources here: 0 gives zb- and 1 gives qp- as in the screen helpers, 2
        // gives zj-fenxiang-wode- and 3 gives zj-xiangqing-fenxiang-. R.id.share_collect maps only
        // from 0 and 1, and R.id.share_danmaku is not a case, so those combinations send nothing.
        // For example, from 3 with R.id.share_wxcircle sends zj-xiangqing-fenxiang-pyq.
        String eventString="";
        switch(sharePlatform){
            case R.id.share_weixin:
                switch(from){
                    case 0:
                        eventString="zb-fenxiang-weixin";
                        break;
                    case 1:
                        eventString="qp-fenxiang-weixin";
                        break;
                    case 2:
                        eventString="zj-fenxiang-wode-weixin";
                        break;
                    case 3:
                        eventString="zj-xiangqing-fenxiang-weixin";
                        break;
                }
                break;
            case R.id.share_wxcircle:
                switch(from){
                    case 0:
                        eventString="zb-fenxiang-pyq";
                        break;
                    case 1:
                        eventString="qp-fenxiang-pyq";
                        break;
                    case 2:
                        eventString="zj-fenxiang-wode-pyq";
                        break;
                    case 3:
                        eventString="zj-xiangqing-fenxiang-pyq";
                        break;
                }
                break;
            case R.id.share_qq:
                switch(from){
                    case 0:
                        eventString="zb-fenxiang-qq";
                        break;
                    case 1:
                        eventString="qp-fenxiang-qq";
                        break;
                    case 2:
                        eventString="zj-fenxiang-wode-qq";
                        break;
                    case 3:
                        eventString="zj-xiangqing-fenxiang-qq";
                        break;
                }
                break;
            case R.id.share_sina:
                switch(from){
                    case 0:
                        eventString="zb-fenxiang-weibo";
                        break;
                    case 1:
                        eventString="qp-fenxiang-weibo";
                        break;
                    case 2:
                        eventString="zj-fenxiang-wode-weibo";
                        break;
                    case 3:
                        eventString="zj-xiangqing-fenxiang-weibo";
                        break;
                }
                break;
            case R.id.share_download:
                switch(from){
                    case 0:
                        eventString="zb-fenxiang-baocuntupian";
                        break;
                    case 1:
                        eventString="qp-fenxiang-baocuntupian";
                        break;
                    case 2:
                        eventString="zj-fenxiang-wode--baocun";
                        break;
                    case 3:
                        eventString="zj-xiangqing-fenxiang-baocun";
                        break;
                }
                break;
            // Only sources 0 and 1 have a collect event, so from 2 or 3 with this view id leaves
            // the name empty.
            case R.id.share_collect:
                switch(from){
                    case 0:
                        eventString="zb-fenxiang-shoucang";
                        break;
                    case 1:
                        eventString="qp-fenxiang-shoucang";
                        break;
                }
                break;
            case R.id.share_cancel:
                switch(from){
                    case 0:
                        eventString="zb-fenxiang-quxiao";
                        break;
                    case 1:
                        eventString="qp-fenxiang-quxiao";
                        break;
                    case 2:
                        eventString="zj-fenxiang-wode-quxiao";
                        break;
                    case 3:
                        eventString="zj-xiangqing-fenxiang-quxiao";
                        break;
                }
                break;
        }

        CMobclickAgentUtils.onEvent(context, eventString);
    }



    public static void article_pop(Context context, int from){
        String eventString="";

        CMobclickAgentUtils.onEvent(context, eventString);
    }

}
