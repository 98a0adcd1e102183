/*
 * Declares Retrofit endpoints for live streams, story lists, story create, edit and delete, upload
 * credentials and user behavior or browse reports, with their request bodies as nested classes. A
 * story is sent as CreateStoryRequest with a list of Photo entries and topics. ModifyStoryRequest
 * nests that same object under a story id, and DeleteStoryRequest carries only the id. Every path
 * starts with "/", so each resolves from the root of the base host.
 */
package com.pribenex.mvp.model.api.service;

import com.pribenex.mvp.model.entity.LiveStreamInfo;
import com.pribenex.mvp.model.entity.PhotoLiveOn;
import com.pribenex.mvp.model.entity.StoryTopicCreate;
import com.pribenex.mvp.model.entity.story.UploadSign;
import com.pribenex.mvp.model.entity.story.StoryItem;
import com.cyletec.librxutils.entity.BaseList;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PhotoService {

    /**
     * page is a primitive int and always sent; the reply is a BaseList of StoryItem.
     */
    @GET("/v4/lives_4_2")
    Observable<BaseList<StoryItem>> storyLives(@Query("page") int page);

    /**
     * Sends both the live id and the stream name and reads the reply as LiveStreamInfo, the same
     * type storyLiveStream returns.
     */
    @GET("/v4/lives/dynamic_info")
    Observable<BaseResponse<LiveStreamInfo>> storyLiveInfo(@Query("id") String id, @Query("stream_name") String streamName);

    // story live
    @GET("/v4/live/stream")
    Observable<BaseResponse<LiveStreamInfo>> storyLiveStream(@Query("stream_name") String streamName);

    // story live
    @GET("/v4/start")
    Observable<BaseResponse<PhotoLiveOn>> storyLive();

    /**
     * If msgUgcId is null, Retrofit leaves that query parameter out and sends only page.
     */
    @GET("/v4/story/ugcs")
    Observable<BaseList<StoryItem>> storyList(@Query("page") int page, @Query("msg_ugc_id") String msgUgcId);

    // story create
    @POST("/v4/story/create")
    Observable<BaseResponse> createStory(@Body CreateStoryRequest createStoryRequest);

    // story modify
    @POST("/v4/story/modify")
    Observable<BaseResponse> modifyStory(@Body ModifyStoryRequest modifyStoryRequest);

    // story delete
    @HTTP(method = "DELETE", path = "/v4/story/delete", hasBody = true)
    Observable<BaseResponse> deleteStory(@Body DeleteStoryRequest deleteStoryRequest);


    /**
     * Fetches upload credentials as UploadSign with no arguments.
     */
    @GET("/v4/oss/accesskey")
    Observable<BaseResponse<UploadSign>> uploadSign();

    /**
     * Shares UserBehaviorRequest with userLiveBehavior; only the path differs.
     */
    @POST("/v4/user/behavior")
    Observable<BaseResponse> userBehavior(@Body UserBehaviorRequest userBehaviorRequest);

    @POST("/v4/user/live_behavior")
    Observable<BaseResponse> userLiveBehavior(@Body UserBehaviorRequest userBehaviorRequest);

    /**
     * Reports a browse of a story, with its type, time and topic id.
     */
    @POST("/v4/user/browse")
    Observable<BaseResponse> userBrowse(@Body UserBrowseRequest userBrowseRequest);

    class CreateStoryRequest {
        /**
         * One picture of a story with its place names, coordinates and two int keys; pictures,
         * sort_id and area_id have setters, so they can be changed after construction.
         */
        public static class Photo {
            String image_time;
            String pictures;
            String nation;
            String province;
            String city;
            String name;
            double lon;
            double lat;
            int sort_id;
            int area_id;

            public Photo(String image_time, String pictures, String nation, String province, String city, String name,
                         double lon, double lat, int sort_id, int area_id) {
                this.image_time = image_time;
                this.pictures = pictures;
                this.nation = nation;
                this.province = province;
                this.city = city;
                this.name = name;
                this.lon = lon;
                this.lat = lat;
                this.sort_id = sort_id;
                this.area_id = area_id;
            }

            public String getPictures() {
                return pictures;
            }

            public void setPictures(String pictures) {
                this.pictures = pictures;
            }

            public int getSort_id() {
                return sort_id;
            }

            public void setSort_id(int sort_id) {
                this.sort_id = sort_id;
            }

            public int getArea_id() {
                return area_id;
            }

            public void setArea_id(int area_id) {
                this.area_id = area_id;
            }
        }

        /**
         * is_publish and story_type are ints, so 0 is sent when the caller passes 0.
         */
        int is_publish;
        int story_type;
        String story_desc;
        String story_picture;
        String picture_lens;
        String music;
        double volume;
        String nation;
        String province;
        String city;
        String name;
        double lon;
        double lat;
        /**
         * Both lists are stored by reference, so later changes to them show in the serialized
         * body.
         */
        List<Photo> images;

        List<StoryTopicCreate> topics;

        public CreateStoryRequest(int is_publish, int story_type, String story_desc, String story_picture, String
                picture_lens, String music, double volume, String nation, String province, String city, String name,
                                  double lon, double lat, List<Photo> images, List<StoryTopicCreate> topics) {
            this.is_publish = is_publish;
            this.story_type = story_type;
            this.story_desc = story_desc;
            this.story_picture = story_picture;
            this.picture_lens = picture_lens;
            this.music = music;
            this.volume = volume;
            this.nation = nation;
            this.province = province;
            this.city = city;
            this.name = name;
            this.lon = lon;
            this.lat = lat;
            this.images = images;
            this.topics = topics;
        }
    }

    class ModifyStoryRequest {

        String story_id;
        /**
         * Holds the full CreateStoryRequest under data, so an edit sends the same fields as a
         * create.
         */
        CreateStoryRequest data;

        public ModifyStoryRequest(String story_id, CreateStoryRequest data) {
            this.story_id = story_id;
            this.data = data;
        }

    }

    class UserBehaviorRequest {
        String story_id;
        String id;
        String be_attention_user_id;
        int behavior_type;
        int operation_type;

        public UserBehaviorRequest(String storyId, String attentionUserId, int behavior_type, int operation_type) {
            this.story_id = storyId;
            // The same storyId is sent twice, under both story_id and id.
            this.id = storyId;
            this.be_attention_user_id = attentionUserId;
            this.behavior_type = behavior_type;
            this.operation_type = operation_type;
        }
    }

    class UserBrowseRequest {
        String story_id;
        int story_type;
        /**
         * Browse time is a float.
         */
        float b_time;
        String topic_id;

        public UserBrowseRequest(String storyId, int story_type, float b_time, String topic_id) {
            this.story_id = storyId;
            this.story_type = story_type;
            this.b_time = b_time;
            this.topic_id = topic_id;
        }
    }

    class DeleteStoryRequest {
        String story_id;

        public DeleteStoryRequest(String story_id) {
            this.story_id = story_id;
        }
    }

    class BaiduAddressRequest {
        Req[] reqs;

        public static class Req {
            private String url;
            /**
             * Starts as "get" and has no setter, so each Req carries "get"; url stays null until
             * setUrl is called.
             */
            private String method = "get";

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public BaiduAddressRequest(Req[] reqs) {
            this.reqs = reqs;
        }

    }

}
