/*
 * Builds the screen for writing a clock-in post from media that the caller has already picked.
 * initData reads that list from the arguments and chooses between a reorderable media strip
 * (mediaType 1, up to 20 items) and a single cover image. It also seeds the address from
 * Utils.mLocation and loads topics from StoryService. The topic, address, cover and extra-media
 * screens report back through onFragmentResult, which updates the shared fields selectedMediaList,
 * allTopicList, selectTopicList, address and coverFilePath. The adapter, the drag helper and the
 * picker screens all receive the same selectedMediaList instance, so in-place changes show up in
 * each of them after notifyDataSetChanged. The ok button runs toPublishMap's input checks.
 */
package com.pribenex.ugc.clockin;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.imagepicker.util.CollectionUtils;
import com.pribenex.base.imagepicker.util.FileUtil;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.FileUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.api.service.StoryService;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.model.entity.base.BaseList;
import com.pribenex.mvp.model.entity.geo.Address;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.story.adapter.TopicHorizontalAdapter;
import com.pribenex.mvp.view.story.fragment.FragmentAddressEdit;
import com.pribenex.mvp.view.story.fragment.FragmentTopicForCreate;
import com.pribenex.ugc.fragment.UgcMediaSelectAddFragment;
import com.pribenex.ugc.model.MediaNativeBean;
import com.pribenex.ugc.utils.RVItemTouchHelper;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.rxjava.RxTimerUtil;
import com.cyletec.librxutils.RxImageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布打卡
 */
public class UgcClockInPublishFragment extends BaseFragment<CommonPresenter> implements CommonContract.View {
    /**
     * Request code for FragmentAddressEdit, whose result carries an Address under "address".
     */
    public static final int REQUEST_CODE_ADDRESS_ALL = 10012;
    /**
     * Request code for UgcMediaSelectAddFragment; onFragmentResult appends the result's
     * "selectedMediaList" extra to the current list.
     */
    public static final int REQUEST_CODE_MEDIA_SELECT_FOR_MAP = 10014;
    @BindView(R.id.fragment_ugc_clockin_publish_rcv)
    RecyclerView publishRecyclerView;
    @BindView(R.id.layout_ugc_publish_topic_list)
    RecyclerView topicRecyclerView;
    @BindView(R.id.fragment_ugc_clockin_publish_add_address_tv)
    TextView addAddressTv;
    @BindView(R.id.fragment_ugc_clockin_publish_open_switch)
    ImageView openSwitchIv;
    @BindView(R.id.fragment_ugc_clockin_publish_delete_area)
    View deleteView;
    @BindView(R.id.fragment_ugc_clockin_publish_title_etx)
    EditText titleEtx;
    @BindView(R.id.fragment_ugc_clockin_publish_desc_etx)
    EditText descEtx;
    @BindView(R.id.fragment_publish_iv_cover)
    ImageView coverIv;
    @BindView(R.id.fragment_publish_iv_cover_layout)
    View coverLayout;
    /**
     * Created in initData and null before that, which is why resume checks it.
     */
    private ClockInPublishMediaBeanSimpleAdapter mediaListAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Taken from the first selected item in initData: 1 selects the multi-item strip, and any
     * other value selects the single cover layout.
     */
    private int mediaType;
    /**
     * Starts as the cached map_cover.png path, whose file initData deletes. In the non-1 case the
     * first item's album path or its video thumbnail replaces it, and a result with "cover_path"
     * can replace it again.
     */
    private String coverFilePath = Cache.getRealFilePath("map_cover.png");
    private List<MediaNativeBean> selectedMediaList = new ArrayList<>();
    //视频信息
    private MediaNativeBean videoPublishBean;
    /**
     * Holds zero or one topic, because addSelectTopic clears it before adding.
     */
    private List<TopicsBean> selectTopicList;
    /**
     * Backs topicHorizontalAdapter by reference, so topics are added to this list and the adapter
     * is then notified.
     */
    private List<TopicsBean> allTopicList;
    private TopicHorizontalAdapter topicHorizontalAdapter;
    private boolean isPublishOpen = true;
    private Address address;
    /**
     * Item limit passed to the adapter and to the picker; it stays 1 unless mediaType is 1, in
     * which case it is 20.
     */
    private int maxSize = 1;

