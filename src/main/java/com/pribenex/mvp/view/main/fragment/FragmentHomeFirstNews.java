/*
 * Shows a news tab: a MagicIndicator title strip bound to a ViewPager of child list fragments,
 * inside a swipe-to-refresh layout under a collapsing app bar. initData must build the fragment
 * list and title adapter in initMagicIndicator before getNavigator attaches them, because
 * getNavigator reads both. Refresh and scroll-to-top requests go to whichever child the pager
 * currently shows. This fragment's own request, the video banner call, only stops the refresh
 * spinner. The first-visible-item callback becomes a show or hide signal for an up button, sent
 * through a listener set from outside.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.VideoBannerEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.MySimplePagerTitleView;
import com.pribenex.widget.MySwipeLayoutForVp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class FragmentHomeFirstNews extends RvRefreshAndToTopFragment<CommonPresenter> implements CommonContract.View {

	@BindView(R.id.swipe_layout)
	MySwipeLayoutForVp mSwipeRefreshLayout;
	@BindView(R.id.app_bar)
	AppBarLayout appBarLayout;

	@BindView(R.id.indicator)
	MagicIndicator mMagicIndicator;
	@BindView(R.id.view_home_second_news_vp)
	ViewPager mViewPager;

	/**
	 * Child pages in pager order; the pager's current item is used as the index into this list, so
	 * it must stay parallel to navigatorTitles.
	 */
	private List<RvRefreshAndToTopFragment> fragments;
	private CommonNavigatorAdapter navigatorAdapter;
	/**
	 * Tab labels; navigatorAdapter's getCount reads this size, so each title needs a matching
	 * entry in fragments.
	 */
	private List<String> navigatorTitles;

	/**
	 * Set by the host through setNeedShowUpButtonListener and handed to the child page when
	 * initMagicIndicator runs, so it must be set before initData for the child to receive it.
	 */
	private NeedShowUpButtonListener needShowUpButtonListener;


	public static FragmentHomeFirstNews newInstance() {
		return new FragmentHomeFirstNews();
	}


	@Override
	protected int initView() {
		return R.layout.fragment_home_first_news;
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

	@Override
	protected void initData() {
		initSwipeRefresh();
		// Must run before getNavigator, which uses the fragments and navigatorAdapter built here.
		initMagicIndicator();
		getOtherListData();
		getNavigator();
	}


	private void initSwipeRefresh() {
		mSwipeRefreshLayout.setOnRefreshListener(()-> rvOnRefresh());
		mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);

		// verticalOffset is 0 when the app bar is fully expanded and goes negative as it
		// collapses, so pull-to-refresh works only at full expansion; the null check covers
		// callbacks after the bindings are cleared.
		appBarLayout.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> {
			if(mSwipeRefreshLayout!=null) {
				mSwipeRefreshLayout.setEnabled(verticalOffset >= 0);
			}
		});
	}

	private void getOtherListData() {
		// The returned banner list isn't used here; onNext and onError both only stop the refresh
		// spinner, so a failed request still ends it.
		mPresenter.video_banner_get()
				  .subscribe(new HandleSubscriber<List<VideoBannerEntity>>(){
					  @Override
					  public void onNext(List<VideoBannerEntity> videoBannerEntities) {
						  if(mSwipeRefreshLayout!=null) mSwipeRefreshLayout.setRefreshing(false);
					  }

					  @Override
					  public void onError(Throwable e) {
						  super.onError(e);
						  if(mSwipeRefreshLayout!=null) mSwipeRefreshLayout.setRefreshing(false);
					  }
				  });

	}


	/**
	 * 分類列表
	 */
	private void getNavigator() {
		// Without a context nothing is attached, and the pager is left with no adapter.
		if(mContext==null) return;

		CommonNavigator commonNavigator=new CommonNavigator(mContext);
		commonNavigator.setAdapter(navigatorAdapter);
		mMagicIndicator.setNavigator(commonNavigator);
		ViewPagerHelper.bind(mMagicIndicator, mViewPager);

		// Keeps every child page alive; with the single page added in initMagicIndicator the limit
		// is 1.
		mViewPager.setOffscreenPageLimit(fragments.size());
		mViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
	}

	private void initMagicIndicator() {

		fragments=new ArrayList<>();
		// One page, created with arguments 1 and 0, matching the single title added below.
		fragments.add(FragmentHomeSecondEncyclopediaNavigation.newInstance(1, 0)
				.setNeedShowUpButtonListener(needShowUpButtonListener));

		navigatorTitles=new ArrayList<>();
		navigatorTitles.add("全部");

		navigatorAdapter=new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				// Returns zero when there is no title list, so the navigator shows no tabs instead
				// of failing.
				return navigatorTitles==null?0:navigatorTitles.size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				MySimplePagerTitleView scaleTitleView=new MySimplePagerTitleView(context);
				scaleTitleView.setText(navigatorTitles.get(index));
				// Tapping a title selects the page with the same index, then reports the click to
				// Sensors Data tracking.
				scaleTitleView.setOnClickListener(view->{
					mViewPager.setCurrentItem(index);
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				});
				return scaleTitleView;
			}
			@Override
			public IPagerIndicator getIndicator(Context context) {
				// Returning null means no indicator is drawn under the titles.
				return null;
			}
		};
	}

	@Override
	public void onFirstVisibleItemPosition(int firstVisibleItemPosition) {
		Utils.print("FragmentHomeFirstNews","onFirstVisibleItemPosition: "+firstVisibleItemPosition);
		if(needShowUpButtonListener!=null){
			// The up button shows once the list has scrolled past its first two items: positions 0
			// and 1 hide it, and 2 or more show it.
			needShowUpButtonListener.onNeedShowUpButton(firstVisibleItemPosition>=2);
		}
	}

	@Override
	public void rvOnRefresh() {
		//刷新红点
		EasyEventBusUtils.home_first_get_red_point();

		// Re-runs the banner call so that the spinner started by the swipe stops when the call
		// answers.
		getOtherListData();

		if(StrNumUtil.notEmptyList(fragments)){
			// The current pager item picks which child refreshes; the non-empty check keeps get
			// from failing on an empty list.
			fragments.get(mViewPager.getCurrentItem()).rvOnRefresh();
		}
	}

	@Override
	public void rvToTop() {
		if(StrNumUtil.notEmptyList(fragments)){
			fragments.get(mViewPager.getCurrentItem()).rvToTop();
		}
	}

	@Override
	public RvRefreshAndToTopFragment setNeedShowUpButtonListener(NeedShowUpButtonListener needShowUpButtonListener) {
		this.needShowUpButtonListener=needShowUpButtonListener;
		return this;
	}

}
