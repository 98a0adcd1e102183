/*
 * A fragment that shows the activity_host_list layout with an empty title. It takes a presenter, a
 * SystemMessage and a list of its items through FragmentHostListEntrance_MembersInjector. Its
 * RxDataListView comes through FragmentHostListEntrance_ViewBinding.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.base.view.views.listener.VoidListener;
import com.pribenex.di.component.DaggerArticleComponent;
import com.pribenex.mvp.contract.ArticleContract;
import com.pribenex.mvp.model.entity.SystemMessage;
import com.pribenex.mvp.view.base.fragment.BaseFragment;

import java.util.List;

import javax.inject.Inject;

public class FragmentHostListEntrance extends ArticleContract.ArticleFragment implements OnViewItemClickListener {

    RxDataListView mDataListView;

    @Inject
    List<SystemMessage.MessageItem> messageItem;

    @Inject
    SystemMessage messageList;

    /**
     * Hands a new instance to the given fragment's start; no arguments are attached.
     */
    public static void start(BaseFragment fragment) {
        fragment.start(new FragmentHostListEntrance());
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds an ArticleComponent with this fragment as the view and injects the presenter and
        // the two message fields.
        DaggerArticleComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        // Sets an empty string as the title instead of leaving the title unset.
        setTitle("");
    }

    @Override
    protected int initView() {
        return R.layout.activity_host_list;
    }

    @Override
    public void onItemClick(View itemView, int position, VoidListener extraData) {

    }

    @Override
    public void readMessage() {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

}
