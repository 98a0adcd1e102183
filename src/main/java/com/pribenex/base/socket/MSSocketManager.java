/*
 * Keeps one WebSocket session for the whole process and passes its events on to registered pages.
 * connectService stores the context and group id, then builds a WsManager on first use and
 * registers this object as its status listener. Each callback from the manager is logged and
 * forwarded to every listener in a copy-on-write list. Outgoing calls serialise a body to a JSON
 * string and wrap it in a SocketSendData envelope; they send only while connected. The last
 * started camera command is remembered so that sendMessageFinish can stop it before leaving the
 * queue.
 */
package com.pribenex.base.socket;

import android.content.Context;

import com.google.gson.Gson;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.socket.data.SocketSendCommandBody;
import com.pribenex.base.socket.data.SocketSendData;
import com.pribenex.base.socket.data.SocketSendLineBody;
import com.pribenex.base.utilbox.DeviceUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.ByteString;

/**
 * 管理websocket
 */
public class MSSocketManager implements WsStatusListener {
    /**
     * Seconds between OkHttp ping frames; OkHttp also fails the connection when no pong arrives
     * before the next ping is due.
     */
    private static final int PING_INTERVAL = 3;          // 发送心跳包的时间间隔时长

    private static final String WS_URL_Release = "wss://ws.camhub.example/camera/operate";//正式环境
    private static final String WS_URL_Pre = "wss://ws.pre.camhub.example/camera/operate";//预发布环境
    private static final String WS_URL_Test = "wss://ws.test.camhub.example/camera/operate";//测试环境

    /**
     * Copy-on-write, so pages can add or remove listeners while events are being dispatched,
     * without any locking.
     */
    private List<WsStatusListener> wsStatusListenerList = new CopyOnWriteArrayList<>();     // 回调消息管理类
    // , 再通知所有监听到websocket的页面
    private WsManager wsBaseManager;                                             // WebSocket管理类。webSocket处理类(关闭、建立链接等)
    private Context context;                                                     // 上下文
    /**
     * Read only when the WsManager is built, so a new value takes effect only after stopConnect
     * has discarded the current manager.
     */
    private String group_id;
    private int env;

    /**
     * Last command sent with cmd_type start and not yet followed by a stop; it is the caller's own
     * object, not a copy.
     */
    private SocketSendCommandBody operatingCommandBody;                          // 当前操作的指令数据

    public static MSSocketManager getInstance() {
        return MSSocketManagerHolder.instance;
    }

    /**
     * 单例
     */
    private static class MSSocketManagerHolder {
        /**
         * The JVM initialises this holder class on the first getInstance call, so the single
         * instance is created lazily and only once.
         */
        private static final MSSocketManager instance = new MSSocketManager();
    }

    /**
     * 私有构造方法
     */
    private MSSocketManager() {
    }

    /**
     * 给webSocket管理类添加监听
     *
     * @param wsStatusListener
     */
    public void addWsStatusListener(WsStatusListener wsStatusListener) {
        // The contains check stops the same listener from receiving each event twice.
        if (!wsStatusListenerList.contains(wsStatusListener))
            wsStatusListenerList.add(wsStatusListener);
    }

    /**
     * 移除webSocket监听
     *
     * @param wsStatusListener
     */
    public void removeWsStatusListener(WsStatusListener wsStatusListener) {
        if (wsStatusListener != null && wsStatusListenerList.contains(wsStatusListener))
            wsStatusListenerList.remove(wsStatusListener);
    }

    /**
     * 创建socket实体
     *
     * @return
     */
    private WsManager getWsManager() {
        // Built once and then reused, so the URL is fixed at this point: group_id "g1" gives the
        // query ?group_id=g1&device_id=<device id>&platform=20. Later changes to group_id or
        // context do not reach an existing manager.
        if (wsBaseManager == null) {
            // 创建WebSocket管理类，始终连接正式环境
            wsBaseManager = new WsManager
                    .Builder(context)
                    .client(
                            new OkHttpClient().newBuilder()
                                    .pingInterval(PING_INTERVAL, TimeUnit.SECONDS)
                                    .retryOnConnectionFailure(true)
                                    .build())
                    .needReconnect(true)
                    .wsUrl(WS_URL_Release + "?group_id=" + group_id + "&device_id=" + DeviceUtils.getCommonDeviceId(context) + "&platform=20")
                    .build();
            // Makes this object the manager's only route for socket events, which are then fanned
            // out to the list.
            wsBaseManager.setWsStatusListener(this);
        }
        return wsBaseManager;
    }

    /***
     * 连接websocket
     */
    public void connectService(Context context, String group_id, int env) {
        this.context = context;
        this.group_id = group_id;
        this.env = env;
        getWsManager().startConnect();
    }

    /**
     * 停止连接websocket，并清空监听
     */
    public void stopConnect() {
        // Stops through the existing manager first, then clears the listeners, so any event
        // dispatched after the clear reaches no page. Because the field becomes null, the next
        // call to any method here builds a fresh, unstarted manager from the stored context and
        // group_id.
        getWsManager().stopConnect();
        wsStatusListenerList.clear();
        wsBaseManager = null;
    }

    /**
     * 发送的消息
     *
     * @param msg
     */
    public void sendMessage(String msg) {
        // When not connected, the frame is dropped without queuing, and the boolean result of the
        // send is ignored, so callers get no sign of failure.
        if (getWsManager().isWsConnected()) {
            MSLog.i("WebSocketListener--->sendMessage--->" + msg);
            getWsManager().sendMessage(msg);
        }
    }

