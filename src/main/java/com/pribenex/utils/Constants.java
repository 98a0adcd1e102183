package com.pribenex.utils;

import android.graphics.Color;

import com.pribenex.app.CustomApplication;

/**
 * App-wide constants: the environment the app talks to, tab titles and danmaku styles.
 */
public class Constants {

    /**
     * True unless the app talks to the production servers (the debug panel can switch the API
     * environment; see CustomApplication.GlobalInfo.API_ENVIRONMENT, 2 is production). Read when
     * this class is first used, after the application has loaded the stored choice.
     */
    public static boolean isDebug = CustomApplication.GlobalInfo.API_ENVIRONMENT != 2;

    /**
     * Tab titles of "my collection", in the order of its pages: live, video, MAP, scenic spot,
     * encyclopedia.
     */
    public static final String[] mCollectList = {"直播", "视频", "MAP", "景区", "百科"};

    /**
     * Tab titles of the search page, in the order of its pages (types 10, 100, 20, 30, 80, 40,
     * 50, 60 of FragmentSearchEntrance.transIndex2Type).
     */
    public static final String[] mSearchStoryList = {"综合", "景区", "地点", "直播", "视频", "MAP", "用户", "话题"};

    public static class ArticleInfo {
        /**
         * The environment parameter of share links: 1 test, 2 production.
         */
        public static int share_environment = isDebug ? 1 : 2;
    }

    /**
     * Looks of the live danmaku: a text size (scaled by the screen density) and a colour are
     * picked at random for each message.
     */
    public static class DanmakuNeed {
        public static final float[] textSizeTra = {14f, 15f, 16f, 17f, 14f, 15f, 16f};
        public static final int[] textColors = {
                Color.WHITE,
                Color.parseColor("#FFE76A"),
                Color.parseColor("#7CE7FF"),
                Color.parseColor("#FF9EC7"),
                Color.parseColor("#9CF59A"),
                Color.parseColor("#FFB26B"),
                Color.parseColor("#B9A8FF")
        };
    }
}
