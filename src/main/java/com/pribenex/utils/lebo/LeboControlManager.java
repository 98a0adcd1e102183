/*
 * Wraps the LelinkSourceSDK singleton so callers can search for cast receivers, connect and
 * disconnect, and push a video URL to a connected receiver. The constructor registers one browse
 * callback, one connect callback and one player callback with the SDK. Each callback logs the
 * event and forwards it to whichever app listener is currently set for search, connection or
 * playback, and does nothing more when that slot is null. Search results are kept in one shared
 * list, which each successful browse with at least one device replaces. Casting, disconnecting and
 * a new connection while a connect listener is set all stop current playback first.
 */
package com.pribenex.utils.lebo;

import android.text.TextUtils;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.pribenex.base.logger.MSLog;

import java.util.ArrayList;
import java.util.List;

public class LeboControlManager {


    /**
     * Runs once, from the holder class. Instance field initializers run before this body, so the
     * three callback objects registered here already exist.
     */
    private LeboControlManager() {
        LelinkSourceSDK.getInstance().setBrowseResultListener(browserListener);
        LelinkSourceSDK.getInstance().setConnectListener(connectListener);
        LelinkSourceSDK.getInstance().setPlayListener(playerListener);
    }


    /**
     * The instance is built on the first call, when the JVM initializes the holder class, and the
     * JVM does that only once even under concurrent calls.
     */
    public static LeboControlManager getInstance() {
        return LeboControlManagerHolder.instance;
    }


    public static class LeboControlManagerHolder {
        private static final LeboControlManager instance = new LeboControlManager();
    }


    //------------------ 搜索相关 ------------------

    private LeboSearchListener leboSearchListener;
    /**
     * Handed to callers through getLeLinkList. Only a code-1 browse with at least one device
     * clears and refills it, so failed, timed-out or empty searches keep the previous results.
     */
    private List<LelinkServiceInfo> leLinkList = new ArrayList<>();

    private IBrowseListener browserListener = new IBrowseListener() {

        @Override
        public void onBrowse(int resultCode, List<LelinkServiceInfo> list) {
            // Codes 1, 2 and 3 are handled apart; any other code is logged and reported as a
            // search failure.
            if (resultCode == 1) {
                MSLog.d("LeboControlManager - IBrowseListener - onBrowse - resultCode - " + resultCode + " - 搜索成功！");

                // A null or empty list under code 1 is treated like a timeout: callers get
                // onLeboSearchNoDevice and the old list stays as it was.
                if (list != null && list.size() > 0) {
                    // Clearing before adding makes the list hold only this browse's devices
                    // instead of piling up across searches.
                    leLinkList.clear();
                    leLinkList.addAll(list);
                    MSLog.d("LeboControlManager - IBrowseListener - onBrowse - leLinkList - " + leLinkList.toString());
                    if (leboSearchListener != null) {
                        leboSearchListener.onLeboSearchSuccess(leLinkList);
                    }
                } else {
                    MSLog.d("LeboControlManager - IBrowseListener - onBrowse - 暂无搜索到设备！");
                    if (leboSearchListener != null) {
                        leboSearchListener.onLeboSearchNoDevice();
                    }
                }
            } else if (resultCode == 3) {
                MSLog.d("LeboControlManager - IBrowseListener - onBrowse - resultCode - " + resultCode + " - 搜索超时！");
                if (leboSearchListener != null) {
                    leboSearchListener.onLeboSearchNoDevice();
                }
            } else if (resultCode == 2) {
                MSLog.d("LeboControlManager - IBrowseListener - onBrowse - resultCode - " + resultCode + " - 停止搜索！");
            } else {
                MSLog.d("LeboControlManager - IBrowseListener - onBrowse - resultCode - " + resultCode + " - 搜索失败！");
                if (leboSearchListener != null) {
                    leboSearchListener.onLeboSearchFail();
                }
            }
        }
    };


    public interface LeboSearchListener {
        void onLeboSearchFail();

        void onLeboSearchNoDevice();

        void onLeboSearchSuccess(List<LelinkServiceInfo> leLinkList);
    }


    /**
     * Returns the live list, not a copy, so a later successful browse changes its contents under
     * the caller.
     */
    public List<LelinkServiceInfo> getLeLinkList() {
        return leLinkList;
    }


    /**
     * Results come back through browserListener's onBrowse and are forwarded to the search
     * listener set below.
     */
    public void toSearchDevice() {
        LelinkSourceSDK.getInstance().startBrowse();
    }


