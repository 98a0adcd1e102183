/*
 * Describes one camera-control command that MSSocketManager.sendMessageControlCommand serialises
 * with Gson into the command body. It carries the target device, a direction or zoom action, and
 * whether that action starts or stops.
 */
package com.pribenex.base.socket.data;

import java.io.Serializable;

/**
 * 操作摄像头时的实体
 */
public class SocketSendCommandBody implements Serializable {

    public static final String COMMAND_CMD_UP = "up";                 // 上
    public static final String COMMAND_CMD_DOWN = "down";             // 下
    public static final String COMMAND_CMD_LEFT = "left";             // 左
    public static final String COMMAND_CMD_RIGHT = "right";           // 右
    public static final String COMMAND_CMD_ENLARGE = "big";           // 放大
    public static final String COMMAND_CMD_NARROW = "small";          // 缩小
    public static final String COMMAND_CMD_RESTORE = "restore";       // 恢复

    /**
     * A body sent with start is remembered by MSSocketManager; sendMessageFinish later sets it to
     * stop and sends it again.
     */
    public static final String COMMAND_CMD_TYPE_START = "start";      // 开始
    public static final String COMMAND_CMD_TYPE_STOP = "stop";        // 结束

    /**
     * This field has no setter, so every serialised command carries this value.
     */
    private String platform = "ys";         // 固定
    private String device_id;               // 摄像头id
    private String cmd;                     // 操作类型
    private String cmd_type;                // 开始/结束

    /**
     * Only the device is set here; cmd and cmd_type stay null until they are set, and default Gson
     * then leaves them out.
     */
    public SocketSendCommandBody(String device_id) {
        this.device_id = device_id;
    }

    public String getPlatform() {
        return platform;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }
}
