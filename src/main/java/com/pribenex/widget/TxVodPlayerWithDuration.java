/*
 * Measures how long an on-demand video is watched and stores qualifying spans as WatchDuration
 * rows of the video type, in the same way as the live player. The plain startPlay, resume and
 * pause pair times each playing stretch. The Maidian variants also send ShenCeMaiDianUtils
 * VideoPageLeave events. They keep a second stamp, scStartTime, that resume never resets, so the
 * page-leave duration reported at the end runs from startPlayMaidian and includes paused time.
 */
package com.pribenex.widget;

import android.content.Context;
import android.text.TextUtils;

import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.DeviceUtils;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.model.greendao.WatchDuration;
import com.pribenex.mvp.model.greendao.WatchDurationDao;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.Utils;
import com.tencent.rtmp.TXVodPlayer;

import java.text.MessageFormat;

public class TxVodPlayerWithDuration extends TXVodPlayer {
    //start Duration
    private long startTime;
    //sc
    private long scStartTime;

    public TxVodPlayerWithDuration(Context context) {
        super(context);
    }

    public int startPlay(String url, String roomName) {
        startTime = getCurrentTime();
        MSLog.d(MessageFormat.format("startPlay，roomName:{0}", roomName));
        return super.startPlay(url);
    }

    //-------------------ShenCeMaiDian------------------
    public int startPlayMaidian(String url, String roomName) {
        // The start event fires before either stamp is taken, and then the plain startPlay resets
        // startTime as well.
        ShenCeMaiDianUtils.VideoPageLeave_Start();
        scStartTime = getCurrentTime();
        return startPlay(url, roomName);
    }

    public void resume(String roomName) {
        super.resume();
        startTime = getCurrentTime();
        MSLog.d(MessageFormat.format("resume，roomName:{0}", roomName));
    }

    //-------------------ShenCeMaiDian------------------
    public void resumeMaidian(String roomName) {
        resume(roomName);
        // The resume event fires only after playback has resumed and startTime has been reset.
        ShenCeMaiDianUtils.VideoPageLeave_Resume();
    }

    public void pause(Context mContext, String roomId, String roomName) {
        super.pause();
        long currentTime = getCurrentTime();
        long timeInterval = currentTime - startTime;
        // Both ids must be non-empty. pauseMaidian with a null entity passes empty strings, so the
        // player pauses but no row is saved.
        if (!TextUtils.isEmpty(roomId)&&!TextUtils.isEmpty(roomName)&&timeInterval > minInterval && timeInterval < maxInterval) {
            MSLog.d(MessageFormat.format("pause get，roomName:{0}，duration:{1}", roomName, timeInterval));
            saveInfo(mContext, roomId, roomName, startTime, currentTime);
        } else
            MSLog.d(MessageFormat.format("pause throw，roomName:{0}，duration:{1}", roomName, timeInterval));
    }

    //-------------------ShenCeMaiDian------------------
    public void pauseMaidian(Context mContext, VideoEntity videoEntity, boolean isNewVideo) {
        if (videoEntity != null) {
            // Concatenating with an empty string turns the id into the text form that saveInfo
            // stores as the room id.
            pause(mContext, videoEntity.getId() + "", videoEntity.getVideo_name());
            // A new video closes the page-leave session with a duration. Otherwise only a pause
            // event is sent.
            if (isNewVideo)
                VideoPageLeave_End(videoEntity);
            else
                ShenCeMaiDianUtils.VideoPageLeave_Pause();
        } else
            pause(mContext, "", "");

    }

    //-------------------ShenCeMaiDian------------------
    public void stopPlayMaidian(VideoEntity videoEntity) {
        super.stopPlay(true);
        VideoPageLeave_End(videoEntity);
    }

    public void VideoPageLeave_End(VideoEntity videoEntity) {
        if (videoEntity != null) {
            // For example, if startPlayMaidian ran 10 minutes earlier, 600,000 ms is reported. A
            // span of 2 s or less, or of 2 h or more, sends nothing.
            long timeInterval = getCurrentTime() - scStartTime;
            if (timeInterval > minInterval && timeInterval < maxInterval)
                ShenCeMaiDianUtils.VideoPageLeave_End(timeInterval, videoEntity);
        }
    }

    /**
     * Exclusive bounds in milliseconds, shared by pause and VideoPageLeave_End.
     */
    private final long maxInterval = 2 * 60 * 60 * 1000;//2hour
    private final long minInterval = 2 * 1000;//2s

    // watch_statistics
    private void saveInfo(Context mContext, String from_room_id, String from_room_name, long startTime, long endTime) {
        String userId;
        UserInfo userInfo = Utils.getUserInfo();
        if (userInfo != null)
            userId = userInfo.getUser_id();
        else
            userId = DeviceUtils.getCommonDeviceId(mContext);
        WatchDurationDao dao = MainActivity.getmWatchDurationDao();
        if (dao == null)
            return;
        WatchDuration unique = dao.queryBuilder().where(WatchDurationDao.Properties.StartTime.eq(startTime)).build().unique();
        if (unique == null)
            dao.insert(new WatchDuration(userId, from_room_id, startTime, endTime, from_room_name, CommonBody.watch_statistics_Body.type_video));
        else {
            MSLog.d(MessageFormat.format("saveInfo throw，roomName:{0}，startTime:{1}", from_room_name, startTime));
        }
    }

    private long getCurrentTime() {
        // Wall-clock time, so a device clock change between start and pause can shift the interval
        // or make it negative, which the range check then drops.
        return System.currentTimeMillis();
    }
}
