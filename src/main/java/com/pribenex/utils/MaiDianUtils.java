/*
 * Holds static tracking state shared across screens: a list of page-view records keyed by top tab,
 * the current top tab, leave and room timing markers, and a duration counter. Callers set the top
 * tab with PageView_putUptabType first, then may attach a secondary tab to it, and read the
 * current record back with PageView_getPageViewBean. code2UptabType turns an int code into a tab
 * label.
 */
package com.pribenex.utils;

import com.pribenex.mvp.model.entity.LiveEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MaiDianUtils {

    /**
     * Makes uptabType current and appends a record only when none with that type exists, so the
     * list holds at most one record per type and an existing record keeps its secondary tab.
     */
    public static void PageView_putUptabType(String uptabType){
        PageView_nowUptabType = uptabType;
        for (PageViewBean pageViewBean:PageView_list) {
            if (Objects.equals(pageViewBean.uptabType,uptabType)){
                return;
            }
        }
        PageView_list.add(new PageViewBean(uptabType));
    }
    /**
     * Changes only the record for the current top tab; if PageView_putUptabType has not added that
     * record yet, the call does nothing.
     */
    public static void PageView_putSecUptabType(String secUptabType){
        for (PageViewBean pageViewBean:PageView_list) {
            if (Objects.equals(pageViewBean.uptabType,PageView_nowUptabType)){
                pageViewBean.secUptabType = secUptabType;
                return;
            }
        }

    }

    public static List<PageViewBean> PageView_list = new ArrayList<PageViewBean>();
    public static String PageView_nowUptabType = "";

    public static PageViewBean PageView_getPageViewBean(){
        // Outside the page named by this literal, callers get a fresh record with default values
        // instead of a shared one, so changes to it never reach the list.
        if (!ShuJuMaiDianUtils.maidianPageName.equals("探索")){
            return new PageViewBean();
        }
        for (PageViewBean pageViewBean:PageView_list) {
            if (Objects.equals(pageViewBean.uptabType,PageView_nowUptabType)){
                return pageViewBean;
            }
        }
        return new PageViewBean();
    }

    public static class PageViewBean{
        public String uptabType = "";
        public String secUptabType = "全部";

        public PageViewBean() {
        }

        public PageViewBean(String uptabType) {
            this.uptabType = uptabType;
        }


    }


    public static boolean PageLeave_is_start = false;
    public static String PageLeave_lastPageName = "";
    public static String PageLeave_lastUptabType_forExplore = "";//这个字段用于计算PageLeave

    /**
     * Measures active time: pause adds the time since the last point, resume moves the point
     * without adding, and end adds the last stretch before clearing the sum. Example: start 1000,
     * pause 1500 (sum 500), resume 2000, end 2600 returns 1100.
     */
    public static class MDDuration {

        public MDDuration(long startPoint) {
            this.point = startPoint;
        }

        public long point;
        public long duration = 0;
        public void pause(long onPausePoint) {
            duration += (onPausePoint - point);
            point = onPausePoint;
        }
        public void resume(long onResumePoint) {
            point = onResumePoint;
        }
        // returns the accumulated duration and resets it
        public long end(long endPoint) {
            long total = duration += (endPoint - point);
            duration = 0;
            return total;
        }
    }

    public static long PageFunctionUse_lastUpTime = 0;

    public static long RoomLeave_startTime = 0;

    public static LiveEntity RoomLeave_lastEntity = null;
    /**
     * Codes not listed below, such as 3, fall back to the same label that 99 gives.
     */
    public static String code2UptabType(int resultCode){
        String result = "推荐";
        switch (resultCode) {
            case 2:
                result = "Map";
                break;
            case 128:
                result = "VR视频";
                break;
            case 99:
                result = "推荐";
                break;
            case 64:
                result = "关注";
                break;
            case 32:
                result = "话题";
                break;
            case 8:
                result = "视频";
                break;
            case 16:
                result = "TV";
                break;
            case 4:
                result = "发现";
                break;
            case 1:
                result = "直播";
                break;
        }
        return result;
    }
}
