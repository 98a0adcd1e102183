/*
 * Wraps a V2 message's image or video element in subclasses that store the element's getter
 * results in their own fields, and the overridden getters return those stored values. The video
 * wrapper also keeps, by reflection, the legacy TIMSnapshot and TIMVideo objects from the
 * underlying message. Its download overrides call those objects directly and bridge their progress
 * and completion callbacks to the V2 download callback. The outer class holds whichever wrapper
 * its type selects, plus a text.
 */
package com.pribenex.mvp.model.entity.im;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSnapshot;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.TIMVideo;
import com.tencent.imsdk.TIMVideoElem;
import com.tencent.imsdk.conversation.ProgressInfo;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMVideoElem;

import java.lang.reflect.Field;
import java.util.List;

public class IMCustomMsgSave {

    /**
     * These codes belong to this class only. Here image is 0 and video is 1, while in IMCustomMsg
     * image is 1 and video is 2.
     */
    public final static int TYPE_IMAGE = 0;
    public final static int TYPE_VIDEO = 1;

    public static class MyV2TIMImageElem extends V2TIMImageElem{

        private String path;
        private List<V2TIMImageElem.V2TIMImage> imageList;
        /**
         * Stores the source element's path and image list once, and the two overrides below return
         * those stored values.
         */
        public MyV2TIMImageElem(V2TIMImageElem v2TIMImageElem) {
            super();
            this.path = v2TIMImageElem.getPath();
            this.imageList = v2TIMImageElem.getImageList();
        }

        @Override
        public String getPath() {
            return this.path;
        }

        @Override
        public List<V2TIMImageElem.V2TIMImage> getImageList() {
            return imageList;
        }
    }

    public static class MyV2TIMVideoElem extends V2TIMVideoElem {
        
        private String videoPath;
        private String videoUUID;
        private int videoSize;
        private int duration;

        private String SnapshotPath;
        private String SnapshotUUID;
        private int SnapshotSize;
        private int SnapshotWidth;
        private int SnapshotHeight;

        private TIMSnapshot timSnapshot;
        private TIMVideo videoInfo;
        /**
         * Copies every metadata getter of the source element first. Then it reads the source's
         * timMessage field by reflection and takes element 0 as a TIMVideoElem to keep its
         * snapshot and video objects. If that step throws, the error is printed to stderr and the
         * legacy objects may stay null, which the download methods report as error 6017.
         */
        public MyV2TIMVideoElem(V2TIMVideoElem v2TIMVideoElem) {
            this.videoPath = v2TIMVideoElem.getVideoPath();
            this.videoUUID = v2TIMVideoElem.getVideoUUID();
            this.videoSize = v2TIMVideoElem.getVideoSize();
            this.duration = v2TIMVideoElem.getDuration();
            this.SnapshotPath = v2TIMVideoElem.getSnapshotPath();
            this.SnapshotUUID = v2TIMVideoElem.getSnapshotUUID();
            this.SnapshotSize = v2TIMVideoElem.getSnapshotSize();
            this.SnapshotWidth = v2TIMVideoElem.getSnapshotWidth();
            this.SnapshotHeight = v2TIMVideoElem.getSnapshotHeight();
            try {
                Field timMessageField = V2TIMElem.class.getDeclaredField("timMessage");
                timMessageField.setAccessible(true);
                TIMMessage tm = (TIMMessage) timMessageField.get(v2TIMVideoElem);
                TIMVideoElem timVideoElem = (TIMVideoElem) tm.getElement(0);
                this.timSnapshot = timVideoElem.getSnapshotInfo();
                this.videoInfo = timVideoElem.getVideoInfo();
            } catch (Exception e) {
                System.err.println( e );
            }
        }

        /**
         * Legacy objects taken from the wrapped message. They are null when the reflection in the
         * constructor failed.
         */
        public TIMSnapshot getTimSnapshot() {
            return timSnapshot;
        }

        public TIMVideo getVideoInfo() {
            return videoInfo;
        }

        @Override
        public String getVideoPath() {
            return videoPath;
        }

        @Override
        public String getVideoUUID() {
            return videoUUID;
        }

        @Override
        public int getVideoSize() {
            return videoSize;
        }

        @Override
        public int getDuration() {
            return duration;
        }

        @Override
        public String getSnapshotPath() {
            return SnapshotPath;
        }

        @Override
        public String getSnapshotUUID() {
            return SnapshotUUID;
        }

        @Override
        public int getSnapshotSize() {
            return SnapshotSize;
        }

        @Override
        public int getSnapshotWidth() {
            return SnapshotWidth;
        }

        @Override
        public int getSnapshotHeight() {
            return SnapshotHeight;
        }