    /**
     * Passes the list through the arguments Bundle. The Serializable cast throws
     * ClassCastException unless the list implementation is Serializable, which ArrayList is.
     */
    public static void start(BaseFragment from, List<MediaNativeBean> selectedMediaList) {
        UgcClockInPublishFragment fragment = new UgcClockInPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectedMediaList", (Serializable) selectedMediaList);
        fragment.setArguments(bundle);
        from.start(fragment);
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
    protected boolean hasEarth() {
        return false;
    }

    @Override
    protected void initData() {
        //清空之前的地图图片
        FileUtil.deleteFile(coverFilePath);
        // Replaces the initial empty list before any adapter or helper receives it.
        selectedMediaList = (List<MediaNativeBean>) getArguments().getSerializable("selectedMediaList");
        // With no media there is nothing to show, so the screen closes itself and skips the rest
        // of setup.
        if (CollectionUtils.isEmpty(selectedMediaList)) {
            pop();
            return;
        }
        // Only the first item's type decides the layout; for example [type 1, type 1] gives
        // maxSize 20 and a visible strip.
        mediaType = selectedMediaList.get(0).getMediaType();
        if (mediaType == 1) {
            maxSize = 20;
            publishRecyclerView.setVisibility(View.VISIBLE);
        } else {
            coverLayout.setVisibility(View.VISIBLE);
            videoPublishBean = selectedMediaList.get(0);
            coverFilePath = videoPublishBean.getAlbumPath();
            // For a path ending in .mp4, the thumbnail path from FileUtils is loaded instead of
            // the video file; any other album path is loaded as it is.
            if (coverFilePath.endsWith(".mp4")) {
                coverFilePath = FileUtils.getVideoDurationAndThumbPath(coverFilePath).getThumbPath();
            }
            RxImageUtils.loadImage(mContext, coverFilePath, coverIv, R.mipmap.ic_default);
        }
        // The strip is set up in both branches, but it is only made visible when mediaType is 1.
        publishRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mediaListAdapter = new ClockInPublishMediaBeanSimpleAdapter(mContext, this, selectedMediaList, maxSize);
        mediaListAdapter.setAdapterListener(new ClockInPublishMediaBeanSimpleAdapter.MediaBeanSimpleListener() {
            @Override
            public void onSimpleItemVideoCoverClick(int mediaPosition) {
                // Position 0 opens cover selection for the whole list; any other position opens a
                // preview of that item with a selection limit of 20.
                if (mediaPosition == 0) {
                    UgcClockInImageCoverSelectFragment.start(UgcClockInPublishFragment.this, selectedMediaList);
                } else {
                    // selectMaxNum is static, so this value stays in effect for later previews as
                    // well.
                    UgcClockInMediaPreviewFragment.selectMaxNum = 20;
                    UgcClockInMediaPreviewFragment fragment = UgcClockInMediaPreviewFragment.start(UgcClockInPublishFragment.this, selectedMediaList.get(mediaPosition), selectedMediaList);
                    // setSimplePreviewModel runs 1000 ms later through RxTimerUtil, not right
                    // after start returns.
                    RxTimerUtil.timer(1000, new RxTimerUtil.IRxNext() {
                        @Override
                        public void doNext(long number) {
                            fragment.setSimplePreviewModel();
                        }
                    });
                }
            }

            /**
             * 添加点击
             */
            @Override
            public void onSimpleItemAddClick() {
                // Passes mediaType, the current count and maxSize, together with the request code
                // whose result onFragmentResult appends.
                UgcMediaSelectAddFragment.start(UgcClockInPublishFragment.this, mediaType, selectedMediaList.size(), REQUEST_CODE_MEDIA_SELECT_FOR_MAP, maxSize);
            }

            @Override
            public void onSimpleItemDragStatusChange(boolean isDrag) {
                // The delete area appears only while dragging and gets the adapter's drag
                // listener, so a drop on it is handled by the same listener as a drop on the
                // strip.
                deleteView.setVisibility(isDrag ? View.VISIBLE : View.GONE);
                deleteView.setBackgroundColor(Color.parseColor("#F42164"));
                deleteView.setOnDragListener(mediaListAdapter.getDragListener());
                if (!isDrag) {
                    // When the drag ends, the strip is redrawn 500 ms later.
                    deleteView.postDelayed(() -> mediaListAdapter.notifyDataSetChanged(), 500);
                }
            }
        });
        publishRecyclerView.setAdapter(mediaListAdapter);
        mediaListAdapter.notifyDataSetChanged();
        //拖拽接口
        publishRecyclerView.setOnDragListener(mediaListAdapter.getDragListener());
        // The touch helper receives the same list instance and adapter as the strip.
        RVItemTouchHelper itemTouchHelperCallback = new RVItemTouchHelper<MediaNativeBean>(selectedMediaList, mediaListAdapter, false);
        itemTouchHelperCallback.setDragDirection(0);
        itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(publishRecyclerView);
        // The default address is the current location, with Y as latitude and X as longitude; the
        // address editor starts from it and may replace it.
        address = new Address();
        address.setLatitude(Utils.mLocation.getY());
        address.setLongitude(Utils.mLocation.getX());
        initTopicRv();
    }

    private void initTopicRv() {
        // Both lists start empty here. The request below fills allTopicList asynchronously, so it
        // stays empty until onNext runs.
        selectTopicList = new ArrayList<>();
        allTopicList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topicRecyclerView.setLayoutManager(layoutManager);
        topicHorizontalAdapter = new TopicHorizontalAdapter(getActivity(), allTopicList, topicRecyclerView);
        // Tapping a topic in the strip makes it the only selected topic.
        topicHorizontalAdapter.setListener(bean -> addSelectTopic(bean));
        topicRecyclerView.setAdapter(topicHorizontalAdapter);
        BaseList.list(RxUtils.observable(RxUtils.retrofit(getActivity(), StoryService.class)
                .searchStoryTopic(), this)
        ).subscribe(new HandleSubscriber<List<TopicsBean>>() {
            @Override
            public void onNext(List<TopicsBean> list) {
                Utils.print("searchStoryTopic", list);
                allTopicList.addAll(list);
                topicHorizontalAdapter.notifyDataSetChanged();
                // The topic to preselect comes from CustomApplication.GlobalInfo.ugcTopicId,
                // passed through StrNumUtil.getEmptyStr with "0" as the second argument.
                String topicId = StrNumUtil.getEmptyStr(CustomApplication.GlobalInfo.ugcTopicId, "0");
                // The loop does not stop at a match, so if several topics share the id, the last
                // one ends up selected in both selectTopicList and the adapter.
                for (int i = 0; i < allTopicList.size(); i++) {
                    TopicsBean bean = allTopicList.get(i);
                    if (TextUtils.equals(topicId, bean.getTopic_id())) {
                        addSelectTopic(bean);
                        topicHorizontalAdapter.setSelectIndex(i);
                    }
                }
            }
        });
    }


    @Override
    protected int initView() {
        return R.layout.fragment_ugc_clockin_publish;
    }

    @OnClick({
            R.id.fragment_ugc_clockin_publish_open_switch
            , R.id.layout_ugc_publish_topic_title_layout
            , R.id.fragment_publish_iv_cover
            , R.id.fragment_ugc_clockin_publish_back_iv
            , R.id.fragment_ugc_clockin_publish_ok
            , R.id.fragment_ugc_clockin_publish_add_address_btn
    })
    void onClickView(View view) {
        switch (view.getId()) {
            // 是否发布到公开
            case R.id.fragment_ugc_clockin_publish_open_switch:
                isPublishOpen = !isPublishOpen;
                openSwitchIv.setImageResource(isPublishOpen ? R.mipmap.photo_switch_on : R.mipmap.photo_switch_off);
                break;
                //发布到话题
            case R.id.layout_ugc_publish_topic_title_layout:
                FragmentTopicForCreate fragmentTopic = FragmentTopicForCreate.newInstance();
                // onFragmentResult matches 14115 to read the chosen TopicsBean.
                startForResult(fragmentTopic, 14115);
                break;
            case R.id.fragment_ugc_clockin_publish_back_iv:
                this.pop();
                break;
            case R.id.fragment_ugc_clockin_publish_ok:
                toPublishMap();
                break;
            //添加位置
            case R.id.fragment_ugc_clockin_publish_add_address_btn:
                // The editor starts from the current address, which initData first sets to the
                // device location.
                FragmentAddressEdit.start(this, this.address, REQUEST_CODE_ADDRESS_ALL, mContext);
                break;
        }
    }

    @Override
    protected void resume() {
        super.resume();
        // Refreshing on resume shows any change made to the shared list while another screen was
        // on top.
        if (mediaListAdapter != null) {
            mediaListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 14115) {
                TopicsBean bean = (TopicsBean) data.getSerializable("result");
                // The returned topic is applied even when the topic list is still empty. A topic not
                // already present (by equals) is inserted at index 0 so its index is valid for
                // setSelectIndex.
                if (bean != null && allTopicList != null) {
                    if (!allTopicList.contains(bean)) {
                        allTopicList.add(0, bean);
                    }
                    addSelectTopic(bean);
                    topicHorizontalAdapter.setSelectIndex(allTopicList.indexOf(bean));
                }
            } else if (requestCode == REQUEST_CODE_ADDRESS_ALL) {
                Address address = (Address) data.getSerializable("address");
                // A null address leaves both the stored address and its label unchanged.
                if (address != null) {
                    this.address = address;
                    addAddressTv.setText(address.getSimpleArea());
                }
            } else if (requestCode == 14118) {
                String coverPath = data.getString("cover_path");
                // An empty or missing cover_path keeps the current cover.
                if (!TextUtils.isEmpty(coverPath)) {
                    coverFilePath = coverPath;
                    RxImageUtils.loadImage(mContext, coverFilePath, coverIv, R.mipmap.ic_default);
                }
            } else if (requestCode == REQUEST_CODE_MEDIA_SELECT_FOR_MAP) {
                try {
                    // A missing extra makes addAll throw NullPointerException, and a non-list
                    // extra throws ClassCastException. Both are caught and only logged, and the
                    // list stays as it was.
                    List<MediaNativeBean> spMediaList = (List<MediaNativeBean>) data.getSerializable("selectedMediaList");
                    // New items are appended after the existing ones, and the count is not
                    // compared with maxSize here.
                    selectedMediaList.addAll(spMediaList);
                    mediaListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    MSLog.e("", e);
                }
            }
        }
    }

    //设置选择主题
    private void addSelectTopic(TopicsBean topicsBean) {
        // Clearing first keeps the selection to at most one topic, and a null argument simply
        // clears it.
        selectTopicList.clear();
        if (topicsBean != null) {
            selectTopicList.add(topicsBean);
        }
    }

    /**
     * 发布到动态状态
     */
    private void toPublishMap() {
        // Checks run in the order title, description, media, and the first failure shows its toast
        // and returns. For example, an empty title reports only the title message even when the
        // description is also empty.
        String title = titleEtx.getText().toString();
        // TextUtils.isEmpty tests only for null or zero length, so a title or description made
        // only of spaces passes.
        if (TextUtils.isEmpty(title)) {
            ToastMaster.showToast(mContext, "请填写标题信息~");
            return;
        }

        String desc = descEtx.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            ToastMaster.showToast(mContext, "请填写描述信息~");
            return;
        }

        if (selectedMediaList.size() < 1) {
            ToastMaster.showToast(mContext, "请添加内容");
            return;
        }

    }
}
