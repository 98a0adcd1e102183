package com.pribenex.mvp.model.api.service;

import com.pribenex.mvp.model.entity.ArticleItem;
import com.cyletec.librxutils.entity.BaseDocList;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * des:历史浏览，收藏
 */
public interface HistoryService {

    /*
    历史浏览:/v3/behavior/view
     */
    @GET("/v3/behavior/view")
    Observable<BaseResponse<BaseDocList<ArticleItem>>> view(@Query("page") int page, @Query("size") int pageSize, @Query("uc") String userid);

    /*
    收藏:/v3/behavior/collect
     */
    @GET("/v3/behavior/collect")
    Observable<BaseResponse<BaseDocList<ArticleItem>>> collect(@Query("page") int page, @Query("size") int pageSize, @Query("uc") String userid);
}
