/*
 * Shows the list of background music tracks for a live room, plays a track when its row is tapped,
 * and posts the chosen track with the room id through the event bus when the fragment is
 * destroyed. start packs the room id, the currently chosen entity and the music type into
 * arguments. initData reads those arguments, creates the player, builds the list and asks the
 * presenter for tracks of that type. Each loaded list gets a blank entity put in front at index 0.
 * The row whose URL matches the passed-in entity becomes the adapter's selection. The player is
 * resumed, paused and destroyed together with the fragment.
 */
package com.pribenex.mvp.view.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.LiveMusicEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.adapter.LiveMusicAdapter;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.LiveMusicPlayer;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FragmentLiveMusic extends BaseFragment<CommonPresenter> implements CommonContract.View {
    @BindView(R.id.rv)
    RecyclerView rv;

    private LiveMusicPlayer mMusicPlayer;
    private LiveMusicAdapter adapter;

    private String liveRoomId;
    private LiveMusicEntity outEntity;
    private int musicType;

    /**
     * Shared with the adapter by reference, so onNext refills it in place instead of replacing it.
     * After a load, index 0 is the blank entry and server tracks start at index 1.
     */
    private List<LiveMusicEntity> dataList = new ArrayList<>();
    /**
     * The argument keys written here must match the ones read back in initData.
     */
    public static void start(String liveRoomId, LiveMusicEntity outEntity, int musicType) {
        FragmentLiveMusic fragment = new FragmentLiveMusic();
        Bundle args = new Bundle();
        args.putString("liveRoomId", liveRoomId);
        args.putSerializable("outEntity", outEntity);
        args.putInt("musicType", musicType);
        fragment.setArguments(args);
        MainActivity.getBaseFragment().start(fragment);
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
        return R.layout.fragment_live_music;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarDarkTheme(getActivity(),false);
    }

    @Override
    protected void resume() {
        super.resume();
        mMusicPlayer.onResume();
    }

    @Override
    protected void pause() {
        super.pause();
        mMusicPlayer.onPause();
    }

    @Override
    public void onDestroy() {
        // The player is released first. The selected entry is posted only when a load has filled
        // the list; if the fragment closes before any response, the list is empty and nothing is
        // posted.
        mMusicPlayer.onDestroy();
        if (StrNumUtil.notEmptyList(dataList)){
            // 音乐点选
            EasyEventBusUtils.live_music_select(dataList.get(adapter.getSelectIndex()), liveRoomId);
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Assumes the fragment was created through start; with no arguments these reads would
        // throw.
        liveRoomId = getArguments().getString("liveRoomId");
        outEntity = (LiveMusicEntity) getArguments().getSerializable("outEntity");
        musicType = getArguments().getInt("musicType");
        // Created here; resume, pause and onDestroy call it without a null check.
        mMusicPlayer = new LiveMusicPlayer(mContext);

        initRv();

        getDataList();
    }

    private void initRv(){
        rv.setLayoutManager(new LinearLayoutManager(mContext));

        // Tapping a row plays that row's URL and logs an analytics event carrying the track id and
        // name.
        adapter = new LiveMusicAdapter(mContext, dataList, position -> {
            LiveMusicEntity entity = dataList.get(position);
            mMusicPlayer.playMusic(entity.getUrl());
            CMobclickAgentUtils.onEvent(mContext, "zhibo_bgmliebiao_dianjibgm", "yinyueid", entity.getId(), "yinyuebiaoti", entity.getName());
        });
        rv.setAdapter(adapter);
    }

    private void getDataList() {
        mPresenter.live_music_list_get(musicType)
                .subscribe(new HandleSubscriber<List<LiveMusicEntity>>() {
                    @Override
                    public void onNext(List<LiveMusicEntity> list) {
                        // Clearing before adding keeps repeated loads from stacking up. For
                        // example, 3 tracks from the server give a list of 4: the blank entry at
                        // 0, then the tracks at 1 to 3.
                        dataList.clear();
                        dataList.add(new LiveMusicEntity());
                        if (StrNumUtil.notEmptyList(list)){
                            dataList.addAll(list);
                        }
                        adapter.notifyDataSetChanged();

                        // The index stays 0 when there is no passed-in entity or no URL matches.
                        // Objects.equals lets either URL be null without throwing. Example: if the
                        // passed-in URL equals the second server track, the loop stops at i = 2.
                        int index = 0;
                        if (outEntity != null){
                            for (int i = 0; i < dataList.size(); i++) {
                                if (Objects.equals(dataList.get(i).getUrl(), outEntity.getUrl())){
                                    index = i;
                                    break;
                                }
                            }
                        }
                        // A match at index 0 or no match leaves the adapter's own default
                        // selection untouched.
                        if (index != 0){
                            adapter.setSelect(index);
                        }
                    }
                });

    }

    /**
     * The back button pops this fragment off the stack.
     */
    @OnClick({R.id.back})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.back:
                pop();
                break;


        }
    }
}
