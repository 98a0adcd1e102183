/*
 * Drives the article detail page: it shows a quick preview from the list item, loads a local HTML
 * template into a WebView, fetches the full article, and then fills the header, counters and image
 * banner from the reply. The article JSON reaches the page through a handshake between two async
 * paths, page load (onPageFinished) and network reply (fetchDetail's onNext). Whichever of the two
 * finishes second calls callJs with mArticleJson, and the page can also ask for it through the
 * "contact" bridge. Follow, like, collect, comment and share handlers return early until
 * mArticleDetail is set, and they change local counts only after the server call succeeds.
 */
package com.pribenex.mvp.view.article.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.pribenex.R;
import com.pribenex.base.html.SWebView;
import com.pribenex.base.html.WebActivity;
import com.pribenex.base.imageviewer.imageviewer.ImageInfo;
import com.pribenex.base.imageviewer.imageviewer.ImageViewerActivity;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.ScreenUtils;
import com.pribenex.base.utilbox.SingleTaskHandler;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.banner.Banner;
import com.pribenex.mvp.model.api.service.ArticleService;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.model.entity.CommentEntity;
import com.pribenex.mvp.model.entity.earth.ArticleDetail;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentSiteDetail;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.GeoUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.CommentOnePop;
import com.pribenex.utils.commonDialog.OnShareListener;
import com.pribenex.utils.commonDialog.ShareArticlePop;
import com.pribenex.widget.GlideImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.earthui.gallery.ui.BaseNewsDetailHelper;
import com.cyletec.librxutils.RxImageUtils;
import com.cyletec.librxutils.exception.ApiException;

/**
 * initContentViewId supplies the layout and onCreateView binds views and builds the toolbar,
 * WebView and action helper once. initData can then run per article, which is why it resets the
 * web handshake state before loading.
 */
public class ArticleDetailHelper extends BaseNewsDetailHelper<ArticleItem> {

