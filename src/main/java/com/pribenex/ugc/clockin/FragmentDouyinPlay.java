/*
 * Shows clock-in videos in a vertical pager list. initData reads the entry id and mode flag,
 * builds the list with PagerLayoutManager, then fetches that entry's detail; when it arrives it
 * becomes the only item, playback starts on the first laid-out row, and in the flag's mode further
 * pages are fetched and appended. Selecting a page plays its item through the shared
 * TXPlayerManager, which also pauses, resumes and stops with the fragment. Like, follow and
 * comment callbacks from each VideoPlayView call the presenter and update the entity and view on
 * success.
 */
package com.pribenex.ugc.clockin;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.imagepicker.util.CollectionUtils;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.CommentEntity;
import com.pribenex.mvp.model.entity.DaKaEntity;
import com.pribenex.mvp.model.entity.DaKaWrapEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.ugc.utils.TXPlayerManager;
import com.pribenex.ugc.view.pagerview.OnPagerListener;
import com.pribenex.ugc.view.pagerview.PagerLayoutManager;
import com.pribenex.ugc.view.pagerview.VideoPlayView;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.commonDialog.CommentOnePop;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class FragmentDouyinPlay extends BaseFragment<CommonPresenter> implements CommonContract.View, VideoPlayView.VideoPlayViewListener {
    public FragmentDouyinPlay() {

    }

    public static final String EXTRA_MAIN_CLOCKIN_ID = "mainClockInId";
    public static final String EXTRA_BOOLEAN_ISDOUYINMODEL = "isDouyinModel";
    @BindView(R.id.fragment_douyin_play_rcview)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_douyin_play_back_iv)
    ImageView backIv;
    private DouyinPlayAdapter adapter;
    private int mainClockInId;
    private boolean isDouyinModel;
    /**
     * Cleared once the page counter passes the server's total, and never set back to true.
     */
    boolean isCanLoadMorePage = true;
    /**
     * Next page to request, starting at 1 and advanced only when a page returns items.
     */
    private int videoListPage = 1;
    /**
     * A null source fragment makes this do nothing.
     */
    public static void start(BaseFragment from, int mainClockInId, boolean isDouyinModel) {
        if(from == null){
            return;
        }
        FragmentDouyinPlay fragmentDouyinPlay = new FragmentDouyinPlay();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_MAIN_CLOCKIN_ID, mainClockInId);
        bundle.putBoolean(EXTRA_BOOLEAN_ISDOUYINMODEL,isDouyinModel);
        fragmentDouyinPlay.setArguments(bundle);
        from.start(fragmentDouyinPlay);
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Without arguments neither the list nor the data load is set up, and only the back button
        // is wired.
        if(bundle != null){
            mainClockInId = bundle.getInt(EXTRA_MAIN_CLOCKIN_ID);
            isDouyinModel = bundle.getBoolean(EXTRA_BOOLEAN_ISDOUYINMODEL, false);
            initRecyclerView();
            loadMainVideoInfoAndView(mainClockInId);
        }
        backIv.setOnClickListener(v -> {
            pop();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
    private void initRecyclerView() {
        final PagerLayoutManager layoutManager = new PagerLayoutManager(getContext(),LinearLayoutManager.VERTICAL);
        // Starts with an empty ArrayList, so later appends through addInfoBeans work.
        adapter = new DouyinPlayAdapter(mContext,new ArrayList<>());
        adapter.setPlayViewListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOnViewPagerListener(new OnPagerListener() {
            @Override
            public void onInitComplete() {
                System.out.println("OnPagerListener---onInitComplete--初始化完成");
            }
            @Override
            public void onPageRelease(boolean isNext, int position) {
                System.out.println("OnPagerListener---onPageRelease--" + position + "-----" + isNext);
                // Loads more when the released page is among the last two items: with 10 items the
                // bound is 7, so positions 8 and 9 trigger a request, and the one-second guard in
                // requestClockVideoList drops repeats.
                if(position > (adapter.getItemCount() - 3) && isCanLoadMorePage){
                    requestClockVideoList(videoListPage);
                }
            }
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                System.out.println("OnPagerListener---onPageSelected--" + position + "-----" + isBottom);
                //当前播放位置相同返回
                if(currentItemIndex == position ){
                    return;
                }
                currentItemIndex = position;
                // Player status is cleared before the newly selected item is loaded.
                TXPlayerManager.getInstance().clearStatus();
                // Child 0 of the list is taken as the row that shows the selected position.
                View firstItem = recyclerView.getChildAt(0);
                DouyinPlayAdapter.ItemHolder holder = (DouyinPlayAdapter.ItemHolder) recyclerView.getChildViewHolder(firstItem);
                holder.playView.loadVideoPlayData(adapter.getInfoBeans().get(position));
            }
        });
    }
    /**
     * Index of the page now playing, compared on each selection so that reselecting the same page
     * does nothing.
     */
    private int currentItemIndex;
    @Override
    protected boolean hasEarth() {
        return false;
    }

    @Override
    protected int initView() {
        return R.layout.fragment_douyin_play;
    }

    @Override
    protected void resume() {
        super.resume();
        // The shared player follows the fragment's visibility, resuming here and pausing in pause.
        TXPlayerManager.getInstance().resume();
    }

    @Override
    public void pause() {
        super.pause();
        TXPlayerManager.getInstance().pause();
    }

    @Override
    public void onDestroyView() {
        // Playback is stopped before the rows are removed and the view is torn down.
        TXPlayerManager.getInstance().stopPlay();
        recyclerView.removeAllViews();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtils.setStatusBarDarkTheme(getActivity(),false);
    }

    //加载主要视频数据
    private void loadMainVideoInfoAndView( int clockId){
        mPresenter.clockDetail_get(clockId).subscribe(new HandleSubscriber<DaKaEntity>(){
            @Override
            public void onNext(DaKaEntity daKaEntity) {
                try {
                    super.onNext(daKaEntity);
                    // The id from the response replaces the one from the arguments and is the id
                    // used for the list requests.
                    mainClockInId = daKaEntity.clocking_id;
                    List<DaKaEntity> infos = new ArrayList<>();
                    infos.add(daKaEntity);
                    // A new one-item list replaces anything shown before, which also keeps the
                    // list open to appends.
                    adapter.setInfoBeans(infos);
                    adapter.notifyDataSetChanged();
                    //首次加载页面
                    playFirstItem();
                    // Further videos are requested only in this mode; otherwise the single entry
                    // is all the list holds.
                    if( isDouyinModel ){
                        requestClockVideoList(videoListPage);
                    }
                }catch (Exception e){
                    // Any failure while handling the response is logged and the screen stays as it
                    // is.
                    MSLog.e("", e);
                }
            }
        });
    }
    private void playFirstItem() {
        // Waits 300 ms for layout, and while no row exists yet it schedules itself again every 300
        // ms with no limit.
        recyclerView.postDelayed(()->{
            try{
                View firstItem = recyclerView.getChildAt(0);
                if(firstItem == null){
                    // the item is not laid out yet; try again
                    playFirstItem();
                    return;
                }
                DouyinPlayAdapter.ItemHolder holder = (DouyinPlayAdapter.ItemHolder) recyclerView.getChildViewHolder(firstItem);
                holder.playView.loadVideoPlayData(adapter.getInfoBeans().get(0));
            }catch (Exception e){
                MSLog.e("", e);
            }

        },300);
    }
    private long lastRequestListTime;
    private void requestClockVideoList(int page) {
        long time = System.currentTimeMillis();
        // A call within 1000 ms of the last one is dropped. The time is stored when the request is
        // sent rather than when it answers, and the initial 0 lets the first call pass.
        if((time-lastRequestListTime)<1000){
            return;
        }
        mPresenter.clock_video_list(mainClockInId,page).subscribe(new HandleSubscriber<DaKaWrapEntity>(){
            @Override
            public void onNext(DaKaWrapEntity daKaWrapEntity) {
                // An empty page leaves the counter and flag unchanged, so a later release can ask
                // for the same page again.
                if(!CollectionUtils.isEmpty(daKaWrapEntity.docs)){
                    adapter.addInfoBeans(daKaWrapEntity.docs);
                    adapter.notifyDataSetChanged();
                    videoListPage++;
                    // total is treated as a page count: with total 3, the counter reaches 4 after
                    // page 3 arrives, and loading stops.
                    if(videoListPage > daKaWrapEntity.total){
                        isCanLoadMorePage = false;
                    }
                }
            }
        });
        lastRequestListTime = time;
    }

    @Override
    public void onVideoLike(VideoPlayView videoPlayView, DaKaEntity daKaEntity) {
        // The new state is the opposite of the entity's current one, and the entity is changed
        // only after the server reports success, moving like_num by one up or down.
        boolean doLike = !daKaEntity.is_like;
        long clocking_id = daKaEntity.clocking_id;
        mPresenter.clock_like(clocking_id, doLike).subscribe(new HandleSubscriber<Boolean>(){
            @Override
            public void onNext(Boolean isSuccessful) {
                if(isSuccessful){
                    daKaEntity.is_like = doLike;
                    daKaEntity.like_num += doLike?1:-1;
                    videoPlayView.loadLikeStatus(daKaEntity);
                }
            }
        });
    }

    @Override
    public void onCommentPop(VideoPlayView videoPlayView,DaKaEntity daKaEntity) {
        showCommentOnePop(daKaEntity,videoPlayView);
    }

    @Override
    public void onUserAttention(VideoPlayView videoPlayView, DaKaEntity daKaEntity) {
        String userId = daKaEntity.user_id;
        // Always sends a follow (true), and there is no unfollow path from this screen.
        mPresenter.fans_behaviour(userId,true).subscribe(new HandleSubscriber<Boolean>(){
            @Override
            public void onNext(Boolean isSuccessful) {
                if(isSuccessful){
                    daKaEntity.is_follow = true;
                    ToastMaster.showToast(getContext(),"关注成功");
                    videoPlayView.loadAttentionStatus(daKaEntity);
                    // Broadcasts the new follow state so that other screens showing this user can
                    // update.
                    EasyEventBusUtils.NotifyAttentionBtn(userId,true);
                }
            }
        });
    }

    private CommentOnePop mCommentOnePop;
    private void showCommentOnePop(DaKaEntity daKaEntity,VideoPlayView videoPlayView) {
        try {

            // Any previous popup is destroyed before a new one replaces it.
            if(mCommentOnePop != null){
                mCommentOnePop.destroy();
            }

            mCommentOnePop = new CommentOnePop(getActivity(),
                    mPresenter,
                    String.valueOf(daKaEntity.clocking_id),
                    daKaEntity.user_id,
                    70,()->{
                // The callback requests the comment list again only to read its total and refresh
                // the count on this video.
                mPresenter.comment_list(String.valueOf(daKaEntity.clocking_id), 40, 0L, 1, 20).subscribe(new HandleSubscriber<CommentEntity>(){
                    @Override
                    public void onNext(CommentEntity commentEntity) {
                        daKaEntity.reply_num = commentEntity.getTotal();
                        videoPlayView.loadCommentNum(daKaEntity);
                    }
                });
            });
            // Shown with a transparent background and anchored to the bottom of the screen.
            mCommentOnePop.setBackgroundColor(0).setPopupGravity(Gravity.BOTTOM);
            mCommentOnePop.showPopup(false);
        }catch (Exception e){
            MSLog.e("",e);
        }

    }

}
