/*
 * Connects a story-editing screen to a model that reads photos and photo addresses from a Cursor,
 * resolves locations to addresses, fetches an upload signature and submits a story. The view can
 * push fragments, with or without a request code for a result, and show or hide progress.
 */
package com.pribenex.mvp.contract;

import android.app.Activity;
import android.database.Cursor;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.pribenex.base.view.activity.fragment.fragmentation.ISupportFragment;
import com.pribenex.mvp.model.api.service.StoryService;
import com.pribenex.mvp.model.entity.BaiduAddressResponse;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.model.entity.geo.Address;
import com.pribenex.mvp.model.entity.story.Photo;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.pribenex.mvp.model.entity.story.StoryItem;
import com.pribenex.mvp.model.entity.story.UploadSign;
import com.cyletec.librxutils.entity.BaseResponse;

import java.util.List;

public interface StoryContract {

    interface View extends IView{

        Activity getActivity();

        void start(ISupportFragment fragment);

        /**
         * The requestCode identifies which started fragment a returned result belongs to.
         */
        void startForResult(ISupportFragment fragment, int requestCode);

        void displayProgress(String message);

        void dismissProgress();
    }

    interface Model extends IModel{
        /**
         * Reads from a Cursor the caller passes in, rather than running its own query.
         */
        io.reactivex.Observable<List<Photo>> fetchPhotoList( Cursor data);
        /**
         * 拍摄图片转换成地址列表
         */
        io.reactivex.Observable<List<PhotoAddress>> fetchPhotoAddressList( Cursor data);

        /**
         * 查找城市
         */
        io.reactivex.Observable<List<Address>> point2City(StoryService.CityAddressRequest request);

        /**
         * Takes no arguments; the returned UploadSign is produced independently of any story.
         */
        io.reactivex.Observable<UploadSign> uploadSign();

        /**
         * 上报故事
         */
        io.reactivex.Observable<BaseResponse> modifyStory(long story_id, int is_publish, String story_desc, List<StoryItem.Detail> story_content, List<TopicsBean> tags);


        /**
         * Both this and point2City resolve locations through StoryService request types, but this
         * returns a single BaiduAddressResponse rather than a list of Address.
         */
        io.reactivex.Observable<BaiduAddressResponse> baiduAddress(StoryService.BaiduAddressRequest request);
    }
}
