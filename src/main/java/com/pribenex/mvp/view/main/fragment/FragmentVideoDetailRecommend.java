/*
 * Shows the detail page for one recommended video and lets the user follow its author, like it,
 * comment, share it, delete it or jump to a related video. The static start methods put the video
 * id, scene and progress into the arguments and push a new instance. initVideoInfoAndView fetches
 * the video through mPresenter, stores it in videoEntityForRecommend, and fills both the short and
 * the long layout variants. It also starts playback and the earth fly-to animation, and rebuilds
 * the related-video list. Click handlers, the event-bus receiver and the comment popup all read
 * that shared entity, so most of them check it for null first. Tapping a related item calls
 * initVideoInfoAndView again with a new id, so the same fragment instance is reused for each video
 * the user moves to.
 */
package com.pribenex.mvp.view.main.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.ViewUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.dialog.BaseDialog;
import com.pribenex.mvp.model.entity.CommentEntity;
import com.pribenex.mvp.model.entity.RelatedOtherBeanForView;
import com.pribenex.mvp.model.entity.VideoBeanSame;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.GuideLoginAndShareDialogUtil;
import com.pribenex.utils.RecommendClickHelper;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.BlurBitmap;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.CommentOnePop;
import com.pribenex.utils.commonDialog.ShareVideoPop;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.earthui.Point3D;
import com.cyletec.earthui.live.LiveFlyToAnim;
import com.cyletec.librxutils.RxImageUtils;
import com.cyletec.librxutils.entity.BaseResponse;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentVideoDetailRecommend extends FragmentVideoDetailParent {

    /**
     * True while the short layout's description is shown on several lines. The expand arrow click
     * toggles it, and it is reset to false whenever a newly loaded description is too wide for one
     * line.
     */
    private boolean is_iv_related_desc_expand;

    /**
     * Opens the page with progress 0 and scene 0. Despite the parameter name, the value is stored
     * under the "videoId" argument key.
     */
    public static void start(BaseFragment baseFragment, long positionIdOrPositionCount) {
        start(baseFragment, positionIdOrPositionCount, 0, 0);
    }

    /**
     * Each call builds a fresh fragment and argument bundle under the keys "videoId", "scene" and
     * "progress", then hands it to the given fragment's start method to be pushed.
     */
    public static void start(BaseFragment baseFragment, long videoIdForRecommend, int progress, int scene) {
        FragmentVideoDetailRecommend pIns = new FragmentVideoDetailRecommend();
        Bundle args = new Bundle();
        args.putLong("videoId", videoIdForRecommend);
        args.putInt("scene", scene);
        args.putInt("progress", progress);
        pIns.setArguments(args);
        baseFragment.start(pIns);
    }

    /**
     * Dispatches clicks by view id. Several ids share a branch because the short layout, the long
     * layout and the video-list header each have their own copy of a button. Follow, comment, like
     * and share record an analytics event before the login check, so the tap is counted even when
     * checkLogin fails and the method returns early.
     */
    @Override
    protected void dealOnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_address: //点击地址的快捷入口
                if (videoEntityForRecommend != null) {
                    CMobclickAgentUtils.onEvent(mContext, "zhiboxiangqing_dianjididian", "didianmingcheng",
                            videoEntityForRecommend.getShowPosition());
                    // Wraps the video as an ArticleItem with content type 8, carrying its id and
                    // position, so the site detail page can be opened from a video.
                    ArticleItem articleItemTemp = new ArticleItem();
                    articleItemTemp.setId(videoEntityForRecommend.getId());
                    articleItemTemp.setContent_type(8);
                    articleItemTemp.position = videoEntityForRecommend.getPosition();
                    FragmentSiteDetail.start(articleItemTemp);
                }
                break;

            case R.id.bt_anchor_attention: //点击关注
            case R.id.bt_anchor_attention_long:
            case R.id.bt_video_list_attention:
                if (videoEntityForRecommend != null) {
                    ShenCeMaiDianUtils.onEventVideoFuctionClick(videoEntityForRecommend, "", "关注");
                }

                // Uses return, not break, so nothing after the switch runs for a logged-out user.
                // The analytics event above has already been sent.
                if (!BaseActivity.checkLogin()) {
                    return;
                }
                if (videoEntityForRecommend != null) {
                    String userId = videoEntityForRecommend.getUser_id();
                    // This branch only ever follows; the second argument is always true. Local
                    // state changes only in onNext: all three follow buttons are hidden and the
                    // new state is broadcast with the author's user id.
                    mPresenter.fans_behaviour(userId, true).subscribe(new HandleSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            videoEntityForRecommend.setIs_follow(true);
                            ToastMaster.showToast(mContext, "关注成功");
                            bt_anchor_attention.setVisibility(View.GONE);
                            bt_anchor_attention_long.setVisibility(View.GONE);
                            bt_video_list_attention.setVisibility(View.GONE);
                            EasyEventBusUtils.NotifyAttentionBtn(userId, true);
                        }
                    });

                    // These analytics calls run right after subscribing, not after the server
                    // answers, so they are recorded even if the follow request fails.
                    CMobclickAgentUtils.onEvent(mContext, "shipingxiangqing_guanzhu",
                            "shipingid", videoEntityForRecommend.getId(),
                            "shipingbiati", videoEntityForRecommend.getVideo_name());

                    ShuJuMaiDianUtils.videoPageClick(videoEntityForRecommend.getUser_name(),
                            videoEntityForRecommend.getId() + "", videoEntityForRecommend.getVideo_name(),
                            "视频", "关注");
                }
                break;
            case R.id.bt_avatar_anchor: //直播界面点头像进入个人信息页
            case R.id.bt_avatar_anchor_long:
            case R.id.iv_video_list_user_avatar:
                if (videoEntityForRecommend != null) {
                    FragmentUserDetail.start(MainActivity.getBaseFragment(), videoEntityForRecommend.getUser_id());
                }
                break;
            case R.id.bt_comment_iv:
            case R.id.bt_comment_long:
            case R.id.bt_comment_tv:
                if (videoEntityForRecommend != null) {
                    ShenCeMaiDianUtils.onEventVideoFuctionClick(videoEntityForRecommend, "", "评论");
                }
                if (!BaseActivity.checkLogin()) {
                    return;
                }
                // Only the text-style comment entry opens the popup with the keyboard already
                // raised; the icon and the long-layout button open it without input focus.
                showCommentOnePop(view.getId() == R.id.bt_comment_tv);
                CMobclickAgentUtils.onEvent(mContext, "shipingxiangqing_pinglun");
                break;
            case R.id.bt_like: //点击点赞按钮
            case R.id.bt_like_long:
                if (videoEntityForRecommend != null) {
                    ShenCeMaiDianUtils.onEventVideoFuctionClick(videoEntityForRecommend, "", "点赞");
                }
                // The login action label is set before the login check, so it is already in place
                // when checkLogin fails and the method returns.
                ShuJuMaiDianUtils.LoginAction = "点赞";
                if (!BaseActivity.checkLogin()) {
                    return;
                }
                if (videoEntityForRecommend != null) {
                    // doLike is computed once and captured by the callback, so the toggle
                    // direction is fixed at tap time. Example: is_like false with 12 likes gives
                    // doLike true, and on success is_like becomes true and the count becomes 13.
                    // Tapping again sends false and on success sets the count back to 12.
                    boolean doLike = !videoEntityForRecommend.isIs_like();
                    mPresenter.video_like(videoEntityForRecommend.getId(), doLike)
                            .subscribe(new HandleSubscriber<Boolean>() {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    videoEntityForRecommend.setIs_like(doLike);
                                    videoEntityForRecommend.setBe_like_num(videoEntityForRecommend.getBe_like_num()
                                            + (doLike ? 1 : -1));
                                    // Both ternaries give the same icon for the same state, even
                                    // though the second is written with its condition negated.
                                    iv_like.setImageResource(videoEntityForRecommend.isIs_like() ? R.mipmap.icon_video_like_yes
                                            : R.mipmap.icon_video_like_no);

                                    iv_like_long.setImageResource(!videoEntityForRecommend.isIs_like() ? R.mipmap.icon_video_like_no
                                            : R.mipmap.icon_video_like_yes);

                                    tv_like_num.setText(videoEntityForRecommend.getBe_like_num() + "");

                                    tv_like_num_long.setText(videoEntityForRecommend.getBe_like_num() + "");
                                }
                            });
                    // Only a new like is reported to analytics; an unlike is not. The report is
                    // sent immediately and does not wait for the server.
                    if (doLike) {
                        CMobclickAgentUtils.onEvent(mContext, "shipingxiangqing_dianzan",
                                "shipingid", videoEntityForRecommend.getId(),
                                "shipingbiati", videoEntityForRecommend.getVideo_name());
                        ShuJuMaiDianUtils.videoPageClick(videoEntityForRecommend.getUser_name(),
                                videoEntityForRecommend.getId() + "", videoEntityForRecommend.getVideo_name(),
                                "视频", "点赞");
                    }
                }
                break;
            case R.id.bt_share: //点击分享按钮
            case R.id.bt_share_long:
            case R.id.bt_video_list_share:
                if (videoEntityForRecommend != null) {
                    ShenCeMaiDianUtils.onEventVideoFuctionClick(videoEntityForRecommend, "", "分享");
                }
                ShuJuMaiDianUtils.LoginAction = "分享";
                if (!BaseActivity.checkLogin()) {
                    return;
                }
                if (videoEntityForRecommend != null) {
                    // The same isNoPass check greys out the share icons in initVideoInfoAndView,
                    // so a blocked video shows a grey icon and a toast instead of the share popup.
                    if (isNoPass(videoEntityForRecommend.getVerify_state())) {
                        ToastMaster.showToast(mContext, "未通过审核的作品不能分享");
                    } else {
                        ShareVideoPop.showSharePop(mContext, this, videoEntityForRecommend, 5);
                        ShuJuMaiDianUtils.videoPageClick(videoEntityForRecommend.getUser_name(),
                                videoEntityForRecommend.getId() + "", videoEntityForRecommend.getVideo_name(),
                                "视频", "分享");
                    }
                }
                break;

            // These ids belong to the platform buttons in the share popup. Each one hands its view
            // id to shareForFragmentVideo, which picks the target platform.
            case R.id.share_qq:
            case R.id.share_sina:
            case R.id.share_weixin:
            case R.id.share_wxcircle:
                ShareVideoPop.shareForFragmentVideo(view.getId(), mContext, videoEntityForRecommend);
                CMobclickAgentUtils.onEvent(mContext, "shipingxiangqing_didian",
                        "shipingid", videoEntityForRecommend.getId(),
                        "shipingbiati", videoEntityForRecommend.getVideo_name());
                break;
            case R.id.iv_no_pass_delete:
                // Asks for confirmation first. The confirm callback returns true on every path,
                // including when mPresenter is null. It deletes by videoIdForRecommend, and on
                // success it shows a toast and pops this page after 300 ms.
                BaseDialog.show(mContext, "是否删除视频",
                        di -> {
                            if (mPresenter == null) {
                                return true;
                            }
                            mPresenter.video_delete(videoIdForRecommend)
                                    .subscribe(new HandleSubscriber<Boolean>() {
                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            ToastMaster.showToast(mContext, "删除成功");
                                            mHandler.postDelayed(() -> pop(), 300);
                                        }
                                    });
                            return true;
                        }, null);
                break;
            case R.id.iv_related_desc_expand:
                // Only the short layout's description switches between one line and several; the
                // long layout's description is left as it is.
                if (is_iv_related_desc_expand) {
                    is_iv_related_desc_expand = false;
                    iv_related_desc_expand.setImageResource(R.mipmap.white_row_down);
                    tv_related_desc.setSingleLine(true);
                } else {
                    is_iv_related_desc_expand = true;
                    iv_related_desc_expand.setImageResource(R.mipmap.white_row_up);
                    tv_related_desc.setSingleLine(false);
                }
                break;
            default:
        }
    }

    /**
     * Runs on the main thread because it changes views. Any object can arrive, but only a
     * BaseResponse is handled, and errcode chooses the action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object object) { //接收事件
        if (object instanceof BaseResponse) {
            BaseResponse baseResponse = (BaseResponse) object;
            int errcode = baseResponse.getErrcode();
            Object data = baseResponse.getData();

            if (errcode == 109) { //点击头像
                // The payload must be a boxed long holding a video id. When it matches the shown
                // video, an avatar tap on bt_avatar_anchor is replayed after 600 ms, which opens
                // the author's profile.
                long videoId = (long) data;
                if (videoEntityForRecommend.getId() == videoId) {
                    mHandler.postDelayed(() -> onViewClicked(bt_avatar_anchor), 600);
                }
            } else if (errcode == 23) { //修改关注按钮,如:关注有变化要修改按钮显示状态
                EasyEventBusUtils.NotifyAttentionBtnBean notifyAttentionBtnBean = (EasyEventBusUtils.NotifyAttentionBtnBean) data;
                // Objects.equals compares user ids without throwing on null. The follow state is
                // copied onto the local entity, and judgeIsShowAttention works out the visibility
                // for the short and long follow buttons.
                if (notifyAttentionBtnBean != null && Objects.equals(notifyAttentionBtnBean.getUserId(), videoEntityForRecommend.getUser_id())) {
                    videoEntityForRecommend.setIs_follow(notifyAttentionBtnBean.isAttention());
                    int visible = CommonLiveUtil.judgeIsShowAttention(videoEntityForRecommend);
                    bt_anchor_attention.setVisibility(visible);
                    bt_anchor_attention_long.setVisibility(visible);
                }
            }
        }
    }

    //-----------------------------------------------------------------------------
    //----------------------------  页面功能实现  ---------------------------------
    //-----------------------------------------------------------------------------

    /***
     * 视频详情
     */
    @Override
    protected void initVideoInfoAndView(long videoId) {
        // The start time is captured before the request, so the load duration reported in onNext
        // and onError includes the network round trip.
        long loadVideoStartTime = DateUtil.getCurrentStampLong();
        //请求视频详情
        mPresenter.video_get(videoId)
                .subscribe(new HandleSubscriber<VideoEntity>() {
                    // One helper instance is taken per request. Its report flag decides whether
                    // region and media fields are filled and whether the recommend-click event is
                    // sent.
                    RecommendClickHelper helper = RecommendClickHelper.getInstance();

                    @Override
                    public void onNext(VideoEntity videoEntity) {
                        // Closes playback analytics for the previous video using the old entity,
                        // so it must run before videoEntityForRecommend is replaced on the next
                        // line.
                        if (mVodPlayer.isPlaying()) { //关闭上一个视频的埋点
                            mVodPlayer.pauseMaidian(mContext, videoEntityForRecommend, true);
                            ShuJuMaiDianUtils.videoLoadReferrer = "视频详情页相关视频";
                        }
                        // The field is assigned before the null check, so a null response clears
                        // the shared entity. Click handlers that check it for null then do
                        // nothing.
                        videoEntityForRecommend = videoEntity;
                        if (videoEntityForRecommend != null) {
                            if (helper.report) {
                                helper.mediaType = "普通视频";
                                helper.mediaName =videoEntityForRecommend.getVideo_name();
                                helper.roomHeadstreamID = "";
                                helper.firstRegion = videoEntityForRecommend.getPosition().getNation();
                                helper.secondaryRegion = videoEntityForRecommend.getPosition().getProvince();
                                helper.tertiaryRegion =videoEntityForRecommend.getPosition().getCity();
                            }
                            long loadVideoTime = DateUtil.getCurrentStampLong() - loadVideoStartTime;

                            // A video that failed review is blocked for everyone except its owner.
                            // Because this returns before videoIdForRecommend is updated, that
                            // field keeps the previous video's id when the page is popped.
                            if (!videoEntityForRecommend.getUser_id().equals(Utils.getUserId()) &&
                                    isNoPass(videoEntityForRecommend.getVerify_state())) {
                                ToastMaster.showToast(mContext, "视频无法查看");
                                //关闭视频加载的埋点
                                ShuJuMaiDianUtils.videoLoadForVideo(loadVideoTime, false, "内容被删除", null);
                                if (helper.report) {
                                    ShenCeMaiDianUtils.onEventRoVioReClick();
                                }
                                pop();
                                return;
                            }
                            videoIdForRecommend = videoEntityForRecommend.getId();


                            // VR videos are not played here. The flag is set before pop so this
                            // page can tell the VR hand-off apart from a normal close, and the VR
                            // page is opened with the id and url. Returning early skips the
                            // load-success analytics below.
                            if (videoEntityForRecommend.isVr()) { //VR视频进入VR观看界面
                                is_pop_for_vr = true;
                                pop();
                                FragmentVideoVRDetail.start(MainActivity.getBaseFragment(), videoIdForRecommend, videoEntityForRecommend.getVideo_url());
                                return;
                            }
                            if (helper.report) {
                                ShenCeMaiDianUtils.onEventRoVioReClick();
                            }
                            //关闭视频加载的埋点
                            ShuJuMaiDianUtils.videoLoadForVideo(loadVideoTime, true, "", videoEntityForRecommend);
                            ShenCeMaiDianUtils.VideoPageView(videoEntityForRecommend);
                            // The room id and position name are taken from the video id and title
                            // and passed to playback analytics when playback starts.
                            upRoomId = videoIdForRecommend + "";
                            upRoomPositionName = videoEntityForRecommend.getVideo_name();
                            // Only verify state 30 shows the "not passed" banner. An empty reason
                            // shows just the label; a reason such as "blurry" shows the label
                            // followed by ":blurry".
                            if (videoEntityForRecommend.getVerify_state() == 30) {
                                if (TextUtils.isEmpty(videoEntityForRecommend.getVerify_reason())) {
                                    stv_no_pass.setText("审核未通过");
                                } else {
                                    stv_no_pass.setText("审核未通过:" + videoEntityForRecommend.getVerify_reason());
                                }
                                container_no_pass.setVisibility(View.VISIBLE);
                            } else {
                                container_no_pass.setVisibility(View.GONE);
                            }

                            // The delete button depends only on sceneForRecommend, not on whether
                            // the current user owns the video.
                            if (CommonAdapterUtil.is_user_page_me(sceneForRecommend)) {
                                iv_no_pass_delete.setVisibility(View.VISIBLE);
                            } else {
                                iv_no_pass_delete.setVisibility(View.GONE);
                            }

                            // Long videos get a different player height and fullscreen icon. Their
                            // blurred cover is loaded asynchronously, so iv_blur is checked for
                            // null in case the view is gone when the bitmap arrives. A null bitmap
                            // falls back to a black background.
                            setContainerPlayerHeight(videoEntityForRecommend.isLongVideo()); //设置视频高度
                            iv_fullscreen.setImageResource(videoEntityForRecommend.isLongVideo() ? R.mipmap.icon_video_long : R.mipmap.zb_quanping2);

                            if (videoEntityForRecommend.isLongVideo()) {
                                //为xl视频的容器加封面
                                RxImageUtils.loadBitmap(mContext, videoEntityForRecommend.getCover_url(), bitmap -> {
                                    if (iv_blur != null) {
                                        if (bitmap != null) {
                                            iv_blur.setImageBitmap(BlurBitmap.blur(mContext, bitmap));
                                        } else {
                                            iv_blur.setImageResource(R.mipmap.bg_black);
                                        }
                                    }
                                });
                                showGuideView();
                            }
                            //获取到视频后为其添加到相关信息布局,然后才能看到相关信息的View
                            CMobclickAgentUtils.onEvent(mContext, "zhiboxiangqing_xiangguanneirong_tuijian_neirong",
                                    "shipingid", videoEntity.getId(), "shipingbiati", videoEntity.getVideo_name());
                            GuideLoginAndShareDialogUtil.num_video(mContext);
                            container_related_info.setVisibility(View.VISIBLE);

                            tv_related_title.setText(videoEntityForRecommend.getVideo_name());
                            tv_related_title_long.setText(videoEntityForRecommend.getVideo_name());

                            //地球飞线 到此
                            mLiveFlyToAnim = new LiveFlyToAnim(Utils.getEarthView(), new Point3D() {
                                @Override
                                public double getLatitude() {
                                    return videoEntityForRecommend.getLatitude();
                                }

                                @Override
                                public double getLongitude() {
                                    return videoEntityForRecommend.getLongitude();
                                }
                            });
                            mLiveFlyToAnim.startFlyTo(500);

                            List list;
                            // Both topic rows share one list cut by safeSublist with 2 and each
                            // gets its own horizontal adapter. With no topics, both rows are
                            // hidden.
                            if (StrNumUtil.notEmptyList(videoEntityForRecommend.getTopics())) {
                                list = StrNumUtil.safeSublist(videoEntityForRecommend.getTopics(), 2);
                                video_rv_huati.setVisibility(View.VISIBLE);
                                video_rv_huati.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                                video_rv_huati.setAdapter(CommonAdapterUtil.getTopicAdapter(mContext, list, R.layout.item_topic_live_and_video_room));

                                video_rv_huati_long.setVisibility(View.VISIBLE);
                                video_rv_huati_long.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                                video_rv_huati_long.setAdapter(CommonAdapterUtil.getTopicAdapter(mContext, list, R.layout.item_topic_live_and_video_room));
                            } else {
                                video_rv_huati.setVisibility(View.GONE);
                                video_rv_huati_long.setVisibility(View.GONE);
                            }

                            String video_desc = videoEntityForRecommend.getVideo_desc();
                            if (TextUtils.isEmpty(video_desc)) {
                                tv_related_desc.setVisibility(View.GONE);
                                tv_related_desc_long.setVisibility(View.GONE);
                                iv_related_desc_expand.setVisibility(View.GONE);
                            } else {
                                tv_related_desc.setVisibility(View.VISIBLE);
                                tv_related_desc_long.setVisibility(View.VISIBLE);

                                tv_related_desc.setText(video_desc);
                                tv_related_desc_long.setText(video_desc);
                                //展开操作
                                Paint paint = new Paint();
                                paint.setTextSize(StrNumUtil.sp2px(mContext, 12));
                                float length = paint.measureText(video_desc);
                                int width = mContext.getResources().getDisplayMetrics().widthPixels;
                                if (length > width
                                        - GetValueUtil.getDimensFloat(mContext, R.dimen.fra_video_detail_tv_related_desc_ml)
                                        - GetValueUtil.getDimensFloat(mContext, R.dimen.fra_video_detail_iv_related_desc_expand_width)) {
                                    iv_related_desc_expand.setVisibility(View.VISIBLE);
                                    is_iv_related_desc_expand = false;
                                    iv_related_desc_expand.setImageResource(R.mipmap.white_row_down);
                                    tv_related_desc.setSingleLine(true);
                                } else {
                                    // INVISIBLE rather than GONE keeps the arrow's space in the
                                    // layout when the text fits. GONE is used above only when
                                    // there is no description.
                                    iv_related_desc_expand.setVisibility(View.INVISIBLE);
                                }
                            }

                            tv_address.setText(videoEntityForRecommend.getShowPosition());
                            tv_like_num.setText(videoEntityForRecommend.getBe_like_num() + "");
                            tv_like_num_long.setText(videoEntityForRecommend.getBe_like_num() + "");
                            iv_like.setImageResource(videoEntityForRecommend.isIs_like() ? R.mipmap.icon_video_like_yes
                                    : R.mipmap.icon_video_like_no);
                            iv_like_long.setImageResource(!videoEntityForRecommend.isIs_like() ? R.mipmap.icon_video_like_no
                                    : R.mipmap.icon_video_like_yes);
                            tv_comment_num.setText(videoEntityForRecommend.getReply_num() + "");
                            tv_comment_num_long.setText(videoEntityForRecommend.getReply_num() + "");
                            RxImageUtils.loadImage(mContext,
                                    videoEntityForRecommend.getAvatar(), iv_avatar_anchor, R.mipmap.avatar_default, true);
                            RxImageUtils.loadImage(mContext,
                                    videoEntityForRecommend.getAvatar(), iv_avatar_anchor_long, R.mipmap.avatar_default, true);
                            tv_anchor_name.setText(StrNumUtil.getEmptyStr(videoEntityForRecommend.getUser_name(), ""));
                            tv_anchor_name_long.setText(StrNumUtil.getEmptyStr(videoEntityForRecommend.getUser_name(), ""));
                            // %s formats the view count whatever its numeric type, e.g. 1530
                            // becomes "1530次播放".
                            tv_anchor_kanguo.setText(String.format("%s次播放", videoEntityForRecommend.getView_num()));
                            tv_anchor_kanguo_long.setText(String.format("%s次播放", videoEntityForRecommend.getView_num()));
                            int visibility = CommonLiveUtil.judgeIsShowAttention(videoEntityForRecommend);
                            bt_anchor_attention.setVisibility(visibility);
                            bt_anchor_attention_long.setVisibility(visibility);
                            container_comment.setVisibility(View.VISIBLE);
                            RxImageUtils.loadImage(mContext, Utils.getUserAvatar(), iv_comment_my_avatar, R.mipmap.avatar_default, true);
                            // The share icons turn grey under the same isNoPass condition that
                            // makes the share click show a toast instead of the share popup.
                            iv_share.setImageResource(isNoPass(videoEntityForRecommend.getVerify_state()) ? R.mipmap.icon_video_share_gray
                                    : R.mipmap.icon_video_share);
                            iv_share_long.setImageResource(!isNoPass(videoEntityForRecommend.getVerify_state()) ? R.mipmap.icon_video_share
                                    : R.mipmap.icon_video_share_gray);

                            //评论数据准备
                            article_id = videoEntityForRecommend.getId() + "";
                            article_type = 40;
                            author_id = videoEntityForRecommend.getUser_id();


                            //判断否要退出推流播放状态
                            liveVideoUrl = videoEntity.getVideo_url();
                            // If a cast session is playing a different video id, it is ended
                            // first. Local playback then starts only when there is a url and no
                            // cast is active, and seekForLocal is reset so the new video starts
                            // from 0.
                            if (CustomApplication.GlobalInfo.castPlayId != null
                                    && !CustomApplication.GlobalInfo.castPlayId.equals(String.valueOf(videoIdForRecommend)))
                                exitCastPlayStatus();
                            if (!TextUtils.isEmpty(liveVideoUrl) && !hasCastPlay) {
                                mVodPlayer.startPlayMaidian(liveVideoUrl, upRoomPositionName);
                                videoEntityForRecommend.seekForLocal = 0;
                                dealVideoVisibility();
                            }


                            //相关数据
                            otherDataList.clear();
                            List<VideoBeanSame> sameVideoList = videoEntityForRecommend.getSame_video_list();
                            if (StrNumUtil.notEmptyList(sameVideoList)) {
                                data_list_tab.setVisibility(View.VISIBLE);
                                for (VideoBeanSame item : sameVideoList) {
                                    otherDataList.add(new RelatedOtherBeanForView(item.getId(), item.getVideo_name(), item.getCover_url(), item.getVideo_duration(),
                                            item.getView_num() + "", item.getShowPosition(), item.first_tag_name, item.getDistance(), item.getVideo_type()));
                                }
                                otherAdapter.notifyDataSetChanged();
                            } else {
                                data_list_tab.setVisibility(View.GONE);
                            }
                        }
                    }

                    // A failed load reports its duration and a reason derived from the error
                    // message. The recommend-click event is still sent when reporting is on, and
                    // super.onError then handles the error as the base subscriber does.
                    @Override
                    public void onError(Throwable throwable) {
                        //关闭视频加载的埋点
                        ShuJuMaiDianUtils.videoLoadForVideo(DateUtil.getCurrentStampLong() - loadVideoStartTime,
                                false, ShuJuMaiDianUtils.getFailReason(throwable.getMessage()), null);
                        if (helper.report) {
                            helper.mediaType = "普通视频";
                            ShenCeMaiDianUtils.onEventRoVioReClick();
                        }
                        super.onError(throwable);
                    }
                });
    }

    @Override
    protected void setOtherAdapterListener() {
        // A related item reloads this same page with the item's id after hiding the play-end
        // overlay. Any exception, for example a position outside otherDataList, is swallowed, so
        // the tap then does nothing.
        otherAdapter.setListener(position -> {
            if (videoEntityForRecommend != null) {
                ShenCeMaiDianUtils.onEventVideoFuctionClick(videoEntityForRecommend, "", "相关视频");
            }
            try {
                container_video_play_end.setVisibility(View.GONE);
                initVideoInfoAndView(otherDataList.get(position).getId());
            } catch (Exception ignore) {
            }
        });
    }

    /***
     * 弹出评论界面
     *
     * @param isShowInput true 直接弹起键盘
     */
    private void showCommentOnePop(boolean isShowInput) {
        // Any previous popup is destroyed first, so only one comment popup exists at a time and
        // each one gets the current article id, author and type.
        if (mCommentOnePop != null) {
            mCommentOnePop.destroy();
        }
        // The callback reloads the comment list and writes its total into the reply count of both
        // layouts. Example: posting one reply to a video with 7 comments makes both counters show
        // 8 once the reload returns a total of 8.
        mCommentOnePop = new CommentOnePop(getActivity(), mPresenter, article_id,
                author_id, article_type, () -> mPresenter.comment_list(article_id,
                article_type, 0L, 1, 20).subscribe(new HandleSubscriber<CommentEntity>() {
            @Override
            public void onNext(CommentEntity commentEntity) {
                videoEntityForRecommend.setReply_num(commentEntity.getTotal());
                tv_comment_num.setText(videoEntityForRecommend.getReply_num() + "");
                tv_comment_num_long.setText(videoEntityForRecommend.getReply_num() + "");
            }
        }));
        // A transparent background and bottom gravity make the popup slide over the lower part of
        // the page.
        mCommentOnePop.setBackgroundColor(Color.TRANSPARENT)
                .setPopupGravity(Gravity.BOTTOM);
        mCommentOnePop.showPopup(isShowInput);
    }

    private void showGuideView() {
        try {
            // The shown flag is written before the activity check, so if the activity is null at
            // that moment the long-video guide is never shown later.
            if (!Cache.readBoolean("hasShowVideoLongGuide", false)) {
                Cache.writeBoolean("hasShowVideoLongGuide", true);
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // The guide is added as a top view over the activity and loops its Lottie
                // animation 1000 times. A tap anywhere on it removes it and reports the click to
                // Sensors. Any exception while building it is ignored, leaving the page without a
                // guide.
                final View view = ViewUtils.addTopView(activity, R.layout.layout_view_guide_video_long);
                LottieAnimationView lottie = view.findViewById(R.id.lottie);
                lottie.setImageAssetsFolder("guide/live/images");
                lottie.setAnimation("guide/live/data.json");
                lottie.setRepeatCount(1000);
                lottie.setProgress(0);
                lottie.playAnimation();
                view.setOnClickListener(v -> {
                    ViewUtils.removeView(view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        } catch (Exception ignore) {
        }
    }

    //-------------------------------------- -----------------------------------
    //-------------------------------------- 基础部分 -----------------------------
    //-------------------------------------- -----------------------------------

    @Override
    protected void getArgInOnCreate() {
    }

    /**
     * Returns true so that this fragment requests event-bus delivery for onEventBusMsg.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
