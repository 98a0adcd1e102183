/*
 * Uploads the media of a map story and then creates the story on the server, showing progress and
 * the outcome in a floating view on the main activity. startProcessAndPublish uploads the cover
 * first. If the first item is a video, each video is re-encoded in turn, and its file and its
 * thumbnail are uploaded. Otherwise every image is uploaded at once. Upload callbacks advance
 * shared counters on the singleton, and publishToServer runs once they reach the list size. Any
 * failure routes through setPublishFail, which offers a retry that replays startProcessAndPublish
 * with the stored arguments.
 */
package com.pribenex.ugc.utils;

import android.text.TextUtils;
import android.util.Log;

import com.pribenex.app.CustomApplication;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.FileUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.Utils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.model.api.service.StoryService;
import com.pribenex.mvp.model.entity.StoryTopicCreate;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.model.entity.story.MapUploadBody;
import com.pribenex.mvp.model.entity.story.MapUploadResult;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.ugc.fragment.UgcVideoPublishFragment;
import com.pribenex.ugc.model.MapMediaInfo;
import com.pribenex.utils.NetWorkUtils;
import com.pribenex.utils.cgyutils.AliOssUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class UgcMapPublishBusinessManager {
    private UgcMapPublishBusinessManager() { }
    /**
     * The holder class is initialized by the JVM only on the first getInstance call, so the single
     * instance is created lazily and exactly once without explicit locking.
     */
    public static class UgcPublishBusinessManagerHolder {
        private static final UgcMapPublishBusinessManager instance = new UgcMapPublishBusinessManager();
    }

    public static UgcMapPublishBusinessManager getInstance() {
        return UgcPublishBusinessManagerHolder.instance;
    }

    /**
     * The caller's list itself is kept, so upload callbacks write remote URLs and generated file
     * paths into the caller's items.
     */
    private List<MapMediaInfo> mapMediaInfoList;
    private boolean isPublishOpen;
    private String desc;
    /**
     * Counts finished image uploads, and publishing starts when the count equals the list size.
     */
    private int successImageUploadIndex;
    /**
     * coverUrl holds the remote address of the story cover set by uploadCover, and mOutputPath is
     * the local target of the video currently being generated, overwritten by each processVideo
     * call.
     */
    private String coverUrl, mOutputPath;
    private int mVideoResolution = 3;
    private String coverPath;
    /**
     * This counter and the next one count finished video-file and video-thumbnail uploads, and
     * publishWhenVideosUploaded needs both to reach the list size.
     */
    private int videoUploadNum;
    private int videoCoverUploadNum;
    private List<StoryTopicCreate> selectStoryTopicList;
    private List<TopicsBean> selectTopicList;

    private int mediaType;

    private boolean isProcessDone;

    private MapPublishListener listener;

    /**
     * Entry point for a publish run, also called again by the retry action, so every field it sets
     * is reset from its arguments here.
     */
    public void startProcessAndPublish(String coverPath, String desc, boolean isPublishOpen,
                                       final List<MapMediaInfo> mapMediaInfoList,
                                       List<TopicsBean> topicList) {
        MainActivity.getInstance().showUgcPublishFloatView();
        this.coverPath = coverPath;
        this.desc = desc;
        this.isPublishOpen = isPublishOpen;
        this.mapMediaInfoList = mapMediaInfoList;
        this.selectStoryTopicList = new ArrayList<>();
        selectTopicList = topicList;
        // The counters restart at zero so a retry does not count uploads from the failed run.
        successImageUploadIndex = 0;
        videoUploadNum = 0;
        videoCoverUploadNum = 0;
        // Converts each chosen topic into the creation entity sent in the upload body; the list is
        // rebuilt each run so retries do not add duplicates.
        for (TopicsBean topicsBean:topicList) {
            StoryTopicCreate storyTopicCreate = new StoryTopicCreate(topicsBean.getTopic_name(), Long.valueOf(topicsBean.getTopic_id()));
            selectStoryTopicList.add(storyTopicCreate);
        }
        MainActivity.publishFloatView.setPublishInfo(coverPath);
        isProcessDone = false;
        // Media work starts only after the cover upload succeeds, so coverUrl is set before any
        // path can reach publishToServer.
        uploadCover(coverPath, () -> {
            // Only the first item's media type decides the branch for the whole list; type 20
            // takes the sequential video path, and anything else uploads every item as an image in
            // parallel.
            if ((mediaType = mapMediaInfoList.get(0).getMedia_type()) == 20) {
                processVideo(0, mapMediaInfoList.get(0));
            } else {
                for (int i = 0; i < mapMediaInfoList.size(); i++) {
                    uploadImageMedia(mapMediaInfoList.get(i));
                }
            }
        });
    }

    /**
     * Re-encodes the video at index i into a new file, then uploads it and chains to index i+1, so
     * at most one generation runs at a time while earlier uploads continue.
     */
    private void processVideo(int i, MapMediaInfo mapMediaInfo) {
        mOutputPath = Utils.generateVideoPath(MainActivity.getInstance(), i);
        TXVideoEditer mEditor = new TXVideoEditer(CustomApplication.getInstance());
        int nRet = mEditor.setVideoPath(mapMediaInfo.getFilePath());
        // Only the two known error codes show a specific message. Any nonzero code marks the
        // publish failed.
        if (nRet != 0) {
            mEditor.release();
            if (nRet == -100003) {
                setPublishFail("资源无效");
            } else if (nRet == -1004) {
                setPublishFail("不支持格式");
            } else {
                setPublishFail("发布失败");
            }
            return;
        }
        // The clip is cut from zero to the item's stated duration, so the whole video is kept; a
        // non-numeric duration string makes parseLong throw.
        mEditor.setCutFromTime(0, Long.parseLong(mapMediaInfo.getVideo_duration()));
        TXVideoEditer.TXVideoGenerateListener mGenerateListener = new TXVideoEditer.TXVideoGenerateListener() {
            @Override
            public void onGenerateProgress(final float progress) {
                MSLog.i("onGenerateProgress = " + progress);
                ThreadUtils.runOnUiThread(() -> {
                    if (MainActivity.publishFloatView != null) {
                        // generation takes the first 80% of a video's progress, the upload the remaining 20%
                        int videoProgress = (int) (progress*80);
                        Log.i("mapdev", "processVideo: " + i + "--" + videoProgress);
                        // The float view gets the item index, the item count, phase 0 for
                        // generation and the in-phase value.
                        MainActivity.publishFloatView.setProgressInfo(i, mapMediaInfoList.size(), 0, videoProgress);
                    }
                });
            }

            @Override
            public void onGenerateComplete(final TXVideoEditConstants.TXGenerateResult result) {
                MSLog.i("onGenerateComplete result retCode = " + result.retCode);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The editor is released on the UI thread before any branch, so both
                        // success and failure free it.
                        mEditor.release();
                        if (result.retCode == 0) {
                            if (!TextUtils.isEmpty(mOutputPath)) {
                                String coverPath = FileUtils.getVideoThumbPath(mapMediaInfo.getThumbnailPath());
                                // mOutputPath is read here before processVideo(i+1) overwrites it,
                                // so this item keeps its own generated file.
                                mapMediaInfo.setFilePath(mOutputPath);
                                mapMediaInfo.setThumbnailPath(coverPath);
                                // The thumbnail and the video file upload at the same time, and
                                // each success calls publishWhenVideosUploaded on its own.
                                uploadVideoCover(mapMediaInfo, coverPath);
                                ossUpVideo(i, mapMediaInfoList.size(), mapMediaInfo, mapMediaInfo.getFilePath());
                                if (i < mapMediaInfoList.size() - 1) {
                                    processVideo(i+1, mapMediaInfoList.get(i+1));
                                }
                            }
                        } else {
                            setPublishFail(result.descMsg);
                        }
                    }
                });
            }
        };
        mEditor.setVideoGenerateListener(mGenerateListener);
        // With an empty output path no generation starts, so no callback fires and the chain of
        // videos stops here.
        if (!TextUtils.isEmpty(mOutputPath)) {
            mEditor.generateVideo(mVideoResolution, mOutputPath);
        }
    }

    /**
     * Uploads a video's thumbnail and stores its URL on the item; for a non-video item the URL
     * lands in media_url instead.
     */
    private void uploadVideoCover(final MapMediaInfo mapMediaInfo, String coverPath) {
        AliOssUtils.simpleUploadFileToAliyun(MainActivity.getInstance(), MainActivity.getInstance(),
                10, coverPath, "create_video_cover.jpg",
                new AliOssUtils.OnSimpleOssCallback() {
                    @Override
                    public void onSuccess(String ossbucket, String objectKey, String url) {
                        // The stored address is the callback's url followed by the object key.
                        String content = url + objectKey;
                        MSLog.d(MessageFormat.format("sendGroupMediaMsg oss video, coverPath:{0}", content));
                        if (mapMediaInfo.getMedia_type() == 20) {
                            mapMediaInfo.setVideo_cover_url(content);
                        } else {
                            mapMediaInfo.setMedia_url(content);
                        }
                        videoCoverUploadNum++;
                        publishWhenVideosUploaded();
                    }
                    @Override
                    public void onFail() {
                        setPublishFail("发布失败");
                    }
                });
    }

    /**
     * Uploads one image, counts it and publishes when it is the last one to finish, whatever the
     * order of completion.
     */
    private void uploadImageMedia(MapMediaInfo mapMediaInfo) {
        AliOssUtils.simpleUploadFileToAliyun(MainActivity.getInstance(), MainActivity.getInstance(),
                10, mapMediaInfo.getFilePath(), "create_video_cover.jpg",
                new AliOssUtils.OnSimpleOssCallback() {
                    @Override
                    public void onSuccess(String ossbucket, String objectKey, String url) {
                        String content = url + objectKey;
                        MSLog.d(MessageFormat.format("sendGroupMediaMsg oss video, coverPath:{0}", content));
                        successImageUploadIndex ++;
                        mapMediaInfo.setMedia_url(content);
                        if (successImageUploadIndex == mapMediaInfoList.size()) {
                            publishToServer();
                        }
                        // Progress is whole percent of finished images, so two of three gives
                        // 200/3 = 66.
                        MainActivity.publishFloatView.setProgressInfo(successImageUploadIndex*100/mapMediaInfoList.size());
                    }
                    @Override
                    public void onFail() {
                        setPublishFail("发布失败");
                    }
                });
    }

    /**
     * Uploads the story cover and runs the next step only on success; on failure the step is never
     * run.
     */
    private void uploadCover(String coverPath, Runnable runnable) {
        AliOssUtils.simpleUploadFileToAliyun(MainActivity.getInstance(), MainActivity.getInstance(),
                10, coverPath, "create_map_cover.jpg",
                new AliOssUtils.OnSimpleOssCallback() {
                    @Override
                    public void onSuccess(String ossbucket, String objectKey, String url) {
                        String content = url + objectKey;
                        MSLog.d(MessageFormat.format("sendGroupMediaMsg oss video, coverPath:{0}", content));
                        coverUrl = content;
                        runnable.run();
                    }
                    @Override
                    public void onFail() {
                        setPublishFail("发布失败");
                    }
                });
    }

    /**
     * Checks connectivity first and fails at once when offline, then uploads the generated video
     * file with progress reporting.
     */
    private void ossUpVideo(final int i, final int size, final MapMediaInfo mapMediaInfo, String filePath) {
        if (!NetWorkUtils.isNetworkConnected(MainActivity.getInstance())) {
            setPublishFail("网络异常，发布失败");
            return;
        }
        AliOssUtils.simpleUploadFileToAliyun(MainActivity.getInstance(), MainActivity.getInstance(),
                20, filePath, "create_video_file.mp4",
                new AliOssUtils.OnSimpleOssCallback() {
                    @Override
                    public void onSuccess(String ossbucket, String objectKey, String url) {
                        String content = url + objectKey;
                        MSLog.d(MessageFormat.format("sendGroupMediaMsg oss video, videoPath:{0}", content));
                        mapMediaInfo.setMedia_url(content);
                        videoUploadNum++;
                        MSLog.d("MapPublish","--------UploadFileToAliyun------------------videoUploadNum" + videoUploadNum);
                        // For videos, both finished video-file uploads and finished
                        // uploadVideoCover uploads are counted toward publishing.
                        publishWhenVideosUploaded();
                    }
                    @Override
                    public void onFail() {
                        setPublishFail("发布失败");
                    }
                }, (request, currentSize, totalSize) -> {
                    // The byte counts become a percent, with currentSize scaled by 100 as a long
                    // so large files do not overflow int.
                    int progress = (int) StrNumUtil.twoIntdivideDouble((currentSize * 100L), (totalSize));
                    MSLog.d(UgcVideoPublishFragment.class.getSimpleName(), "ossUpVideo --- progress:" + progress);
                    ThreadUtils.runOnUiThread(() -> {
                        if(MainActivity.publishFloatView != null){
                            // The upload fills the last 20 points of the item's bar, so a 50
                            // percent upload gives 10, reported as phase 1.
                            int videoProgress = progress * 20 / 100;
                            Log.i("mapdev", "UploadVideo: " + i + "--" + videoProgress);
                            MainActivity.publishFloatView.setProgressInfo(i, size, 1, videoProgress);
                        }
                    });
                });
    }

    /**
     * Reports a failure on the UI thread and installs a retry. The retry reuses the stored list,
     * whose video items may already point at generated files.
     */
    public void setPublishFail (String msg) {
        ThreadUtils.runOnUiThread(() -> {
            ToastMaster.showToast(CustomApplication.getInstance(), msg);
            if(MainActivity.publishFloatView != null){
                MainActivity.publishFloatView.setPublishFail(() -> {
                    startProcessAndPublish(coverPath, desc, isPublishOpen,
                            mapMediaInfoList, selectTopicList);
                });
            }
            MSLog.d("sendGroupMediaMsg oss video, videoPath:Error");
        });
    }

    /**
     * Reports a network failure only while isProcessDone is true; startProcessAndPublish sets it
     * to false.
     */
    public void notifyNetUnConnected() {
        if (isProcessDone) {
            setPublishFail("网络异常，发布失败");
        }
    }

    /**
     * Lets a caller receive the updated media list, holding the remote URLs, after the server
     * accepts the story.
     */
    public interface MapPublishListener {
        void onOssUploadSuccess(List<MapMediaInfo> mapMediaInfoList);
    }

    public void setListener(MapPublishListener listener) {
        this.listener = listener;
    }

    /**
     * Publishes once every video file and every video cover of the list has been uploaded.
     */
    private void publishWhenVideosUploaded() {
        // Two videos need four successful callbacks, two file uploads and two thumbnail uploads,
        // before the story is created.
        if (videoUploadNum == mapMediaInfoList.size()
                && videoCoverUploadNum == mapMediaInfoList.size()) {
            publishToServer();
        }
    }

    private void publishToServer() {
        // Shows a failure when no network is detected; the request below is still built and sent.
        checkNetWork();
        MSLog.d("MapPublish","--------------------------publishToServer");
        // Location, creation time and start city come from the first item and the end city from
        // the last, so a single item supplies both cities.
        MapMediaInfo startItem = mapMediaInfoList.get(0);
        MapMediaInfo endItem = mapMediaInfoList.get(mapMediaInfoList.size() - 1);
        String lastDateTime = startItem.getMedia_create_time();
        // The width and height come from the local cover file rather than the uploaded one.
        int[] coverSize = BitmapUtil.getImageWidthHeight(coverPath);

        // Visibility is sent as 20 when isPublishOpen is true and 10 otherwise.
        MapUploadBody mapUploadBody = new MapUploadBody(isPublishOpen ? 20 : 10, desc,
                coverUrl, lastDateTime, startItem.getNation(), startItem.getProvince(),
                startItem.getRealCity(), startItem.getPosition_name(), startItem.getLon(),
                startItem.getLat(), startItem.getRealCity(), endItem.getRealCity(),
                mapMediaInfoList, selectStoryTopicList, coverSize[0], coverSize[1]);

        RxUtils.observableData(MainActivity.getInstance(),
                RxUtils.retrofit(MainActivity.getInstance(), StoryService.class).createStory(mapUploadBody))
                .subscribe(new HandleSubscriber<MapUploadResult>() {
                    @Override
                    public void onNext(MapUploadResult result) {
                        // On success the global topic name and id are cleared, the float view gets
                        // the created footprint id, and the listener is told last.
                        ThreadUtils.runOnUiThread(() -> {
                            MSLog.d("MapPublish","--------------------------publishToServer-SUCCESS");
                            CustomApplication.GlobalInfo.ugcTopicName = "";
                            CustomApplication.GlobalInfo.ugcTopicId = "";
                            ToastMaster.showToast(CustomApplication.getInstance(), "发布成功");
                            if(MainActivity.publishFloatView != null){
                                MainActivity.publishFloatView.setPublishSuccess(result.getFootprint_id(), 1);
                            }
                            if (listener != null) {
                                listener.onOssUploadSuccess(mapMediaInfoList);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base handler runs first, then the run is marked failed with a retry
                        // offered.
                        super.onError(t);
                        MSLog.d("MapPublish","--------------------------publishToServer-FAIL");
                        setPublishFail("发布失败");
                    }
                });
    }

    private void checkNetWork() {
        if (!NetWorkUtils.isNetworkConnected(MainActivity.getInstance())) {
            setPublishFail("网络异常，发布失败");
        }
    }
}
