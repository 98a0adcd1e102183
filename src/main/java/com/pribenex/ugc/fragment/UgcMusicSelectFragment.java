/*
 * Lists background music, plays the track the user taps, and reports each choice and the end of
 * choosing through UgcMusicSelectListener. start pushes the screen with the current music entity,
 * and initData reads it, creates the LiveMusicPlayer and the adapter, then asks the presenter for
 * the list filtered by the entity's music type. The loaded list always begins with a blank entry,
 * and the current track is highlighted by matching its URL. resume, pause and onDestroy pass
 * through to the player, so initData must have run before them.
 */
package com.pribenex.ugc.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.LiveMusicEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.adapter.LiveMusicAdapter;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.LiveMusicPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UgcMusicSelectFragment extends BaseFragment<CommonPresenter> implements CommonContract.View {

    public static final String EXTRA_MUSIC_ENTITY = "music_entity";

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * May be null; callers set it through setMusicSelectListener after start has returned the
     * fragment.
     */
    private UgcMusicSelectListener musicSelectListener;
    private LiveMusicPlayer mMusicPlayer;
    private LiveMusicEntity musicEntity;


    /**
     * The fragment is returned so the caller can attach the listener and control playback later.
     */
    public static UgcMusicSelectFragment start(BaseFragment from, LiveMusicEntity musicEntity) {
        UgcMusicSelectFragment fragment = new UgcMusicSelectFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_MUSIC_ENTITY, musicEntity);
        fragment.setArguments(args);
        from.start(fragment);
        return fragment;
    }

    @Override
    protected int initView() {
        return R.layout.fragment_ugc_music;
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarDarkTheme(getActivity(),false);
    }

    @Override
    protected void resume() {
        super.resume();
        // mMusicPlayer is created only in initData, so this relies on initData running before the
        // first resume.
        mMusicPlayer.onResume();
    }

    @Override
    protected void pause() {
        super.pause();
        mMusicPlayer.onPause();
    }

    @Override
    public void onDestroy() {
        // The player is released before the base class tears the fragment down.
        mMusicPlayer.onDestroy();
        super.onDestroy();
    }


    @Override
    protected void initData() {
        musicEntity = (LiveMusicEntity) getArguments().getSerializable(EXTRA_MUSIC_ENTITY);
        mMusicPlayer = new LiveMusicPlayer(mContext);
        initRv();
        getDataList();
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The click gives a position into dataList; the tapped entry is played and handed to the
        // listener, and an analytics event carries its id and name.
        adapter = new LiveMusicAdapter(mContext, dataList, i -> {
            final LiveMusicEntity musicEntity = dataList.get(i);
            mMusicPlayer.playMusic(musicEntity.getUrl());
            if (musicSelectListener != null) {
                musicSelectListener.onMusicEntitySelected(musicEntity);
            }
            CMobclickAgentUtils.onEvent(mContext, "zhibo_bgmliebiao_dianjibgm", "yinyueid",musicEntity.getId(),"yinyuebiaoti",musicEntity.getName());

        });
        rv.setAdapter(adapter);
    }

    /**
     * 数据
     */
    private List<LiveMusicEntity> dataList = new ArrayList<>();
    private LiveMusicAdapter adapter;

    private void getDataList() {
        // With no current entity the request uses type 0.
        int music_type_value = 0;
        if (musicEntity != null) {
            music_type_value = musicEntity.getMusic_type_value();
        }
        mPresenter.live_music_list_get(music_type_value).subscribe(new HandleSubscriber<List<LiveMusicEntity>>() {
            @Override
            public void onNext(List<LiveMusicEntity> liveMusicEntities) {
                dataList.clear();
                // A blank entity is always put at the head, so the list has at least one row even
                // when the response is empty.
                dataList.add(new LiveMusicEntity());
                if (StrNumUtil.notEmptyList(liveMusicEntities)) {
                    dataList.addAll(liveMusicEntities);
                }
                adapter.notifyDataSetChanged();

                // Finds the current track by URL with a null-safe compare; with list [blank, A, B]
                // and the current URL equal to B's, realPosition becomes 2 and setSelect(2) is
                // called. No match leaves it at 0, and then no selection is set.
                int realPosition = 0;
                if (musicEntity != null) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (Objects.equals(dataList.get(i).getUrl(), musicEntity.getUrl())) {
                            realPosition = i;
                            break;
                        }
                    }
                }
                if (realPosition != 0) {
                    adapter.setSelect(realPosition);
                }

            }
        });
    }


    @OnClick({R.id.back})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Without a listener the back button does nothing, not even pop.
                if (null != musicSelectListener) {
                    musicSelectListener.onMusicSelectedDone();
                    pop();
                }
                break;
            default:
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        if (null != musicSelectListener) {
            musicSelectListener.onMusicSelectedDone();
        }
        // Returning false lets the normal back handling close the screen after the listener is
        // told.
        return false;
    }

    public void setMusicSelectListener(UgcMusicSelectListener musicSelectListener) {
        this.musicSelectListener = musicSelectListener;
    }

    public void pauseMusic() {
        // Pausing is done only while music is actually playing.
        if (null != mMusicPlayer && mMusicPlayer.isMusicPlaying()) {
            mMusicPlayer.onPause();
        }
    }

    public void resumeMusic() {
        if (null != mMusicPlayer) {
            mMusicPlayer.onResume();
        }
    }

    public void startPlayMusic(LiveMusicEntity musicEntity) {
        // Playback starts only when the entity, its id and its URL are all non-null.
        if (null != mMusicPlayer && null != musicEntity && null != musicEntity.getId()
                && musicEntity.getUrl() != null) {
            mMusicPlayer.playMusic(musicEntity.getUrl());
        }
    }


    public interface UgcMusicSelectListener {
        /**
         * 选中了某个音乐
         * LiveMusicEntity 选择的音乐实体
         */
        void onMusicEntitySelected(LiveMusicEntity liveMusicEntity);

        /**
         * 完成了音乐的选择
         */
        void onMusicSelectedDone();
    }


}