    /**
     * Its box-touch flag is set by the page through onLineBoxTouch and decides whether
     * onTouchEvent lets the base helper handle gestures.
     */
    @BindView(R.id.pull_scroll_view)
    PullScrollView llArticleInfo;
    /**
     * Made visible by setCanTouch(false) while the page is closed, covering the content so it
     * takes no touches.
     */
    @BindView(R.id.mask)
    View mMask;
    @BindView(R.id.head_layout)
    View headLayout;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.titlebar)
    TextView titlebar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Still image shown before the banner is ready: first the list item's cover, then the first
     * banner image once the detail arrives.
     */
    @BindView(R.id.iv_preview)
    public ImageView ivPreview;
    /**
     * Hosts the HTML template that renders the article body once callJs receives the detail JSON.
     */
    @BindView(R.id.earth_article_detail_main_webView_content)
    SWebView wvContent;
    @BindView(R.id.banner)
    public Banner mBanner;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_v)
    ImageView userV;
    /**
     * Follow and unfollow buttons; initDetailInfo and attention keep exactly one of the pair
     * visible.
     */
    @BindView(R.id.earth_article_detail_bt_attention)
    View attentionBt;
    @BindView(R.id.earth_article_detail_bt_attention_cancel)
    View attentionCancelBt;
    @BindView(R.id.earth_article_detail_layout_avatar_touch)
    View avatarTouchView;
    @BindView(R.id.earth_article_detail_tv_title)
    TextView tvTitle;
    @BindView(R.id.earth_article_detail_bt_commit)
    TextView tvCommit;
    @BindView(R.id.earth_article_detail_bt_islike)
    ImageView ivIslike;
    @BindView(R.id.earth_article_detail_bt_like)
    TextView tvLike;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.address)
    View mAddress;
    @BindView(R.id.head_iv)
    ImageView avatarIv;
    @BindView(R.id.collect_text)
    TextView mCollecttext;
    @BindView(R.id.original_tv)
    TextView originalTv;
    @BindView(R.id.is_collected)
    ImageView isCollected;
    @BindView(R.id.div_advertising)
    View divAdvertising;
    @BindView(R.id.iv_advertising)
    ImageView ivAdvertising;


    /**
     * List item passed to initData; fetchDetail overwrites its position and type with server
     * values, so FragmentSiteDetail later receives the updated item.
     */
    private ArticleItem articleItem;
    /**
     * Comment target ids set by initComment and read by showCommentOnePop; article_type is always
     * 10 here.
     */
    private String article_id;
    private String author_id;
    private int article_type;
    /**
     * Built in initComment and handed to each CommentOnePop so the comment count can be refreshed
     * after posting.
     */
    private CommonAdapterListener.VoidListener commentRefreshListener;

    /**
     * Null until fetchDetail succeeds; every action handler checks it first.
     */
    private ArticleDetail mArticleDetail;

    private CommentOnePop mCommentOnePop;

    private CommonPresenter mPresenter;

    /**
     * Index of the banner page last selected, used by onBanner to open the viewer at the same
     * image.
     */
    private int mBannerPage;
    /**
     * Bound to the main looper so calls arriving on the WebView's JavaScript thread can be moved
     * to the UI thread.
     */
    private SingleTaskHandler mHandler = new SingleTaskHandler(Looper.getMainLooper());
    private ArticleActionHelper mActionHelper;

    public ArticleDetailHelper(Context context, CommonPresenter presenter) {
        super(context);
        this.mPresenter = presenter;
        // Registered on the event bus for the helper's whole life.
        EventBusManager.getInstance().register(this);
    }

    @Override
    protected int initContentViewId() {
        return R.layout.earth_article_detail;
    }

    @Override
    protected void onCreateView(View view) {
        // Views must be bound before initToolbar and initWebViewContent touch them.
        ButterKnife.bind(this, mView);
        initToolbar();
        initWebViewContent();
        // The context must be a FragmentActivity or this cast throws.
        mActionHelper = new ArticleActionHelper((FragmentActivity) mContext);
    }

    @Override
    public void initData(ArticleItem data) {
        super.initData(data);
        this.articleItem = data;
        initPreview(data);
        // Layout 20 switches to the flat title bar right away from the list item; initDetailInfo
        // repeats the same check with the server's value.
        if (data.getDetail_layout() == 20) {
            headLayout.setVisibility(View.GONE);
            titlebar.setVisibility(View.VISIBLE);
            ivBack.setImageResource(R.mipmap.me_back_btn_white1);
            StatusBarUtils.setStatusBarDarkTheme(((Activity) mContext), true);
            originalTv.setVisibility(View.VISIBLE);
        }
        mActionHelper.setId(data.getId());

        // The template path comes from app config when present; otherwise the bundled
        // detailNew.html asset is used.
        String url = Utils.mAppConfig.h5_urls == null ? null : Utils.mAppConfig.h5_urls.detail_new_local;

        // Reset the handshake so a new load does not push the previous article's JSON from
        // onPageFinished.
        this.isPageFinished = false;
        mArticleJson = null;
        if (!TextUtils.isEmpty(url)) {
            // The configured value is a file path, so it is turned into a file URL by prefixing
            // the scheme.
            url = "file:////" + url;
            wvContent.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(wvContent, url);
        } else {
            url = "file:///android_asset/detailNew.html";
            wvContent.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(wvContent, url);
        }

        // The fetch starts after the page load is kicked off; either may finish first, and the
        // handshake flags sort out which side pushes the JSON.
        fetchDetail(data);
    }

    private void initPreview(ArticleItem data) {
        tvTitle.setText(data.getTitle());

        // Type 10 hides the distance row in the preview; initDetailInfo later shows the row again
        // with a fixed label instead of a distance.
        if(data.getEncyclopedia_type() == 10) {
            mAddress.setVisibility(View.GONE);
        } else {
            mAddress.setVisibility(View.VISIBLE);
            // Distance from the user to the item's coordinates, formatted by GeoUtils.
            tvDistance.setText("距我 " + GeoUtils.calcDistanceFormat(data.getLonDouble(), data.getLatDouble()));
        }

        // Forces the expanded-header look (no title, light back icon) for the new article.
        mAppBarStateChangeListener.onShouldUpdate(true);
        // Banner stays hidden, still holding its layout space, until initBanner has images to
        // show.
        mBanner.setVisibility(View.INVISIBLE);
        ivPreview.setVisibility(View.VISIBLE);
        com.cyletec.earthui.Utils.loadBitmap(mContext, data.getCover_url(), (bitmap) -> {
            if(bitmap != null) {
                ivPreview.setImageBitmap(bitmap);
            } else {
                ivPreview.setImageResource(R.mipmap.ic_default);
            }
            // The base helper's callback gets the bitmap, or null when loading failed, so it can
            // animate the opening.
            if(mCallback != null) {
                mCallback.onOpen(bitmap);
            }
        });

        //广告链接
        if (Utils.mAppConfig.article_advert != null) {
            // Only the first advert media URL is shown; the advert block stays hidden when the
            // list is empty.
            if (!ArrayUtils.isEmpty(Utils.mAppConfig.article_advert.media_urls)) {
                divAdvertising.setVisibility(View.VISIBLE);
                ivAdvertising.setVisibility(View.VISIBLE);
                RxImageUtils.loadImage(mContext, Utils.mAppConfig.article_advert.media_urls[0], ivAdvertising, R.mipmap.ic_default, true);
            }
        }

    }

    private void fetchDetail(ArticleItem item) {
        RxUtils.observable(RxUtils.retrofit(mContext, ArticleService.class)
                .getArticleDetail(item.getId()))
                .map(bodyResponse -> {
                    String result = bodyResponse.string();
                    // Success is detected by searching the raw body for errcode 0; anything else
                    // becomes an ApiException and ends in onError.
                    if(TextUtils.isEmpty(result) || !result.contains("\"errcode\":0")) {
                        throw new ApiException("网络异常");
                    }
                    // Slices the data value out of the raw body: for {"errcode":0,"data":{"id":1}}
                    // it starts 7 characters after the quote before data (skipping "data":) and
                    // drops the final closing brace, giving {"id":1}. This holds only when data is
                    // the last member of the envelope.
                    this.mLoadedJson = result.substring(result.indexOf("\"data\":") + 7, result.length() - 1);
                    MSLog.d("mArticleJson:" + mLoadedJson);
                    return new Gson().fromJson(mLoadedJson, ArticleDetail.class);
                })
                .subscribe(new HandleSubscriber<ArticleDetail>() {
                    @Override
                    public void onNext(ArticleDetail articleDetail) {
                        // The raw JSON is promoted to mArticleJson only here, after parsing
                        // succeeded, so a failed fetch leaves it null.
                        mArticleJson = mLoadedJson;
                        mArticleDetail = articleDetail;
                        articleItem.position = mArticleDetail.getPosition();
                        articleItem.setEncyclopedia_type(mArticleDetail.getSpider_source_name());
                        // Position is flagged as a habitat when the server type is 10.
                        articleItem.position.setHabitatVM(articleItem.getEncyclopedia_type() == 10);
                        initDetailInfo(articleDetail);
                        initBanner(articleDetail);
                        initComment();

                        // If the template already finished loading, push now; otherwise
                        // onPageFinished will push it.
                        if(isPageFinished) {
                            String url = "javascript:callJs(" + mArticleJson + ")";
                            wvContent.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(wvContent, url);
                        }

                        ShuJuMaiDianUtils.onEventArticleLoad(true, "", String.valueOf(item.getId()), articleDetail.getUser_name(), item.publish_time_text);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On failure the analytics event uses the list item's fields because no
                        // detail exists.
                        ShuJuMaiDianUtils.onEventArticleLoad(false, "请求失败", String.valueOf(item.getId()), item.user_name, item.publish_time_text);
                    }
                });
    }

    private void initDetailInfo(ArticleDetail articleDetail) {

        try {
            // Guarded because the cast of mContext to Activity can throw; any failure is only
            // logged and filling continues.
            if (articleDetail.getDetail_layout() == 20) {
                headLayout.setVisibility(View.GONE);
                titlebar.setVisibility(View.VISIBLE);
                ivBack.setImageResource(R.mipmap.me_back_btn_white1);
                StatusBarUtils.setStatusBarDarkTheme(((Activity) mContext), true);
                originalTv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            MSLog.e("", e);
        }
        tvTitle.setText(articleDetail.getTitle());

        // Server type 10 marks a habitat: the row shows a fixed label and articleItem's type,
        // habitat flag and position type are set to match.
        if(articleDetail.getSpider_source_name() == 10) {
            mAddress.setVisibility(View.VISIBLE);
            tvDistance.setText("栖息地");
            this.articleItem.setEncyclopedia_type(10);
            articleItem.position.setHabitatVM(true);
            articleItem.position.setPosition_type(10);

        } else {
            mAddress.setVisibility(View.VISIBLE);
            // Uses mArticleDetail, which onNext assigns before calling this, so it is the same
            // object as articleDetail.
            tvDistance.setText(mArticleDetail.getShowPosition());
        }
        com.cyletec.earthui.Utils.loadBitmap(mContext, articleDetail.getUser_avatar(), (bitmap) -> {
            if(bitmap != null) {
                avatarIv.setImageBitmap(bitmap);
            } else {
                avatarIv.setImageResource(R.mipmap.avatar_default);
            }
        });
        userNameTv.setText(articleDetail.getUser_name());

        boolean isV = articleDetail.isIs_v();
        // INVISIBLE rather than GONE keeps the name's layout the same whether or not the badge
        // shows.
        userV.setVisibility(isV ? View.VISIBLE : View.INVISIBLE);

        if (articleDetail.isIs_follow()) {
            attentionBt.setVisibility(View.GONE);
            attentionCancelBt.setVisibility(View.VISIBLE);
        } else {
            attentionBt.setVisibility(View.VISIBLE);
            attentionCancelBt.setVisibility(View.GONE);
        }

        // Counts are shown through StrNumUtil's formatting for large numbers.
        tvCommit.setText(StrNumUtil.numDivideqianhewan(articleDetail.getComment_num()));

        isCollected.setImageResource(articleDetail.isIs_collect() ? R.mipmap.icon_aritcle_shoucang_yes : R.mipmap.icon_aritcle_shoucang_no);
        ivIslike.setImageResource(articleDetail.isIs_like() ? R.mipmap.icon_aritcle_zan_yes : R.mipmap.icon_aritcle_zan_no);

        mCollecttext.setText(StrNumUtil.numDivideqianhewan(articleDetail.getCollect_num()));

        tvLike.setText(StrNumUtil.numDivideqianhewan(articleDetail.getLike_num()));
        // The action helper switches to the server's ids, including the author id that the list
        // item did not supply.
        mActionHelper.setId(articleDetail.getId());
        mActionHelper.setUserId(articleDetail.getUser_id());
    }

    private void initBanner(ArticleDetail articleDetail) {
        // Tapping any page opens the full-screen viewer through onBanner.
        mBanner.setOnBannerListener((position, data) -> onBanner());
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Remembered so onBanner opens the viewer on the image currently shown.
                mBannerPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //设置图片加载器
        mBanner.setImages(articleDetail.getPreviewImageList())
                .setImageLoader(new GlideImageLoader())
                .setBannerStyle(Banner.STYLE_NUM_INDICATOR)
                .start();
        mBanner.setVisibility(View.VISIBLE);

        // The first preview image replaces the cover in the still preview. With no cover images the
        // preview keeps what initDetailInfo put there.
        if (articleDetail.getPreviewImageList().isEmpty()) {
            return;
        }
        com.cyletec.earthui.Utils.loadBitmap(mContext, articleDetail.getPreviewImageList().get(0), (bitmap) -> {
            if(bitmap != null) {
                ivPreview.setImageBitmap(bitmap);
            } else {
                ivPreview.setImageResource(R.mipmap.ic_default);
            }
        });
    }

    private void initToolbar() {
        int statusBarHeight = 0;
        // The status bar height is only added on KitKat and later; earlier versions use 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mToolbar.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Toolbar height is 44dp plus the status bar, e.g. at density 3 with a 72px status bar:
        // 132 + 72 = 204px, with 72px top padding so the content sits below the bar.
        params.height = (int) DisplayUtils.dip2px(mContext, 44) + statusBarHeight;
        mToolbar.setLayoutParams(params);
        mToolbar.setPadding(0, statusBarHeight, 0, 0);

        titlebar.setTextColor(0xFF000000);
        titlebar.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // From here on, app bar offset changes drive mAppBarStateChangeListener, whose state
        // isScrollTop also reads.
        mAppBar.addOnOffsetChangedListener(mAppBarStateChangeListener);
    }

    /**
     * Switches the header between the expanded look and the collapsed title-bar look as the app
     * bar moves.
     */
    private AppBarStateChangeListener mAppBarStateChangeListener = new AppBarStateChangeListener() {

        @Override
        public void onShouldUpdate(boolean isMax) {
            // The listener is created with the object, before ButterKnife binds views, so it may
            // run while titlebar is still null.
            if (titlebar == null) {
                return;
            }
            // Expanded: title hidden, white back icon and light status bar text; collapsed: title
            // shown, alternate icon and dark status bar text.
            if (isMax) {
                titlebar.setVisibility(View.GONE);
                ivBack.setImageResource(R.mipmap.me_back_btn_white);
                StatusBarUtils.setStatusBarDarkTheme(((Activity) mContext), false);
            } else {
                titlebar.setVisibility(View.VISIBLE);
                ivBack.setImageResource(R.mipmap.me_back_btn_white1);
                StatusBarUtils.setStatusBarDarkTheme(((Activity) mContext), true);
            }
        }
    };

    private void initWebViewContent() {
        wvContent.initSettings();
        // The page reaches native code through two bridges: "imagelistener" for image viewing and
        // touch areas, and "contact" for the JSON request and dialing.
        wvContent.addJavascriptInterface(new JavaInterface(mContext), "imagelistener");
        wvContent.getSWebSettings().setHandleScheme(false);
        wvContent.setHorizontalScrollBarEnabled(false);
        wvContent.setVerticalScrollBarEnabled(false);
        // Installs the client that blocks http links and triggers the JSON push on page load.
        WebViewClient webViewClient = new CustomWebViewClient(wvContent);
        wvContent.setWebViewClient(webViewClient);
        wvContent.addJavascriptInterface(new ContactPlugin(), "contact");
    }

    /**
     * Bridge exposed to the page as "contact".
     */
    private final class ContactPlugin {
        @JavascriptInterface
        public void showcontacts() {

            try {
                // WebView calls must happen on the UI thread, while bridge methods run on a
                // WebView background thread, so the push is posted to mHandler. If the detail has
                // not arrived, callJs receives null.
                mHandler.post(() -> {
                    String url = "javascript:callJs(" + mArticleJson + ")";
                    wvContent.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(wvContent, url);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void call(String phone) {
            // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
            mContext.startActivity(intent);
        }
    }

    public class CustomWebViewClient extends SWebView.SWebViewClient {

        public CustomWebViewClient(SWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Links starting with http, including https, are consumed so the page never navigates
            // away; other schemes go to the base client.
            if (url.startsWith("http")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(webView,url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            MSLog.d("onPageFinished:" + url);
            super.onPageFinished(view, url);

            // Set before the checks below so a detail reply that arrives later pushes the JSON
            // itself.
            isPageFinished = true;
            // Removes the top margin of the first body-container element in the template.
            String js = "javascript: function css(){document.getElementsByClassName('body-container')[0].style.marginTop = '0px'; }css();";
            wvContent.loadUrl(js);
            SensorsDataAutoTrackHelper.loadUrl2(wvContent, js);

            // The detail already arrived while the page was loading, so push it now.
            if(mArticleJson != null) {
                js = "javascript:callJs(" + mArticleJson + ")";
                wvContent.loadUrl(js);
                SensorsDataAutoTrackHelper.loadUrl2(wvContent, js);
            }

        }
    }

    /** 供网页调用的图片查看与触摸接口 */
    public class JavaInterface {
        private Context context;

        public JavaInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String images) {
            MSLog.d("openImage:" + images);
            // The page sends image positions as JSON; the top and height arrive in dp relative to
            // the WebView.
            ImageInfo data = ArmsUtils.obtainAppComponentFromContext(context).gson().fromJson(images,
                    new TypeToken<ImageInfo>() {
                    }.getType());
            // Layout queries and the viewer must run on the UI thread, so the work is posted to
            // the WebView.
            wvContent.post(() -> {
                int[] poss = new int[2];
                wvContent.getLocationOnScreen(poss);
                for (ImageInfo.Info info : data.getList()) {
                    // Converts to screen pixels: x is a fixed 15dp margin, width is viewport minus
                    // 30dp, and y is offset by the WebView's top on screen. E.g. at density 3,
                    // y=100dp with the WebView top at 200px gives 300 + 200 = 500px.
                    info.setX(DisplayUtils.dip2px(mContext, 15));
                    info.setY(DisplayUtils.dip2px(mContext, info.getY()) + poss[1]);
                    info.setWidth(ScreenUtils.getViewportWidth() - DisplayUtils.dip2px(mContext, 30));
                    info.setHeight(DisplayUtils.dip2px(mContext, info.getHeight()));
                }
                // Turns on the page index in the image viewer.
                data.setShowIndex(true);
                ((ImageViewerActivity)(mContext)).showImages(data);
            });
        }

        @JavascriptInterface
        public void onLineBoxTouch(int isLineBox) {
            MSLog.d("onLineBoxTouch:" + isLineBox);
            llArticleInfo.setBoxTouch(isLineBox == 1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While the page's box owns the touch, returning false keeps the base helper from treating
        // the gesture as a drag.
        if(llArticleInfo.isBoxTouch()) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onOpen() {
        super.onOpen();
        // Opening enables touch by hiding the mask; onClose shows it again.
        setCanTouch(true);
    }

    @Override
    public void onClose() {
        super.onClose();
        setCanTouch(false);
    }

    public void setCanTouch(boolean canTouch) {
        this.mMask.setVisibility(canTouch ? View.GONE : View.VISIBLE);
    }

    @Override
    protected boolean isScrollTop() {
        // Counts as top only when the scroll view cannot scroll up and the app bar is fully
        // expanded.
        return !llArticleInfo.canScrollVertically(-1) && mAppBarStateChangeListener.getState() == AppBarStateChangeListener.State.EXPANDED;
    }

    @Override
    public void onReOpen() {
        super.onReOpen();
        // Reset immediately and again after 200ms, since a single reset may not stick while layout
        // is still settling after reopening.
        llArticleInfo.scrollTo(0, 0);
        mAppBar.setExpanded(true, false);
        mHandler.postDelayed(() -> {
            llArticleInfo.scrollTo(0, 0);
            mAppBar.setExpanded(true, false);
        }, 200);
        // Restores the expanded-header look without waiting for an offset callback.
        mAppBarStateChangeListener.onShouldUpdate(true);
    }

    /**
     * Detail JSON pushed to the page; non-null only after a successful fetch for the current load.
     */
    private String mArticleJson;
    /**
     * Written inside fetchDetail's map step and read in its onNext.
     */
    private volatile String mLoadedJson;
    /**
     * True once the template finished loading; read by fetchDetail's onNext to decide whether to
     * push right away.
     */
    private boolean isPageFinished;
    @OnClick(R.id.iv_back)
    public void onBack() {
        onExit();
    }

    @OnClick({R.id.earth_article_detail_bt_attention, R.id.earth_article_detail_bt_attention_cancel})
    public void attention(View view) {
        if(!BaseActivity.checkLogin()) {
            return;
        }
        if(mArticleDetail == null) {
            return;
        }
        // The follow button means "follow" and the cancel button means "unfollow", so the tapped
        // button gives the requested state.
        boolean attention = view.getId() == R.id.earth_article_detail_bt_attention;//点击按钮后，是否是关注状态
        RxUtils.observable((Lifecycleable)mContext, RxUtils.retrofit(mContext, CommonService.class)
                .fans_behaviour(new CommonBody.fans_behaviour_Body(mArticleDetail.getUser_id(), CommonBody.doOrNotDo10(attention)))
                .map(RxUtils.getBaseExceptionFunction()))
                .subscribe(new HandleSubscriber<Boolean>() {

                    @Override
                    public void onNext(Boolean isSuccess) {
                        attentionBt.setVisibility(attention ? View.GONE : View.VISIBLE);
                        attentionCancelBt.setVisibility(attention ? View.VISIBLE : View.GONE);
                        ToastMaster.showToast(mContext, attention ? "关注成功" : "取消关注成功");
                        // Other screens showing this author's follow buttons are told about the
                        // change.
                        EasyEventBusUtils.NotifyAttentionBtn(mArticleDetail.getUser_id(), attention);
                    }
                });
    }

    /**点击头像*/
    @OnClick({R.id.earth_article_detail_layout_avatar_touch})
    public void onUser() {
        if(mArticleDetail == null) {
            return;
        }
        FragmentUserDetail.start(MainActivity.getBaseFragment(), mArticleDetail.getUser_id());
    }

    /**点击位置*/
    @OnClick({R.id.address})
    public void onAddress() {
        if(mArticleDetail == null) {
            return;
        }
        //点击地点点击次数
        CMobclickAgentUtils.onEvent(mContext, "zhiboxiangqing_dianjididian", "didianmingcheng", mArticleDetail.getShowPosition());

        // Passes the list item, which fetchDetail updated with the server position.
        FragmentSiteDetail.start(articleItem);
    }
    /**分享*/
    @OnClick({R.id.earth_article_detail_bt_share})
    public void onFenxiang() {
        if(!BaseActivity.checkLogin()) {
            return;
        }
        if(mArticleDetail == null) {
            return;
        }
        // Collecting from the share sheet goes through onCollect so the count and icon stay in
        // step.
        ShareArticlePop.showPop(mContext, (Lifecycleable)mContext, mArticleDetail, new OnShareListener() {
            @Override
            public void onCollect() {
                ArticleDetailHelper.this.onCollect();
            }
        });
    }
    /**评论*/
    @OnClick({R.id.earth_article_detail_bt_commit})
    public void onCommit() {
        if(!BaseActivity.checkLogin()) {
            return;
        }
        showCommentOnePop(false);
    }

    private void initComment() {
        if(mArticleDetail == null) {
            return;
        }
        article_id = "" + mArticleDetail.getId();
        author_id = mArticleDetail.getUser_id();
        // Comments on this screen always use type 10.
        this.article_type = 10;

        // Reloads the comment list and copies its total into the comment count and button text.
        commentRefreshListener = () -> {
            mPresenter.comment_list(article_id, article_type, 0, 1, 20)
                    .subscribe(new HandleSubscriber<CommentEntity>() {

                        @Override
                        public void onNext(CommentEntity commentEntity) {
                            mArticleDetail.setComment_num(commentEntity.getTotal());
                            tvCommit.setText(StrNumUtil.numDivideqianhewan(mArticleDetail.getComment_num()));
                        }

                    });
        };
    }

    private void showCommentOnePop(boolean show) {
        if(mArticleDetail == null) {
            return;
        }
        // Any earlier popup is destroyed before a new one is built with the current ids.
        if(mCommentOnePop != null) {
            mCommentOnePop.destroy();
        }
        mCommentOnePop = new CommentOnePop((Activity) mContext, mPresenter, article_id, author_id, article_type, commentRefreshListener);
        mCommentOnePop.setBackgroundColor(Color.TRANSPARENT)
                .setPopupGravity(Gravity.BOTTOM);
        mCommentOnePop.showPopup(show, true);
    }

    @OnClick({R.id.is_collected})
    public void onCollect() {
        if(!BaseActivity.checkLogin()) {
            return;
        }
        if(mArticleDetail == null) {
            return;
        }

        // The current collected flag decides the direction; the count changes by one locally only
        // after the server call succeeds.
        if (!mArticleDetail.isIs_collect()) {
            mActionHelper.articleCollect(true).subscribe(new HandleSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean isSuccess) {
                    mArticleDetail.setCollect_num(mArticleDetail.getCollect_num() + 1);
                    mArticleDetail.setIs_collect(true);
                    mCollecttext.setText(StrNumUtil.numDivideqianhewan(mArticleDetail.getCollect_num()));
                    isCollected.setImageResource(mArticleDetail.isIs_collect() ? R.mipmap.icon_aritcle_shoucang_yes : R.mipmap.icon_aritcle_shoucang_no);
                }
            });
        } else {
            mActionHelper.articleCollect(false).subscribe(new HandleSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean isSuccess) {
                    mArticleDetail.setCollect_num(mArticleDetail.getCollect_num() - 1);
                    mArticleDetail.setIs_collect(false);
                    mCollecttext.setText(StrNumUtil.numDivideqianhewan(mArticleDetail.getCollect_num()));
                    isCollected.setImageResource(mArticleDetail.isIs_collect() ? R.mipmap.icon_aritcle_shoucang_yes : R.mipmap.icon_aritcle_shoucang_no);
                }
            });
        }
    }

    @OnClick({R.id.earth_article_detail_bt_like})
    public void onLike() {
        if(!BaseActivity.checkLogin()) {
            return;
        }
        if(mArticleDetail == null) {
            return;
        }

        // Same toggle as onCollect: the current like flag decides the request and the count moves
        // by one on success.
        if (!mArticleDetail.isIs_like()) {
            mActionHelper.articleLike(true).subscribe(new HandleSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean isSuccess) {
                    mArticleDetail.setLike_num(mArticleDetail.getLike_num() + 1);
                    mArticleDetail.setIs_like(true);
                    tvLike.setText(StrNumUtil.numDivideqianhewan(mArticleDetail.getLike_num()));
                    ivIslike.setImageResource(mArticleDetail.isIs_like() ? R.mipmap.icon_aritcle_zan_yes : R.mipmap.icon_aritcle_zan_no);
                }
            });
        } else {
            mActionHelper.articleLike(false).subscribe(new HandleSubscriber<Boolean>() {

                @Override
                public void onNext(Boolean isSuccess) {
                    mArticleDetail.setLike_num(mArticleDetail.getLike_num() - 1);
                    mArticleDetail.setIs_like(false);
                    tvLike.setText(StrNumUtil.numDivideqianhewan(mArticleDetail.getLike_num()));
                    ivIslike.setImageResource(mArticleDetail.isIs_like() ? R.mipmap.icon_aritcle_zan_yes : R.mipmap.icon_aritcle_zan_no);
                }

            });
        }
    }

    @OnClick({R.id.original_tv})
    public void onOriginalTvClick() {
        if(mArticleDetail == null) {
            return;
        }
        // The source URL opens in WebActivity; nothing happens when it is empty.
        String url = mArticleDetail.getSpider_url();

        if (!TextUtils.isEmpty(url)) {
            WebActivity.start(mContext, url);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // The action helper gets the first chance to consume back, e.g. to close something it
        // shows.
        if(this.mActionHelper != null && mActionHelper.onBackPressed()) {
            return true;
        }
        return false;
    }

    @OnClick({R.id.div_advertising})
    public void onAdvertising() {
        AppConfig.Bean bean = Utils.mAppConfig.article_advert;
        // Only runs when an advert is configured with a target URL.
        if(bean != null && !TextUtils.isEmpty(bean.skip_url)) {
            Utils.jumpToUrl(mContext, bean.skip_url, 20, null, bean);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the action helper and the comment popup.
        if(mActionHelper != null) {
            mActionHelper.onDestroy();
        }
        if(mCommentOnePop != null) {
            mCommentOnePop.destroy();
        }
    }

    /**点击轮播*/
    public void onBanner() {
        MSLog.d("onBanner");
        // mContext is cast to ImageViewerActivity to show the cover starting at the selected
        // banner page, with the banner as the source view; any exception here is ignored.
        try {
            if(mArticleDetail == null) {
                return;
            }
            ((ImageViewerActivity)(mContext)).showImage(mArticleDetail.getCover_url(), mBannerPage, mBanner);
        } catch (Exception e) {

        }
    }


}
