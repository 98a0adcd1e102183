/*
 * Shows the detail page of a live special topic. The header holds the title, cover, view count,
 * description and up to four user avatars, with a list of the topic's live rooms below it. start
 * serializes the topic under "entity". initData sets up the user-name banner and the list, then
 * requests the detail only when the topic and its id are present. A successful response stores the
 * detail for sharing, fills the header, refills the list and records a page-view event with
 * frontPage and the title. A failed request records the same event with an empty title. The share
 * button needs a login and a loaded detail.
 */
package com.pribenex.mvp.view.main.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.LiveSpecialDetailEntity;
import com.pribenex.mvp.model.entity.LiveSpecialEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.LiveListAdapter;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.ShareTopicandSpecialPop;
import com.cyletec.librxutils.RxImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentLiveSpecialDetail extends BaseFragment<CommonPresenter> implements CommonContract.View {
    /**
     * Static, so one value is shared by every instance and stays until it is reassigned. It is
     * read when the page-view event fires.
     */
    public static String frontPage = "";

    /**
     * Used by initSimpleView and dealDetailView. A head image is made visible only when an avatar
     * URL exists for its slot.
     */
    ImageView ivCover, ivHead0, ivHead1, ivHead2, ivHead3;
    TextView tvUserName, tvLiveSpecialName, tvFollowNum, tvDesc;
    View container_user_name;

    RecyclerView rv;
    private LiveListAdapter adapter;
    /**
     * Null until the first detail load succeeds; while it is null, the share click skips the
     * pop-up.
     */
    private LiveSpecialDetailEntity specialEntity;

    private List<LiveEntity> dataList = new ArrayList<>();

    public static void start(LiveSpecialEntity liveSingle) {
        FragmentLiveSpecialDetail fragment = new FragmentLiveSpecialDetail();
        Bundle args = new Bundle();
        args.putSerializable("entity", liveSingle);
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
        return R.layout.fragment_live_special_detail;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarDarkTheme(getActivity(),false);
    }

    @Override
    protected void initData() {
        LiveSpecialEntity liveSingle = (LiveSpecialEntity) getArguments().getSerializable("entity");

        initSimpleView();
        initRv();

        // Without an id no request is sent, so the header stays unfilled and the list stays empty.
        if (liveSingle != null && !TextUtils.isEmpty(liveSingle.getId())){
            getLiveDataList(liveSingle.getId());
        }
    }

    private void initSimpleView(){
        // A logged-in user's name slides in from an offset of 1080 pixels to 0 over 1300 ms.
        // Otherwise the whole name container is hidden.
        if (Utils.checkLogin()){
            tvUserName.setText(Utils.getUserName());
            // 用户名从右侧滑入
            ObjectAnimator anim = ObjectAnimator.ofFloat(container_user_name, "translationX", 1080f, 0f);
            anim.setDuration(1300).start();
        }else {
            container_user_name.setVisibility(View.GONE);
        }
    }

    private void initRv(){
        rv.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter comes from the shared factory and holds dataList, which onNext refills in
        // place.
        adapter = CommonAdapterUtil.getLiveListAdapter(mContext, 7, mPresenter, null, dataList, null, null);
        rv.setAdapter(adapter);
    }

    private void getLiveDataList(String id) {
        mPresenter.live_special_subject_detail_get(id)
                .subscribe(new HandleSubscriber<LiveSpecialDetailEntity>() {
                    @Override
                    public void onNext(LiveSpecialDetailEntity entity) {
                        specialEntity = entity;
                        dealDetailView(entity);

                        // Clearing first keeps a repeated load from duplicating rooms. A null or
                        // empty room list leaves the list empty.
                        dataList.clear();
                        List<LiveEntity> list = entity.getLive_rooms();
                        if (StrNumUtil.notEmptyList(list)){
                            dataList.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                        ShenCeMaiDianUtils.onEventTopicPageView(frontPage, entity.getTitle());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed load still records one page view, with no title.
                        ShenCeMaiDianUtils.onEventTopicPageView(frontPage, "");
                    }
                });
    }

    private void dealDetailView(LiveSpecialDetailEntity entity){
        tvLiveSpecialName.setText(entity.getTitle());
        RxImageUtils.loadImage(mContext, entity.getCover_url(), ivCover, R.mipmap.ic_default, true);
        tvFollowNum.setText(entity.getView_num()+"");
        tvDesc.setText(entity.getSpecial_subject_desc());
        // The nested checks fill the avatar slots in order. For example, 2 URLs show ivHead0 and
        // ivHead1 and leave the other two as they were; URLs past the fourth are ignored.
        List<String> iconList = entity.getUser_avatars();
        if (StrNumUtil.notEmptyList(iconList)){
            loadImg(ivHead0, iconList.get(0));
            if (iconList.size() > 1){
                loadImg(ivHead1, iconList.get(1));
                if (iconList.size() > 2){
                    loadImg(ivHead2, iconList.get(2));
                    if (iconList.size() > 3){
                        loadImg(ivHead3, iconList.get(3));
                    }
                }
            }
        }
    }

    private void loadImg(ImageView iv, String url){
        // Visibility is set before the load so the default placeholder shows while the image
        // arrives.
        iv.setVisibility(View.VISIBLE);
        RxImageUtils.loadImage(mContext, url, iv, R.mipmap.ic_default, true);
    }

    public void onClickView(View view){
        switch (view.getId()){
            case R.id.back:
                pop();
                break;

            case R.id.share:
                // Without a login the method returns before the analytics event. With a login but
                // no loaded detail, the event is still logged but no share pop-up opens.
                if (!BaseActivity.checkLogin()) return;
                if (specialEntity != null){
                    ShareTopicandSpecialPop.shareIt(mContext, this, 71, null, specialEntity);
                }
                CMobclickAgentUtils.onEvent(mContext, "huatixiangqing_dianjifenxiang");
                break;
        }
    }

}
