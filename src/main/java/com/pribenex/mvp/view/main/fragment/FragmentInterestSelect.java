/*
 * Lets the user pick interest tags from a three-column grid and submit them. The caller opens this
 * screen with start(), which uses startForResult with request code 100. It then hands the tags in
 * through setInterestInfo on the returned instance. Each tap toggles a tag's select status and
 * keeps selectedBeanList in step. Submitting is enabled only once three or more tags are selected.
 * A successful post pops with RESULT_OK; a failed post or "skip" pops without a result.
 */
package com.pribenex.mvp.view.main.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.view.dialog.CustomProgressDialog;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.InterestInfoBean;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.adapter.InterestSelectListAdapter;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentInterestSelect extends BaseFragment<CommonPresenter> implements CommonContract.View {
    RecyclerView itemRecyclerView;
    TextView commitTv;

    private InterestSelectListAdapter adapter;
    /**
     * Holds the beans currently in status 1, in tap order. It is created by loadMediaList, so it
     * is null until setInterestInfo has been called.
     */
    private List<InterestInfoBean> selectedBeanList;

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
        return R.layout.fragment_interest_select;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), true);
    }

    @Override
    protected void initData() {
        CMobclickAgentUtils.onEvent(mContext, "xingquxuanze");
        // Commit starts disabled. Only checkCommitBtnStatus enables it, after a tap brings the
        // selection to three or more.
        commitTv.setClickable(false);
    }

    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.fragment_interest_select_commit_tv: //提交
                postInterestSelectedInfo(selectedBeanList);
                break;
            case R.id.fragment_interest_select_jump_btn: //跳过
                pop();
                CMobclickAgentUtils.onEvent(mContext, "xingquxuanze_tiaoguo");
                break;
        }
    }

    /**
     * Must run after the views are bound. If itemRecyclerView is still null, no adapter is set,
     * although selectedBeanList is still created.
     */
    public void setInterestInfo(List<InterestInfoBean> list) {
        loadMediaList(list);
    }

    private void loadMediaList(List<InterestInfoBean> list) {
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 3);
        if (itemRecyclerView != null) {
            itemRecyclerView.setLayoutManager(mLayoutManager);
            adapter = new InterestSelectListAdapter(mContext, list)
                    .setAdapterListener((position, bean) -> {
                        // Status 0 becomes 1 and the bean is added; status 1 becomes 0 and the
                        // bean is removed. Any other status is left as is, and the bean is still
                        // written back and redrawn.
                        switch (bean.getVMSelectStatus()) {
                            case 0:
                                bean.setVMSelectStatus(1);
                                selectedBeanList.add(bean);
                                break;
                            case 1:
                                bean.setVMSelectStatus(0);
                                selectedBeanList.remove(bean);
                                break;
                        }
                        list.set(position, bean);
                        adapter.notifyDataSetChanged();
                        checkCommitBtnStatus();
                    });
            itemRecyclerView.setAdapter(adapter);
        }
        // The list is rebuilt on every call, so earlier selections are dropped from it. The beans'
        // own status flags are not reset. The listener reads this field at tap time, so it sees
        // the new list.
        selectedBeanList = new ArrayList<>();
    }

    private void checkCommitBtnStatus() {
        // A size greater than 2 means at least three. For example, with 2 selected the button
        // stays grey and reads "至少选择3个兴趣"; the third tap turns it blue with "确定".
        if (selectedBeanList.size() > 2) {
            commitTv.setText("确定");
            commitTv.setBackgroundResource(R.drawable.shape_solid_blue_r18);
            commitTv.setClickable(true);
        } else {
            commitTv.setText("至少选择3个兴趣");
            commitTv.setClickable(false);
            commitTv.setBackgroundResource(R.drawable.round_light_grey_corner_20);
        }
    }

    /**
     * Copies each bean's tag id into an array in selection order. It fires one analytics event per
     * tag, carrying the tag name, before posting.
     */
    private void postInterestSelectedInfo(List<InterestInfoBean> interestInfoList) {
        // create int array
        int[] tagIds = new int[interestInfoList.size()];
        for (int i = 0; i < interestInfoList.size(); i++) {
            tagIds[i] = interestInfoList.get(i).getTag_id();
        }
        // 触发埋点
        if (tagIds.length > 0) {
            for (int i = 0; i < tagIds.length; i++) {
                CMobclickAgentUtils.onEvent(mContext, "xingquxuanze_xuanzexingqutijiao",
                        "biaoqian", interestInfoList.get(i).getTag_name());
            }
        }
        // The progress dialog is closed in both onNext and onError, after the pop.
        CustomProgressDialog.show(mContext, "请稍等");
        mPresenter.postInterestTagsSelected(tagIds)
                .subscribe(new HandleSubscriber<Boolean>() {

                    // Success passes Activity.RESULT_OK back through popWithResult. A failure only pops, the same
                    // as skipping.
                    @Override
                    public void onNext(Boolean aBoolean) {
                        popWithResult(Activity.RESULT_OK);
                        CustomProgressDialog.close();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        pop();
                        CustomProgressDialog.close();
                    }

                });
    }

    /**
     * The request code under which the caller receives this fragment's result.
     */
    public static int RequestCode_InterestSelect = 100;

    /**
     * Returns the new instance so the caller can pass in the interest list with setInterestInfo.
     */
    public static FragmentInterestSelect start(BaseFragment fragment) {
        FragmentInterestSelect target = new FragmentInterestSelect();
        fragment.startForResult(target, RequestCode_InterestSelect);
        return target;
    }
}
