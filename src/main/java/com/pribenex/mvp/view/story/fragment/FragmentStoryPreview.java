package com.pribenex.mvp.view.story.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.story.adapter.StoryPreviewAdapter;
import com.pribenex.mvp.view.story.component.StoryDetailHelper;
import com.pribenex.mvp.view.story.component.StoryImageViewer;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.cyletec.earthframework.EarthView;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览: the places of the map story being made, on the globe (markers and the route between
 * them) and as a strip of cards under it. The cards can be dragged into another order (long
 * press), a card's photo opens the place's photos, its globe button flies there. "下一步" goes on
 * to publishing with the places in their order.
 */
public class FragmentStoryPreview extends BaseFragment {

    // Bound in FragmentStoryPreview_ViewBinding
    RecyclerView rvPhoto;
    StoryImageViewer mStoryImageViewer;
    TextView tvRoute;

    private List<PhotoAddress> mPhotoAddressList;
    private StoryDetail mEditStoryItem;
    private StoryDetailHelper mStoryDetailHelper;

    /**
     * editStoryItem is the published story being edited, or null for a new one.
     */
    public static void start(BaseFragment from, ArrayList<PhotoAddress> photoAddressList, StoryDetail editStoryItem) {
        FragmentStoryPreview fragment = new FragmentStoryPreview();
        Bundle bundle = new Bundle();
        bundle.putSerializable("photoAddressList", photoAddressList);
        bundle.putSerializable("storyItem", editStoryItem);
        fragment.setArguments(bundle);
        from.start(fragment);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_story_preview;
    }

    @Override
    protected boolean hasEarth() {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mPhotoAddressList = (List<PhotoAddress>) arguments.getSerializable("photoAddressList");
            mEditStoryItem = (StoryDetail) arguments.getSerializable("storyItem");
        }
        if (mPhotoAddressList == null || mPhotoAddressList.isEmpty()) {
            pop();
            return;
        }
        mStoryDetailHelper = new StoryDetailHelper(mContext, rvPhoto, mPhotoAddressList);
        mStoryDetailHelper.initData(true, new StoryPreviewAdapter.OnPreviewListener() {
            @Override
            public void onShowDetail(int selectIndex, PhotoAddress photoAddress, View ivPhoto) {
                if (mStoryImageViewer != null) {
                    mStoryImageViewer.show(mPhotoAddressList, selectIndex, ivPhoto);
                }
            }

            @Override
            public void onFlyTo(PhotoAddress photoAddress) {
            }
        });
        showRoute();
    }

    private void showRoute() {
        if (tvRoute != null && mStoryDetailHelper != null) {
            tvRoute.setSelected(mStoryDetailHelper.isShowRoute());
            tvRoute.setText(mStoryDetailHelper.isShowRoute() ? "隐藏路线" : "显示路线");
        }
    }

    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                pop();
                break;
            case R.id.bt_route:
                if (mStoryDetailHelper != null) {
                    mStoryDetailHelper.setShowRoute(!mStoryDetailHelper.isShowRoute());
                    showRoute();
                }
                break;
            case R.id.bt_next:
                FragmentStoryPublish.start(this, new ArrayList<>(mPhotoAddressList), mEditStoryItem);
                CMobclickAgentUtils.onEvent(mContext, "zj-chuangjian-xiayibu");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        return mStoryImageViewer != null && mStoryImageViewer.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        if (mStoryDetailHelper != null) {
            mStoryDetailHelper.onDestroy();
        }
        // The helper lifted the globe above the cards; it goes back down.
        EarthView earthView = Utils.getEarthView();
        if (earthView != null) {
            earthView.setTranslationY(0);
        }
        super.onDestroyView();
    }
}
