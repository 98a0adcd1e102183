/*
 * Shows the detail page for one hot topic special. start puts the entity into the arguments under
 * "entity" and pushes the fragment through MainActivity's base fragment. initData reads the entity
 * back, fills the header (cover, title, and the logged-in user's name sliding in), and binds the
 * list to dataList. It then requests the detail by the entity's id. The response sets the
 * description, view count and up to four avatars, and replaces the contents of dataList in place.
 */
package com.pribenex.mvp.view.main.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.LiveHotTopicDetail;
import com.pribenex.mvp.model.entity.LiveHotTopicEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.LiveListAdapter;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.librxutils.HandleSubscriber;
import com.cyletec.librxutils.RxImageUtils;
import com.pribenex.base.utilbox.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class FragmentLiveHotTopic  extends BaseFragment<CommonPresenter> implements CommonContract.View {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_head0)
    ImageView ivHead0;
    @BindView(R.id.iv_head1)
    ImageView ivHead1;
    @BindView(R.id.iv_head2)
    ImageView ivHead2;
    @BindView(R.id.iv_head3)
    ImageView ivHead3;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.container_user_name)
    View container_user_name;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_live_topic_name)
    TextView tvLiveTopicName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Shared with the adapter by reference, so the list is cleared, refilled and notified rather
     * than replaced.
     */
    private List<LiveEntity> dataList = new ArrayList<>();
    private LiveListAdapter adapter;

    /**
     * The entity must be serializable to go into the Bundle; the fragment reads it back under the
     * same "entity" key.
     */
    public static void start(LiveHotTopicEntity entity) {
        FragmentLiveHotTopic fragment = new FragmentLiveHotTopic();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        fragment.setArguments(bundle);
        MainActivity.getBaseFragment().start(fragment);
    }


    @Override
    protected int initView() {
        return R.layout.fragment_live_hot_topic;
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
    protected void initStatusBar() {
        // Passes false for the status bar theme while this page is shown.
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
    }

    @Override
    protected void initData() {
        // Arguments are set only by start; a fragment built another way has no entity here, and
        // getId would fail.
        LiveHotTopicEntity entity = (LiveHotTopicEntity) getArguments().getSerializable("entity");
        initSimpleView(entity);
        initRv();
        getLiveDataList(entity.getId());
    }

    private void initSimpleView(LiveHotTopicEntity entity) {
        RxImageUtils.loadImage(mContext, entity.getCover_url(), ivCover, R.mipmap.ic_default, true);
        tvLiveTopicName.setText(entity.getTitle());
        if (Utils.checkLogin()) {
            tvUserName.setText(Utils.getUserName());
            // Slides the name container along X from 1080 pixels to its place over 1300 ms, and
            // only for a logged-in user; a logged-out user never sees the container.
            ObjectAnimator animator = ObjectAnimator.ofFloat(container_user_name, "translationX", 1080, 0);
            animator.setDuration(1300);
            animator.start();
        } else {
            container_user_name.setVisibility(View.GONE);
        }
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = CommonAdapterUtil.getLiveAdapterForTopic(mContext, mPresenter, dataList);
        rv.setAdapter(adapter);
    }

    private void getLiveDataList(String id) {
        mPresenter.live_special_subject_detail_get(id)
                .subscribe(new HandleSubscriber<LiveHotTopicDetail>() {
                    @Override
                    public void onNext(LiveHotTopicDetail liveHotTopicDetail) {
                        // 1.设置描述 / 人气值 / 头像列表
                        dealDetailView(liveHotTopicDetail);
                        // 2.刷新直播列表
                        dataList.clear();
                        List<LiveEntity> live_rooms = liveHotTopicDetail.getLive_rooms();
                        // dataList was cleared just above, so a null or empty live_rooms leaves
                        // the list empty after the notify.
                        if (StrNumUtil.notEmptyList(live_rooms)) {
                            dataList.addAll(live_rooms);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void dealDetailView(LiveHotTopicDetail ld) {
        // Appending an empty string turns the count into text before it is set.
        tvFollowNum.setText(ld.getView_num() + "");
        tvDesc.setText(ld.getSpecial_subject_desc());
        List<String> user_avatars = ld.getUser_avatars();
        // Avatars fill ivHead0 to ivHead3 in order, each level checking the size first. For
        // example, two URLs fill head0 and head1, and any URLs past the fourth are ignored.
        if (StrNumUtil.notEmptyList(user_avatars)) {
            loadImg(ivHead0, user_avatars.get(0));
            if (user_avatars.size() > 1) {
                loadImg(ivHead1, user_avatars.get(1));
                if (user_avatars.size() > 2) {
                    loadImg(ivHead2, user_avatars.get(2));
                    if (user_avatars.size() > 3) {
                        loadImg(ivHead3, user_avatars.get(3));
                    }
                }
            }
        }
    }

    private void loadImg(ImageView iv, String url) {
        // Only heads that receive a URL are made visible here; the rest keep their layout
        // visibility.
        iv.setVisibility(View.VISIBLE);
        RxImageUtils.loadImage(mContext, url, iv, R.mipmap.ic_default, true);
    }


    /**
     * Called by the view binding's debounced listener for the back view; it pops this fragment.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.back: {
                pop();
                break;
            }
        }
    }
}
