/*
 * Connects a settings and profile screen to a model covering profile edits, upload tokens, story
 * and live lists, follow and behaviour reports, notifications and a photograph submission. The
 * view receives callbacks for a user update, a finished code request, a message read, a loaded
 * message list and a tapped message's StoryItem. Some model calls return BaseResponse wrappers and
 * others unwrapped lists, so presenters unwrap per call.
 */
package com.pribenex.mvp.contract;

import android.app.Activity;

import com.esri.arcgisruntime.mapping.view.Camera;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.pribenex.mvp.model.entity.PhotographResponse;
import com.pribenex.mvp.model.entity.UploadToken;
import com.pribenex.mvp.model.entity.message.MessageEntity;
import com.pribenex.mvp.model.entity.story.StoryItem;
import com.cyletec.librxutils.entity.BaseResponse;

import java.util.List;

public interface SettingsContract {

    interface View extends IView{
        Activity getActivity();

        void uploadUser();

        void onGetCodeFinish();

        void readMessage();

        void MessageList(List<MessageEntity> messageEntity);

        /**
         * Receives the StoryItem tied to a tapped message, not the MessageEntity itself.
         */
        void onMessageonClick(StoryItem item);
    }


    interface Model extends IModel{
        /**
         * All five fields are Strings, including gender and birthday, so the compiler cannot catch
         * arguments passed in the wrong order.
         */
        io.reactivex.Observable<BaseResponse> modifyUser(String user_name, String user_avatar, String user_desc, String user_gender, String user_birthday);

        io.reactivex.Observable<BaseResponse> modifyAvatar(String path);

        /**
         * Takes an int type, whereas FeedBackContract's uploadToken of the same name takes an int
         * count, so the two calls do not share an argument meaning.
         */
        io.reactivex.Observable<UploadToken> uploadToken(int type);

        io.reactivex.Observable<BaseResponse> photographdesc();

        io.reactivex.Observable<List<StoryItem>> earthstoryLive(int page);

        /**
         * Returns the item inside BaseResponse, unlike earthstoryLive and storyList, which yield
         * bare lists.
         */
        io.reactivex.Observable<BaseResponse<StoryItem>> fetchStory(String storyId);

        io.reactivex.Observable<BaseResponse<StoryItem>> fetchLiveDetail(String storyId);

        io.reactivex.Observable<List<StoryItem>> storyList(int page,String userId);

        io.reactivex.Observable<BaseResponse> userfans(String be_attention_user_id, int behavior_type);
        //行为上报
        io.reactivex.Observable<BaseResponse> behaviorphotograph(int behavior_type, String p_id);

        /**
         * Pages by offset and limit, not by a page number like earthstoryLive and storyList.
         */
        io.reactivex.Observable<List<MessageEntity>> notification(int offset, int limit);

        io.reactivex.Observable<BaseResponse> readnotification(int type, int userId);

        /**
         * Takes an ArcGIS Camera alongside the page id, image URL, address to show and
         * description.
         */
        io.reactivex.Observable<PhotographResponse> photograph(String page_id, String image_url, String show_address, String desc, Camera camera);
    }
}
