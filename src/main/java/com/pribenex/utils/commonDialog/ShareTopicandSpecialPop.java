/*
 * Shows a bottom share popup for either a topic (type 7) or a special, offering WeChat, WeChat
 * Moments, QQ and Weibo links or a generated poster image. shareIt creates one
 * ShareTempBeanWrapper and hands it to both the popup and its OnShareListener: the popup writes
 * the poster file paths and chosen background into it, and the listener reads them when sharing or
 * saving. Tapping the poster button first asks for storage permission, then switches the popup
 * into poster mode and runs an async chain. The chain builds a QR code, loads the cover and
 * avatar, renders a card, saves it as PNG, fetches backgrounds and composes the final image.
 * Channel taps go to the listener and then dismiss the popup.
 */
package com.pribenex.utils.commonDialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.R;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.qrcode.zxing.QRCodeEncoder;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.FileUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.ViewUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.dialog.CustomProgressDialog;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.LiveSpecialDetailEntity;
import com.pribenex.mvp.model.entity.SharePosterBgEntity;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.view.main.fragment.FragmentLiveSpecialDetail;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShareUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.ShareLiveBgSelectAdapter.ShareTempBeanWrapper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import io.reactivex.disposables.Disposable;
import razerdp.basepopup.BaseLazyPopupWindow;

/**
 * Built only through shareIt, which is the only caller of the private constructor; the popup holds
 * view references found in onCreateContentView and reuses them when switching to poster mode.
 */
public class ShareTopicandSpecialPop extends BaseLazyPopupWindow implements View.OnClickListener {

    Context mContext;
    private View share_haibao;
    private View share_container_channel;
    private View share_cancel;
    private View share_view_dismiss;
    private View share_collect;
    int type;
    TopicsBean topicEntity;
    LiveSpecialDetailEntity specialEntity;
    private OnShareListener listener;

    private View share_download;
    /**
     * Becomes true only after storage permission is granted on the poster button and is never
     * reset here; it is passed to every onShare call and stops backdrop taps from dismissing.
     */
    private boolean isHaiBao;//是 点击的不是海报 则是分享

    RecyclerView share_live_select_poster_rv;
    View share_live_select_poster_container;
    ImageView share_live_info_small_iv;

    Lifecycleable lifecycleable;
    /**
     * The same instance the listener in shareIt reads, so paths written here by the async chain
     * are what sharing and downloading later use.
     */
    ShareLiveBgSelectAdapter.ShareTempBeanWrapper shareTempBeanWrapper;

