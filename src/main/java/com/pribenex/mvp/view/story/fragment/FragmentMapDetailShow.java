/*
 * Full-screen pager over a story's footprint items. start puts the item list and the starting
 * index in the arguments and pushes the page onto MainActivity's base fragment. initData builds
 * one page per image or video item and keeps the place-name and page-counter labels in step with
 * the selected page. It also starts video playback when a page is selected. Pausing or destroying
 * the fragment pauses or releases the shared video player through VideoListAdapter's static
 * methods.
 */
package com.pribenex.mvp.view.story.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.imageviewer.viewer.scimgv.PhotoView;
import com.pribenex.base.view.activity.fragment.ViewPagerAdapter;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.search.adapter.VideoListAdapter;
import com.pribenex.mvp.view.video.SampleCoverVideo;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.cyletec.librxutils.RxImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentMapDetailShow extends BaseFragment<CommonPresenter> implements CommonContract.View {
    ViewPager vp;
    TextView tv_site;
    TextView tv_page;

    private int position;
    private ArrayList<StoryDetail.FootItem> footItemList;

    public static void start(ArrayList<StoryDetail.FootItem> mFootItemList, int position) {
        FragmentMapDetailShow fragment = new FragmentMapDetailShow();
        Bundle bundle = new Bundle();
        bundle.putSerializable("footItemList", mFootItemList);
        // position is boxed to an Integer and stored as a Serializable, which initData unboxes
        // with a cast.
        bundle.putSerializable("position", position);
        fragment.setArguments(bundle);
        MainActivity.getBaseFragment().start(fragment);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_map_detail_show;
    }


    /**
     * The shared player is paused when the page pauses, and it is released when the fragment is
     * destroyed.
     */
    @Override
    protected void pause() {
        super.pause();
        VideoListAdapter.pausePlayerForParentPause();
    }

    @Override
    public void onDestroy() {
        VideoListAdapter.releasePlayerForParentDestroy();
        super.onDestroy();
    }

    @Override
    protected void initData() {

        // getArguments() is used without a null check, so the fragment must have been created
        // through start.
        footItemList = (ArrayList<StoryDetail.FootItem>) getArguments().getSerializable("footItemList");
        position = (Integer) getArguments().getSerializable("position");

        final List<View> viewList = new ArrayList<>();
        // Media type 10 becomes an image page and 20 a video page. Items of any other type add no
        // page.
        for (StoryDetail.FootItem footItem : footItemList) {
            if (footItem.media_type == 10) {//图片
                viewList.add(getImageViewItem(footItem));
            } else if (footItem.media_type == 20) {
                viewList.add(getVideoViewItem(footItem));
            }
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(viewList);

        // The listener is attached before setAdapter, so the selection caused by setCurrentItem
        // below also updates the labels.
        vp.addOnPageChangeListener(new JustOnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                StoryDetail.FootItem footItem = footItemList.get(position);
                tv_site.setText(footItem.position_name);
                // The counter is one-based: index 2 in a list of 5 shows 3/5.
                tv_page.setText((position + 1) + "/" + footItemList.size());
                // Any playing video is paused, and then the newly selected page starts playing if
                // it is a SampleCoverVideo.
                VideoListAdapter.pausePlayerForChangeTab();
                View ll = viewList.get(position);
                if (ll instanceof SampleCoverVideo) {
                    ((SampleCoverVideo) ll).startPlayLogic();
                }
            }
        });
        vp.setAdapter(adapter);

        // ViewPager reports onPageSelected only when the item changes, and a fresh pager already
        // sits on index 0. So for position 0 the labels and autoplay are set by hand.
        if (position == 0) {
            StoryDetail.FootItem footItem = footItemList.get(position);
            tv_site.setText(footItem.position_name);
            tv_page.setText(1 + "/" + footItemList.size());
            View ll = viewList.get(0);
            if (ll instanceof SampleCoverVideo) {
                ((SampleCoverVideo) ll).startPlayLogic();
            }
        } else {
            vp.setCurrentItem(position);
        }
    }

    /**
     * Image page: inflates item_vp_map_cover with no parent, shows its PhotoView, and loads the
     * item's cover thumbnail with ic_default as the placeholder.
     */
    private View getImageViewItem(StoryDetail.FootItem footItem) {
        View child = LayoutInflater.from(mContext).inflate(R.layout.item_vp_map_cover, null);
        PhotoView pv = child.findViewById(R.id.pv);
        pv.setVisibility(View.VISIBLE);
        RxImageUtils.loadImage(mContext, footItem.getCoverThumb(), pv, R.mipmap.ic_default);
        return child;
    }

    /**
     * Video page: shows the cover thumbnail and registers the play URL lazily, so playback waits
     * for startPlayLogic when the page is selected. The fullscreen and back buttons are hidden.
     */
    private SampleCoverVideo getVideoViewItem(StoryDetail.FootItem footItem) {
        SampleCoverVideo videoPlayer = new SampleCoverVideo(mContext);
        videoPlayer.loadCoverImage(footItem.getCoverThumb(), R.mipmap.ic_default);
        videoPlayer.setUpLazy(footItem.getVideoPlayUrl(), true, null, null, "");
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);//不支持全屏
        videoPlayer.getBackButton().setVisibility(View.GONE);
        return videoPlayer;
    }

    public void onClickView(View view) {
        if (view.getId() == R.id.back) {
            pop();
        }
    }
}
