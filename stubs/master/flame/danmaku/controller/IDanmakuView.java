/* Stand-in for DanmakuFlameMaster's IDanmakuView (library not served): what a danmaku view offers,
 * and its click listener type. */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {

    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    boolean isPrepared();

    void start();

    void start(long position);

    void pause();

    void resume();

    boolean isPaused();

    void seekTo(Long ms);

    void stop();

    void release();

    void addDanmaku(BaseDanmaku item);

    void invalidateDanmaku(BaseDanmaku item, boolean remeasure);

    void removeAllDanmakus(boolean isClearDanmakusOnScreen);

    long getCurrentTime();

    void show();

    void hide();

    void showFPS(boolean show);

    void enableDanmakuDrawingCache(boolean enable);

    void setCallback(DrawHandler.Callback callback);

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);

    OnDanmakuClickListener getOnDanmakuClickListener();

    interface OnDanmakuClickListener {

        /** The danmakus under the tap; true consumes the tap. */
        boolean onDanmakuClick(IDanmakus danmakus);

        boolean onDanmakuLongClick(IDanmakus danmakus);

        /** A tap where no danmaku is. */
        boolean onViewClick(IDanmakuView view);
    }
}
