/*
 * Adapts the article, comment, praise, live-room, message and history endpoints of ArticleService,
 * MainService and CommonService into RxJava Observables for the article presenter. Every method
 * gets a Retrofit service from the repository manager, usually wraps its arguments in a request
 * body, and returns the call without subscribing. Three chains are used: an explicit io and
 * main-thread chain with RetryWithDelay, RxUtils.observable with the view cast to Lifecycleable,
 * and RxUtils.data, list or listDoc inside that to turn the response into its payload.
 * ArticleModel_MembersInjector sets the view field after construction.
 */
package com.pribenex.mvp.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.BaseModel;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.mvp.contract.ArticleContract;
import com.pribenex.mvp.model.api.service.ArticleService;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.api.service.MainService;
import com.pribenex.mvp.model.entity.AdvertisingEntity;
import com.pribenex.mvp.model.entity.ArticleInfo;
import com.pribenex.mvp.model.entity.ArticleItem;
import com.pribenex.mvp.model.entity.GoodstEntity;
import com.pribenex.mvp.model.entity.HostList;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.mvp.model.entity.SystemMessage;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import timber.log.Timber;

@ActivityScope
public class ArticleModel extends BaseModel implements ArticleContract.Model {
    /**
     * Null until member injection runs after the constructor. Every RxUtils.observable call here
     * casts it to Lifecycleable, so the bound view must implement that interface or the cast
     * throws ClassCastException.
     */
    @Inject
    ArticleContract.View mView;
    @Inject
    public ArticleModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> view(String articleId, long startTime, long endTime, String coordinate, String client_source) {
        // Reports a view with its start and end timestamps. It retries up to two times, two
        // seconds apart, and results are observed on the Android main thread; callers get the raw
        // BaseResponse, not an unwrapped payload.
        return mRepositoryManager.obtainRetrofitService(ArticleService.class).view(new ArticleService.ViewRequest(articleId,startTime,endTime,coordinate,client_source)).retryWhen(new RetryWithDelay(2, 2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Called when the lifecycle this model observes dispatches ON_PAUSE. It only writes a debug
     * log and releases nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

    @Override
    public Observable<BaseResponse> collect(String coordinate, String article_id,boolean status) {
        // collect and like build the same StarRequest from coordinate, article id and status, and
        // differ only in the MainService endpoint they call. The boolean status is passed through
        // unchanged.
        return RxUtils.observable(mRepositoryManager.obtainRetrofitService(MainService.class).collect(new MainService.StarRequest(coordinate,article_id,status)),(Lifecycleable)mView);
    }

    @Override
    public Observable<BaseResponse> like(String coordinate, String article_id,boolean status) {
        return RxUtils.observable(mRepositoryManager.obtainRetrofitService(MainService.class).like(new MainService.StarRequest(coordinate,article_id,status)),(Lifecycleable)mView);
    }

    @Override
    public Observable<BaseResponse> share(String articleId, String coordinate, String client_source) {

        // Unlike collect and like, share skips RxUtils.observable and uses the explicit io and
        // main-thread chain with two retries. ShareRequest takes the coordinate before the article
        // id.
        return mRepositoryManager.obtainRetrofitService(MainService.class).share(new MainService.ShareRequest(coordinate,articleId,client_source)).retryWhen(new RetryWithDelay(2, 2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    @Override
    public Observable<List<ArticleItem>> article(String column_id, Integer offset, Integer limit, long old_search_time, String uc) {
        // The fifth argument to MainService.article is always null and the last two are fixed at
        // false and true. listDoc yields the List<ArticleItem> before RxUtils.observable binds it
        // to the view.
        return RxUtils.observable(RxUtils.listDoc(mRepositoryManager.obtainRetrofitService(MainService.class).article(column_id,  offset,  limit,  old_search_time,null,   uc, false, true)),(Lifecycleable)mView);
    }

    @Override
    public Observable<BaseResponse> articleDetail(String id) {
        // Returns the raw BaseResponse, whereas articleInfo below unwraps the payload into an
        // ArticleInfo with RxUtils.data.
        return RxUtils.observable(mRepositoryManager.obtainRetrofitService(ArticleService.class).articleDetail(id),(Lifecycleable)mView);
    }

    @Override
    public Observable<BaseResponse> click(String article_id,String clientSource) {
        // Records a click with the explicit chain: two retries two seconds apart, observed on the
        // main thread.
        return mRepositoryManager.obtainRetrofitService(ArticleService.class).click(new ArticleService.ClickRequest(article_id,clientSource)).retryWhen(new RetryWithDelay(2, 2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ArticleInfo> articleInfo(String articleId) {
        return RxUtils.observable(RxUtils.data(mRepositoryManager.obtainRetrofitService(ArticleService.class).articleInfo(articleId)),(Lifecycleable)mView);
    }

    @Override
    public Observable<List<ArticleItem>> articleRelates(String id,String uc) {
        // Related articles go through RxUtils.list, while topicRelates, collectview and
        // historyview use listDoc; both yield a List<ArticleItem>.
        return RxUtils.observable(RxUtils.list(mRepositoryManager.obtainRetrofitService(ArticleService.class).articleRelates(id,uc)),(Lifecycleable)mView);
    }

    @Override
    public Observable<List<ArticleItem>> topicRelates(String id, int page) {
        // The trailing argument to topicRelates is fixed at false, and page is forwarded as given.
        return RxUtils.observable(RxUtils.listDoc(mRepositoryManager.obtainRetrofitService(ArticleService.class).topicRelates(id,page,false)),(Lifecycleable)mView);
    }
    @Override
    public Observable<BaseResponse> distancemeter(String coordinate) {
        return RxUtils.observable(mRepositoryManager.obtainRetrofitService(MainService.class).distancemeter(coordinate),(Lifecycleable)mView);
    }
    @Override
    public Observable<AdvertisingEntity> advertising() {
        return RxUtils.observable(RxUtils.data(mRepositoryManager.obtainRetrofitService(ArticleService.class).advertising()),(Lifecycleable)mView);
    }
    @Override
    public Observable<BaseResponse> behaviorGuangGao(String activity_id, String coordinate) {
        return RxUtils.observable(mRepositoryManager.obtainRetrofitService(ArticleService.class).behaviorGuangGao(new ArticleService.BehaviorBody(activity_id,coordinate)),(Lifecycleable)mView);
    }

    @Override
    public Observable<List<StoryDetail>> homearticles(String user_id,int page_index,int page_size) {
        // RxUtils.data unwraps the paged response straight into the List<StoryDetail>; page_index
        // and page_size go through unchanged.
        return RxUtils.observable(RxUtils.data(mRepositoryManager.obtainRetrofitService(ArticleService.class).homearticles(user_id,page_index,page_size)),(Lifecycleable)mView);
    }

    @Override
    public Observable<SystemMessage> getSystemMessageList(int msg_type,boolean need_exposure,int page_index,int page_size) {
        // The service method called is getMessageList, and the whole SystemMessage object is
        // returned rather than a list.
        return RxUtils.observable(RxUtils.data(mRepositoryManager.obtainRetrofitService(ArticleService.class).getMessageList(msg_type,need_exposure,page_index,page_size)),(Lifecycleable)mView);
    }

    @Override
    public Observable<List<List<RemindEntity>>> myRemindList(int page_index,int page_size) {
        // The payload is a list of lists of RemindEntity, returned nested and not flattened.
        return RxUtils.observable(RxUtils.data(mRepositoryManager.obtainRetrofitService(ArticleService.class).myRemind(page_index,page_size)),(Lifecycleable)mView);
    }

    @Override
    public Observable<List<ArticleItem>> collectview(int page, String uc) {
        return RxUtils.observable(RxUtils.listDoc(mRepositoryManager.obtainRetrofitService(MainService.class).collectview(page, uc)),(Lifecycleable)mView);
    }

    @Override
    public Observable<BaseResponse> deleteComment(String comment_id, String article_id, int article_type, String parent_id) {
        return RxUtils.observable(mRepositoryManager.obtainRetrofitService(ArticleService.class).deleteComment(new ArticleService.DeleteCommentRequest(comment_id,article_id,article_type,parent_id)),(Lifecycleable)mView);
    }

    @Override
    public Observable<BaseResponse> sendcomment(String article_id, String content, int article_type,  int parent_comment_id,String parent_comment_user_id, String author_id) {
        // Posts a comment with one retry two seconds later, not the two retries used by view and
        // click. subscribeOn comes before retryWhen here, so each retry resubscribes through the
        // io scheduler.
        return mRepositoryManager.obtainRetrofitService(ArticleService.class).sendcomment(new ArticleService.CommentBody(article_id,content,article_type,parent_comment_id,parent_comment_user_id,author_id)).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<ArticleItem>> historyview(int page, String uc) {
        return RxUtils.observable(RxUtils.listDoc(mRepositoryManager.obtainRetrofitService(MainService.class).historyview(page, uc)),(Lifecycleable)mView);
    }

    @Override
    public Observable<BaseResponse> commentPraise(String comment_id, int article_type, String comment_user_id, String article_id) {
        // commentPraise and cancelPraise send the same CommentPraiseRequest fields and differ only
        // in the endpoint they call.
        return RxUtils.observable(mRepositoryManager.obtainRetrofitService(ArticleService.class).commentPraise(new  ArticleService.CommentPraiseRequest(comment_id,article_type,comment_user_id,article_id)),(Lifecycleable)mView);
    }

    @Override
    public Observable<BaseResponse> cancelPraise(String comment_id, int article_type, String comment_user_id, String article_id) {
        return RxUtils.observable(mRepositoryManager.obtainRetrofitService(ArticleService.class).cancelPraise(new ArticleService.CommentPraiseRequest(comment_id,article_type,comment_user_id,article_id)),(Lifecycleable)mView);
    }

    @Override
    public Observable<List<HostList>> getHostList(String anchor_id, String live_room_id, int page, int page_size) {
        return RxUtils.observable(RxUtils.data(mRepositoryManager.obtainRetrofitService(ArticleService.class).getHostList(anchor_id,live_room_id,page,page_size)),(Lifecycleable)mView);
    }
    /**
     * 直播商品列表
     */
    @Override
    public Observable<List<GoodstEntity>> getLiveShopList(String live_room_id) {
        return RxUtils.observable(RxUtils.data(mRepositoryManager.obtainRetrofitService(ArticleService.class).getLiveShopList(live_room_id)),(Lifecycleable)mView);
    }

    @Override
    public Observable<BaseResponse> commentReport(String comment_id) {
        return RxUtils.observable(mRepositoryManager.obtainRetrofitService(ArticleService.class).commentReport(new ArticleService.CommentReportRequest(comment_id)),(Lifecycleable)mView);
    }

    @Override
    public Observable<BaseResponse> storyPraise(String story_id, String story_user_id, int praise_type, int mode_type) {
        // storyPraise and livePraise forward their integer type codes as given; nothing here
        // checks their range.
        return RxUtils.observable(mRepositoryManager.obtainRetrofitService(ArticleService.class).storyPraise(new ArticleService.StoryPraiseRequest(story_id,story_user_id,praise_type,mode_type)),(Lifecycleable)mView);
    }

    @Override
    public Observable<BaseResponse> livePraise(String live_room_informatio_id, String live_room_user_id, int praise_type, int source_type) {
        return RxUtils.observable(mRepositoryManager.obtainRetrofitService(ArticleService.class).livePraise(new ArticleService.LivePraiseRequest(live_room_informatio_id,live_room_user_id,praise_type,source_type)),(Lifecycleable)mView);
    }

    /**
     * 直播点赞和取消点赞
     */
    @Override
    public Observable<Boolean> live_like(CommonBody.live_like_collect_Body body) {
       // Uses the other RxUtils.observable overload, which takes the view first. Each response is
       // mapped through getBaseExceptionFunction(), and the resulting Observable<Boolean> is bound
       // to the view.
       return RxUtils.observable((Lifecycleable)mView, mRepositoryManager.obtainRetrofitService(CommonService.class).live_like(body)
                .map(RxUtils.getBaseExceptionFunction()));
    }

    /**
     点赞和取消点赞
     */
    @Override
    public Observable<Boolean> foot_like(CommonBody.foot_like_collect_Body body) {
     // Calls CommonService.footprint_like with the body unchanged, then applies the same mapping
     // and view binding as live_like.
     return RxUtils.observable((Lifecycleable)mView, mRepositoryManager.obtainRetrofitService(CommonService.class).footprint_like(body)
                .map(RxUtils.getBaseExceptionFunction()));
    }

    /**
     * 点赞文章和取消点赞
     */
    @Override
    public Observable<Boolean> article_like(CommonBody.article_like_collect_Body body) {
        // The article like goes to encyclopedia_like; article_collect below sends the same body
        // type to encyclopedia_collect.
        return RxUtils.observable((Lifecycleable)mView, mRepositoryManager.obtainRetrofitService(CommonService.class).encyclopedia_like(body)
                .map(RxUtils.getBaseExceptionFunction()));
    }

    @Override
    public Observable<Boolean> article_collect(CommonBody.article_like_collect_Body body) {
        return RxUtils.observable((Lifecycleable)mView, mRepositoryManager.obtainRetrofitService(CommonService.class).encyclopedia_collect(body)
                .map(RxUtils.getBaseExceptionFunction()));
    }


    /**
     * 设置成已读状态
     */
    @Override
    public Observable<BaseResponse> readnotification(int msg_id, int msg_type) {
      // MessageId takes msg_id and then msg_type. The call retries once two seconds later, is
      // subscribed on io and is observed on the main thread.
      return   mRepositoryManager.obtainRetrofitService(MainService.class).readnotification(new MainService.MessageId(msg_id,msg_type))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
