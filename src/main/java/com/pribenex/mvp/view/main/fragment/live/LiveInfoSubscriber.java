/*
 * Handles a live-room info result for a FragmentLivePortrait: a non-null entity's open type, room
 * type, notice fields, start time and play URLs are copied into the fragment's mItem, then the
 * player is paused, rebuilt and shown again; a null result leaves everything unchanged.
 */
package com.pribenex.mvp.view.main.fragment.live;

import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.mvp.model.entity.LiveEntity;

class LiveInfoSubscriber extends HandleSubscriber<LiveEntity> {
    final FragmentLivePortrait fragment;

    LiveInfoSubscriber(final FragmentLivePortrait owner) {
        fragment = owner;
    }

    @Override
    public void onNext(LiveEntity bean) {
        if (bean != null) {
            fragment.mItem.live_room_open_type = bean.live_room_open_type;
            fragment.mItem.room_type = bean.room_type;
            fragment.mItem.notice_type = bean.notice_type;
            fragment.mItem.live_start_time = bean.live_start_time;
            fragment.mItem.notice_url = bean.notice_url;
            fragment.mItem.setPlay_urls(bean.getPlay_urls());
            fragment.pause();
            fragment.initVideoPlayer();
            fragment.mPlayerIsPause = false;
            fragment.onShow();
        }
    }
}
