package com.pribenex.utils.cgyutils;

import com.cyletec.librxutils.entity.BaseResponse;
import com.pribenex.mvp.model.DistrictListBean;
import com.pribenex.mvp.model.entity.ExploreColumnEntity;
import com.pribenex.mvp.model.entity.LiveMusicEntity;
import com.pribenex.mvp.model.entity.WeatherEntity;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

/**
 * The app's screen-to-screen messages. Each one is posted on the default EventBus as a
 * BaseResponse whose errcode says what happened and whose data carries the payload; the screens
 * receive them in their {@code onEventBusMsg(Object)} subscribers and switch on the code.
 * <p>
 * Codes: 1 logged in, 101 logged out, 3 a recording or screenshot for a room's chat, 4 text sent
 * from full screen, 5 a group (IM) message, 6 like/follow in a room, 8 other programmes tapped in
 * full screen, 11 more live rooms loaded in a detail list, 14 story like, 19 someone entered a
 * room, 20 a city picked, 22 the programme index moved, 23 follow state of a user changed,
 * 24 like animation tick, 25 page changed in a full-screen list, 26 the programme list was
 * reloaded, 27 background music picked, 28 no more live rooms, 30 publishing started, 31 today's
 * weather, 32 home header image, 33 home header alpha, 34 home tab is "recommend", 35 explore
 * guide done, 36 ask for the follow red dot, 37 open an explore column, 38 a footprint was
 * deleted, 40 location updated, 41 live-gather guide, 42 home avatar guide, 43 picture for a
 * room's chat, 106 share in a room, 108 anchor avatar tapped in full screen, 109 author avatar
 * tapped in a full-screen video, 110 screenshot and 111 recording tapped in full screen.
 */
public class EasyEventBusUtils {

    private EasyEventBusUtils() {
    }

    private static void post(int code, Object data) {
        EventBus.getDefault().post(new BaseResponse<Object>(code, null, data));
    }

    private static void post(int code) {
        post(code, null);
    }

    // ------------------------------------------------------------------ login

    public static void LOGIN_CHANGED() {
        post(1);
    }

    public static void LOGIN_CHANGED_OUT() {
        post(101);
    }

    // ------------------------------------------------------------------ live room chat

    /**
     * A screen recording or screenshot made in a room, to be offered in its chat (code 3).
     */
    public static void LiveRecordRShot(TXRecordOrShotBean bean) {
        post(3, bean);
    }

    /**
     * A picture to send to a room's chat straight away (code 43).
     */
    public static void sendImgToChatroom(TXRecordOrShotBean bean) {
        post(43, bean);
    }

    public static void SendChaTextInFullVideo(String liveRoomID, String text) {
        post(4, new SendChatInFull(liveRoomID, text));
    }

    /**
     * A group message received or sent, for the room screens to show (code 5).
     */
    public static void ReceiveLocalOrRemoteImMsg(V2TIMMessage message) {
        post(5, message);
    }

    /**
     * The user liked and/or followed in a room, for the room to tell the group (code 6).
     */
    public static void NotifyNoticeAndLike(String liveRoomID, boolean likeForIm, boolean attentionForIm) {
        post(6, new NotifyNoticeAndLikeBean(liveRoomID, likeForIm, attentionForIm));
    }

    /**
     * The same for a story (code 14); the id is the footprint id.
     */
    public static void NotifyNoticeStoryLike(String storyId, boolean likeForIm, boolean attentionForIm) {
        post(14, new NotifyNoticeAndLikeBean(storyId, likeForIm, attentionForIm));
    }

    public static void NotifyShareForIm(String liveRoomID) {
        post(106, liveRoomID);
    }

    /**
     * The "someone entered" banner of a room: a name shows it, "" hides it (code 19).
     */
    public static void im_xxx_enter(String liveRoomID, String enterName) {
        post(19, new ImXxxEnterBean(liveRoomID, enterName));
    }

    public static void live_music_select(LiveMusicEntity entity, String liveRoomId) {
        post(27, new live_music_selectBean(entity, liveRoomId));
    }

    // ------------------------------------------------------------------ full-screen players

    public static void other_programme_click_in_full(String liveRoomID) {
        post(8, liveRoomID);
    }

    public static void avatar_anchor_click_in_full(String liveRoomID) {
        post(108, liveRoomID);
    }

    public static void avatar_anchor_click_in_live_full(String liveRoomID) {
        post(108, liveRoomID);
    }

    public static void screen_shot_click_in_live_full(String liveRoomID) {
        post(110, liveRoomID);
    }

    public static void screen_record_click_in_live_full(String liveRoomID) {
        post(111, liveRoomID);
    }

    /**
     * The author avatar was tapped in a full-screen video; data is the video id (code 109).
     */
    public static void avatar_anchor_click_in_video_full(long videoId) {
        post(109, videoId);
    }

    /**
     * A detail list loaded more live rooms; data is the list's id (code 11).
     */
    public static void DetailLoadMoreNotifyFull(int fromClass) {
        post(11, fromClass);
    }

    public static void DetailNoMoreLive() {
        post(28);
    }

    /**
     * The full-screen pager of list fromClass moved to currentIndex (code 25).
     */
    public static void LiveDetailsScrollFromFull(int fromClass, int currentIndex) {
        post(25, new LiveDetailsScrollFromFullBean(fromClass, currentIndex));
    }

