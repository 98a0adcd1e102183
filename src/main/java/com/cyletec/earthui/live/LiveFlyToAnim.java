/*
 * Flies an EarthView camera to one Point3D after a delay and reports start and end to an
 * AnimListener. The flight is posted on a main-looper handler, and the isPaused flag, set by
 * onPause and cleared by onResume, is checked before posting, when the post runs and when the
 * flight completes, so a pause at any of these stages stops the later listener calls.
 */
package com.cyletec.earthui.live;

import android.os.Looper;

import com.esri.arcgisruntime.mapping.view.Camera;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.SingleTaskHandler;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthui.Point3D;

public class LiveFlyToAnim {
    private EarthView mEarthView;
    private Point3D mPoint;
    private SingleTaskHandler mHandler=new SingleTaskHandler(Looper.getMainLooper());
    private boolean isPaused;
    private AnimListener mAnimListener;

    public LiveFlyToAnim(EarthView earthView, Point3D point){
        this.mEarthView=earthView;
        this.mPoint=point;
    }

    public void setAnimListener(AnimListener listener){
        mAnimListener=listener;
    }

    public void onResume(){
        isPaused=false;
    }

    public void onPause(){
        isPaused=true;
        if (null!=mEarthView){
            mEarthView.motion().forceStopFlyTo();
        }
        // Removing every pending post cancels a flight whose delay has not yet run out.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void startFlyTo(long delay){
        MSLog.d("startFlyTo 1:"+isPaused);
        if (isPaused){
            return;
        }
        mHandler.postDelayed(() -> {
            MSLog.d("startFlyTo 2:"+isPaused);
            if (isPaused || null==mEarthView){
                return;
            }

            if (null!=mAnimListener){
                mAnimListener.onFlyToStart();
            }

            // The camera sits at the point's latitude, longitude and altitude with heading, pitch
            // and roll all zero.
            mEarthView.motion().flyTo(
                    new Camera(mPoint.getLatitude(), mPoint.getLongitude(), mPoint.getAltitude(),
                            0.0, 0.0, 0.0),
                    aBoolean -> {
                        MSLog.d("flyTo 0:"+isPaused);
                        if (isPaused) {
                            return;
                        }
                        // onFlyToEnd fires only when the flight reports true; a false result
                        // produces no callback.
                        if (aBoolean) {
                            if (null!=mAnimListener){
                                mAnimListener.onFlyToEnd();
                            }
                        }
                    });
        }, delay);
    }

    public interface AnimListener{
        void onFlyToStart();
        void onFlyToEnd();
    }
}
