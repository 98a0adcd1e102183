/*
 * Plain stand-in for Tencent LiteAV's TXLiveConstants (LiteAV is a native player/recorder, not
 * rebuilt here): the render modes and the player event codes, with the numbers the app's own
 * event handlers test (2004 begin, 2005 progress, 2006 end, 2007 loading, 2103 reconnect,
 * -2301 disconnected, -2304 H.265 decode failed).
 */
package com.tencent.rtmp;

public class TXLiveConstants {

    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;

    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_EVT_PLAY_LOADING = 2007;
    public static final int PLAY_WARNING_RECONNECT = 2103;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;
    public static final int PLAY_ERR_HEVC_DECODE_FAIL = -2304;

    public static final String EVT_MSG = "EVT_MSG";
    public static final String EVT_PLAY_PROGRESS_MS = "EVT_PLAY_PROGRESS_MS";
    public static final String EVT_PLAY_DURATION_MS = "EVT_PLAY_DURATION_MS";

    private TXLiveConstants() {
    }
}
