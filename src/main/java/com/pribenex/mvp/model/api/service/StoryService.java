/*
 * Declares Retrofit endpoints for footprint stories under "v5" paths, together with upload
 * credentials, default topics and lookup of coordinates into addresses. These paths have no
 * leading slash, so they resolve under the base URL's path. baiduAddress instead posts to an
 * absolute http URL. createStory is overloaded on one path, and the compiler picks the variant by
 * argument type. The StoryItem form returns an untyped reply; the MapUploadBody form returns
 * MapUploadResult.
 */
package com.pribenex.mvp.model.api.service;

import com.pribenex.mvp.model.entity.BaiduAddressResponse;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.model.entity.base.BaseList;
import com.pribenex.mvp.model.entity.geo.Address;
import com.pribenex.mvp.model.entity.story.MapUploadBody;
import com.pribenex.mvp.model.entity.story.MapUploadResult;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.model.entity.story.StoryItem;
import com.pribenex.mvp.model.entity.story.UploadSign;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StoryService {
    /**
     * pathType is a primitive int and is always sent.
     */
    @GET("v5/user/oss/aliyun/accesskey")
    Observable<BaseResponse<UploadSign>> uploadSign(@Query("path_type") int pathType);

    @GET("v5/content/topic/default/list/get")
    Observable<BaseList<TopicsBean>> searchStoryTopic();

    @POST("v5/content/footprint/create")
    Observable<BaseResponse> createStory(@Body StoryItem storyItem);

    /**
     * Same path as the overload above, but the reply is parsed as MapUploadResult.
     */
    @POST("v5/content/footprint/create")
    Observable<BaseResponse<MapUploadResult>> createStory(@Body MapUploadBody uploadBody);

    // story modify
    @POST("v5/content/footprint/edit")
    Observable<BaseResponse> modifyStory(@Body StoryItem storyItem);

    // story delete
    @POST("v5/content/footprint/delete")
    Observable<BaseResponse> deleteStory(@Body DeleteStoryRequest deleteStoryRequest);

    // story fetch
    @GET("v5/content/footprint/detail/get")
    Observable<BaseResponse<StoryDetail>> fetchStory(@Query("footprint_id") long storyId);

    /**
     * Shares CityAddressRequest with point2City; both return a BaseList of Address from different
     * paths.
     */
    @POST("v5/user/picture/address/get")
    Observable<BaseList<Address>> point2Address(@Body CityAddressRequest request);

    @POST("v5/user/picture/district/get")
    Observable<BaseList<Address>> point2City(@Body CityAddressRequest request);

    /**
     * Absolute URL, so the base URL is ignored; the reply is parsed directly as
     * BaiduAddressResponse.
     */
    @POST("http://api.map.baidu.com/batch")
    Observable<BaiduAddressResponse> baiduAddress(@Body BaiduAddressRequest baiduAddressRequest);

    class CityAddressRequest {
        /**
         * Stored by reference; each inner array holds one coordinate as strings.
         */
        String[][] lon_lat;

        public CityAddressRequest(String[][] args) {
            lon_lat = args;
        }
    }

    class DeleteStoryRequest {
        /**
         * The id is a long, unlike PhotoService's String story_id.
         */
        long footprint_id;

        public DeleteStoryRequest(long storyId) {
            footprint_id = storyId;
        }
    }

    class BaiduAddressRequest {
        Req[] reqs;

        public static class Req {
            private String url;
            /**
             * Defaults to "get" with no setter, so every Req in the batch carries "get".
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
