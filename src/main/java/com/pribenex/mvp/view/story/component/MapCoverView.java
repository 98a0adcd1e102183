/*
 * Builds a full-screen cover card for a story's map detail page. It fills in the cover image,
 * author, start and end places, counts and first topic from a StoryDetail. It also runs a slow
 * zoom on the cover and a looping swipe hint, and slides itself off to the left. The slide happens
 * either on a fast leftward fling or, if the user has not touched the view, five seconds after
 * construction. Clicks on back, avatar and topic go through onClickView, which the binding class
 * attaches. Detaching from the window clears pending handler work.
 */
package com.pribenex.mvp.view.story.component;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.jess.arms.integration.EventBusManager;
import com.pribenex.R;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentTopicDetail;
import com.pribenex.mvp.view.story.fragment.FragmentMapDetail;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.base.utilbox.ScreenUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import java.util.Objects;

public class MapCoverView extends FrameLayout {

  /**
   * Duration in milliseconds of the slide-off animation, shared by the fling path and the
   * automatic path.
   */
  public static final int SWIPE_DURATION = 444;

  View ll_cover_avatar;
  ImageView ivCoverCover;
  LottieAnimationView lottie;
  ImageView ivCoverAvatar;
  TextView tvCoverUserName;
  TextView tvCoverStart;
  View view_cover_link;
  TextView tvCoverEnd;
  TextView tvCoverNumNation;
  TextView tvCoverNumCity;
  TextView tvCoverNumMedia;
  TextView tvCoverNumName;
  TextView tvCoverTopic;
  TextView tvCoverTitle;

  private Context mContext;
  private StoryDetail mStoryDetail;
  private FragmentMapDetail fragmentMapDetail;

  /**
   * 滑动切换--左滑
   */
  private GestureDetector mGestureDetector;
  private float screenWidth;
  private Handler mHandler = new Handler(Looper.getMainLooper());
  private Runnable swipeRunnable;
  /**
   * Set by the first touch-down. Once it is true, the delayed automatic slide does nothing.
   */
  private boolean hasTouch;

  public MapCoverView(Context context, StoryDetail storyDetail, FragmentMapDetail fragmentMapDetail) {
    super(context, null, 0);
    this.mContext = context;
    this.mStoryDetail = storyDetail;
    this.fragmentMapDetail = fragmentMapDetail;
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.view_map_cover, this);
    ButterKnife.bind(this, view);
    // With no story, the views stay inflated but empty, and no gesture or timer is installed.
    if (mStoryDetail == null) {
      return;
    }
    initData();
    initGesture();
  }


  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBusManager.getInstance().unregister(this);
    if (mHandler != null) {
      mHandler.removeCallbacksAndMessages(null);
      // Removing callbacks before nulling the handler stops the pending automatic slide from
      // firing after detach.
      mHandler = null;
    }
  }

  public void onClickView(View view) {
    int id = view.getId();
    if (id == R.id.back) {
      fragmentMapDetail.pop();
    } else if (id == R.id.iv_cover_avatar) {
      FragmentUserDetail.start(MainActivity.getBaseFragment(), mStoryDetail.user_id);
    } else if (id == R.id.tv_cover_topic) {
      // Only the first topic is opened, matching the one shown in tvCoverTopic.
      FragmentTopicDetail.start(mStoryDetail.topics.get(0));
    }
  }

  private void initData() {
    RxImageUtils.loadImage(mContext, mStoryDetail.getMapCoverUrl(), ivCoverCover, R.mipmap.ic_default, true);
    AnimatorSet animatorSet = new AnimatorSet();//组合动画
    ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivCoverCover, "scaleX", 1f, 1.2f);//x轴放大
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivCoverCover, "scaleY", 1f, 1.2f);//y轴放大
    animatorSet.setDuration(2000);
    animatorSet.setInterpolator(new LinearInterpolator());
    animatorSet.play(scaleX).with(scaleY);//两个动画同时开始
    animatorSet.start();

    ll_cover_avatar.setVisibility(VISIBLE);
    RxImageUtils.loadImage(mContext, mStoryDetail.user_avatar, ivCoverAvatar, R.mipmap.avatar_default, true);
    tvCoverUserName.setText(mStoryDetail.user_name);
    tvCoverStart.setText(mStoryDetail.start_pos);
    // A trip that starts and ends at the same place hides the end label and the link between the
    // two labels.
    if (Objects.equals(mStoryDetail.start_pos, mStoryDetail.end_pos)) {
      tvCoverEnd.setVisibility(GONE);
      view_cover_link.setVisibility(GONE);
    } else {
      tvCoverEnd.setVisibility(VISIBLE);
      view_cover_link.setVisibility(VISIBLE);
      tvCoverEnd.setText(mStoryDetail.end_pos);
    }
    tvCoverNumNation.setText(mStoryDetail.nation_count + "");
    tvCoverNumCity.setText(mStoryDetail.city_count + "");
    // The picture count takes priority. With 0 pictures and 3 videos, the count reads 3 with the
    // video label. With 5 pictures, it reads 5 with the photo label, whatever the video count.
    if (mStoryDetail.picture_count == 0) {
      tvCoverNumMedia.setText(mStoryDetail.video_count + "");
      tvCoverNumName.setText("视频");
    } else {
      tvCoverNumMedia.setText(mStoryDetail.picture_count + "");
      tvCoverNumName.setText("照片");
    }
    if (!StrNumUtil.notEmptyList(mStoryDetail.topics)) {
      // INVISIBLE keeps the topic label's space in the layout, unlike GONE.
      tvCoverTopic.setVisibility(INVISIBLE);
    } else {
      tvCoverTopic.setVisibility(VISIBLE);
      tvCoverTopic.setText(mStoryDetail.topics.get(0).getTopic_name());
    }
    tvCoverTitle.setText(mStoryDetail.title);

    lottie.setAnimation("lottie/swipe/data.json");
    // Setting Integer.MAX_VALUE repeats makes the hint loop for as long as the view is shown.
    lottie.setRepeatCount(Integer.MAX_VALUE);
    lottie.setProgress(0);
    lottie.playAnimation();
  }

  private void initGesture() {
    screenWidth = ScreenUtils.getWidth(mContext);

    mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDown(MotionEvent e) {
        hasTouch = true;
        // The return value is ignored by the touch listener, which always returns false, so clicks
        // still reach the view.
        return false;
      }

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only a leftward fling faster than 200 pixels per second triggers the slide. The view
        // then moves from 0 to minus the screen width, off the left edge.
        if (velocityX < -200) {
          ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(MapCoverView.this, "translationX", 0, -screenWidth);
          objectAnimator.setDuration(SWIPE_DURATION).start();
        }
        return false;
      }
    });

    // 不处理长按事件
    mGestureDetector.setIsLongpressEnabled(false);

    setOnClickListener(view -> SensorsDataAutoTrackHelper.trackViewOnClick(view));

    setOnTouchListener((v, event) -> {
      if (this.mGestureDetector != null) {
        this.mGestureDetector.onTouchEvent(event);
      }
      return false;
    });

    // If a runnable already exists, it is removed before reposting, so repeated calls leave only
    // one pending slide.
    if (swipeRunnable == null) {
      swipeRunnable = () -> {
        if (!hasTouch) {
          ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(MapCoverView.this, "translationX", 0, -screenWidth);
          objectAnimator.setDuration(SWIPE_DURATION).start();
        }
      };
    } else {
      mHandler.removeCallbacks(swipeRunnable);
    }
    mHandler.postDelayed(swipeRunnable, 5000);
  }
}
