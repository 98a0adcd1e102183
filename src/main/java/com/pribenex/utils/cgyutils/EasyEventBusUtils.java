package com.pribenex.utils.cgyutils;

/*SKELETON*/
public class EasyEventBusUtils {
    public static class TXRecordOrShotBean {}
    public static class NotifyAttentionBtnBean {}
    public static class NotifyNoticeAndLikeBean {}
    public static class ImXxxEnterBean {}
    public static class SendChatInFull {}
    public static class live_music_selectBean {}
    public static class LiveDetailsScrollFromFullBean {}
}
