/*
 * Shows the home recommend feed: a banner and a top image above a list of MixtureEntity rows, with
 * an outer swipe-to-refresh layout under a collapsing app bar. initData sets up the swipe layout,
 * then the banner, then the list. The list's refresh callback also calls getOtherHttpData, which
 * loads the banner and the top image. The two flags set by those requests decide whether an alpha
 * value taken from the app bar offset is posted on the event bus. Follow events from the bus
 * update loaded rows in place. Row video players are released on refresh, paused on pause and
 * released on destroy.
 */
package com.pribenex.mvp.view.main.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.banner.Banner;
import com.pribenex.base.view.recyclerview.DataLoadingView;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.model.entity.HomeFirstBannerEntity;
import com.pribenex.mvp.model.entity.HomeFirstRecommendLiveVideoEncyEntity;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.MixtureEntity;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.main.component.BannerViewLoader;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.MixtureAdapter;
import com.pribenex.mvp.view.search.adapter.VideoListAdapter;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.play.AutoPlayTool;
import com.pribenex.widget.MySwipeLayoutForVp;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentHomeFirstRecommend extends RvRefreshAndToTopFragment<CommonPresenter> implements CommonContract.View {

	/**
	 * Backing list for the banner; clicks look items up in it by position, so it must hold the
	 * same beans that were passed to setImages.
	 */
	private List<AppConfig.Bean> bannerDataList=new ArrayList<>();

	/**
	 * Set only from the filter-list response; together with the banner flag it decides whether the
	 * offset listener posts an alpha.
	 */
	private boolean isHasFixedAura_big;//顶部氛围是否存在
	private boolean canHasFixedAura_big_for_banner;//banner是否存在

	@BindView(R.id.swipe_layout)
	MySwipeLayoutForVp mSwipeRefreshLayout;
	@BindView(R.id.app_bar)
	AppBarLayout appBarLayout;
	@BindView(R.id.common_rv)
	RxDataListView mDataListView;

	@BindView(R.id.v_deal_fixed_aura_big_for_banner)
	View scale_layout_banner;
	@BindView(R.id.viewBanner)
	Banner viewBanner;

	private MixtureAdapter mixtureAdapter;

	private NeedShowUpButtonListener needShowUpButtonListener;


	public static FragmentHomeFirstRecommend newInstance() {
		return new FragmentHomeFirstRecommend();
	}

	@Override
	protected int initView() {
		return R.layout.fragment_home_first_recommend;
	}

	@Override
	public boolean useEventBus() {
		return true;
	}

	@Override
	public void setupDaggerComponent(AppComponent appComponent) {
		DaggerCommonComponent
			.builder()
			.appComponent(appComponent)
			.view(this)
			.build()
			.inject(this);
	}

	/**
	 * Runs on the main thread for every posted object; only BaseResponse messages with errcode 23
	 * are handled, and they update follow state in the loaded rows.
	 */
	@Subscribe(threadMode=ThreadMode.MAIN)
	public void onEventBusMsg(Object o) {
		if(o instanceof BaseResponse) {
			BaseResponse baseResponse=(BaseResponse)o;
			int errcode=baseResponse.getErrcode();
			Object data=baseResponse.getData();

			//关注
			if(errcode==23) {
				if(mDataListView==null||mixtureAdapter==null) return;
				// With no rows there is nothing to update, so a full reload is requested instead.
				if(mixtureAdapter.getItemCount()==0) {
					mDataListView.onRefresh();
					return;
				}

				// The errcode 23 payload is cast to NotifyAttentionBtnBean; a payload of any other
				// type fails the cast.
				EasyEventBusUtils.NotifyAttentionBtnBean notifyAttentionBtnBean=(EasyEventBusUtils.NotifyAttentionBtnBean)data;
				// Rows of data_type 30 carry a LiveEntity and rows of 80 a VideoEntity; every such
				// row whose owner id equals the event's user id gets the new follow flag, and
				// Objects.equals accepts null ids.
				for (MixtureEntity mixtureEntity : mixtureAdapter.getItemList()) {
					if(mixtureEntity.getData_type()==30) {
						LiveEntity liveEntity= mixtureEntity.getLive();
						if(liveEntity==null) continue;
						if(Objects.equals(notifyAttentionBtnBean.getUserId(), liveEntity.getUser_id())) {
							liveEntity.setIs_follow(notifyAttentionBtnBean.isAttention());
						}
					}else if(mixtureEntity.getData_type()==80) {
						VideoEntity videoEntity= mixtureEntity.getVideo();
						if(videoEntity==null) continue;
						if(Objects.equals(notifyAttentionBtnBean.getUserId(), videoEntity.getUser_id())) {
							videoEntity.setIs_follow(notifyAttentionBtnBean.isAttention());
						}
					}
				}
				// Rebinds the whole list, since any number of rows may have changed.
				mixtureAdapter.notifyDataSetChanged();
			}
		}
	}


	@Override
	protected void initData() {
		initSwipeRefresh();
		// The banner is configured before initDataList, because that method's first onRefresh
		// calls getOtherHttpData, which fills the banner.
		initOtherListRv();
		initDataList();
	}

	private void initDataList() {
		mDataListView.setFootViewPaddingBottom();

		LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
		mDataListView.recyclerView()
					 .setLayoutManager(linearLayoutManager);

		// Sends scroll positions to onFirstVisibleItemPosition, which drives the up button.
		mDataListView.setOnFirstVisibleItemPositionListener(this);

		mixtureAdapter=CommonAdapterUtil.getMixtureAdapter(mContext, mPresenter, new ArrayList<>(), CommonAdapterUtil.mixture_type_first_recommend);
		mDataListView.setAdapter(mixtureAdapter);

		//处理列表视频播放器
		VideoListAdapter.dealVideoListPlayer(mDataListView.recyclerView(), linearLayoutManager, mixtureAdapter);

		// A refresh releases the row players, reloads the banner and top image, then fetches the
		// list; load-more only fetches.
		mDataListView.setRefreshData((isFirstPage, page) -> {
			VideoListAdapter.releasePlayerForRefresh();
			getOtherHttpData();
			return getListData(page);
		});
		mDataListView.setLoadMore((isFirstPage, page) -> getListData(page));

		// Sets up the empty view: the empty-list image and tip text, the second text hidden, and a
		// tap retries the refresh.
		mDataListView.setChangeViewForListener(new DataLoadingView.changeViewForListener() {
			@Override
			public void onViewChange(ImageView imageView, TextView textView1, TextView textView2, TextView textView3, View view) {
				imageView.setImageResource(R.mipmap.list_empty_1);
				textView1.setText(GetValueUtil.getString(mContext, R.string.list_empty_tip_neirong));
				textView2.setVisibility(View.GONE);
			}

			@Override
			public void onClick() {
				mDataListView.onRefresh();
			}
		});
		// The list's own pull gesture is turned off; pulling is handled by the outer swipe layout,
		// whose listener calls rvOnRefresh and through it mDataListView.onRefresh.
		mDataListView.setPullRefreshEnabled(false);
		// Initial load, which also triggers the banner and top-image requests.
		mDataListView.onRefresh();

		AutoPlayTool.initRecyclerViewAutoPlay(mDataListView.getmRecyclerView());
	}


	private void initSwipeRefresh() {
		mSwipeRefreshLayout.setOnRefreshListener(()-> rvOnRefresh());
		mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);

		appBarLayout.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> {
			// Runs only when both the banner and the top image exist.
			if(canHasFixedAura_big_for_banner) {
				if(isHasFixedAura_big) {
					// Fades as the bar collapses: an offset of 0 gives 1, -222 gives 0.5 and -444
					// gives 0. Deeper offsets would give a negative value and are clamped to 0,
					// and an alpha of 0 is not posted from here.
					float alpha=1-verticalOffset/-444f;//(-444-0)
					if(alpha<0) alpha=0;
					if(alpha>0) {
						EasyEventBusUtils.FixedAura_big_alpha(alpha);
					}
				}
			}

			if(mSwipeRefreshLayout!=null) {
				// Pull-to-refresh is allowed only while the app bar is fully expanded, that is, at
				// offset 0.
				mSwipeRefreshLayout.setEnabled(verticalOffset >= 0);
			}
		});
	}


	private void initOtherListRv() {

		// The banner advances every 3000 ms, keeps up to 5 pages off screen and centres its
		// indicator.
		viewBanner.setDelayTime(3000);
		viewBanner.setImageLoader(new BannerViewLoader());
		viewBanner.setOffscreenPageLimit(5);
		viewBanner.setIndicatorGravity(Banner.GRAVITY_CENTER);
		CommonViewUtil.bannerDealTrans(viewBanner, mContext);
		viewBanner.setOnBannerListener((position, data) -> {
			// position indexes bannerDataList; a null bean or an empty skip_url means there is no
			// destination, and the click is ignored.
			AppConfig.Bean bean=bannerDataList.get(position);
			if(bean == null||TextUtils.isEmpty(bean.skip_url)) return;

			Utils.jumpToUrl(mContext, bean.skip_url, bean.skip_type, bean.article_info, bean);

			// After navigating, records the click through activity_behavior_save with the bean id
			// and 10, left to HandleSubscriber's handling, then logs an analytics event with the
			// banner title and id.
			CommonBody.activity_behavior_save_Body activityBehaviorSaveBody=
				new CommonBody.activity_behavior_save_Body(bean.id, 10);
			RxUtils.observable(this, RxUtils.retrofit(mContext, CommonService.class)
											.activity_behavior_save(activityBehaviorSaveBody)).subscribe(new HandleSubscriber());

			CMobclickAgentUtils.onEvent(mContext, "shouye_tuijianlanmu_dianjibanner",
									 "bannerbiaoti", bean.title, "bannerid", ""+bean.id);
		});
	}


	private void getOtherHttpData() {
		// Returns without doing anything while no presenter has been injected.
		if(mPresenter==null) return;

		// Filter list 33: the first media URL of the first bean is posted as the top image;
		// otherwise null is posted. When the list is empty, isHasFixedAura_big keeps its previous
		// value.
		mPresenter.activity_filter_list_get(33).subscribe(new HandleSubscriber<List<AppConfig.Bean>>(){
			@Override
			public void onNext(List<AppConfig.Bean> beanList) {
				if(StrNumUtil.notEmptyList(beanList)) {
					AppConfig.Bean bean=beanList.get(0);
					if(!ArrayUtils.isEmpty(bean.media_urls)) {
						isHasFixedAura_big=true;
						EasyEventBusUtils.FixedAura_big(bean.media_urls[0]);
					}else {
						isHasFixedAura_big=false;
						EasyEventBusUtils.FixedAura_big(null);
					}
				}else {
					EasyEventBusUtils.FixedAura_big(null);
				}

				if(mSwipeRefreshLayout!=null) mSwipeRefreshLayout.setRefreshing(false);
			}
		});
		// The banner response rebuilds bannerDataList from scratch. Empty docs hide the banner
		// area, clear the banner flag and post alpha 0. Otherwise the beans are shown, with
		// autoplay only when there are two or more.
		mPresenter.activity_banner_list_get().subscribe(new HandleSubscriber<HomeFirstBannerEntity>(){
			@Override
			public void onNext(HomeFirstBannerEntity entity) {
				// Skips the update once the view bindings are cleared.
				if(viewBanner==null) return;

				bannerDataList.clear();
				List<AppConfig.Bean> beanList=entity.getDocs();
				if(StrNumUtil.isEmptyList(beanList)) {
					canHasFixedAura_big_for_banner=false;
					scale_layout_banner.setVisibility(View.GONE);
					EasyEventBusUtils.FixedAura_big_alpha(0);
				}else {
					canHasFixedAura_big_for_banner=true;
					scale_layout_banner.setVisibility(View.VISIBLE);
					bannerDataList.addAll(beanList);
					viewBanner.setImages(bannerDataList);
					viewBanner.isAutoPlay(beanList.size()>1);
					viewBanner.start();
				}
				mSwipeRefreshLayout.setRefreshing(false);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				if(mSwipeRefreshLayout!=null) mSwipeRefreshLayout.setRefreshing(false);
			}
		});
	}


	private Observable<List<MixtureEntity>> getListData(int page) {
		// Without a presenter an empty page is emitted, so the list view's pipeline still
		// completes.
		if(mPresenter==null) return Observable.just(new ArrayList<>());
		// The page argument is not used by this request; the response's page number is written to
		// Cache under recommendPageHome, and only its content list goes to the list view.
		return mPresenter.recommend_user_recommend_home().map((HomeFirstRecommendLiveVideoEncyEntity entity) -> {
			Cache.writeInt("recommendPageHome", entity.page);
			return entity.content;
		});
	}


	@Override
	protected void pause() {
		super.pause();
		// Pauses the row video players together with the fragment.
		VideoListAdapter.pausePlayerForParentPause();
	}

	@Override
	public void onDestroy() {
		// Players are released before the base class tears down.
		VideoListAdapter.releasePlayerForParentDestroy();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		if(mDataListView!=null) {
			// Destroys the list view before the base class handles the view's removal; the null
			// check covers a view that was never bound.
			mDataListView.destroy();
		}
		super.onDestroyView();
	}


	@Override
	public void onFirstVisibleItemPosition(int firstVisibleItemPosition) {
		MSLog.i("FragmentHomeSecondLiveNavigation","onFirstVisibleItemPosition: "+firstVisibleItemPosition);
		if(needShowUpButtonListener!=null){
			// Shows the up button from position 2 onward; positions 0 and 1 hide it.
			needShowUpButtonListener.onNeedShowUpButton(firstVisibleItemPosition>=2);
		}
	}

	@Override
	public void rvOnRefresh() {
		if(mDataListView!=null) {
			// The list refresh also runs getOtherHttpData through the callback set in
			// initDataList, so the banner and top image reload as well.
			mDataListView.onRefresh();
		}

		//刷新红点
		EasyEventBusUtils.home_first_get_red_point();
		// Reports the pull-refresh to Sensors Data tracking with this page's label.
		ShenCeMaiDianUtils.PullRefresh("探索-推荐");
	}

	@Override
	public void rvToTop() {
		if(mDataListView!=null) {
			// Passes both the app bar and the recycler view to upIvClick and then records the
			// action; nothing happens before the list is bound.
			CommonViewUtil.upIvClick(appBarLayout, mDataListView.recyclerView());
			ShenCeMaiDianUtils.PageFuctionClick("一键回顶");
		}
	}

	@Override
	public RvRefreshAndToTopFragment setNeedShowUpButtonListener(NeedShowUpButtonListener needShowUpButtonListener) {
		// Stored for onFirstVisibleItemPosition; returns this so calls can be chained.
		this.needShowUpButtonListener=needShowUpButtonListener;
		return this;
	}
}
