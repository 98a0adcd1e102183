/*
 * Runs one background video publish at a time through a single shared instance.
 * startProcessAndPublish stores the media, music path and request body in fields, shows the
 * floating progress view and starts TXVideoEditer generation into a fresh output path. When
 * generation succeeds, doPublish uploads the cover to OSS, then ossUpVideo uploads the generated
 * file and posts the body to the video_create service. Every failure path goes through
 * setPublishFail, whose retry callback replays the chain from the stored fields. Generation fills
 * the progress bar from 0 to 80, and the video upload maps onto the top part of the bar.
 */
package com.pribenex.ugc.utils;

import android.text.TextUtils;

import com.pribenex.app.CustomApplication;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.IntentUtils;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.Utils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.UgcPublishVideoEntity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.ugc.fragment.UgcVideoPublishFragment;
import com.pribenex.ugc.model.MediaInfo;
import com.pribenex.utils.NetWorkUtils;
import com.pribenex.utils.cgyutils.AliOssUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.text.MessageFormat;

public class UgcPublishBusinessManager {

    /**
     * These fields hold the last started publish so the retry callback in setPublishFail can
     * replay it, and each new startProcessAndPublish call overwrites them.
     */
    private MediaInfo mediaInfo;
    private String musicPath;
    private String mOutputPath;
    /**
     * Keeps the unedited input path, because a successful generation replaces mediaInfo.filePath
     * with the output path.
     */
    private String mSourcePath;
    private CommonBody.video_create_Body body;
    /**
     * Passed unchanged as the first argument of generateVideo.
     */
    private int mVideoResolution = 3;
    /**
     * Set to false when a run starts and to true once generation has succeeded and uploading
     * begins, so notifyNetUnConnected reports a failure only in the upload phase.
     */
    private boolean isProcessDone;

    private UgcPublishBusinessManager() {

    }

    public static UgcPublishBusinessManager getInstance() {
        return UgcPublishBusinessManagerHolder.instance;
    }

    /**
     * Holder idiom: instance is created when this nested class is first initialised, which happens
     * on the first getInstance call, and JVM class initialisation makes that happen once.
     */
    public static class UgcPublishBusinessManagerHolder {
        private final static UgcPublishBusinessManager instance = new UgcPublishBusinessManager();
    }

    /**
     * Requires MainActivity.getInstance() to be non-null, since it shows the float view and
     * derives the output path from it. Later steps fill the body with cover_url, video_url and
     * possibly swapped dimensions.
     */
    public void startProcessAndPublish(MediaInfo mediaInfo, String musicPath, CommonBody.video_create_Body body) {
        this.musicPath = musicPath;
        this.mediaInfo = mediaInfo;
        this.mSourcePath = mediaInfo.filePath;
        this.body = body;
        MainActivity.getInstance().showUgcPublishFloatView();
        MainActivity.publishFloatView.setPublishInfo(mediaInfo);
        isProcessDone = false;
        // A new output path is generated for each run. If it comes back empty, generateVideo is
        // never called and no callback fires.
        mOutputPath = Utils.generateVideoPath(MainActivity.getInstance());
        processVideo(mediaInfo, body);
    }

