/*
 * Wraps the instant-messaging SDK for group chat. It logs a user in with a signature fetched from
 * the backend, tracks which groups have been joined, and sends messages as custom JSON payloads.
 * Static state (hasLogin, mUserId, mSig, mGroupList, the receive listener) is shared by every
 * method. A send goes straight to the SDK while logged in; when the session is down it logs in,
 * joins the group and then sends. Text passes through the backend im_filter call before building,
 * and media is uploaded to object storage so only its URLs go into the payload. Failures are
 * logged and reported through im_error_push.
 */
package com.pribenex.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.DeviceUtils;
import com.pribenex.base.utilbox.FileUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.model.entity.im.IMCustomMsg;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.utils.cgyutils.AliOssUtils;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.EasyEventBusUtils.TXRecordOrShotBean;
import com.cyletec.librxutils.HandleObserver;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.UUID;

/**
 * All state is static, so it is shared process-wide by every caller.
 */
public final class IMUtils {
    /**
     * Set only in the login onSuccess callback. Cleared in logout onSuccess or just before a
     * forced re-login. Send methods check it to choose between a direct send and the re-login
     * path.
     */
    private static boolean hasLogin = false;
    /**
     * mUserId is the IM identity and is also stamped into each outgoing payload by
     * V2TIMMessageBuilder.build; mSig is the signature the backend returned for it.
     */
    private static String mUserId, mSig;
    /**
     * Group ids this process treats as joined. joinGroup uses it to skip the SDK call, and
     * quitGroup uses it to decide whether to call quit.
     */
    private static Set<String> mGroupList = new HashSet<>();

    public static boolean hasLogin() {
        return hasLogin;
    }

