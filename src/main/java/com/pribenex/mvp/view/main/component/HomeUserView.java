/*
 * Shows a user profile as a FrameLayout: it inflates the layout, binds its views with ButterKnife
 * and fills them for either the signed-in user's own profile or another user's. Profile data
 * arrives either from the presenter callback in the inner UserSettingView or from showStory, and
 * both paths end in onRefresh. onRefresh fills the header and follow buttons, then rebuilds the
 * ViewPager of per-column FragmentUserList pages and the MagicIndicator tabs. That tab adapter
 * reads mFragmentList and mHomeInfoEntity, so both must be set before initMagicIndicator runs
 * again. A locked right-hand drawer menu, sharing, follow and unfollow requests, and EventBus
 * traffic complete the screen.
 */
package com.pribenex.mvp.view.main.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.pribenex.R;
import com.pribenex.di.component.DaggerUserComponent;
import com.pribenex.mvp.contract.UserContract;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.model.entity.UpLoadApkEntity;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.model.entity.event.BaseEvent;
import com.pribenex.mvp.model.entity.user.HomeInfoEntity;
import com.pribenex.mvp.presenter.UserPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.search.fragment.FragmentMyFollowAndFans;
import com.pribenex.mvp.view.story.fragment.FragmentAddress;
import com.pribenex.mvp.view.user.activity.BusinessActivity;
import com.pribenex.mvp.view.user.activity.EditAccountActivity;
import com.pribenex.mvp.view.user.activity.FeedbackActivity;
import com.pribenex.mvp.view.user.activity.SettingActivity;
import com.pribenex.mvp.view.user.fragment.FragmentMyCollectionEntrance;
import com.pribenex.mvp.view.user.fragment.FragmentRemind;
import com.pribenex.mvp.view.user.fragment.FragmentUserList;
import com.pribenex.mvp.view.youzan.ActivityYouzanBrowser;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.pribenex.utils.ShareUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.sharedialog.ShareDialog;
import com.orhanobut.logger.Logger;
import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.cyletec.librxutils.HandleSubscriber;
import com.cyletec.librxutils.RxImageUtils;
import com.cyletec.librxutils.RxUtils;
import com.cyletec.librxutils.entity.BaseResponse;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.views.TouchRipple;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeUserView extends FrameLayout implements IHomeView {
    @BindView(R.id.top_margin)
    View top_margin;
    @BindView(R.id.nv_menu_right)
    NavigationView nvMenuRight;
    @BindView(R.id.tabLayout)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.ll_top_info)
    LinearLayout ll_top_info;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.bt_create_story)
    ImageView bt_create_story;
    @BindView(R.id.idDrawerLayout)
    DrawerLayout idDrawerLayout;
    @BindView(R.id.iv_active_entrance)
    ImageView iv_active_entrance;
    @BindView(R.id.view_pager_content)
    ViewPager mViewPager;
    @BindView(R.id.backimg)
    View backimg;
    @BindView(R.id.useravatar)
    CircularImageView useravatar;
    @BindView(R.id.tvlike)
    TextView tvlike;
    @BindView(R.id.tvattention)
    TextView tvattention;
    @BindView(R.id.tvbean)
    TextView tvbean;
    @BindView(R.id.attentionView)
    LinearLayout attentionView;
    @BindView(R.id.beanView)
    LinearLayout beanView;
    @BindView(R.id.lr_more)
    TouchRipple lrMore;
    @BindView(R.id.attentionBt)
    LinearLayout attentionBt;
    @BindView(R.id.unattention)
    TextView unattention;
    @BindView(R.id.introduce)
    TextView introduce;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tv_followed)
    TextView tv_followed;

    private UserInfo userInfo;
    private Context mContext;
    /**
     * Holds the injected presenter that every home-info request goes through. It is created in the
     * constructor, so it exists before initData, onResume or an EventBus message can use it.
     */
    private UserSettingView settingView;
    /**
     * Profile currently shown. It is null until the first onRefresh, and the follow handlers and
     * the tab titles read it afterwards.
     */
    private HomeInfoEntity mHomeInfoEntity;
    /**
     * Pages of the pager, one per profile column. The tab adapter's count comes from this list, so
     * a null list yields zero tabs.
     */
    private   List<Fragment>  mFragmentList;
    /**
     * Own-profile (false) or other-user (true) mode. initFragmentList reads this field, not
     * onRefresh's parameter, so callers must set it before onRefresh.
     */
    private boolean isOtherUser =false;
    /**
     * Listener references are kept so that each refresh can remove the previous listener before
     * adding a new one.
     */
    private ViewPager.OnPageChangeListener mPageListener;
    private AppBarLayout.OnOffsetChangedListener mOffsetListener;

    public HomeUserView(Context pContext) {
        this(pContext, null);
    }

    public HomeUserView(Context pContext, AttributeSet pAttrs) {
        this(pContext, pAttrs, 0);
    }

    public HomeUserView(Context pContext, AttributeSet pAttrs, int pDefStyle) {
        super(pContext, pAttrs, pDefStyle);
        this.mContext = pContext;
        // Needs mContext to be assigned already, because the UserSettingView constructor injects
        // through getActivity(), which casts mContext.
        settingView = new UserSettingView();
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_user, this);
        ButterKnife.bind(this, view);
        // 注册事件
        EventBusManager.getInstance().register(this);
        // At this point mFragmentList is still null, so the navigator reports zero tabs and never
        // reads the still-null mHomeInfoEntity for titles.
        initMagicIndicator();
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow unregisters, so a view that is detached and then attached again
        // registers here and receives events once more. The isRegistered check keeps it from
        // registering twice after the constructor.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBusManager.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object message) {
        if (message instanceof BaseResponse) {
            BaseResponse baseResponse = (BaseResponse) message;
            // 错误码为 1 或 101 时重新加载主页信息
            if (baseResponse.getErrcode() == 1
                    || baseResponse.getErrcode() == 101) {
                settingView.mPresenter.homeinfo("");
            }
        }
    }

    public void initData() {
        // Starts the first load. The result comes back through UserSettingView.onHomeInfoSuccess,
        // which renders the own-profile mode.
        settingView.mPresenter.homeinfo("");
    }

    /**
     * Inner, non-static class, so its callbacks can reach the outer view's fields and widgets
     * directly. It acts as the MVP view that Dagger injects with the presenter.
     */
    public class UserSettingView implements UserContract.View, UserContract.View.HomeInfo {

        @Inject
        public UserPresenter mPresenter;
        @Inject
        UpLoadApkEntity upLoadApkEntity;

        public UserSettingView() {
            // Dagger builds the component from the app component found through the activity and
            // injects mPresenter and upLoadApkEntity into this object.
            DaggerUserComponent.builder().appComponent(
                    ArmsUtils.obtainAppComponentFromContext(getActivity())).
                    view(this)
                    .build()
                    .inject(this);
        }

        @Override
        public Activity getActivity() {
            // Throws ClassCastException unless the hosting context is a FragmentActivity. The
            // constructor's injection depends on this cast.
            return (FragmentActivity) mContext;
        }

        @Override
        public void showMessage(String message) {

        }

        @Override
        public void onLoginSuccess() {
        }

        @Override
        public void onGetCodeFinish() {
            if (isOtherUser) {
                attentionBt.setVisibility(GONE);
                unattention.setVisibility(GONE);
            } else {
                if (attentionBt.getVisibility() == VISIBLE) {
                    mHomeInfoEntity.setIs_follow(false);
                    attentionBt.setVisibility(GONE);
                    unattention.setVisibility(VISIBLE);
                } else {
                    mHomeInfoEntity.setIs_follow(true);
                    attentionBt.setVisibility(VISIBLE);
                    unattention.setVisibility(GONE);
                }
            }
            EventBus.getDefault().post(mHomeInfoEntity);
        }

        @Override
        public void onHomeInfoSuccess(HomeInfoEntity data) {
            // Forces own-profile mode before rendering, so any home-info response, including one
            // started from onResumeUser, ends in own mode. The base fragment of MainActivity
            // supplies the child FragmentManager for the pages.
            isOtherUser = false;
            initView();
            onRefresh(data,MainActivity.getBaseFragment(),false);
        }

    }
    public void showStory(HomeInfoEntity data, Fragment fragment,boolean isOtherUser) {
        // The field must be set before onRefresh because initFragmentList reads the field when it
        // creates the pages.
        this.isOtherUser =isOtherUser;
        onRefresh(data, fragment,isOtherUser);

    }
    /**
     * 每个栏目对应一个列表页
     */
    private List<Fragment> initFragmentList() {
        // Creates one FragmentUserList per column, with the column index as the page position.
        // getTitleView uses the same index into getColumn(), so page i and tab i always describe
        // the same column, for example three columns give pages and tabs 0, 1 and 2.
        List<Fragment> pFragmentList = new ArrayList<>();
        for (int index = 0; index < mHomeInfoEntity.getColumn().size(); index++) {
            pFragmentList.add(FragmentUserList.newInstance(mHomeInfoEntity.getUser_id(), index,isOtherUser));
        }
        return pFragmentList;
    }


    private void initMagicIndicator() {
        // Each call creates a new CommonNavigator, so calling this again after mFragmentList is
        // replaced rebuilds every tab for the new columns.
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list, before the first refresh, reports zero tabs, so no title is built
                // while mHomeInfoEntity is still null.
                return mFragmentList == null ? 0 : mFragmentList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView ;
                    simplePagerTitleView = new ColorTransitionPagerTitleView(context);

                CharSequence title;

                // The tab text is the column name, a space, then its count, for example a column
                // named "Works" with count 12 gives "Works 12".
                title = mHomeInfoEntity.getColumn().get(index).getName()+" "+  mHomeInfoEntity.getColumn().get(index).getCount();

                simplePagerTitleView.setText(title);
                // Every tab has a fixed width of 90dp, whatever its text length, and titles fade
                // between grey (unselected) and near-black (selected).
                simplePagerTitleView.setWidth((int) DisplayUtils.dip2px(mContext, 90));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#222222"));
                simplePagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                simplePagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line indicator is inset 36dp on each side, and its colour has zero alpha, so
                // the line does not show.
                indicator.setXOffset(DisplayUtils.dip2px(mContext,36) );

                indicator.setColors(Color.parseColor("#00000000"));

                indicator.setRoundRadius(StrNumUtil.dp2px(mContext, 1.5f));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Puts the splitter drawable between neighbouring tabs only (SHOW_DIVIDER_MIDDLE), with
        // 12dp of padding.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(mContext, 12));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Links the pager's scrolling and page selection to the indicator, so swiping the pages
        // moves the tab highlight.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }
    /**
     * Last selected page, which onRefresh restores after it installs a new adapter.
     */
    private int mIndex;
    /**
     * The isOtherUser parameter shadows the field. The branch below uses the parameter, while
     * initFragmentList, which it calls, uses the field, so showStory and onHomeInfoSuccess keep
     * the two equal.
     */
    private void onRefresh(HomeInfoEntity homeInfoEntity,Fragment fragment,boolean isOtherUser) {
        mHomeInfoEntity=homeInfoEntity;
        System.out.println("homeInfoEntity"+ JSON.toJSONString(homeInfoEntity));

        //初始状态
        if (isOtherUser) {
            // Another user's empty description is replaced with placeholder text. The block after
            // the counters may overwrite this text again.
            if(TextUtils.isEmpty(mHomeInfoEntity.getUser_desc())){
                introduce.setText("这个家伙有点懒~");
            }else {
                introduce.setText(mHomeInfoEntity.getUser_desc());
            }
            // Other-user mode disables the fans and follow list links, shows the back control,
            // hides the drawer button and the activity entrance, and gives the toolbar a 20dp top
            // margin.
            beanView.setEnabled(false);
            backimg.setVisibility(View.VISIBLE);
            lrMore.setVisibility(View.GONE);
            top_margin.setVisibility(View.VISIBLE);
            iv_active_entrance.setVisibility(View.GONE);
            attentionView.setEnabled(false);
            FrameLayout.LayoutParams layoutParams = (LayoutParams) toolbar.getLayoutParams();
            layoutParams.setMargins(0, StrNumUtil.dp2px(mContext, 20), 0, 0);

            // 是否是自己
            if(CommonLiveUtil.judgeIsMe(mHomeInfoEntity.getUser_id())){
                //如果是自己不显示关注
                unattention.setVisibility( GONE);
                attentionBt.setVisibility(  GONE);
            }else{
                // 是否关注
                if (mHomeInfoEntity.isIs_follow()) {
                    // When the viewed user is followed, the followed button shows, and its label
                    // tells mutual following (is_follow_me) apart from one-way following.
                    attentionBt.setVisibility( VISIBLE );
                    unattention.setVisibility(GONE);
                    if(mHomeInfoEntity.isIs_follow_me()){
                        tv_followed.setText("互粉");
                    }else{
                        tv_followed.setText("已关注");
                    }
                } else {
                    // When the viewed user is not followed, the follow button shows, and it offers
                    // a follow-back label if they already follow the signed-in user.
                    unattention.setVisibility( VISIBLE );
                    attentionBt.setVisibility(GONE);
                    if(mHomeInfoEntity.isIs_follow_me()){
                        unattention.setText("+ 回粉");
                    }else{
                        unattention.setText("+ 关注");
                    }
                }
            }
            bt_create_story.setVisibility(View.GONE);
        } else {
            // Own-profile mode turns the list links back on, hides the back control and both
            // follow buttons, and shows the drawer button and the create button.
            beanView.setEnabled(true);
            backimg.setVisibility(View.GONE);
            lrMore.setVisibility(View.VISIBLE);
            attentionView.setEnabled(true);
            unattention.setVisibility(View.GONE);
            top_margin.setVisibility(View.GONE);
            attentionBt.setVisibility(View.GONE);
            bt_create_story.setVisibility(View.VISIBLE);

            //设置中秋活动
            AppConfig.OtherActivity other = Utils.mAppConfig.other_activity;
            // The activity entrance shows only when the app config has other_activity.mid_autumn
            // with a non-empty skip_url and at least one image URL. The first image is loaded,
            // with the moon icon as a fallback.
            if(other!=null){
                AppConfig.Bean mid_autumn = other.mid_autumn;   //中秋节
                if(mid_autumn!=null){
                    String activePic = mid_autumn.skip_url;  //活动跳转链接
                    String[] pic_urls = mid_autumn.media_urls;   //活动图片Url
                    if(!TextUtils.isEmpty(activePic) && !ArrayUtils.isEmpty(pic_urls)){
                        iv_active_entrance.setVisibility(VISIBLE);
                        RxImageUtils.loadImage(mContext,pic_urls[0],iv_active_entrance,R.mipmap.icon_moon);
                    }
                }
            }
        }
        if(TextUtils.isEmpty( mHomeInfoEntity.getUser_avatar())){
            RxImageUtils.loadImage(getContext(), "", useravatar, R.mipmap.avatar_default, true);
        }else{
            RxImageUtils.loadImage(getContext(), mHomeInfoEntity.getUser_avatar(), useravatar, R.mipmap.avatar_default, true);
        }
        // The three counters map likes received to tvlike, accounts followed to tvattention and
        // fans to tvbean, each formatted by Utils.formatNum.
        tvlike.setText(String.valueOf( Utils.formatNum(mHomeInfoEntity.getBy_like_num(),false)));
        tvattention.setText(String.valueOf( Utils.formatNum(mHomeInfoEntity.getFollow_num(),false)));
        tvbean.setText(String.valueOf(Utils.formatNum(mHomeInfoEntity.getFans_num(),false)));
        // The name fills both the collapsing toolbar title and the header line.
        title.setText(mHomeInfoEntity.getUser_name());
        tvUserName.setText(mHomeInfoEntity.getUser_name());
        // Runs only when a user is signed in. It compares that user's id with the profile's id to
        // choose the placeholder for an empty description, so the profile must carry a non-null
        // user id here.
        if (Utils.getUserInfo()!=null){
            String user_id =Utils.getUserInfo().getUser_id();
            if(!mHomeInfoEntity.getUser_id().equals(user_id)){
                if (TextUtils.isEmpty(mHomeInfoEntity.getUser_desc())) {
                    introduce.setText("这个家伙有点懒~");
                }else{
                    introduce.setText(mHomeInfoEntity.getUser_desc());
                }
            }else{
                if (TextUtils.isEmpty(mHomeInfoEntity.getUser_desc())) {
                    introduce.setText("介绍自己更容易获得关注哦...");
                }else{
                    introduce.setText(mHomeInfoEntity.getUser_desc());
                }
            }
        }
        // The pages are rebuilt on every refresh under the given fragment's child FragmentManager.
        mFragmentList= initFragmentList();
        FragmentAdapter adapter = new FragmentAdapter( fragment.getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so every column page stays alive instead of
        // being recreated while the user swipes.
        mViewPager.setOffscreenPageLimit(mFragmentList.size() );
        // Removing the previous listener stops refreshes from stacking duplicate listeners. On the
        // first refresh the field is still null.
        mViewPager.removeOnPageChangeListener(mPageListener);
        mViewPager.addOnPageChangeListener(mPageListener = new JustOnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                Logger.d("onPageSelected:"+position);
                // Records the selection so the next refresh can restore it, then tells that page
                // it is showing. The cast holds because initFragmentList only adds
                // FragmentUserList instances.
                mIndex = position;
                FragmentUserList fragmentUserList = (FragmentUserList) mFragmentList.get(position);
                fragmentUserList.onShow();
            }
        });
        // Has to run after mFragmentList is replaced, so that the tab count and titles match the
        // new columns.
        initMagicIndicator();  //设置指示器的title
        mViewPager.setCurrentItem(mIndex, false);    //设置当前显示

        initView();
    }

    /**
     * Runs from the constructor and after every refresh. It replaces the drawer item listener and
     * swaps the offset listener (remove, then add), so repeated calls leave exactly one of each.
     */
    private void initView() {
        // Users cannot swipe the drawer open. It opens only through openDrawer in the lr_more
        // click handler.
        idDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // A null tint keeps the menu icons in their own colours.
        nvMenuRight.setItemIconTintList(null);
        // Each menu item opens a screen or dialog and logs an analytics event. The drawer then
        // closes, and returning true marks the item as handled.
        nvMenuRight.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.modify_info:
                    mContext.startActivity(new Intent(getContext(), EditAccountActivity.class));
                    CMobclickAgentUtils.onEvent(getContext(), "wd-gengduo-xiugaiziliao");
                    break;
                case R.id.order:
                    ActivityYouzanBrowser.start(mContext, "https://shop.example/wsctrade/order/list?kdt_id=YOUR_KDT_ID&type=all");
                    CMobclickAgentUtils.onEvent( getContext(),"wd-gengduo-dingdan");
                    break;
                // The settings screen starts through the hosting activity's
                // startActivityForResult, so its result goes to that activity and not to this
                // view.
                case R.id.setting:
                ((FragmentActivity)mContext).startActivityForResult(new Intent(mContext, SettingActivity.class),
                        14626);
                    CMobclickAgentUtils.onEvent( getContext(),"wd-gengduo-xtsz");
                    break;
                case R.id.feedback:
                    mContext.startActivity(new Intent(mContext, FeedbackActivity.class));
                    CMobclickAgentUtils.onEvent( getContext(),"wd-gengduo-yhfk");
                    break;
                case R.id.remind:  //提醒
                // Reminders and collections open as fragments on top of MainActivity's base
                // fragment instead of as activities.
                FragmentRemind.start(MainActivity.getBaseFragment(), true);
                    CMobclickAgentUtils.onEvent( getContext(),"wd-gengduo-tixing");
                    break;
                case R.id.collect:   //我的收藏
                FragmentMyCollectionEntrance.start(MainActivity.getBaseFragment());
                    CMobclickAgentUtils.onEvent( getContext(),"wd-gengduo-shoucang");
                    break;
                case R.id.business:
                    mContext.startActivity(new Intent(mContext, BusinessActivity.class));
                    CMobclickAgentUtils.onEvent( getContext(),"wd-gengduo-swhz");
                    break;
                case R.id.recommend:   //推荐 app
                    // Of the dialog's callbacks, only the WeChat, WeChat Moments, Sina and QQ ones
                    // share anything, each through openShare with its platform. The others are
                    // empty.
                    ShareDialog shareDialog = ShareDialog.getInstance(mContext, null, 0, 0);
                    shareDialog.setOnShareClickLitener(new ShareDialog.OnShareClickLitener() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void onShareToWX() {
                            openShare(SHARE_MEDIA.WEIXIN);
                            CMobclickAgentUtils.onEvent(getContext(),"appintroducefriend-4");
                        }

                        @Override
                        public void onShareToWXCircle() {
                            openShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                            CMobclickAgentUtils.onEvent(getContext(),"appintroducesquare-4");
                        }

                        @Override
                        public void onCollect() {
                        }

                        @Override
                        public void onDownLoad() {
                        }

                        @Override
                        public void onSharePoster(String path) {
                        }

                        @Override
                        public void onShareToSina() {
                            openShare(SHARE_MEDIA.SINA);
                            CMobclickAgentUtils.onEvent(getContext(),"appintroduceweibo-4");
                        }

                        @Override
                        public void onShareToQQ() {
                            openShare(SHARE_MEDIA.QQ);
                            CMobclickAgentUtils.onEvent(getContext(),"appintroduceqq-4");
                        }

                        @Override
                        public void onPoster(Bitmap mBitmap) {
                        }
                    });
                    shareDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "Share");
                    CMobclickAgentUtils.onEvent( getContext(),"wd-gengduo-tuijianapp");
                    break;
            }
            idDrawerLayout.closeDrawers();
            return true;
        });
        // The previous offset listener is removed first, for the same reason as the page listener.
        mAppBarLayout.removeOnOffsetChangedListener(mOffsetListener);
        mAppBarLayout.addOnOffsetChangedListener(mOffsetListener = (AppBarLayout appBarLayout, int i) -> {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            // An offset of 0 means the app bar is fully expanded, so the collapsed title is
            // hidden. Any scroll shows the title, with an alpha derived from the offset and the
            // total scroll range.
            if (i == 0) {
                title.setAlpha(0);
                title.setVisibility(View.INVISIBLE);
            } else {
                float result = Math.abs(Math.round(i * 1.0f / totalScrollRange) * 10) / 10;
                title.setAlpha(result);
                title.setVisibility(View.VISIBLE);
            }
        });
    }
    private UserInfo mUserInfo;

    /**
     * Shares nothing unless a user is signed in. The link combines the app download URL, the
     * user's id and environment 2, for example base "B" and id "42" give
     * "B?user_id=42&environment=2", and the title and description are fixed strings.
     */
    final void openShare(SHARE_MEDIA share_media) {
        mUserInfo = Utils.getUserInfo();
        if (mUserInfo == null) return;
        String description ="基于遥感地图的资讯服务平台，将带领我们以崭新视角认识人类共同的家园";
        String link = "";
        // The download base, user id and environment are format arguments, so a '%' in them is
        // taken literally.
        link = String.format(Locale.US, "%s?user_id=%s&environment=%d",
                Utils.mAppConfig.h5_urls.app_down, mUserInfo.getUser_id(), 2);
        String title = "直播地球，从太空了解世界！";
        String image = "";

            // The image argument is passed empty, so ShareUtils receives only the link, title and
            // description.
            ShareUtils.shareWeb((FragmentActivity) mContext, share_media, link, title, description, image);
    }
    @OnClick({
            R.id.lr_more,
            R.id.iv_active_entrance,
            R.id.btn_title_back,
            R.id.unattention,
            R.id.useravatar,
            R.id.beanView,
            R.id.attentionView,
            R.id.attentionBt
    })
    public void onClick(View view) {
        // One handler serves every bound view, dispatched by view id.
        switch (view.getId()) {
            case R.id.lr_more:
                idDrawerLayout.openDrawer(Gravity.RIGHT);
                CMobclickAgentUtils.onEvent(getContext(),"wd-gengduo");
                break;
            case R.id.iv_active_entrance:      //中秋手绘地图
                // Any exception from the config field chain or from starting the view intent is
                // caught and printed, so the tap then does nothing. With a phone number, skip_url
                // "U" and phone "P" become "U?appuser=P".
                try {
                    String skip_url = Utils.mAppConfig.other_activity.mid_autumn.skip_url;
                    UserInfo userInfo = Utils.getUserInfo();
                    if(userInfo != null ){
                        String phoneNum = userInfo.getPhone_number();
                        if(!TextUtils.isEmpty(phoneNum)){
                            skip_url = skip_url + "?appuser="+phoneNum;
                        }
                    }
                    Uri uri = Uri.parse(skip_url);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.btn_title_back:
                BaseFragment.isInBackStack(MainActivity.getBaseFragment());
                break;
            case R.id.unattention: //未关注
                // Follow and unfollow first require login. If the check fails, the click ends here
                // without a request.
                if (!BaseActivity.checkLogin(mContext)) return;
                dealAttention(true);
                break;
            case R.id.attentionBt://已关注
                if (!BaseActivity.checkLogin(mContext)) return;
                unAttention(false);
                break;
            //粉丝列表
            case R.id.beanView:
                CMobclickAgentUtils.onEvent(mContext,"wd-fensi");
                FragmentMyFollowAndFans.start(MainActivity.getBaseFragment(),false);
                break;
            //关注列表
            case R.id.attentionView:
                CMobclickAgentUtils.onEvent(mContext,"wd-guanzhu");
                FragmentMyFollowAndFans.start(MainActivity.getBaseFragment(),true);
                break;
            case R.id.useravatar://修改
                // Tapping the avatar opens account editing only when the shown profile belongs to
                // the signed-in user. Null ids are compared safely through Objects.equals.
                if (Utils.getUserInfo() != null && mHomeInfoEntity != null) {
                    if(Objects.equals(Utils.getUserInfo().getUser_id(), mHomeInfoEntity.getUser_id())){
                        mContext.startActivity(new Intent(getContext(), EditAccountActivity.class));
                        CMobclickAgentUtils.onEvent( getContext(),"Profileediting-4");
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // Reloads only when a user is signed in and a profile has already been shown at least
        // once.
        if (Utils.checkLogin()) {
            if(mHomeInfoEntity != null ){
                onResumeUser();
            }
        }
    }

    public void onResumeUser(){
        // Requests home info for the signed-in user's own id and stops if there is no user or the
        // id is empty. The reply goes through onHomeInfoSuccess, which switches the view back to
        // own-profile mode.
        if (Utils.getUserInfo() == null ) return;
        UserInfo userInfoYun = Utils.getUserInfo();
        if (userInfoYun == null || TextUtils.isEmpty(userInfoYun.getUser_id())) return;
        settingView.mPresenter.homeinfo(userInfoYun.getUser_id());
    }

    @Override
    public boolean onBackPressed() {
        // Never consumes the back press, so the host handles it.
        return false;
    }

    @Override
    public void onPause() {
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * 进入创作界面
     */
    public void onCreateStory() {
        // Opens the story creation flow as a fragment on MainActivity's base fragment.
        FragmentAddress.start(MainActivity.getBaseFragment());
    }

    /**
     * 关注和未关注
     */

    private void dealAttention(boolean isAdd) {
        // Sends a follow request for the shown user. The request is tied to the host's lifecycle
        // through the Lifecycleable cast, so the context must implement it. Only on success does
        // onNext mark the entity followed, swap the buttons, show a toast and post BaseEvent(9,
        // true).
        CommonBody.fans_behaviour_Body body = new CommonBody.fans_behaviour_Body(mHomeInfoEntity.getUser_id(), CommonBody.doOrNotDo10(isAdd));
        RxUtils.observable((Lifecycleable)mContext,
                RxUtils.retrofit(mContext, CommonService.class)
                        .fans_behaviour(body))
                .map(RxUtils.getBaseExceptionFunction())
                .subscribe(new HandleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        mHomeInfoEntity.setIs_follow(true);
                        unattention.setVisibility(View.GONE);
                        attentionBt.setVisibility(View.VISIBLE);
                        ToastMaster.showToast(mContext,"关注成功");
                        EventBus.getDefault().post(new BaseEvent<>(9, true));
                    }
                });
    }


    private void unAttention(boolean isAdd) {
        // Mirror of dealAttention for unfollowing. On success it marks the entity not followed,
        // swaps the buttons back and posts BaseEvent(9, false), with no toast.
        CommonBody.fans_behaviour_Body body = new CommonBody.fans_behaviour_Body(mHomeInfoEntity.getUser_id(), CommonBody.doOrNotDo10(isAdd));
        RxUtils.observable((Lifecycleable) mContext,
                RxUtils.retrofit(mContext, CommonService.class)
                        .fans_behaviour(body))
                .map(RxUtils.getBaseExceptionFunction())
                .subscribe(new HandleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        mHomeInfoEntity.setIs_follow(false);
                        unattention.setVisibility(View.VISIBLE);
                        attentionBt.setVisibility(View.GONE);
                        EventBus.getDefault().post(new BaseEvent<>(9, false));
                    }
                });
    }

}
