/*
 * Builds the sliding bottom panel shown for one content item on the earth view. The constructor
 * passes the panel layout to the parent and adds a state listener that switches the tool icon.
 * initDaggerAndHeader injects the presenter and fills the header from the ArticleItem, choosing
 * the badge, counter, cover and distance by content type. navigatorAddData adds one
 * related-content page to the pager. Taps on the avatar, publish, close and content cell all
 * arrive in onClickViewChild, which opens the matching screen and records analytics events.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.position.Position;
import com.pribenex.mvp.view.article.fragment.FragmentArticleDetail;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.search.adapter.VideoListAdapter;
import com.pribenex.mvp.view.story.fragment.FragmentMapDetail;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.ChooseCreateContentPop;
import com.cyletec.librxutils.RxImageUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.HashMap;
import java.util.Map;

public class SiteEarthPanelView extends SitePanelView {

    /**
     * These views are assigned by SiteEarthPanelView_ViewBinding from the panel layout and set
     * back to null by its unbind.
     */
    View site_earth_panel_container_top;
    View site_earth_panel_map_logo;
    LottieAnimationView lottie;
    TextView tv_location;
    TextView tv_zhibozhong;
    ImageView iv_zhibozhong;
    ImageView iv_bg;
    TextView tv_distance;
    TextView tv_title;
    ImageView iv_avatar;
    TextView tv_user_name;
    TextView tv_tag;
    TextView tv_num;
    View container_zhibozhong;

    /**
     * Visible and looping only for content type 8 with video_type 20; for any other item it is
     * hidden and its animation cancelled.
     */
    LottieAnimationView vrPlayLottie;

    /**
     * Its image is switched by setPanelToolIconStatus as the panel opens and closes.
     */
    ImageView panelToolIv;


    public SiteEarthPanelView(Context context, Lifecycleable lifecycleable, FragmentManager fragmentManager, Position position, ArticleItem articleItem) {
        super(context, lifecycleable, fragmentManager, position, articleItem, R.layout.view_site_earth_panel);
        // Only state changes are used; onPanelSlide is empty, so dragging the panel does not
        // change the icon.
        mPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                MSLog.d("SiteEarthPanelView", "onPanelStateChanged--->newState--->" + newState);
                // EXPANDED shows the down icon, while COLLAPSED and ANCHORED restore the default
                // one; any other state, such as DRAGGING, leaves the icon unchanged.
                switch (newState) {
                    case COLLAPSED:
                        setPanelToolIconStatus(false);
                        break;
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


    @Override
    protected void initDaggerAndHeader() {
        // Injection runs before the null check, so the presenter is set even when there is no
        // item; with a null articleItem every header view keeps its layout defaults.
        DaggerCommonComponent.builder().appComponent(ArmsUtils.obtainAppComponentFromContext(mContext)).view(this).build().inject(this);
        if (articleItem == null) return;
        int content_type = articleItem.getContent_type();
        // Type 2 shows only the map logo and hides the top container that holds the badge; every
        // other type hides the logo and fills the badge in the switch below.
        if (content_type == 2) {
            site_earth_panel_map_logo.setVisibility(View.VISIBLE);
            site_earth_panel_container_top.setVisibility(View.GONE);
        } else {
            site_earth_panel_map_logo.setVisibility(View.GONE);
            site_earth_panel_container_top.setVisibility(View.VISIBLE);
            switch (content_type) {
                case 3:
                case 4:
                    lottie.setVisibility(View.GONE);
                    iv_zhibozhong.setVisibility(View.VISIBLE);
                    iv_zhibozhong.setImageResource(R.mipmap.icon_gallery_discovery);
                    tv_zhibozhong.setText("发现");
                    break;
                case 1:
                case 16:
                    lottie.setVisibility(View.VISIBLE);
                    iv_zhibozhong.setVisibility(View.GONE);
                    lottie.setAnimation("earth/liveing/data.json");
                    // A repeat count of Integer.MAX_VALUE keeps the badge looping, and
                    // setProgress(0) restarts it from the first frame.
                    lottie.setRepeatCount(Integer.MAX_VALUE);
                    lottie.setProgress(0);
                    lottie.playAnimation();
                    // A source_type of 20 shows the replay label instead of the live label.
                    tv_zhibozhong.setText(articleItem.source_type == 20 ? "回放" : "直播中");
                    break;
                case 8:
                    lottie.setVisibility(View.GONE);
                    iv_zhibozhong.setVisibility(View.VISIBLE);
                    iv_zhibozhong.setImageResource(R.mipmap.icon_gallery_video);
                    // The badge shows the video duration text, or stays empty when the item has
                    // none.
                    tv_zhibozhong.setText(TextUtils.isEmpty(articleItem.getVideo_duration()) ? "" : articleItem.getVideo_duration());
                    break;
                case 2:
                    lottie.setVisibility(View.GONE);
                    iv_zhibozhong.setVisibility(View.VISIBLE);
                    iv_zhibozhong.setImageResource(R.mipmap.icon_gallery_map);
                    tv_zhibozhong.setText("MAP");
                    break;
            }
        }
        // The other branch calls cancelAnimation so that a VR animation left over from an earlier
        // item does not keep running while hidden.
        if (content_type == 8 && articleItem.video_type == 20) {//VR视频
            vrPlayLottie.setVisibility(View.VISIBLE);
            vrPlayLottie.setAnimation("lottie/vr/vr_icon.json");
            vrPlayLottie.setRepeatCount(Integer.MAX_VALUE);
            vrPlayLottie.setProgress(0);
            vrPlayLottie.playAnimation();
        } else {
            vrPlayLottie.setVisibility(View.GONE);
            vrPlayLottie.cancelAnimation();
        }
        tv_location.setVisibility(View.VISIBLE);
        tv_location.setText(articleItem.getShowPosition());
        // Types 2, 3 and 4 show the like count with the like icon; every other type shows the view
        // count with the watch icon.
        if (content_type == 2 || content_type == 3 || content_type == 4) {
            tv_num.setText(articleItem.getLike_num() + "");
            tv_num.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.earth_gallery_like, 0, 0, 0);//设置图标
        } else {
            tv_num.setText(articleItem.getLook_num() + "");
            tv_num.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_live_watch, 0, 0, 0);//设置图标
        }
        String cover_url = StrNumUtil.getEmptyStr(articleItem.getCover_url());
        // Only types 3 and 4 set the default image directly when the cover is empty; other types
        // still go through loadImage, with ic_default as the placeholder.
        if (TextUtils.isEmpty(cover_url) && (content_type == 3 || content_type == 4)) {
            iv_bg.setImageResource(R.mipmap.ic_default);
        } else {
            RxImageUtils.loadImage(mContext, cover_url, iv_bg, R.mipmap.ic_default, true);
        }
        // For types 3 and 4, an encyclopedia_type of 10 hides the distance.
        boolean is_zuo_jia = (content_type == 3 || content_type == 4) && articleItem.getEncyclopedia_type() == 10;
        // The distance is cast to int before the zero test, so "0.6" becomes 0 and is hidden,
        // while "12.5" becomes 12 and is shown through formatDistance.
        if (content_type == 2 || is_zuo_jia || (int) StrNumUtil.Str2Double(articleItem.getDistance()) == 0) {
            tv_distance.setVisibility(View.GONE);
        } else {
            tv_distance.setVisibility(View.VISIBLE);
            tv_distance.setText(CommonViewUtil.formatDistance(articleItem.getDistance(), true));
        }
        tv_title.setText(articleItem.getTitle());
        RxImageUtils.loadImage(mContext, articleItem.user_avatar, iv_avatar, R.mipmap.avatar_default, true);
        tv_user_name.setText(articleItem.user_name);
        // INVISIBLE rather than GONE keeps the tag's space in the layout when there is no tag
        // name.
        if (!TextUtils.isEmpty(articleItem.first_tag_name)) {
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText("  |  #" + articleItem.first_tag_name);
        } else
            tv_tag.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void navigatorAddData() {
        //相关推荐
        fragments.add(FragmentSitePanelNavigation.newInstance(106, 0, position, articleItem).setNeedShowUpButtonListener(this));
        navigatorTitles.add("相关推荐");
    }


    /**
     * Receives the taps from the four views wired up in SiteEarthPanelView_ViewBinding and
     * branches on the tapped view's id.
     */
    public void onClickViewChild(View view) {
        switch (view.getId()) {
            case R.id.site_earth_panel_bt_avatar:
                FragmentUserDetail.start(MainActivity.getBaseFragment(), articleItem.user_id);
                break;
            case R.id.iv_canyu:
                // LoginAction is set before the login check, so it is already set when checkLogin
                // returns false and the method exits early.
                ShuJuMaiDianUtils.LoginAction = "发布";
                if (!BaseActivity.checkLogin())
                    return;
                CMobclickAgentUtils.onEvent(mContext, "diqiu_dianjineirngdian_tanchuang_dianjifabu");
                // The create-content popup opens only when camera and storage access is granted.
                // The callback arrives later, so the event below is sent whether or not permission
                // is given.
                RxPermissionUtils.cameraStorage((FragmentActivity) mContext, aBoolean -> {
                    if (aBoolean) {
                        ChooseCreateContentPop.showPop(mContext, null, 105);
                    }
                });
                //神策埋点
                ShenCeMaiDianUtils.PageFuctionClick("发布");
                break;
            case R.id.view_site_earth_panel_close:
                // The listener is optional, but video players are paused whether or not one is
                // set.
                if (homePanelListener != null)
                    homePanelListener.onClosePanel();
                VideoListAdapter.pausePlayerForParentPause();
                break;
            case R.id.site_earth_panel_cell:
                long content_id = articleItem.getId();
                String contentType = "";
                // Each branch sets its referrer before starting the detail screen. Types 1 and 16
                // open the live detail, 2 the map, 8 a video, and 3 or 4 the article.
                if (articleItem.getContent_type() == 1 || articleItem.getContent_type() == 16) {
                    ShuJuMaiDianUtils.videoLoadReferrer = "地球内容推荐页";
                    FragmentLiveDetail.start(MainActivity.getBaseFragment(), content_id + "");
                    contentType = "直播";
                } else if (articleItem.getContent_type() == 2) {
                    ShuJuMaiDianUtils.mapLoadReferrer = "地球内容推荐页";
                    FragmentMapDetail.start(MainActivity.getBaseFragment(), content_id);
                    contentType = "MAP";
                } else if (articleItem.getContent_type() == 8) {
                    ShuJuMaiDianUtils.videoLoadReferrer = "地球内容推荐页";
                    // A VR video first fetches its VideoEntity with the current longitude and
                    // latitude. The VR screen opens only in onNext, once the URL is known, so a
                    // failed request opens nothing.
                    if (articleItem.video_type == 20) {
                        RxUtils.observableData(lifecycleable, RxUtils.retrofit(mContext, CommonService.class)
                                .video_get(content_id, Utils.getLon(), Utils.getLat()))
                                .subscribe(new HandleSubscriber<VideoEntity>() {
                                    @Override
                                    public void onNext(VideoEntity t) {
                                        FragmentVideoVRDetail.start(MainActivity.getBaseFragment(), content_id, t.getVideo_url());
                                    }
                                });
                    } else {
                        FragmentVideoDetailRecommend.start(MainActivity.getBaseFragment(), content_id);
                    }
                    contentType = "视频";
                } else if (articleItem.getContent_type() == 3 || articleItem.getContent_type() == 4) {
                    FragmentArticleDetail.start(MainActivity.getBaseFragment(), articleItem);
                    ShuJuMaiDianUtils.eventArticleLoadReferrer = "地球点位";
                    contentType = "发现";
                }
                // contentType stays empty for any type not matched above, so such taps send no
                // content-click events.
                if (!TextUtils.isEmpty(contentType)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("neirongid", content_id + "");
                    map.put("neirongleixing", contentType);
                    map.put("neirongbiaoti", articleItem.getTitle());
                    CMobclickAgentUtils.onEvent(mContext, "diqiu_dianjineirngdian_tanchuang_dianjitanchuangdingbuneirong", map);
                    ShuJuMaiDianUtils.onEventContentClick("地球点位", "地球", content_id + "", articleItem.getTitle(), contentType);
                }
                break;
        }
    }

    @Override
    public void onXianguanNumBack(int num) {
        // When the callback reports zero, the pager moves to the page at index 1.
        if (num == 0)
            mViewPager.setCurrentItem(1);
    }

    public void setPanelToolIconStatus(boolean open){
        // The null check skips the update once unbind has cleared panelToolIv, for example if a
        // panel state change arrives after unbinding.
        if(panelToolIv!=null){
            panelToolIv.setImageResource(open?R.mipmap.icon_panel_tool_down:R.mipmap.icon_panel_tool);
        }
    }
}
