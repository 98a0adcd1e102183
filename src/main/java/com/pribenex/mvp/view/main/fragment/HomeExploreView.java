/*
 * Lists explore columns in a FrameLayout and opens a second-level explore screen for a chosen
 * column. The constructor inflates the layout, binds views and then initView. initView sets up an
 * RxDataListView whose refresh loads the column list from CommonService, then starts the first
 * load and adds a header. The same screen opens when a column is tapped or when a matching
 * event-bus message arrives. The IHomeView callbacks do nothing apart from returning false for
 * back.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jess.arms.integration.EventBusManager;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.R;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.recyclerview.DataLoadingView;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.ExploreColumnEntity;
import com.pribenex.mvp.view.main.adapter.HomeExploreColumnAdapter;
import com.pribenex.mvp.view.main.component.IHomeView;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeExploreView extends FrameLayout implements IHomeView {

  /**
   * Filled by ButterKnife.bind in the constructor. It is null until then, so initView has to run
   * after bind.
   */
  RxDataListView mDataListView;

  private Context mContext;

  public HomeExploreView(Context context) {
    this(context, null);
  }

  public HomeExploreView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HomeExploreView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    EventBusManager.getInstance().register(this);
    mContext = context;
    View view = LayoutInflater.from(context).inflate(R.layout.home_explore_view, this);
    ButterKnife.bind(this, view);
    initView();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // onDetachedFromWindow unregisters, so a later re-attach must register again. The isRegistered
    // check skips registration when the default EventBus already has this view, as happens on the
    // first attach after the constructor.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBusManager.getInstance().register(this);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBusManager.getInstance().unregister(this);
  }

  // Error code 37 carries an explore column to open.
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventBusMsg(Object data) {
    if (data instanceof BaseResponse && ((BaseResponse) data).getErrcode() == 37) {
      // The payload is cast to ExploreColumnEntity inside the delayed task. Any other payload type
      // with code 37 throws ClassCastException on the main thread 500 ms later, not here.
      mDataListView.postDelayed(() -> FragmentExploreSecond.start(
          (ExploreColumnEntity) ((BaseResponse) data).getData()), 500);
    }
  }

  private void initView() {
    mDataListView.setFootViewPaddingBottom();
    mDataListView.initLinearLayoutManager();

    ArrayList<ExploreColumnEntity> datas = new ArrayList<>();
    // The click handler reads from the same datas list given to the adapter, so position has to
    // index into that list.
    HomeExploreColumnAdapter adapter = new HomeExploreColumnAdapter(datas, (v, position, listener) -> {
      FragmentExploreSecond.start(datas.get(position));
      CMobclickAgentUtils.onEvent(mContext, "tansuo_dianjipindao");
    });
    mDataListView.setAdapter(adapter);

    // mContext must implement Lifecycleable, or this cast throws when a refresh runs. Both
    // isRefresh and page are ignored, so every refresh requests the full column list.
    mDataListView.setRefreshData((isRefresh, page) -> RxUtils.observableData((Lifecycleable) mContext, RxUtils.retrofit(mContext, CommonService.class).explore_list_get()));
    // Load-more always yields an empty list, so no rows are ever added after the first page.
    mDataListView.setLoadMore((isRefresh, page) -> Observable.just(new ArrayList()));

    mDataListView.setChangeViewForListener(new DataLoadingView.changeViewForListener() {

      @Override
      public void onViewChange(ImageView empty_iv, TextView empty_tv1, TextView empty_tv2, TextView empty_bt_text, View bt_listener) {
        empty_iv.setImageResource(R.mipmap.list_empty_1);
        empty_tv1.setText(GetValueUtil.getString(mContext, R.string.list_empty_tip_neirong));
        empty_tv2.setVisibility(View.GONE);
      }

      // Tapping the empty-state button retries by running a full refresh again.
      @Override
      public void onClick() {
        mDataListView.onRefresh();
      }
    });

    // Starts the first load from the constructor, before the view is attached.
    mDataListView.onRefresh();

    // Inflating with a null parent means the layout parameters in the header XML's root are not
    // applied.
    View headerView = LayoutInflater.from(mContext).inflate(R.layout.home_explore_view_header, null);
    mDataListView.addHeader(headerView);

  }

  @Override
  public boolean onBackPressed() {
    return false;
  }

  @Override
  public void onResume() {

  }

  @Override
  public void onPause() {

  }
}
