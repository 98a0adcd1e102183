/* Stand-in for DanmakuFlameMaster's BaseDanmaku (library not served): one danmaku (bullet comment):
 * its text, style, start time and type. DanmakuView keeps the layout fields up to date. */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;
    /** Fixed, centred, in the bottom rows. */
    public static final int TYPE_FIX_BOTTOM = 4;
    /** Fixed, centred, in the top rows. */
    public static final int TYPE_FIX_TOP = 5;
    /** Centred in the top rows; the same placement as TYPE_FIX_TOP. */
    public static final int TYPE_TOP_CENTER = TYPE_FIX_TOP;
    /** Scrolls from left to right. */
    public static final int TYPE_SCROLL_LR = 6;
    /** Positioned freely by its data; drawn like a top danmaku here. */
    public static final int TYPE_SPECIAL = 7;

    public static final int INVISIBLE = 0;
    public static final int VISIBLE = 1;

    private final int type;
    /** Start time in ms of play time. */
    private long time;

    public CharSequence text;
    /** Lines of a multi-line text, or null. */
    public String[] lines;
    public Object obj;
    public Object tag;
    public int textColor;
    public int textShadowColor;
    public int underlineColor;
    public int borderColor;
    /** Text size in pixels; -1 means the default size. */
    public float textSize = -1;
    public int padding;
    /** 0: may be dropped when the screen is full; above 0: always shown. */
    public byte priority;
    public boolean isLive;
    public int index;
    public int userId;
    public String userHash;
    public boolean isGuest;
    /** How long it stays on screen, in ms. */
    public long duration;
    public int visibility = VISIBLE;

    /** Measured size in pixels, -1 until measured. */
    public float paintWidth = -1;
    public float paintHeight = -1;

    protected DanmakuTimer mTimer;

    /** Row it was laid out in (-1: not laid out; -2: dropped). Managed by the view. */
    public int layoutLine = -1;
    public float layoutY;
    public boolean shownReported;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getActualTime() {
        return time;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setTimer(DanmakuTimer timer) {
        mTimer = timer;
    }

    public DanmakuTimer getTimer() {
        return mTimer;
    }

    public boolean isScrolling() {
        return type == TYPE_SCROLL_RL || type == TYPE_SCROLL_LR;
    }

    /** On screen at the given play time. */
    public boolean isShownAt(long currMillis) {
        return currMillis >= time && currMillis < time + duration;
    }

    public boolean isTimeOut(long currMillis) {
        return currMillis >= time + duration;
    }

    public boolean isTimeOut() {
        return mTimer != null && isTimeOut(mTimer.currMillisecond);
    }

    public boolean isMeasured() {
        return paintWidth >= 0 && paintHeight >= 0;
    }

    /** Makes the view measure and place it again (e.g. after its text changed). */
    public void requestRemeasure() {
        paintWidth = -1;
        paintHeight = -1;
    }

    @Override
    public String toString() {
        return "BaseDanmaku{type=" + type + ", time=" + time + ", text=" + text + "}";
    }
}