    /**
     * Makes sure a session exists, then runs joinGroupTask. When already logged in, the task runs
     * synchronously and nothing else happens. Otherwise it picks a user id, fetches a signature,
     * then calls the SDK login. The task runs only on login success, so after a failed login the
     * caller's follow-up never executes and only an error report is sent.
     */
    public static void login(final Context mContext, final Lifecycleable lifecycleable, final Runnable joinGroupTask) {
        if (hasLogin) {
            joinGroupTask.run();
            return;
        }
        UserInfo userInfo = Utils.getUserInfo();
        // A missing user or an empty user id falls back to a device-derived id, so guests can
        // still log in.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUser_id())) {
            mUserId = DeviceUtils.getCommonDeviceId(mContext);
        } else {
            mUserId = userInfo.getUser_id();
        }
        // The signature request is bound to lifecycleable. Only onNext is handled here, so the SDK
        // login is attempted only after a signature arrives.
        RxUtils.observableData(lifecycleable,
                RxUtils.retrofit(mContext, CommonService.class).im_sig(mUserId)).subscribe(new HandleSubscriber<String>() {
            @Override
            public void onNext(String userImSig) {
                mSig = userImSig;
                V2TIMManager.getInstance().login(mUserId, mSig, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        String msg = MessageFormat.format("login onError:{0}, s:{1},mJoinGroupTask hash{2}", code, desc, joinGroupTask.hashCode());
                        MSLog.d(msg);
                        im_error_push(lifecycleable,mContext, msg);
                    }

                    @Override
                    public void onSuccess() {
                        MSLog.d(MessageFormat.format("login onSuccess,mJoinGroupTask hash{0}", joinGroupTask.hashCode()));
                        // The flag is set before joinGroupTask runs, so a task that calls login or
                        // a send method sees the session as up.
                        hasLogin = true;
                        joinGroupTask.run();
                        // The listener is created once and reused, so logout removes the same
                        // instance that was added.
                        if (mRevGroupMsgListener == null) {
                            mRevGroupMsgListener = new RevGroupMsgListener();
                        }
                        V2TIMManager.getMessageManager().addAdvancedMsgListener(mRevGroupMsgListener);
                    }
                });
            }
        });
    }

    /**
     * Leaves every cached group, then logs out. Does nothing when the flag says the session is not
     * up.
     */
    public static void logout() {
        if (!hasLogin) {
            return;
        }
        // Groups are quit while the session is still up. quitAllGroup clears the cache at once,
        // whatever the quit results are.
        quitAllGroup();
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                MSLog.d(MessageFormat.format("logout onError:{0}, s:{1}", code, desc));
            }

            @Override
            public void onSuccess() {
                MSLog.d("logout onSuccess");
                // hasLogin is cleared only on success. If logout fails, the flag stays true.
                hasLogin = false;
                if (mRevGroupMsgListener != null) {
                    V2TIMManager.getMessageManager().removeAdvancedMsgListener(mRevGroupMsgListener);
                }
            }
        });
    }

    /**
     * Joins groupId at most once per cached entry, then runs getGroupHistoryTask. A cached group
     * runs the task synchronously with no SDK call. Errors other than 10013 send a report with the
     * group id, and the task is not run.
     */
    public static void joinGroup(final Context mContext, final Lifecycleable lifecycleable, final String groupId, final String room_name, final Runnable getGroupHistoryTask) {
        if (mGroupList.contains(groupId)) {
            getGroupHistoryTask.run();
            return;
        }
        V2TIMManager.getInstance().joinGroup(groupId, "hello", new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                final String msg = MessageFormat.format("joinGroup onError:{0}, s:{1}, groupId:{2}，room_name{3}", code, desc, groupId, room_name);
                MSLog.d(msg);
                // This error is handled exactly like success: the group is cached and the history
                // task runs.
                if (code == 10013) { // 重复加群
                    mGroupList.add(groupId);
                    getGroupHistoryTask.run();
                } else {
                    im_error_push(lifecycleable,mContext, msg, groupId);
                }
            }

            @Override
            public void onSuccess() {
                MSLog.d(MessageFormat.format("joinGroup onSuccess, groupId:{0}，room_name{1}", groupId, room_name));
                // A successful join is cached, as is error 10013 (already a member), so the next
                // call skips the SDK.
                mGroupList.add(groupId);
                getGroupHistoryTask.run();
            }
        });
    }

    /**
     * Quits one group only if it is cached. An empty cache or an unknown id returns without an SDK
     * call.
     */
    public static void quitGroup(final String groupId) {
        if (ArrayUtils.isEmpty(mGroupList)) {
            return;
        }
        if (!mGroupList.contains(groupId)) {
            return;
        }
        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                MSLog.d(MessageFormat.format("quitGroup groupId:{0} - onError:{1}, s:{2}", groupId, code, desc));
            }

            @Override
            public void onSuccess() {
                MSLog.d(MessageFormat.format("quitGroup groupId:{0} - onSuccess", groupId));
            }
        });
        // The id leaves the cache as soon as the request is issued, before the callback fires. A
        // failed quit therefore still uncaches it, and a later joinGroup will call the SDK again.
        mGroupList.remove(groupId);
    }

    /**
     * Issues one quit per cached group, then empties the set. The results are only logged.
     */
    public static void quitAllGroup() {
        MSLog.d("quitAllGroup start");
        if (ArrayUtils.isEmpty(mGroupList)) {
            return;
        }
        // The callbacks are asynchronous and never touch mGroupList, and clearing waits until
        // after the loop, so the set is not changed while it is being iterated.
        for (String groupId : mGroupList) {
            V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                    MSLog.d(MessageFormat.format("quitAllGroup onError:{0}, s:{1}", code, desc));
                }

                @Override
                public void onSuccess() {
                    MSLog.d("quitAllGroup onSuccess");
                }
            });
        }
        mGroupList.clear();
    }


    /**
     * A text message has no media bean, behaviorType -1 and payload type 0. The text is filtered
     * by the backend in createAndSendCustomMsg.
     */
    public static void sendGroupTextMsg(final Context mContext, final Lifecycleable lifecycleable, final String text, final String groupId, final GroupMsgSendSuccessListener sendSuccessListener) {
        createAndSendCustomMsg(mContext, lifecycleable, null, groupId, text, -1, 0, sendSuccessListener);
    }

    /**
     * A behavior bubble has payload type 3 and empty text, so the filter call is skipped. It is
     * sent only for a logged-in app user, and once per group and behavior type as tracked by
     * MainActivity. The mark is recorded before sending, so a later call will not retry after a
     * failed send.
     */
    public static void sendGroupBehaviorMsg(final Context mContext, final Lifecycleable lifecycleable, final int behaviorType, final String groupId, final GroupMsgSendSuccessListener sendSuccessListener) {
        if(!Utils.checkLogin()){
            return;
        }
        if(!MainActivity.isImHasSendBehaviorMsg(groupId, behaviorType)){
            MainActivity.putImHasSendBehaviorMsg(groupId, behaviorType);
        }else{
            return;
        }
        createAndSendCustomMsg(mContext, lifecycleable, null, groupId, "", behaviorType, 3, sendSuccessListener);
    }

    /**
     * Uploads media first, then sends a payload holding the remote URLs. With no video, only the
     * cover is uploaded as liveRoomID + ".jpg" and type 1 is sent. With a video, the cover and
     * then the video (liveRoomID + ".mp4") are uploaded in sequence, and type 2 carries both URLs.
     */
    public static void sendGroupMediaMsg(final Context mContext, final Lifecycleable lifecycleable, final TXRecordOrShotBean txRecordOrShotBean, final String text, final String groupId, final GroupMsgSendSuccessListener sendSuccessListener) {
        final String videoPath = txRecordOrShotBean.getVideoPath();
        final String coverPath = txRecordOrShotBean.getCoverPath();
        final String liveRoomID = txRecordOrShotBean.getLiveRoomID();
        if (TextUtils.isEmpty(videoPath)) { // 仅图片
            AliOssUtils.simpleUploadFileToAliyun(mContext, lifecycleable, 50, coverPath, liveRoomID+".jpg", new AliOssUtils.OnSimpleOssCallback(){
                @Override
                public void onSuccess(String bucketName, String objectKey, String hostUrl) {
                    String url = hostUrl + objectKey;
                    MSLog.d(MessageFormat.format("sendGroupMediaMsg oss img, groupId:{0}, coverPath:{1}", groupId, url));
                    // The bean is rebuilt with the remote cover URL in place of the local path;
                    // the video and third fields are empty.
                    TXRecordOrShotBean bean = new TXRecordOrShotBean("", url, "");
                    createAndSendCustomMsg(mContext, lifecycleable, bean, groupId, text, -1, 1, sendSuccessListener);
                }

                // A failed image-only upload just shows a toast; unlike the video branch, it sends
                // no error report.
                @Override
                public void onFail() {
                    toastSendError(mContext);
                }
            });
        } else { // 仅视频 or 图片+视频
            // A duration of 0 ends the call silently: no upload, no toast and no report.
            int videoDuration = FileUtils.getVideoDuration(videoPath);
            if (videoDuration == 0) {
                return;
            }
            AliOssUtils.simpleUploadFileToAliyun(mContext, lifecycleable, 50, coverPath, liveRoomID+".jpg", new AliOssUtils.OnSimpleOssCallback(){
                @Override
                public void onSuccess(String bucketName, String objectKey, String hostUrl) {
                    // This is final so the nested video-upload callback can put the cover URL into
                    // the same payload.
                    final String ossUrlImg = hostUrl+ objectKey;
                    MSLog.d(MessageFormat.format("sendGroupMediaMsg oss video, groupId:{0}, coverPath:{1}", groupId, ossUrlImg));
                    // The video upload starts only after the cover upload succeeds, so a failed
                    // cover upload means the video is never uploaded.
                    AliOssUtils.simpleUploadFileToAliyun(mContext, lifecycleable, 50, videoPath,liveRoomID+".mp4", new AliOssUtils.OnSimpleOssCallback(){
                        @Override
                        public void onSuccess(String bucketName, String objectKey, String hostUrl) {
                            String videoUrl = hostUrl + objectKey;
                            MSLog.d(MessageFormat.format("sendGroupMediaMsg oss video, groupId:{0}, videoPath:{1}", groupId, videoUrl));
                            TXRecordOrShotBean bean = new TXRecordOrShotBean(videoUrl, ossUrlImg, "");
                            createAndSendCustomMsg(mContext, lifecycleable, bean, groupId, text, -1, 2, sendSuccessListener);
                        }

                        @Override
                        public void onFail() {
                            toastSendError(mContext);
                            im_error_push(lifecycleable,mContext, MessageFormat.format("sendGroupMediaMsg oss video, groupId:{0}, videoPath:Error", groupId), groupId);
                        }
                    });
                }

                @Override
                public void onFail() {
                    toastSendError(mContext);
                    im_error_push(lifecycleable,mContext, MessageFormat.format("sendGroupMediaMsg oss video, groupId:{0}, coverPath:Error", groupId), groupId);
                }
            });
        }
    }



    /**
     * Sends the SDK's own image or video message built from local paths rather than a custom
     * payload. The caller gets no success callback.
     */
    public static void sendGroupMediaMsgOld(final Context mContext, final Lifecycleable lifecycleable, final TXRecordOrShotBean txRecordOrShotBean, final String groupId) {
        String videoPath = txRecordOrShotBean.getVideoPath();
        String coverPath = txRecordOrShotBean.getCoverPath();
        final V2TIMMessage mediaMsg;
        if (TextUtils.isEmpty(videoPath)) {
            mediaMsg = V2TIMManager.getMessageManager().createImageMessage(coverPath);
        }else{
            int videoDuration = FileUtils.getVideoDuration(videoPath);
            if(videoDuration == 0){
                return;
            }
            // The format is fixed to "mp4", and the duration from FileUtils is passed through
            // unchanged.
            mediaMsg = V2TIMManager.getMessageManager().createVideoMessage(videoPath, "mp4", videoDuration, coverPath);
        }
        // When the flag is down, no first attempt is made; control goes straight to the re-login
        // path.
        if (hasLogin) {
            V2TIMManager.getMessageManager().sendMessage(mediaMsg, null, groupId, 1,
                    false, null, new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onError(final int code, final String desc) {
                            final String msg = MessageFormat.format("sendGroupAllMsg onError:{0}, s:{1}, groupId:{2}", code, desc, groupId);
                            MSLog.d(msg);
                            // Only error 6014 while the login status is 3 leads to re-login. Error
                            // 6014 in any other status is only logged, with no toast and no
                            // report.
                            if (code == 6014) {  // need login & join group
                                if (3 == V2TIMManager.getInstance().getLoginStatus()) {  // 未登录
                                    sendGroupMediaMsgWhenNoLoginOld(mContext, lifecycleable, mediaMsg, groupId);
                                }
                            } else {
                                toastSendError(mContext);
                                im_error_push(lifecycleable,mContext, msg, groupId);
                            }
                        }

                        @Override
                        public void onSuccess(final V2TIMMessage backImgMsg) {
                            MSLog.d(MessageFormat.format("sendGroupMediaMsg onSuccess, groupId:{0}", groupId));
                        }

                        @Override
                        public void onProgress(int i) {

                        }
                    });
        } else {  // 未登录
            sendGroupMediaMsgWhenNoLoginOld(mContext, lifecycleable, mediaMsg, groupId);
        }
    }

    // logs in again, joins the group, then runs the send task
    private static void sendGroupAllMsgWhenNoLoginReal(final Context mContext, final Lifecycleable lifecycleable, final Runnable sendGroupMsgTask, final String groupId) {
        // The join runs only after login succeeds. The send runs only after the join succeeds or
        // reports 10013; any other join error sends a report and drops the message.
        final Runnable afterLoginTask = () -> V2TIMManager.getInstance().joinGroup(groupId, "hello", new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                final String msg = MessageFormat.format("joinGroup onError:{0}, s:{1}, groupId:{2}", code, desc, groupId);
                MSLog.d(msg);
                if (code == 10013) { // 重复加群
                    mGroupList.add(groupId);
                    sendGroupMsgTask.run();
                } else {
                    im_error_push(lifecycleable,mContext, msg, groupId);
                }
            }

            @Override
            public void onSuccess() {
                MSLog.d(MessageFormat.format("joinGroup onSuccess, groupId:{0}", groupId));
                mGroupList.add(groupId);
                sendGroupMsgTask.run();
            }
        });
        // Clearing the flag forces login to go through the backend and the SDK instead of running
        // the task at once.
        hasLogin = false;
        login(mContext, lifecycleable, afterLoginTask);
    }

    //if fail, show toast
    private static void sendGroupAllMsgWhenNoLogin(final Context mContext, final Lifecycleable lifecycleable, final V2TIMMessageBuilder builder, final String groupId, final GroupMsgSendSuccessListener sendSuccessListener) {
        // An error here is final: it shows a toast and sends a report, and never re-enters the
        // re-login path. A single message therefore triggers at most one re-login.
        Runnable sendGroupMsgTask = () -> {
            // build() runs again here, so after re-login the payload picks up the current user
            // name and the mUserId that login just set.
            V2TIMManager.getMessageManager().sendMessage(builder.build(), null, groupId, builder.getMsgPriority(),
                    false, null, new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onError(int code, String desc) {
                            String msg = MessageFormat.format("sendGroupAllMsgWhenNoLogin onError:{0}, s:{1}, groupId:{2}", code, desc, groupId);
                            MSLog.d(msg);
                            toastSendError(mContext);
                            im_error_push(lifecycleable,mContext, msg, groupId);
                        }

                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            MSLog.d(MessageFormat.format("sendGroupAllMsgWhenNoLogin onSuccess, groupId:{0}", groupId));
                            if (sendSuccessListener != null) {
                                sendSuccessListener.onGroupMsgSendSuccess(v2TIMMessage);
                            }
                        }

                        @Override
                        public void onProgress(int i) {

                        }
                    });
        };
        sendGroupAllMsgWhenNoLoginReal(mContext, lifecycleable, sendGroupMsgTask, groupId);
    }



    //if fail, show toast
    private static void sendGroupAllMsg(final Context mContext, final Lifecycleable lifecycleable, final V2TIMMessageBuilder builder, final String groupId, final GroupMsgSendSuccessListener sendSuccessListener) {
        // build() runs inside the runnable, so the message object is created only when the send is
        // actually attempted.
        final Runnable v2Runnable = () -> V2TIMManager.getMessageManager().sendMessage(builder.build(), null, groupId, builder.getMsgPriority(),
                false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        String msg = MessageFormat.format("sendGroupAllMsg onError:{0}, s:{1}, groupId:{2}", code, desc, groupId);
                        MSLog.d(msg);
                        if (code == 6014) {  // need login & join group
                            if (3 == V2TIMManager.getInstance().getLoginStatus()) {  // 未登录
                                sendGroupAllMsgWhenNoLogin(mContext, lifecycleable, builder, groupId, sendSuccessListener);
                            }
                        } else {
                            toastSendError(mContext);
                            im_error_push(lifecycleable,mContext, msg, groupId);
                        }
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // The success log decodes the custom payload, which build always produces
                        // for messages sent through this method.
                        MSLog.d(MessageFormat.format("sendGroupAllMsg onSuccess:, groupId:{0}---{1}", groupId, new String(v2TIMMessage.getCustomElem().getData())));
                        if (sendSuccessListener != null) {
                            sendSuccessListener.onGroupMsgSendSuccess(v2TIMMessage);
                        }
                    }

                    @Override
                    public void onProgress(int i) {

                    }
                });
        // When not logged in, no attempt is made; control goes straight to login, join, then send.
        if (hasLogin) {
            v2Runnable.run();
        } else {  // 未登录
            sendGroupAllMsgWhenNoLogin(mContext, lifecycleable, builder, groupId, sendSuccessListener);
        }
    }

    /**
     * Empty text builds and sends at once. Otherwise the backend-filtered text replaces the
     * original in the payload. Sending happens only in onNext, so a failed filter call means no
     * message is sent.
     */
    private static void createAndSendCustomMsg(final Context mContext, final Lifecycleable lifecycleable, final TXRecordOrShotBean ossBean, final String groupId, final String text, final int behaviorType, final int type, final GroupMsgSendSuccessListener sendSuccessListener) {
        if (TextUtils.isEmpty(text)) {
            V2TIMMessageBuilder builder = new V2TIMMessageBuilder(ossBean, text, behaviorType, type);
            sendGroupAllMsg(mContext, lifecycleable, builder, groupId, sendSuccessListener);
        } else {
            RxUtils.observableData(lifecycleable,
                    RxUtils.retrofit(mContext, CommonService.class).im_filter(text)).subscribe(new HandleSubscriber<String>() {
                @Override
                public void onNext(String filterText) {
                    V2TIMMessageBuilder builder = new V2TIMMessageBuilder(ossBean, filterText, behaviorType, type);
                    sendGroupAllMsg(mContext, lifecycleable, builder, groupId, sendSuccessListener);
                }
            });
        }
    }

    private static void toastSendError(Context mContext) {
        ToastMaster.showToast(mContext, "发送出错");
    }

    /**
     * Reports a failure not tied to any room, using room id "0" and the fixed value 20. A null
     * context returns early because the retrofit call needs it.
     */
    private static void im_error_push(Lifecycleable lifecycleable, Context mContext, String msg) {
        if (mContext == null) {
            return;
        }
        RxUtils.observable(lifecycleable,
                RxUtils.retrofit(mContext, CommonService.class).im_error_push(new CommonBody.im_error_push_Body(msg, "0", 20)))
                .subscribe(new HandleObserver());
    }

    /**
     * Same report as above, but tied to room_id and using the fixed value 10 instead of 20.
     */
    private static void im_error_push(Lifecycleable lifecycleable, Context mContext, String msg, String room_id) {
        if (mContext == null) {
            return;
        }
        RxUtils.observable(lifecycleable,
                RxUtils.retrofit(mContext, CommonService.class).im_error_push(new CommonBody.im_error_push_Body(msg, room_id, 10)))
                .subscribe(new HandleObserver());
    }

    /**
     * Element type 2 is the only one accepted. The callers check it before reading the custom
     * element.
     */
    private static boolean isMyUseMsgType(int msgType) {
        return msgType == 2;
    }

    /**
     * Returns true only when the element type passes and the payload parses to a type from 0 to 3.
     * Unparseable JSON returns false.
     */
    public static boolean isMyUseCustomMsgType(V2TIMMessage v2TIMMessage) {
        int elemType = v2TIMMessage.getElemType();
        if (!isMyUseMsgType(elemType)) {
            return false;
        }
        IMCustomMsg imCustomMsg = V2TIMMessage2ImCustomMsg(v2TIMMessage);
        if (imCustomMsg == null) {
            return false;
        }
        int type = imCustomMsg.getType();
        return isMyUseCustomMsgType(type);
    }

    /**
     * Removes entries in place through the iterator, so the list is safely changed while being
     * walked. The list must support remove.
     */
    public static void filterMyUseCustomMsgType(List<IMCustomMsg> resList) {
        ListIterator<IMCustomMsg> iterator = resList.listIterator();
        while (iterator.hasNext()) {
            IMCustomMsg imCustomMsg = iterator.next();
            int type = imCustomMsg.getType();
            if (!isMyUseCustomMsgType(type)) {
                iterator.remove();
            }
        }
    }

    /**
     * These are the same type codes the public send methods pass to createAndSendCustomMsg. Any
     * other value is removed by filterMyUseCustomMsgType.
     */
    private static boolean isMyUseCustomMsgType(int type) {
        return type == 0 ||  // 文本消息
                type == 1 ||  // 图片
                type == 2 ||  // 视频
                type == 3;  // 气泡用户行为
    }

    /**
     * Returns true only for a type 3 payload whose behavior element exists and has behavior type
     * 4.
     */
    public static boolean isCustomBehaviorEnterMsgType(V2TIMMessage v2TIMMessage) {
        if (!isMyUseMsgType(v2TIMMessage.getElemType())) {
            return false;
        }
        IMCustomMsg imCustomMsg = V2TIMMessage2ImCustomMsg(v2TIMMessage);
        int type = imCustomMsg.getType();
        if (type != 3) {
            return false;
        }
        IMCustomMsg.MyBehaviorElem behaviorElem = imCustomMsg.getBehaviorElem();
        if (behaviorElem != null && behaviorElem.getBehaviorType() == 4) {
            return true;
        }
        return false;
    }

    /**
     * Decodes the bytes with the platform default charset, which is the same charset build uses
     * with getBytes.
     */
    public static IMCustomMsg V2TIMMessage2ImCustomMsg(V2TIMMessage v2TIMMessage) {
        // An empty payload or malformed JSON gives null.
        String data = new String(v2TIMMessage.getCustomElem().getData());
        Gson gson = new Gson();
        try {
            return gson.fromJson(data, IMCustomMsg.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Called from the SDK send success callbacks in sendGroupAllMsg and
     * sendGroupAllMsgWhenNoLogin. The old media methods never call it.
     */
    public interface GroupMsgSendSuccessListener {
        void onGroupMsgSendSuccess(V2TIMMessage imMsg);
    }

    /**
     * Created on the first successful login and then reused after every later login.
     */
    private static RevGroupMsgListener mRevGroupMsgListener;

    /**
     * Forwards every received message to EasyEventBusUtils without filtering; receivers decide
     * what to handle.
     */
    private static class RevGroupMsgListener extends V2TIMAdvancedMsgListener {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            MSLog.d(MessageFormat.format("onGroupMsg groupId{0}type:{1}", msg.getGroupID(), msg.getElemType()));
            EasyEventBusUtils.ReceiveLocalOrRemoteImMsg(msg);
        }
    }

    /**
     * Holds the inputs rather than a built message, so each send attempt, including the one after
     * re-login, gets a fresh V2TIMMessage.
     */
    private static class V2TIMMessageBuilder {
        private TXRecordOrShotBean ossBean;
        private String text;
        private int behaviorType, type;

        private V2TIMMessageBuilder(TXRecordOrShotBean ossBean, String text, int behaviorType, int type) {
            this.ossBean = ossBean;
            this.text = text;
            this.behaviorType = behaviorType;
            this.type = type;
        }

        /**
         * The sender name is the user name, then the user id if the name is empty, or a random
         * UUID when there is no user info.
         */
        private V2TIMMessage build() {
            String userName = "";
            UserInfo userInfo = Utils.getUserInfo();
            if (userInfo == null) {
                userName = UUID.randomUUID().toString();
            } else {
                userName = userInfo.getUser_name();
                if (TextUtils.isEmpty(userName)) {
                    userName = userInfo.getUser_id();
                }
            }
            IMCustomMsg imCustomMsg;
            // A type 3 payload carries only the sender id, behavior type and name. All other types
            // carry the media bean, text and type.
            if (type == 3) {
                imCustomMsg = new IMCustomMsg(mUserId, behaviorType, userName);
            } else {
                imCustomMsg = new IMCustomMsg(ossBean, mUserId, type, text, userName);
            }
            String data = new Gson().toJson(imCustomMsg);
            byte[] bytes = data.getBytes();
            return V2TIMManager.getMessageManager().createCustomMessage(bytes);
        }

        private int getMsgPriority() {
            // Behavior messages get priority 0 and all others get 1; the value is passed straight
            // to sendMessage.
            return type == 3 ? 0 : 1;
        }
    }


    // if fail, show toast
    private static void sendGroupMediaMsgWhenNoLoginOld(final Context mContext, final Lifecycleable lifecycleable, final V2TIMMessage msg, final String groupId) {
        // The same prebuilt message is sent after re-login. Errors here show a toast and send a
        // report, and do not lead to another retry.
        Runnable v2Runnable = () -> V2TIMManager.getMessageManager().sendMessage(msg, null, groupId, 1,
                false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        String errorMsg = MessageFormat.format("sendGroupMediaMsgWhenNoLogin onError:{0}, s:{1}, groupId:{2}", code, desc, groupId);
                        MSLog.d(errorMsg);
                        toastSendError(mContext);
                        im_error_push(lifecycleable,mContext, errorMsg, groupId);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        MSLog.d(MessageFormat.format("sendGroupMediaMsgWhenNoLogin onSuccess, groupId:{0}", groupId));
                    }

                    @Override
                    public void onProgress(int i) {

                    }
                });
        sendGroupAllMsgWhenNoLoginReal(mContext, lifecycleable, v2Runnable, groupId);
    }
}