    /**
     * 取消操作
     */
    public void sendMessageFinish() {
        // A start command that is still in progress is resent as stop. sendMessageControlCommand
        // then clears operatingCommandBody, so a second finish sends no stop.
        if (operatingCommandBody != null) {
            operatingCommandBody.setCmd_type(SocketSendCommandBody.COMMAND_CMD_TYPE_STOP);
            sendMessageControlCommand(operatingCommandBody);
        }

        SocketSendData data = new SocketSendData(SocketSendData.EVENT_NAME_FINISH);
        // An empty line body: op stays 0 and user_id stays null, which default Gson leaves out, so
        // the body string is {"op":0}.
        SocketSendLineBody body = new SocketSendLineBody();
        Gson gson = new Gson();
        data.setBody(gson.toJson(body));
        String msg = gson.toJson(data);
        sendMessage(msg);
    }

    /**
     * 排队/退出排队
     *
     * @param user_id
     * @param op
     */
    public void sendMessageLineup(String user_id, int op) {
        SocketSendData data = new SocketSendData(SocketSendData.EVENT_NAME_LINEUP);
        SocketSendLineBody body = new SocketSendLineBody();
        body.setOp(op);
        body.setUser_id(user_id);
        Gson gson = new Gson();
        // The body is nested as a JSON string rather than an object, so it appears escaped inside
        // the envelope; op 10 with user "u1" gives body "{\"op\":10,\"user_id\":\"u1\"}".
        data.setBody(gson.toJson(body));
        String msg = gson.toJson(data);
        sendMessage(msg);
    }

    /**
     * 操作
     */
    public void sendMessageControlCommand(SocketSendCommandBody dto) {
        SocketSendData data = new SocketSendData(SocketSendData.EVENT_NAME_COMMAND);
        Gson gson = new Gson();
        data.setBody(gson.toJson(dto));
        String msg = gson.toJson(data);
        sendMessage(msg);
        // Tracking updates after the send, whether or not the frame went out. A start remembers
        // dto, a stop forgets it, and a null or other cmd_type leaves the tracked command
        // unchanged.
        String cmd_type = dto.getCmd_type();
        if (cmd_type != null && cmd_type.equals(SocketSendCommandBody.COMMAND_CMD_TYPE_START)) {
            operatingCommandBody = dto;
        } else if (cmd_type != null && cmd_type.equals(SocketSendCommandBody.COMMAND_CMD_TYPE_STOP)) {
            operatingCommandBody = null;
        }
    }

// interface methods

    /**
     * webSocket连接成功
     *
     * @param response
     */
    @Override
    public void onOpen(Response response) {
        // Each callback logs the event, then forwards the same arguments unchanged to every
        // listener, in the order they were registered.
        MSLog.i("WebSocketListener--->onOpen--->" + response.message());
        // Listeners are iterated over a snapshot, so one that adds or removes a listener inside a
        // callback does not disturb the current dispatch.
        if (wsStatusListenerList.size() > 0) {
            for (WsStatusListener item : wsStatusListenerList) {
                item.onOpen(response);
            }
        }
    }

    /**
     * 接收String类型数据  包括文本也包括json
     *
     * @param text
     */
    @Override
    public void onMessage(String text) {
        MSLog.i("WebSocketListener--->onMessage--->" + text);
        if (wsStatusListenerList.size() > 0) {
            for (WsStatusListener item : wsStatusListenerList) {
                item.onMessage(text);
            }
        }
    }

    /**
     * 接收ByteString类型数据
     *
     * @param bytes
     */
    @Override
    public void onMessage(ByteString bytes) {
        MSLog.i("WebSocketListener--->onMessage--->" + bytes.toString());
        if (wsStatusListenerList.size() > 0) {
            for (WsStatusListener item : wsStatusListenerList) {
                item.onMessage(bytes);
            }
        }
    }

    /**
     * webSocket重连
     */
    @Override
    public void onReconnect() {
        MSLog.i("WebSocketListener--->onReconnect");
        if (wsStatusListenerList.size() > 0) {
            for (WsStatusListener item : wsStatusListenerList) {
                item.onReconnect();
            }
        }
    }

    /**
     * webSocket正在关闭
     *
     * @param code
     * @param reason
     */
    @Override
    public void onClosing(int code, String reason) {
        MSLog.i("WebSocketListener--->onClosing--->code:" + code + "reason:" + reason);
        if (wsStatusListenerList.size() > 0) {
            for (WsStatusListener item : wsStatusListenerList) {
                item.onClosing(code, reason);
            }
        }
    }

    /**
     * webSocket已经关闭
     *
     * @param code
     * @param reason
     */
    @Override
    public void onClosed(int code, String reason) {
        MSLog.i("WebSocketListener--->onClosed--->code:" + code + "reason:" + reason);
        if (wsStatusListenerList.size() > 0) {
            for (WsStatusListener item : wsStatusListenerList) {
                item.onClosed(code, reason);
            }
        }
    }

    /**
     * webSocket发生错误时
     *
     * @param t
     * @param response
     */
    @Override
    public void onFailure(Throwable t, Response response) {
        // t.getMessage() may be null, which the string concatenation logs as "null"; the response
        // is forwarded as given, without being inspected.
        MSLog.e("WebSocketListener--->onFailure--->" + t.getMessage());
        if (wsStatusListenerList.size() > 0) {
            for (WsStatusListener item : wsStatusListenerList) {
                item.onFailure(t, response);
            }
        }
    }

}
