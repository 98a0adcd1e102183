/*
 * Holds one shared set of click-report fields, created on the first getInstance call through the
 * holder class, which the JVM initializes once.
 */
package com.pribenex.utils;

public class RecommendClickHelper {

    private RecommendClickHelper() {
    }

    public static RecommendClickHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Sets every string to empty; until the first call they are null, so readers see null rather
     * than empty before reset runs.
     */
    public void reset() {
        this.report = false;
        this.mediaCategory = "";
        this.mediaType = "";
        this.mediaName = "";
        this.roomHeadstreamID = "";
        this.firstRegion = "";
        this.secondaryRegion = "";
        this.tertiaryRegion = "";
        this.frontRoomName = "";
    }

    public boolean report = false;
    public String mediaCategory;
    public String mediaType;
    public String mediaName;
    public String roomHeadstreamID;
    public String firstRegion;
    public String secondaryRegion;
    public String tertiaryRegion;
    public String frontRoomName;

    private static class SingletonHolder {
        private static RecommendClickHelper INSTANCE = new RecommendClickHelper();
    }
}
