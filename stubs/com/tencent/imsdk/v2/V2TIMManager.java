/*
 * Stand-in for Tencent IM's V2TIMManager (Tencent IM is a hosted chat service that can't be had
 * here): an in-process chat service. A session signs in with a user id and the signature the
 * app's backend issued (refused without either), joins and quits groups, and sends messages to a
 * group it has joined; the groups are a registry of this process, so every member session of a
 * group receives what another member sends, and the sender gets its message back only through
 * the send callback. The app's session is getInstance(). Results are answered on the main thread,
 * after the call returns, as the service answers. No initialisation is needed.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMManager {

    private static final int V2TIM_STATUS_LOGINED = 1;
    private static final int V2TIM_STATUS_LOGINING = 2;
    private static final int V2TIM_STATUS_LOGOUT = 3;

    private static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    private static final int ERR_INVALID_PARAMETERS = 6017;
    private static final int ERR_NO_PERMISSION = 10007;
    private static final int ERR_ALREADY_GROUP_MEMBER = 10013;

    /** The groups of this process: group id to the sessions that joined it. */
    private static final Map<String, Set<V2TIMManager>> GROUPS = new HashMap<>();

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private String userID;
    private int status = V2TIM_STATUS_LOGOUT;

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            post(() -> callback.onError(ERR_INVALID_PARAMETERS, TextUtils.isEmpty(userID) ? "userID is empty" : "userSig is empty"));
            return;
        }
        if (!userID.equals(this.userID)) {
            leaveAllGroups();
        }
        status = V2TIM_STATUS_LOGINING;
        post(() -> {
            this.userID = userID;
            status = V2TIM_STATUS_LOGINED;
            callback.onSuccess();
        });
    }

    public void logout(V2TIMCallback callback) {
        leaveAllGroups();
        userID = null;
        status = V2TIM_STATUS_LOGOUT;
        post(callback::onSuccess);
    }

    /** 1 signed in, 2 signing in, 3 signed out. */
    public int getLoginStatus() {
        return status;
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        int code = check(groupID);
        if (code == 0) {
            synchronized (GROUPS) {
                Set<V2TIMManager> members = GROUPS.computeIfAbsent(groupID, id -> new LinkedHashSet<>());
                code = members.add(this) ? 0 : ERR_ALREADY_GROUP_MEMBER;
            }
        }
        answer(callback, code, code == ERR_ALREADY_GROUP_MEMBER ? "already group member" : null);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        int code = check(groupID);
        if (code == 0) {
            synchronized (GROUPS) {
                Set<V2TIMManager> members = GROUPS.get(groupID);
                code = members != null && members.remove(this) ? 0 : ERR_NO_PERMISSION;
            }
        }
        answer(callback, code, code == ERR_NO_PERMISSION ? "not a group member" : null);
    }

    void sendToGroup(V2TIMMessage message, String groupID, V2TIMSendCallback<V2TIMMessage> callback) {
        int code = message == null ? ERR_INVALID_PARAMETERS : check(groupID);
        List<V2TIMManager> others = new ArrayList<>();
        if (code == 0) {
            synchronized (GROUPS) {
                Set<V2TIMManager> members = GROUPS.get(groupID);
                if (members == null || !members.contains(this)) {
                    code = ERR_NO_PERMISSION;
                } else {
                    others.addAll(members);
                    others.remove(this);
                }
            }
        }
        if (code != 0) {
            int error = code;
            post(() -> callback.onError(error, error == ERR_NO_PERMISSION ? "not a group member" : errorText(error)));
            return;
        }
        message.sentTo(groupID);
        post(() -> {
            callback.onSuccess(message);
            for (V2TIMManager member : others) {
                member.messageManager.deliver(message.received());
            }
        });
    }

    /** 0 when signed in and the group id is given, else the error code. */
    private int check(String groupID) {
        if (status != V2TIM_STATUS_LOGINED) {
            return ERR_SDK_NOT_LOGGED_IN;
        }
        return TextUtils.isEmpty(groupID) ? ERR_INVALID_PARAMETERS : 0;
    }

    private void answer(V2TIMCallback callback, int code, String text) {
        post(() -> {
            if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onError(code, text != null ? text : errorText(code));
            }
        });
    }

    private static String errorText(int code) {
        return code == ERR_SDK_NOT_LOGGED_IN ? "not logged in" : "invalid parameters";
    }

    private void leaveAllGroups() {
        synchronized (GROUPS) {
            for (Set<V2TIMManager> members : GROUPS.values()) {
                members.remove(this);
            }
        }
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
