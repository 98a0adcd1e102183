/*
 * Builds a column page: a sliding panel over a header, holding a pull-to-refresh list of pages
 * with a title navigator. The constructor stores the column entity and runs initData. initData
 * injects dependencies and, when the entity is present, wires refresh, builds the page and title
 * lists, configures the panel, fills the header, and last binds navigator and ViewPager to those
 * lists. Panel state changes drive the expand strip, its looping animation, the tool icon and
 * homePanelListener, while the slide offset fades headerBgView. The hosted page reports back
 * through onNeedShowUpButton to show or hide the back-to-top button.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.model.entity.ExploreColumnEntity;
import com.pribenex.mvp.view.main.component.MySecondPanelLayout;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.MySimplePagerTitleView;
import com.pribenex.widget.MySwipeLayoutForVp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ExploreSecondView extends LifeAndFmFrameLayout {

  @BindView(R.id.sliding_layout) public MySecondPanelLayout mPanelLayout;

  @BindView(R.id.ll_panel_expand) View ll_panel_expand;
  @BindView(R.id.my_panel_event_view) View my_panel_event_view;//伸展成功后，后面一层的蒙层

  //滚动头
  @BindView(R.id.scale_layout_banner) View scale_layout_banner;
  @BindView(R.id.scale_layout_iv) ImageView scale_layout_iv;
  @BindView(R.id.tv_explore_name) TextView tv_explore_name;
  @BindView(R.id.tv_explore_desc) TextView tv_explore_desc;

  //vp资讯列表
  @BindView(R.id.swipe_layout) MySwipeLayoutForVp mSwipeRefreshLayout;
  @BindView(R.id.app_bar) AppBarLayout appBarLayout;
  @BindView(R.id.up_iv) ImageView upIv;
  @BindView(R.id.lottie) LottieAnimationView upToolView;

  @BindView(R.id.view_explore_second_panel_tool_iv) ImageView panelToolIv;
  @BindView(R.id.view_explore_second_expand_tv) TextView expandTv;

  //列表导航
  @BindView(R.id.indicator) MagicIndicator mMagicIndicator;
  @BindView(R.id.view_explore_second_vp) ViewPager mViewPager;

  /**
   * Main-thread handler handed to CommonViewUtil.srfSetRefreshFalse; it is cleared in
   * onDetachedFromWindow.
   */
  private Handler mHandler = new Handler(Looper.getMainLooper());
  private ExploreColumnEntity exploreColumnEntity;
  private CommonNavigatorAdapter navigatorAdapter;
  private List<String> navigatorTitles;//导航标题
  /**
   * Pages for the ViewPager, index-aligned with navigatorTitles: title i selects fragment i, and
   * the pager's current item indexes this list for refresh and back-to-top.
   */
  private List<RvRefreshAndToTopFragment> fragments;//导航切换对应的页面Fragments

  public ExploreSecondView(Context context, Lifecycleable lifecycleable,
      FragmentManager fragmentManager, View headerBgView,
      ExploreColumnEntity exploreColumnEntity) {
    super(context, lifecycleable, fragmentManager, headerBgView, R.layout.view_explore_second);
    this.exploreColumnEntity = exploreColumnEntity;
    // Runs after the entity is assigned because every init step after injection reads it.
    initData();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (mHandler != null) {
      // Drops any callbacks still queued on the handler so none run against a detached view;
      // nulling it keeps this block from running twice.
      mHandler.removeCallbacksAndMessages(null);
      mHandler = null;
    }
  }

  @OnClick(value = { R.id.ll_panel_expand,R.id.up_iv }) public void onClickView(View view) {
    switch (view.getId()) {
      case R.id.ll_panel_expand:
        // Tapping the collapsed strip raises the panel to its anchor, not to full expansion.
        mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        break;

      case R.id.up_iv:
        // Scrolls the visible page back to the top; that page is found by using the ViewPager's
        // current index into fragments.
        CommonViewUtil.upIvClick(appBarLayout,fragments.get(mViewPager.getCurrentItem()),upIv);
        ShenCeMaiDianUtils.PageFuctionClick("一键回顶");
        break;

      default:
    }
  }

  /**
   * Injection runs before the null check, so the presenter is set even without an entity; with a
   * null entity nothing else is set up and the view stays empty. After that the order matters:
   * initMagicIndicator must build fragments and navigatorAdapter before getNavigator binds them to
   * the pager.
   */
  private void initData() {
    //直接进行注入(拿取)需要的数据
    DaggerCommonComponent.builder()
        .appComponent(ArmsUtils.obtainAppComponentFromContext(mContext))
        .view(this)
        .build()
        .inject(this);
    if (exploreColumnEntity==null) return;

    initSwipeRefresh();
    initMagicIndicator();
    initPanelLayout();
    initHeader();
    getNavigator();
  }

  private void initHeader() {
    RxImageUtils.loadImage(mContext,exploreColumnEntity.cover_url,scale_layout_iv,R.mipmap.ic_default,true);
    tv_explore_name.setText(exploreColumnEntity.column_name);
    tv_explore_desc.setText(exploreColumnEntity.column_desc);
  }

  private void initPanelLayout() {
    mPanelLayout.setEventView(my_panel_event_view);
    // Tapping the fade area collapses the panel fully.
    mPanelLayout.setFadeOnClickListener(view -> {
      mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    });
    // The panel opens at its anchor point.
    mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
    mPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
      //当拖动框被滑动的时候
      @Override public void onPanelSlide(View panel, float slideOffset) {
        if(slideOffset<mPanelLayout.getAnchorPoint()) {
          mPanelLayout.getAnchorPoint();
        }
        //根据slideOffset设置导航头部透明度
        if (headerBgView!=null){
          //根据offset/anchorPoint=过0.95到0.05距离的进度---从0-1
          float alphaPercent = (slideOffset - 0.95f)/0.05f;
          MSLog.d("ExploreSecondView", "onPanelSlide---slideOffset---alpha--->"+alphaPercent);
          // Alpha rises linearly over the top 5% of travel: offset 0.95 gives 0, 0.975 gives 0.5
          // and 1.0 gives 1. Anything below 0.95 yields a negative value that is clamped to 0,
          // leaving the header background transparent.
          headerBgView.setAlpha(alphaPercent<0?0:alphaPercent);
        }
      }

      //当面板隐藏/拉伸的时候
      @Override public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        boolean collapsed = newState == SlidingUpPanelLayout.PanelState.COLLAPSED;//收起状态时要显示上拉部件
        ll_panel_expand.setVisibility(collapsed?View.VISIBLE:View.GONE);
        // While collapsed, the tip-up Lottie animation is loaded from assets and played from the
        // start, repeating up to 1000 times; any other state cancels it.
        if (collapsed){
          upToolView.setImageAssetsFolder("earth/tipup/images");
          upToolView.setAnimation("earth/tipup/data.json");
          upToolView.setRepeatCount(1000);
          upToolView.setProgress(0.0f);
          upToolView.playAnimation();
        }else {
          upToolView.cancelAnimation();
        }
        // Every state other than COLLAPSED counts as open, so the listener gets true for ANCHORED,
        // EXPANDED and in-between states alike.
        if (homePanelListener!=null) homePanelListener.onPanelStateChanged(!collapsed);
        // Only EXPANDED switches to the down icon; states not listed here leave the icon as it
        // was.
        switch (newState){
            case COLLAPSED:
            case ANCHORED:
              setPanelToolIconStatus(false);
              break;
            case EXPANDED:
              setPanelToolIconStatus(true);
              break;
        }
      }
    });
  }

  public void setPanelToolIconStatus(boolean isExpand) {
    // panelToolIv is null once the view binding is unbound, and a call after that does nothing.
    if (panelToolIv!=null) {
      panelToolIv.setImageResource(isExpand ? R.mipmap.icon_panel_tool_down : R.mipmap.icon_panel_tool);
    }
  }

  private void initSwipeRefresh() {
    mSwipeRefreshLayout.setOnRefreshListener(()->{
      // Refresh goes to the visible page only; the empty-list check covers a refresh before any
      // pages exist, and the spinner is stopped through the helper either way.
      if (StrNumUtil.notEmptyList(fragments))
        fragments.get(mViewPager.getCurrentItem()).rvOnRefresh();
      CommonViewUtil.srfSetRefreshFalse(mHandler,mSwipeRefreshLayout);
    });
    mSwipeRefreshLayout.setProgressViewOffset(true , -20 , 100);
    // 加载小圈圈颜色设置
    mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);

    appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
      if (mSwipeRefreshLayout!=null) {
        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0); as the
        // bar scrolls up the offset goes negative and refresh is turned off.
        mSwipeRefreshLayout.setEnabled(verticalOffset >= 0);
      }
    });
  }

  /**
   * visible takes a View visibility constant; the label embeds pageTileStr, so a title X reads
   * 展开X列表.
   */
  public void setPanelExpandToolShow(int visible,String pageTileStr) {
    ll_panel_expand.setVisibility(visible);
    expandTv.setText(String.format("展开%s列表",pageTileStr));
  }

  //绑定导航与ViewPager
  private void getNavigator(){
    // Without a context no navigator is built, and the pager is left without an adapter.
    if(mContext==null) return;
    final CommonNavigator commonNavigator = new CommonNavigator(mContext);
    commonNavigator.setAdapter(navigatorAdapter);
    mMagicIndicator.setNavigator(commonNavigator);
    ViewPagerHelper.bind(mMagicIndicator,mViewPager);
    // Keeps every page alive off-screen; with the single page built here the limit is 1.
    mViewPager.setOffscreenPageLimit(fragments.size());
    mViewPager.setAdapter(new FragmentAdapter(fragmentManager,fragments));
  }

  private void initMagicIndicator() {
    fragments=new ArrayList<>();
    // The page gets this view as its up-button listener, which is how onNeedShowUpButton is
    // reached.
    fragments.add(FragmentExploreSecondNavigation.newInstance(13,exploreColumnEntity.column_id).setNeedShowUpButtonListener(ExploreSecondView.this));

    navigatorTitles=new ArrayList<>();
    // A single title at index 0, matching the single fragment above.
    navigatorTitles.add("全部");

    navigatorAdapter =new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return navigatorTitles==null?0:navigatorTitles.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        MySimplePagerTitleView simplePagerTitleView = new MySimplePagerTitleView(context);
        simplePagerTitleView.setText(navigatorTitles.get(index));
        simplePagerTitleView.setOnClickListener(view -> {
          // Tapping a title moves the ViewPager to the same index; ViewPagerHelper.bind keeps the
          // indicator in step when the user swipes instead.
          ExploreSecondView.this.mViewPager.setCurrentItem(index);
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        return simplePagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        // No indicator is drawn under the titles.
        return null;
      }
    };
  }

  @Override public void onNeedShowUpButton(boolean needShow) {
    // Null after unbinding, in which case the request is ignored.
    if (upIv!=null) {
      upIv.setVisibility(needShow?View.VISIBLE:View.GONE);
    }
  }

}
