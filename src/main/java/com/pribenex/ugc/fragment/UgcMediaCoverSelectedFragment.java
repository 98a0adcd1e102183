/*
 * Shows the already-selected media in a four-column grid so the user can pick one as the cover,
 * and returns that choice to the calling fragment. start passes the list as a Serializable
 * argument and opens this fragment for a result. initData reads the list back and builds the
 * adapter, and tapping an item sets the result bundle and pops the fragment. The shared
 * select-video layout is reused, with its record view and next button hidden.
 */
package com.pribenex.ugc.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.ugc.adapter.MediaNativeMapListAdapter;
import com.pribenex.ugc.model.MediaNativeBean;

import java.io.Serializable;
import java.util.List;

/**
 * 从已选的媒体中选择一个作为封面，结果通过 "coverBean" 返回
 */
public class UgcMediaCoverSelectedFragment extends BaseFragment<CommonPresenter>
    implements CommonContract.View {
  @BindView(R.id.activity_ugc_selectvideo_next_btn)
  Button nextBtn;
  @BindView(R.id.activity_ugc_selectvideo_recordvideo_view)
  View recordVideoView;
  @BindView(R.id.activity_ugc_selectvideo_video_rcv)
  RecyclerView videoRecyclerView;

  private Context context;
  private List<MediaNativeBean> selectedMediaList;

  public static void start(
      BaseFragment baseFragment, List<MediaNativeBean> listBeans, int requestCode) {
    UgcMediaCoverSelectedFragment fragment = new UgcMediaCoverSelectedFragment();
    Bundle bundle = new Bundle();
    // The cast needs the caller's list to be a Serializable implementation such as ArrayList; the
    // request code is what the caller matches when the result arrives.
    bundle.putSerializable("MediaList", (Serializable) listBeans);
    fragment.setArguments(bundle);
    baseFragment.startForResult(fragment, requestCode);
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

    try {
      // A missing or wrongly typed argument is logged and leaves selectedMediaList null, and that
      // null is then handed to the adapter.
      selectedMediaList = (List<MediaNativeBean>) getArguments().getSerializable("MediaList");
    } catch (Exception e) {
      MSLog.e("", e);
    }

    recordVideoView.setVisibility(View.GONE);
    // The next button is hidden and its click case does nothing, because choosing happens by
    // tapping an item.
    nextBtn.setVisibility(View.GONE);

    initMediaList();
  }

  @OnClick({R.id.activity_ugc_selectvideo_next_btn, R.id.activity_ugc_selectvideo_close_iv})
  void onClickView(View view) {
    switch (view.getId()) {
      case R.id.activity_ugc_selectvideo_close_iv:
        pop();
        break;
      case R.id.activity_ugc_selectvideo_next_btn:
        break;
    }
  }

  /** 初始化已选媒体列表 */
  private void initMediaList() {
    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
    videoRecyclerView.setLayoutManager(gridLayoutManager);

    MediaNativeMapListAdapter mediaListAdapter =
        new MediaNativeMapListAdapter(context, selectedMediaList, true)
            .setAdapterListener(
                new MediaNativeMapListAdapter.MediaListAdapterListener() {
                  // 列表直接点击
                  @Override
                  public void onListItemClick(int position, MediaNativeBean videoBean) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("coverBean", videoBean);
                    // The bean goes back under "coverBean" with result code -1, and pop then
                    // returns to the caller so it can read the bundle.
                    setFragmentResult(-1, bundle);
                    pop();
                  }

                  // 点击选择按钮
                  @Override
                  public void onListItemSelectClick(int position, MediaNativeBean videoBean) {}
                });

    videoRecyclerView.setAdapter(mediaListAdapter);
  }

  @Override
  public void resume() {
    super.resume();
  }
}
