/*
 * A FrameLayout that serves as the home screen's message tab. Once the user is logged in, it fills
 * a paged list of interaction messages and a one-line system-message summary, and it opens the
 * matching screen when a message is tapped. show() connects the adapter, gives getMessageList to
 * the RxDataListView as its page loader, and fetches the system summary. The list view, the
 * adapter and the click handler all share messageItemList, which the loader clears on refresh and
 * appends to. SettingView gets a SettingsPresenter through Dagger; taps mark messages read through
 * that presenter. A BaseResponse event with errcode 1, or any onResume, runs show() again while
 * the user is logged in.
 */
package com.pribenex.mvp.view.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.integration.EventBusManager;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerSettingsComponent;
import com.pribenex.mvp.contract.SettingsContract;
import com.pribenex.mvp.model.api.service.ArticleService;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.SystemMessage;
import com.pribenex.mvp.model.entity.message.MessageEntity;
import com.pribenex.mvp.model.entity.story.StoryItem;
import com.pribenex.mvp.presenter.SettingsPresenter;
import com.pribenex.mvp.view.article.fragment.FragmentArticleDetail;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.adapter.MessageAdapterNew;
import com.pribenex.mvp.view.main.component.IHomeView;
import com.pribenex.mvp.view.message.fragment.FragmentSystemMessage;
import com.pribenex.mvp.view.scenery.FragmentPictureDetail;
import com.pribenex.mvp.view.story.fragment.FragmentMapDetail;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.ugc.clockin.FragmentDouyinPlay;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.entity.BaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeMessageView extends FrameLayout implements IHomeView {

    @BindView(R.id.data_list)
    RxDataListView mDataListView;
    /**
     * The list the adapter is built over. getMessageList changes it in place rather than replacing
     * it, so click handlers can index it by adapter position and the adapter sees the same items.
     */
    List<SystemMessage.MessageItem> messageItemList = new ArrayList<>();
    /**
     * Holds the last system-message page. Only its first entry is shown in the summary row.
     */
    private List<SystemMessage.MessageItem> sysMessage;
    @BindView(R.id.system_unread)
    View mSystemUnread;
    @BindView(R.id.tv_notification_content)
    TextView mTvSysMsg;
    @BindView(R.id.tv_sys_time)
    TextView mTvtime;
    private int recommendPage = 1;
    private MessageAdapterNew adapter;
    private Context mContext;
    /**
     * Created in the constructor before show() can run, because the row click handler calls its
     * presenter to mark messages read.
     */
    private SettingView settingView;

    public HomeMessageView(Context context) {
        this(context, null);
    }

    public HomeMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this view and bound first, because show() uses the bound list
     * and text views. EventBus registration lets a later login event fill the tab when the user
     * was not logged in at construction.
     */
    public HomeMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        settingView = new SettingView();
        ButterKnife.bind(
                this,
                LayoutInflater.from(mContext).inflate(R.layout.home_message, this)
        );

        if (Utils.checkLogin()) {
            show();
        }
        EventBusManager.getInstance().register(this);
    }

    /**
     * Registration is repeated only when the default EventBus does not already hold this view, so
     * an attach after a detach picks events up again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    /**
     * Unregisters before the detach so a view that has left the window no longer gets events.
     */
    @Override
    protected void onDetachedFromWindow() {
        EventBusManager.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Each call builds a new adapter over messageItemList and sets getMessageList as the loader.
     * It then starts a refresh, loads page 1 of system messages and sets a new click listener.
     */
    public void show() {
        mDataListView.initLinearLayoutManager();
        adapter = new MessageAdapterNew(mContext, messageItemList);
        mDataListView.setAdapter(adapter);
        mDataListView.setData(this::getMessageList);
        mDataListView.onRefresh();
        getSysMessageList(1);
        // Dispatches on the id of the tapped child. The avatar opens the sender's profile, the row
        // container opens content chosen from the message, and the two follow buttons send follow
        // or unfollow requests.
        adapter.setOnItemClickListener((view, position, obj) -> {
            SystemMessage.MessageItem messageItem = messageItemList.get(position);
            switch (view.getId()) {
                case R.id.avatarview:
                    FragmentUserDetail.start(MainActivity.getBaseFragment(), messageItem.getUser_id());
                    break;
                case R.id.container:
                    // behavior 10 opens the user profile. Values 20, 30 and 40 open map or video
                    // content. Values 230 and 240 open a picture, and 250 and 260 open the
                    // short-video player. Values 50 and 60 choose by article_type: 10 article, 20
                    // map, 30 live, 40 video, 60 picture, 70 short video. Any other combination
                    // opens nothing but is still marked read.
                    if (messageItem.getBehavior() == 10) {
                        FragmentUserDetail.start(MainActivity.getBaseFragment(), messageItem.getUser_id());
                    } else if (messageItem.getBehavior() == 20
                            || messageItem.getBehavior() == 30
                            || messageItem.getBehavior() == 40
                            ) {
                        if (messageItem.getArticle_type() == 20) {//进入地图故事模块
                            // Sets the map referrer label before the screen opens, so it is in
                            // place when the map detail reads its load referrer.
                            ShuJuMaiDianUtils.mapLoadReferrer = "消息通知-被点赞";
                            FragmentMapDetail.start(MainActivity.getBaseFragment(), messageItem.getArticle_id(), messageItem.getContent());
                        } else if (messageItem.getArticle_type() == 40) {//进入视频模块
                            ShuJuMaiDianUtils.mapLoadReferrer = "消息通知-被点赞";
                            SystemMessage.MessageItem.ExtParams ext_params = messageItem.ext_params;
                            // A video opens the VR screen only when ext_params is present and
                            // video_type is 20, passing ext_params.video_url. A null ext_params or
                            // any other type falls back to the regular video detail.
                            if (ext_params == null || ext_params.video_type != 20) {
                                FragmentVideoDetailRecommend.start(MainActivity.getBaseFragment(), messageItem.getArticle_id());
                                ShuJuMaiDianUtils.onEventContentClick("消息", "首页", String.valueOf(messageItem.getArticle_id()), messageItem.getContent(), "视频");
                            } else {
                                FragmentVideoVRDetail.start(MainActivity.getBaseFragment(), messageItem.getArticle_id(), ext_params.video_url);
                            }
                        }
                    } else if (messageItem.getBehavior() == 230
                            || messageItem.getBehavior() == 240) {
                        // The article id is cast to int for screens whose start method takes an
                        // int.
                        FragmentPictureDetail.start((int) messageItem.getArticle_id());
                    } else if (messageItem.getBehavior() == 250
                            || messageItem.getBehavior() == 260) {
                        FragmentDouyinPlay.start(MainActivity.getBaseFragment(), (int) messageItem.getArticle_id(),false);
                    } else if (messageItem.getBehavior() == 50 || messageItem.getBehavior() == 60) {
                        // Any exception from these branches is caught and printed, so the
                        // read-marking call below still runs.
                        try {
                            if (messageItem.getArticle_type() == 10) {
                                ShuJuMaiDianUtils.eventArticleLoadReferrer = "消息";
                                FragmentArticleDetail.start(MainActivity.getBaseFragment(), messageItem.getArticle_id());
                            } else if (messageItem.getArticle_type() == 20) {//map
                                ShuJuMaiDianUtils.mapLoadReferrer = "消息通知—评论被点赞";
                                try {
                                    // The analytics call has its own try block, so a tracking
                                    // failure does not stop the map screen from opening.
                                    ShuJuMaiDianUtils.onEventContentClick("消息", "首页", String.valueOf(messageItem.getArticle_id()), messageItem.getTopic_name(), "MAP");
                                } catch (Exception e) {
                                    MSLog.e("", e);
                                }
                                FragmentMapDetail.start(MainActivity.getBaseFragment(), messageItem.getArticle_id(), messageItem.getContent());
                            } else if (messageItem.getArticle_type() == 30) {
                                ShuJuMaiDianUtils.videoLoadReferrer = "消息通知—评论被点赞";
                                FragmentLiveDetail.start(MainActivity.getBaseFragment(), String.valueOf(messageItem.getArticle_id()));
                                try {
                                    ShuJuMaiDianUtils.onEventContentClick("消息", "首页", String.valueOf(messageItem.getArticle_id()), messageItem.getTopic_name(), "直播");
                                } catch (Exception e) {
                                    MSLog.e("", e);
                                }
                            } else if (messageItem.getArticle_type() == 40) {//video
                                ShuJuMaiDianUtils.videoLoadReferrer = "消息通知—评论被点赞";
                                SystemMessage.MessageItem.ExtParams ext_params = messageItem.ext_params;
                                if (ext_params == null || ext_params.video_type != 20) {
                                    FragmentVideoDetailRecommend.start(MainActivity.getBaseFragment(), messageItem.getArticle_id());
                                } else {
                                    FragmentVideoVRDetail.start(MainActivity.getBaseFragment(), messageItem.getArticle_id(), ext_params.video_url);
                                }
                            } else if (messageItem.getArticle_type() == 60) {
                                FragmentPictureDetail.start((int) messageItem.getArticle_id());
                            } else if (messageItem.getArticle_type() == 70) {
                                FragmentDouyinPlay.start(MainActivity.getBaseFragment(), (int) messageItem.getArticle_id(),false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs after every container tap, whichever branch matched. It marks the
                    // message read by its msg_id and msg_type through SettingView's presenter.
                    settingView.mPresenter.readnotification(messageItem.getMsg_id(), messageItem.getMsg_type());
                    break;
                case R.id.tv_reedit:
                    // tv_reedit sends a follow (true) and tv_followed sends an unfollow (false)
                    // for the user at this position.
                    dealAttention(adapter, true, position);
                    break;
                case R.id.tv_followed:
                    unAttention(adapter, false, position);
                    break;
            }
        });
    }

    /**
     * 关注
     */
    private void dealAttention(MessageAdapterNew adapter, boolean isAttention, int position) {
        // Sends a follow request for the sender of the item at position; doOrNotDo10 turns the
        // flag into the request value. The request is tied to mContext's lifecycle, so mContext
        // must be a Lifecycleable. On success the item's is_follow flag is set to true and the
        // whole adapter is redrawn.
        CommonBody.fans_behaviour_Body body = new CommonBody.fans_behaviour_Body(this.messageItemList.get(position).getUser_id(), CommonBody.doOrNotDo10(isAttention));
        RxUtils.observable((Lifecycleable) mContext, RxUtils.retrofit(mContext, CommonService.class).fans_behaviour(body))
                .map(RxUtils.getBaseExceptionFunction())
                .subscribe(new HandleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The item is looked up again by the captured position when the response
                        // arrives. A refresh in between can therefore point it at a different
                        // message.
                        messageItemList.get(position).setIs_follow(true);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 取消关注
     */
    private void unAttention(MessageAdapterNew adapter, boolean isAttention, int position) {
        // Sends the same request as dealAttention with the flag false. Success clears is_follow
        // and redraws the adapter.
        CommonBody.fans_behaviour_Body body = new CommonBody.fans_behaviour_Body(this.messageItemList.get(position).getUser_id(), CommonBody.doOrNotDo10(isAttention));
        RxUtils.observable((Lifecycleable) mContext, RxUtils.retrofit(mContext, CommonService.class).fans_behaviour(body))
                .map(RxUtils.getBaseExceptionFunction())
                .subscribe(new HandleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        messageItemList.get(position).setIs_follow(false);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Page loader for RxDataListView. It requests the given page, 10 items per page, with
     * arguments 20 and true. It emits false when items were added and true when the page came back
     * empty. Example: a refresh of page 1 with 10 docs clears the list, adds 10 items and emits
     * false; a later page with no docs adds nothing and emits true.
     */
    private Observable<Boolean> getMessageList(boolean refresh, int page) {
        return RxUtils.observableData(RxUtils.retrofit(mContext, ArticleService.class)
                .getHomeMessageList(20,true,page, 10))
                .map(messageItems -> {
                    if (refresh) {
                        // Clearing happens inside map, after the response arrives. The old items
                        // therefore stay visible until the new page replaces them.
                        messageItemList.clear();
                    }
                    if (StrNumUtil.notEmptyList(messageItems.getDocs())) {
                        messageItemList.addAll(messageItems.getDocs());
                        return false;
                    }
                    return true;
                });
    }

    /**
     * Fetches page 1 of system messages with arguments 10 and false, and updates the summary row
     * and the unread dot. The dot follows un_exposure, not the number of docs returned.
     */
    private void getSysMessageList(int page) {
        RxUtils.observableData(RxUtils.retrofit(mContext, ArticleService.class)
                .getHomeMessageList(10,false,page, 10))
                .subscribe(new HandleSubscriber<SystemMessage>() {
                    @Override
                    public void onNext(SystemMessage systemMessage) {
                        try {
                            sysMessage = systemMessage.getDocs();

                            if (!StrNumUtil.isEmptyList(sysMessage)){
                                mTvSysMsg.setVisibility(View.VISIBLE);

                                // Only the newest entry, index 0, is shown. Its create_time is
                                // passed to Date, which reads it as milliseconds.
                                SystemMessage.MessageItem messageItem = sysMessage.get(0);
                                mTvSysMsg.setText(messageItem.getTitle());

                                mTvtime.setText(Utils.getTimeFormatText(new Date(messageItem.getCreate_time())));
                                mTvtime.setVisibility(View.VISIBLE);
                            }else{
                                // With no system messages, the row shows a placeholder text and
                                // hides the time.
                                mTvSysMsg.setText("暂无系统消息");
                                mTvtime.setVisibility(View.GONE);
                            }

                            // Any positive un_exposure shows the dot. Zero hides it and clears the
                            // red marker on the home main view.
                            if (systemMessage.getUn_exposure()>0){
                                mSystemUnread.setVisibility(VISIBLE);
                            }else{
                                mSystemUnread.setVisibility(INVISIBLE);
                                // The cast requires the base fragment to be a FragmentHome. Any
                                // exception in this block is caught below.
                                FragmentHome fragmentHome = (FragmentHome) MainActivity.getBaseFragment();
                                fragmentHome.mHomeMainView.clearNotifyRed();
                            }
                        }catch (Exception e){

                        }
                    }
                });
    }

    @OnClick({R.id.rl_system})
    public void onClick(View view) {
        FragmentSystemMessage.start(MainActivity.getBaseFragment());
        CMobclickAgentUtils.onEvent(mContext, "xiaoxi_xitongxiaoxi");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Delivered on the main thread. Only a BaseResponse with errcode 1 acts, and only while logged
     * in, by rebuilding the tab through show(). Other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object event) {
        //接收EventBus消息
        if (event instanceof BaseResponse) {
            if (((BaseResponse) event).getErrcode() == 1) {
                if (Utils.checkLogin()) {
                    show();
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Never consumes the back press, so it always passes on to the host.
        return false;
    }

    @Override
    public void onPause() {

    }

    /**
     * Reloads both lists on every resume while logged in, because show() rebuilds the adapter and
     * starts a refresh.
     */
    @Override
    public void onResume() {
        if (Utils.checkLogin()) {
            show();
        }
    }

    /**
     * Lets this layout act as a SettingsContract.View, so Dagger can build a SettingsPresenter for
     * it and the presenter can call back into the message list.
     */
    public class SettingView implements SettingsContract.View, ActivityLifecycleable {

        @Inject
        public SettingsPresenter mPresenter;

        @Inject
        List<MessageEntity> messageEntity;

        @Inject
        List<StoryItem> storyItemList;

        /**
         * Injection calls getActivity(), which reads MainActivity's base fragment. That fragment
         * must be attached to an activity when HomeMessageView is constructed.
         */
        public SettingView() {
            DaggerSettingsComponent.builder()
                    .appComponent(ArmsUtils.obtainAppComponentFromContext(getActivity()))
                    .view(this)
                    .build().inject(this);
        }

        @Override
        public void uploadUser() {

        }

        @Override
        public Activity getActivity() {
            return MainActivity.getBaseFragment().getActivity();
        }

        @Override
        public void MessageList(List<MessageEntity> messageEntityList) {
            messageEntity = messageEntityList;
        }

        @Override
        public void onGetCodeFinish() {
            // Both presenter callbacks refresh the interaction list through the list view.
            mDataListView.onRefresh();
        }

        @Override
        public void readMessage() {
            mDataListView.onRefresh();
        }

        @Override
        public void onMessageonClick(StoryItem messageEntity) {

        }

        @Override
        public Subject<ActivityEvent> provideLifecycleSubject() {
            // Lifecycle events come from the host activity, so mContext must be a BaseActivity.
            return ((BaseActivity) mContext).provideLifecycleSubject();
        }

        @Override
        public void showMessage(String message) {
            ToastMaster.showToast(HomeMessageView.this.getContext(), message);
        }
    }
}
