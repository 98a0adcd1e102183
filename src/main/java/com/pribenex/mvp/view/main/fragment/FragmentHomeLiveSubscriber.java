/*
 * Handles a refreshed live-room response for FragmentHomeLive. It copies the room's opening type,
 * room type, notice fields, start time and play URLs into the fragment's current item, then
 * rebuilds the player and shows it again.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.mvp.model.entity.LiveEntity;

class FragmentHomeLiveSubscriber extends HandleSubscriber<LiveEntity> {
    final FragmentHomeLive fragment;

    FragmentHomeLiveSubscriber(FragmentHomeLive fragmentHomeLive) {
        fragment = fragmentHomeLive;
    }

    @Override
    public void onNext(LiveEntity liveEntity) {
        // A null response leaves both the item and the player untouched.
        if (liveEntity == null)
            return;

        fragment.mItem.live_room_open_type = liveEntity.live_room_open_type;
        fragment.mItem.room_type = liveEntity.room_type;
        fragment.mItem.notice_type = liveEntity.notice_type;
        fragment.mItem.live_start_time = liveEntity.live_start_time;
        fragment.mItem.notice_url = liveEntity.notice_url;
        fragment.mItem.setPlay_urls(liveEntity.getPlay_urls());

        // Old playback is paused before the player is rebuilt with the new URLs, and the pause
        // flag is cleared before onShow runs.
        fragment.pause();
        fragment.initVideoPlayer();
        fragment.mPlayerIsPause = false;
        fragment.onShow();
    }
}
