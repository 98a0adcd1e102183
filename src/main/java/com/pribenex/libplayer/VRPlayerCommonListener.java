package com.pribenex.libplayer;

/**
 * VRPlayerManager forwards the UV player's callbacks to this listener. onError receives one of the
 * ERR_ codes below, from 0 up to 11.
 */
public interface VRPlayerCommonListener {

    //未知错误
    int ERR_UNKNOWN = 0;
    //超时
    int ERR_TIMEOUT = 1;
    //解码错误
    int ERR_DECODE = 2;
    //渲染器初始化错误
    int ERR_RENDER_INIT = 3;
    //初始化错误
    int ERR_INIT = 4;
    //写入错误
    int ERR_WRITE = 5;
    //加载错误
    int ERR_LOAD = 6;
    //类型不支持
    int ERR_TYPE = 7;
    //文件不存在
    int ERR_FILE_NOT_EXIST = 8;
    //非法的 state
    int ERR_ILLEGAL = 9;
    //无效
    int ERR_INVALID = 10;
    //暂不支持该级别
    int ERR_LEVEL_NOT_SUPPORT = 11;

    //加载开始
    void onLoadStarted();

    //加载完成
    void onLoadCompleted();

    //比特率变化
    void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate);

    //播放器状态变化
    void onStateChanged(int state);

    //报错回调
    void onError(Exception error, int errorCode);

    //更新播放进度
    void updateProgress(long progress);

    //创建播放环境
    void createEnv();

    //视频播放宽高变化
    void onVideoSizeChanged(final int width, final int height);
}
