/*
 * Shows a bottom-anchored share panel with four platform buttons and a close button, and turns the
 * chosen platform into a ShareUtils call. Each static show method builds the panel with its own
 * OnShareListener. That listener maps the WEIXIN platform to a mini-program share (shareMin) with
 * an in-app path, and every other platform to a web-link share, except the image variant, which
 * shares one bitmap the same way for any platform. Every click closes the panel, and closing
 * always reports back to the listener through onDismiss.
 */
package com.pribenex.utils.commonDialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.SceneryEntity;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.utils.Constants;
import com.pribenex.utils.ShareUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import razerdp.basepopup.BaseLazyPopupWindow;

public class ShareJsPop extends BaseLazyPopupWindow implements View.OnClickListener {
    /**
     * Receives the picked platform and the dismiss notice; it is set once in the constructor and
     * used on every click and on close.
     */
    private OnShareListener listener;

    /**
     * Private, so the panel is only built by the static show methods below, each of which supplies
     * the listener.
     */
    private ShareJsPop(Context context, OnShareListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.layout_pop_share_js);
        view.findViewById(R.id.share_view_dismiss).setOnClickListener(this);
        view.findViewById(R.id.share_weixin).setOnClickListener(this);
        view.findViewById(R.id.share_wxcircle).setOnClickListener(this);
        view.findViewById(R.id.share_qq).setOnClickListener(this);
        view.findViewById(R.id.share_sina).setOnClickListener(this);
        return view;
    }

    /**
     * Dispatches the button to its platform, then always closes the panel, so a share button both
     * starts the share and dismisses; the close button reaches dismiss() twice.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_qq:
                listener.onShare(SHARE_MEDIA.QQ);
                break;
            case R.id.share_sina:
                listener.onShare(SHARE_MEDIA.SINA);
                break;
            case R.id.share_view_dismiss:
                dismiss();
                break;
            case R.id.share_weixin:
                listener.onShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_wxcircle:
                listener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            default:
                break;
        }
        // Reached for every id, including unknown ones, so no click leaves the panel open.
        dismiss();
        //sensor
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Calls super first so the popup finishes its own teardown before the listener is told.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        listener.onDismiss();
    }

    /**
     * mContext must be an Activity, because each share call casts it; another Context type only
     * fails when a platform is tapped.
     */
    public static void showTopicPop(Context mContext, TopicsBean mItem){
        String webUrl = ShareUtils.generateShareUrl(ShareLivePop.TYPE_TOPIC, mItem.getTopic_id());
        List<String> images = mItem.getImages();
        // An empty or absent image list falls back to an empty cover URL instead of indexing into
        // it.
        String finalCoverUrl = StrNumUtil.notEmptyList(images) ? images.get(0) : "";
        new ShareJsPop(mContext, new OnShareListener() {
            @Override
            public void onShare(SHARE_MEDIA platform) {
                if (platform == SHARE_MEDIA.WEIXIN) {
                    // The mini-program path carries the topic id, for example id 42 gives
                    // "topic/topic?id=42", while webUrl is passed along with it; the description
                    // is left empty.
                    ShareUtils.shareMin((Activity) mContext, "topic/topic?id=" + mItem.getTopic_id(), webUrl, finalCoverUrl, mItem.getTopic_name(), "");
                } else {
                    ShareUtils.shareWeb((Activity) mContext, platform, webUrl, mItem.getTopic_name(), "", finalCoverUrl);
                }
            }
        }).setBackgroundColor(Color.TRANSPARENT)
                .setPopupGravity(Gravity.BOTTOM).showPopupWindow();
    }

    /**
     * The passed UMShareListener is forwarded to both share calls, so the caller hears the share
     * result, unlike the other show methods.
     */
    public static void showJsPop(Context mContext, String webUrl, String miniUrl, String title, String content, String imgUrl, String id, String creator, UMShareListener listener){
        new ShareJsPop(mContext, new OnShareListener() {
            @Override
            public void onShare(SHARE_MEDIA platform) {
                // Built per tap, from webUrl plus query values; for example webUrl W, id 5,
                // creator 9 in a debug build gives "W?id=5&creator=9&environment=1", and a release
                // build gives environment=2.
                String shareUrl = webUrl + "?id=" + id + "&creator=" + creator + "&environment=" + (Constants.isDebug ? 1 : 2);
                if (platform == SHARE_MEDIA.WEIXIN) {
                    // The mini-program path uses target_user, not creator, for the same creator
                    // value.
                    String fixUrl = miniUrl + "?id=" + id + "&target_user=" + creator;
                    ShareUtils.shareMin((Activity) mContext, fixUrl, shareUrl, imgUrl, title, content, listener);
                } else {
                    ShareUtils.shareWeb((Activity) mContext, platform, shareUrl, title, content, imgUrl, listener);
                }
            }
        }).setBackgroundColor(Color.TRANSPARENT)
                .setPopupGravity(Gravity.BOTTOM).showPopupWindow();
    }

    /**
     * Every platform, WEIXIN included, gets the same image share; there is no mini-program branch
     * here.
     */
    public static void showJsImgPop(Context mContext, Bitmap bitmap) {
        new ShareJsPop(mContext, new OnShareListener() {
            @Override
            public void onShare(SHARE_MEDIA platform) {
                ShareUtils.shareImg((Activity) mContext, platform, bitmap);
            }
        }).setBackgroundColor(Color.TRANSPARENT)
                .setPopupGravity(Gravity.BOTTOM).showPopupWindow();
    }

    public static void showSceneryPop(Context mContext, SceneryEntity entity) {
        // The share URL and cover are computed once when the panel opens, not on each tap.
        String webUrl = ShareUtils.generateShareUrl(ShareLivePop.TYPE_SCENERY, entity.id + "");
        String finalCoverUrl = StrNumUtil.getEmptyStr(entity.cover_url);
        new ShareJsPop(mContext, new OnShareListener() {
            @Override
            public void onShare(SHARE_MEDIA platform) {
                // Both branches use the same prefixed title and the scenery description as body
                // text.
                String shareTitle = "【景点推荐】 " + entity.landscape_name;
                if (platform == SHARE_MEDIA.WEIXIN) {
                    ShareUtils.shareMin((Activity) mContext, "mini_web/mini_web?type=scene&id=" + entity.id,
                            webUrl, finalCoverUrl,
                            shareTitle, entity.landscape_desc);
                } else {
                    ShareUtils.shareWeb((Activity) mContext, platform, webUrl,
                            shareTitle,
                            entity.landscape_desc, finalCoverUrl);
                }
            }
        }).setBackgroundColor(Color.TRANSPARENT)
                .setPopupGravity(Gravity.BOTTOM).showPopupWindow();
    }

}