    // ------------------------------------------------------------------ follow

    public static void NotifyAttentionBtn(String userId, boolean attention) {
        post(23, new NotifyAttentionBtnBean(userId, attention));
    }

    // ------------------------------------------------------------------ programmes

    public static void incrementEpgIndexFuture() {
        post(22);
    }

    public static void epgDataListFutureNotify() {
        post(26);
    }

    public static void love_auto_time() {
        post(24);
    }

    // ------------------------------------------------------------------ home

    public static void FixedAura_big(String url) {
        post(32, url);
    }

    public static void FixedAura_big_alpha(float alpha) {
        post(33, alpha);
    }

    public static void home_first_change_tab_is_recommend(boolean isRecommend) {
        post(34, isRecommend);
    }

    public static void home_first_get_red_point() {
        post(36);
    }

    public static void jumpSecondExplore(ExploreColumnEntity entity) {
        post(37, entity);
    }

    public static void weatherInfo(WeatherEntity.WeatherBean weather) {
        post(31, weather);
    }

    public static void guide_after_showPrivacy() {
        post(42);
    }

    public static void home_guide_explore() {
        post(35);
    }

    public static void guide_live_gather() {
        post(41);
    }

    public static void onLocationUpdate() {
        post(40);
    }

    /**
     * A city picked in the city picker (code 20); data is the DistrictListBean.
     */
    public static void SEARCH_CITY(DistrictListBean city) {
        post(20, city);
    }

    /**
     * One of the picker's shortcuts: "" (nothing picked), "全球" or "附近", sent as a
     * DistrictListBean with that name only.
     */
    public static void SEARCH_CITY(String name) {
        post(20, new DistrictListBean(name));
    }

    // ------------------------------------------------------------------ publishing

    public static void publish_video_start() {
        post(30);
    }

    public static void footprint_delete() {
        post(38);
    }

    // ------------------------------------------------------------------ payloads

    /**
     * A recording (video and cover) or a screenshot (cover only, videoPath "") made in a room.
     * The paths are local files or, once uploaded, URLs.
     */
    public static class TXRecordOrShotBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private final String videoPath;
        private final String coverPath;
        private final String liveRoomID;
        private final String liveCoverUrlForShare;

        public TXRecordOrShotBean(String videoPath, String coverPath, String liveRoomID) {
            this(videoPath, coverPath, liveRoomID, null);
        }

        public TXRecordOrShotBean(String videoPath, String coverPath, String liveRoomID, String liveCoverUrlForShare) {
            this.videoPath = videoPath;
            this.coverPath = coverPath;
            this.liveRoomID = liveRoomID;
            this.liveCoverUrlForShare = liveCoverUrlForShare;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public String getLiveRoomID() {
            return liveRoomID;
        }

        /**
         * The room's cover, used as the picture of a shared recording.
         */
        public String getLiveCoverUrlForShare() {
            return liveCoverUrlForShare;
        }
    }

    public static class NotifyAttentionBtnBean {
        private final String userId;
        private final boolean attention;

        public NotifyAttentionBtnBean(String userId, boolean attention) {
            this.userId = userId;
            this.attention = attention;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isAttention() {
            return attention;
        }
    }

    public static class NotifyNoticeAndLikeBean {
        private final String liveRoomID;
        private final boolean likeForIm;
        private final boolean attentionForIm;

        public NotifyNoticeAndLikeBean(String liveRoomID, boolean likeForIm, boolean attentionForIm) {
            this.liveRoomID = liveRoomID;
            this.likeForIm = likeForIm;
            this.attentionForIm = attentionForIm;
        }

        public String getLiveRoomID() {
            return liveRoomID;
        }

        public boolean isLikeForIm() {
            return likeForIm;
        }

        public boolean isAttentionForIm() {
            return attentionForIm;
        }
    }

    public static class ImXxxEnterBean {
        private final String liveRoomID;
        private final String enterName;

        public ImXxxEnterBean(String liveRoomID, String enterName) {
            this.liveRoomID = liveRoomID;
            this.enterName = enterName;
        }

        public String getLiveRoomID() {
            return liveRoomID;
        }

        public String getEnterName() {
            return enterName;
        }
    }

    public static class SendChatInFull {
        private final String liveRoomID;
        private final String text;

        public SendChatInFull(String liveRoomID, String text) {
            this.liveRoomID = liveRoomID;
            this.text = text;
        }

        public String getLiveRoomID() {
            return liveRoomID;
        }

        public String getText() {
            return text;
        }
    }

    public static class live_music_selectBean {
        private final LiveMusicEntity entity;
        private final String liveRoomId;

        public live_music_selectBean(LiveMusicEntity entity, String liveRoomId) {
            this.entity = entity;
            this.liveRoomId = liveRoomId;
        }

        public LiveMusicEntity getEntity() {
            return entity;
        }

        public String getLiveRoomId() {
            return liveRoomId;
        }
    }

    public static class LiveDetailsScrollFromFullBean {
        private final int fromClass;
        private final int currentIndex;

        public LiveDetailsScrollFromFullBean(int fromClass, int currentIndex) {
            this.fromClass = fromClass;
            this.currentIndex = currentIndex;
        }

        public int getFromClass() {
            return fromClass;
        }

        public int getCurrentIndex() {
            return currentIndex;
        }
    }
}
