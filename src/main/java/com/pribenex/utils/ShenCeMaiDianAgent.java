/*
 * Holds tracking event-name constants as interface fields, so they are implicitly public static
 * final and callers use them by name. Each value repeats its identifier exactly. Literal strings
 * like these are compile-time constants, inlined into referencing classes, so a changed value
 * needs those classes recompiled.
 */
package com.pribenex.utils;

// 神策埋点事件名
public interface ShenCeMaiDianAgent {

    String sectionShow = "sectionShow";
    String photographShare = "photographShare";
    String h5PageClick = "h5PageClick";
    String h5PageView = "h5PageView";
    String SigninClick = "SigninClick";
    String SigninResult = "SigninResult";

    /**
     * LoginMode is the only array member, and it has one element. Interface fields fix the array
     * reference, but not its contents.
     */
    String[] LoginMode = {
            "",
    };

    String PageView = "PageView";
    String PageFuctionClick = "PageFuctionClick";

    String PageFunctionUse = "PageFunctionUse";

    String PageLeave ="PageLeave";

    String PullRefresh = "PullRefresh";

    String HomePageClick = "HomePageClick";
    /**
     * Room events run from entry through share, screenshot and video actions to leaving and
     * queueing.
     */
    String RoomEnter = "RoomEnter";
    String RoomShare = "RoomShare";
    String RoomFunctionClick = "RoomFunctionClick";

    String VideoFuctionClick = "VideoFuctionClick";

    String VideoPageView = "VideoPageView";

    String VideoPageLeave = "VideoPageLeave";

    String VideoShare = "VideoShare";

    String VideoPostShare = "VideoPostShare";

    String RoomVideoEdit = "RoomVideoEdit";

    String RoomPostShare = "RoomPostShare";
    String RoomPrintScreen = "RoomPrintScreen";
    String RoomVideoShare = "RoomVideoShare";
    String RoomLeave = "RoomLeave";
    String QueueUp = "QueueUp";
    String QueueUpCancel = "QueueUpCancel";
    String TopicPageView = "TopicPageView";
    String TopicPostShare = "TopicPostShare";
    String RoVioReClick = "RoVioReClick";
    String ExplorePageClick = "ExplorePageClick";
    String TopicShare = "TopicShare";

    String SearchResultClick = "SearchResultClick";
    String SearchColumnClick = "SearchColumnClick";
    String SendSearchRequest = "SendSearchRequest";

    /**
     * Camera control has separate start and end names, which callers can pair.
     */
    String CameraControlStart = "CameraControlStart";

    String CameraControlEnd = "CameraControlEnd";

    String ExploreTabLeave = "ExploreTabLeave";

}
