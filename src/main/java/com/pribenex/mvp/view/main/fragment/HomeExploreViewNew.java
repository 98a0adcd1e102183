/*
 * Hosts the explore tab of the home screen: on construction it inflates its layout, binds its
 * views, registers on the event bus and places a FragmentHomeFirst into its container through the
 * base fragment's child fragment manager. The host's onResume and onPause calls drive analytics
 * page tracking and a one-time guide over the publish button. Bus messages switch between a large
 * header image and a normal one and fade the large one. The header URL from one message is kept in
 * a field so later messages can decide visibility.
 */
package com.pribenex.mvp.view.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.integration.EventBusManager;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.component.IHomeView;
import com.pribenex.mvp.view.search.fragment.FragmentSearchEntrance;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.MaiDianUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.ChooseCreateContentPop;
import com.pribenex.widget.guideview.GuideViewHelper;
import com.pribenex.widget.guideview.LightType;
import com.pribenex.widget.guideview.MyGuideLayoutStyle;
import com.cyletec.librxutils.RxImageUtils;
import com.cyletec.librxutils.entity.BaseResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeExploreViewNew extends FrameLayout implements IHomeView {
    /**
     * Used for image loading, analytics, permission requests and the guide; the publish flow casts
     * it to FragmentActivity and the guide casts it to Activity, so the view must be created with
     * an activity context.
     */
    private Context mContext;
    public HomeExploreViewNew(Context context) {
        this(context, null, 0);
    }

    public HomeExploreViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeExploreViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registers at construction; onDetachedFromWindow unregisters, so onAttachedToWindow
        // registers again, but only when EventBus.getDefault() reports this view as not
        // registered.
        EventBusManager.getInstance().register(this);
        mContext = context;
        // Binding must come before initView and before any call that touches iv_fenwei_big,
        // iv_fenwei_normal or publishBtn.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.home_explore_view_new, this));
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBusManager.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onResume() {
        // Runs on every resume, but a cached flag limits the guide to one showing; the page-leave
        // tracking for the previous page is ended before a new one is started for this page.
        showGuideViewHome_publish();
        ShuJuMaiDianUtils.maidianPageName = "探索";
        ShenCeMaiDianUtils.PageView(); ShenCeMaiDianUtils.PageLeave_End();
        ShenCeMaiDianUtils.PageLeave_Start("探索",StrNumUtil.getEmptyStr(MaiDianUtils.PageLeave_lastUptabType_forExplore,"推荐"));
    }

    @Override
    public boolean onBackPressed() {
        // Never consumes the back press, leaving it to the caller.
        return false;
    }

    @Override
    public void onPause() {
        try{
            // outPause is forwarded to the child fragment only when FragmentHome reports tab index
            // 2; exceptions are logged and swallowed, and one thrown by outPause also skips
            // PageLeave_End.
            if (FragmentHome.mTabIndex==2) {
                fragmentHomeFirst.outPause();
            }
            ShenCeMaiDianUtils.PageLeave_End();
        }catch (Exception e){MSLog.e("", e); }

    }

    // 初始化控件
    FragmentHomeFirst fragmentHomeFirst;
    /**
     * fragmentHomeFirst is set in initView and read by onPause; the two header images are swapped
     * by judgeFixedAuraBig, and the publish button anchors the one-time guide.
     */
    @BindView(R.id.iv_fenwei_big) ImageView iv_fenwei_big;
    @BindView(R.id.iv_fenwei_normal) ImageView iv_fenwei_normal;
    @BindView(R.id.bt_publish) View publishBtn;
    private void initView() {
        MaiDianUtils.PageView_putUptabType("推荐");

        // MainActivity's base fragment must already exist when this view is built;
        // commitAllowingStateLoss avoids the exception a plain commit throws after the host state
        // is saved, at the cost that the change may be lost on restore.
        FragmentTransaction transaction = MainActivity.getBaseFragment().getChildFragmentManager().beginTransaction();
        // replace drops any fragment already in the container, and the inline assignment keeps the
        // new instance for onPause.
        transaction.replace(R.id.home_explore_view_fl_container, fragmentHomeFirst =  FragmentHomeFirst.newInstance(), "home_first");
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.iv_search,R.id.bt_publish})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                FragmentSearchEntrance.start("探索");
                CMobclickAgentUtils.onEvent(mContext,"shouye_sousuo");
                break;
            case R.id.bt_publish:
                // The analytics values are set before the login check, so the click is recorded
                // even when checkLogin fails and the method returns.
                ShuJuMaiDianUtils.LoginAction = "发布";
                ShenCeMaiDianUtils.PageFuctionClick("发布");
                if (!BaseActivity.checkLogin()) return;
                // The create-content popup opens only when camera and storage permission is
                // granted; a denial does nothing further.
                RxPermissionUtils.cameraStorage((FragmentActivity) mContext,granted -> {
                    if (granted) ChooseCreateContentPop.showPop(mContext,null,0);
                });
                break;
        }
    }

    // 全局通知发现头图更新
    private String headerBgUrl;
    /**
     * Subscribing to Object delivers every posted event here; only BaseResponse values are
     * handled, keyed by errcode. headerBgUrl keeps the URL from code 32 so later code-34 messages
     * can reuse it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object object) {
        if(object instanceof BaseResponse) {
            BaseResponse resp = (BaseResponse) object;
            int rspType = resp.getErrcode();
            if(rspType == 32) {
                headerBgUrl = (String) resp.getData();// 头图
                judgeFixedAuraBig(true);
            }else if(rspType == 33) {
                // The cast expects a Float and throws otherwise; the value goes straight to
                // setAlpha, so 0.5 leaves the large header half transparent.
                float offset = (Float) resp.getData();// 偏移量
                iv_fenwei_big.setAlpha(offset);
            }else if(rspType == 34) {// 判断是否有固定的产品引导层
                judgeFixedAuraBig((Boolean)resp.getData());
            }
        }
    }
    // =============================== 产品引导层 ===================================
    // 顶部头图 产品引导层
    public void judgeFixedAuraBig(boolean is_recommend) {
        // The large image shows only when the flag is true and a URL has arrived. A code-34 true
        // that comes before any code-32 message finds headerBgUrl null and falls back to the
        // normal image. Each true call loads the image again.
        if(is_recommend && !TextUtils.isEmpty(headerBgUrl)) {
            iv_fenwei_big.setVisibility(View.VISIBLE);
            iv_fenwei_normal.setVisibility(View.GONE);
            RxImageUtils.loadImage(mContext,headerBgUrl,iv_fenwei_big,R.mipmap.ic_default,true);
        }else {
            iv_fenwei_big.setVisibility(View.GONE);
            iv_fenwei_normal.setVisibility(View.VISIBLE);
        }
    }
    // 发现-推荐-引导
    private void showGuideViewHome_publish() {
        // The check runs 500 ms later on the button's handler. The flag is written before the
        // guide is shown, so the guide appears at most once for the stored cache, even if showing
        // fails.
        publishBtn.postDelayed(()->{
            if(!Cache.readBoolean("home_publish",false)) {
                Cache.writeBoolean("home_publish",true);
                GuideViewHelper guideViewHelper = new GuideViewHelper((Activity) mContext);
                guideViewHelper.addView(publishBtn,new MyGuideLayoutStyle(R.layout.layout_view_guide_home_publish, 4))
                        .type(LightType.Rectangle)
                        .onDismiss(()->{
                        })
                        .show();
            }
        },500);
    }

}
