/*
 * Drives the camera of an ArcGIS SceneView: smooth moves and longer flights to points, cameras and
 * markers, a reset to a home or random preset position, and an idle auto-rotation that drifts the
 * globe westward. One EarthState field gates all of it, and setState publishes each change to the
 * shared listener list and refuses any change once DESTROY is set. The movement methods set FLYTO
 * before handing the camera to EarthUtils, and flights also pass this object along. The inner
 * Rotation class runs a 5 ms timer that moves the camera only while the state is IDLE, easing it
 * toward latitude 23.0 and the stored altitude.
 */
package com.cyletec.earthframework;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Camera;
import com.esri.arcgisruntime.mapping.view.SceneView;
import com.pribenex.base.utilbox.SingleTaskHandler;
import com.cyletec.earthframework.listener.IEarthViewListener;
import com.cyletec.earthframework.listener.IFlytoListener;
import com.cyletec.earthframework.utils.EarthConstants;
import com.cyletec.earthframework.utils.EarthUtils;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class EarthMotion {
    /**
     * Shared with the owner; setState notifies every entry on each change.
     */
    private List<IEarthViewListener> mListeners;
    private SceneView mSceneView;

    /**
     * Built lazily by getCamera from the fields below, or replaced by setCamera.
     */
    private Camera mCamera;
    // 相机参数
    private double mLatitude = 23.0d;
    private double mLongitude = 104.309885d;
    /**
     * Home altitude: resetMap returns to it, calcDuration measures from it and auto-rotation eases
     * back to it.
     */
    private double mAltitude = 30000000d;
    private double mHeading = 0.0d;
    private double mPitch = 0.0d;
    private double mRoll = 0.0d;
    /**
     * Scales every EarthConstants.mAltitudes entry used for marker altitudes and durations.
     */
    private double mAltitudeFactor = 1.0d;
    /**
     * Read without the lock by timers and handlers, and written only through setState.
     */
    private EarthState mState = EarthState.IDLE;

    /**
     * Runs the delayed retry of moveMap after an animation that is still running has been stopped.
     */
    private SingleTaskHandler mHandler = new SingleTaskHandler(Looper.getMainLooper());

    /**
     * Optional preset positions for resetMap; each row is read with index 0 as longitude and index
     * 1 as latitude.
     */
    private double[][] mResetPosition;

    private Rotation mRotation;
    /**
     * Set only by setAutoRotation; until then startRotation, stopRotation and setRotatable do
     * nothing.
     */
    private boolean autoRotate; // 是否自动旋转
    private boolean mRotatable; // 是否允许旋转

    public EarthMotion(SceneView sceneView, List<IEarthViewListener> listeners) {
        mSceneView = sceneView;
        mListeners = listeners;
        mRotation = new Rotation();
    }

    /**
     * 获取相机的高度系数
     * @return 高度系数
     */
    public double getAltitudeFactor() {
        return mAltitudeFactor;
    }

    /**
     * 设置相机的高度系数
     * @param altitudeFactor 设置的系数
     */
    public void setAltitudeFactor(double altitudeFactor) {
        mAltitudeFactor = altitudeFactor;
    }

    /**
     * 重置地图
     * @param onComplete 重置完成后的回调
     */
    public synchronized void resetMap(IFlytoListener onComplete) {
        Camera camera;
        if (mResetPosition != null) {
            // One preset row is picked at random on each call, with heading, pitch and roll
            // zeroed.
            double[] ds = mResetPosition[new Random().nextInt(mResetPosition.length)];
            camera = new Camera(ds[1], ds[0], mAltitude, 0d, 0d, 0d);
        } else {
            // With no presets, keeps the view's current longitude and returns to the stored
            // latitude, altitude and angles.
            camera = new Camera(mLatitude, mSceneView.getCurrentViewpointCamera().getLocation().getX(), mAltitude, mHeading, mPitch, mRoll);
        }

        // Already there: report success at once instead of starting a move.
        if (EarthUtils.checkCameraSame(mSceneView, camera)) {
            if (onComplete != null) onComplete.onFlyToLocation(true);
            return;
        }

        // The duration comes from the current altitude, see calcDuration.
        moveMap(camera, calcDuration(), onComplete);
    }

    /**
     * 地图平滑移动到目标点，相机角度归零
     */
    public synchronized void moveMapJust(Point target, final float animationDuration) {
        moveMap(new Camera(target, 0, 0, 0), animationDuration, null);
    }

    public synchronized void moveMapJust(Point target, final float animationDuration, IFlytoListener listener) {
        moveMap(new Camera(target, 0, 0, 0), animationDuration, listener);
    }

    /**
     * 平滑移动 保持相机视角
     */
    public synchronized void moveMap(Point target, final float animationDuration) {
        moveMap(target, animationDuration, null);
    }

    public synchronized void moveMap(Point target, final float animationDuration, IFlytoListener listener) {
        // moveTo relocates the current camera and keeps its heading, pitch and roll.
        moveMap(mSceneView.getCurrentViewpointCamera().moveTo(target), animationDuration, listener);
    }

    /**
     * 移动相机
     * @param camera            相机参数
     * @param animationDuration 地图移动的时间长度
     */
    public synchronized void moveMap(final Camera camera, final float animationDuration, final IFlytoListener listener) {
        // 正在移动时先结束上一次移动动画
        final Runnable runnable = () -> {
            // Runs either inline or 50 ms later from the handler, so it takes the lock itself; the
            // state check fails only after DESTROY.
            synchronized (EarthMotion.this) {
                if (!setState(EarthState.FLYTO)) return;
                EarthUtils.moveMap(mSceneView, camera, animationDuration, listener);
            }
        };
        // Stopping first resets the state to IDLE and pins the view, and the new move is posted 50
        // ms later instead of starting at once.
        if (mState == EarthState.FLYTO) {
            stopFlyTo();
            mHandler.postDelayedTask(runnable, 50);
        } else {
            runnable.run();
        }
    }

    /**
     * 移动到点位
     */
    public synchronized void moveToMarker(MarkerPoint hashPoint, boolean nextLevel) {
        Camera sceneViewCamera = mSceneView.getCurrentViewpointCamera();
        Point cameraLocation = sceneViewCamera.getLocation();

        // 计算最终相机高度
        double finalAltitude = EarthConstants.mAltitudes[EarthConstants.mAltitudes.length - 1] * mAltitudeFactor;
        // nextLevel picks the next table altitude below the camera; otherwise the scaled last table
        // entry is used.
        if (nextLevel) finalAltitude = getTargetAltitude(cameraLocation);

        // hashPoint.x and hashPoint.y become the target's longitude and latitude; moveMap(Point)
        // keeps the camera's current angles.
        Point finalPoint = new Point(hashPoint.x, hashPoint.y, finalAltitude);
        // The duration is computed against the target altitude, not the current one.
        moveMap(finalPoint, calcDuration(finalAltitude));
    }

    /**
     * 飞到指定的位置
     * @param target 目标位置
     */
    public synchronized void flyTo(Point target) {
        flyTo(target, null);
    }

    public synchronized void flyTo(Point target, IFlytoListener listener) {
        if (!setState(EarthState.FLYTO)) return;
        // 6000 and 10000 go in as the minimum and maximum duration, as in _flyToJust's parameters.
        EarthUtils.flyTo(mSceneView, target, 6000.0, 10000.0, listener, this);
    }

    /**
     * Goes through flyTo(Camera, listener), so it also schedules that method's delayed re-checks.
     */
    public synchronized void _flyTo(Camera camera) {
        flyTo(camera, null);
    }

    /**
     * The single attempt used by flyTo(Camera, listener); it returns silently after DESTROY.
     */
    public synchronized void _flyTo(Camera camera, IFlytoListener listener) {
        if (!setState(EarthState.FLYTO)) return;
        EarthUtils.flyTo(mSceneView, camera, 6000.0, 10000.0, listener, this);
    }

    /**
     * 飞到指定的相机位置，相机视角变化
     * @param camera 目标位置
     */
    public synchronized void flyTo(Camera camera) {
        flyTo(camera, null);
    }

    public synchronized void flyTo(Camera camera, IFlytoListener listener) {
        _flyTo(camera, listener);
        // 200、350、500ms时间验证
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            // Each check reissues the flight if the state has left FLYTO by then, for example
            // through stopFlyTo, so up to three extra attempts may follow.
            if (mState != EarthState.FLYTO) _flyTo(camera, listener);
        }, 200);
        handler.postDelayed(() -> {
            if (mState != EarthState.FLYTO) _flyTo(camera, listener);
        }, 350);
        handler.postDelayed(() -> {
            if (mState != EarthState.FLYTO) _flyTo(camera, listener);
        }, 500);
    }

    /**
     * 飞到指定的位置，相机角度归零
     * @param target 目标位置
     */
    public synchronized void _flyToJust(Point target) {
        _flyToJust(target, null);
    }

    public synchronized void _flyToJust(Point target, IFlytoListener listener) {
        _flyToJust(target, listener, 6000.0, 10000.0);
    }

    /**
     * Unlike flyToJust, this always flies, with heading, pitch and roll zeroed.
     */
    public synchronized void _flyToJust(Point target, IFlytoListener listener, double minDuration, double maxDuration) {
        if (!setState(EarthState.FLYTO)) return;
        EarthUtils.flyTo(mSceneView, new Camera(target, 0, 0, 0), minDuration, maxDuration, listener, this);
    }

    /**
     * 飞到指定的位置；已在目标位置时只做短暂平滑移动
     * @param target 目标位置
     */
    public synchronized void flyToJust(Point target) {
        flyToJust(target, null);
    }

    public synchronized void flyToJust(Point target, IFlytoListener listener) {
        flyToJust(target, listener, 6000.0, 10000.0);
    }

    public synchronized void flyToJust(Point target, IFlytoListener listener, double minDuration, double maxDuration) {
        Camera original = mSceneView.getCurrentViewpointCamera();
        // The comparison camera keeps the current angles at the target location.
        Camera finalCamera = new Camera(target, original.getHeading(), original.getPitch(), original.getRoll());
        if (EarthUtils.checkCameraSame(mSceneView, finalCamera)) {
            // Already at the target: a 0.3 move with angles zeroed by moveMapJust, then immediate
            // success, and no delayed re-checks.
            moveMapJust(target, 0.3f);
            if (listener != null) listener.onFlyToLocation(true);
            return;
        }

        // The flight zeroes the angles, unlike the comparison camera above.
        _flyToJust(target, listener, minDuration, maxDuration);
        // 200、350、500ms时间验证
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (mState != EarthState.FLYTO) _flyToJust(target, listener, minDuration, maxDuration);
        }, 200);
        handler.postDelayed(() -> {
            if (mState != EarthState.FLYTO) _flyToJust(target, listener, minDuration, maxDuration);
        }, 350);
        handler.postDelayed(() -> {
            if (mState != EarthState.FLYTO) _flyToJust(target, listener, minDuration, maxDuration);
        }, 500);
    }

    /**
     * 飞到点位
     */
    public synchronized void flyToMarker(MarkerPoint hashPoint, boolean nextLevel) {
        // Unlike moveToMarker, this gives up before reading the view once DESTROY is set, and it
        // passes no completion listener.
        if (!setState(EarthState.FLYTO)) return;
        Camera sceneViewCamera = mSceneView.getCurrentViewpointCamera();
        Point cameraLocation = sceneViewCamera.getLocation();

        // 计算最终相机高度
        double finalAltitude = EarthConstants.mAltitudes[EarthConstants.mAltitudes.length - 1] * mAltitudeFactor;
        if (nextLevel) finalAltitude = getTargetAltitude(cameraLocation);

        Point finalPoint = new Point(hashPoint.x, hashPoint.y, finalAltitude);
        EarthUtils.flyTo(mSceneView, finalPoint, 6000.0, 10000.0, this);
    }

    public void stopFlyTo() {
        setState(EarthState.IDLE);
        // Applying the current camera again pins the view where it is now.
        mSceneView.setViewpointCamera(mSceneView.getCurrentViewpointCamera());
    }

    /**
     * Sets IDLE again at 300 and 600 ms in case another state was set meanwhile; setState still
     * refuses once DESTROY is set.
     */
    public void forceStopFlyTo() {
        stopFlyTo();
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (mState != EarthState.IDLE) setState(EarthState.IDLE);
        }, 300);
        handler.postDelayed(() -> {
            if (mState != EarthState.IDLE) setState(EarthState.IDLE);
        }, 600);
    }

    /**
     * 获取相机
     * @return 相机
     */
    public Camera getCamera() {
        // Built once from the stored fields and then cached.
        if (mCamera == null) {
            mCamera = new Camera(mLatitude, mLongitude, mAltitude, mHeading, mPitch, mRoll);
        }
        return mCamera;
    }

    /**
     * 设置相机位置
     */
    public void setCamera(Camera camera) {
        // Also splits the camera into the stored fields, which changes the home altitude used by
        // resetMap, calcDuration and auto-rotation.
        mCamera = camera;

        Point point = camera.getLocation();
        mLatitude = point.getY();
        mLongitude = point.getX();
        mAltitude = point.getZ();

        mHeading = camera.getHeading();
        mPitch = camera.getPitch();
        mRoll = camera.getRoll();
    }

    public double[][] getResetPosition() {
        return mResetPosition;
    }

    public void setResetPosition(double[][] resetPosition) {
        mResetPosition = resetPosition;
    }

    public EarthState getState() {
        return mState;
    }

    /**
     * Once DESTROY is set, every later call returns false and changes nothing; otherwise the state
     * is stored and every listener is told, even when it equals the old value.
     */
    public synchronized boolean setState(EarthState state) {
        Log.d("EarthMotion", "setState:" + state + ", mState:" + mState);
        if (mState == EarthState.DESTROY) return false;
        mState = state;
        for (IEarthViewListener listener : mListeners) {
            listener.onStateChanged(state);
        }

        return true;
    }

    /**
     * 获取进入下级之后的相机高度
     * @param cameraLocation 相机的参数位置
     * @return 获取相机高度
     */
    private double getTargetAltitude(Point cameraLocation) {
        // Returns the first table entry, in array order, whose scaled value is more than 100 below
        // the camera; with factor 1, a camera at 5000 skips an entry of 4950 because 5000 is not
        // above 5050.
        for (double mAltitude : EarthConstants.mAltitudes) {
            if (cameraLocation.getZ() > mAltitude * mAltitudeFactor + 100d) {
                return mAltitude * mAltitudeFactor;
            }
        }
        return EarthConstants.mAltitudes[EarthConstants.mAltitudes.length - 1] * mAltitudeFactor;
    }

    /**
     * 与地图层级有关的移动时间
     * @return 返回移动时间
     */
    public float calcDuration() {
        double altitude = mSceneView.getCurrentViewpointCamera().getLocation().getZ();
        return calcDuration(altitude);
    }

    public float calcDuration(double altitude) {
        // Divides the distance from the home altitude by the span from home to the scaled last
        // table entry, doubles it and clamps it to 0.5..2: at the home altitude the ratio is 0,
        // giving 0.5; halfway gives 1.0; at or beyond the last entry gives 2.
        return Math.max(Math.min((float) (Math.abs((mAltitude - altitude) / (mAltitude - EarthConstants.mAltitudes[EarthConstants.mAltitudes.length - 1] * mAltitudeFactor)) * 2f), 2f), 0.5f);
    }

    public void requestRotation() {
        // Schedules rotation only while IDLE, above 15,000,000 altitude and with rotation allowed;
        // the delay comes from setDelay, or 1000 by default.
        if (mState == EarthState.IDLE && mSceneView.getCurrentViewpointCamera().getLocation().getZ() > 15000000.0 && mRotatable) {
            mRotation.requestRotation();
        }
    }

    public void requestRotation(long rotationRequestDelay) {
        if (mState == EarthState.IDLE && mSceneView.getCurrentViewpointCamera().getLocation().getZ() > 15000000.0 && mRotatable) {
            mRotation.requestRotation(rotationRequestDelay);
        }
    }

    public void startRotation() {
        if (!autoRotate) return;
        mRotation.start();
    }

    public void stopRotation() {
        if (!autoRotate) return;
        mRotation.stop();
    }

    public void setRotatable(boolean rotatable) {
        if (!autoRotate) return;
        mRotatable = rotatable;
        if (!rotatable) stopRotation();
    }

    /**
     * Enables auto-rotation, sets the delay before it starts, and adds a callback that runs once
     * per runnablePeriod ms of timer ticks.
     */
    void setAutoRotation(long requestDelay, Runnable runnable, long runnablePeriod) {
        autoRotate = true;
        mRotatable = true;
        mRotation.setDelay(requestDelay);
        mRotation.setRunnable(runnable, runnablePeriod);
    }

    /**
     * Keeps its own copy of the camera while rotating and writes it to the view on each tick;
     * aLatitude, aLongitude and aAltitude are per-tick step sizes that ramp up from zero.
     */
    private class Rotation {
        private double latitude, longitude, aLatitude, aLongitude;
        private double altitude, aAltitude;
        private double heading, pitch, roll;
        private Timer mTimer;
        private Runnable mRunnable;
        private long mRunnablePeriod;
        private long mRequestDelay = 1000; // 多少ms后出发后旋转
        private SingleTaskHandler mHandler = new SingleTaskHandler(Looper.getMainLooper());
        private void setDelay(long requestDelay) {
            mRequestDelay = requestDelay;
        }

        private void setRunnable(Runnable runnable, long period) {
            mRunnable = runnable;
            mRunnablePeriod = period;
        }

        private void requestRotation() {
            requestRotation(mRequestDelay);
        }

        /**
         * @param delayTime 过多少ms后 出发自动旋转
         */
        private void requestRotation(long delayTime) {
            // Posts start on the main looper after delayTime ms.
            mHandler.postDelayedTask(this::start, delayTime);
        }

        private void start() {
            // Does nothing unless the state is IDLE when the delayed task fires.
            if (mState != EarthState.IDLE) return;
            Camera mapCamera = mSceneView.getCurrentViewpointCamera();
            Point mapCameraPosition = mapCamera.getLocation();

            Log.d("EarthView", "onMapReady: " + mapCameraPosition.getY() + "," + mapCameraPosition.getX() + ","
                    + mapCameraPosition.getZ() + "," + mapCamera.getHeading() + "," + mapCamera.getPitch() + ","
                    + mapCamera.getRoll());

            latitude = mapCameraPosition.getY();
            longitude = mapCameraPosition.getX();
            altitude = mapCameraPosition.getZ();

            heading = mapCamera.getHeading();
            pitch = mapCamera.getPitch();
            roll = mapCamera.getRoll();

            aLatitude = 0.000;
            aLongitude = 0.000;
            // The steps restart at zero, so each rotation begins slowly.
            aAltitude = 0;

            // Cancels any earlier timer first, so only one timer drives the camera.
            stop();

            mTimer = new Timer();
            // Ticks every 5 ms on a Timer thread; the body locks EarthMotion, so it cannot
            // interleave with the synchronized movement methods.
            mTimer.scheduleAtFixedRate(new TimerTask() {
                long time = 0;

                @Override
                public void run() {
                    synchronized (EarthMotion.this) {
                        if (mState != EarthState.IDLE) return; // 判断状态，避免与手势操作冲突
                        // 经度自动恢复到 标准范围内
                        longitude = fixLongitude(longitude);

                        // 根据经度调整自转速度
                        double aToSet;
                        // Longitudes west of -120 or east of 160 rotate three times faster, 0.09
                        // against 0.03 per tick.
                        if (longitude < -120 || longitude > 160) aToSet = 0.09;
                        else aToSet = 0.03;

                        // The target step grows with distance from 23.0: at latitude 53 it is 30 /
                        // 60 * 0.2 = 0.1 per tick.
                        double latitudeAtoSet = (Math.abs(latitude - 23.0) / 60) * 0.2; // 纬度偏移 纬度偏移越大越快恢复

                        // 移动时尽量降低 纬度偏移速度，尽量不形成 纬度偏移过大卡顿效果
                        if (aLatitude < latitudeAtoSet) {
                            // Ramps up by 0.0005 per tick, but drops straight to the target when
                            // it is above it.
                            aLatitude = toNum(aLatitude, latitudeAtoSet, 0.0005);
                        } else {
                            aLatitude = latitudeAtoSet;
                        }

                        // The longitude step ramps by 0.0001 per tick toward its target, and the
                        // altitude step ramps by 100 toward 10000.
                        aLongitude = toNum(aLongitude, aToSet, 0.0001);
                        aAltitude = toNum(aAltitude, 10000, 100);

                        latitude = toNum(latitude, 23.0, aLatitude);
                        // Longitude only decreases, so the globe always drifts the same way;
                        // fixLongitude wraps it on the next tick.
                        longitude -= aLongitude;
                        altitude = toNum(altitude, mAltitude, aAltitude);

                        // Each angle is wrapped into (-180, 180] and then moved 0.03 degrees per
                        // tick toward zero.
                        heading = toZero(fixAngle(heading), 0.03);
                        pitch = toZero(fixAngle(pitch), 0.03);
                        roll = toZero(fixAngle(roll), 0.03);

                        mSceneView.setViewpointCamera(new Camera(latitude, longitude, altitude, heading, pitch, roll));

                        if(mRunnable != null) {
                            // Counts 5 per tick to match the fixed 5 ms period, so mRunnable runs
                            // once every mRunnablePeriod ms of ticks.
                            time +=5;
                            if (time >= mRunnablePeriod) {
                                time = 0;
                                EarthUtils.logD("mRunnable.run");
                                mRunnable.run();
                            }
                        }
                    }
                }
            }, 0, 5);
        }

        private void stop() {
            mHandler.removeTask();
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        }

        private double fixLongitude(double longitudeNeedToFix) {
            // Shifts by 360 recursively until the value is in (-180, 180]: 190 becomes -170 and
            // -200 becomes 160.
            if (longitudeNeedToFix > -180 && longitudeNeedToFix <= 180) return longitudeNeedToFix;
            if (longitudeNeedToFix > 180) {
                return fixLongitude(longitudeNeedToFix - 360);
            } else {
                return fixLongitude(longitudeNeedToFix + 360);
            }
        }

        private double toZero(double num, double a) {
            return toNum(num, 0, a);
        }

        private double toNum(double num, double s, double a) {
            // Moves num toward s by a and snaps to s once within a / 2, so it never overshoots:
            // toNum(10, 23, 0.5) gives 10.5 and toNum(22.8, 23, 0.5) gives 23.
            if (Math.abs(num - s) <= (a / 2)) return s;
            if (num > s) return num - a;
            return num + a;
        }

        private double fixAngle(double angle) {
            if (angle > 180) angle -= 360;
            // -180 maps to 180 and 270 maps to -90.
            return angle <= -180 ? angle + 360 : angle;
        }
    }
}