    public void toStopSearchDevice() {
        LelinkSourceSDK.getInstance().stopBrowse();
    }


    /**
     * Only one search listener is kept: setting another replaces it, and passing null silences the
     * search callbacks.
     */
    public void setLeboSearchListener(LeboSearchListener listener) {
        this.leboSearchListener = listener;
    }


    //------------------ 连接相关 ------------------


    private LeboConnectListener leboConnectListener;


    /**
     * The outcome arrives through connectListener. onConnect forwards to onLeboConnectSuccess and
     * onDisconnect forwards to onLeboConnectFail.
     */
    public void toConnectDevice(LelinkServiceInfo leboInfo) {
        LelinkSourceSDK.getInstance().connect(leboInfo);
    }


    /**
     * Stops playback first, then disconnects only the first connection the SDK reports. With no
     * connected device, only the stop is sent.
     */
    public void toDisConnectDevice() {

        toCloseCastVideoOnDevice();

        LelinkServiceInfo leLinkServiceInfo = LeboControlManager.getInstance().toGetConnectedDevice();
        if (leLinkServiceInfo != null) {
            LelinkSourceSDK.getInstance().disConnect(leLinkServiceInfo);
        }
    }


    /**
     * When the SDK reports several connections, the first element is taken. A null or empty list
     * yields null.
     */
    public LelinkServiceInfo toGetConnectedDevice() {
        List<LelinkServiceInfo> leboInfoList = LelinkSourceSDK.getInstance().getConnectInfos();
        if (leboInfoList != null && leboInfoList.size() > 0) {
            MSLog.d("LeboControlManager - toGetConnectedDevices - 正在连接的设备 - " + leboInfoList.toString());

            return leboInfoList.get(0);
        } else {
            MSLog.d("LeboControlManager - toGetConnectedDevices - 没有正在连接的设备");
            return null;
        }
    }


    /**
     * 当前已连接的设备名称，超过10个字符时截断
     */
    public String toGetConnectedDeviceName() {
        LelinkServiceInfo connectedDevice = LeboControlManager.getInstance().toGetConnectedDevice();
        String deviceName = connectedDevice != null ? connectedDevice.getName() : null;

        // Turning null into an empty string here keeps the length check below from failing.
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = "";
        }

        // Example: a 14-character name such as "LivingRoomTV01" becomes "LivingRoom...". A name of
        // exactly 10 characters is returned unchanged.
        if (deviceName.length() > 10) {
            deviceName = deviceName.substring(0, 10) + "...";
        }

