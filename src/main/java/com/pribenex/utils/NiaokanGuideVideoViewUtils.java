package com.pribenex.utils;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.pribenex.base.logger.MSLog;

/**
 * Shares one VideoView across all callers. It is built from the caller's Context and rebuilt when a
 * caller passes another one, so a view bound to a finished Activity is not reused.
 */
public class NiaokanGuideVideoViewUtils {


    private String TAG = "NiaokanGuideVideoViewUtils";
    private VideoView videoView;
    private static volatile NiaokanGuideVideoViewUtils mInstance ;

    private NiaokanGuideVideoViewUtils() {
    }
    //单例方法
    public static NiaokanGuideVideoViewUtils getInstance(){
        if (mInstance == null){
            synchronized (NiaokanGuideVideoViewUtils.class){
                if (mInstance == null){
                    mInstance = new NiaokanGuideVideoViewUtils();
                }
            }
        }
        return mInstance;
    }

    public VideoView getVideoView(Context context){
        try {
            MSLog.d(TAG + "-getVideoView");
            // The view keeps the caller's Activity: VideoView shows its error dialog from its own
            // Context, which an application Context cannot do.
            if (videoView == null || videoView.getContext() != context){
                videoView = new VideoView(context);
                videoView.setVideoURI(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.gif_niao_kan));
                // Playback starts as soon as the video is prepared and then loops.
                videoView.setOnPreparedListener(mp -> {
                    mp.start();
                    mp.setLooping(true);
                });
            }

            // A view can have only one parent. Detaching it here lets the caller add the returned
            // view to another container without an IllegalStateException.
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                parent.removeView(videoView);
            }
        }catch (Exception e){
            e.printStackTrace();
            MSLog.d(TAG + "-getVideoView-" + e.getMessage());
        }
        // After an exception, this returns whatever the field holds, which may be null.
        return videoView;
    }

    /**
     * start, pause and suspend do nothing until getVideoView has created the view.
     */
    public void start(){
        try {
            MSLog.d(TAG + "-start");
            if (videoView != null) {
                videoView.start();
            }
        }catch (Exception e){
            e.printStackTrace();
            MSLog.d(TAG + "-start-" + e.getMessage());
        }
    }

    public void pause(){
        try {
            MSLog.d(TAG + "-pause");
            if (videoView != null) {
                videoView.pause();
            }
        }catch (Exception e){
            e.printStackTrace();
            MSLog.d(TAG + "-pause-" + e.getMessage());
        }
    }

    public void suspend(){
        try {
            MSLog.d(TAG + "-suspend");
            if (videoView != null) {
                videoView.suspend();
            }
        }catch (Exception e){
            e.printStackTrace();
            MSLog.d(TAG + "-suspend-" + e.getMessage());
        }
    }
}
