/*
 * Holds one shared TXVodPlayer for the app and tracks its paused flag and last url so play, pause
 * and resume calls stay consistent. getVodPlayer creates the player lazily, and startPlay, pause,
 * resume and stopPlay do nothing to it until then. isPlayerPause is set only by pause and cleared
 * by resume, startPlay or stopPlay.
 */
package com.pribenex.ugc.utils;

import android.text.TextUtils;

import com.pribenex.app.CustomApplication;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;

public class TXPlayerManager {

    private TXVodPlayer vodPlayer;
    private boolean isPlayerPause;
    private String playUrl;

    private TXPlayerManager() {

    }

    /**
     * The holder class is initialized on first access, so Java's class initialization rules build
     * the single instance lazily and only once.
     */
    public static TXPlayerManager getInstance() {
        return UgcPublishBusinessManagerHolder.instance;
    }

    public TXVodPlayer getVodPlayer() {
        if (null == vodPlayer) {
            vodPlayer = new TXVodPlayer(CustomApplication.getInstance());
            TXVodPlayConfig config = new TXVodPlayConfig();
            // Allows one reconnect attempt, with a retry interval of 3.
            config.setConnectRetryCount(1);
            config.setConnectRetryInterval(3);
            vodPlayer.setConfig(config);
            vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        }
        return vodPlayer;
    }

    public void clearStatus(){
        if (null!=vodPlayer) {
            stopPlay();
        }
    }

    public boolean isPlayerPause() {
        return isPlayerPause;
    }


    public void startPlay(String url){
        if (null!=vodPlayer) {
            // A paused player resumes its current stream, and the url argument is ignored even if
            // it differs.
            if (isPlayerPause) {
                vodPlayer.resume();
                isPlayerPause=false;
                return;
            }
            if (TextUtils.isEmpty(url)) return;
            // Skip restarting when the same url is already playing
            if (TextUtils.equals(playUrl, url) && vodPlayer.isPlaying()) return;
            playUrl=url;
            vodPlayer.startPlay(playUrl);
        }
    }

    public void pause() {
        if (null!=vodPlayer && vodPlayer.isPlaying()) {
            vodPlayer.pause();
            isPlayerPause=true;
        }
    }

    public void resume() {
        if (null!=vodPlayer && isPlayerPause) {
            vodPlayer.resume();
            isPlayerPause=false;
        }
    }

    public void stopPlay() {
        if (null!=vodPlayer) {
            vodPlayer.stopPlay(true);
        }
        isPlayerPause=false;
    }

    public static class UgcPublishBusinessManagerHolder{
        private static final TXPlayerManager instance = new TXPlayerManager();
    }
}
