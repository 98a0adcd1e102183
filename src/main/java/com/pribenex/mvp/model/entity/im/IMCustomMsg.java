/*
 * Models chat messages for display, each holding a sender id, a nickname, an int type and at most
 * one element that matches that type. The element is an image or video built from a recorded or
 * shot bean's cover and video paths, or a behavior code. Nested holders also describe local-only
 * entries, item-click payloads and a click listener. The two Old elements extend the SDK's V2
 * image and video elements, read remote URLs out of the wrapped SDK objects by reflection, and
 * download by building fresh legacy TIMImage, TIMSnapshot or TIMVideo objects around those URLs.
 * They forward the legacy progress and completion callbacks to the V2 download callback.
 */
package com.pribenex.mvp.model.entity.im;

import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSnapshot;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.TIMVideo;
import com.tencent.imsdk.TIMVideoElem;
import com.tencent.imsdk.conversation.ProgressInfo;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMVideoElem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class IMCustomMsg {

    /**
     * Message kinds stored in type. The rich-text constructor uses TYPE_IMAGE or TYPE_VIDEO to
     * pick an element, and the behavior constructor always sets TYPE_BEHAVIOR. IMCustomMsgSave
     * numbers image and video as 0 and 1, so these values cannot be swapped with its constants.
     */
    public final static int TYPE_TEXT = 0;
    public final static int TYPE_IMAGE = 1;
    public final static int TYPE_VIDEO = 2;
    public final static int TYPE_BEHAVIOR = 3;

    /**
     * 本地消息类型
     */
    public static class MyLocalElem {
        /**
         * Local-entry kinds start at 100, above every message type constant of the outer class,
         * which run from 0 to 3.
         */
        public final static int TYPE_STRING = 100;
        public final static int TYPE_RECONNECTINO = 101;

        private int localType;

        public MyLocalElem(int localType) {
            this.localType = localType;
        }

        public int getLocalType() {
            return localType;
        }
    }

    /**
     * 点赞，关注，分享，下单，进入
     */
    public static class MyBehaviorElem {
        /**
         * Behavior codes from 0 to 4. They are kept apart from the outer type field, which stays
         * TYPE_BEHAVIOR for every behavior message.
         */
        public final static int TYPE_LIKE = 0;
        public final static int TYPE_ATTENTION = 1;
        public final static int TYPE_SHARE = 2;
        public final static int TYPE_BUY = 3;
        public final static int TYPE_ENTER = 4;

        private int behaviorType;

        /**
         * Stores the code as given with no range check, so any int, for example 7, comes back
         * unchanged from getBehaviorType.
         */
        public MyBehaviorElem(int behaviorType) {
            this.behaviorType = behaviorType;
        }

        public int getBehaviorType() {
            return behaviorType;
        }
    }

    public static class MyV2TIMImageElem {

        private String url;

        /**
         * Keeps only the bean's cover path as the image URL and does not read its video path.
         */
        public MyV2TIMImageElem(EasyEventBusUtils.TXRecordOrShotBean ossBean) {
            this.url = ossBean.getCoverPath();
        }

        public String getUrl() {
            return url;
        }


    }

    public static class MyV2TIMVideoElem{

        private String shotUrl;
        private String videoUrl;

        /**
         * Reads both the cover path and the video path once, when the element is built. Later
         * reassignments inside the bean are not seen here.
         */
        public MyV2TIMVideoElem(EasyEventBusUtils.TXRecordOrShotBean ossBean) {
            this.shotUrl = ossBean.getCoverPath();
            this.videoUrl = ossBean.getVideoPath();
        }

        public String getShotUrl() {
            return shotUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

    }

    private boolean isSelf;

    private String userId, text, nickName;
    private int type;
    private MyV2TIMImageElem imageElem;
    private MyV2TIMVideoElem videoElem;
    private MyBehaviorElem behaviorElem;

    /**
     * 富文本消息（图片、小视频）
     */
    public IMCustomMsg(EasyEventBusUtils.TXRecordOrShotBean ossBean, String userId, int type, String text, String nickName) {
        // Only TYPE_IMAGE and TYPE_VIDEO create an element, and the bean is read only in those two
        // branches. For any other type, ossBean may be null and both element fields stay null.
        this.userId = userId;
        this.type = type;
        this.text = text;
        this.nickName = nickName;

        // For example, type 1 builds an image element from the bean's cover path, while type 2
        // builds a video element holding both the cover path and the video path.
        if (type == TYPE_IMAGE) {
            imageElem = new MyV2TIMImageElem(ossBean);
        } else if (type == TYPE_VIDEO) {
            videoElem = new MyV2TIMVideoElem(ossBean);
        }
    }

    /**
     * 点赞，关注，分享，下单
     */
    public IMCustomMsg(String userId, int behaviorType, String nickName) {
        // Behavior messages carry no text, so getText returns null for them. The behavior code
        // lives in behaviorElem, not in type.
        this.userId = userId;

        this.type = TYPE_BEHAVIOR;

        this.nickName = nickName;

        behaviorElem = new MyBehaviorElem(behaviorType);
    }

    public String getUserId() {
        return userId;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isSelf() {
        return isSelf;
    }

    /**
     * Non-null only for messages built with TYPE_IMAGE. Check getType first.
     */
    public MyV2TIMImageElem getImageElem() {
        return imageElem;
    }

    /**
     * Non-null only for messages built with TYPE_VIDEO.
     */
    public MyV2TIMVideoElem getVideoElem() {
        return videoElem;
    }
    /**
     * Non-null only for messages made by the behavior constructor.
     */
    public MyBehaviorElem getBehaviorElem() {
        return behaviorElem;
    }

    /**
     * Payload passed to OnMyElemItemClick. The one-argument constructor marks an image and leaves
     * videoUrl null. The two-argument constructor marks a video and carries imageUrl alongside
     * videoUrl.
     */
    public static class MyMediaElemForItemClick {
        private boolean isImage;

        private String imageUrl, videoUrl;

        public MyMediaElemForItemClick(String imageUrl) {
            this.isImage = true;

            this.imageUrl = imageUrl;
        }

        public MyMediaElemForItemClick(String imageUrl, String videoUrl) {
            this.isImage = false;

            this.imageUrl = imageUrl;
            this.videoUrl = videoUrl;
        }

        public boolean isImage() {
            return isImage;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }

    /**
     * Callbacks for taps on media entries and on reconnection entries.
     */
    public interface OnMyElemItemClick {
        void mediaElemItemClick(IMCustomMsg.MyMediaElemForItemClick myMediaElem);

        void reconnectionItemClick();
    }
    /**
     * Image element whose url is taken from the wrapped SDK element when it is built. getUrl and
     * downloadImage use only that stored url.
     */
    public static class MyV2TIMImageElemOld extends V2TIMImageElem{
        private String url;

        public MyV2TIMImageElemOld(V2TIMImageElem v2TIMImageElem) {
            super();
            // Walks every image in the list. For each image whose getType() returns 2, it reads
            // that image's declared timImage field by reflection and takes its URL. If several
            // images match, the last one wins. If none match, or reflection throws, url stays
            // null.
            for (V2TIMImageElem.V2TIMImage v2TIMImage: v2TIMImageElem.getImageList()
            ) {
                if (v2TIMImage.getType() == 2){
                    try {
                        Field timImageF =  V2TIMImageElem.V2TIMImage.class.getDeclaredField("timImage");
                        timImageF.setAccessible(true);
                        TIMImage timImage = (TIMImage) timImageF.get(v2TIMImage);

                        this.url = timImage.getUrl();


                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }

        public String getUrl() {
            return url;
        }

        /**
         * Builds a new TIMImage, writes the stored url into its url field by reflection, and
         * downloads to path through TIMImage.getImage. With a null url, no image is built, so the
         * callback, if one is given, gets error 6017 and the method returns.
         */
        public void downloadImage(String path, V2TIMDownloadCallback v2TIMDownloadCallback) {
            TIMImage timImage = null;
            if (url != null){
                timImage =new TIMImage();
                try {
                    //设置图片地址
                    Field downloadFlagF =  TIMImage.class.getDeclaredField("url");
                    downloadFlagF.setAccessible(true);
                    downloadFlagF.set(timImage,url);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if (timImage == null){
                if (v2TIMDownloadCallback != null)
                    v2TIMDownloadCallback.onError(6017,"timImage is null");
                return;
            }

            // With no V2 callback, this listener stays null and getImage receives null for
            // progress. Otherwise each progress report is turned into a V2ProgressInfo of current
            // and total size.
            TIMValueCallBack<ProgressInfo> tIMValueCallBack = null;
            if (v2TIMDownloadCallback!=null){
                tIMValueCallBack = new TIMValueCallBack<ProgressInfo>() {
                    @Override
                    public void onError(int i, String s) {
                        v2TIMDownloadCallback.onError(i,s);
                    }

                    @Override
                    public void onSuccess(ProgressInfo progressInfo) {
                        V2ProgressInfo pi = new V2ProgressInfo(progressInfo.getCurrentSize(),progressInfo.getTotalSize());
                        v2TIMDownloadCallback.onProgress(pi);
                    }
                };
            }
            // Success and failure pass straight to the V2 callback. A null callback makes both
            // silent.
            timImage.getImage(path,tIMValueCallBack,new TIMCallBack(){
                @Override
                public void onError(int i, String s) {
                    if (v2TIMDownloadCallback!=null){
                        v2TIMDownloadCallback.onError(i,s);
                    }
                }

                @Override
                public void onSuccess() {
                    if (v2TIMDownloadCallback!=null){
                        v2TIMDownloadCallback.onSuccess();
                    }
                }
            });
        }


    }
    /**
     * Video element whose snapshot URL and video URL are pulled from the underlying legacy message
     * when it is built.
     */
    public static class MyV2TIMVideoElemOld extends V2TIMVideoElem {

        private String shotUrl;
        private String videoUrl;

        public MyV2TIMVideoElemOld(V2TIMVideoElem v2TIMVideoElem) {
            super();
            try {
                // Reads the V2 element's declared timMessage field by reflection and treats that
                // message's element 0 as a TIMVideoElem. If that element is another type, the cast
                // throws, the catch prints the error, and both URLs stay null.
                Field timMessageField = V2TIMElem.class.getDeclaredField("timMessage");
                timMessageField.setAccessible(true);
                TIMMessage tm = (TIMMessage) timMessageField.get(v2TIMVideoElem);
                TIMVideoElem timVideoElem = (TIMVideoElem) tm.getElement(0);

                TIMSnapshot snapshotInfo = timVideoElem.getSnapshotInfo();
                Field snapshotUrlsField = TIMSnapshot.class.getDeclaredField("urls");
                snapshotUrlsField.setAccessible(true);
                // Only the first entry of the snapshot's urls list is used. An empty list throws
                // before the video URL is read, so both URLs stay null.
                List<String> snUrl = (List<String>) snapshotUrlsField.get(snapshotInfo);
                shotUrl = snUrl.get(0);


                TIMVideo videoInfo = timVideoElem.getVideoInfo();
                Field videoUrlsField = TIMVideo.class.getDeclaredField("urls");
                videoUrlsField.setAccessible(true);
                List<String> viUrl = (List<String>) videoUrlsField.get(videoInfo);
                videoUrl = viUrl.get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public String getShotUrl() {
            return shotUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        /**
         * Builds a new TIMSnapshot, sets its downloadFlag to 2 and its urls to a one-item list
         * holding shotUrl, both by reflection, and then calls getImage on it. A null shotUrl sends
         * error 6017 to the callback, if one is given, and returns without downloading.
         */
        @Override
        public void downloadSnapshot(String path, V2TIMDownloadCallback v2TIMDownloadCallback) {

            TIMSnapshot timSnapshot = null;
            if (shotUrl != null) {
                timSnapshot = new TIMSnapshot();
                try {
                    //改变加载标志
                    Field downloadFlagF = TIMSnapshot.class.getDeclaredField("downloadFlag");
                    downloadFlagF.setAccessible(true);
                    downloadFlagF.setInt(timSnapshot, 2);
                    //添加urls
                    Field urlF = TIMSnapshot.class.getDeclaredField("urls");
                    urlF.setAccessible(true);

                    List<String> list = new ArrayList<>();
                    list.add(shotUrl);
                    urlF.set(timSnapshot, list);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if (timSnapshot == null) {
                if (v2TIMDownloadCallback != null)
                    v2TIMDownloadCallback.onError(6017, "timSnapshot is null");
                return;
            }
            // Same forwarding as downloadImage: progress becomes V2ProgressInfo, success and
            // failure pass through, and a null callback silences all three.
            TIMValueCallBack<ProgressInfo> tIMValueCallBack = null;
            if (v2TIMDownloadCallback != null) {
                tIMValueCallBack = new TIMValueCallBack<ProgressInfo>() {
                    @Override
                    public void onError(int code, String s) {
                        v2TIMDownloadCallback.onError(code, s);
                    }

                    @Override
                    public void onSuccess(ProgressInfo progressInfo) {
                        V2ProgressInfo pi = new V2ProgressInfo(progressInfo.getCurrentSize(), progressInfo.getTotalSize());
                        v2TIMDownloadCallback.onProgress(pi);
                    }
                };
            }
            timSnapshot.getImage(path, tIMValueCallBack, new TIMCallBack() {

                @Override
                public void onError(int code, String s) {
                    if (v2TIMDownloadCallback != null)
                        v2TIMDownloadCallback.onError(code, s);
                }

                @Override
                public void onSuccess() {
                    if (v2TIMDownloadCallback != null)
                        v2TIMDownloadCallback.onSuccess();
                }
            });
        }

        /**
         * 下载小视频
         *
         * @param path                  下载到本地的路径
         * @param v2TIMDownloadCallback 通过这个回调获取下载进度和下载的结果
         */
        @Override
        public void downloadVideo(String path, V2TIMDownloadCallback v2TIMDownloadCallback) {

            // Mirrors downloadSnapshot with a TIMVideo: the flag is set to 2, the urls become a
            // one-item list holding videoUrl, and getVideo downloads to path. A null videoUrl
            // reports error 6017 and returns.
            TIMVideo timVideo = null;
            if (videoUrl != null) {
                timVideo = new TIMVideo();
                try {
                    //改变加载标志
                    Field downloadFlagF = TIMVideo.class.getDeclaredField("downloadFlag");
                    downloadFlagF.setAccessible(true);
                    downloadFlagF.setInt(timVideo, 2);
                    //添加urls
                    Field urlF = TIMVideo.class.getDeclaredField("urls");
                    urlF.setAccessible(true);

                    List<String> list = new ArrayList<>();
                    list.add(videoUrl);
                    urlF.set(timVideo, list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (timVideo == null) {
                if (v2TIMDownloadCallback != null) { v2TIMDownloadCallback.onError(6017, "timVideo is null"); }
                return;
            }
            TIMValueCallBack<ProgressInfo> tIMValueCallBack = null;
            if (v2TIMDownloadCallback != null) {
                tIMValueCallBack = new TIMValueCallBack<ProgressInfo>() {
                    @Override
                    public void onError(int code, String s) {
                        v2TIMDownloadCallback.onError(code, s);
                    }

                    @Override
                    public void onSuccess(ProgressInfo progressInfo) {
                        V2ProgressInfo pi = new V2ProgressInfo(progressInfo.getCurrentSize(), progressInfo.getTotalSize());
                        v2TIMDownloadCallback.onProgress(pi);
                    }
                };
            }
            timVideo.getVideo(path, tIMValueCallBack, new TIMCallBack() {

                @Override
                public void onError(int code, String s) {
                    if (v2TIMDownloadCallback != null)
                        v2TIMDownloadCallback.onError(code, s);
                }

                @Override
                public void onSuccess() {
                    if (v2TIMDownloadCallback != null)
                        v2TIMDownloadCallback.onSuccess();
                }
            });
        }
    }
}
