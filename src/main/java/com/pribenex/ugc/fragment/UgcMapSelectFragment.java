/*
 * Lets the user pick up to nine local videos or images and passes the selection on to the publish
 * page. Two cursor loaders fill the shared allMediaList shown by the grid adapter: one reads MP4
 * videos and the other reads all images. A progress dialog stays open until both loaders have
 * reported. Tapping a thumbnail opens the video cutter or the preview page. Tapping its select
 * button toggles the item in selectedMediaList and masks the other media type, so images and
 * videos are never mixed. On resume and on event-bus results, the masks and the next button are
 * rebuilt from selectedMediaList.
 */
package com.pribenex.ugc.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.MathUtils;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.dialog.CustomProgressDialog;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.lib_txvideoedit.basic.JumpActivityMgr;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.StoryModel;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.ugc.adapter.MediaNativeMapListAdapter;
import com.pribenex.ugc.model.MediaNativeBean;
import com.cyletec.librxutils.entity.BaseResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择本地图片或视频（最多9个），然后进入发布页
 */
public class UgcMapSelectFragment extends BaseFragment<CommonPresenter>
    implements CommonContract.View, LoaderManager.LoaderCallbacks<Cursor> {
  @BindView(R.id.activity_ugc_selectvideo_next_btn)
  Button nextBtn;
  @BindView(R.id.activity_ugc_selectvideo_recordvideo_view)
  View recordVideoView;
  @BindView(R.id.activity_ugc_selectvideo_video_rcv)
  RecyclerView videoRecyclerView;

  private Context context;
  private MediaNativeMapListAdapter mediaListAdapter;
  private List<MediaNativeBean> allMediaList;
  private List<MediaNativeBean> selectedMediaList;

  /**
   * Each loader id also becomes the media type stored in the beans it produces: 0 for videos, 1
   * for images.
   */
  private static final int LOAD_VIDEO_ID = 0;
  private static final int LOAD_IMAGE_ID = 1;
  /**
   * Counts loader callbacks; the dialog closes when this reaches 2, one per loader.
   */
  private int loadProgress;

  @Override
  public boolean useEventBus() {
    // Opting in lets onEventBusMsg receive the events posted by other pages.
    return true;
  }

  public static void start(BaseFragment baseFragment) {
    UgcMapSelectFragment fragment = new UgcMapSelectFragment();
    baseFragment.start(fragment);
  }

  @Override
  protected void initStatusBar() {
    StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
  }

  @Override
  protected int initView() {
    return R.layout.fragment_ugc_select_video;
  }

  @Override
  public void setupDaggerComponent(AppComponent appComponent) {
    DaggerCommonComponent.builder().appComponent(appComponent).view(this).build().inject(this);
  }

  @Override
  protected void initData() {
    context = getContext();

    recordVideoView.setVisibility(View.GONE);

    CustomProgressDialog.show(context);

    // Must run before the loaders start, because onLoadFinished appends to allMediaList and
    // notifies the adapter created here.
    initMediaList();

    LoaderManager.getInstance(this).initLoader(LOAD_VIDEO_ID, null, this);
    LoaderManager.getInstance(this).initLoader(LOAD_IMAGE_ID, null, this);
  }

  @OnClick({R.id.activity_ugc_selectvideo_next_btn, R.id.activity_ugc_selectvideo_close_iv})
  void onClickView(View view) {
    switch (view.getId()) {
      case R.id.activity_ugc_selectvideo_close_iv:
        pop();
        break;
      case R.id.activity_ugc_selectvideo_next_btn:
        goToNextPage();
        break;
    }
  }

  @NonNull
  @Override
  public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
    // Videos are limited to mime type video/mp4; images have no selection, so every external image
    // row is returned.
    if (id == LOAD_VIDEO_ID) {
      return new CursorLoader(
          context,
          MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
          null,
          "mime_type=?",
          new String[] {"video/mp4"},
          null);
    } else {
      return new CursorLoader(
          context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
    }
  }

  @Override
  public void onLoadFinished(@NonNull Loader<Cursor> loader, @Nullable Cursor mCursor) {
    // A null or closed cursor adds nothing but still counts toward loadProgress below, so the
    // dialog can still close.
    if (mCursor != null && !mCursor.isClosed()) {
      List<MediaNativeBean> mediaList = new ArrayList<>();
      while (mCursor.moveToNext()) {
        try {
          int type = loader.getId();
          int id = mCursor.getInt(mCursor.getColumnIndex("_id"));
          String path = mCursor.getString(mCursor.getColumnIndex("_data"));
          int duration = 0;
          String videoPath = path;
          if (type == LOAD_VIDEO_ID) {
            duration = mCursor.getInt(mCursor.getColumnIndex("duration"));
            videoPath = mCursor.getString(mCursor.getColumnIndex("_data"));
          }

          // Integer division turns bytes into kilobytes, e.g. 2,097,152 bytes becomes 2048.
          long size = mCursor.getLong(mCursor.getColumnIndex("_size")) / 1024;
          String name = mCursor.getString(mCursor.getColumnIndex("_display_name"));
          long time = mCursor.getLong(mCursor.getColumnIndex("date_modified")); // 修改时间
          int height = mCursor.getInt(mCursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT));
          int width = mCursor.getInt(mCursor.getColumnIndex(MediaStore.MediaColumns.WIDTH));

          double lat = mCursor.getDouble(mCursor.getColumnIndex("latitude"));
          double lng = mCursor.getDouble(mCursor.getColumnIndex("longitude"));

          // A latitude equal to zero makes the code read the location from the file's EXIF data
          // instead; if that yields nothing, the zero coordinates are kept.
          if (MathUtils.eq0(lat)) {
            Location location = StoryModel.exif2Loc(path);
            if (location != null) {
              lat = location.getLatitude();
              lng = location.getLongitude();
            }
          }

          MediaNativeBean videoBean = new MediaNativeBean(id, type, path, duration, size, name, time);
          // Scale type follows the aspect: 0 for square, 2 for taller than wide, 1 for wider than
          // tall. It is chosen before the video defaults below, so a video reporting 0 by 0 gets
          // type 0 yet is stored as 720 high and 1280 wide.
          if (height == width) {
            videoBean.setScaleType(0);
          } else if (height > width) {
            videoBean.setScaleType(2);
          } else if (height < width) {
            videoBean.setScaleType(1);
          }
          if (type == LOAD_VIDEO_ID) {
            if (height == 0) {
              height = 720;
            }
            if (width == 0) {
              width = 1280;
            }
          }
          videoBean.setHeight(height);
          videoBean.setWidth(width);
          videoBean.setAlbumPath(videoPath);
          videoBean.setLon(lng);
          videoBean.setLat(lat);
          mediaList.add(videoBean);
        } catch (Exception e) {
          MSLog.e("", e);
        }
      }
      // Rewinds the cursor so any later pass over it starts from the first row.
      mCursor.moveToPosition(-1);

      MSLog.d(
          UgcMapSelectFragment.class.getName(),
          "onLoadFinished----allVideoList--- " + mediaList.toString());
      // Each loader appends its own rows, then the combined list is re-sorted by id, largest
      // first, so videos and images share one order.
      allMediaList.addAll(mediaList);
      // 排序
      Collections.sort(allMediaList, (o1, o2) -> o2.getId() - o1.getId());

      mediaListAdapter.notifyDataSetChanged();
    }

    loadProgress++;
    if (loadProgress == 2) {
      CustomProgressDialog.close();
    }
  }

  @Override
  public void onLoaderReset(@NonNull Loader<Cursor> loader) {}

  /** 初始化本地媒体列表 */
  private void initMediaList() {
    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
    videoRecyclerView.setLayoutManager(gridLayoutManager);

    allMediaList = new ArrayList<>();
    selectedMediaList = new ArrayList<>();
    // The adapter holds allMediaList itself, so changes to that list or its beans appear after
    // notifyDataSetChanged.
    mediaListAdapter =
        new MediaNativeMapListAdapter(context, allMediaList)
            .setAdapterListener(
                new MediaNativeMapListAdapter.MediaListAdapterListener() {
                  // 列表直接点击
                  @Override
                  public void onListItemClick(int position, MediaNativeBean videoBean) {
                    // 如果被遮罩，就不能点击
                    if (videoBean.getSelectStatus() == -1) {
                      return;
                    }
                    // 300秒
                    if (videoBean.getDuration() > 300000) {
                      // 先跳到其他页面
                      JumpActivityMgr.getInstance().setEditFlagFromCut(false);
                      Intent intent = new Intent(getContext(), TCVideoCutActivity.class);
                      int ugcResolution = 3;
                      int settingKey = 0;
                      intent.putExtra("resolution", ugcResolution);
                      intent.putExtra("record_config_bite_rate", settingKey);
                      intent.putExtra("key_video_editer_path", videoBean.getPath());
                      MainActivity.getInstance().startActivity(intent);
                    } else {
                      // The preview page takes its limit from a static field, so it is set to 9
                      // before each start; the page also receives the shared selectedMediaList.
                      UgcMediaPreviewFragment.selectMaxNum = 9;
                      UgcMediaPreviewFragment.start(
                          UgcMapSelectFragment.this, videoBean, selectedMediaList);
                    }
                  }

                  // 点击选择按钮
                  @Override
                  public void onListItemSelectClick(int position, MediaNativeBean videoBean) {
                    int status = videoBean.getSelectStatus();
                    // 未选中，就选中
                    if (status == 0) {
                      // The size is checked before adding, so this path never grows the selection
                      // past 9.
                      if (selectedMediaList.size() == 9) {
                        ToastMaster.showToast(mContext, "最多选择9个内容");
                        return;
                      }

                      selectedMediaList.add(videoBean);
                      videoBean.setSelectStatus(1);
                      allMediaList.set(position, videoBean);

                      // 把另一种类型的遮罩
                      int type = videoBean.getMediaType();
                      // Masks every item not of the chosen type; repeating it on later selections
                      // changes nothing further.
                      changeListTypeSelectedStatus(type);
                    }
                    // 已选中，取消选中
                    else if (status == 1) {
                      // A masked item (status -1) matches neither branch, so its select button
                      // only refreshes the grid and the button.
                      selectedMediaList.remove(videoBean);
                      videoBean.setSelectStatus(0);
                      allMediaList.set(position, videoBean);

                      // 如果没有选择，就取消所有列表遮罩
                      if (selectedMediaList.size() == 0) {
                        changeListNormalStatus(allMediaList);
                      }
                    }

                    mediaListAdapter.notifyDataSetChanged();

                    updateNextBtn();
                  }
                });
    videoRecyclerView.setAdapter(mediaListAdapter);
  }

  // 更新下一步的按钮
  private void updateNextBtn() {
    // e.g. three selected items show "完成3/9" on the highlighted button, while none shows the
    // dimmed style without a count.
    if (selectedMediaList.size() > 0) {
      nextBtn.setBackgroundResource(R.drawable.round_blue_corner_22);
      nextBtn.setTextColor(getResources().getColor(R.color.white));
      nextBtn.setText("完成" + selectedMediaList.size() + "/9");
    } else {
      nextBtn.setBackgroundResource(R.drawable.selector_button_style1);
      nextBtn.setTextColor(getResources().getColor(R.color.trans_percent_50));
      nextBtn.setText("完成");
    }
  }

  // 只有图片或视频，不能混合选
  private void changeListTypeSelectedStatus(int mediaType) {
    for (int i = 0; i < allMediaList.size(); i++) {
      MediaNativeBean videoBean = allMediaList.get(i);
      // 选择的是视频，那么把所有图片隐藏
      if (mediaType == 0) {
        // mediaType 0 is the video loader id; items whose type differs from the chosen kind's
        // constant are masked with -1, and the chosen kind keeps its status.
        if (videoBean.getMediaType() != MediaNativeBean.TYPE_VIDEO) {
          videoBean.setSelectStatus(-1);
        }
      } else {
        if (videoBean.getMediaType() != MediaNativeBean.TYPE_IMAGE) {
          videoBean.setSelectStatus(-1);
        }
      }
    }
  }

  // 取消所有列表遮罩
  private void changeListNormalStatus(List<MediaNativeBean> allVideoList) {
    // Resets every item, including selected ones, to 0 and empties the selection, so callers
    // discard the whole selection.
    for (int i = 0; i < allVideoList.size(); i++) {
      MediaNativeBean videoBean = allVideoList.get(i);
      videoBean.setSelectStatus(0);
    }
    selectedMediaList.clear();
    updateNextBtn();
    mediaListAdapter.notifyDataSetChanged();
  }

  /**
   * 有选择内容（最多9个）时跳转到发布页
   */
  private void goToNextPage() {
    // An empty selection shows a prompt, and more than 9 shows a limit message and stays here;
    // otherwise the list goes to the publish page.
    if (selectedMediaList.size() >= 1) {
      if (selectedMediaList.size() > 9) {
        ToastMaster.showToast(mContext, "最多选择9个内容哦");
      } else {
        UgcMapPublishFragment.start(this, selectedMediaList);
      }
    } else {
      ToastMaster.showToast(CustomApplication.getInstance(), "请选择内容");
    }
  }

  @Override
  public void resume() {
    super.resume();
    resumeData();
  }

  private void resumeData() {
    if (selectedMediaList != null && selectedMediaList.size() > 0) {
      // The first selected item's type decides which kind stays unmasked.
      int type = selectedMediaList.get(0).getMediaType();
      changeListTypeSelectedStatus(type);

      for (int i = 0; i < selectedMediaList.size(); i++) {
        MediaNativeBean videoBean = selectedMediaList.get(i);
        // A selected bean not found in the grid, such as one returned from another page, is
        // inserted at the top as selected and uncropped, and the grid scrolls there.
        int curIndex = allMediaList.indexOf(videoBean);
        if (curIndex == -1) {
          videoBean.setCrop(false);
          videoBean.setSelectStatus(1);
          allMediaList.add(0, videoBean);
          videoRecyclerView.scrollToPosition(0);
        }
      }

      mediaListAdapter.notifyDataSetChanged();
    } else {
      changeListNormalStatus(allMediaList);
    }
    updateNextBtn();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventBusMsg(Object object) {
    // Only BaseResponse events are handled, and their errcode selects the action.
    if (object instanceof BaseResponse) {
      BaseResponse msg = (BaseResponse) object;
      int eventType = msg.getErrcode();
      if (eventType == 30) {
        pop();
      } else if (eventType == TCVideoCutActivity.EVENT_MEDIA_BACK) { // 预览页返回
        // The returned bean is appended with no limit check; resumeData then re-applies the masks,
        // inserts the bean into the grid if it is absent and refreshes the button.
        final MediaNativeBean resultBean = (MediaNativeBean) msg.getData();
        selectedMediaList.add(resultBean);

        resumeData();
      }
    }
  }
}
