/* Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (library not served): a FrameLayout video player
 * on android.media.MediaPlayer (through GSYVideoManager) drawn into a TextureView. It holds the
 * play state machine (normal, preparing, playing, buffering, pause, complete, error), the control
 * views (found in the subclass layout by the library's id names: surface_container, start, thumb,
 * title, back, fullscreen, layout_top, layout_bottom, bottom_progressbar, progress, current, total,
 * loading, lock_screen; built in code when getLayoutId() is 0; hidden stand-ins for the ones a
 * layout lacks), progress updates, auto-hiding
 * controls, tap/double-tap/drag-to-seek gestures, audio focus and window fullscreen. */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Locale;
import java.util.Map;

/**
 * Follows the library's player in its states, callbacks and fullscreen hand-over but leaves parts
 * of it out: some options are only stored, drags on the video only seek, the media player's
 * rotation info is ignored, and pausing while preparing or resuming with a seek behave
 * differently, as noted where each happens.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements GSYMediaPlayerListener,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener, TextureView.SurfaceTextureListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected static final int PROGRESS_INTERVAL = 300;

    protected Context mContext;
    protected int mCurrentState = -1;

    protected String mOriginUrl;
    protected String mUrl;
    protected String mTitle = "";
    protected Map<String, String> mMapHeadData;
    protected boolean mCache;
    protected File mCachePath;
    protected boolean mLooping;
    protected float mSpeed = 1;
    protected long mSeekOnStart = -1;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;

    protected boolean mIfCurrentIsFullscreen;
    protected boolean mHadPlay;
    protected boolean mNeedShowWifiTip = true;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mAutoFullWithSize;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected boolean mReleaseWhenLossAudio = true;
    protected boolean mThumbPlay;
    protected boolean mHideKey = true;
    protected int mShrinkImageRes;
    protected int mEnlargeImageRes;
    protected int mDismissControlTime = 2500;

    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    protected View mStartButton;
    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ProgressBar mBottomProgressBar;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected View mLoadingProgressBar;

    protected GSYTextureView mTextureView;
    protected Surface mSurface;
    protected Handler mGSYHandler;
    protected boolean mTouchingProgressBar;

    /** In a small player: its fullscreen copy while shown. In the fullscreen copy: the small player. */
    protected GSYBaseVideoPlayer mFullPlayer;
    protected GSYBaseVideoPlayer mSmallPlayer;
    private boolean mFullHidActionBar;
    private boolean mFullHidStatusBar;
    private int mFullSavedOrientation = Integer.MIN_VALUE;

    private GestureDetector mGestureDetector;
    private boolean mSeekDragging;
    private float mDownX;
    private long mDragSeekPosition;

    private AudioManager mAudioManager;
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            post(() -> {
                if (mReleaseWhenLossAudio) {
                    releaseVideos();
                } else {
                    onVideoPause();
                }
            });
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            post(this::onVideoPause);
        }
    };

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                    || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                updateProgress();
                mGSYHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private final Runnable mDismissControlRunnable = () -> {
        if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
            hideAllWidget();
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** The layout to inflate; 0 builds the default controls in code. */
    public abstract int getLayoutId();

    protected void init(Context context) {
        mContext = context;
        mGSYHandler = new Handler(Looper.getMainLooper());
        removeAllViews();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            View.inflate(context, layoutId, this);
        } else {
            buildDefaultLayout(context);
        }
        bindViews();
        ensureViews(context);

        if (mStartButton != null) {
            mStartButton.setOnClickListener(this);
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnClickListener(this);
        }
        if (mBackButton != null) {
            mBackButton.setOnClickListener(this);
        }
        if (mLockScreen != null) {
            mLockScreen.setOnClickListener(this);
            mLockScreen.setVisibility(GONE);
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(this);
        }
        if (mProgressBar != null) {
            mProgressBar.setMax(100);
            mProgressBar.setOnSeekBarChangeListener(this);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setMax(100);
        }
        if (mLoadingProgressBar != null) {
            mLoadingProgressBar.setVisibility(INVISIBLE);
        }
        initGestures(context);
        if (mIfCurrentIsFullscreen) {
            updateFullscreenButton();
        }
    }

    // ---- views -------------------------------------------------------------------------------

    /** Builds the library's standard controls in code. */
    protected void buildDefaultLayout(Context context) {
        float d = context.getResources().getDisplayMetrics().density;
        int white = Color.WHITE;

        FrameLayout surface = new FrameLayout(context);
        surface.setBackgroundColor(Color.BLACK);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTextureViewContainer = surface;

        RelativeLayout thumb = new RelativeLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mThumbImageViewLayout = thumb;

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(0x66000000);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * d), Gravity.TOP));
        mTopContainer = top;
        mBackButton = new ImageView(context);
        mBackButton.setImageDrawable(new GSYGlyphDrawable(GSYGlyphDrawable.BACK, white, (int) (24 * d)));
        mBackButton.setScaleType(ImageView.ScaleType.CENTER);
        top.addView(mBackButton, new LinearLayout.LayoutParams((int) (48 * d), (int) (48 * d)));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(white);
        mTitleTextView.setTextSize(16);
        mTitleTextView.setSingleLine();
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        top.addView(mTitleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setBackgroundColor(0x66000000);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * d), Gravity.BOTTOM));
        mBottomContainer = bottom;
        mCurrentTimeTextView = new TextView(context);
        mCurrentTimeTextView.setTextColor(white);
        mCurrentTimeTextView.setTextSize(12);
        mCurrentTimeTextView.setText("00:00");
        mCurrentTimeTextView.setPadding((int) (12 * d), 0, 0, 0);
        bottom.addView(mCurrentTimeTextView);
        mProgressBar = new SeekBar(context);
        bottom.addView(mProgressBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mTotalTimeTextView = new TextView(context);
        mTotalTimeTextView.setTextColor(white);
        mTotalTimeTextView.setTextSize(12);
        mTotalTimeTextView.setText("00:00");
        bottom.addView(mTotalTimeTextView);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setScaleType(ImageView.ScaleType.CENTER);
        mFullscreenButton.setImageDrawable(new GSYGlyphDrawable(GSYGlyphDrawable.ENLARGE, white, (int) (24 * d)));
        bottom.addView(mFullscreenButton, new LinearLayout.LayoutParams((int) (40 * d), (int) (40 * d)));

        ProgressBar bottomProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottomProgress.setMax(100);
        addView(bottomProgress, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (2 * d), Gravity.BOTTOM));
        mBottomProgressBar = bottomProgress;

        moe.codeest.enviews.ENPlayView start = new moe.codeest.enviews.ENPlayView(context);
        addView(start, new LayoutParams((int) (60 * d), (int) (60 * d), Gravity.CENTER));
        mStartButton = start;

        ProgressBar loading = new ProgressBar(context);
        addView(loading, new LayoutParams((int) (40 * d), (int) (40 * d), Gravity.CENTER));
        mLoadingProgressBar = loading;

        ImageView lock = new ImageView(context);
        lock.setScaleType(ImageView.ScaleType.CENTER);
        lock.setImageDrawable(new GSYGlyphDrawable(GSYGlyphDrawable.UNLOCK, white, (int) (24 * d)));
        LayoutParams lockLp = new LayoutParams((int) (48 * d), (int) (48 * d), Gravity.CENTER_VERTICAL | Gravity.START);
        lockLp.leftMargin = (int) (16 * d);
        addView(lock, lockLp);
        mLockScreen = lock;
    }

    /** Finds the library's views in an inflated layout by their id names. */
    protected void bindViews() {
        if (getLayoutId() == 0) {
            return;
        }
        mTextureViewContainer = viewByName("surface_container", ViewGroup.class);
        mStartButton = viewByName("start", View.class);
        mThumbImageViewLayout = viewByName("thumb", ViewGroup.class);
        mTitleTextView = viewByName("title", TextView.class);
        mBackButton = viewByName("back", ImageView.class);
        mFullscreenButton = viewByName("fullscreen", ImageView.class);
        mTopContainer = viewByName("layout_top", ViewGroup.class);
        mBottomContainer = viewByName("layout_bottom", ViewGroup.class);
        mBottomProgressBar = viewByName("bottom_progressbar", ProgressBar.class);
        mProgressBar = viewByName("progress", SeekBar.class);
        mCurrentTimeTextView = viewByName("current", TextView.class);
        mTotalTimeTextView = viewByName("total", TextView.class);
        mLoadingProgressBar = viewByName("loading", View.class);
        mLockScreen = viewByName("lock_screen", ImageView.class);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T viewByName(String idName, Class<T> type) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        View v = findViewById(id);
        return type.isInstance(v) ? (T) v : null;
    }

    /**
     * Views the callers expect to exist get hidden stand-ins when the layout lacks them (a layout
     * of the app that has its own controls), so the player and its subclasses never meet null.
     */
    private void ensureViews(Context context) {
        if (mTextureViewContainer == null) {
            FrameLayout surface = new FrameLayout(context);
            addView(surface, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mTextureViewContainer = surface;
        }
        FrameLayout hidden = new FrameLayout(context);
        hidden.setVisibility(GONE);
        if (mTitleTextView == null) {
            mTitleTextView = new TextView(context);
            hidden.addView(mTitleTextView);
        }
        if (mBackButton == null) {
            mBackButton = new ImageView(context);
            hidden.addView(mBackButton);
        }
        if (mFullscreenButton == null) {
            mFullscreenButton = new ImageView(context);
            hidden.addView(mFullscreenButton);
        }
        if (mStartButton == null) {
            mStartButton = new View(context);
            hidden.addView(mStartButton);
        }
        if (mTopContainer == null) {
            mTopContainer = new FrameLayout(context);
            hidden.addView(mTopContainer);
        }
        if (mBottomContainer == null) {
            mBottomContainer = new FrameLayout(context);
            hidden.addView(mBottomContainer);
        }
        if (mBottomProgressBar == null) {
            mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            hidden.addView(mBottomProgressBar);
        }
        if (hidden.getChildCount() > 0) {
            addView(hidden, new LayoutParams(0, 0));
        }
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public ViewGroup getThumbImageViewLayout() {
        return mThumbImageViewLayout;
    }

    /** Shows view as the cover in the thumb area. */
    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout == null || view == null) {
            return;
        }
        mThumbImageViewLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThumbImageView = view;
        mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void clearThumbImageView() {
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews();
        }
        mThumbImageView = null;
    }

    // ---- settings ----------------------------------------------------------------------------

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        return setUp(url, cacheWithPlay, cachePath, null, title);
    }

    /** Sets what to play; the player shows its normal (cover) state. */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        if (isCurrentMediaListener() && url != null && url.equals(mOriginUrl)
                && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_PREPAREING)) {
            return false; // already playing this
        }
        if (isCurrentMediaListener()) {
            releaseVideos();
        }
        mOriginUrl = url;
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mMapHeadData = mapHeadData;
        mTitle = title == null ? "" : title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(mTitle);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Same as setUp; the media is only opened when play starts. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, cachePath, mapHeadData, title);
    }

    public String getUrl() {
        return mOriginUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag == null ? "" : playTag;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public boolean isLooping() {
        return mLooping;
    }

    /**
     * Only stores the speed, which the manager receives at the next prepareVideo(). The library's
     * setSpeed also passes it on to a video that is already playing, so changing speed in the
     * middle of playback has no effect here until the video is prepared again.
     */
    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

    /**
     * Only stored and copied to the fullscreen copy by cloneParams; nothing here reads it, whereas
     * the library uses it to let the fullscreen player rotate with the device.
     */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    /**
     * Only stored and copied by cloneParams. Unlike the library, entering fullscreen does not lock
     * the screen in landscape because of it; startWindowFullscreen decides on landscape by its own
     * test.
     */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    /** With true, a video taller than wide stays portrait in fullscreen. */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    /**
     * Only stored and copied by cloneParams: startWindowFullscreen shows the copy at once, with
     * none of the enter or exit animation the library plays when this is true.
     */
    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public boolean isLockCurScreen() {
        return mLockCurScreen;
    }

    /** With true, losing audio focus releases the video; with false it only pauses. */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }

    /** With true, a tap on the cover starts playing. */
    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
    }

    /**
     * Only stored, and not even copied by cloneParams; the library hides the navigation keys in
     * fullscreen when this is true, and this stub never does.
     */
    public void setHideKey(boolean hideKey) {
        mHideKey = hideKey;
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    public void setShrinkImageRes(int shrinkImageRes) {
        mShrinkImageRes = shrinkImageRes;
        updateFullscreenButton();
    }

    public int getShrinkImageRes() {
        return mShrinkImageRes;
    }

    public void setEnlargeImageRes(int enlargeImageRes) {
        mEnlargeImageRes = enlargeImageRes;
        updateFullscreenButton();
    }

    public int getEnlargeImageRes() {
        return mEnlargeImageRes;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) {
        mIfCurrentIsFullscreen = ifCurrentIsFullscreen;
    }

    protected void updateFullscreenButton() {
        if (mFullscreenButton == null) {
            return;
        }
        int res = mIfCurrentIsFullscreen ? mShrinkImageRes : mEnlargeImageRes;
        if (res != 0) {
            mFullscreenButton.setImageResource(res);
        } else if (getLayoutId() == 0) {
            float d = getResources().getDisplayMetrics().density;
            mFullscreenButton.setImageDrawable(new GSYGlyphDrawable(
                    mIfCurrentIsFullscreen ? GSYGlyphDrawable.SHRINK : GSYGlyphDrawable.ENLARGE, Color.WHITE, (int) (24 * d)));
        }
    }

    // ---- manager -----------------------------------------------------------------------------

    public GSYVideoBaseManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() == this;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** The player on screen: the fullscreen copy while it is shown, otherwise this one. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    public GSYBaseVideoPlayer getFullWindowPlayer() {
        return mFullPlayer;
    }

    public long getCurrentPositionWhenPlaying() {
        return isCurrentMediaListener() ? getGSYVideoManager().getCurrentPosition() : 0;
    }

    public long getDuration() {
        return isCurrentMediaListener() ? getGSYVideoManager().getDuration() : 0;
    }

    // ---- playing -----------------------------------------------------------------------------

    /** Starts playing from the beginning. */
    public void startPlayLogic() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
        }
        prepareVideo();
        startDismissControlViewTimer();
    }

    /** What the start button does in each state. */
    public void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR || mCurrentState == -1) {
            if (!isLocalUrl(mUrl) && mNeedShowWifiTip && !isWifiConnected()) {
                showWifiDialog();
                return;
            }
            startButtonLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                }
            }
            if (isCurrentMediaListener() && getGSYVideoManager().isPrepared()) {
                requestAudioFocus();
                getGSYVideoManager().start();
                setStateAndUi(CURRENT_STATE_PLAYING);
            } else {
                prepareVideo();
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButtonLogic();
        }
    }

    protected void startButtonLogic() {
        if (mVideoAllCallBack != null) {
            if (mCurrentState == CURRENT_STATE_ERROR) {
                mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
            }
        }
        prepareVideo();
    }

    /** Called instead of starting when on a mobile network and the tip is wanted; starts here. */
    protected void showWifiDialog() {
        startButtonLogic();
    }

    protected boolean isLocalUrl(String url) {
        return url.startsWith("file") || url.startsWith("/") || url.startsWith("android.resource")
                || url.startsWith("content") || url.startsWith("asset");
    }

    protected boolean isWifiConnected() {
        try {
            android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                    getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return true;
            }
            android.net.NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            return caps == null || !caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR);
        } catch (RuntimeException e) {
            return true; // no permission or no service: do not nag
        }
    }

    /** Takes the shared media player and starts preparing this player's url. */
    protected void prepareVideo() {
        GSYVideoBaseManager manager = getGSYVideoManager();
        GSYMediaPlayerListener previous = manager.listener();
        if (previous != null && previous != this) {
            previous.onCompletion();
        }
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        addTextureView();
        manager.setDisplay(mSurface);
        requestAudioFocus();
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
        manager.prepare(getContext(), mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath);
    }

    public void seekTo(long position) {
        if (isCurrentMediaListener()) {
            getGSYVideoManager().seekTo(position);
        }
    }

    /**
     * While preparing, this releases the video through releaseVideos(), so a later onVideoResume
     * finds the normal state and does nothing. The library instead remembers the pause and pauses
     * once the video is prepared.
     */
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (isCurrentMediaListener()) {
                getGSYVideoManager().pause();
            }
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else if (mCurrentState == CURRENT_STATE_PREPAREING) {
            // paused before the first frame: stop preparing
            releaseVideos();
        }
    }

    @Override
    public void onVideoResume() {
        onVideoResume(true);
    }

    @Override
    public void onVideoResume(boolean seek) {
        // The seek argument is ignored: resuming continues from wherever the media player stands,
        // while the library, given true, first seeks to the position it saved at pause.
        if (mCurrentState != CURRENT_STATE_PAUSE) {
            return;
        }
        if (isCurrentMediaListener() && getGSYVideoManager().isPrepared()) {
            requestAudioFocus();
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Releases the media player if this player owns it. */
    public void release() {
        if (isCurrentMediaListener()) {
            releaseVideos();
        }
        cancelProgressTimer();
        cancelDismissControlViewTimer();
    }

    protected void releaseVideos() {
        GSYVideoManager.releaseAllVideos();
        abandonAudioFocus();
    }

    private void requestAudioFocus() {
        try {
            if (mAudioManager == null) {
                mAudioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            }
            if (mAudioManager != null) {
                mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        } catch (RuntimeException ignored) {
            // no audio service
        }
    }

    private void abandonAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusListener);
        }
    }

    // ---- manager events ----------------------------------------------------------------------

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        GSYVideoBaseManager manager = getGSYVideoManager();
        manager.start();
        if (mSeekOnStart > 0) {
            manager.seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        mHadPlay = true;
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mTextureView != null) {
            mTextureView.setVideoSize(manager.getCurrentVideoWidth(), manager.getCurrentVideoHeight());
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        setProgressAndTime(100, 100, (int) getDuration(), (int) getDuration());
        abandonAudioFocus();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        cancelProgressTimer();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onComplete(mOriginUrl, mTitle, this);
        }
        if (mIfCurrentIsFullscreen) {
            clearFullscreenLayout();
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_PREPAREING) {
            updateProgress();
        }
    }

    @Override
    public void onSeekComplete() {
        updateProgress();
    }

    @Override
    public void onError(int what, int extra) {
        if (isCurrentMediaListener()) {
            getGSYVideoManager().releaseMediaPlayer();
        }
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    /**
     * Only buffering start and end are handled. Other info codes, including the library's
     * video-rotation one, are dropped, so a rotated video is not turned here as the library turns
     * its render view.
     */
    @Override
    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                setStateAndUi(CURRENT_STATE_PLAYING);
            }
        }
    }

    @Override
    public void onVideoSizeChanged() {
        GSYVideoBaseManager manager = getGSYVideoManager();
        if (mTextureView != null) {
            mTextureView.setVideoSize(manager.getCurrentVideoWidth(), manager.getCurrentVideoHeight());
        }
    }

    @Override
    public void onBackFullscreen() {
        if (mIfCurrentIsFullscreen) {
            clearFullscreenLayout();
        }
    }

    // ---- state and UI ------------------------------------------------------------------------

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE
                || state == CURRENT_STATE_PLAYING_BUFFERING_START) {
            startProgressTimer();
        } else {
            cancelProgressTimer();
        }
        if (state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR) {
            resetProgressAndTime();
        }
        resolveUIState(state);
    }

    protected void resolveUIState(int state) {
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * The controls of a state: top and bottom bars, start button, loading spinner and thumb; the
     * thin bottom progress bar hides.
     */
    private void showControls(int top, int bottom, int start, int loading, int thumb) {
        setViewShowState(mTopContainer, top);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    /** The lock button shows in full screen when the full screen may be locked. */
    private int fullscreenLock() {
        return mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE;
    }

    protected void changeUiToNormal() {
        showControls(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
        setViewShowState(mLockScreen, fullscreenLock());
        updateStartImage();
    }

    protected void changeUiToPreparingShow() {
        showControls(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    protected void changeUiToPlayingShow() {
        showControls(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        setViewShowState(mLockScreen, fullscreenLock());
        updateStartImage();
    }

    protected void changeUiToPauseShow() {
        showControls(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        setViewShowState(mLockScreen, fullscreenLock());
        updateStartImage();
    }

    protected void changeUiToPlayingBufferingShow() {
        showControls(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToCompleteShow() {
        showControls(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE);
        setViewShowState(mLockScreen, fullscreenLock());
        updateStartImage();
    }

    protected void changeUiToError() {
        showControls(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
        setViewShowState(mLockScreen, GONE);
        updateStartImage();
    }

    /** Controls hidden while playing: only the thin bottom progress bar stays. */
    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        if (!mLockCurScreen) {
            setViewShowState(mLockScreen, GONE);
        }
    }

    /** A tap on the video shows or hides the controls. */
    protected void onClickUiToggle() {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        boolean showing = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START || mCurrentState == CURRENT_STATE_PREPAREING) {
            if (showing) {
                hideAllWidget();
            } else {
                resolveUIState(mCurrentState);
            }
        }
    }

    protected void updateStartImage() {
        if (mStartButton instanceof moe.codeest.enviews.ENPlayView) {
            moe.codeest.enviews.ENPlayView play = (moe.codeest.enviews.ENPlayView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                play.play();
            } else {
                play.pause();
            }
        }
    }

    protected void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        mGSYHandler.postDelayed(mDismissControlRunnable, mDismissControlTime);
    }

    protected void cancelDismissControlViewTimer() {
        if (mGSYHandler != null) {
            mGSYHandler.removeCallbacks(mDismissControlRunnable);
        }
    }

    // ---- progress ----------------------------------------------------------------------------

    protected void startProgressTimer() {
        cancelProgressTimer();
        mGSYHandler.post(mProgressRunnable);
    }

    protected void cancelProgressTimer() {
        if (mGSYHandler != null) {
            mGSYHandler.removeCallbacks(mProgressRunnable);
        }
    }

    private void updateProgress() {
        if (!isCurrentMediaListener()) {
            return;
        }
        GSYVideoBaseManager manager = getGSYVideoManager();
        int position = (int) manager.getCurrentPosition();
        int duration = (int) manager.getDuration();
        int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
        setProgressAndTime(progress, manager.getBufferedPercentage(), position, duration);
    }

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        if (mGSYVideoProgressListener != null) {
            mGSYVideoProgressListener.onProgress(progress, secProgress, currentTime, totalTime);
        }
        if (secProgress > 94) {
            secProgress = 100;
        }
        if (mProgressBar != null && !mTouchingProgressBar) {
            mProgressBar.setProgress(progress);
            mProgressBar.setSecondaryProgress(secProgress);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(progress);
            mBottomProgressBar.setSecondaryProgress(secProgress);
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(stringForTime(totalTime));
        }
        if (mCurrentTimeTextView != null && !mTouchingProgressBar) {
            mCurrentTimeTextView.setText(stringForTime(currentTime));
        }
    }

    protected void resetProgressAndTime() {
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
            mProgressBar.setSecondaryProgress(0);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(0);
            mBottomProgressBar.setSecondaryProgress(0);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(stringForTime(0));
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(stringForTime(0));
        }
    }

    public static String stringForTime(int timeMs) {
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mCurrentTimeTextView != null) {
            int duration = (int) getDuration();
            mCurrentTimeTextView.setText(stringForTime(duration * progress / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        if (mVideoAllCallBack != null) {
            if (mIfCurrentIsFullscreen) {
                mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
            }
        }
        if (isCurrentMediaListener() && getGSYVideoManager().isPrepared()) {
            seekTo(getDuration() * seekBar.getProgress() / 100);
        }
        startDismissControlViewTimer();
    }

    // ---- clicks and gestures -----------------------------------------------------------------

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mFullscreenButton) {
            if (mIfCurrentIsFullscreen) {
                clearFullscreenLayout();
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        } else if (v == mBackButton) {
            if (mIfCurrentIsFullscreen) {
                clearFullscreenLayout();
            }
        } else if (v == mLockScreen) {
            lockTouchLogic();
        } else if (v == mThumbImageViewLayout) {
            if (mThumbPlay && (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_AUTO_COMPLETE
                    || mCurrentState == CURRENT_STATE_ERROR)) {
                startPlayLogic();
            } else {
                onClickUiToggle();
            }
        }
    }

    protected void lockTouchLogic() {
        mLockCurScreen = !mLockCurScreen;
        if (mLockScreen != null && getLayoutId() == 0) {
            float d = getResources().getDisplayMetrics().density;
            mLockScreen.setImageDrawable(new GSYGlyphDrawable(
                    mLockCurScreen ? GSYGlyphDrawable.LOCK : GSYGlyphDrawable.UNLOCK, Color.WHITE, (int) (24 * d)));
        }
        if (mLockCurScreen) {
            hideAllWidget();
            setViewShowState(mLockScreen, VISIBLE);
        } else {
            resolveUIState(mCurrentState);
        }
        if (mLockClickListener != null) {
            mLockClickListener.onClick(mLockScreen, mLockCurScreen);
        }
    }

    /** A double tap; pauses or resumes by default. */
    protected void touchDoubleUp() {
        if (!mHadPlay) {
            return;
        }
        clickStartIcon();
    }

    private void initGestures(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                    if (mIfCurrentIsFullscreen) {
                        mVideoAllCallBack.onClickBlankFullscreen(mOriginUrl, mTitle, GSYBaseVideoPlayer.this);
                    } else {
                        mVideoAllCallBack.onClickBlank(mOriginUrl, mTitle, GSYBaseVideoPlayer.this);
                    }
                }
                onClickUiToggle();
                startDismissControlViewTimer();
                return true;
            }
        });
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnTouchListener((v, event) -> onSurfaceTouch(event));
        }
    }

    /** Taps, double taps, and horizontal drags that seek (when the touch widget is on). */
    protected boolean onSurfaceTouch(MotionEvent event) {
        // Horizontal drags are the only gesture besides taps. The library's vertical drags, which
        // change brightness on the left half and volume on the right half, are missing, and
        // seeking shows no progress dialog, only the time text and the seek bar.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onClickUiToggle();
            }
            return true;
        }
        boolean dragAllowed = (mIfCurrentIsFullscreen ? mIsTouchWigetFull : mIsTouchWiget)
                && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mSeekDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                float slop = 20 * getResources().getDisplayMetrics().density;
                if (dragAllowed && (mSeekDragging || Math.abs(dx) > slop)) {
                    if (!mSeekDragging) {
                        mSeekDragging = true;
                        cancelDismissControlViewTimer();
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    long duration = getDuration();
                    long start = getCurrentPositionWhenPlaying();
                    // Unlike the library, which spreads the whole duration over the player's
                    // width, a full-width drag moves at most 90 s. Width 1000 px, drag 500 px and
                    // a 10-minute video give start + 500/1000 × 90 000 = start + 45 000 ms; a 60 s
                    // video gives start + 30 000 ms.
                    long target = start + (long) (dx / Math.max(1, getWidth()) * Math.min(duration, 90_000));
                    mDragSeekPosition = Math.max(0, Math.min(duration, target));
                    if (mCurrentTimeTextView != null) {
                        mCurrentTimeTextView.setText(stringForTime((int) mDragSeekPosition));
                    }
                    if (mProgressBar != null && duration > 0) {
                        mProgressBar.setProgress((int) (mDragSeekPosition * 100 / duration));
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSeekDragging) {
                    mSeekDragging = false;
                    seekTo(mDragSeekPosition);
                    startDismissControlViewTimer();
                    return true;
                }
                break;
            default:
                break;
        }
        return mGestureDetector.onTouchEvent(event);
    }

    // ---- surface -----------------------------------------------------------------------------

    /** Puts a TextureView for the video into the surface container (once). */
    protected void addTextureView() {
        if (mTextureViewContainer == null) {
            return;
        }
        if (mTextureView != null && mTextureView.getParent() == mTextureViewContainer) {
            return;
        }
        if (mTextureView != null && mTextureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mTextureView.getParent()).removeView(mTextureView);
        }
        mTextureView = new GSYTextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
        GSYVideoBaseManager manager = getGSYVideoManager();
        if (isCurrentMediaListener()) {
            mTextureView.setVideoSize(manager.getCurrentVideoWidth(), manager.getCurrentVideoHeight());
        }
        mTextureViewContainer.addView(mTextureView, 0, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        onSurfaceAvailable(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        onSurfaceSizeChanged(mSurface, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Surface surface = mSurface;
        mSurface = null;
        onSurfaceDestroyed(surface);
        if (surface != null) {
            surface.release();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        onSurfaceUpdated(mSurface);
    }

    /** The video surface exists; the media player draws into it if this player owns it. */
    public void onSurfaceAvailable(Surface surface) {
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setDisplay(surface);
        }
    }

    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
    }

    public boolean onSurfaceDestroyed(Surface surface) {
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setDisplay(null);
        }
        return true;
    }

    /** A new video frame was drawn. */
    public void onSurfaceUpdated(Surface surface) {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setViewShowState(mThumbImageViewLayout, INVISIBLE);
        }
    }

    protected boolean isVerticalVideo() {
        GSYVideoBaseManager manager = getGSYVideoManager();
        return isCurrentMediaListener() && manager.getCurrentVideoHeight() > manager.getCurrentVideoWidth();
    }

    // ---- fullscreen --------------------------------------------------------------------------

    /**
     * Shows a copy of this player over the whole activity and hands the playback to it. actionBar
     * and statusBar hide those bars while it is shown.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = GSYVideoManager.findActivity(context);
        if (activity == null) {
            activity = GSYVideoManager.findActivity(getContext());
        }
        if (activity == null) {
            return this;
        }
        if (mFullPlayer != null) {
            return mFullPlayer;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View old = content.findViewById(GSYVideoManager.FULLSCREEN_ID);
        if (old != null && old.getParent() instanceof ViewGroup) {
            ((ViewGroup) old.getParent()).removeView(old);
        }
        GSYBaseVideoPlayer full = createFullscreenPlayer(activity);
        full.setId(GSYVideoManager.FULLSCREEN_ID);
        full.setBackgroundColor(Color.BLACK);
        full.mIfCurrentIsFullscreen = true;
        full.mSmallPlayer = this;
        cloneParams(this, full);
        mFullPlayer = full;

        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                bar.hide();
                full.mFullHidActionBar = true;
            }
        }
        if (statusBar && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            full.mFullHidStatusBar = true;
        }
        content.addView(full, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        GSYVideoBaseManager manager = getGSYVideoManager();
        if (isCurrentMediaListener()) {
            manager.setLastListener(this);
            manager.setListener(full);
            full.addTextureView();
        }
        full.updateFullscreenButton();
        full.setStateAndUi(mCurrentState);
        full.mHadPlay = mHadPlay;

        // Orientation is set here directly. The fullscreen copy gets no OrientationUtils of its
        // own and ignores the rotate-view-auto and lock-land options that the library applies on
        // entering fullscreen.
        boolean portraitVideo = mAutoFullWithSize && isVerticalVideoFor(manager);
        if (!portraitVideo && activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            full.mFullSavedOrientation = activity.getRequestedOrientation();
            try {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } catch (IllegalStateException ignored) {
                full.mFullSavedOrientation = Integer.MIN_VALUE;
            }
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        }
        return full;
    }

    private static boolean isVerticalVideoFor(GSYVideoBaseManager manager) {
        return manager.getCurrentVideoHeight() > manager.getCurrentVideoWidth();
    }

    /** Makes the fullscreen copy: the subclass's (Context, Boolean) or (Context) constructor. */
    protected GSYBaseVideoPlayer createFullscreenPlayer(Context context) {
        try {
            Constructor<? extends GSYBaseVideoPlayer> c = getClass().getConstructor(Context.class, Boolean.class);
            return c.newInstance(context, true);
        } catch (ReflectiveOperationException ignored) {
            // fall through
        }
        try {
            Constructor<? extends GSYBaseVideoPlayer> c = getClass().getConstructor(Context.class);
            GSYBaseVideoPlayer player = c.newInstance(context);
            player.mIfCurrentIsFullscreen = true;
            return player;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no (Context) constructor in " + getClass().getName(), e);
        }
    }

    /** Copies what is played and how from one player to another (small to fullscreen). */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mOriginUrl = from.mOriginUrl;
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mMapHeadData = from.mMapHeadData;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mLooping = from.mLooping;
        to.mSpeed = from.mSpeed;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mIsTouchWigetFull = from.mIsTouchWigetFull;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mLockLand = from.mLockLand;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mReleaseWhenLossAudio = from.mReleaseWhenLossAudio;
        to.mShrinkImageRes = from.mShrinkImageRes;
        to.mEnlargeImageRes = from.mEnlargeImageRes;
        to.mDismissControlTime = from.mDismissControlTime;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mLockClickListener = from.mLockClickListener;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        if (to.mTitleTextView != null) {
            to.mTitleTextView.setText(from.mTitle);
        }
    }

    /** Leaves fullscreen: removes this fullscreen copy and gives the playback back to the small player. */
    protected void clearFullscreenLayout() {
        if (!mIfCurrentIsFullscreen) {
            if (mFullPlayer != null) {
                mFullPlayer.clearFullscreenLayout();
            }
            return;
        }
        Activity activity = GSYVideoManager.findActivity(getContext());
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        cancelProgressTimer();
        cancelDismissControlViewTimer();
        if (activity != null) {
            if (mFullHidActionBar && activity instanceof AppCompatActivity) {
                ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
                if (bar != null) {
                    bar.show();
                }
            }
            if (mFullHidStatusBar) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (mFullSavedOrientation != Integer.MIN_VALUE) {
                try {
                    activity.setRequestedOrientation(mFullSavedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                            ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : mFullSavedOrientation);
                } catch (IllegalStateException ignored) {
                    // fixed orientation refused
                }
            }
        }
        GSYBaseVideoPlayer small = mSmallPlayer;
        mSmallPlayer = null;
        if (small == null) {
            return;
        }
        small.mFullPlayer = null;
        GSYVideoBaseManager manager = getGSYVideoManager();
        if (manager.listener() == this) {
            manager.setListener(small);
            manager.setLastListener(null);
            small.addTextureView();
            manager.setDisplay(small.mSurface);
        }
        small.mHadPlay = mHadPlay;
        small.setStateAndUi(mCurrentState);
        if (small.mVideoAllCallBack != null) {
            small.mVideoAllCallBack.onQuitFullscreen(small.mOriginUrl, small.mTitle, small);
        }
    }

    /**
     * For an activity that handles rotation itself: landscape shows this player fullscreen,
     * portrait leaves fullscreen.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && mFullPlayer == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else {
            if (mFullPlayer != null && !(mAutoFullWithSize && isVerticalVideoFor(getGSYVideoManager()))) {
                mFullPlayer.clearFullscreenLayout();
            }
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelProgressTimer();
        cancelDismissControlViewTimer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            startProgressTimer();
        }
    }

    /** A TextureView that keeps the video's aspect ratio inside its parent. */
    public static class GSYTextureView extends TextureView {
        private int videoWidth;
        private int videoHeight;

        public GSYTextureView(Context context) {
            super(context);
        }

        public void setVideoSize(int width, int height) {
            if (width != videoWidth || height != videoHeight) {
                videoWidth = width;
                videoHeight = height;
                requestLayout();
            }
        }

        /**
         * Always fits the whole video inside the space and keeps its ratio; the library's render
         * view also follows a show type (full, cropped, 16:9, 4:3), which this stub lacks.
         * Example: space 1080×1080 and video 1920×1080 give 1920×1080 > 1080×1080, so height
         * becomes 1080×1080/1920 = 607 and width stays 1080.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
                if ((long) videoWidth * height > (long) width * videoHeight) {
                    height = (int) ((long) width * videoHeight / videoWidth);
                } else {
                    width = (int) ((long) height * videoWidth / videoHeight);
                }
            }
            setMeasuredDimension(width, height);
        }
    }
}
