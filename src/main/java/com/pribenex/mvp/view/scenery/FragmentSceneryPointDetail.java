/*
 * Shows one scenery point from the list held by the VoicePlayerManager singleton: a gallery pager
 * of every point, a cover-image pager for the selected point, and playback controls. The singleton
 * is the shared state, holding the list, the current play index and the status; this fragment
 * registers as its listener in initData and removes itself in onDestroy. Selecting a gallery page
 * shows that point's info and plays its index unless it is already current, while the previous and
 * next buttons let the player choose the index and then move the pager to match. Progress
 * callbacks drive the seek bar and time labels, and releasing the bar seeks the player.
 */
package com.pribenex.mvp.view.scenery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.view.activity.fragment.ViewPagerAdapter;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.SceneryPointEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.search.adapter.CommonPagerAdapter;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.pribenex.utils.cgyutils.CommonDialogEmpty;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.MyGalleryTransformer;
import com.pribenex.widget.PointRecycleViewForVp;
import com.pribenex.widget.TCPointSeekBar;
import com.pribenex.widget.manager.VoicePlayerManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentSceneryPointDetail extends BaseFragment<CommonPresenter>
    implements CommonContract.View, VoicePlayerManager.VoicePlayerListener {

  @BindView(R.id.vp_cover)
  ViewPager vp_cover;

  @BindView(R.id.rv_vp_point)
  PointRecycleViewForVp rv_vp_point;

  @BindView(R.id.vp_gallery)
  ViewPager vp_gallery;

  @BindView(R.id.tv_scenery_point_rate)
  TextView tv_scenery_point_rate;

  @BindView(R.id.tv_scenery_point_duration)
  TextView tv_scenery_point_duration;

  @BindView(R.id.progress_scenery_point)
  TCPointSeekBar progress_scenery_point;

  @BindView(R.id.iv_scenery_point_avatar)
  ImageView iv_scenery_point_avatar;

  @BindView(R.id.tv_scenery_point_name)
  TextView tv_scenery_point_name;
  @BindView(R.id.bt_play_start_iv)
  ImageView bt_play_start_iv;
  @BindView(R.id.bt_play_menu)
  View playMenu;
  /**
   * This is the player's own list, so a gallery page index is also a player index.
   */
  private List<SceneryPointEntity> galleryEntityList;

  /**
   * The starting index from the arguments; it is not updated on page changes, and the play button
   * uses it when the player is in status 0.
   */
  private int position;
  private CommonPagerAdapter<SceneryPointEntity> galleryAdapter;
  /**
   * Kept so that showPointInfo can remove the previous listener before adding a new one; otherwise
   * listeners from earlier points, with stale page counts, would pile up on vp_cover.
   */
  private JustOnPageSelectedListener coverPageListener;

  /**
   * Pushes the fragment onto the main activity's base fragment; position must be an index into the
   * player's current list.
   */
  public static void start(int position) {
    FragmentSceneryPointDetail detailFragment = new FragmentSceneryPointDetail();
    Bundle bundle = new Bundle();
    bundle.putInt("position", position);
    detailFragment.setArguments(bundle);
    MainActivity.getBaseFragment().start(detailFragment);
  }

  @Override
  public void setupFragmentComponent(AppComponent appComponent) {
    DaggerCommonComponent
        .builder()
        .appComponent(appComponent)
        .view(this)
        .build()
        .inject(this);
  }

  @Override
  protected int initView() {
    return R.layout.fragment_scenery_point_detail;
  }


  @Override
  protected void initData() {
    galleryEntityList = VoicePlayerManager.getInstance().getDataList();
    if (StrNumUtil.isEmptyList(galleryEntityList)) {
      return;
    }
    // Read only after the empty-list check, so with no data the views stay unfilled and no
    // listener is registered.
    position = getArguments().getInt("position");
    playMenu.setVisibility(View.GONE);
    // Status 1 (playing) shows the pause icon and any other status shows the start icon, the same
    // mapping used in onVoicePlayStatusChanged.
    bt_play_start_iv.setImageResource(VoicePlayerManager.getInstance().getStatus() == 1 ? R.mipmap.icon_play_pause : R.mipmap.icon_play_start);
    VoicePlayerManager.getInstance().addVoicePlayerListener(this);
    initGalleryListData();

    progress_scenery_point.setOnSeekBarChangeListener(new TCPointSeekBar.OnSeekBarChangeListener() {
      @Override
      public void onStartTrackingTouch(TCPointSeekBar seekBar) {
        //当开始滑动时
      }

      @Override
      public void onProgressChanged(TCPointSeekBar seekBar, int progress, boolean fromUser) {
        //滑动时的操作
      }

      // Seeking happens only on release, so dragging does not issue a seek for every step; the
      // value passed is on the same scale as the percent values the bar receives in
      // onVoicePlayProgress.
      @Override
      public void onStopTrackingTouch(TCPointSeekBar seekBar) {
        //停止滑动的操作
        int prog = seekBar.getProgress();
        VoicePlayerManager.getInstance().seekToPosition(prog);
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Without this the singleton would keep calling into a destroyed fragment.
    VoicePlayerManager.getInstance().removeVoicePlayerListener(this);
  }

  private void initGalleryListData() {
    galleryAdapter = new CommonPagerAdapter(mContext, galleryEntityList, CommonPagerAdapter.TYPE_SCENERY_POINT);
    galleryAdapter.setOnViewItemClickListener((view, pos, item) -> {

    });
    vp_gallery.setAdapter(galleryAdapter);
    // Keeps up to five pages on each side of the current one built, so the neighbours drawn beside
    // it by the transformer are present.
    vp_gallery.setOffscreenPageLimit(5);
    // A 5 dp margin is converted to pixels for the transformer's page spacing.
    int mPagerMargin = StrNumUtil.dp2px(mContext, 5);
    MyGalleryTransformer galleryTransformer = new MyGalleryTransformer(mPagerMargin);
    vp_gallery.setPageTransformer(false, galleryTransformer);
    // Added before setCurrentItem so the first jump is reported. When position is 0 the pager is
    // already on item 0, so no page-selected event fires and the point info is shown directly below.
    vp_gallery.addOnPageChangeListener(new JustOnPageSelectedListener() {
      @Override
      public void onPageSelected(int pos) {
        SceneryPointEntity entity = galleryEntityList.get(pos);
        showPointInfo(entity);
        // Skipped when the player is already on this index, e.g. after the next button has started
        // track pos and then moved the pager, so the track is not restarted.
        if (pos != VoicePlayerManager.getInstance().getCurrentPlayIndex()) {
          VoicePlayerManager.getInstance().playVoiceIndex(pos);
        }

      }
    });
    vp_gallery.setCurrentItem(position);
    if (position == 0) {
      showPointInfo(galleryEntityList.get(0));
    }

  }

  /**
   * An empty title leaves the previous point's name on screen. When cover_urls is empty, vp_cover
   * and its indicator keep the previous point's pages.
   */
  private void showPointInfo(SceneryPointEntity entity) {
    String name = entity.getTitle();
    if (!TextUtils.isEmpty(name)) {
      tv_scenery_point_name.setText(name);
    }
    String url = entity.get_cover_thumb();
    RxImageUtils.loadImage(mContext, url, iv_scenery_point_avatar, R.mipmap.avatar_default, true);
    List<View> viewList = new ArrayList<>();
    List<String> cover_urls = entity.cover_urls;
    if (StrNumUtil.notEmptyList(cover_urls)) {
      for (int i = 0; i < cover_urls.size(); i++) {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        url = cover_urls.get(i);
        RxImageUtils.loadImage(mContext, url, imageView, R.drawable.ic_default, true);
        // A per-iteration copy is needed because the click lambda can only capture an effectively
        // final value.
        int finalI = i;
        imageView.setOnClickListener(v -> {
          CommonDialogEmpty.Builder builder = new CommonDialogEmpty.Builder(mContext);
          // The preview opens on the tapped cover, using the same URL list and the point's title.
          builder.setContainer(CommonDialogEmpty.getSceneryPointPreviewView(mContext, cover_urls, finalI, entity.title, builder::closeDialog))
              .create()
              .show();
          // Reports the click to the Sensors Data analytics SDK, as the lambda listener is not
          // auto-tracked.
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        viewList.add(imageView);
      }
      ViewPagerAdapter adapter = new ViewPagerAdapter(viewList);
      vp_cover.setAdapter(adapter);
      if (coverPageListener != null) {
        vp_cover.removeOnPageChangeListener(coverPageListener);
      }
      coverPageListener = new JustOnPageSelectedListener() {
        @Override
        public void onPageSelected(int position) {
          // The indicator gets the page count and the selected page, e.g. three covers and a swipe
          // to the second gives setIndex(3, 1).
          rv_vp_point.setIndex(viewList.size(), position);
        }
      };
      vp_cover.addOnPageChangeListener(coverPageListener);
      // A new adapter starts on page 0, so the indicator is reset to match it.
      rv_vp_point.setIndex(viewList.size(), 0);
    }
  }

  @OnClick({R.id.bt_play_front, R.id.bt_play_start, R.id.bt_play_next})
  public void onClickView(View view) {
    switch (view.getId()) {
      case R.id.bt_play_start:
        // player status: 0 not started, 1 playing, 2 paused
        switch (VoicePlayerManager.getInstance().getStatus()) {
          case 0:
            VoicePlayerManager.getInstance().playVoiceIndex(position);

            break;
          case 2:
            VoicePlayerManager.getInstance().onResume();

            break;
          case 1:
            VoicePlayerManager.getInstance().onPause();

            break;
          default:
            break;
        }

        break;
      case R.id.bt_play_front:
        // The current track is stopped before moving. If the returned index equals the current
        // gallery page, setCurrentItem fires no page-selected event, so the point info is not
        // redrawn.
        VoicePlayerManager.getInstance().onStop();
        int prevPos = VoicePlayerManager.getInstance().playPrevVoice();
        vp_gallery.setCurrentItem(prevPos);
        break;
      case R.id.bt_play_next:
        VoicePlayerManager.getInstance().onStop();
        int nextPos = VoicePlayerManager.getInstance().playNextVoice();
        vp_gallery.setCurrentItem(nextPos);
        break;
      default:
        break;
    }
  }

  /**
   * Time is shown in seconds from duration in milliseconds. For example, percent 25 with duration
   * 200000 gives 25 * 200000 / 100 / 1000 = 50 s elapsed and 200 s total. The product is computed
   * as a long, so it does not overflow int. At percent 0 the labels are left unchanged.
   */
  @Override
  public void onVoicePlayProgress(int percent, long duration) {
    try {
      // Callbacks can arrive after the views have been unbound, which leaves these fields null.
      if (progress_scenery_point != null) {
        progress_scenery_point.setProgress(percent);
      }
      if (percent > 0) {
        tv_scenery_point_rate.setText(DateUtil.formattedTime(percent * duration / 100 / 1000));
        tv_scenery_point_duration.setText(DateUtil.formattedTime(duration / 1000));
      }
    } catch (Exception e) {
      // Any failure while formatting or setting the labels is logged instead of reaching the
      // player's callback.
      MSLog.e("", e);
    }
  }

  @Override
  public void onVoicePlayStatusChanged(int status) {
    // The same null guard as for progress, since status changes can arrive after unbinding.
    if (bt_play_start_iv != null)
      bt_play_start_iv.setImageResource(status == 1 ? R.mipmap.icon_play_pause : R.mipmap.icon_play_start);
  }
}
