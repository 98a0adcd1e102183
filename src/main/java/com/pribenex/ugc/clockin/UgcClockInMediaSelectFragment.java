/*
 * Lets the user pick gallery media for a clock-in post. Two MediaStore loaders, one for MP4 videos
 * and one for all images, each replace their own type's rows in a shared list that backs a
 * four-column grid, and a progress dialog stays up until both have reported. Tapping an item opens
 * a preview fragment, and its select mark adds images to or removes them from selectedMediaList,
 * capped at 20, blocking items of the other type while any image is chosen. Each resume rebuilds
 * the grid's select states from selectedMediaList, event-bus messages can pop the page or insert a
 * returned video, and the finish button hands the selection to the publish fragment.
 */
package com.pribenex.ugc.clockin;

import android.content.Context;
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

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.MathUtils;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.dialog.CustomProgressDialog;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.StoryModel;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.ugc.fragment.TCVideoCutActivity;
import com.pribenex.ugc.model.MediaNativeBean;
import com.cyletec.librxutils.entity.BaseResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UgcClockInMediaSelectFragment extends BaseFragment<CommonPresenter> implements CommonContract.View, LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Loader ids double as media type codes: onLoadFinished stores loader.getId() as each bean's
     * type and compares getMediaType() with it when replacing rows.
     */
    private static final int LOAD_VIDEO_ID = 0;
    private static final int LOAD_IMAGE_ID = 1;

    /**
     * Cap on selected images; it is also the denominator in the finish button's count and the
     * limit passed to the preview fragment for image items.
     */
    private static final int IMAGE_SELECT_NUM_MAX = 20;

    /**
     * The view-binding class fills these three, so they stay package-visible and are null until
     * binding runs.
     */
    Button nextBtn;
    View recordVideoView;
    RecyclerView videoRecyclerView;

    private Context context;
    /**
     * Counts onLoadFinished calls; the progress dialog closes only when this reaches exactly 2, so
     * later reloads push it past 2 without closing anything again.
     */
    private int loadProgress;
    /**
     * Backs the adapter directly, so every change needs notifyDataSetChanged; sorted by descending
     * media id after each load, with reinserted or returned items put at index 0.
     */
    private List<MediaNativeBean> allMediaList;
    /**
     * Items the user has marked, in tap order; the same list object goes to the preview and
     * publish fragments, so any change they make to it is picked up by resumeData.
     */
    private List<MediaNativeBean> selectedMediaList;
    private MediaNativeClockInListAdapter mediaListAdapter;

    public static void start(BaseFragment fragment) {
        fragment.start(new UgcClockInMediaSelectFragment());
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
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
        return R.layout.fragment_ugc_select_video;
    }

    @Override
    protected void initData() {
        // Set before the loaders start, because onCreateLoader hands this context to each
        // CursorLoader.
        context = getContext();
        recordVideoView.setVisibility(View.GONE);

        CustomProgressDialog.show(context);
        // Must run before initLoader, since a loader can deliver at once and onLoadFinished writes
        // into allMediaList and the adapter created here.
        initMediaList();
        LoaderManager.getInstance(this).initLoader(LOAD_VIDEO_ID, null, this);
        LoaderManager.getInstance(this).initLoader(LOAD_IMAGE_ID, null, this);
    }

    void onClickView(View v) {
        switch (v.getId()) {
            case R.id.activity_ugc_selectvideo_next_btn:
                goToNextPage();
                break;
            case R.id.activity_ugc_selectvideo_close_iv:
                pop();
                break;
        }
    }

    /**
     * The video query takes every column (null projection) and MP4 rows only; any other id gets an
     * unfiltered image query. Neither sorts; ordering is applied after loading by id.
     */
    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        if (id == LOAD_VIDEO_ID) {
            return new CursorLoader(context
                    , MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    , null
                    , MediaStore.Video.Media.MIME_TYPE + "=?"
                    , new String[]{"video/mp4"}
                    , null);
        } else {
            return new CursorLoader(context
                    , MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    , null
                    , null
                    , null
                    , null);
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor mCursor) {
        // A null or closed cursor skips parsing but still counts toward loadProgress, so the
        // dialog can still close.
        if (mCursor != null && !mCursor.isClosed()) {
            List<MediaNativeBean> mediaList = new ArrayList<>();
            while (mCursor.moveToNext()) {
                // A row whose reads throw is logged and dropped; the remaining rows still load.
                try {
                    int mediaId = mCursor.getInt(mCursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    int type = loader.getId();
                    String sourcePath = mCursor.getString(mCursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    String albumPath = sourcePath;
                    int duration = 0;
                    if (type == LOAD_VIDEO_ID) {
                        duration = mCursor.getInt(mCursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        albumPath = mCursor.getString(mCursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    }

                    // SIZE is in bytes and is stored in KiB by integer division, e.g. 3,145,728
                    // bytes becomes 3072.
                    long filesize = mCursor.getLong(mCursor.getColumnIndex(MediaStore.MediaColumns.SIZE)) / 1024;
                    String title = mCursor.getString(mCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                    long createTime = mCursor.getLong(mCursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
                    int height = mCursor.getInt(mCursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT));
                    int width = mCursor.getInt(mCursor.getColumnIndex(MediaStore.MediaColumns.WIDTH));
                    double lat = mCursor.getDouble(mCursor.getColumnIndex("latitude"));
                    double lon = mCursor.getDouble(mCursor.getColumnIndex("longitude"));

                    // When the store's latitude counts as zero per MathUtils.eq0, the position is
                    // read from the file via StoryModel.exif2Loc; a null result keeps the store's
                    // values.
                    if (MathUtils.eq0(lat)) {
                        Location exifLocation = StoryModel.exif2Loc(sourcePath);

                        if (exifLocation != null) {
                            lat = exifLocation.getLatitude();
                            lon = exifLocation.getLongitude();
                        }
                    }

                    MediaNativeBean mediaNativeBean = new MediaNativeBean(mediaId, type, sourcePath, duration, filesize, title, createTime);

                    // Scale type comes from the store's raw size: square 0, landscape 1, portrait
                    // 2, e.g. 1920 wide by 1080 high gives 1. It is chosen before the video
                    // defaults below, so a video with both sides 0 gets 0 yet is stored as 1280 by
                    // 720.
                    if (height == width) {
                        mediaNativeBean.setScaleType(0);
                    } else if (height > width) {
                        mediaNativeBean.setScaleType(2);
                    } else if (height < width) {
                        mediaNativeBean.setScaleType(1);
                    }

                    // Videos missing a dimension fall back to 720 high or 1280 wide; images keep
                    // their zeros.
                    if (type == LOAD_VIDEO_ID) {
                        if (height == 0) {
                            height = 720;
                        }
                        if (width == 0) {
                            width = 1280;
                        }
                    }

                    mediaNativeBean.setHeight(height);
                    mediaNativeBean.setWidth(width);
                    mediaNativeBean.setAlbumPath(albumPath);
                    mediaNativeBean.setLon(lon);
                    mediaNativeBean.setLat(lat);

                    mediaList.add(mediaNativeBean);
                } catch (Exception e) {
                    MSLog.e("", e);
                }
            }

            // Rewinds the cursor so a later delivery of the same cursor is read again from its
            // first row.
            mCursor.moveToPosition(-1);
            MSLog.d(UgcClockInMediaSelectFragment.class.getName(), "onLoadFinished----allVideoList--- " + mediaList.toString());

            // Each loader replaces its own type's rows in the shared list, so it is re-sorted
            // after each load. Higher MediaStore ids come first.
            for (int i = allMediaList.size() - 1; i >= 0; i--) {
                if (allMediaList.get(i).getMediaType() == loader.getId()) {
                    allMediaList.remove(i);
                }
            }
            allMediaList.addAll(mediaList);
            Collections.sort(allMediaList, (o1, o2) -> o2.getId() - o1.getId());
            mediaListAdapter.notifyDataSetChanged();
        }

        loadProgress++;
        if(loadProgress==2){
            CustomProgressDialog.close();
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }

    private void initMediaList() {
        // Four-column grid over allMediaList; the listener below holds all tap and select logic.
        int spanCount = 4;
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        videoRecyclerView.setLayoutManager(gridLayoutManager);
        allMediaList = new ArrayList<>();
        selectedMediaList = new ArrayList<>();
        mediaListAdapter = new MediaNativeClockInListAdapter(context, allMediaList)
                .setAdapterListener(new MediaNativeClockInListAdapter.ClockInMediaListAdapterListener() {
                    @Override
                    public void onListItemClick(int position, MediaNativeBean item) {
                        // Items marked -1 are blocked by the other-type rule and ignore taps, as
                        // do items longer than 5 * 60 * 1000 = 300,000 ms.
                        if (item.getSelectStatus() == -1) {
                            return;
                        } else if (item.getDuration() > 5 * 60 * 1000) {
                            return;
                        }

                        // The preview reads the static selectMaxNum, so it has to be set before
                        // start: 20 for images, 1 for anything else.
                        if (item.getMediaType() == MediaNativeBean.TYPE_IMAGE) {
                            UgcClockInMediaPreviewFragment.selectMaxNum = IMAGE_SELECT_NUM_MAX;
                        } else {
                            UgcClockInMediaPreviewFragment.selectMaxNum = 1;
                        }

                        UgcClockInMediaPreviewFragment.start(UgcClockInMediaSelectFragment.this, item, selectedMediaList);
                    }

                    @Override
                    public void onListItemSelectClick(int position, MediaNativeBean item) {
                        // Select status 0 means unselected, 1 selected, -1 blocked; only 0 and 1
                        // change state here, the refresh and button update below run for every
                        // tap.
                        switch (item.getSelectStatus()) {
                            case 0: {
                                int type = item.getMediaType();
                                // At 20 selected a toast reports the limit and the tap ends before
                                // any state changes.
                                if (type == 1) {
                                    if (selectedMediaList.size() >= IMAGE_SELECT_NUM_MAX) {
                                        ToastMaster.showToast(mContext, "最多选择" + IMAGE_SELECT_NUM_MAX + "张图片");
                                        return;
                                    }

                                    selectedMediaList.add(item);
                                    item.setSelectStatus(1);
                                    allMediaList.set(position, item);
                                }

                                // Blocks every item whose type differs from the tapped one,
                                // once an image has been added.
                                if (type == 1) {
                                    changeListTypeSelectedStatus(type);
                                }
                            }
                            break;
                            case 1:
                                // Removal uses equals; emptying the selection resets every item to
                                // 0 through changeListNormalStatus, which lifts the other-type
                                // block.
                                selectedMediaList.remove(item);

                                item.setSelectStatus(0);
                                allMediaList.set(position, item);

                                if (selectedMediaList.size() == 0) {
                                    changeListNormalStatus(allMediaList);
                                }
                                break;
                        }
                        mediaListAdapter.notifyDataSetChanged();
                        updateNextBtn();
                    }
                });
        videoRecyclerView.setAdapter(mediaListAdapter);
    }

    /**
     * The active style shows the count over the cap, e.g. 3 chosen gives "完成3/20"; an empty
     * selection restores the dimmed style and bare label.
     */
    private void updateNextBtn() {
        if (selectedMediaList.size() > 0) {
            nextBtn.setBackgroundResource(R.drawable.round_blue_corner_22);
            nextBtn.setTextColor(getResources().getColor(R.color.white));
            nextBtn.setText("完成" + selectedMediaList.size() + "/" + IMAGE_SELECT_NUM_MAX);
        } else {
            nextBtn.setBackgroundResource(R.drawable.selector_button_style1);
            nextBtn.setTextColor(getResources().getColor(R.color.trans_percent_50));
            nextBtn.setText("完成");
        }
    }

    /**
     * Marks each item not of the given type as -1: type 0 keeps videos, any other value keeps
     * images. Items of the kept type keep their status, so existing selections survive. It does
     * not refresh the adapter; callers do.
     */
    private void changeListTypeSelectedStatus(int type) {
        for (int i = 0; i < allMediaList.size(); i++) {
            MediaNativeBean clockInVideoBean = allMediaList.get(i);
            if (type == 0) {
                if (clockInVideoBean.getMediaType() != MediaNativeBean.TYPE_VIDEO) {
                    clockInVideoBean.setSelectStatus(-1);
                }
            } else {
                if (clockInVideoBean.getMediaType() != MediaNativeBean.TYPE_IMAGE) {
                    clockInVideoBean.setSelectStatus(-1);
                }
            }
        }
    }

    /**
     * Resets every item in the given list to 0 and also clears the selection, then refreshes the
     * button and grid.
     */
    private void changeListNormalStatus(List<MediaNativeBean> allVideoList) {
        for (int i = 0; i < allVideoList.size(); i++) {
            MediaNativeBean clockInVideoBean = allVideoList.get(i);
            clockInVideoBean.setSelectStatus(0);
        }

        selectedMediaList.clear();
        updateNextBtn();
        mediaListAdapter.notifyDataSetChanged();
    }

    /**
     * An empty selection toasts through the application context, more than 20 shows the limit
     * toast, otherwise the current selection list goes to the publish fragment.
     */
    private void goToNextPage() {
        if (selectedMediaList.size() >= 1) {
            if (selectedMediaList.size() > IMAGE_SELECT_NUM_MAX) {
                ToastMaster.showToast(mContext, "最多选择" + IMAGE_SELECT_NUM_MAX + "个内容哦");
            } else {
                UgcClockInPublishFragment.start(this, selectedMediaList);
            }
        } else {
            ToastMaster.showToast(CustomApplication.getInstance(), "请选择内容");
        }
    }

    @Override
    public void resume() {
        super.resume();

        // Re-syncs select states each time the page comes back, e.g. after the preview changed the
        // shared selection.
        resumeData();
    }

    /**
     * 将选择的预览信息恢复到列表页中
     */
    private void resumeData() {
        // The first selected item's type decides which type stays enabled. Selected items that
        // indexOf cannot find in allMediaList are put back at the top, selected and uncropped,
        // with the grid scrolled to them.
        if (selectedMediaList != null && selectedMediaList.size() > 0) {
            int type = selectedMediaList.get(0).getMediaType();
            changeListTypeSelectedStatus(type);
            for (int i = 0; i < selectedMediaList.size(); i++) {
                MediaNativeBean clockInVideoBean = selectedMediaList.get(i);

                int position = allMediaList.indexOf(clockInVideoBean);
                if (position == -1) {
                    clockInVideoBean.setCrop(false);
                    clockInVideoBean.setSelectStatus(1);
                    allMediaList.add(0, clockInVideoBean);
                    videoRecyclerView.scrollToPosition(0);
                }
            }
            mediaListAdapter.notifyDataSetChanged();
        } else {
            // With nothing selected, every item returns to 0 and the selection list is cleared.
            changeListNormalStatus(allMediaList);
        }
        updateNextBtn();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object response) {
        // Only BaseResponse messages are handled, by getErrcode: 30 closes this page;
        // EVENT_MEDIA_BACK puts the bean from getData at the top uncropped and opens its preview
        // with a limit of 1.
        if (response instanceof BaseResponse) {
            BaseResponse baseResponse = (BaseResponse) response;
            int responseCode = baseResponse.getErrcode();

            switch (responseCode) {
                case 30:
                    pop();
                    break;
                case TCVideoCutActivity.EVENT_MEDIA_BACK:
                    MediaNativeBean clockInVideoBean = (MediaNativeBean) baseResponse.getData();
                    clockInVideoBean.setCrop(false);
                    allMediaList.add(0, clockInVideoBean);
                    mediaListAdapter.notifyDataSetChanged();

                    UgcClockInMediaPreviewFragment.selectMaxNum = 1;
                    UgcClockInMediaPreviewFragment.start(this, clockInVideoBean, selectedMediaList);
                    break;
            }
        }
    }
}
