/*
 * Lets the user pick a cover frame for a video. It lays a row of eight thumbnails across a track,
 * plays the video into a TextureView, and turns the position of a draggable slider, or a tap on
 * the track, into a time that the player seeks to. Each seek records that time in mEndTime and
 * shows the matching track thumbnail on the slider. When a drag or tap ends, a second fetcher
 * renders a frame at mEndTime into the clip view. The player exists only while the texture's
 * surface does, and the next button clips the chosen frame to a JPEG and returns its path to the
 * caller.
 */
package com.pribenex.ugc.fragment;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher;
import com.aliyun.svideosdk.common.impl.AliyunThumbnailFetcherFactory;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.player.AliyunISVideoPlayer;
import com.aliyun.svideosdk.player.PlayerCallback;
import com.aliyun.svideosdk.player.impl.AliyunSVideoPlayerCreator;
import com.duanqu.transcode.NativeParser;
import com.jess.arms.di.component.AppComponent;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.FileUtils;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.view.dialog.CustomProgressDialog;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.ugc.view.ClipViewLayout;

/**
 * 渲染视频封面截取
 */
public class UgcVideoCoverEditFragment extends BaseFragment<CommonPresenter> implements CommonContract.View {

  private static final String TAG = "UgcVideoCoverEditFragment";
  public static final String EXTRA_VIDEO_PATH = "videoPath";

  /**
   * Read from the arguments in initData, or an empty string when absent; the player and both
   * thumbnail fetchers read the video from this path.
   */
  private String videoPath;

  // 缩略图信息
  private AliyunIThumbnailFetcher mThumbnailFetcher;
  RoundedImageView sliderIv;
  LinearLayout mThumbnailListLayout;
  TextureView mTextureView;
  ClipViewLayout clipViewLayout;
  private AliyunISVideoPlayer mPlayer;
  private long totalDuration;
  /**
   * The last time passed to seek; requestThumbnailCover renders the cover frame at this time.
   */
  private long mEndTime;
  private Surface mSurface;
  /**
   * Sets the number of thumbnail slots on the track and the size of fetchBitmaps, and is the
   * divisor that maps a time to a slot in seek.
   */
  private final int intervalNum = 8;
  private Bitmap[] fetchBitmaps = new Bitmap[intervalNum];
  private AliyunIThumbnailFetcher mCoverThumbnailFetcher;
  /**
   * Posted 800 ms after the player receives its source. onDestroyView removes it, so a pending run
   * is dropped when the view goes away.
   */
  private final Runnable mInitialSeekRunnable = () -> {
    seek(100);
    requestThumbnailCover();
  };

  public UgcVideoCoverEditFragment() {
    // Required empty public constructor
  }

  /**
   * 初始化当前页面的StatusBar
   */
  @Override
  protected void initStatusBar() {
    StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
  }

  /**
   * Stores the path under the same key that initData reads and opens the fragment for a result
   * with request code 14117; the result bundle comes from onClickView.
   */
  public static void start(BaseFragment from, String videoPath) {
    UgcVideoCoverEditFragment ugcVideoCoverEditFragment = new UgcVideoCoverEditFragment();
    Bundle bundle = new Bundle();
    bundle.putString("videoPath", videoPath);
    ugcVideoCoverEditFragment.setArguments(bundle);
    from.startForResult(ugcVideoCoverEditFragment, 14117);
  }

  @Override
  public void setupDaggerComponent(AppComponent appComponent) {
    DaggerCommonComponent.builder()
        .appComponent(appComponent)
        .view(this)
        .build()
        .inject(this);
  }

  @Override
  protected int initView() {
    return R.layout.fragment_ugc_select_video_cover;
  }

  /**
   * 初始化变量
   */
  @Override
  protected void initData() {
    // Expects the arguments set by start(); with no path in the bundle this yields an empty
    // string.
    videoPath = getArguments().getString(EXTRA_VIDEO_PATH, "");
    initEditView();

    mThumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
    mThumbnailFetcher.addVideoSource(videoPath, 0, Integer.MAX_VALUE, 0);
    // 获取缩略图序列
    mThumbnailListLayout.post(this::initThumbnails);
  }

  private void initThumbnails() {
    // Posted until after layout so the track width is non-zero. Each thumbnail is square: an 800
    // px track gives 100 x 100.
    int widthAndHeight = mThumbnailListLayout.getWidth() / intervalNum;
    mThumbnailFetcher.setParameters(widthAndHeight, widthAndHeight, AliyunIThumbnailFetcher.CropMode.Mediate,
        VideoDisplayMode.SCALE, intervalNum);
    totalDuration = mThumbnailFetcher.getTotalDuration();
    // With a totalDuration of 16000, interval is 2000, and each slot samples the middle of its own
    // interval (slot 3 at 5000).
    long interval = totalDuration / intervalNum;
    for (int i = 1; i <= intervalNum; i++) {
      requestFetchThumbnail(interval, i, intervalNum);
    }
  }

