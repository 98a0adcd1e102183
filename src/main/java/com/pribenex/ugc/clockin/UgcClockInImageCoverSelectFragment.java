/*
 * Lets the user preview the chosen photos one at a time and pick one as the cover, which is moved
 * to the front of the list before the fragment is closed. start passes the list in the fragment
 * arguments. initData reads it back, hands it to a horizontal MediaBeanSimpleAdapter and shows the
 * first item full size. Each tap on a thumbnail updates selectedIndex, the adapter's mark and the
 * preview together, and the next button uses selectedIndex to reorder the list.
 */
package com.pribenex.ugc.clockin;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.imageviewer.viewer.scimgv.PhotoView;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.ugc.model.MediaNativeBean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 打卡图片预览和封面选择
 */
public class UgcClockInImageCoverSelectFragment extends BaseFragment<CommonPresenter> implements CommonContract.View {


    @BindView(R.id.fragment_ugc_clockin_image_cover_next_btn)
    Button nextBtn;
    @BindView(R.id.fragment_ugc_clockin_image_cover_photo)
    PhotoView previewPhotoView;
    @BindView(R.id.fragment_ugc_clockin_image_cover_rcv)
    RecyclerView imageRecyclerView;
    /**
     * 选中的媒体列表
     */
    private List<MediaNativeBean> selectedMediaList = new ArrayList<>();

    /**
     * 当前选中索引 默认第一个
     */
    private int selectedIndex = 0;


    /**
     * The list is cast to Serializable, so the caller must pass a serializable List such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public static void start(BaseFragment from, List<MediaNativeBean> mediaNativeBeans) {
        UgcClockInImageCoverSelectFragment fragment = new UgcClockInImageCoverSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectedMediaList", (Serializable) mediaNativeBeans);
        fragment.setArguments(bundle);
        from.start(fragment);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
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

    @OnClick({R.id.fragment_ugc_clockin_image_cover_close_iv, R.id.fragment_ugc_clockin_image_cover_next_btn})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.fragment_ugc_clockin_image_cover_close_iv:
                pop();
                break;
            case R.id.fragment_ugc_clockin_image_cover_next_btn:
                //保存选中的把它放在第一个
                if (selectedIndex != 0) {
                    MediaNativeBean media = selectedMediaList.get(selectedIndex);
                    selectedMediaList.remove(selectedIndex);
                    selectedMediaList.add(0,media);
                }
                pop();
                break;
            default:
                break;
        }
    }



    @Override
    protected void initData() {
        try {
            //获取传入的媒体列表
            selectedMediaList = (List<MediaNativeBean>) getArguments().getSerializable("selectedMediaList");
            imageRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            MediaBeanSimpleAdapter listAdapter = new MediaBeanSimpleAdapter(mContext, selectedMediaList);
            // Must match selectedIndex, which starts at 0, so the marked thumbnail and the preview
            // show the same item.
            listAdapter.setSelectedIndex(0);
            listAdapter.setAdapterListener(new MediaBeanSimpleAdapter.MediaBeanSimpleListener() {
                @Override
                public void onSimpleItemClick(int mediaPosition) {
                    // The index, the adapter's mark and the preview are updated together so that
                    // they stay in step.
                    selectedIndex = mediaPosition;
                    listAdapter.setSelectedIndex(selectedIndex);
                    listAdapter.notifyDataSetChanged();
                    // The preview loads the full file from getPath, while the thumbnails use the
                    // album path.
                    previewPhotoView.setImageURI(Uri.fromFile(new File(selectedMediaList.get(selectedIndex).getPath())));
                }
            });
            imageRecyclerView.setAdapter(listAdapter);
            listAdapter.notifyDataSetChanged();
            // Throws on an empty list. Like any other failure in this block it is only logged, and
            // the preview is left unset.
            previewPhotoView.setImageURI(Uri.fromFile(new File(selectedMediaList.get(selectedIndex).getPath())));
        } catch (Exception ex) {
            MSLog.e("", ex);
        }
    }

    @Override
    protected int initView() {
        return R.layout.fragment_ugc_lockin_image_cover;
    }
}
