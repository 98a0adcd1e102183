/*
 * Connects a feedback screen to a model that sends text, contact details and a list of image URL
 * strings, and fetches an UploadToken for a given count. The view is told only onSuccess or
 * onError, with no payload.
 */
package com.pribenex.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.pribenex.mvp.model.entity.UploadToken;
import com.cyletec.librxutils.entity.BaseResponse;

import java.util.List;

public interface FeedBackContract {

    interface View extends IView{
        Activity getActivity();
        void onSuccess();
        void onError();
    }

    interface Model extends IModel{
        io.reactivex.Observable<BaseResponse> feedback(String add_content, String contact, String contactType, List<String> img_url);

        io.reactivex.Observable<UploadToken> uploadToken(int count);
    }
}
