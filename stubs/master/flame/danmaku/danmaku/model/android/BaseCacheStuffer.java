/* Stand-in for DanmakuFlameMaster's BaseCacheStuffer (library not served): only its Proxy hook type,
 * which lets an app prepare a danmaku (e.g. load a picture into its text) before it is drawn. */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {

    public abstract static class Proxy {

        /** Called before the danmaku is first drawn. */
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        /** Called when the danmaku is no longer drawn. */
        public abstract void releaseResource(BaseDanmaku danmaku);
    }
}
