/* Stand-in for DanmakuFlameMaster's DanmakuFactory (library not served): makes danmakus of a type
 * with the on-screen duration the context's speed factor gives. */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    /** Time a scrolling danmaku takes to cross the screen at speed factor 1. */
    public static final long COMMON_DANMAKU_DURATION = 3800;
    /** Time a fixed danmaku stays. */
    public static final long MIN_DANMAKU_DURATION = 4000;

    private final DanmakuContext context;

    DanmakuFactory(DanmakuContext context) {
        this.context = context;
    }

    /** Null for an unknown type. */
    public BaseDanmaku createDanmaku(int type) {
        return createDanmaku(type, context);
    }

    public BaseDanmaku createDanmaku(int type, DanmakuContext config) {
        DanmakuContext ctx = config != null ? config : context;
        BaseDanmaku item;
        switch (type) {
            case BaseDanmaku.TYPE_SCROLL_RL:
            case BaseDanmaku.TYPE_SCROLL_LR:
                item = new BaseDanmaku(type);
                item.duration = (long) (COMMON_DANMAKU_DURATION * ctx.scrollSpeedFactor);
                break;
            case BaseDanmaku.TYPE_FIX_TOP:
            case BaseDanmaku.TYPE_FIX_BOTTOM:
            case BaseDanmaku.TYPE_SPECIAL:
                item = new BaseDanmaku(type);
                item.duration = MIN_DANMAKU_DURATION;
                break;
            default:
                return null;
        }
        return item;
    }
}
