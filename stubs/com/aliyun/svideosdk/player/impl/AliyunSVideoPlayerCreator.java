/* Stand-in for the Aliyun short-video SDK's player factory (library not served). */
package com.aliyun.svideosdk.player.impl;

import com.aliyun.svideosdk.player.AliyunISVideoPlayer;

public final class AliyunSVideoPlayerCreator {
    private AliyunSVideoPlayerCreator() {
    }

    public static AliyunISVideoPlayer createPlayer() {
        return new MediaPlayerSVideoPlayer();
    }
}
