/* Stand-in for DanmakuFlameMaster's DanmakuLoaderFactory (library not served): gives the loader for a
 * danmaku data format. Only the Bilibili format is supported. */
package master.flame.danmaku.danmaku.loader.android;

import master.flame.danmaku.danmaku.loader.ILoader;

public class DanmakuLoaderFactory {

    public static final String TAG_BILI = "bili";

    private DanmakuLoaderFactory() {
    }

    /** Null for a format other than TAG_BILI. */
    public static ILoader create(String tag) {
        if (TAG_BILI.equalsIgnoreCase(tag)) {
            return new BiliDanmakuLoader();
        }
        return null;
    }
}
