/*
 * Shows the device's MP4 videos in a four-column grid, lets the user pick one, and passes it on to
 * the edit screen; the user can open the recorder instead. initData stores the context and starts
 * loader 0. onCreateLoader queries the media store with that context, and onLoadFinished copies
 * every row into a bean and rebuilds the adapter. Item taps switch the whole list between a state
 * where one item is selected and the rest are disabled, and a state where all items are
 * selectable; the pick is tracked in selectedMedia. The next button proceeds only when a pick
 * exists and its length lies within 10 seconds and 5 minutes.
 */
package com.pribenex.ugc.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.ugc.adapter.MediaNativeListAdapter;
import com.pribenex.ugc.model.MediaInfo;
import com.pribenex.ugc.model.MediaNativeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择视频界面
 */
public class UgcVideoSelectFragment extends BaseFragment<CommonPresenter> implements CommonContract.View, LoaderManager.LoaderCallbacks<Cursor> {
    RecyclerView videoRecyclerView;
    View recordVideo;
    /**
     * Its background and text color show whether a video is picked: the blue style after a
     * selection, the dimmed style after the selection is cleared.
     */
    Button nextBtn;
    private Context context;
    private MediaNativeListAdapter adapter;
    /**
     * Set only when an item is switched to selected, and reset to null when the list returns to
     * the selectable state; goToNextPage relies on it being non-null.
     */
    private MediaNativeBean selectedMedia;//当前选中的本地视频


    public static void start(BaseFragment startfrom) {
        startfrom.start(new UgcVideoSelectFragment());
    }

