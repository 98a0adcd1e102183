/* Stand-in for DanmakuFlameMaster's DanmakuContext (library not served): the danmaku settings
 * (text style, speed, text scale, rows per type, overlap prevention, row margin, merging of equal
 * texts) that DanmakuView draws with, plus the factory for new danmakus. */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.IDisplayer;

import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory(this);

    public int danmakuStyle = IDisplayer.DANMAKU_STYLE_SHADOW;
    public float[] danmakuStyleValues = new float[]{3};
    public boolean duplicateMergingEnabled;
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    /** Extra space between rows, in pixels. */
    public int margin = 0;
    public float alpha = 1f;
    /** Prepares each danmaku (e.g. a picture in its text) before it is first drawn. */
    public BaseCacheStuffer.Proxy cacheStufferProxy;

    private final Map<Integer, Integer> maximumLines = new HashMap<>();
    private final Map<Integer, Boolean> overlappingEnabled = new HashMap<>();
    private final AndroidDisplayer displayer = new AndroidDisplayer();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public IDisplayer getDisplayer() {
        return displayer;
    }

    /** Stroke: values[0] is the stroke width; shadow: values[0] is the shadow radius. */
    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        if (values != null && values.length > 0) {
            danmakuStyleValues = values;
        }
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    /** Above 1 scrolls slower, below 1 faster. Applies to danmakus created afterwards. */
    public DanmakuContext setScrollSpeedFactor(float p) {
        if (p > 0) {
            scrollSpeedFactor = p;
        }
        return this;
    }

    public DanmakuContext setScaleTextSize(float p) {
        if (p > 0) {
            scaleTextSize = p;
        }
        return this;
    }

    /** Rows per danmaku type; a null map or a missing type means as many rows as fit. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> pairs) {
        maximumLines.clear();
        if (pairs != null) {
            maximumLines.putAll(pairs);
        }
        return this;
    }

    /** Per type, true keeps danmakus of that type from overlapping. */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) {
        overlappingEnabled.clear();
        if (pairs != null) {
            overlappingEnabled.putAll(pairs);
        }
        return this;
    }

    public DanmakuContext setDanmakuMargin(int m) {
        margin = Math.max(0, m);
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer cacheStuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStufferProxy = proxy;
        return this;
    }

    public DanmakuContext setDanmakuTransparency(float p) {
        alpha = Math.max(0f, Math.min(1f, p));
        return this;
    }

    /** Rows allowed for the type, or -1 for no limit. */
    public int getMaximumLines(int type) {
        Integer lines = maximumLines.get(type);
        return lines == null || lines <= 0 ? -1 : lines;
    }

    public boolean isPreventOverlapping(int type) {
        Boolean b = overlappingEnabled.get(type);
        return b != null && b;
    }
}
