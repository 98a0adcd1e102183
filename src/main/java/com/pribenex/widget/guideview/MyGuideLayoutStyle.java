/*
 * Shows a guide decoration inside a GuideView and places it next to a target area given by a
 * ViewInfo. An integer type picks both the placement rule and the content. showDecorationOnScreen
 * inflates the layout and wires the cancel button to GuideView.showHighLight. For types 0 to 2 it
 * loads a Lottie animation, and for type 7 it finds a video container. It then waits for two
 * layout passes: the first measures the hidden decoration and sets its margins, and the second
 * shows it and starts the animation or video.
 */
package com.pribenex.widget.guideview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;
import com.pribenex.utils.NiaokanGuideVideoViewUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class MyGuideLayoutStyle extends LayoutStyle {

  public static final String live_niaokan = "live_niaokan";
  public static final String home_explore = "home_explore";
  public static final String home_publish = "home_publish";
  public static final String home_avatar = "home_avatar";
  public static final String home_live_gather = "home_live_gather";

  public static final String Live = "hasShowLiveGuide";
  public static final String LiveFull = "hasShowLiveFullGuide";

  public static final String InterestSelect = "hasShowInterestSelect";
  public static final String EarthExplore = "hasShowEarthExploreGuide";
  public static final String EarthRefresh = "hasShowEarthRefreshGuide";
  public static final String StoryDetail = "hasShowStoryDetailGuide";
  public static final String VideoLong = "hasShowVideoLongGuide";
  public static final String VideoVR = "hasShowVideoVRGuide";


  /**
   * Type codes are set at construction; 0 to 2 also pick a Lottie asset folder, and 7 uses the
   * video container.
   */
  public static final int type_explore = 0;
  public static final int type_refresh = 1;
  public static final int type_story = 2;
  public static final int type_home_avatar = 3;
  public static final int type_home_publish = 4;
  public static final int type_home_explore = 5;
  public static final int type_home_live_gather = 6;
  public static final int type_live_niaokan = 7;

  private int type;

  private FrameLayout container_vv;

  public MyGuideLayoutStyle(int layoutRes, int type) {
    super(layoutRes, 0);
    this.type = type;
  }

  private LottieAnimationView lottie;
  /**
   * These are fields, so a type that sets only the top margin keeps the left margin from an
   * earlier call, or 0 on a new instance.
   */
  private int childLeftMargin, childTopMargin;

  @Override
  public void showDecorationOnScreen(final ViewInfo viewInfo, GuideView guideView) {
    final Context mContext = guideView.getContext();
    // Inflating with guideView as parent but not attaching gives decoView layout params from
    // guideView, and the FrameLayout.LayoutParams cast below relies on that.
    decoView = LayoutInflater.from(mContext).inflate(layoutRes, guideView, false);
    View iv_cancel = decoView.findViewById(R.id.iv_cancel);
    iv_cancel.setOnClickListener(v -> {
      guideView.showHighLight();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);});
    if (type == type_explore || type == type_refresh || type == type_story) {
      lottie = decoView.findViewById(R.id.lottie);
      String folderName = "";
      if(type == type_explore)
        folderName = "explore";
      else if(type == type_refresh)
        folderName = "refresh";
      else if(type == type_story)
        folderName = "story";
      // Images and data.json are both read from guide/<folder>/ under assets, so each of the three
      // types needs its own folder there.
      lottie.setImageAssetsFolder("guide/"+folderName+"/images");
      lottie.setAnimation("guide/"+folderName+"/data.json");
      // Repeats 1000 times after the first play rather than looping without end; playback only
      // starts once the view is shown.
      lottie.setRepeatCount(1000);
      lottie.setProgress(0f);
    }else if(type == type_live_niaokan){
      container_vv = decoView.findViewById(R.id.container_vv);
    }
    guideView.addView(decoView);
    // INVISIBLE rather than GONE keeps the view in measure and layout, so its real width and
    // height are known in the listener while nothing is drawn.
    decoView.setVisibility(View.INVISIBLE);

    decoView.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            // Removed first so the requestLayout below does not run the placement again on the
            // next pass.
            decoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) decoView.getLayoutParams();
            if(type ==  type_explore){
              // Puts the decoration's right edge 4dp past the target's right edge; e.g. offsetX
              // 500, width 100 and decoration width 300 give a left margin of 300 plus 4dp.
              childLeftMargin = viewInfo.offsetX-decoView.getWidth()+viewInfo.width+StrNumUtil.dp2px(mContext,4);
              childTopMargin = viewInfo.offsetY;
            }else if(type == type_refresh){
              // Centres the decoration on the target and puts its bottom 2dp above the target's
              // bottom; e.g. offsetX 200, width 100 and decoration width 300 give 100, so both
              // centres sit at 250.
              childLeftMargin = (int) (viewInfo.offsetX-(decoView.getWidth()-viewInfo.width)/2);
              childTopMargin = viewInfo.offsetY-decoView.getHeight()+viewInfo.height-StrNumUtil.dp2px(mContext,2);
            }else if(type == type_story){
              childLeftMargin = (int) viewInfo.offsetX;
              childTopMargin = viewInfo.offsetY-StrNumUtil.dp2px(mContext,40);
            }else if(type == type_home_avatar){
              childLeftMargin = (int) viewInfo.offsetX+viewInfo.width;
              childTopMargin = viewInfo.offsetY+viewInfo.height;
            }else if(type == type_home_publish){
              childLeftMargin = (int) viewInfo.offsetX-StrNumUtil.dp2px(mContext,150);
              childTopMargin = viewInfo.offsetY+viewInfo.height;
            }else if(type == type_home_explore){
              childLeftMargin = (int) viewInfo.offsetX+StrNumUtil.dp2px(mContext,50);
              childTopMargin = viewInfo.offsetY-decoView.getHeight();
            }else if(type == type_home_live_gather){
              childLeftMargin = (int) viewInfo.offsetX - StrNumUtil.dp2px(mContext,15);
              childTopMargin = viewInfo.offsetY-StrNumUtil.dp2px(mContext,2);
            }else if(type == type_live_niaokan){
              // Only the top margin is set, which puts the decoration just below the target.
              childTopMargin = viewInfo.offsetY + viewInfo.height;
            }
            params.leftMargin = childLeftMargin;
            params.topMargin = childTopMargin;
            // The margins take effect only after this layout, so a second one-shot listener waits
            // for that pass before showing the view; this keeps it from flashing at its old spot.
            decoView.requestLayout();
            decoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                decoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                decoView.setVisibility(View.VISIBLE);
                // lottie is assigned only for types 0 to 2.
                if(lottie!=null){
                  lottie.playAnimation();
                }
                if(type == type_live_niaokan  && container_vv != null){
                  // The video view comes from a shared singleton and is attached only once the
                  // decoration is visible.
                  container_vv.addView(NiaokanGuideVideoViewUtils.getInstance().getVideoView(mContext));
                  NiaokanGuideVideoViewUtils.getInstance().start();
                }
              }
            });
          }
        });
  }

}