    @Override
    protected int initView() {
        return R.layout.fragment_ugc_select_video;
    }


    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
    }


    //初始化依赖注入
    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build().inject(this);
    }

    @Override
    protected void initData() {
        context = getContext();
        // context must be assigned first, since onCreateLoader builds its CursorLoader from this
        // field.
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @OnClick({R.id.activity_ugc_selectvideo_next_btn,
            R.id.activity_ugc_selectvideo_close_iv,
            R.id.activity_ugc_selectvideo_recordvideo_view})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.activity_ugc_selectvideo_next_btn:
                if (selectedMedia != null) {
                    goToNextPage();
                } else {
                    ToastMaster.showToast(CustomApplication.getInstance(), "请选择一个视频");
                }
                break;

            case R.id.activity_ugc_selectvideo_close_iv:
                pop();//返回
                break;

            case R.id.activity_ugc_selectvideo_recordvideo_view:

                // The recorder opens only when the permission check passes; a refusal does nothing
                // further.
                RxPermissionUtils.cameraAudioStorage((FragmentActivity) mContext, isPass -> {
                    if (isPass) {
                        startVideoRecordActivity();
                    }
                });

                break;

            default:
                break;
        }
    }

    /**
     * 录制视频
     */
    private void startVideoRecordActivity() {
        Intent intent = new Intent(getContext(), TCVideoRecordActivity.class);
        // These duration bounds are in milliseconds and match the ones goToNextPage enforces on
        // picked videos: 10000 and 300000.
        intent.putExtra("record_config_min_duration", 10 * 1000); //10s, 录制视频的最短时间限制
        intent.putExtra("record_config_max_duration", 5 * 60 * 1000); //5分钟, 录制视频的最长时间限制
        intent.putExtra("record_config_recommend_quality", 1);
        intent.putExtra("record_config_home_orientation", 1);
        intent.putExtra("record_config_touch_focus", false);  //是否支持手动聚焦
        startActivity(intent);
    }

    /**
     * Only rows whose MIME type equals video/mp4 are queried, with all columns and the provider's
     * default order, so other video formats never appear in the list.
     */
    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        //这个方法返回的加载函数将在后台线程中执行
        return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Video.Media.MIME_TYPE + "=?", new String[]{"video/mp4"}, null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        // The loader owns the cursor and may deliver it again, so a null or already closed cursor is
        // skipped and the current list stays.
        if (cursor == null || cursor.isClosed()) return;
        // The loader can hand back a cursor that was already read to the end, so it is rewound
        // before the first moveToNext.
        cursor.moveToPosition(-1);

        //初始化视频数据源
        List<MediaNativeBean> allVideoList = new ArrayList<>();

        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
            String data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
            int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
            // Integer division truncates, so 5,243,000 bytes becomes 5120 KB and any file under
            // 1024 bytes shows as 0.
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE)) / 1024;//转换成 KB
            String name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
            long time = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));


            int media_height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));// height
            int media_width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));// width

            String albumPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

            MediaNativeBean mediaBean = new MediaNativeBean(id, 0, data, duration, size, name, time);

            // Scale type comes from the row's pixel dimensions: equal sides give 0, taller than
            // wide gives 2 (for example a 1080 by 1920 portrait clip), and wider than tall gives
            // 1.
            if (media_height == media_width) {
                //1:1视频
                mediaBean.setScaleType(0);
            } else if (media_height > media_width) {
                //9:16
                mediaBean.setScaleType(2);
            } else if (media_height < media_width) {
                //16:9
                mediaBean.setScaleType(1);
            }
            mediaBean.setHeight(media_height);
            mediaBean.setWidth(media_width);

            mediaBean.setAlbumPath(albumPath);

            allVideoList.add(mediaBean);
        }

        MSLog.d(UgcVideoSelectFragment.class.getName(), "onLoadFinished----allVideoList--- " + allVideoList.toString());

        loadMediaList(allVideoList);

    }

    /**
     * 加载本地视频列表数据
     */
    private void loadMediaList(List<MediaNativeBean> allVideoList) {
        // Each load builds a new layout manager and a new adapter, so the grid shows the latest
        // query and the click callbacks act on that load's list.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        videoRecyclerView.setLayoutManager(layoutManager);

        adapter = new MediaNativeListAdapter(context, allVideoList).setAdapterListener(new MediaNativeListAdapter.MediaListAdapterListener() {
            @Override
            public void onListItemSelectClick(int position, MediaNativeBean mediaNativeBean) {
                //根据不同的选择框状态，选择包括 反选 / 正选 操作
                if (mediaNativeBean.getSelectStatus() == -1) {
                    return;
                }

                // A disabled item (status -1) was ignored above. A tap on a status 0 item selects
                // it, and a tap on the current pick (status 1) clears the selection.
                int status = mediaNativeBean.getSelectStatus();
                if (status == 0) {
                    //当前显示未选状态，此时点击的动作是选中
                    changeListSelectedStatus(position, allVideoList);

                } else if (status == 1) {
                    //当前显示选中状态，此时点击的动作是取消选中
                    changeListNormalStatus(allVideoList);
                }
            }

            @Override
            public void onListItemClick(int position, MediaNativeBean mediaNativeBean) {
                //这里的点击事件不做处理
            }
        });

        videoRecyclerView.setAdapter(adapter);
    }

    /**
     * 修改列表状态为选中状态
     *
     * @param position      当前选择的index
     * @param allVideoList
     */
    private void changeListSelectedStatus(int position, List<MediaNativeBean> allVideoList) {

        // Selection is exclusive: the tapped position gets 1 and becomes selectedMedia, and every
        // other item gets -1 so it cannot be tapped until the selection is cleared. With 3 items
        // and position 1, the statuses become -1, 1, -1.
        for (int i = 0; i < allVideoList.size(); i++) {

            MediaNativeBean mediaNativeBean = allVideoList.get(i);

            if (position == i) {
                mediaNativeBean.setSelectStatus(1);
                this.selectedMedia = mediaNativeBean;
            } else {
                mediaNativeBean.setSelectStatus(-1);
            }
        }

        // notifyDataSetChanged redraws every cell because every item's status may have changed.
        adapter.notifyDataSetChanged();

        nextBtn.setBackgroundResource(R.drawable.round_blue_corner_22);
        nextBtn.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 修改列表状态为未选中状态（均可再次选择）
     *
     * @param allVideoList
     */
    private void changeListNormalStatus(List<MediaNativeBean> allVideoList) {
        // Every item goes back to 0, so any video can be picked again.
        for (int i = 0; i < allVideoList.size(); i++) {
            MediaNativeBean mediaNativeBean = allVideoList.get(i);
            mediaNativeBean.setSelectStatus(0);
        }
        adapter.notifyDataSetChanged();

        this.selectedMedia = null;

        nextBtn.setBackgroundResource(R.drawable.selector_button_style1);
        nextBtn.setTextColor(getResources().getColor(R.color.trans_percent_50));
    }


    private void goToNextPage() {
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.filePath = selectedMedia.getPath();
        mediaInfo.duration = selectedMedia.getDuration();
        mediaInfo.mimeType = "video";
        mediaInfo.id = selectedMedia.getId();
        mediaInfo.height = selectedMedia.getHeight();
        mediaInfo.width = selectedMedia.getWidth();
        mediaInfo.thumbnailPath = selectedMedia.getAlbumPath();

        // The bounds are inclusive: a clip of exactly 300000 ms or exactly 10000 ms passes both
        // checks, while one of 300001 ms or 9999 ms shows a toast and stays on this screen.
        if (selectedMedia.getDuration() > 5 * 60 * 1000) {
            ToastMaster.showToast(context, "视频时长已超过5分钟限制");
            return;
        }

        if (selectedMedia.getDuration() < 10 * 1000) {
            ToastMaster.showToast(context, "视频时长要大于10秒钟哦");
            return;
        }

        UgcVideoEditFragment.start(MainActivity.getBaseFragment(), mediaInfo);
    }


    /**
     * Nothing needs releasing here because onLoadFinished copies each row into beans and keeps no
     * reference to the cursor.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

}
