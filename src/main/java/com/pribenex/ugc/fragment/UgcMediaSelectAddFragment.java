/*
 * Shows a four-column grid of device videos and images read from MediaStore through cursor
 * loaders. The user can pick up to maxsize items, all of one media type, and the picks are
 * returned to the opener. start() passes the limit, the allowed type and the prior count as
 * arguments. initData reads them, builds the list and starts one or both loaders, and
 * onLoadFinished merges their rows into allMediaList sorted by descending id. Ticks, preview
 * results, bus events and resume all update selectedMediaList, selectedNum and each item's select
 * status (0 free, 1 selected, -1 locked out); the confirm button returns selectedMediaList and
 * closes the page.
 */
package com.pribenex.ugc.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.ugc.adapter.MediaNativeMapListAdapter;
import com.pribenex.ugc.model.MediaNativeBean;
import com.cyletec.librxutils.entity.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UgcMediaSelectAddFragment extends BaseFragment<CommonPresenter> implements CommonContract.View,LoaderManager.LoaderCallbacks<Cursor> {

    private Context context;

    @BindView(R.id.activity_ugc_selectvideo_next_btn)
    Button nextBtn;

    @BindView(R.id.activity_ugc_selectvideo_recordvideo_view)
    View recordVideoView;

    @BindView(R.id.activity_ugc_selectvideo_video_rcv)
    RecyclerView videoRecyclerView;

    private MediaNativeMapListAdapter mediaListAdapter;

    /**
     * Items picked on this page. Its first element's media type decides which type stays
     * selectable, and the list itself is the page's result.
     */
    private List<MediaNativeBean> selectedMediaList = new ArrayList<>();
    /**
     * Backing list shared with the adapter. It is created in initMediaList, and each loader
     * appends to it rather than replacing it.
     */
    private List<MediaNativeBean> allMediaList;

    /**
     * Count shown on the confirm button and checked against maxsize. It starts from the caller's
     * count, so picks made elsewhere use up the limit, and it is adjusted apart from
     * selectedMediaList's size.
     */
    private int selectedNum = 0;

    /**
     * Request code that onFragmentResult matches to recognise the preview page's answer.
     */
    private static final int REQ_SELECT_VIDEO_PREVIEW_PAGE = 10015;

    /**
     * Loader ids that also become each bean's media type, because onLoadFinished passes
     * loader.getId() into the bean.
     */
    private static final int LOAD_VIDEO_ID = 0;
    private static final int LOAD_IMAGE_ID = 1;

    /**
     * Upper limit for selectedNum. It defaults to 1 until initData reads the "maxSize" argument.
     */
    private int maxsize = 1;

    /**
     * 启动器，选择媒体
     */
    public static void start(BaseFragment from, int mediaType, int selectedNum, int requestId, int maxSize) {
        UgcMediaSelectAddFragment targetPage = new UgcMediaSelectAddFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("maxSize", maxSize); //最多多少张图片
        bundle.putInt("mediaType", mediaType); //只能添加哪种媒体类型
        bundle.putInt("selectedNum", selectedNum); //已经选择的数量
        targetPage.setArguments(bundle);
        // The page is opened for a result, so the caller receives the picks in its
        // onFragmentResult under requestId when goToNextPage pops this page.
        from.startForResult(targetPage, requestId);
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
        context = this.getContext();
        selectedMediaList.clear();
        // -1 means no type was read. If getArguments() is null, the exception is logged and both
        // loaders run; a missing key instead yields 0 from getInt, and only videos load.
        int mediaType = -1;
        try {
            maxsize = getArguments().getInt("maxSize");
            mediaType = getArguments().getInt("mediaType");
            selectedNum = getArguments().getInt("selectedNum");
        } catch (Exception exception) {
            MSLog.e("", exception);
        }
        recordVideoView.setVisibility(View.GONE);
        setConfirmBtnText(selectedNum);
        // Must run before the loaders start, because onLoadFinished appends to allMediaList and
        // notifies the adapter created here.
        initMediaList();
        if (mediaType != -1) {
            // 0 loads only videos and 1 only images; any other value starts no loader and the grid
            // stays empty.
            switch (mediaType) {
                case 0://视频
                    LoaderManager.getInstance(this).initLoader(LOAD_VIDEO_ID, null, this);
                    break;
                case 1://图片
                    LoaderManager.getInstance(this).initLoader(LOAD_IMAGE_ID, null, this);
                    break;
            }
        } else {
            LoaderManager.getInstance(this).initLoader(LOAD_VIDEO_ID, null, this);
            LoaderManager.getInstance(this).initLoader(LOAD_IMAGE_ID, null, this);
        }
    }

    /**
     * 设置确认按钮 "(1/3) 确定"
     */
    private void setConfirmBtnText(int selectedNum) {
        // With selectedNum 1 and maxsize 3 the text is "(1/3) 确定"; with zero it is just " 确定".
        String countStr = (selectedNum > 0) ? "(" + selectedNum + "/" + maxsize + ")" : "";
        nextBtn.setText(countStr + " 确定");
        nextBtn.setTextColor(getResources().getColor(R.color.white));
        nextBtn.setBackgroundResource(R.drawable.round_blue_corner_22);
    }

    @OnClick({R.id.activity_ugc_selectvideo_close_iv, R.id.activity_ugc_selectvideo_next_btn})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.activity_ugc_selectvideo_next_btn:
                goToNextPage();//确定
                break;
            case R.id.activity_ugc_selectvideo_close_iv:
                pop();//关闭
                break;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == LOAD_VIDEO_ID) {
            // A null projection returns every column, which onLoadFinished needs for duration and
            // location. Videos are limited to mp4; images are unfiltered.
            return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "mime_type=?", new String[]{"video/mp4"}, null);
        } else {
            return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Runs once per loader. When both loaders run, each call appends its own rows, so the grid
        // fills in two steps.
        if (cursor != null && !cursor.isClosed()) {
            List<MediaNativeBean> allVideoList = new ArrayList<>();
            MediaNativeBean video = null;
            while (cursor.moveToNext()) {
                try {
                    // These Images constants name columns shared by both media tables, so the same
                    // reads work on video rows.
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    int duration = 0;
                    if (loader.getId() == LOAD_VIDEO_ID) {
                        duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    }

                    // Bytes become whole kilobytes; for example, 2,500 bytes gives 2.
                    long size = (cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE))) / 1024;
                    String display = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                    long dateModify = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));

                    int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
                    int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));

                    float lon = 0f;
                    float lat = 0f;
                    if (loader.getId() == LOAD_VIDEO_ID) {
                        lon = cursor.getFloat(cursor.getColumnIndex(MediaStore.Video.Media.LONGITUDE));
                        lat = cursor.getFloat(cursor.getColumnIndex(MediaStore.Video.Media.LATITUDE));
                    } else {
                        lon = cursor.getFloat(cursor.getColumnIndex(MediaStore.Images.Media.LONGITUDE));
                        lat = cursor.getFloat(cursor.getColumnIndex(MediaStore.Images.Media.LATITUDE));
                    }
                    video = new MediaNativeBean(id, loader.getId(), path, duration, size, display, dateModify);
                    // Square gives 0, taller than wide gives 2, and wider than tall gives 1. For
                    // example, width 1080 and height 1920 gives 2, and an unknown 0x0 size counts
                    // as square.
                    if (height == width) {
                        video.setScaleType(0);//1:1
                    } else if (height > width) {
                        //竖图
                        video.setScaleType(2);//竖图9:16
                    } else if (height < width) {
                        //横图/视频
                        video.setScaleType(1); //16:9
                    }
                    video.setHeight(height);
                    video.setWidth(width);
                    video.setAlbumPath(path);
                    video.setLon(lon);
                    video.setLat(lat);

                    // Uses MediaNativeBean's equals, so a reloaded row matching an earlier pick
                    // comes back marked selected.
                    boolean isContain = selectedMediaList.contains(video);
                    if (isContain) {
                        video.setSelectStatus(1);
                    }
                    //不足10s的视频不加载
                    if (loader.getId() == LOAD_VIDEO_ID && video.getDuration() < 10000) {
                        continue;
                    }
                    allVideoList.add(video);
                } catch (Exception exception) {
                    MSLog.e("", exception);
                }
            }
            // Rewinds the cursor so the same cursor, if delivered again, can be walked from its
            // start.
            cursor.moveToPosition(-1);

            MSLog.d(UgcMediaSelectAddFragment.class.getName(), "onLoadFinished----allVideoList--- " + allVideoList.toString());

            allMediaList.addAll(allVideoList);
            //按id倒序排序
            Collections.sort(allMediaList, (o1, o2) -> {
                return o2.getId() - o1.getId();
            });
            mediaListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化视频和图片的列表
     */
    private void initMediaList() {
        //图片列表
        GridLayoutManager mediaLmg = new GridLayoutManager(context, 4);
        videoRecyclerView.setLayoutManager(mediaLmg);
        allMediaList = new ArrayList<>();
        mediaListAdapter = new MediaNativeMapListAdapter(context, allMediaList).setAdapterListener(new MediaNativeMapListAdapter.MediaListAdapterListener() {
            @Override
            public void onListItemClick(int position, MediaNativeBean mediaNativeBean) {
                //视频最长选择5分钟
                if (mediaNativeBean.getSelectStatus() != -1 && mediaNativeBean.getDuration() <= (60 * 5 * 1000)) {
                    UgcMediaSelectAddPreviewFragment.start(UgcMediaSelectAddFragment.this, selectedNum, mediaNativeBean, REQ_SELECT_VIDEO_PREVIEW_PAGE);
                }
            }

            @Override
            public void onListItemSelectClick(int position, MediaNativeBean mediaNativeBean) {
                int selectStatus = mediaNativeBean.getSelectStatus();
                if (selectStatus == 0) {
                    // selectedNum includes the caller's prior picks. With maxsize 3 and 2 already
                    // chosen elsewhere, only one tick is allowed here before the toast.
                    if (selectedNum == maxsize) {
                        ToastMaster.showToast(mContext, "最多选择" + maxsize + "个内容");
                        return;
                    }
                    selectedNum += 1;
                    setConfirmBtnText(selectedNum);
                    selectedMediaList.add(mediaNativeBean);
                    //选中状态
                    mediaNativeBean.setSelectStatus(1);
                    allMediaList.set(position, mediaNativeBean);
                    int selectedMediaType = mediaNativeBean.getMediaType();
                    // After a pick, every item of the other type is set to -1, so the two types
                    // cannot be mixed.
                    changeListTypeSelectedStatus(selectedMediaType);
                } else if (selectStatus == 1) {
                    //移除选择
                    selectedNum -= 1;
                    setConfirmBtnText(selectedNum);
                    selectedMediaList.remove(mediaNativeBean);
                    mediaNativeBean.setSelectStatus(0);
                    allMediaList.set(position, mediaNativeBean);
                    // Once nothing is picked on this page, every item is reset to 0, including
                    // locked ones, so either type can be chosen again.
                    if (selectedMediaList.size() == 0) {
                        changeListNormalStatus(allMediaList);//还原初始状态
                    }

                }
                //刷新列表
                mediaListAdapter.notifyDataSetChanged();
            }
        });

        videoRecyclerView.setAdapter(mediaListAdapter);
    }

    /**
     * 改变列表选择状态（把不是当前指定类型的置为不可选状态）
     */
    private void changeListTypeSelectedStatus(int newSelectedMediaType) {
        // Only sets -1 on the other type and never restores anything, so items of the chosen type
        // keep their 0 or 1.
        for (int i = 0; i < allMediaList.size(); i++) {
            MediaNativeBean bean = allMediaList.get(i);
            if (newSelectedMediaType == 0) {//当前选择的是视频
                if (bean.getMediaType() != MediaNativeBean.TYPE_VIDEO) {
                    bean.setSelectStatus(-1);//不可选中状态
                }
            } else {//当前选择的是图片
                if (bean.getMediaType() != MediaNativeBean.TYPE_IMAGE) {
                    bean.setSelectStatus(-1);//不可选中状态
                }
            }
        }
    }

    /**
     * 恢复列表初始状态（全部设置成未选状态）
     */
    private void changeListNormalStatus(List<MediaNativeBean> allVideoList) {
        // Also empties selectedMediaList and refreshes the adapter, so callers need no separate
        // clear.
        for (int i = 0; i < allVideoList.size(); i++) {
            allVideoList.get(i).setSelectStatus(0);//未选中状态
        }
        selectedMediaList.clear();
        mediaListAdapter.notifyDataSetChanged();
    }

    /**
     * 跳入下一页
     */
    private void goToNextPage() {
        // Checks the size of this page's list, not selectedNum, against maxsize before returning
        // it.
        if (selectedMediaList.size() > maxsize) {
            ToastMaster.showToast(mContext, "最多选择" + maxsize + "个内容哦");
        } else {
            Bundle bundle = new Bundle();
            // The cast depends on the list being an ArrayList, which is Serializable. The receiver
            // reads it under "selectedMediaList".
            bundle.putSerializable("selectedMediaList", (Serializable) selectedMediaList);
            setFragmentResult(RESULT_OK, bundle);
            pop();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void resume() {
        super.resume();
        // Re-syncs the grid each time the base fragment reports resume.
        resumeData();
    }

    private void resumeData() {
        //扫描到新视频时的逻辑
        for (int i = 0; i < selectedMediaList.size(); i++) {
            MediaNativeBean bean = selectedMediaList.get(i);
            int index = allMediaList.indexOf(bean);
            if (index == -1) {
                bean.setCrop(false);
                bean.setSelectStatus(1);
                allMediaList.add(0, bean);
                selectedNum++;
                setConfirmBtnText(selectedNum);
            }
        }
        if (selectedMediaList != null && selectedMediaList.size() > 0) {
            // Reapplies the type lock, since inserted or reloaded items may carry status 0.
            changeListTypeSelectedStatus(selectedMediaList.get(0).getMediaType());
        }
        mediaListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object msg) {
        if (msg instanceof BaseResponse) {

            BaseResponse response = (BaseResponse) msg;
            switch (response.getErrcode()) {
                // The event's data must be a MediaNativeBean. resumeData then inserts and counts
                // it only if it is not already in the grid.
                case TCVideoCutActivity.EVENT_MEDIA_BACK:
                    MediaNativeBean mediaNativeBeanNew = (MediaNativeBean) response.getData();
                    selectedMediaList.add(mediaNativeBeanNew);
                    resumeData();
                    break;
            }
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_SELECT_VIDEO_PREVIEW_PAGE) {
                try {
                    MediaNativeBean selectMediaBean = (MediaNativeBean) data.getSerializable("mediaBean");
                    //判断视频是否选中
                    if (selectMediaBean.getSelectStatus() == 0) {
                        selectedMediaList.remove(selectMediaBean);
                        selectedNum -= 1;
                        // The grid item is found with indexOf, which uses equals, and its status
                        // is reset to 0.
                        int index = allMediaList.indexOf(selectMediaBean);
                        if (index != -1) {
                            allMediaList.get(index).setSelectStatus(0);
                        }
                        if (selectedMediaList.size() == 0) {
                            changeListNormalStatus(allMediaList);//还原初始状态
                        }
                    } else {
                        selectedMediaList.add(selectMediaBean);
                        selectedNum += 1;
                    }
                    setConfirmBtnText(selectedNum);
                    if (selectedMediaList != null && selectedMediaList.size() > 0) {
                        changeListTypeSelectedStatus(selectedMediaList.get(0).getMediaType());
                    }
                    mediaListAdapter.notifyDataSetChanged();
                } catch (Exception exception) {
                    MSLog.e("", exception);
                }
            }
        }
    }
}