    private void processVideo(MediaInfo mediaInfo, CommonBody.video_create_Body body) {
        TXVideoEditer txVideEditer = new TXVideoEditer(CustomApplication.getInstance());
        int nRet = txVideEditer.setVideoPath(mediaInfo.filePath);
        // Any nonzero code stops here without generating and reports a publish failure.
        if (nRet != 0) {
            txVideEditer.release();
            if (nRet == -100003) {
                setPublishFail("资源无效");
            } else if (nRet == -1004) {
                setPublishFail("不支持格式");
            } else {
                setPublishFail("发布失败");
            }
            return;
        }
        if (!TextUtils.isEmpty(musicPath)) {
            txVideEditer.setBGM(musicPath);
            txVideEditer.setBGMVolume(1.0f);
            //修剪
            txVideEditer.setBGMStartTime(0, mediaInfo.duration);
        }
        //设置截取首位
        txVideEditer.setCutFromTime(0, mediaInfo.duration);
        // The listener callbacks post their work to the UI thread before touching the float view
        // or releasing the editor.
        txVideEditer.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
            @Override
            public void onGenerateProgress(final float progress) {
                MSLog.i("onGenerateProgress = " + progress);
                ThreadUtils.runOnUiThread(() -> {
                    if (MainActivity.publishFloatView != null) {
                        // Generation occupies 0 to 80 of the bar, so a progress of 0.5 shows 40.
                        MainActivity.publishFloatView.setProgressInfo((int) (progress * 80));
                    }
                });
            }

            @Override
            public void onGenerateComplete(final TXVideoEditConstants.TXGenerateResult result) {
                MSLog.i("onGenerateComplete result retCode = " + result.retCode);
                IntentUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The editor is released here after generation ends, whether it succeeded
                        // or failed.
                        txVideEditer.release();
                        if (result.retCode == 0) {
                            if (!TextUtils.isEmpty(mOutputPath)) {
                                // This changes the shared MediaInfo; a later retry restores the
                                // source path before editing again.
                                mediaInfo.filePath = mOutputPath;
                                doPublish(mediaInfo, body);
                            }
                            return;
                        } else {
                            setPublishFail(result.descMsg);
                            return;
                        }
                    }
                });
            }
        });
        if (!TextUtils.isEmpty(mOutputPath)) {
            //开始生成
            txVideEditer.generateVideo(mVideoResolution, mOutputPath);
        }
    }

    private void doPublish(final MediaInfo mediaInfo, final CommonBody.video_create_Body body) {
        // From this point, a network loss reported through notifyNetUnConnected fails the run.
        isProcessDone = true;
        if (!NetWorkUtils.isNetworkConnected(MainActivity.getInstance())) {
            setPublishFail("网络异常，发布失败");
            return;
        }
        // The thumbnail is uploaded first, and only its success leads on to the video upload, so a
        // cover failure means the video is never uploaded.
        AliOssUtils.simpleUploadFileToAliyun(MainActivity.getInstance(), MainActivity.getInstance(), 10, mediaInfo.thumbnailPath, "create_video_cover.jpg", new AliOssUtils.OnSimpleOssCallback() {
            @Override
            public void onSuccess(String bucket, String objectKey, String baseUrl) {
                // The full cover URL is the returned base URL with the object key appended.
                String coverUrl = baseUrl + objectKey;
                MSLog.d(MessageFormat.format("sendGroupMediaMsg oss video, coverPath:{0}", coverUrl));
                body.cover_url = coverUrl;
                ossUpVideo(mediaInfo, body);
            }

            @Override
            public void onFail() {
                setPublishFail("发布失败");
            }
        });
    }

    private void ossUpVideo(final MediaInfo mediaInfo, final CommonBody.video_create_Body body) {

        if (!NetWorkUtils.isNetworkConnected(MainActivity.getInstance())) {
            setPublishFail("网络异常，发布失败");
            return;
        }
        AliOssUtils.simpleUploadFileToAliyun(MainActivity.getInstance(), MainActivity.getInstance(), 20, mediaInfo.filePath, "create_video_file.mp4", new AliOssUtils.OnSimpleOssCallback() {
            @Override
            public void onSuccess(String bucket, String objectKey, String baseUrl) {
                String videoPath = baseUrl + objectKey;
                MSLog.d(MessageFormat.format("sendGroupMediaMsg oss video, videoPath:{0}", videoPath));
                body.video_url = videoPath;
                try {
                    // With background music, a landscape source has its width and height swapped
                    // in the body, so 1920x1080 is sent as width 1080 and height 1920. Without
                    // music, the body keeps whatever dimensions the caller set.
                    if (!TextUtils.isEmpty(musicPath) && mediaInfo.width > mediaInfo.height) {
                        body.video_width = mediaInfo.height;
                        body.video_height = mediaInfo.width;
                    }
                } catch (Exception e) {
                }

                //调用服务端接口
                RxUtils.observableData(MainActivity.getInstance(),
                        RxUtils.retrofit(MainActivity.getInstance(), CommonService.class).video_create(body))
                        .subscribe(new HandleSubscriber<UgcPublishVideoEntity>() {
                            @Override
                            public void onNext(UgcPublishVideoEntity videoEntity) {
                                // On success, the global topic name and id are cleared, so the
                                // next publish starts without a topic.
                                CustomApplication.GlobalInfo.ugcTopicName = "";
                                CustomApplication.GlobalInfo.ugcTopicId = "";
                                IntentUtils.runOnUiThread(() -> {
                                    ToastMaster.showToast(CustomApplication.getInstance(), "发布成功");
                                    if (MainActivity.publishFloatView != null) {
                                        int id = videoEntity.getVideo_id();
                                        MainActivity.publishFloatView.setPublishSuccess(id, 0);
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                setPublishFail("发布失败");
                            }
                        });
            }

            @Override
            public void onFail() {
                setPublishFail("发布失败");
            }
        }, (putObjectRequest, currentSize, totalSize) -> {
            //进度显示
            int progress = (int) StrNumUtil.twoIntdivideDouble(currentSize * 100, totalSize);
            MSLog.d(UgcVideoPublishFragment.class.getSimpleName(), "ossUpVideo --- progress:" + progress);
            IntentUtils.runOnUiThread(() -> {
                if (MainActivity.publishFloatView != null) {
                    int showProgress;
                    // The upload percentage is mapped onto the top of the bar. With music it is 80
                    // plus a fifth, so 50% shows 90. Without music it is 60 plus two fifths, so
                    // 50% shows 80.
                    if (!TextUtils.isEmpty(musicPath)) {
                        showProgress = progress * 20 / 100 + 80;//80+(0...20)
                    } else {
                        showProgress = progress * 40 / 100 + 60;//60+(0...40)
                    }
                    MainActivity.publishFloatView.setProgressInfo(showProgress);
                }
            });
        });
    }


    /**
     * Runs on the UI thread. The toast and the retry action appear only when the float view
     * exists, while the log line is written either way. Retry passes the stored music path and
     * body back into startProcessAndPublish, which generates a new output path and restarts from
     * editing.
     */
    private void setPublishFail(String msg) {
        IntentUtils.runOnUiThread(() -> {
            if (MainActivity.publishFloatView != null) {
                ToastMaster.showToast(CustomApplication.getInstance(), msg);
                MainActivity.publishFloatView.setPublishFail(() -> {
                    mediaInfo.filePath = mSourcePath;
                    startProcessAndPublish(mediaInfo, musicPath, body);
                });
            }
            MSLog.d("sendGroupMediaMsg oss video, videoPath:Error");
        });
    }

    /**
     * Meant to be called from outside when connectivity drops. It is ignored while generation is
     * still running, because only the upload steps need the network.
     */
    public void notifyNetUnConnected() {
        if (isProcessDone) {
            setPublishFail("网络异常，发布失败");
        }
    }
}
