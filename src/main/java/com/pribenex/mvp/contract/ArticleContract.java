/*
 * Defines the article feature's MVP contract. Two abstract base classes tie fragments and
 * activities to ArticlePresenter while leaving the View methods to subclasses. The Model interface
 * lists each network request as an RxJava Observable: queries emit typed entities or lists,
 * actions such as comments, praise and sharing emit a BaseResponse, and the CommonBody-based like
 * and collect calls emit a Boolean.
 */
package com.pribenex.mvp.contract;

import android.app.Activity;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.entity.AdvertisingEntity;
import com.pribenex.mvp.model.entity.ArticleInfo;
import com.pribenex.mvp.model.entity.ArticleItem;
import com.pribenex.mvp.model.entity.GoodstEntity;
import com.pribenex.mvp.model.entity.HostList;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.mvp.model.entity.SystemMessage;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.presenter.ArticlePresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface ArticleContract {
    /**
     * Subclassing this gives a BaseFragment whose presenter type is ArticlePresenter; its
     * presenter is filled in by ArticleContract_ArticleFragment_MembersInjector.
     */
    abstract class ArticleFragment extends BaseFragment<ArticlePresenter> implements View {
    }

    /**
     * Activity counterpart of ArticleFragment; it declares nothing itself, so subclasses must
     * implement getActivity and readMessage besides the IView methods.
     */
    abstract class ArticleActivity extends BaseActivity<ArticlePresenter> implements View {
    }

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * Neither abstract base supplies this, so a fragment subclass has to return an Activity
         * here just as an activity subclass does.
         */
        Activity getActivity();
        /**
         * Carries no arguments, while the Model's readnotification needs the notification id and
         * type passed separately.
         */
        void readMessage();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        /**
         * 获取系统消息
         * @return Observable
         */
        Observable<SystemMessage> getSystemMessageList(int msg_type, boolean need_exposure, int page_index, int page_size);
        /**
         * 我的提醒
         * @return Observable
         */
        Observable<List<List<RemindEntity>>> myRemindList(int page_index, int page_size);

        /**
         * 获取首页推荐列表
         * @return Observable
         */
        Observable<List<StoryDetail>> homearticles(String user_id, int page_index, int page_size);

        /**
         * 获取文章列表
         * @return Observable
         */
        Observable<List<ArticleItem>> article(String column_id, Integer offset, Integer limit, long old_search_time, String uc);


        /**
         * 读取通知
         * @return Observable
         */
        Observable<BaseResponse> readnotification(int id, int type);



        /**
         * 获取文章详情
         * @return Observable
         */
        Observable<BaseResponse> articleDetail(String id);

        /**
         * 文章点赞
         * @return Observable
         */
        Observable<Boolean> article_like(CommonBody.article_like_collect_Body body);

        /**
         * 直播点赞
         * @return Observable
         */
        Observable<Boolean> live_like(CommonBody.live_like_collect_Body body);

        /**
         * 发表评论
         * @return Observable
         */
        Observable<BaseResponse> sendcomment(String article_id, String content, int article_type, int parent_comment_id, String parent_comment_user_id, String author_id);

        /**
         * Unlike the other requests, the whole payload arrives as one pre-built string.
         */
        Observable<BaseResponse> distancemeter(String request);

        /**
         * 直播评论点赞
         * @return Observable
         */
        Observable<BaseResponse> livePraise(String live_room_informatio_id, String live_room_user_id, int praise_type, int source_type);

        /**
         * 故事评论点赞
         * @return Observable
         */
        Observable<BaseResponse> storyPraise(String story_id, String story_user_id, int praise_type, int mode_type);

        /**
         * 广告查看
         * @return Observable
         */
        Observable<BaseResponse> behaviorGuangGao(String activity_id, String coordinate);

        /**
         * 获取广告
         * @return Observable
         */
        Observable<AdvertisingEntity> advertising();

        /**
         * 删除评论
         * @return Observable
         */
        Observable<BaseResponse> deleteComment(String comment_id, String article_id, int article_type, String parent_id);

        /**
         * 评论举报
         * @return Observable
         */
        Observable<BaseResponse> commentReport(String comment_id);

        /**
         * 取消评论点赞
         * @return Observable
         */
        Observable<BaseResponse> cancelPraise(String comment_id, int article_type, String comment_user_id, String article_id);

        /**
         * 评论点赞
         * @return Observable
         */
        Observable<BaseResponse> commentPraise(String comment_id, int article_type, String comment_user_id, String article_id);

        /**
         * 分享
         * @return Observable
         */
        Observable<BaseResponse> share(String articleId, String coordinate, String client_source);

        /**
         * 收藏
         * @return Observable
         */
        Observable<BaseResponse> collect(String coordinate, String article_id, boolean status);

        /**
         * 点赞
         * @return Observable
         */
        Observable<BaseResponse> like(String coordinate, String article_id, boolean status);

        /**
         * 点击
         * @return Observable
         */
        Observable<BaseResponse> click(String article_id, String clientSource);

        /**
         * 浏览
         * @return Observable
         */
        Observable<BaseResponse>view(String eventType,long duration, long timestamp, String systemUserId, String sourceUrl);

        /*
        获取主持人列表
         */
        Observable<List<HostList>> getHostList(String anchor_id, String live_room_id, int page, int page_size);

        /*
        获取商品列表
         */
        Observable<List<GoodstEntity>> getLiveShopList(String liveId);

        /**
         * Related articles for an article id, taking the same uc string that collectview and
         * historyview take.
         */
        Observable<List<ArticleItem>> articleRelates(String id, String uc);


        /**
         * Shares the article_like_collect_Body type with article_like, so one body object fits
         * both like and collect; both emit a Boolean rather than a BaseResponse.
         */
        Observable<Boolean> article_collect(CommonBody.article_like_collect_Body body);

        /**
         * Takes its own foot_like_collect_Body type instead of the article body, and also emits a
         * Boolean.
         */
        Observable<Boolean> foot_like(CommonBody.foot_like_collect_Body body);

        /**
         * Here uc is a String, while homearticles and topicRelates take an int in second place.
         */
        Observable<List<ArticleItem>> collectview(int page, String uc);

        /**
         * Same signature as collectview: an int page and the uc string yield a list of
         * ArticleItem.
         */
        Observable<List<ArticleItem>> historyview(int page, String uc);

        /**
         * Keyed only by article id.
         */
        Observable<ArticleInfo> articleInfo(String articleId);
        /**
         * page is an int here.
         */
        Observable<List<ArticleItem>> topicRelates(String id, int page);
    }
}
