/*
 * Extends the GSY standard video player with a custom bottom bar and a live danmaku (scrolling
 * comment) overlay fed by Tencent IM messages. Construction runs init, which hides the stock top
 * bar, bottom progress bar and start button, binds the bottom-bar views for callers through
 * getters, and prepares the danmaku view with an empty parser and a configured DanmakuContext. The
 * draw callback starts the overlay once the view reports it is prepared. addDanmaku turns custom
 * IM messages into right-to-left scrolling items, and the cache stuffer proxy later downloads any
 * tagged image on a worker thread, appends it as an ImageSpan and redraws that item on the main
 * thread.
 */
package com.pribenex.mvp.view.main.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribenex.R;
import com.pribenex.base.utilbox.StringUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.model.entity.im.IMCustomMsg;
import com.pribenex.mvp.view.main.fragment.FragmentHomeLive;
import com.pribenex.utils.Constants;
import com.pribenex.utils.IMUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.cgyutils.TestDataUtil;
import com.pribenex.widget.BiliDanmukuParser;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.util.IOUtils;
import master.flame.danmaku.ui.widget.DanmakuView;

public class CustomVideoPlayer extends StandardGSYVideoPlayer {


    private TextView bottom_tv_video_title;//底部title
    private TextView bottom_tv_weather_and_distance;//底部天气+距离
    private TextView bottom_tv_local_time;//底部本地时间
    private View iv_video_record2;//底部录制
    private View iv_video_screen2;//底部截屏
    private View iv_video_full2;//底部全屏

    public TextView getBottom_tv_video_title() {
        return bottom_tv_video_title;
    }

    public TextView getBottom_tv_weather_and_distance() {
        return bottom_tv_weather_and_distance;
    }

    public TextView getBottom_tv_local_time() {
        return bottom_tv_local_time;
    }

    public View getIv_video_record2() {
        return iv_video_record2;
    }

    public View getIv_video_screen2() {
        return iv_video_screen2;
    }

    public View getIv_video_full2() {
        return iv_video_full2;
    }

