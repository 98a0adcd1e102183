/*
 * Builds the screen where picked media are grouped into map places and published as one map post.
 * initData takes the media from the fragment arguments and sends those with a nonzero latitude to
 * point2Address through gitMediaAddressInfo. The results are grouped by returned address into the
 * static mapPublishDataList; only then, on the UI thread, are the list adapter and drag helper
 * created and the group without an address appended. Adapter callbacks store a place or media
 * index in fields, and onFragmentResult reads that index when the matching picker returns.
 * toPublishMap validates the places, flattens them into MapMediaInfo rows and hands them to
 * UgcMapPublishBusinessManager before closing the page.
 */
package com.pribenex.ugc.fragment;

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

import com.jess.arms.di.component.AppComponent;
import com.makeramen.roundedimageview.RoundedImageView;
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
import com.pribenex.mvp.model.api.ApiImp;
import com.pribenex.mvp.model.api.service.StoryService;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.model.entity.base.BaseList;
import com.pribenex.mvp.model.entity.geo.Address;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.story.adapter.TopicHorizontalAdapter;
import com.pribenex.mvp.view.story.fragment.FragmentAddressEdit;
import com.pribenex.mvp.view.story.fragment.FragmentTopicForCreate;
import com.pribenex.ugc.adapter.MapPublishListAdapter;
import com.pribenex.ugc.listener.DragListener;
import com.pribenex.ugc.model.MapDataBean;
import com.pribenex.ugc.model.MapMediaInfo;
import com.pribenex.ugc.model.MediaNativeBean;
import com.pribenex.ugc.utils.RVItemTouchHelper;
import com.pribenex.ugc.utils.ThreadUtils;
import com.pribenex.ugc.utils.UgcMapPublishBusinessManager;
import com.pribenex.ugc.view.NoScrollLayoutManager;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.rxjava.RxTimerUtil;
import com.cyletec.librxutils.RxImageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UgcMapPublishFragment extends BaseFragment<CommonPresenter> implements CommonContract.View, MapPublishListAdapter.MediaListAdapterListener {

    /**
     * Request codes matched in onFragmentResult to tell which picker returned a result.
     */
    public static final int REQUEST_CODE_MAP_COVER = 10011;
    public static final int REQUEST_CODE_ADDRESS_ALL = 10012;
    public static final int REQUEST_CODE_ADDRESS_BY_POSITION = 10013;
    public static final int REQUEST_CODE_MEDIA_SELECT_FOR_MAP = 10014;
    public static final int REQUEST_CODE_MEDIA_SELECT_FOR_PREVIEW = 10015;
    public static final int REQUEST_CODE_MEDIA_SELECT_FOR_COVER = 10016;

    @BindView(R.id.layout_ugc_publish_cover_iv)
    RoundedImageView coverIv;
    @BindView(R.id.layout_ugc_publish_cover_note_tv)
    TextView coverNoteTv;
    @BindView(R.id.fragment_ugc_publish_desc_et)
    EditText descEt;
    @BindView(R.id.layout_ugc_publish_topic_rv)
    RecyclerView topicRecyclerView;

    @BindView(R.id.layout_ugc_publish_open_switch)
    ImageView openSwitchIv;

    @BindView(R.id.layout_ugc_publish_rv)
    RecyclerView publishRecyclerView;
    @BindView(R.id.layout_ugc_publish_delete_view)
    View deleteView;
    @BindView(R.id.fragment_ugc_map_publish_add_address_btn)
    TextView addAddressTv;

    private TopicHorizontalAdapter topicHorizontalAdapter;
    private List<TopicsBean> allTopicList;
    private List<TopicsBean> selectTopicList;

    private ItemTouchHelper itemTouchHelper;

    private MapPublishListAdapter mapListAdapter;
    /**
     * Static so that getMapDataMediaTotalSize and getMapDataMediaTotalList work without an
     * instance. Each initData replaces it with a new list, and the adapter and drag helper are
     * built over that same list object, so edits made here show on screen after a notify call.
     */
    public static List<MapDataBean> mapPublishDataList;

    /**
     * Starts at a cache file path. initData deletes that file before pointing this field at the
     * first media's image or video thumbnail.
     */
    private String coverFilePath = Cache.getRealFilePath("map_cover.png");
    /**
     * Media passed in through the arguments. Element 0 decides the initial cover and the media
     * type handed to the add-media picker.
     */
    private List<MediaNativeBean> selectedMediaList = new ArrayList<>();

    /**
     * Set by onListItemAddressClick and read when the REQUEST_CODE_ADDRESS_BY_POSITION result
     * arrives.
     */
    private int pickAddressPosition;
    private MapDataBean pickAddressMapDataBean;

    /**
     * A media index and the index of its place, set by onSimpleItemVideoCoverClick and read by the
     * 14117 result branch.
     */
    private int mediaVideoCoverPickMediaPosition;
    private int mediaVideoCoverPickMapPosition;

    /**
     * Place index set by onSimpleItemAddClick; media returned under
     * REQUEST_CODE_MEDIA_SELECT_FOR_MAP are appended to that place.
     */
    private int mediaItemAddMapPosition;

    /**
     * Toggled by the open switch click and passed as is to startProcessAndPublish.
     */
    private boolean isPublishOpen = true;

    @Override
    protected boolean hasEarth() {
        return false;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
    }

    /**
     * Passes the list as a Serializable fragment argument. Because of the cast, the caller's list
     * must implement Serializable, or a ClassCastException is thrown here.
     */
    public static void start(BaseFragment baseFragment, List<MediaNativeBean> selectedMediaList) {
        UgcMapPublishFragment fragment = new UgcMapPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectedMediaList", (Serializable) selectedMediaList);
        fragment.setArguments(bundle);
        baseFragment.start(fragment);
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        // Builds the component with this fragment as the view, and inject(this) fills in the
        // presenter through UgcMapPublishFragment_MembersInjector.
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_ugc_map_publish;
    }

    @Override
    protected void initData() {
        // Removes any cover file left at the cache path before the field is overwritten below.
        FileUtil.deleteFile(coverFilePath);
        selectedMediaList = (List<MediaNativeBean>) getArguments().getSerializable("selectedMediaList");
        // With no media there is nothing to publish, so the page closes at once and nothing below
        // runs.
        if (CollectionUtils.isEmpty(selectedMediaList)) {
            pop();
            return;
        }

        // The first media is the default cover. For a path ending in .mp4 the video thumbnail path
        // is used instead, the same rule the cover picker result applies.
        coverFilePath = selectedMediaList.get(0).getAlbumPath();
        if (coverFilePath.endsWith(".mp4")) {
            coverFilePath = FileUtils.getVideoDurationAndThumbPath(coverFilePath).getThumbPath();
        }
        RxImageUtils.loadImage(mContext, coverFilePath, coverIv, R.mipmap.ic_default);
        coverNoteTv.setText("修改封面");

        List<MediaNativeBean> mediaListOffLineActive = new ArrayList<>();
        List<MediaNativeBean> mediaListHasATFGroup = new ArrayList<>();
        for (int i = 0; i < selectedMediaList.size(); i++) {
            MediaNativeBean mediaBean = selectedMediaList.get(i);
            // Only a nonzero latitude is sent for lookup. A zero latitude puts the media in the
            // group without an address.
            if (mediaBean.getLat() != 0) {
                mediaListOffLineActive.add(mediaBean);
            } else {
                mediaListHasATFGroup.add(mediaBean);
            }
        }

        // A fresh list is created before the lookup so the address groups and the group without an
        // address land in one list. The adapter is created only in the callback, after the groups
        // exist.
        mapPublishDataList = new ArrayList<>();
        gitMediaAddressInfo(mediaListOffLineActive, () -> ThreadUtils.runOnUiThread(() -> {

            NoScrollLayoutManager layoutManager = new NoScrollLayoutManager(mContext);
            publishRecyclerView.setLayoutManager(layoutManager);
            mapListAdapter = new MapPublishListAdapter(mContext, this, mapPublishDataList);

            mapListAdapter.setAdapterListener(this);
            publishRecyclerView.setAdapter(mapListAdapter);
            // The drag helper is built over the same list and adapter as the list view. Drags are
            // started by hand through onItemStartDrag.
            ItemTouchHelper.Callback callback = new RVItemTouchHelper<MapDataBean>(mapPublishDataList, mapListAdapter, false);
            ((RVItemTouchHelper) callback).setDragDirection(0);
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(publishRecyclerView);

            // The group without an address is added after the lookup groups. toPublishMap refuses
            // to publish until this group is given an address.
            if (mediaListHasATFGroup.size() > 0) {
                MapDataBean mapDataBean = new MapDataBean(null, mediaListHasATFGroup);
                mapPublishDataList.add(mapDataBean);
            }
        }));

        // Topics load alongside the address lookup and do not wait for it.
        initTopicRv();
    }

    /**
     * Sets up the horizontal topic strip over allTopicList and loads the topics. Tapping a topic
     * makes it the single selected topic.
     */
    private void initTopicRv() {
        selectTopicList = new ArrayList<>();
        allTopicList = new ArrayList<>();
        LinearLayoutManager topicLayoutManager = new LinearLayoutManager(mContext);
        topicLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topicRecyclerView.setLayoutManager(topicLayoutManager);
        topicHorizontalAdapter = new TopicHorizontalAdapter(getActivity(), allTopicList, topicRecyclerView);
        topicHorizontalAdapter.setListener(topicsBean -> addSelectTopic(topicsBean));
        topicRecyclerView.setAdapter(topicHorizontalAdapter);

        BaseList.list(RxUtils.observable(RxUtils.retrofit(getActivity(), StoryService.class).searchStoryTopic(), this))
                .subscribe(new HandleSubscriber<List<TopicsBean>>() {
                    @Override
                    public void onNext(List<TopicsBean> topicSearchList) {
                        Utils.print("searchStoryTopic", topicSearchList);
                        allTopicList.addAll(topicSearchList);
                        topicHorizontalAdapter.notifyDataSetChanged();

                        // The topic whose id equals the application's ugcTopicId is selected both
                        // in selectTopicList and in the adapter. If several match, the last one
                        // wins, because addSelectTopic clears the list each time.
                        String activityTopicId = StrNumUtil.getEmptyStr(CustomApplication.GlobalInfo.ugcTopicId, "0");
                        for (int i = 0; i < allTopicList.size(); i++) {
                            TopicsBean topicsBean = allTopicList.get(i);
                            if (TextUtils.equals(activityTopicId, topicsBean.getTopic_id())) {
                                addSelectTopic(topicsBean);
                                topicHorizontalAdapter.setSelectIndex(i);
                            }
                        }
                    }
                });
    }

    @Override
    protected void resume() {
        super.resume();
    }

    @OnClick({R.id.fragment_ugc_map_publish_add_address_btn, R.id.fragment_ugc_map_publish_back_iv, R.id.fragment_ugc_map_publish_ok, R.id.layout_ugc_publish_cover_iv,
            R.id.layout_ugc_publish_topic_title_layout, R.id.fragment_ugc_map_publish_open_switch})
    void onClickView(View view) {
        switch (view.getId()) {
            // Opens the address editor seeded with the current location, with Y as latitude and X
            // as longitude. The chosen address comes back under REQUEST_CODE_ADDRESS_ALL as a new,
            // empty place.
            case R.id.fragment_ugc_map_publish_add_address_btn: {
                Address address = new Address();
                address.setLatitude(Utils.mLocation.getY());
                address.setLongitude(Utils.mLocation.getX());
                FragmentAddressEdit.start(this, address, REQUEST_CODE_ADDRESS_ALL, mContext);
                break;
            }
            case R.id.fragment_ugc_map_publish_back_iv:
                pop();
                break;
            case R.id.fragment_ugc_map_publish_ok:
                toPublishMap();
                break;
            case R.id.layout_ugc_publish_topic_title_layout:
                // 14115 is the code the result branch checks for a newly created topic.
                startForResult(FragmentTopicForCreate.newInstance(), 14115);
                break;
            case R.id.layout_ugc_publish_cover_iv:
                // The cover picker is offered every media from all places, in place order.
                UgcMediaCoverSelectedFragment.start(this, getMapDataMediaTotalList(), REQUEST_CODE_MEDIA_SELECT_FOR_COVER);
                break;
            case R.id.fragment_ugc_map_publish_open_switch:
                isPublishOpen = !isPublishOpen;
                openSwitchIv.setImageResource(isPublishOpen ? R.mipmap.photo_switch_on : R.mipmap.photo_switch_off);
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled picker leaves everything
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 14115) {
                TopicsBean newCreateTopic = (TopicsBean) data.getSerializable("result");
                if (newCreateTopic != null) {
                    // A new topic is added and selected even when the topic list is still empty.
                    if (allTopicList != null) {
                        // A topic already in the list is not added twice; what counts as the same
                        // topic follows TopicsBean.equals.
                        if (!allTopicList.contains(newCreateTopic)) {
                            allTopicList.add(0, newCreateTopic);
                        }
                        addSelectTopic(newCreateTopic);
                        topicHorizontalAdapter.setSelectIndex(allTopicList.indexOf(newCreateTopic));
                    }
                }
            } else if (requestCode == REQUEST_CODE_ADDRESS_ALL) {
                Address address = (Address) data.getSerializable("address");
                if (address != null) {
                    List<MediaNativeBean> mediaList = new ArrayList<>();
                    MapDataBean mapDataBean = new MapDataBean(address, mediaList);
                    // A place added from the button starts with no media, so toPublishMap blocks
                    // publishing until media are added to it.
                    mapPublishDataList.add(mapDataBean);
                    if (mapListAdapter != null) {
                        mapListAdapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == REQUEST_CODE_ADDRESS_BY_POSITION) {
                Address address = (Address) data.getSerializable("address");
                if (address != null) {
                    // Position and bean come from the last onListItemAddressClick. The address is
                    // set on that bean and only its row is redrawn.
                    if (pickAddressMapDataBean != null) {
                        pickAddressMapDataBean.setAddress(address);
                    }
                    mapPublishDataList.set(pickAddressPosition, pickAddressMapDataBean);
                    mapListAdapter.notifyItemChanged(pickAddressPosition);
                }
            } else if (requestCode == 14117) {
                String coverPhotoPath = data.getString("cover_path");
                if (!TextUtils.isEmpty(coverPhotoPath)) {
                    // The indices stored by onSimpleItemVideoCoverClick choose the media whose
                    // album path is replaced by the returned cover path.
                    MapDataBean mapDataBean = mapPublishDataList.get(mediaVideoCoverPickMapPosition);
                    MediaNativeBean mediaNativeBean = mapDataBean.getMediaList().get(mediaVideoCoverPickMediaPosition);
                    mediaNativeBean.setAlbumPath(coverPhotoPath);
                    mapListAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == REQUEST_CODE_MEDIA_SELECT_FOR_MAP) {
                try {
                    List<MediaNativeBean> arrayList = (List<MediaNativeBean>) data.getSerializable("selectedMediaList");
                    // Appends the picked media to the place stored by onSimpleItemAddClick. A
                    // missing list or a bad index is logged and otherwise ignored.
                    mapPublishDataList.get(mediaItemAddMapPosition).getMediaList().addAll(arrayList);
                    mapListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    MSLog.e("", e);
                }
            } else if (requestCode == REQUEST_CODE_MEDIA_SELECT_FOR_COVER) {
                try {
                    MediaNativeBean mediaNativeBean = (MediaNativeBean) data.getSerializable("coverBean");
                    coverFilePath = mediaNativeBean.getAlbumPath();
                    // Same .mp4 rule as in initData: a video cover is replaced by its thumbnail,
                    // both for display and for publishing.
                    if (coverFilePath.endsWith(".mp4")) {
                        coverFilePath = FileUtils.getVideoDurationAndThumbPath(coverFilePath).getThumbPath();
                    }
                    RxImageUtils.loadImage(mContext, coverFilePath, coverIv, R.mipmap.ic_default);
                } catch (Exception e) {
                    MSLog.e("", e);
                }
            }
        }
    }

    /**
     * Keeps at most one selected topic: the list is cleared first, and a null argument leaves it
     * empty.
     */
    private void addSelectTopic(TopicsBean newCreateTopic) {
        selectTopicList.clear();
        if (newCreateTopic != null) {
            selectTopicList.add(newCreateTopic);
        }
    }

    //用于地点列表项的地址点击
    @Override
    public void onListItemAddressClick(int position, MapDataBean mapDataBean) {
        // Only records the place. The REQUEST_CODE_ADDRESS_BY_POSITION result branch later writes
        // the new address into it.
        pickAddressPosition = position;
        pickAddressMapDataBean = mapDataBean;
    }

    //用户地点列表项的删除点击
    @Override
    public void onListItemDeleteClick(int position) {
        // Removes the whole place with its media, then redraws the full list because later
        // positions shift.
        mapPublishDataList.remove(position);
        mapListAdapter.notifyDataSetChanged();
    }

    //用于视频封面
    @Override
    public void onSimpleItemVideoCoverClick(int position, int parentPosition) {
        mediaVideoCoverPickMediaPosition = position;
        mediaVideoCoverPickMapPosition = parentPosition;
    }

    //简单item中的添加媒体点击事件
    @Override
    public void onSimpleItemAddClick(int position) {
        // Records which place receives the picked media. The picker is given the first selected
        // media's type and the current media total across all places.
        mediaItemAddMapPosition = position;
        UgcMediaSelectAddFragment.start(this, selectedMediaList.get(0).getMediaType(), getMapDataMediaTotalSize(), REQUEST_CODE_MEDIA_SELECT_FOR_MAP, 9);
    }

    @Override
    public void onItemStartDrag(MapPublishListAdapter.PublishItemInfoHolder holder) {
        // itemTouchHelper is assigned only in the initData callback, so this must not run before
        // the address lookup has finished.
        itemTouchHelper.startDrag(holder);
    }

    @Override
    public void onSimpleItemDragStatusChange(boolean isDrag, DragListener dragListener) {
        // The delete area is visible only while an item is dragged and receives the adapter's drag
        // listener to handle drops on it. The whole list is redrawn once the drag ends.
        if (isDrag) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }
        deleteView.setBackgroundColor(Color.parseColor("#F42164"));
        deleteView.setOnDragListener(dragListener);//添加拖动监听
        if (!isDrag) {
            mapListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts media across all places. Before mapPublishDataList exists, the exception is logged
     * and 0 is returned. Example: places with 2 and 3 media give 5.
     */
    public static int getMapDataMediaTotalSize() {
        int totalSize = 0;
        try {
            for (int i = 0; i < mapPublishDataList.size(); i++) {
                MapDataBean mapDataBean = mapPublishDataList.get(i);
                totalSize += mapDataBean.getMediaList().size();
            }
        } catch (Exception e) {
            MSLog.e("", e);
        }
        return totalSize;
    }

    /**
     * Flattens the places, in list order, into a new list. The media objects themselves are
     * shared, not copied.
     */
    public static List<MediaNativeBean> getMapDataMediaTotalList() {
        List<MediaNativeBean> mediaNativeBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < mapPublishDataList.size(); i++) {
                MapDataBean mapDataBean = mapPublishDataList.get(i);
                mediaNativeBeanList.addAll(mapDataBean.getMediaList());
            }
        } catch (Exception e) {
            MSLog.e("", e);
        }
        return mediaNativeBeanList;
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: an empty title; then,
     * place by place, a missing or empty address or a place with no media; then fewer than 2 media
     * in total.
     */
    private void toPublishMap() {
        String descStr = descEt.getText().toString();

        if (TextUtils.isEmpty(descStr)) {
            ToastMaster.showToast(mContext, "请填写标题信息~");
            return;
        }

        for (int i = 0; i < mapPublishDataList.size(); i++) {
            MapDataBean mapDataBean = mapPublishDataList.get(i);
            Address address = mapDataBean.getAddress();
            if (address == null || TextUtils.isEmpty(address.getAddress())) {
                ToastMaster.showToast(mContext, "请补充地点信息");
                return;
            } else if (CollectionUtils.isEmpty(mapDataBean.getMediaList())) {
                ToastMaster.showToast(mContext, "还有地点没有内容哦");
                return;
            }
        }

        if (getMapDataMediaTotalSize() < 2) {
            ToastMaster.showToast(mContext, "请至少选择两个内容");
            return;
        }

        //与第一个地点相距太近的地点略作偏移
        MapDataBean mapDataBean = mapPublishDataList.get(0);
        for (int i = 1; i < mapPublishDataList.size(); i++) {
            MapDataBean dataBean1 = mapPublishDataList.get(i);
            Address address = dataBean1.getAddress();
            if (mapDataBean.getAddress().isTooNearToOtherAddress(address)) {
                address.toGiveOffset();
            }
        }

        //拼装请求参数
        List<MapMediaInfo> mapMediaInfoList = new ArrayList<>();
        for (int i = 0; i < mapPublishDataList.size(); i++) {
            MapDataBean dataBean = mapPublishDataList.get(i);
            List<MediaNativeBean> mapDataBeanMediaList = dataBean.getMediaList();
            Address address = dataBean.getAddress();
            for (int j = 0; j < mapDataBeanMediaList.size(); j++) {
                MediaNativeBean mediaNativeBean = mapDataBeanMediaList.get(j);
                MapMediaInfo mapMediaInfo = mediaNativeBean.turnToMapMediaInfo();
                mapMediaInfo.setArea_id(i);
                mapMediaInfo.setSort_id(j);
                mapMediaInfo.setMedia_desc(dataBean.getDesc());
                mapMediaInfo.setNation(address.getNation());
                mapMediaInfo.setProvince(address.getProvince());
                mapMediaInfo.setCity(address.getCity());
                mapMediaInfo.setPosition_name(address.getAddress());
                mapMediaInfo.setLat(String.valueOf(address.getLatitude()));
                mapMediaInfo.setLon(String.valueOf(address.getLongitude()));
                mapMediaInfoList.add(mapMediaInfo);
            }
        }
        // Hands the post to the business manager, then closes the page once RxTimerUtil.timer(400)
        // fires, without waiting for publishing to finish.
        EasyEventBusUtils.publish_video_start();
        UgcMapPublishBusinessManager.getInstance().startProcessAndPublish(coverFilePath, descStr, isPublishOpen, mapMediaInfoList, selectTopicList);//开始创建地图流程
        UgcMapPublishBusinessManager.getInstance().setListener(new UgcMapPublishBusinessManager.MapPublishListener() {
            @Override
            public void onOssUploadSuccess(List<MapMediaInfo> mapMediaInfoList1) {
            }
        });
        UgcMapPublishFragment fragment = this;

        RxTimerUtil.timer(400, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                fragment.pop();//结束页面
            }
        });
    }

    /**
     * Sends the coordinates of all given media in one point2Address request with one retry and
     * groups the media by returned address. runnable is invoked for empty input, in finally after
     * a response, in onError, and when building the request throws.
     */
    private void gitMediaAddressInfo(List<MediaNativeBean> mediaListOffLineActive, Runnable runnable) {
        if (CollectionUtils.isEmpty(mediaListOffLineActive)) {
            runnable.run();
            return;
        }
        try {
            // Each row is [longitude, latitude] as strings, and row i belongs to media i.
            String[][] geoList = new String[mediaListOffLineActive.size()][2];
            for (int i = 0; i < mediaListOffLineActive.size(); i++) {
                MediaNativeBean mediaNativeBean = mediaListOffLineActive.get(i);
                String lat = String.valueOf(mediaNativeBean.getLat());
                String lon = String.valueOf(mediaNativeBean.getLon());
                geoList[i][0] = lon;
                geoList[i][1] = lat;
            }
            StoryService.CityAddressRequest cityAddressRequest = new StoryService.CityAddressRequest(geoList);
            BaseList.list(RxUtils.retrofit(MainActivity.getInstance(), StoryService.class, ApiImp.getAppDomain(), 60L)
                    .point2Address(cityAddressRequest).retryWhen(new RetryWithDelay(1, 1)))
                    .subscribe(new HandleSubscriber<List<Address>>() {
                        @Override
                        public void onNext(List<Address> addressInfoList) {
                            try {
                                MSLog.d(UgcMapPublishFragment.class.getSimpleName(), addressInfoList.toString());
                                List<Address> calcAddressList = new ArrayList<>();
                                // Address i is paired with media i and row i by position, so the
                                // response must follow request order. Its coordinates are
                                // overwritten with the sent ones before comparing. Example:
                                // addresses A, B, A for three media give two places, A holding
                                // media 0 and 2 and B holding media 1.
                                for (int i = 0; i < addressInfoList.size(); i++) {
                                    Address address = addressInfoList.get(i);
                                    address.setLatitude(Double.parseDouble(geoList[i][1]));
                                    address.setLongitude(Double.parseDouble(geoList[i][0]));
                                    if (!calcAddressList.contains(address)) {
                                        calcAddressList.add(address);
                                        List<MediaNativeBean> mediaList = new ArrayList<>();
                                        MapDataBean mapDataBean = new MapDataBean(address, mediaList);
                                        mapDataBean.getMediaList().add(mediaListOffLineActive.get(i));
                                        mapPublishDataList.add(mapDataBean);
                                    } else {
                                        // A repeated address adds the media to every place whose
                                        // address equals it.
                                        for (int j = 0; j < mapPublishDataList.size(); j++) {
                                            MapDataBean mapDataBean = mapPublishDataList.get(j);
                                            if (mapDataBean.getAddress().equals(address)) {
                                                mapDataBean.getMediaList().add(mediaListOffLineActive.get(i));
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // 出错时也只在 finally 中继续一次
                            } finally {
                                runnable.run();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            runnable.run();
                        }
                    });
        } catch (Exception e) {
            runnable.run();
        }
    }
}
