/* Stand-in for DanmakuFlameMaster's BaseDanmakuParser (library not served): turns a loaded data
 * source into danmakus (subclasses implement parse()); DanmakuView gives it the context, the
 * displayer (size and density) and the timer before asking for the danmakus. */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public abstract class BaseDanmakuParser {

    protected IDataSource<?> mDataSource;
    protected DanmakuTimer mTimer;
    protected int mDispWidth;
    protected int mDispHeight;
    protected float mDispDensity = 1;
    protected float mScaledDensity = 1;
    protected IDisplayer mDisp;
    protected DanmakuContext mContext;

    private IDanmakus mDanmakus;

    public BaseDanmakuParser setDisplayer(IDisplayer disp) {
        mDisp = disp;
        if (disp != null) {
            mDispWidth = disp.getWidth();
            mDispHeight = disp.getHeight();
            mDispDensity = disp.getDensity();
            mScaledDensity = disp.getScaledDensity();
        }
        return this;
    }

    public IDisplayer getDisplayer() {
        return mDisp;
    }

    public BaseDanmakuParser load(IDataSource<?> source) {
        mDataSource = source;
        return this;
    }

    public BaseDanmakuParser setTimer(DanmakuTimer timer) {
        mTimer = timer;
        return this;
    }

    public DanmakuTimer getTimer() {
        return mTimer;
    }

    public BaseDanmakuParser setConfig(DanmakuContext config) {
        mContext = config;
        return this;
    }

    public DanmakuContext getConfig() {
        return mContext;
    }

    /** Parses once and keeps the result; the data source is released afterwards. */
    public IDanmakus getDanmakus() {
        if (mDanmakus != null) {
            return mDanmakus;
        }
        if (mContext == null) {
            mContext = DanmakuContext.create();
        }
        mDanmakus = parse();
        releaseDataSource();
        return mDanmakus;
    }

    protected void releaseDataSource() {
        if (mDataSource != null) {
            mDataSource.release();
        }
        mDataSource = null;
    }

    protected abstract IDanmakus parse();

    public void release() {
        releaseDataSource();
    }
}
