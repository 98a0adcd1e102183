/*
 * Presenter for article, story, live-room, comment and message screens. Most methods hand back
 * model observables for the caller to subscribe. The list loaders also fill injected lists in
 * place from doOnNext, replacing their contents when refresh is true. A few actions, such as
 * click, view, share, ad behavior and marking a notification read, are subscribed here as
 * fire-and-forget calls. Coordinates come from the shared Utils.mLocation or from the article,
 * with the component order differing by call.
 */
package com.pribenex.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.DeviceUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.mvp.contract.ArticleContract;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.entity.AdvertisingEntity;
import com.pribenex.mvp.model.entity.ArticleInfo;
import com.pribenex.mvp.model.entity.ArticleItem;
import com.pribenex.mvp.model.entity.GoodstEntity;
import com.pribenex.mvp.model.entity.HostList;
import com.pribenex.mvp.model.entity.Item;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.mvp.model.entity.SystemMessage;
import com.pribenex.mvp.model.entity.comment.commentEntity;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.utils.Utils;
import com.cyletec.librxutils.HandleObserver;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class ArticlePresenter extends BasePresenter<ArticleContract.Model, ArticleContract.View> {
    /**
     * The injected lists are filled in place, so anything holding the same list instance sees the
     * updates.
     */
    @Inject
    List<ArticleItem> mArticleItemList;
    @Inject
    List<Item> mArticleList;
    @Inject
    List<List<RemindEntity>> myRemindEntitiesList;
    //直播
    @Inject
    List<HostList> hostLists;
    @Inject
    List<GoodstEntity> liveShopList;
    @Inject
    List<ArticleItem> historyList;
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;
    @Inject
    List<StoryDetail> StoryEntityList;
    @Inject
    List<commentEntity> commentEntity;


    private int mArticlePageId = 1;
    private int mItemPageId = 1;
    /**
     * Next page for topicRelates, starting at 1.
     */
    private int mTopicPageId = 1;

    //收藏列表
    @Inject
    List<com.pribenex.mvp.model.entity.story.StoryDetail> mHistoryCollectList;

    /**
     * Set to the current time whenever a loader is called with refresh true.
     */
    private long mOldSearchTime;

    //消息列表
    @Inject
    List<SystemMessage.MessageItem> messageItemList;

    @Inject
    public ArticlePresenter(ArticleContract.Model model, ArticleContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }

    public Observable<BaseResponse> articleDetail(String id) {
        return mModel.articleDetail(id);
    }

    public Observable<ArticleInfo> articleInfo(String id) {
        return mModel.articleInfo(id);
    }

    public Observable<List<ArticleItem>> articleRelates(String id, String uc) {
        return mModel.articleRelates(id, uc);
    }

    public Observable<List<ArticleItem>> topicRelates(String id) {
        // The page number is read when topicRelates is called, not at subscription. It advances
        // only after a non-empty page arrives. For example, page 1 returning 3 items makes the
        // next call ask for page 2; an empty page leaves it unchanged, so the same page is asked
        // for again.
        return mModel.topicRelates(id, mTopicPageId)
                .doOnNext(list -> {
                    if (!ArrayUtils.isEmpty(list)) {
                        mTopicPageId++;
                    }
                });
    }


    /**
     * Logs only; the response body is not used, and failures go to HandleSubscriber.
     */
    public void Onclick(String articleId, String clientSource) {
        mModel.click(articleId, clientSource)
                .subscribe(new HandleSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse articleItem) {
                        MSLog.d("view");
                    }
                });
    }


    public void view(String article, long startTime, long endTime, String coordinate) {
        // Always sends "app" as the client source together with the given time range and
        // coordinate.
        mModel.view(article, startTime, endTime, coordinate, "app")
                .subscribe(new HandleSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse articleItem) {
                        MSLog.d("view");
                    }
                });
    }

    public Observable<SystemMessage> getSystemMessageList(boolean refresh, int msg_type, int page, int page_size) {
        if (refresh) {
            mOldSearchTime = System.currentTimeMillis();
        }
        return mModel
                .getSystemMessageList(msg_type, true, page, page_size)
                .doOnNext(message -> {
                    if (refresh) {
                        messageItemList.clear();
                    }
                    messageItemList.addAll(message.getDocs());
                });
    }

    public Observable<List<List<RemindEntity>>> myRemindList(boolean refresh, int page, int page_size) {
        if (refresh) {
            mOldSearchTime = System.currentTimeMillis();
        }
        return mModel
                .myRemindList(page, page_size)
                .doOnNext(list -> {
                    if (refresh) {
                        myRemindEntitiesList.clear();
                    }
                    myRemindEntitiesList.addAll(list);
                });
    }

    public Observable<BaseResponse> collect(ArticleItem article, ArticleInfo mArticleInfo) {
        // Built as x then y from the shared location.
        String coordinate = Utils.mLocation.getX() + "," + Utils.mLocation.getY();
        // Passes the current is_collect flag, so the model receives the present state along with
        // the article id.
        return mModel.collect(coordinate, article.getId(), mArticleInfo.isIs_collect());
    }

    public Observable<BaseResponse> like(ArticleItem article, ArticleInfo mArticleInfo) {
        String coordinate = Utils.mLocation.getX() + "," + Utils.mLocation.getY();
        return mModel.like(coordinate, article.getId(), mArticleInfo.isIs_applaud());
    }

    public void share(ArticleItem article, Runnable runnable) {
        // Takes the coordinate from the article itself in lon,lat order, not from Utils.mLocation.
        String coordinate = article.getCoordinate().getLon() + "," + article.getCoordinate().getLat();
        mModel.share(article.getId(), coordinate, DeviceUtils.getCommonDeviceId(mApplication.getApplicationContext()))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler){
                    @Override
                    public void onNext(BaseResponse response) {
                        // The callback runs only on a reply and may be null; errors go to
                        // mErrorHandler and skip it.
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                });
    }

    public Observable<BaseResponse> distance(String coordinate) {
        return mModel.distancemeter(coordinate);
    }

    public Observable<AdvertisingEntity> queryAdvertising() {
        return mModel.advertising();
    }

    public void behaviorGuangGao(String activity_id) {
        // Sends y before x, the reverse of collect and like. The subscription is bound to the
        // view's lifecycle and its result is discarded.
        mModel.behaviorGuangGao(activity_id, Utils.mLocation.getY() + "," + Utils.mLocation.getX())//纬在前经在后
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new HandleObserver());
    }

    /**
     * Updates only the timestamp; results are returned as-is, and the caller decides where to keep
     * them.
     */
    public Observable<List<ArticleItem>> historyviewList(boolean refresh, int page, String uc) {
        if (refresh) {
            mOldSearchTime = System.currentTimeMillis();
        }
        return mModel.historyview(page, uc);
    }

    public Observable<List<ArticleItem>> collectviewList(boolean refresh, int page, String uc) {
        if (refresh) {
            mOldSearchTime = System.currentTimeMillis();
        }
        return mModel.collectview(page, uc);
    }

    public Observable<BaseResponse> deleteComment(String comment_id, String article_id, int article_type, String parent_id) {
        return mModel.deleteComment(comment_id, article_id, article_type, parent_id);
    }

    public Observable<BaseResponse> commentPraise(String comment_id, int article_type, String comment_user_id, String article_id) {
        return mModel.commentPraise(comment_id, article_type, comment_user_id, article_id);
    }

    public Observable<BaseResponse> storyPraise(String story_id, String be_attention_user_id,
                                                int behavior_type, int operation_type) {
        return mModel.storyPraise(story_id, be_attention_user_id, behavior_type, operation_type);
    }

    public Observable<BaseResponse> livePraise(String id, String be_attention_user_id,
                                               int behavior_type, int operation_type) {
        return mModel.livePraise(id, be_attention_user_id, behavior_type, operation_type);
    }

    public Observable<BaseResponse> cancelPraise(String comment_id, int article_type, String comment_user_id, String article_id) {
        return mModel.cancelPraise(comment_id, article_type, comment_user_id, article_id);
    }

    public Observable<BaseResponse> sendComment(String article_id, String comment, int article_type, int parent_comment_id, String parent_comment_user_id, String author_id) {
        // The lifecycle binding is applied before returning, so the caller's subscription ends
        // with the view.
        return mModel.sendcomment(article_id, comment, article_type, parent_comment_id, parent_comment_user_id, author_id)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView));
    }

    public Observable<Boolean> live_like(String live_room_id, boolean isLike) {
        // Wraps the room id and the doOrNotDo flag from isLike into a request body; the three like
        // and collect calls below follow the same shape.
        return mModel.live_like(new CommonBody.live_like_collect_Body(live_room_id, CommonBody.doOrNotDo(isLike)));
    }

    public Observable<Boolean> foot_like(long live_room_id, boolean isLike) {
        return mModel.foot_like(new CommonBody.foot_like_collect_Body(live_room_id, CommonBody.doOrNotDo(isLike)));
    }

    public Observable<Boolean> article_like(long id, boolean isLike) {
        return mModel.article_like(new CommonBody.article_like_collect_Body(id, CommonBody.doOrNotDo(isLike)));
    }

    public Observable<Boolean> article_collect(long id, boolean isLike) {
        // Reuses the article like body type for collecting.
        return mModel.article_collect(new CommonBody.article_like_collect_Body(id, CommonBody.doOrNotDo(isLike)));
    }

    public Observable<List<HostList>> getHostList(boolean refresh, String anchor_id, String live_room_id, int page, int page_size) {
        if (refresh) {
            mOldSearchTime = System.currentTimeMillis();
        }
        return mModel.getHostList(anchor_id, live_room_id, page, page_size)
                .doOnNext(list -> {
                    if (refresh) {
                        hostLists.clear();
                    }
                    hostLists.addAll(list);
                });
    }

    public Observable<List<GoodstEntity>> getLiveShopList(boolean refresh, String live_room_id, String goods_id) {
        // Only live_room_id reaches the model; refresh affects the local list only, and the
        // timestamp is not updated.
        return mModel.getLiveShopList(live_room_id)
                .doOnNext(list -> {
                    if (refresh) {
                        liveShopList.clear();
                    }
                    liveShopList.addAll(list);
                });
    }

    public void readnotification(int msg_id, int msg_type) {
        mModel.readnotification(msg_id, msg_type)
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse value) {
                        // readMessage is called on any reply, whether or not it reports success,
                        // and the call is not bound to the view's lifecycle.
                        MSLog.d(value);
                        ((ArticleContract.View) mRootView).readMessage();
                    }

                });
    }

    public Observable<BaseResponse> commentReport(String comment_id) {
        return mModel.commentReport(comment_id);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected lists are kept; only the error handler, app manager and application are
        // cleared.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
