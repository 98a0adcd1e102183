/*
 * Plays a list of audio clips one at a time through a single MediaPlayer and reports status and
 * progress to registered listeners. Play, pause, resume and seek requests are posted to a
 * dedicated worker thread, while progress polling runs on the main thread through an RxJava
 * interval. A process-wide singleton holds the list, the current index and a status code. Both the
 * posted tasks and onStop update that status code. Playback starts only while a scenery detail or
 * scenery point detail fragment is on top and the app is in the foreground. onDestroy releases the
 * player and quits the worker thread.
 */
package com.pribenex.widget.manager;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.pribenex.app.CustomApplication;
import com.pribenex.base.imagepicker.util.CollectionUtils;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.Utils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.model.entity.SceneryPointEntity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.scenery.FragmentSceneryDetail;
import com.pribenex.mvp.view.scenery.FragmentSceneryPointDetail;
import com.pribenex.ugc.utils.ThreadUtils;
import com.pribenex.utils.rxjava.RxTimerUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class VoicePlayerManager {
    /**
     * Copy-on-write lets listeners be added or removed during a notification loop without a
     * ConcurrentModificationException.
     */
    private List<VoicePlayerListener> voicePlayerListeners = new CopyOnWriteArrayList<>();

    private VoicePlayerManager() {
        musicWorker = new HandlerThread("MusicWorker");
        musicWorker.start();
        musicHandler = new Handler(musicWorker.getLooper());
    }

    /**
     * The holder class is initialised on the first getInstance call, and class initialisation
     * builds the single instance once even under concurrent calls.
     */
    public static class VoicePlayerManagerHolder {
        private static final VoicePlayerManager instance
                = new VoicePlayerManager();
    }

    public static VoicePlayerManager getInstance() {
        return VoicePlayerManagerHolder.instance;
    }

    MediaPlayer mediaPlayer;
    private HandlerThread musicWorker;
    private Handler musicHandler;
    private String voiceUrl;

    // 0 = stopped, 1 = playing, 2 = paused
    int status;

    private List<SceneryPointEntity> dataList;
    private int currentPlayIndex;

    public List<SceneryPointEntity> getDataList() {
        return dataList;
    }

    public void setDataList(List<SceneryPointEntity> dataList) {
        this.dataList = dataList;
    }

    public int getCurrentPlayIndex() {
        return currentPlayIndex;
    }


    public int getStatus() {
        return status;
    }

    public boolean isMusicPlaying() {
        return status == 1;
    }

    /**
     * Wraps to the first clip after the last; e.g. with 3 clips, index 2 becomes 3, which resets
     * to 0.
     */
    public int playNextVoice() {
        int index = currentPlayIndex + 1;
        if (index >= dataList.size()) index = 0;
        playVoiceIndex(index);
        return index;
    }

    /**
     * Clamps instead of wrapping, so at index 0 the first clip is played again.
     */
    public int playPrevVoice(){
        int index = currentPlayIndex - 1;
        if(index < 0) index = 0;
        playVoiceIndex(index);
        return index;
    }

    public synchronized void playVoiceIndex(int voiceIndex) {
        // An empty list or an index past the end shows a failure toast and plays nothing.
        if (CollectionUtils.isEmpty(dataList) || voiceIndex >= dataList.size()) {
            ToastMaster.showToast(CustomApplication.getInstance(), "播放失败");
            return;
        }
        SceneryPointEntity entity = dataList.get(voiceIndex);
        playVoice(voiceIndex, entity.media_url);
    }

    private synchronized void playVoice(int voiceIndex, String voiceUrl) {
        if (!(MainActivity.getInstance().getTopFragment() instanceof FragmentSceneryDetail)
                && !(MainActivity.getInstance().getTopFragment() instanceof FragmentSceneryPointDetail)) {
            return;
        }
        // Rebuilds the worker after onDestroy has cleared it, so playback can start again.
        if (musicHandler == null) {
            musicWorker = new HandlerThread("MusicWorker");
            musicWorker.start();
            musicHandler = new Handler(musicWorker.getLooper());
        }
        // Drops pending tasks so only the latest play request runs; any queued pause, resume or
        // seek is discarded too.
        musicHandler.removeCallbacksAndMessages(null);
        musicHandler.post(() -> {
            if (mediaPlayer != null) {
                // Stops and resets the current player, returning it to the idle state where
                // setDataSource is allowed.
                onStop();
            }
            // With an empty URL the old clip is already stopped, but the index and URL stay
            // unchanged.
            if (TextUtils.isEmpty(voiceUrl)) return;
            currentPlayIndex = voiceIndex;
            this.voiceUrl = voiceUrl;
            if (mediaPlayer == null) {
                try {
                    // create sets the source and prepares in one call and returns null on failure,
                    // which ends the task; the completion listener is attached only on this path.
                    mediaPlayer = MediaPlayer.create(CustomApplication.getInstance(), Uri.parse(voiceUrl));
                    if (mediaPlayer == null) return;
                    mediaPlayer.setOnCompletionListener(mp -> onStop());
                } catch (Exception exception) {
                    MSLog.e("", exception);
                }
            } else {
                try {
                    // A reused player was reset by onStop, so it needs a new source and a blocking
                    // prepare, which runs here on the worker thread.
                    mediaPlayer.setDataSource(voiceUrl);
                    mediaPlayer.prepare();
                } catch (Exception exception) {
                    MSLog.e("", exception);
                }
            }
            // Outside the foreground the clip is prepared but not started, and status is not set
            // to 1.
            if (Utils.isAppForeground()) {
                try {
                    mediaPlayer.start();
                    status = 1;
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onVoicePlayStatusChanged(status);
                            // Polls every 800 ms on the main thread; e.g. position 30000 ms of a
                            // 120000 ms clip gives progress 25.
                            intervalProgress(800, value -> {
                                long currentPosition = mediaPlayer.getCurrentPosition();
                                long duration = mediaPlayer.getDuration();
                                int progress = (int) (100 * currentPosition / duration);
                                MSLog.d(TAG, "currentPosition---->" + currentPosition);
                                MSLog.d(TAG, "progress---->" + progress);
                                onVoicePlayProgress(progress, duration);
                            });
                        }
                    });
                } catch (Exception e) {
                    // On failure listeners are told from the worker thread, while the success path
                    // notifies from the UI thread.
                    status = 0;
                    onVoicePlayStatusChanged(status);
                    MSLog.e("", e);
                }
            }
        });
    }

    public synchronized void seekToPosition(int progress) {
        if (musicHandler == null) return;
        musicHandler.post(() -> {
            try {
                if (status == 0) return;
                if (mediaPlayer == null) return;
                // progress is a percentage; e.g. 25 on a 200000 ms clip seeks to 50000 ms.
                int currentPosition = mediaPlayer.getDuration() * progress / 100;
                mediaPlayer.seekTo(currentPosition);
            } catch (Exception e) {
                MSLog.e("", e);
            }
        });
    }

    public synchronized void onPause() {
        if (musicHandler == null) return;
        musicHandler.post(() -> {
            try {
                // Pauses only a clip that is actually playing.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    status = 2;
                    onVoicePlayStatusChanged(status);
                }
            } catch (Exception e) {
                MSLog.e("", e);
            }
        });
    }

    public synchronized void onResume() {
        if (musicHandler == null) return;
        musicHandler.post(() -> {
            try {
                if (mediaPlayer == null) return;
                // Resumes only from the paused state; a stopped clip needs playVoice instead.
                if (status == 2 && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    status = 1;
                    onVoicePlayStatusChanged(status);
                }
            } catch (Exception e) {
                MSLog.e("", e);
            }
        });
    }

    /**
     * Runs on the calling thread, not posted: it is called inside the worker task, from the
     * completion listener and from onDestroy.
     */
    public synchronized void onStop() {
        if (mediaPlayer != null) {
            try {
                // When playing or paused it stops, resets, ends progress polling and reports
                // status 0; otherwise it only resets so the player can take a new source.
                if (status != 0 || mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    status = 0;
                    cancelProgress();
                    onVoicePlayStatusChanged(status);
                } else {
                    mediaPlayer.reset();
                }
            } catch (Exception e) {
                MSLog.e("", e);
            }
        }
    }

    /**
     * Afterwards seek, pause and resume return early until playVoice rebuilds the worker.
     */
    public synchronized void onDestroy() {
        onStop();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                MSLog.e("", e);
            }
        }

        if (musicHandler != null) {
            musicHandler.removeCallbacksAndMessages(null);
            musicHandler = null;
        }
        if (musicWorker != null) {
            musicWorker.quitSafely();
            musicWorker = null;
        }
    }

    private static final String TAG = "VoicePlayerManager";

    private Disposable mDisposable;

    public void addVoicePlayerListener(VoicePlayerListener voicePlayerListener) {
        voicePlayerListeners.add(voicePlayerListener);
    }

    public void removeVoicePlayerListener(VoicePlayerListener voicePlayerListener) {
        if (voicePlayerListeners.contains(voicePlayerListener)) {
            voicePlayerListeners.remove(voicePlayerListener);
        }
    }


    public interface VoicePlayerListener {
        void onVoicePlayProgress(int progress, long duration);

        void onVoicePlayStatusChanged(int status);
    }

    /**
     * onSubscribe disposes any previous timer before storing the new one, so only one progress
     * poll runs at a time.
     */
    final void intervalProgress(long sc, final RxTimerUtil.IRxNext next) {
        Observable.interval(sc, TimeUnit.MILLISECONDS)//循环发送消息
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                cancelProgress();
                mDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                if (next != null) {
                    next.doNext(aLong);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //取消订阅
    private void cancelProgress() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    final void onVoicePlayProgress(int progress, long duration) {
        for (VoicePlayerListener voicePlayerListener : voicePlayerListeners) {
            voicePlayerListener.onVoicePlayProgress(progress, duration);
        }
    }

    /**
     * Listeners are called on the caller's thread, which is the worker for pause and resume and
     * the main thread for progress.
     */
    final void onVoicePlayStatusChanged(int status) {
        for (VoicePlayerListener voicePlayerListener : voicePlayerListeners) {
            voicePlayerListener.onVoicePlayStatusChanged(status);
        }
    }

}
