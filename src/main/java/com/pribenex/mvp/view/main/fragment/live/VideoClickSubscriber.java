/*
 * Opens the detail screen for a clicked recommended video and logs the click: VR videos go to the
 * VR detail screen with their id and video URL, other videos go to the recommend detail screen
 * with only the id.
 */
package com.pribenex.mvp.view.main.fragment.live;

import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentVideoDetailRecommend;
import com.pribenex.mvp.view.main.fragment.FragmentVideoVRDetail;
import com.pribenex.utils.RecommendClickHelper;
import com.pribenex.utils.ShuJuMaiDianUtils;

class VideoClickSubscriber extends HandleSubscriber<VideoEntity> {
    final FragmentLivePortrait fragment;
    final RecommendClickHelper helper;

    VideoClickSubscriber(final FragmentLivePortrait owner, RecommendClickHelper helper) {
        fragment = owner;
        this.helper = helper;
    }

    @Override
    public void onNext(VideoEntity videoEntity) {
        if (videoEntity.isVr()) {
            FragmentVideoVRDetail.start(MainActivity.getBaseFragment(), videoEntity.getId(), videoEntity.getVideo_url());
            // The same category label is stored on the helper and sent as the last argument of the
            // content-click event, so the two match in this branch.
            helper.mediaCategory = "VR";
            ShuJuMaiDianUtils.onEventContentClick(ShuJuMaiDianUtils.videoLoadReferrer,
                    ShuJuMaiDianUtils.maidianPageName,
                    String.valueOf(videoEntity.getId()),
                    videoEntity.getVideo_name(),
                    "VR");
        } else {
            // Mirrors the VR branch but passes no URL and uses the non-VR label for both the
            // helper and the event.
            FragmentVideoDetailRecommend.start(MainActivity.getBaseFragment(), videoEntity.getId());
            helper.mediaCategory = "视频";
            ShuJuMaiDianUtils.onEventContentClick(ShuJuMaiDianUtils.videoLoadReferrer,
                    ShuJuMaiDianUtils.maidianPageName,
                    String.valueOf(videoEntity.getId()),
                    videoEntity.getVideo_name(),
                    "视频");
        }
    }
}