        /**
         * 下载截图
         *
         * @param path                  下载到本地的路径
         * @param v2TIMDownloadCallback 通过这个回调获取下载进度和下载的结果
         */
        @Override
        public void downloadSnapshot(String path, V2TIMDownloadCallback v2TIMDownloadCallback) {
            // Without the legacy snapshot there is nothing to download from. The callback, if one
            // is given, gets error 6017, and the method returns before building any listener.
            if (this.timSnapshot == null){
                if (v2TIMDownloadCallback != null)
                    v2TIMDownloadCallback.onError(6017,"timSnapshot is null");
                return;
            }


            // Progress reports become a V2ProgressInfo of current and total size. With no
            // callback, this listener stays null and getImage receives null.
            TIMValueCallBack<ProgressInfo> tIMValueCallBack = null;
            if (v2TIMDownloadCallback!=null){
                tIMValueCallBack = new TIMValueCallBack<ProgressInfo>() {
                    @Override
                    public void onError(int code, String s) {
                        if (v2TIMDownloadCallback!=null)
                            v2TIMDownloadCallback.onError(code,s);
                    }

                    @Override
                    public void onSuccess(ProgressInfo progressInfo) {
                        V2TIMElem.V2ProgressInfo pi = new V2TIMElem.V2ProgressInfo(progressInfo.getCurrentSize(),progressInfo.getTotalSize());
                        if (v2TIMDownloadCallback!=null)v2TIMDownloadCallback.onProgress(pi);
                    }
                };
            }
            this.timSnapshot.getImage(path,tIMValueCallBack,new TIMCallBack(){
                @Override
                public void onError(int code, String s) {
                    if (v2TIMDownloadCallback!=null)
                        v2TIMDownloadCallback.onError(code,s);
                }

                @Override
                public void onSuccess() {
                    if (v2TIMDownloadCallback!=null)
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
            // Here the listener is built before the null check, so it is simply dropped when
            // videoInfo is null.
            TIMValueCallBack<ProgressInfo> tIMValueCallBack = null;
            if (v2TIMDownloadCallback!=null){
                tIMValueCallBack = new TIMValueCallBack<ProgressInfo>() {
                    @Override
                    public void onError(int code, String s) {
                        if (v2TIMDownloadCallback!=null)
                            v2TIMDownloadCallback.onError(code,s);
                    }

                    @Override
                    public void onSuccess(ProgressInfo progressInfo) {
                        V2TIMElem.V2ProgressInfo pi = new V2TIMElem.V2ProgressInfo(progressInfo.getCurrentSize(),progressInfo.getTotalSize());
                        if (v2TIMDownloadCallback!=null)v2TIMDownloadCallback.onProgress(pi);
                    }
                };
            }
            // Null when the constructor's reflection failed. It is reported as error 6017.
            if (this.videoInfo == null) {
                if (v2TIMDownloadCallback != null)v2TIMDownloadCallback.onError(6017,"timVideo is null");

                return;
            }

            // Downloads with the TIMVideo taken from the message itself. IMCustomMsg's Old video
            // element instead rebuilds one from a URL.
            this.videoInfo.getVideo(path, tIMValueCallBack,new TIMCallBack(){
                @Override
                public void onError(int code, String s) {
                    if (v2TIMDownloadCallback!=null)
                        v2TIMDownloadCallback.onError(code,s);
                }

                @Override
                public void onSuccess() {
                    if (v2TIMDownloadCallback!=null)
                        v2TIMDownloadCallback.onSuccess();
                }
            });

        }
    }

    private MyV2TIMImageElem myV2TIMImageElem;
    private MyV2TIMVideoElem myV2TIMVideoElem;
    private int type;
    private String text;

    /**
     * Builds only the wrapper that matches type: TYPE_IMAGE reads getImageElem, and TYPE_VIDEO
     * reads getVideoElem. Any other type leaves both wrappers null. type and text are stored in
     * every case.
     */
    public IMCustomMsgSave(V2TIMMessage mediaMsg, int type, String text) {
        if ( type == TYPE_IMAGE){
            this.myV2TIMImageElem = new MyV2TIMImageElem(mediaMsg.getImageElem());
        }else if ( type == TYPE_VIDEO){
            this.myV2TIMVideoElem = new MyV2TIMVideoElem(mediaMsg.getVideoElem());
        }
        this.type = type;
        this.text = text;
    }

    public MyV2TIMImageElem getMyV2TIMImageElem() {
        return myV2TIMImageElem;
    }

    public MyV2TIMVideoElem getMyV2TIMVideoElem() {
        return myV2TIMVideoElem;
    }

    public int getType() {
        return type;
    }

    /**
     * Changes only the code, not which wrapper is held, so after this call getType can disagree
     * with the wrapper that is non-null.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