        return deviceName;
    }


    public interface LeboConnectListener {
        void onLeboConnectSuccess(LelinkServiceInfo leLinkServiceInfo);

        void onLeboConnectFail(LelinkServiceInfo leLinkServiceInfo);
    }


    private IConnectListener connectListener = new IConnectListener() {

        @Override
        public void onConnect(LelinkServiceInfo leboInfo, int extra) {
            // getName is called on leboInfo without a null check, so the SDK must pass a device
            // here.
            MSLog.d("LeboControlManager - IConnectListener - onConnect - 连接到设备（" + leboInfo.getName() + "）");

            // Playback is stopped only when a connect listener is set. Without one, the connection
            // is only logged.
            if (leboConnectListener != null) {

                //连上设备先关闭视频
                toCloseCastVideoOnDevice();

                leboConnectListener.onLeboConnectSuccess(leboInfo);
            }
        }


        @Override
        public void onDisconnect(LelinkServiceInfo leboInfo, int what, int extra) {
            // Every disconnect, whether requested or not, is reported to the app as
            // onLeboConnectFail.
            MSLog.d("LeboControlManager - IConnectListener - onDisconnect - 设备连接失败（" + leboInfo.getName() + "）");
            if (leboConnectListener != null) {
                leboConnectListener.onLeboConnectFail(leboInfo);
            }
        }
    };


    /**
     * Single slot: a new listener replaces the old one, and null drops connection callbacks.
     */
    public void setLeboConnectListener(LeboConnectListener listener) {
        this.leboConnectListener = listener;
    }


    //------------------ 推送视频播放 ------------------

    private LeboCastVideoPlayListener leboCastVideoPlayListener;


    public interface LeboCastVideoPlayListener {
        /**
         * 视频开始播放
         */
        void onVideoStart();

        /**
         * 视频播放完成
         */
        void onVideoCompletion();

        /**
         * 视频停止播放
         */
        void onVideoStop();

        /**
         * 视频暂停播放
         */
        void onVideoPause();

        /**
         * 视频播放失败
         */
        void onPlayError();

        /**
         * 视频播放位置更新
         *
         * @param position 播放位置
         */
        void onVideoProgressUpdate(long position);
    }


    /**
     * Only start, pause, error, completion, stop and position updates reach the app listener.
     * Loading, info, seek and volume events are only logged.
     */
    private ILelinkPlayerListener playerListener = new ILelinkPlayerListener() {

        @Override
        public void onStart() {
            MSLog.d("LeboControlManager - ILelinkPlayerListener - onStart");
            if (leboCastVideoPlayListener != null) {
                leboCastVideoPlayListener.onVideoStart();
            }
        }


        @Override
        public void onPause() {
            MSLog.d("LeboControlManager - ILelinkPlayerListener - onPause");
            if (leboCastVideoPlayListener != null) {
                leboCastVideoPlayListener.onVideoPause();
            }
        }


        @Override
        public void onLoading() {
            MSLog.d("LeboControlManager - ILelinkPlayerListener - onLoading");//只作为视频加载中的记录
        }


        @Override
        public void onInfo(int what, int extra) {
            MSLog.d("LeboControlManager - ILelinkPlayerListener - onInfo");
        }


        @Override
        public void onInfo(int what, String extra) {
            MSLog.d("LeboControlManager - ILelinkPlayerListener - onInfo");
        }


        // The what and extra codes are not passed on, so the app listener sees only onPlayError.
        @Override
        public void onError(int what, int extra) {
            MSLog.d("LeboControlManager - ILelinkPlayerListener - onError");
            if (leboCastVideoPlayListener != null) {
                leboCastVideoPlayListener.onPlayError();
            }
        }


        @Override
        public void onCompletion() {
            MSLog.d("LeboControlManager - ILelinkPlayerListener - onCompletion");
            if (leboCastVideoPlayListener != null) {
                leboCastVideoPlayListener.onVideoCompletion();
            }
        }


        @Override
        public void onSeekComplete(int position) {
            MSLog.d("LeboControlManager - ILelinkPlayerListener - onSeekComplete");
        }


        @Override
        public void onStop() {
            MSLog.d("LeboControlManager - ILelinkPlayerListener - onStop");
            if (leboCastVideoPlayListener != null) {
                leboCastVideoPlayListener.onVideoStop();
            }
        }


        @Override
        public void onVolumeChanged(float percent) {
            MSLog.d("LeboControlManager - ILelinkPlayerListener - onVolumeChanged");
        }


        @Override
        public void onPositionUpdate(long total, long position) {
            // The total duration is dropped, and only the current position is forwarded.
            MSLog.d("LeboControlManager - ILelinkPlayerListener - onPositionUpdate - " + position);

            if (leboCastVideoPlayListener != null) {
                leboCastVideoPlayListener.onVideoProgressUpdate(position);
            }
        }

    };


    /**
     * Stops current playback, then builds one request carrying the target device, URL, start
     * position and loop mode 0 and sends it with startPlayMedia. State and progress come back
     * through playerListener.
     */
    public void toCastVideoToDevice(LelinkServiceInfo lelinkServiceInfo, String videoUrl, int startPosition) {

        //播放之前先关闭视频
        toCloseCastVideoOnDevice();

        //设置播放器信息
        final LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
        lelinkPlayerInfo.setType(102);// 类型为视频类型
        lelinkPlayerInfo.setLelinkServiceInfo(lelinkServiceInfo);// 需要播放视频的设备
        lelinkPlayerInfo.setUrl(videoUrl);// 播放的视频URL
        lelinkPlayerInfo.setStartPosition(startPosition);// 播放视频的起始时间

        //循环模式
        lelinkPlayerInfo.setLoopMode(0);

        LelinkSourceSDK.getInstance().startPlayMedia(lelinkPlayerInfo);
    }


    /**
     * Also called by casting, disconnecting and onConnect, as well as by callers directly.
     */
    public void toCloseCastVideoOnDevice() {
        LelinkSourceSDK.getInstance().stopPlay();
    }


    /**
     * Single slot: a new listener replaces the old one, and null silences playback callbacks.
     */
    public void setLeboCastVideoPlayListener(LeboCastVideoPlayListener listener) {
        this.leboCastVideoPlayListener = listener;
    }


}
