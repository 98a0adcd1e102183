/*
 * Collects tracking event names as string constants in an interface, each value equal to its
 * identifier. Being literal public static final strings, they are inlined at compile time into the
 * classes that use them.
 */
package com.pribenex.utils;

public interface ShuJuMaiDianAgent {
//    数据埋点事件名
    String appStart = "appStart";
    String appEnd = "appEnd";
    String homePageLoad = "homePageLoad";
    String explorePageLoad = "explorePageLoad";
    String earthPageLoad = "earthPageLoad";
    String homePageView = "homePageView";
    String explorePageView = "explorePageView";
    String earthPageView = "earthPageView";
    String minePageView = "minePageView";

    String homeBannerShow = "homeBannerShow";
    String homeBannerClick = "homeBannerClick";
    String homeMessageClick = "homeMessageClick";
    String videoPageClick = "videoPageClick";
    String contentClick = "contentClick";
    String minePageClick = "minePageClick";


    /**
     * A single generic search event, distinct from the separately named search events in the other
     * agent interface.
     */
    String search = "search";



    /**
     * Map events cover loading, clicks and sharing. Article and video events below follow the same
     * load-and-action grouping.
     */
    String mapLoad = "mapLoad";
    String mapClick = "mapClick";
    String mapShare = "mapShare";

    String articleLoad = "articleLoad";
    String videoLoad = "videoLoad";
    String videoShare = "videoShare";
    String videoPlay = "videoPlay";

    /**
     * Gesture events come in pairs, with and without the Map suffix, for move, zoom-in and
     * zoom-out. The plain zoom, dice, layer, content, reset and compass names follow.
     */
    String earthPosition = "earthPosition";
    String earthHandMove ="earthHandMove";
    String earthHandZoomIn="earthHandZoomIn";
    String earthHandZoomOut="earthHandZoomOut";
    String earthHandMoveMap ="earthHandMoveMap";
    String earthHandZoomInMap="earthHandZoomInMap";
    String earthHandZoomOutMap="earthHandZoomOutMap";
    String earthZoomIn="earthZoomIn";
    String earthZoomOut="earthZoomOut";
    String earthDice="earthDice";
    String earthLayerSet="earthLayerSet";
    String earthContentSet="earthContentSet";
    String earthReset="earthReset";
    String earthCompass="earthCompass";
    /**
     * Login and logout events close the list.
     */
    String appLogin="appLogin";
    String appLogout="appLogout";
}
