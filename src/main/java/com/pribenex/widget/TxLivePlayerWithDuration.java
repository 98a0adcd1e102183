/*
 * Measures how long a live room is watched and saves each qualifying span as a local WatchDuration
 * row. startPlay and resume stamp startTime. pause measures the time since the latest stamp and
 * stores it through the DAO that MainActivity holds, but only if it lies strictly between 2 s and
 * 2 h. startPlay also keeps the current room in static MaiDianUtils fields and calls
 * ShenCeMaiDianUtils.RoomLeave when a different room id starts. Call startPlay or resume before
 * pause, since pause measures from whichever of them ran last.
 */
package com.pribenex.widget;

import android.content.Context;

import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.DeviceUtils;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.model.greendao.WatchDuration;
import com.pribenex.mvp.model.greendao.WatchDurationDao;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.utils.MaiDianUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.Utils;
import com.tencent.rtmp.TXLivePlayer;

import java.text.MessageFormat;
import java.util.Objects;

public class TxLivePlayerWithDuration extends TXLivePlayer {
    private final long maxInterval = 2 * 60 * 60 * 1000;//2hour
    private final long minInterval = 2 * 1000;//2s

    /**
     * Millisecond stamp that pause measures from and that saveInfo uses as its duplicate key. It
     * stays 0 until the first start, so a pause before any start gives an interval far above two
     * hours and nothing is saved.
     */
    private long startTime;

    public TxLivePlayerWithDuration(Context context) {
        super(context);
    }

    public void resume(String roomName) {
        super.resume();
        // Restarting the window here leaves the paused time out of the next recorded duration.
        startTime = getCurrentTime();
        MSLog.d(MessageFormat.format("resume，roomName:{0}", roomName));
    }

    public int startPlay(String rtmpUrl, int playType, LiveEntity liveEntity) {
        startTime = getCurrentTime();
        // With a null entity the room tracking is skipped and only playback starts. Playing the
        // same room id again keeps RoomLeave_startTime, so one room session spans repeated plays
        // of that room.
        if (liveEntity != null) {
            if (MaiDianUtils.RoomLeave_lastEntity == null) {
                MaiDianUtils.RoomLeave_lastEntity = liveEntity;
                MaiDianUtils.RoomLeave_startTime = getCurrentTime();
                MSLog.d(MessageFormat.format("startPlay，roomName:{0}", liveEntity.getRoom_name()));
            } else if (!Objects.equals(liveEntity.getRoom_id(), MaiDianUtils.RoomLeave_lastEntity.getRoom_id())) {
                //end
                ShenCeMaiDianUtils.RoomLeave();
                MSLog.d(MessageFormat.format("stop throw，roomName:{0}", MaiDianUtils.RoomLeave_lastEntity.getShowPosition()));
                //new
                MaiDianUtils.RoomLeave_lastEntity = liveEntity;
                MaiDianUtils.RoomLeave_startTime = getCurrentTime();
            }
        }
        return super.startPlay(rtmpUrl, playType);
    }

    public void pause(Context mContext, LiveEntity liveEntity) {
        super.pause();
        // The player is still paused, but a null entity records nothing.
        if (liveEntity == null) {
            return;
        }
        long currentTime = getCurrentTime();
        long timeInterval = currentTime - startTime;
        String roomId = liveEntity.getRoom_id();
        // Both bounds are exclusive, e.g. 1,500 ms or exactly 2,000 ms is dropped, while 30
        // minutes (1,800,000 ms) is saved.
        if (timeInterval > minInterval && timeInterval < maxInterval) {
            MSLog.d(MessageFormat.format("pause get，roomName:{0}，duration:{1}", liveEntity.getShowPosition(), timeInterval));
            saveInfo(mContext, roomId, liveEntity.getShowPosition(), startTime, currentTime);
        } else {
            MSLog.d(MessageFormat.format("pause throw，roomName:{0}，duration:{1}", liveEntity.getShowPosition(), timeInterval));
        }
    }

    //直播播放 , watch_statistics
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
            dao.insert(new WatchDuration(userId, from_room_id, startTime, endTime, from_room_name, CommonBody.watch_statistics_Body.type_live));
        else {
            MSLog.d(MessageFormat.format("saveInfo throw，roomName:{0}，startTime:{1}", from_room_name, startTime));
        }
    }

    private long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
