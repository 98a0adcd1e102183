package com.pribenex.mvp.view.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.pribenex.mvp.model.entity.Video;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.utils.RecommendClickHelper;

/**
 * Video detail opened from a video already loaded (for example one recommended in a live room).
 * It is the recommend video detail page for that video; a VR video opens in the VR player and a
 * full-screen open goes straight to the full-screen player.
 */
public class FragmentVideoDetail extends FragmentVideoDetailRecommend {

    /**
     * Opens video from the app's page stack.
     *
     * @param isFullScreen open the full-screen player instead of the detail page
     * @param report       whether the open counts as a recommend click (the click helper reports
     *                     it when the page starts)
     * @param clickHelper  the recommend click being reported, or null
     */
    public static void start(Context context, Video video, boolean isFullScreen, boolean report,
                             RecommendClickHelper clickHelper) {
        BaseFragment from = MainActivity.getBaseFragment();
        if (from == null || !(video instanceof VideoEntity)) {
            return;
        }
        if (clickHelper != null) {
            clickHelper.report = report;
        }
        VideoEntity videoEntity = (VideoEntity) video;
        if (videoEntity.isVr()) {
            FragmentVideoVRDetail.start(from, videoEntity.getId(), videoEntity.getVideo_url());
        } else if (isFullScreen) {
            int systemUiVisibility = context instanceof Activity
                    ? ((Activity) context).getWindow().getDecorView().getSystemUiVisibility() : 0;
            FragmentVideoFullEntrance.start(from, videoEntity, systemUiVisibility);
        } else {
            FragmentVideoDetail fragment = new FragmentVideoDetail();
            Bundle args = new Bundle();
            args.putLong("videoId", videoEntity.getId());
            args.putInt("scene", 0);
            args.putInt("progress", 0);
            fragment.setArguments(args);
            from.start(fragment);
        }
    }
}