    public CustomVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        init();
    }


    public CustomVideoPlayer(Context context) {
        super(context);
        init();
    }

    public CustomVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Order matters here: mDanmakuView must be looked up before initDanmakuView, because that
     * method only attaches the callback and prepares the view when the field is non-null. Alpha 0
     * keeps the stock views in the layout, while layout_bottom_gone is removed from layout
     * entirely with GONE.
     */
    private void init(){
        //初始化各种组件
        mTopContainer.setAlpha(0);
        mBottomProgressBar.setAlpha(0);
        findViewById(R.id.layout_bottom_gone).setVisibility(GONE);
        getStartButton().setAlpha(0);
        bottom_tv_video_title = findViewById(R.id.bottom_tv_video_title);
        bottom_tv_weather_and_distance = findViewById(R.id.bottom_tv_weather_and_distance);
        bottom_tv_local_time = findViewById(R.id.bottom_tv_local_time);
        iv_video_record2 = findViewById(R.id.iv_video_record2);
        iv_video_screen2 = findViewById(R.id.iv_video_screen2);
        iv_video_full2 = findViewById(R.id.iv_video_full2);
        mDanmakuView = findViewById(R.id.danmaku);
        initDanmakuView();
        setNeedShowWifiTip(false);
    }

    //全屏信息
    private FullScreenInfo mFullScreenInfo;
    /**
     * The only use shown is the null check in startWindowFullscreen, so setting any non-null value
     * is what turns on hiding of the fullscreen back button.
     */
    public void setFullScreenInfo(FullScreenInfo fullScreenInfo) {
        this.mFullScreenInfo = fullScreenInfo;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // super returns the new fullscreen player instance, not this one, so the back button is
        // hidden on that instance. It is hidden only when FullScreenInfo is set and the title
        // view's grandparent is a RelativeLayout.
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        //隐藏返回按钮
        if (mFullScreenInfo != null && gsyBaseVideoPlayer.getTitleTextView().getParent().getParent() instanceof RelativeLayout){
            gsyBaseVideoPlayer.getBackButton().setVisibility(View.GONE);
        }
        return gsyBaseVideoPlayer;
    }

    public void myOnClick(View v) {
    }

    /**
     * No call to super, so the base player's double-tap handling never runs.
     */
    @Override
    protected void touchDoubleUp() {
        //禁止双击
    }


    @Override
    public int getLayoutId() {
        // The layout returned here must contain every id that init looks up, including the danmaku
        // view.
        return R.layout.video_layout_standard_custom;
    }

    /**
     * Holds room and anchor details passed at construction; is_concern is the only field with a
     * setter.
     */
    public static class FullScreenInfo{
        private FragmentHomeLive fragmentHomeLive;
        private String anchorName;//主播名字
        private String anchorWatchNum;//主播观看人数
        private String roomName;//房间名字
        private String roomDesc;//房间描述
        private String logoUrl;//房间封面
        private String anchorAvatarUrl;//主播图像
        private boolean user_is_v;//是否为音乐达人
        private boolean is_concern;//是否关注了

        /**
         * Parameter order differs from field order: logoUrl and anchorAvatarUrl come before
         * anchorName, and user_is_v comes before roomName, so callers must match this signature
         * and not the field list.
         */
        public FullScreenInfo(FragmentHomeLive fragmentHomeLive, String logoUrl, String anchorAvatarUrl, String anchorName, String anchorWatchNum, boolean user_is_v, String roomName, String roomDesc, boolean is_concern) {
            this.fragmentHomeLive = fragmentHomeLive;
            this.logoUrl = logoUrl;
            this.anchorAvatarUrl = anchorAvatarUrl;
            this.anchorName = anchorName;
            this.anchorWatchNum = anchorWatchNum;
            this.roomName = roomName;
            this.roomDesc = roomDesc;
            this.user_is_v = user_is_v;
            this.is_concern = is_concern;
        }

        public void setIs_concern(boolean is_concern) {
            this.is_concern = is_concern;
        }
    }



    /*********************************弹幕初始化*********************************************************************/
    private DanmakuView mDanmakuView;
    /**
     * Both this field and mDMContext are built in initDanmakuView, which init runs during
     * construction; addDanmakuNext reads both.
     */
    private BaseDanmakuParser mParser;
    private DanmakuContext mDMContext;


    /**
     * 弹幕添加
     * */
    public void addDanmaku(V2TIMMessage msg) {
        // Returns silently when the layout had no danmaku view.
        if (mDanmakuView == null) return;
        // Only custom-element messages become items; every other element type is ignored.
        if(msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            IMCustomMsg msgCustom = IMUtils.V2TIMMessage2ImCustomMsg(msg);
            int type = msgCustom.getType();
            String content = getDanmakuText(msgCustom);
            // Type 0 adds text only, type 1 attaches the image URL and type 2 the video shot URL;
            // any other type is dropped even though the text was already built.
            if(type == 0){
                addDanmakuNext(content,"");
            }else if(type == 1){
                addDanmakuNext(content,msgCustom.getImageElem().getUrl());
            }else if(type == 2){
                addDanmakuNext(content,msgCustom.getVideoElem().getShotUrl());
            }
        }
    }
    /**
     * Builds one live right-to-left scroll item and queues it on the view; a non-empty url marks
     * it for image loading by the cache stuffer proxy.
     */
    private void addDanmakuNext(String content,String url){
        // 自己构建一个
        BaseDanmaku danmaku = mDMContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        // Gives up without adding anything when the factory yields no item.
        if (danmaku == null) {
            return;
        }
        danmaku.text = content;
        // Size is a randomly picked table entry scaled by (display density − 0.6); for example, at
        // density 3.0 the entry is multiplied by 2.4.
        danmaku.textSize = Constants.DanmakuNeed.textSizeTra[TestDataUtil.getRandomInt(7)] * (mParser.getDisplayer().getDensity() - 0.6f);
        danmaku.textColor = Constants.DanmakuNeed.textColors[TestDataUtil.getRandomInt(7)];
        danmaku.padding = 5;
        danmaku.priority = 1;  // 一定会显示, 一般用于本机发送的弹幕
        danmaku.isLive = true;
        // Start time is the view's current time plus 500 ms plus a random multiple of 300 ms; if
        // the random value is 2 the item appears 1100 ms ahead. This staggers messages that arrive
        // together.
        danmaku.setTime(mDanmakuView.getCurrentTime() + 500+TestDataUtil.getRandomInt(3)*300);
        danmaku.textShadowColor = 0xFF333333;
        // The tag is set only for a non-empty url, and the proxy loads images only for String
        // tags, so text-only items never start a download.
        if(!TextUtils.isEmpty(url)){
            danmaku.setTag(url);
        }
        mDanmakuView.addDanmaku(danmaku);
    }

    private String getDanmakuText(IMCustomMsg msgCustom){
        // With no nickname, the name is "游客" followed by StringUtils.subEnd applied to the user id
        // with 4. For nickname "Tom" and text "hi", the result is "@Tom： hi", using a full-width
        // colon.
        String nickname = TextUtils.isEmpty(msgCustom.getNickName()) ? "游客" + StringUtils.subEnd(msgCustom.getUserId(),4) : msgCustom.getNickName();
        String pre = "@"+nickname + "： ";
        pre += msgCustom.getText();
        return pre;
    }
    private void initDanmakuView(){
        // A null stream yields a parser with no items, so the overlay starts empty and is filled
        // only through addDanmaku.
        mParser = createParser(null);
        //弹幕配置
        mDMContext = DanmakuContext.create();
        // 滚动弹幕最多显示5行
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5);
        // 滚动弹幕和顶部弹幕防重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        // Style, speed, scale, line limit, overlap rules, margin and the span-aware cache stuffer
        // are all set on one context before the view is prepared with it.
        mDMContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)//弹幕滚动速度因子
                .setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair)//最多显示多少行
                .preventOverlapping(overlappingEnablePair) //防覆盖
                .setDanmakuMargin(40)
                .setCacheStuffer(new SpannedCacheStuffer(), createStufferAdapter())
        ;
        // Without a danmaku view the context is still built, but nothing is prepared, so the
        // prepared callback never fires and no items are shown.
        if (mDanmakuView != null) {
            mDanmakuView.setCallback(createCallback());
            mDanmakuView.prepare(mParser, mDMContext);
            mDanmakuView.showFPS(false);
            mDanmakuView.enableDanmakuDrawingCache(false);//弹幕缓存
        }
    }

    /**
     * 创建解析器对象，stream为空时返回空的解析器，否则按B站格式解析stream
     */
    private BaseDanmakuParser createParser(InputStream stream) {
        // A null stream returns a parser whose parse yields an empty Danmakus.
        if (stream == null) {
            return new BaseDanmakuParser() {

                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        }

        // A non-null stream is read with the Bilibili-format loader. A load failure is only
        // printed, and the parser is still built from whatever data source the loader holds.
        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);

        try {
            loader.load(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        BaseDanmakuParser parser = new BiliDanmukuParser();
        parser.load(loader.getDataSource());
        return parser;

    }


    /**
     * Hooks into drawing so that items tagged with a URL gain an image after they are first
     * prepared.
     */
    private BaseCacheStuffer.Proxy createStufferAdapter(){
        return new BaseCacheStuffer.Proxy() {
            @Override
            public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {
                // Only items whose tag is a String URL are processed; all others draw as plain
                // text.
                if (danmaku.tag instanceof String) {
                    // The download runs on its own thread because Android forbids network access
                    // on the main thread.
                    new Thread() {
                        @Override
                        public void run() {
                            String url = (String) danmaku.tag;
                            Drawable bitmap = null;
                            InputStream in = null;
                            try {
                                in = new URL(url).openConnection().getInputStream();
                                bitmap = BitmapDrawable.createFromStream(in, "bitmap");
                            }catch (Exception e){
                                e.printStackTrace();
                            }finally{
                                IOUtils.closeQuietly(in);
                            }
                            // If the connection, the read or the decode fails, the item stays
                            // text-only.
                            if (bitmap == null) {
                                return;
                            }
                            // The image is drawn at 100 by 100 pixels.
                            bitmap.setBounds(0, 0, 100, 100);
                            // Appends " a" so that the last character can be replaced by the
                            // image. For "@Tom： hi" (8 chars) this gives 10 chars; the span covers
                            // index 9 up to 10, and the space before it stays as a gap.
                            String textBlank = danmaku.text.toString() + " a";
                            SpannableString spannable = new SpannableString(textBlank);
                            int length = textBlank.length();
                            // 用图片替换末尾的占位字符
                            ImageSpan span = new ImageSpan(bitmap);
                            spannable.setSpan(span, length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Replacing the text with the spannable lets SpannedCacheStuffer draw
                            // the image span on the next redraw.
                            danmaku.text = spannable;

                            // Skips the redraw request when the overlay view is gone.
                            if (mDanmakuView == null) {
                                return;
                            }

                            // 在主线程中刷新该弹幕的绘制
                            new Handler(Looper.getMainLooper()).post(() -> mDanmakuView.invalidateDanmaku(danmaku, false));
                        }
                    }.start();
                }
            }

            // Nothing is held per item, so there is nothing to release.
            @Override
            public void releaseResource(BaseDanmaku danmaku) {
            }

        };
    }

    /**
     * The overlay starts only when the view reports it is prepared, not at init; the other
     * callbacks do nothing.
     */
    private DrawHandler.Callback createCallback(){
        return new DrawHandler.Callback() {
            @Override
            public void prepared() {
                mDanmakuView.start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void drawingFinished() {

            }
        };
    }

    //监听点击
    private IDanmakuView.OnDanmakuClickListener createListener(){
        // A tap shows a toast with the text of the last item in the tapped set and consumes the
        // event; an empty set returns false so the tap passes on.
        return new IDanmakuView.OnDanmakuClickListener() {
            @Override
            public boolean onDanmakuClick(IDanmakus danmakus) {
                final BaseDanmaku latest = danmakus.last();
                if (null != latest) {
                    // The item text goes through StrNumUtil.getEmptyStr before it is shown.
                    ToastMaster.showToast(mContext,StrNumUtil.getEmptyStr(latest.text.toString()));
                    return true;
                }
                return false;
            }
            @Override
            public boolean onDanmakuLongClick(IDanmakus danmakus) {
                return false;
            }
            @Override
            public boolean onViewClick(IDanmakuView view) {
                return false;
            }
        };
    }





}
