/*
 * Runs the home screen's message tab: a paged list of activity notifications, plus a header row
 * that previews the newest system message and shows an unread dot. When the login check passes,
 * show() sets getMessageList as the list's page loader, refreshes the list and fetches one page of
 * system messages. Taps on list rows either navigate by the item's behavior and article type or
 * call the fans_behaviour endpoint to follow or unfollow. The inner SettingView is the view that
 * Dagger injects for SettingsPresenter, and its readMessage and onGetCodeFinish callbacks refresh
 * the list. An EventBus BaseResponse with errcode 1 runs show() again.
 */
package com.pribenex.mvp.view.main.component;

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
import com.pribenex.mvp.view.main.fragment.FragmentLiveDetail;
import com.pribenex.mvp.view.message.fragment.FragmentSystemMessage;
import com.pribenex.mvp.view.story.fragment.FragmentStoryDetail;
import com.pribenex.mvp.view.user.fragment.FragmentOtherPersenter;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.librxutils.HandleSubscriber;
import com.cyletec.librxutils.RxDataListView;
import com.cyletec.librxutils.RxUtils;
import com.cyletec.librxutils.entity.BaseResponse;
import com.pribenex.base.view.ToastMaster;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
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
    @BindView(R.id.tv_notification_content)
    TextView mTvSysMsg;
    @BindView(R.id.tv_sys_time)
    TextView mTvtime;
    @BindView(R.id.system_unread)
    View mSystemUnread;


    /**
     * Holds the docs from the latest system-message fetch; only its first item reaches the header.
     */
    private List<SystemMessage.MessageItem> sysMessage;

    private MessageAdapterNew adapter;
    private SettingView settingView;

    /**
     * Backing list shared with every adapter that show() creates; getMessageList changes it in
     * place, and the click and follow handlers index into it by adapter position.
     */
    List<SystemMessage.MessageItem> messageItemList = new ArrayList<>();



    private int recommendPage = 1;

    /**
     * Cast to Lifecycleable in the follow calls and to BaseActivity in provideLifecycleSubject, so
     * the view must be built with an activity context that is both, or those casts throw.
     */
    private Context mContext;

    public HomeMessageView(Context context) {
        this(context, null);
    }

    public HomeMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        settingView = new SettingView();
        ButterKnife.bind(this, LayoutInflater.from(mContext).inflate(R.layout.home_message, this));
        if (Utils.checkLogin())
            show();

        EventBusManager.getInstance().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the registration that onDetachedFromWindow dropped, so a view that is detached
        // and then attached again keeps receiving events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBusManager.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }


    /**
     * Each call builds a new adapter over the same messageItemList and installs the click listener
     * again, so calls from onResume or the event handler reset the list view and reload page 1 of
     * the system messages.
     */
    public void show() {

        mDataListView.initLinearLayoutManager();
        adapter = new MessageAdapterNew(mContext, messageItemList);
        mDataListView.setAdapter(adapter);
        // Hands the list a loader with the shape (isRefresh, page) -> Observable<Boolean>;
        // onRefresh then starts a load through it.
        mDataListView.setData(this::getMessageList);
        mDataListView.onRefresh();

        getSysMessageList(1);

        adapter.setOnItemClickListener((view, position) -> {


            // The position indexes messageItemList directly, so adapter positions must line up
            // with list order, with no header offset.
            SystemMessage.MessageItem item = messageItemList.get(position);
            // Dispatches on the id of the tapped child view: the avatar opens the user's profile,
            // tv_reedit follows, tv_followed unfollows, and container opens the referenced
            // content.
            switch (view.getId()) {
                case R.id.avatarview:
                    FragmentOtherPersenter.start(MainActivity.getBaseFragment(), item.getUser_id());
                    break;
                case R.id.tv_reedit:
                    dealAttention(adapter, true, position);

                    break;
                case R.id.tv_followed:
                    unAttention(adapter, false, position);

                    break;
                case R.id.container:

                    // Behavior 10 opens the user page, and 20, 30 or 40 open a story detail that
                    // carries the item's content. For 50 or 60 the choice goes by article_type: 10
                    // opens an article, 20 a story, and 30 a live detail. For example, behavior 50
                    // with article_type 30 calls FragmentLiveDetail with
                    // String.valueOf(article_id). Any other code navigates nowhere.
                    if (item.getBehavior() == 10) {
                        FragmentOtherPersenter.start(MainActivity.getBaseFragment(), item.getUser_id());

                    } else if(item.getBehavior() == 20 || item.getBehavior() == 30 || item.getBehavior() == 40){

                        FragmentStoryDetail.start(MainActivity.getBaseFragment(), item.getArticle_id(), item.getContent());

                    }else  if (item.getBehavior() == 50 || item.getBehavior() == 60) {
                        if (item.getArticle_type() == 10)
                            FragmentArticleDetail.start(MainActivity.getBaseFragment(), item.getArticle_id());
                        else if(item.getArticle_type() == 20)
                            FragmentStoryDetail.start(MainActivity.getBaseFragment(), item.getArticle_id(),item.getContent());
                        else if(item.getArticle_type() == 30)
                            FragmentLiveDetail.start(MainActivity.getBaseFragment(), String.valueOf(item.getArticle_id()));
                    }



                    // Runs for every container tap, whichever branch was taken, reporting the
                    // item's msg_id and msg_type to the presenter.
                    settingView.mPresenter.readnotification(item.getMsg_id(), item.getMsg_type());
                    break;
            }
        });

    }

    /**
     * Posts fans_behaviour for the row's user with doOrNotDo10(true), bound to the host's
     * lifecycle through the Lifecycleable cast. Reaching onNext marks that row followed and
     * redraws all rows; the Boolean result itself is not inspected.
     */
    private void dealAttention(MessageAdapterNew adapter, boolean doOrNot, final int position) {
        CommonBody.fans_behaviour_Body body = new CommonBody.fans_behaviour_Body(messageItemList.get(position).getUser_id(), CommonBody.doOrNotDo10(doOrNot));
        RxUtils.observable((Lifecycleable) mContext, RxUtils.retrofit(mContext, CommonService.class).fans_behaviour(body))
                .map(RxUtils.getBaseExceptionFunction())
                .subscribe(new HandleSubscriber<Boolean>() {

                    @Override
                    public void onNext(Boolean result) {

                        messageItemList.get(position).setIs_follow(true);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Mirrors dealAttention with doOrNot false. The flag only goes into the request body, and the
     * row's is_follow is set to false regardless.
     */
    private void unAttention(MessageAdapterNew adapter, boolean doOrNot, final int position) {
        CommonBody.fans_behaviour_Body body = new CommonBody.fans_behaviour_Body(messageItemList.get(position).getUser_id(), CommonBody.doOrNotDo10(doOrNot));
        RxUtils.observable((Lifecycleable) mContext, RxUtils.retrofit(mContext, CommonService.class).fans_behaviour(body))
                .map(RxUtils.getBaseExceptionFunction())
                .subscribe(new HandleSubscriber<Boolean>() {

                    @Override
                    public void onNext(Boolean result) {

                        messageItemList.get(position).setIs_follow(false);
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * Same endpoint as getSysMessageList except for the first argument, 20 here against 10 there.
     * A refresh clears the list before adding, while later pages append. The returned flag is true
     * only for an empty page. For example, a refresh with 10 docs clears, adds 10 and returns
     * false; a next page with 0 docs adds nothing and returns true.
     */
    private Observable<Boolean> getMessageList(boolean isRefresh, int page) {
        return RxUtils.observableData(RxUtils.retrofit(mContext, ArticleService.class).getHomeMessageList(20, page, 10)).map(new Function<SystemMessage, Boolean>() {
            @Override
            public Boolean apply(SystemMessage messages) {
                if (isRefresh)
                    messageItemList.clear();
                if (StrNumUtil.notEmptyList(messages.getDocs())) {
                    messageItemList.addAll(messages.getDocs());
                    return false;
                }
                return true;
            }
        });
    }


    /**
     * Always shows the first doc of the requested page. The unread dot depends only on getUnread()
     * > 0, apart from whether any docs came back.
     */
    private void getSysMessageList(int page) {
        RxUtils.observableData(RxUtils.retrofit(mContext, ArticleService.class).getHomeMessageList(10, page, 10)).subscribe(new HandleSubscriber<SystemMessage>() {

            @Override
            public void onNext(SystemMessage messages) {
                sysMessage = messages.getDocs();
                if (!StrNumUtil.isEmptyList(sysMessage)) {
                    mTvSysMsg.setVisibility(VISIBLE);
                    SystemMessage.MessageItem item = sysMessage.get(0);
                    mTvSysMsg.setText(item.getContent());
                    // create_time is taken as epoch milliseconds by the Date constructor.
                    mTvtime.setText(Utils.getTimeFormatText(new Date(item.getCreate_time())));
                    mTvtime.setVisibility(VISIBLE);
                } else {
                    // The placeholder text reads "No system messages yet"; the time is hidden
                    // because there is no item to date, and mTvSysMsg keeps its current
                    // visibility.
                    mTvSysMsg.setText("暂无系统消息");
                    mTvtime.setVisibility(GONE);
                }
                if (messages.getUnread() > 0)
                    mSystemUnread.setVisibility(VISIBLE);
                else
                    mSystemUnread.setVisibility(GONE);
            }
        });
    }


    /**
     * Tapping the system-message row opens the full system message list.
     */
    @OnClick({R.id.rl_system })
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rl_system:
                FragmentSystemMessage.start(MainActivity.getBaseFragment());
                break;
            default:
                break;


        }
    }


    //创建通信方式 定义一个页面上下文
    public class SettingView implements SettingsContract.View, ActivityLifecycleable {
        @Inject
        public SettingsPresenter mPresenter;
        @Inject
        List<MessageEntity> messageEntity;
        @Inject
        List<StoryItem> storyItemList;

        /**
         * Injection takes the app component from getActivity(), which goes through
         * MainActivity.getBaseFragment(), so that fragment must already be attached when
         * HomeMessageView is constructed. It fills mPresenter, messageEntity and storyItemList.
         */
        public SettingView() {
            DaggerSettingsComponent //如找不到该类,请编译一下项目
                    .builder()
                    .appComponent(ArmsUtils.obtainAppComponentFromContext(getActivity()))
                    .view(this)
                    .build()
                    .inject(this);
        }

        @Override
        public Activity getActivity() {
            // Resolves the activity through MainActivity's base fragment rather than through
            // mContext.
            return MainActivity.getBaseFragment().getActivity();
        }

        @Override
        public void MessageList(List<MessageEntity> message) {
            messageEntity = message;
        }

        @Override
        public void onGetCodeFinish() {
            // Reloads the notification list so its changed state is shown.
            mDataListView.onRefresh();
        }


        @Override
        public void onMessageonClick(StoryItem message) {
        }


        @Override
        public void readMessage() {
            // Refreshing after a read lets the row's read state redisplay.
            mDataListView.onRefresh();
        }

        @Override
        public void uploadUser() {

        }


        @Override
        public void showMessage(String message) {
            // Uses the outer view's context for the toast.
            ToastMaster.showToast(getContext(), message);
        }

        @Override
        public Subject<ActivityEvent> provideLifecycleSubject() {
            // Hands the presenter the host activity's lifecycle subject, which needs mContext to
            // be a BaseActivity.
            return ((BaseActivity) mContext).provideLifecycleSubject();
        }

    }


    /*** 返回键不在此处理*/
    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press unconsumed.
        return false;
    }


    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        // Resuming while logged in rebuilds the list and reloads the header through show().
        if (Utils.checkLogin())
            show();
    }


    /**
     * Receives any posted object on the main thread, so show() touches views safely; only a
     * BaseResponse with errcode 1 triggers it, and everything else is ignored.
     */
    @SuppressWarnings("unchecked")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object object) {
        if (object instanceof BaseResponse) {
            BaseResponse errorResponse = (BaseResponse) object;
            if (errorResponse.getErrcode() == 1) {
                show();
            }
        }
    }


}