    private ShareTopicandSpecialPop(Context context, Lifecycleable lifecycleable, int type, TopicsBean topicEntity, LiveSpecialDetailEntity entity,ShareTempBeanWrapper shareTempBeanWrapper, OnShareListener listener) {
        super(context);
        this.mContext = context;
        this.lifecycleable=lifecycleable;
        this.type = type;
        this.topicEntity = topicEntity;
        this.specialEntity = entity;
        this.shareTempBeanWrapper = shareTempBeanWrapper;
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        // Each of the four channel buttons, download, poster, cancel and backdrop gets this popup
        // as its click listener; the collect view gets none and is hidden below.
        View popupView = createPopupById(R.layout.layout_pop_share_live);
        share_cancel = popupView.findViewById(R.id.share_cancel);
        share_view_dismiss = popupView.findViewById(R.id.share_view_dismiss);
        share_container_channel = popupView.findViewById(R.id.share_container_channel);
        share_collect = popupView.findViewById(R.id.share_collect);
        popupView.findViewById(R.id.share_weixin).setOnClickListener(this);
        popupView.findViewById(R.id.share_wxcircle).setOnClickListener(this);
        popupView.findViewById(R.id.share_qq).setOnClickListener(this);
        popupView.findViewById(R.id.share_sina).setOnClickListener(this);

        share_live_select_poster_container = popupView.findViewById(R.id.share_live_select_poster_container);
        share_live_select_poster_rv = popupView.findViewById(R.id.share_live_select_poster_rv);

        share_live_info_small_iv = popupView.findViewById(R.id.share_live_info_small_iv);

        share_download = popupView.findViewById(R.id.share_download);
        share_haibao = popupView.findViewById(R.id.share_haibao);
        share_download.setOnClickListener(this);
        share_haibao.setOnClickListener(this);
        share_cancel.setOnClickListener(this);
        share_view_dismiss.setOnClickListener(this);
        share_collect.setVisibility(View.GONE);//隐藏收藏入口
        return popupView;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Runs for every click before any dispatch, so every tap is counted, including backdrop
        // taps that do nothing in poster mode.
        CMobclickAgentUtils.live_and_foot(mContext, type, viewId);
        if (viewId == R.id.share_haibao) {
            // The analytics event fires on the tap itself, before permission is granted, and only
            // for special type 71.
            if (isSpecial(type)){
                ShenCeMaiDianUtils.onEventTopicShare(
                       FragmentLiveSpecialDetail.frontPage,
                        specialEntity.getTitle(),"海报");
            }
            // Casting mContext requires the popup to be opened from a FragmentActivity; any other
            // context throws ClassCastException here.
            RxPermissionUtils.storage((FragmentActivity) mContext, integer -> {
                // If permission is denied nothing changes, and the popup stays in link-share mode.
                if (integer) {
                    isHaiBao=true;
                    share_live_info_small_iv.setVisibility(View.VISIBLE);
                    share_cancel.setVisibility(View.VISIBLE);
                    share_download.setVisibility(View.VISIBLE);
                    // Hiding the poster button keeps a second tap from starting another generation
                    // chain over the same wrapper.
                    share_haibao.setVisibility(View.GONE);
                    share_view_dismiss.setBackgroundColor(
                            GetValueUtil.getColor(mContext, R.color.bg_dialog_common)
                    );
                    share_container_channel.setBackgroundColor(Color.TRANSPARENT);
                    dealHaiBao();
                }
            });
        } else if (viewId == R.id.share_view_dismiss) {
            // In poster mode a backdrop tap is ignored, so the user must leave through cancel,
            // download or a channel, each of which dismisses.
            if (!isHaiBao){
                dismiss();
            }
        } else {
                // Every remaining id calls the listener first and then dismisses; dismiss in turn
                // reaches onDismiss and listener.onDismiss, so a share taken from poster mode also
                // closes the popup.
                switch (viewId) {
                    case R.id.share_download:
                        listener.onDownload();
                        break;
                    case R.id.share_qq:
                        listener.onShare(SHARE_MEDIA.QQ, isHaiBao);
                        break;
                    case R.id.share_sina:
                        listener.onShare(SHARE_MEDIA.SINA, isHaiBao);
                        break;
                    case R.id.share_weixin:
                        listener.onShare(SHARE_MEDIA.WEIXIN, isHaiBao);
                        break;
                    case R.id.share_wxcircle:
                        listener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE, isHaiBao);
                        break;
                    case R.id.share_collect:
                        listener.onCollect();
                        break;
                    case R.id.share_cancel:
                        listener.onCancel();
                        break;
                    default:
                        break;
                }
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Type 71 marks a special; it gates only analytics, while data selection below uses isTopic.
     */
    private static boolean isSpecial(int type){
        return type==  71;
    }

    /**
     * 处理海报
     */
    private void dealHaiBao() {
        // Topics use their string topic_id; every other type converts the special's id to text,
        // e.g. id 42 gives "42".
        String id =
                (
                        isTopic(type))
                        ? topicEntity.getTopic_id()
                        : specialEntity.getId()+""
                ;
        // This URL is what the QR code encodes, and shareIt derives the same URL for link shares.
        String url = ShareUtils.generateShareUrl(type, id);
        // The QR code is built off the caller through RxUtils with lifecycleable, with the
        // launcher icon as centre logo and a side of 160 dp converted to pixels.
        RxUtils.observable(() -> {
                    Bitmap logo =
                            BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
                    return QRCodeEncoder.syncEncodeQRCode(
                            url,
                            (int) DisplayUtils.dip2px(mContext, 160.0F),
                            Color.BLACK,
                            logo);
                }, lifecycleable, "").subscribe(new HandleSubscriber<Bitmap>() {

            @Override
            public void onSubscribe(Disposable d) {
                // The progress dialog opens as soon as the QR step subscribes; every exit of
                // this chain closes it.
                super.onSubscribe(d);
                CustomProgressDialog.show(mContext, "请稍后...", true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.close();
            }

            @Override
            public void onNext(Bitmap result) {
                // A null QR bitmap ends the chain: the progress dialog opened in onSubscribe is
                // closed and a failure toast shown.
                if (result == null) {
                    CustomProgressDialog.close();
                    ToastMaster.showToast(mContext, "无法分享");
                } else {
                    // The remaining steps nest: cover image, then user avatar, then card render,
                    // then PNG write, then the background list request. Each failure branch closes
                    // the progress dialog.
                    String coverUrl = isTopic(type) ? topicEntity.getTopic_cover() : specialEntity.getCover_url();
                    RxImageUtils.loadBitmap(mContext, coverUrl, cover -> {
                        // Without a logged-in user there is no avatar or name for the card, so
                        // generation stops here.
                        if ( Utils.getUserInfo()==null){
                            CustomProgressDialog.close();
                            ToastMaster.showToast(mContext, "无法分享");
                            return;
                        }
                        RxImageUtils.loadBitmap(mContext, Utils.getUserInfo().getUser_avatar(), sourceAvatar -> {
                            // A failed avatar load falls back to the bundled default avatar, so
                            // only a missing user or a failed render aborts at this stage.
                            Bitmap finalBitmap = getShareBitmap(
                                    result,
                                    cover,//封面图
                                    sourceAvatar == null ? BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.avatar_default) : sourceAvatar,
                                   Utils.getUserInfo().getUser_name()
                            );
                            if (finalBitmap == null) {
                                CustomProgressDialog.close();
                                ToastMaster.showToast(mContext, "无法分享");
                                return;
                            } else {
                                RxUtils.observable(
                                        (() -> {
                                            // The millisecond timestamp suffix gives each
                                            // generation its own file name, with a prefix naming
                                            // topic or special.
                                            return FileUtils.shareBitmap2FilePNG(finalBitmap,(isTopic(type)?("topicShareImage_"):"specialShareImage_")+System.currentTimeMillis() + ".png");
                                        })

                                        , lifecycleable,"").subscribe(new HandleSubscriber<String>() {

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        CustomProgressDialog.close();
                                    }

                                    @Override
                                    public void onNext(String  infoTempFilePath) {
                                        // An empty path means the PNG was not written; the chain
                                        // ends with a toast and finalTempFilePath stays unset.
                                        if (!TextUtils.isEmpty(infoTempFilePath)){
                                            // The list of poster backgrounds is requested from
                                            // CommonService only after the info card file exists.
                                            RxUtils.observableData(lifecycleable,
                                                    RxUtils.retrofit(mContext, CommonService.class).
                                                            live_share_poster_background_list_get()
                                                    ).subscribe(new HandleSubscriber<SharePosterBgEntity>() {

                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                    CustomProgressDialog.close();
                                                }

                                                @Override
                                                public void onNext(SharePosterBgEntity result) {
                                                    // The dialog closes as soon as the list arrives,
                                                    // before background composition starts.
                                                    CustomProgressDialog.close();
                                                    // selectBgBackPath combines this saved card with the
                                                    // chosen background, so it must be set before
                                                    // afterSelectBg runs.
                                                    shareTempBeanWrapper.infoTempFilePath= infoTempFilePath;
                                                    List<SharePosterBgEntity.SharePosterBgItemBean> list = result.getImages();
                                                    // With an empty list the selector stays hidden and
                                                    // finalTempFilePath is never set, so later share or
                                                    // download taps show the failure toast.
                                                    if (StrNumUtil.notEmptyList(list)){
                                                        share_live_select_poster_container.setVisibility(View.VISIBLE);
                                                        share_live_select_poster_rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                                                        ShareLiveBgSelectAdapter adapter = new ShareLiveBgSelectAdapter(list);
                                                        // Tapping a background highlights it, records its
                                                        // URL for analytics and recomposes, overwriting the
                                                        // previous final file path.
                                                        adapter.setOnItemClickListener((item, position) ->{
                                                            adapter.setSelectPosition(position);
                                                            shareTempBeanWrapper.bgUrl = item.getMedia_url();
                                                            afterSelectBg();
                                                        });
                                                        share_live_select_poster_rv.setAdapter(adapter);
                                                        // The first background is chosen automatically, so a
                                                        // final image exists even if the user never picks
                                                        // one.
                                                        shareTempBeanWrapper.bgUrl = list.get(0).getMedia_url();
                                                        afterSelectBg();
                                                    }
                                                }
                                            });
                                        }else{
                                            CustomProgressDialog.close();
                                            ToastMaster.showToast(mContext, "无法分享");
                                        }
                                    }
                                });
                            }
                        });
                    });
                }
            }
            // Composes the stored card path with bgUrl through selectBgBackPath; the callback
            // stores the result as finalTempFilePath and shows it in the small preview image.
            final void  afterSelectBg(){
                ShareLiveBgSelectAdapter.selectBgBackPath(mContext, lifecycleable,shareTempBeanWrapper, finalTempFilePath -> {
                    shareTempBeanWrapper.finalTempFilePath = finalTempFilePath;
                    RxImageUtils.loadImage(mContext,shareTempBeanWrapper.finalTempFilePath , share_live_info_small_iv);
                });
            }
            // Inflates the poster layout without a parent, fills it from the chosen entity, and
            // renders its container to a bitmap at its current size; it returns null when there is
            // no context.
            private Bitmap getShareBitmap(Bitmap info, Bitmap cover, Bitmap avatar, String name) {

                if (mContext == null) return null;
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_bg_view_share_live, null);
                ImageView share_live_info_cover = view.findViewById(R.id.share_live_info_cover);
                share_live_info_cover.setImageBitmap(cover);
                ((ImageView) view.findViewById(R.id.share_live_info_avatar)).setImageBitmap(avatar);
                ((ImageView) view.findViewById(R.id.share_live_info_qr)).setImageBitmap(info);
                // The address line is always hidden on this card.
                view.findViewById(R.id.share_live_info_address).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.share_live_info_name)).setText(name);
                ((TextView) view.findViewById(R.id.share_live_info_desc)).
                        setText(isTopic(type)? topicEntity.getTopic_name(): specialEntity.getTitle());
                TextView share_live_info_desc_2 = view.findViewById(R.id.share_live_info_desc_2);
                // Topics hide the playing badge with INVISIBLE, which keeps its space, so both
                // kinds share one card layout.
                view.findViewById(R.id.share_live_info_playing).setVisibility(isTopic(type)?View.INVISIBLE:View.VISIBLE);
                share_live_info_desc_2.setVisibility(View.VISIBLE);
                share_live_info_desc_2.setText(
                       isTopic(type)? topicEntity.getTopic_desc() : specialEntity.getSpecial_subject_desc());
                ((TextView) view.findViewById(R.id.tv_watch_num)).setText(
                        (isTopic(type) ?topicEntity.getView_num():specialEntity.getView_num())
                                +"人正在围观");
                ((TextView) view.findViewById(R.id.share_live_info_qr_tip)).setText("扫码看详情");
                return ViewUtils.getViewBitmapAtCurrentSize(view.findViewById(R.id.share_live_info_container));

            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Every dismissal, from a button or elsewhere, is reported to the listener after the base
        // class handles it.
        listener.onDismiss();
    }

    /**
     * Type 7 selects topicEntity for ids, covers and texts; every other type reads specialEntity,
     * so that entity must be non-null for it.
     */
    static boolean isTopic(int type){
      return   type==7;
    }


    /**
     * Entry point: the entity matching the type must be non-null and the context must be an
     * Activity; the popup is shown at the bottom with a transparent background.
     */
    public static void shareIt(Context mContext, Lifecycleable lifecycleable, int type, TopicsBean topicEntity, LiveSpecialDetailEntity specialEntity) {
        ShareTempBeanWrapper shareTempBeanWrapper = new ShareTempBeanWrapper();
        new ShareTopicandSpecialPop(mContext,lifecycleable, type, topicEntity, specialEntity,shareTempBeanWrapper, new OnShareListener() {
            @Override
            public void onShare(SHARE_MEDIA st, boolean isHaiBao) {
                // Same id and URL derivation as dealHaiBao, so the link and the QR code point to
                // the same place.
                String id =isTopic(type) ? topicEntity.getTopic_id() :specialEntity.getId()+"";
                String url = ShareUtils.generateShareUrl(type, id);
                String logo =  isTopic(type)? topicEntity.getTopic_cover() : specialEntity.getCover_url();
                String title =  isTopic(type)? topicEntity.getTopic_name() : specialEntity.getTitle();
                String content =  isTopic(type)? topicEntity.getTopic_desc() : specialEntity.getSpecial_subject_desc();
                // In poster mode only the composed image is shared; if no final file was produced,
                // for example when no backgrounds came back, a failure toast is shown.
                if (isHaiBao) {
                    if ( TextUtils.isEmpty(shareTempBeanWrapper.finalTempFilePath)){
                        ToastMaster.showToast(mContext, "无法分享");
                    }else{
                        ShareUtils.shareImg((Activity) mContext, st, shareTempBeanWrapper.finalTempFilePath);
                    }
                } else {
                    //微信分享成小程序
                    if (st == SHARE_MEDIA.WEIXIN){
                        // WeChat link shares go out as a mini program page whose path is the
                        // prefix plus the id, e.g. "topic/topic?id=42"; every other channel shares
                        // a web link with cover, title and description.
                        ShareUtils.shareMin((Activity) mContext,(isTopic(type)
                                ? "topic/topic?id="
                                : "special_list/special_list?id=")+id,url,logo,title,content);
                    }else {
                        ShareUtils.shareWeb((Activity) mContext, st, url, title, content, logo);
                    }
                }
                // Analytics for specials only: poster shares also record the chosen background
                // URL, while link shares record just the platform name.
                if (isSpecial(type)){
                    String platform =   ShareUtils.platformTransName(st);
                    if (isHaiBao){
                        ShenCeMaiDianUtils.onEventTopicPostShare(
                                FragmentLiveSpecialDetail.frontPage,
                                specialEntity.getTitle(),
                                platform,
                                shareTempBeanWrapper.bgUrl,"封面"
                        );
                    }else {
                        ShenCeMaiDianUtils.onEventTopicShare(
                                FragmentLiveSpecialDetail.frontPage,
                                specialEntity.getTitle(),
                                platform);
                    }
                }
            }

            @Override
            public void onDownload() {
                // Saving needs the composed file; when present it is copied to the gallery and a
                // success toast follows.
                if (TextUtils.isEmpty(shareTempBeanWrapper.finalTempFilePath)){
                    ToastMaster.showToast(mContext, "无法下载");
                }else {
                    FileUtils.saveToGalleryAndNotifySystemToScan(shareTempBeanWrapper.finalTempFilePath);
                    ToastMaster.showToast(mContext, "下载成功");
                }
                if (isSpecial(type)){
                    // A save is logged under the poster-share event with "保存" as the platform and
                    // the selected background URL.
                    ShenCeMaiDianUtils.onEventTopicPostShare(
                            FragmentLiveSpecialDetail.frontPage,
                            specialEntity.getTitle(),
                            "保存",
                            shareTempBeanWrapper.bgUrl
                            ,"封面"
                    );
                }
            }
        }) .setBackgroundColor(Color.TRANSPARENT)
                .setPopupGravity(Gravity.BOTTOM)
                .showPopupWindow();
    }
}
