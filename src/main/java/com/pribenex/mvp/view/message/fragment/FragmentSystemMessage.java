/*
 * Shows the paged list of system messages and opens the content a message points to. initData
 * wires an RxDataListView to a SystemMessageAdapter over messageItem. It supplies a loader that
 * asks the presenter for a page and maps the response to its docs, then starts the first refresh.
 * A click passes the message id and type to the presenter's readnotification, picks a destination
 * from the item's behavior code and logs an analytics event. readMessage refreshes the list again.
 */
package com.pribenex.mvp.view.message.fragment;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.base.view.views.listener.VoidListener;
import com.pribenex.di.component.DaggerArticleComponent;
import com.pribenex.mvp.contract.ArticleContract;
import com.pribenex.mvp.model.entity.LiveSpecialEntity;
import com.pribenex.mvp.model.entity.SystemMessage;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.activity.WebActiveActivity;
import com.pribenex.mvp.view.main.fragment.FragmentLiveDetail;
import com.pribenex.mvp.view.main.fragment.FragmentLiveSpecialDetail;
import com.pribenex.mvp.view.main.fragment.FragmentTopicDetail;
import com.pribenex.mvp.view.main.fragment.FragmentVideoDetailRecommend;
import com.pribenex.mvp.view.main.fragment.FragmentVideoVRDetail;
import com.pribenex.mvp.view.message.adapter.SystemMessageAdapter;
import com.pribenex.mvp.view.story.fragment.FragmentMapDetail;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FragmentSystemMessage extends ArticleContract.ArticleFragment implements OnViewItemClickListener {

    @BindView(R.id.data_list)
    RxDataListView mDataListView;

    @Inject
    SystemMessage messageList;
    /**
     * The same list instance is handed to the adapter, and the click handler indexes into it by
     * the row position.
     */
    List<SystemMessage.MessageItem> messageItem = new ArrayList<>();

    public static void start(BaseFragment from) {
        from.start(new FragmentSystemMessage());
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Injects the presenter and messageList into this fragment through the Dagger component,
        // with this fragment as the view.
        DaggerArticleComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    protected void initData() {
        setTitle("系统消息");
        mDataListView.initLinearLayoutManager();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // This is set after initLinearLayoutManager, so any manager that call installed is
        // replaced by this vertical one.
        mDataListView.setLayoutManager(manager);

        // Adapter
        SystemMessageAdapter adapter = new SystemMessageAdapter(messageItem);
        mDataListView.setAdapter(adapter);
        // The loader receives the refresh flag and page number from the list view and must return
        // an Observable of items for that page.
        mDataListView.setData((isRefresh, page) -> {
            if (mPresenter != null) {
                Observable<List<SystemMessage.MessageItem>> observable =
                        mPresenter.getSystemMessageList(isRefresh, 10, page, 10)
                                .map(SystemMessage::getDocs);
                return observable;
            } else {
                // Without a presenter, the loader still emits an empty list rather than returning
                // null, so the list view receives a page with no items.
                return Observable.just(new ArrayList<>());
            }
        });
        // Triggers the first load through the loader above.
        mDataListView.onRefresh();

        adapter.setOnViewItemClickListener((view, position, listener) -> {
            // An exception in lookup, navigation or tracking is caught and logged here and does
            // not reach the click dispatch.
            try {
                SystemMessage.MessageItem item = messageItem.get(position);
                SystemMessage.MessageItem.ExtParams ext_params;
                // This call comes before the article check, so messages with no article still
                // reach readnotification while opening nothing.
                mPresenter.readnotification(item.getMsg_id(), item.getMsg_type());
                // An article id of 0 ends the click here, skipping both navigation and the
                // analytics event at the end.
                if (item.getArticle_id() == 0) {
                    return;
                }
                int behavior = item.getBehavior();
                long article_id = item.getArticle_id();
                // A behavior code with no case opens nothing, but the analytics event below is
                // still sent.
                switch (behavior) {

                    case 70:  // 地图文章 - 任务审核不通过的消息
                        ShuJuMaiDianUtils.mapLoadReferrer = "审核未通过";
                        FragmentMapDetail.start(MainActivity.getBaseFragment(), article_id, item.getContent());
                        break;
                    // Codes 90, 100 and 180 all set the same referrer and open the live detail
                    // page with the article id as text.
                    case 90:
                    case 100:
                        ShuJuMaiDianUtils.videoLoadReferrer = "系统通知";
                        FragmentLiveDetail.start(MainActivity.getBaseFragment(), String.valueOf(article_id));
                        break;
                    case 180://直播
                        ShuJuMaiDianUtils.videoLoadReferrer = "系统通知";
                        FragmentLiveDetail.start(MainActivity.getBaseFragment(), String.valueOf(article_id));
                        break;
                    case 120:
                        WebActiveActivity.start(mContext, item.getUrl(), 90, article_id);
                        break;
                    case 130:
                        WebActiveActivity.start(mContext, item.getUrl(), 90, article_id);
                        break;
                    case 170:
                        ShuJuMaiDianUtils.videoLoadReferrer = "系统通知";
                        ext_params = item.ext_params;
                        // Example: behavior 170 with video_type 20 opens the VR detail page with
                        // video_url. A null ext_params or any other type opens the recommended
                        // video detail instead.
                        if (ext_params != null && ext_params.video_type == 20) {  // VR视频
                            FragmentVideoVRDetail.start(MainActivity.getBaseFragment(), item.getArticle_id(), ext_params.video_url);
                        } else {
                            FragmentVideoDetailRecommend.start(MainActivity.getBaseFragment(),   item.getArticle_id());
                        }
                        break;
                    case 200:  // 专题直播
                        FragmentLiveSpecialDetail.frontPage="系统消息";
                        FragmentLiveSpecialDetail.start(new LiveSpecialEntity(String.valueOf(article_id)));
                        break;
                    case 190:  // 话题
                        FragmentTopicDetail.start(new TopicsBean(String.valueOf(article_id), item.getTitle()));
                        break;
                }
                // Sent only when the switch completes without throwing; an exception skips it and
                // goes to the log below.
                CMobclickAgentUtils.onEvent(mContext, "xiaoxi_xitongxiaoxi_dianjixiaoxi", "xiaoxibiaoti",item.getTitle());
            } catch (Exception e) {
                Log.e("FragmentSystemMessage", "system message click failed", e);
            }
        });
    }

    @Override
    public void onItemClick(View v, int position, VoidListener voidListener) {

    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_system_message;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void readMessage() {
        // Reloads the list through the loader set in initData.
        mDataListView.onRefresh();
    }

    @Override
    public void onDestroyView() {
        // Releases the list view's own resources before the base class handles view teardown.
        mDataListView.destroy();
        super.onDestroyView();
    }

}