  /**
   * 初始化编辑界面
   */
  private void initEditView() {
    sliderIv.setOnTouchListener(sliderTouchListener);
    mThumbnailListLayout.setOnTouchListener(previewLayoutTouchListener);

    // Sizes are zero before layout, so resizing and attaching the surface listener wait for the
    // first pre-draw. The listener removes itself so this runs once, and returning true lets that
    // frame draw.
    mTextureView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      @Override
      public boolean onPreDraw() {
        mTextureView.setSurfaceTextureListener(mTextureViewListener);
        resizeLayout();
        final ViewTreeObserver viewTreeObserver = mTextureView.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
          viewTreeObserver.removeOnPreDrawListener(this);
        }

        return true;
      }
    });
  }

  private TextureView.SurfaceTextureListener mTextureViewListener = new TextureView.SurfaceTextureListener() {
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
      // Keeps one player per surface; onSurfaceTextureDestroyed nulls mPlayer, so a later surface
      // builds a new one.
      if (mPlayer == null) {
        // 使用SurfaceTexture创建Surface
        mSurface = new Surface(surface);
        // 创建AliyunISVideoPlayer实例
        mPlayer = AliyunSVideoPlayerCreator.createPlayer();
        // 初始化
        mPlayer.init(getContext());
        // 设置播放器回调
        mPlayer.setPlayerCallback(new PlayerCallback() {
          @Override
          public void onDataSize(int videoWidth, int videoHeight) {
            // Aspect-fits the video inside the view's current bounds. A 1920x1080 video (ratio
            // 1.78) in a 1080x1920 view (ratio 0.56) becomes 1080 wide by 607 high. The size is
            // also passed to the player as its display size.
            ViewGroup.LayoutParams layoutParams = mTextureView.getLayoutParams();
            float scal = videoWidth / (float) videoHeight;
            float containerScal = mTextureView.getWidth() / (float) mTextureView.getHeight();

            if (scal >= containerScal) {
              layoutParams.width = mTextureView.getWidth();
              layoutParams.height = (int) (mTextureView.getWidth() / scal);
            }
            else {
              layoutParams.height = mTextureView.getHeight();
              layoutParams.width = (int) (mTextureView.getHeight() * scal);
            }
            mTextureView.setLayoutParams(layoutParams);
            mPlayer.setDisplaySize(layoutParams.width, layoutParams.height);
          }

          @Override
          public void onError(int i) {
            MSLog.e(TAG, "错误码 : " + i);
          }

          @Override
          public void onPlayComplete() {
          }
        });

        // 设置显示的Surface
        mPlayer.setDisplay(mSurface);
        mPlayer.setSource(videoPath);
        // The first seek and cover render wait 800 ms through mInitialSeekRunnable.
        sliderIv.postDelayed(mInitialSeekRunnable, 800);
      }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
      // if video is playing, it must be stopped first.
      if (mPlayer != null) {
        // 停止视频
        mPlayer.stop();
        // 释放 player
        mPlayer.release();
        mPlayer = null;
      }
      if (mSurface != null) {
        mSurface.release();
        mSurface = null;
      }
      return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
  };

  /**
   * Raw X of the latest touch.
   */
  private float lastX;
  /**
   * The finger's offset from the slider's X, captured on down, so the slider keeps the same grip
   * point while it moves.
   */
  private float dx;

  /**
   * 重点 小滑块跟随touch滑动
   */
  private View.OnTouchListener sliderTouchListener = new View.OnTouchListener() {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      int action = event.getAction();
      // Bounds for the slider's X: leftMargin is the track start and maxValue the last X at which
      // the slider still fits on the track. With left 0, no padding, a 100 px slider and an 800 px
      // track, the range is 0..700.
      int leftMargin = v.getLeft() - v.getPaddingLeft();
      int rightMargin = (v.getWidth() - v.getPaddingRight() - v.getPaddingLeft());
      int maxValue = v.getLeft() + mThumbnailListLayout.getWidth() - rightMargin
              - v.getPaddingLeft();
      switch (action) {
        case MotionEvent.ACTION_DOWN:
          lastX = event.getRawX();
          dx = lastX - v.getX();
          // Hides and resets the clip layout while scrubbing, until a new cover frame arrives.
          clipViewLayout.hideAndRestClipLayout();
          break;
        case MotionEvent.ACTION_MOVE:
          lastX = event.getRawX();

          float desX = lastX - dx;
          if (desX >= maxValue) {
            desX = maxValue;
          }
          if (desX <= leftMargin) {
            desX = leftMargin;
          }
          v.setX(desX); // 设置图片位置
          // Time is the slider's share of the free track width: desX 350 on a 0..700 range with a
          // 16000 duration gives 8000.
          long currentTime = (long) (totalDuration * (desX - leftMargin)
                  / (mThumbnailListLayout.getWidth() - v.getWidth()));
          MSLog.d(UgcVideoCoverEditFragment.class.getSimpleName(),
                  "totalDuration: " + totalDuration + " --- time: "
                          + currentTime);
          seek(currentTime);
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          // The release seeks again from the settled slider position, and the cover frame is
          // rendered only here, not on every move.
          float x = v.getX() - leftMargin;
          long time = (long) (totalDuration * x / (mThumbnailListLayout.getWidth() - v.getWidth()));
          seek(time);
          requestThumbnailCover();
          break;
        default:
          break;
      }

      return true;
    }
  };

  /**
   * 重点 点击缩略图轨道对应位置跳转到滑块处
   */
  private View.OnTouchListener previewLayoutTouchListener = new View.OnTouchListener() {
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
      int leftMargin = sliderIv.getLeft() - sliderIv.getPaddingLeft();
      int rightMargin = (sliderIv.getWidth() - sliderIv.getPaddingRight() - sliderIv
              .getPaddingLeft());
      int maxValue = sliderIv.getLeft() + mThumbnailListLayout.getWidth() - rightMargin
              - sliderIv.getPaddingLeft();
      if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
        //抬起事件
        float curX = motionEvent.getX() + sliderIv.getLeft() - sliderIv.getPaddingLeft();
        if (curX >= maxValue) {
          curX = maxValue;
        }
        if (curX <= leftMargin) {
          curX = leftMargin;
        }

        // Here time scales by the offset from leftMargin over the track's free width, as when
        // dragging the slider.
        long currentTime = (long) (mThumbnailFetcher.getTotalDuration() * (curX - leftMargin)
                / (mThumbnailListLayout.getWidth() - sliderIv.getWidth()));
        seek(currentTime);
        requestThumbnailCover();
        // The slider moves only on release; a press just hides the clip layout.
        sliderIv.setX(curX);
      } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
        clipViewLayout.hideAndRestClipLayout();
      }
      return true;
    }
  };

  /**
   * 提取缩略图
   */
  private void requestFetchThumbnail(long duration, final int position, int containerSize) {
    // Asks for a single frame at the middle of this slot's interval: with a duration of 2000,
    // position 1 requests 1000. Each success appends an ImageView to the track in callback order
    // and stores the bitmap for seek.
    long[] times = new long[1];
    times[0] = (position - 1) * duration + duration / 2; // 取该区间中点的时间戳
    MSLog.d(TAG, "requestThumbnailImage() times :" + times[0] + " ,position = " + position);
    mThumbnailFetcher.requestThumbnailImage(times, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
      private int vecIndex = 1;
      @Override
      public void onThumbnailReady(Bitmap frameBitmap, long timeStamp) {
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
          MSLog.d(TAG, "onThumbnailReady  put: " + position + " ,l = " + timeStamp / 1000);
          ImageView imageView = new ImageView(getContext());
          imageView.setScaleType(ImageView.ScaleType.FIT_XY);
          // Math.min places position containerSize + 1 in the last slot.
          fetchBitmaps[Math.min(position, fetchBitmaps.length) - 1] = frameBitmap;
          imageView.setImageBitmap(frameBitmap);
          // The first slot's frame also seeds the slider image.
          if (position == 1) {
            sliderIv.setImageBitmap(frameBitmap);
          }
          mThumbnailListLayout.addView(imageView);
        }
        else {
          // For a null or recycled frame, it retries at a neighbouring slot, stepping forward by
          // default and backward from containerSize + 1, with the same interval length.
          if (position == 0) {
            vecIndex = 1;
          }
          else if (position == containerSize + 1) {
            vecIndex = -1;
          }

          int newPosition = position + vecIndex;
          MSLog.d(TAG, "requestThumbnailImage  failure: thisPosition = " + position + "newPosition = " + newPosition);

          requestFetchThumbnail(duration, newPosition, containerSize);
        }
      }

      @Override
      public void onError(int errorCode) {
        MSLog.d(TAG, "requestThumbnailImage error msg: " + errorCode);
      }
    });
  }

  /**
   * seek
   * @param time
   */
  private void seek(long time) {
    // Needs both the player and a bound slider. Before the player exists, seeks are dropped and
    // mEndTime is unchanged.
    if (mPlayer != null && sliderIv != null) {
      mPlayer.seek(time);
      mEndTime = time;

      // Maps a time to a slot: 15999 of 16000 gives 7. A time equal to totalDuration gives 8,
      // which is clamped to 7. A slot not yet fetched holds null, which clears the slider image.
      int currentPosition = (int) (time * intervalNum / totalDuration);
      if (currentPosition > (intervalNum - 1)) {
        currentPosition = intervalNum - 1;
      }
      sliderIv.setImageBitmap(fetchBitmaps[currentPosition]);
    }
  }

  /**
   * 适配视频比例
   */
  private void resizeLayout() {
    // Reads the video's own dimensions: the parser's values 6 and 7 are parsed into videoWidth and
    // videoHeight, and parseInt throws if they are not numbers. The parser is released before
    // layout uses them.
    NativeParser nativeParser = new NativeParser();
    nativeParser.init(videoPath);
    int videoWidth = Integer.parseInt(nativeParser.getValue(6));
    int videoHeight = Integer.parseInt(nativeParser.getValue(7));
    nativeParser.release();
    nativeParser.dispose();

    ViewGroup.LayoutParams layoutParams = mTextureView.getLayoutParams();
    float scal = videoWidth / (float) videoHeight;
    float containerScal = mTextureView.getWidth() / (float) mTextureView.getHeight();

    if (scal >= containerScal) {
      layoutParams.width = mTextureView.getWidth();
      layoutParams.height = (int) (mTextureView.getWidth() / scal);
    }
    else {
      layoutParams.height = mTextureView.getHeight();
      layoutParams.width = (int) (mTextureView.getHeight() * scal);
    }

    mTextureView.setLayoutParams(layoutParams);
  }

  void onClickView(View view) {
    switch (view.getId()) {
      case R.id.fragment_ugc_select_video_cover_close_iv:
        pop();
        break;
      case R.id.fragment_ugc_select_video_cover_next_btn:
        // The clipped bitmap is saved under the app's external files directory with a
        // millisecond-timestamped name. Its path goes back under cover_path with result code -1.
        Bitmap bitmap = clipViewLayout.clip();
        String picName = "thumbnail" + System.currentTimeMillis() + ".jpeg";
        String coverPath = FileUtils.videoShotBitmap2File(bitmap, MainActivity.getInstance().getExternalFilesDir(null).getPath(), picName);

        // 设置返回参数
        Bundle bundle = new Bundle();
        bundle.putString("cover_path", coverPath);
        popWithResult(-1, bundle);
        break;
      default:
        break;
    }
  }

  // 页面关闭，释放引擎资源
  @Override
  public void onDestroyView() {
    // Drops the pending initial seek before the views are torn down; both fetchers are released
    // after super.
    if (sliderIv != null) {
      sliderIv.removeCallbacks(mInitialSeekRunnable);
    }
    super.onDestroyView();
    if (mThumbnailFetcher != null) {
        mThumbnailFetcher.release();
    }
    if (mCoverThumbnailFetcher != null) {
        mCoverThumbnailFetcher.release();
    }
  }

  // 提取封面
  private void requestThumbnailCover() {
    try {
      if (mTextureView != null) {
        // Created once, on first use, at the texture view's size at that moment, then reused for
        // every later cover.
        if (mCoverThumbnailFetcher == null) {
          mCoverThumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
          mCoverThumbnailFetcher.addVideoSource(videoPath, 0, Integer.MAX_VALUE, 0);
          mCoverThumbnailFetcher.setParameters(mTextureView.getWidth(),
                  mTextureView.getHeight(),
                  AliyunIThumbnailFetcher.CropMode.Mediate,
                  VideoDisplayMode.SCALE, 2);
        }

        mCoverThumbnailFetcher.requestThumbnailImage(new long[] { mEndTime }, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
          @Override
          public void onThumbnailReady(Bitmap bitmap, long l) {
            if (bitmap != null && !bitmap.isRecycled()) {
              clipViewLayout.initSrcBitmap(bitmap);
            } else {
              // A null or recycled frame triggers another request, at whatever mEndTime holds by
              // then.
              requestThumbnailCover();
            }
          }

          @Override
          public void onError(int i) {
            // 遇到错误隐藏进度
            CustomProgressDialog.close();
          }
        });
      }
    } catch (Exception e) {
      // Exceptions from fetcher setup or the request are logged, not thrown.
      MSLog.e("", e);
    }
  }
}
