/*
 * Binds one video item to a recycled list row and handles its clicks and inline autoplay.
 * dealItemView fills the views from a VideoEntity, sizes the card for the no-full layout, tags
 * clickable views with the row position and, when the scene allows inline play and the item is not
 * VR, prepares the embedded player through setVideoPlayer. onClick hands the clicked view and its
 * position tag to the row listener. The static dealOnViewItemClickListener takes a clicked view
 * and position, resolves the item from a data list and runs the matching action. setActive and
 * deactivate start or pause the player, sharing startTime and isComplete with the player
 * callbacks.
 */
package com.pribenex.mvp.view.search.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.base.view.views.listener.VoidListener;
import com.pribenex.mvp.model.entity.MixtureEntity;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentVideoDetailParent;
import com.pribenex.mvp.view.main.fragment.FragmentVideoDetailRecommend;
import com.pribenex.mvp.view.main.fragment.FragmentVideoFullEntrance;
import com.pribenex.mvp.view.main.fragment.FragmentVideoVRDetail;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;
import com.pribenex.mvp.view.search.fragment.FragmentSearchEntrance;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.mvp.view.video.VideoViewForList;
import com.pribenex.base.utilbox.ScreenUtils;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.BlurBitmap;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.ShareVideoPop;
import com.pribenex.utils.play.AutoPlayItem;
import com.pribenex.utils.rxjava.RxTimerUtil;
import com.pribenex.widget.ScaleLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.cyletec.librxutils.RxDataListAdapter;
import com.cyletec.librxutils.RxImageUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class VideoListViewHolder extends RxDataListAdapter.ViewHolder implements AutoPlayItem {

    /**
     * Layout ids that dealItemView compares against layoutId; LAYOUT_ITEM_NO_FULL gets its width
     * and margins set in code, and LAYOUT_ITEM_STAGGERED shows likes instead of view count and
     * follow buttons.
     */
    public static final int LAYOUT_ITEM = R.layout.item_video_list;
    public static final int LAYOUT_ITEM_NO_FULL = R.layout.item_video_list_no_full;
    public static final int LAYOUT_ITEM_STAGGERED = R.layout.item_video_list_staggered;
    public static final int LAYOUT_ITEM_MORE_STREAM = R.layout.item_video_list_more_stream;

    /**
     * Not bound by ButterKnife; cell carries the position tag and the item under the R.id.cell
     * key, and cell_nested is resized only for the no-full layout.
     */
    View cell, cell_nested;

    /**
     * Praise views used only by the staggered layout branch of dealItemView; they are not bound by
     * ButterKnife.
     */
    ImageView ivPraise;
    TextView tvPraise;
    View llPraise;

    @BindView(R.id.gsyPlayer)
    VideoViewForList gsyVideoPlayer;
    @BindView(R.id.head)
    View infoHead;

    /**
     * Views marked Nullable are absent from some of the layouts, so the null checks below choose
     * which parts of the row apply.
     */
    @Nullable
    @BindView(R.id.iv_video_list_bg)
    ImageView iv_bg;
    @Nullable
    @BindView(R.id.bt_video_list_avatar)
    View bt_avatar;
    @Nullable
    @BindView(R.id.iv_video_list_user_avatar)
    ImageView iv_avatar;
    @Nullable
    @BindView(R.id.iv_remen)
    ImageView iv_remen;
    @Nullable
    @BindView(R.id.tv_video_list_user_name)
    TextView tv_user_name;
    @Nullable
    @BindView(R.id.tv_video_list_information)
    TextView tv_num;
    @Nullable
    @BindView(R.id.tv_video_list_distance)
    TextView tv_distance;
    @Nullable
    @BindView(R.id.tv_video_list_title)
    TextView tvTitle;
    @Nullable
    @BindView(R.id.bt_video_list_attention)
    View bt_attention;
    @Nullable
    @BindView(R.id.bt_video_list_attention_cancel)
    View bt_attention_cancel;
    @Nullable
    @BindView(R.id.tv_video_list_no_pass)
    TextView tvNoPass;

    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.shaixuanView)
    View addressView;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_tag_line)
    View tv_tag_line;
    @Nullable
    @BindView(R.id.bt_collect)
    View bt_collect;
    @Nullable
    @BindView(R.id.bt_share)
    View bt_share;
    @Nullable
    @BindView(R.id.iv_video_list_collect)
    ImageView iv_collect;
    @Nullable
    @BindView(R.id.vr_play_lottie)
    LottieAnimationView vrPlayLottie;
    @Nullable
    @BindView(R.id.scale_layout)
    ScaleLayout scale_layout;

    /**
     * Wall-clock millis set in onStart and read in onPause to measure how long the video played.
     */
    private long startTime;
    /**
     * Set by onComplete and cleared by onStart and onNormal; setActive does nothing while it is
     * true, so a finished video is not restarted when it scrolls back into focus.
     */
    private boolean isComplete;
    private OnViewItemClickListener mListener;
    private Context mContext;
    private int layoutId;
    /**
     * Sibling list used only to decide card width: null, empty or a single entry gives a
     * full-width card, more entries give a fixed-width card.
     */
    private List<VideoEntity> mListForJudgeSizeOne;

    /**
     * Scene code passed to CommonAdapterUtil checks that decide follow-button visibility, inline
     * play, the review label and which analytics event names are used.
     */
    private int scene;

    /**
     * Convenience constructor for rows that have no sibling list, so the no-full layout always
     * takes the full-width branch.
     */
    VideoListViewHolder(View view, Context context, OnViewItemClickListener listener, int layoutId, int scene) {
        this(view, context, listener, layoutId, null, scene);
    }

    VideoListViewHolder(View view, Context context, OnViewItemClickListener listener, int layoutId,
                        List<VideoEntity> listForJudgeSizeOne, int scene) {
        super(view);
        // Binding must come before anything touches the annotated views; views missing from the
        // inflated layout stay null only where marked Nullable.
        ButterKnife.bind(this, view);
        mContext = context;
        mListener = listener;
        this.layoutId = layoutId;
        this.mListForJudgeSizeOne = listForJudgeSizeOne;
        this.scene = scene;
    }

    /**
     * Called on every bind, so each branch sets both the shown and hidden states explicitly; a
     * recycled holder would otherwise keep the previous item's visibility, icons and tags.
     */
    void dealItemView(VideoEntity item, int position) {
        // A null item leaves the row showing whatever the previous bind put there.
        if (item == null) {
            return;
        }
        tv_location.setText(item.getShowPosition());
        RxImageUtils.loadImage(mContext, item.getAvatar(), iv_avatar, R.mipmap.avatar_default, true);
        tv_user_name.setText(item.getUser_name());
        tv_duration.setText(item.getVideo_duration());
        if (!TextUtils.isEmpty(item.first_tag_name)) {
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag_line.setVisibility(View.VISIBLE);
            // The tag text gets a leading '#'; when there is no tag both views become INVISIBLE
            // rather than GONE, so they keep their space.
            tv_tag.setText("#" + item.first_tag_name);
        } else {
            tv_tag.setVisibility(View.INVISIBLE);
            tv_tag_line.setVisibility(View.INVISIBLE);
        }

        if (layoutId == LAYOUT_ITEM_NO_FULL) {
            ViewGroup.LayoutParams nestedLayoutParams = cell_nested.getLayoutParams();
            if (nestedLayoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) nestedLayoutParams;
                // With zero or one sibling the card spans the screen less 15dp on each side, for
                // example 1080px screen at 3x density gives 1080 - 90 = 990px. Otherwise it is
                // 300dp wide, only position 0 gets a 15dp left margin, and every card gets 10dp on
                // the right for spacing.
                if (!StrNumUtil.notEmptyList(mListForJudgeSizeOne) || mListForJudgeSizeOne.size() <= 1) {
                    lp.width = ScreenUtils.getWidth(mContext) - (StrNumUtil.dp2px(mContext, 15) * 2);
                    lp.leftMargin = StrNumUtil.dp2px(mContext, 15);
                    lp.rightMargin = StrNumUtil.dp2px(mContext, 15);
                } else {
                    lp.width = StrNumUtil.dp2px(mContext, 300);
                    float marginLeft = position == 0 ? 15 : 0;
                    lp.leftMargin = StrNumUtil.dp2px(mContext, marginLeft);
                    lp.rightMargin = StrNumUtil.dp2px(mContext, 10);
                }
            }
        }

        tvTitle.setText(item.getVideo_name());

        // Recommend type 10 and 20 each pick their own badge icon; any other value leaves
        // remenIconRes at 0 and hides the badge.
        if (iv_remen != null) {
            int remenIconRes = 0;
            if (item.getRecommend_type() == 10) {
                remenIconRes = R.mipmap.icon_tu_remen;
            } else if (item.getRecommend_type() == 20) {
                remenIconRes = R.mipmap.icon_tu_jingxuan;
            }
            if (remenIconRes != 0) {
                iv_remen.setVisibility(View.VISIBLE);
                iv_remen.setImageResource(remenIconRes);
            } else {
                iv_remen.setVisibility(View.GONE);
            }
        }
        if (layoutId == LAYOUT_ITEM_STAGGERED) {
            // Like count is shown as a string, the heart icon follows isIs_like, and the position
            // tag lets a like click find the item.
            tvPraise.setText(item.getBe_like_num() + "");
            ivPraise.setImageResource(item.isIs_like() ? R.mipmap.user_parise_red : R.mipmap.user_parise_gray);
            llPraise.setTag(position);
        } else {
            tv_num.setText(item.getView_num() + "");
            tv_distance.setVisibility(View.GONE);
            // On the user's own page or profile scenes both follow buttons are INVISIBLE;
            // elsewhere exactly one of follow or unfollow is shown, based on isIs_follow.
            if (CommonAdapterUtil.is_user_page_or_me(scene)) {
                bt_attention.setVisibility(View.INVISIBLE);
                bt_attention_cancel.setVisibility(View.INVISIBLE);
            } else if (item.isIs_follow()) {
                bt_attention.setVisibility(View.GONE);
                bt_attention_cancel.setVisibility(View.VISIBLE);
            } else {
                bt_attention.setVisibility(View.VISIBLE);
                bt_attention_cancel.setVisibility(View.GONE);
            }
            bt_attention.setTag(position);
            bt_attention_cancel.setTag(position);
        }

        // Review state is shown only in user page scenes: state 30 shows a red label, while 20 and
        // every other value hide it.
        if (CommonAdapterUtil.is_user_page_or_me(scene)) {
            if (item.getVerify_state() == 30) {
                tvNoPass.setVisibility(View.VISIBLE);
                tvNoPass.setText("审核未通过");
                tvNoPass.setBackgroundResource(R.drawable.shape_solid_redff48_r2);
            } else if (item.getVerify_state() == 20) {
                tvNoPass.setVisibility(View.GONE);
            } else {
                tvNoPass.setVisibility(View.GONE);
            }
        }
        // The position tag is what onClick passes to the listener, and the item stored under
        // R.id.cell lets onClick record play progress on the entity itself.
        cell.setTag(position);
        cell.setTag(R.id.cell, item);
        bt_avatar.setTag(position);

        // Inline play needs a player view, a scene that allows playback and a non-VR item;
        // otherwise the player is hidden and the cover goes straight into the background image.
        if (gsyVideoPlayer != null && CommonAdapterUtil.video_is_can_play(scene) && !item.isVr()) {
            if (iv_bg != null && item.isLongVideo()) {
                // For long videos the cover is loaded as a bitmap and blurred into the background;
                // a null bitmap from the load is ignored.
                RxImageUtils.loadBitmap(mContext, item.getCover_url(), bitmap -> {
                    if (bitmap == null) {
                        return;
                    }
                    Bitmap blurBitmap = BlurBitmap.blur(mContext, bitmap);
                    iv_bg.setImageBitmap(blurBitmap);
                });
            }
            setVideoPlayer(item, position);
            itemView.setTag(position);
        } else {
            if (gsyVideoPlayer != null) {
                gsyVideoPlayer.setVisibility(View.GONE);
            }
            if (iv_bg != null) {
                RxImageUtils.loadImage(mContext, item.getCover_url(), iv_bg, R.mipmap.ic_default, true);
            }
        }

        if (vrPlayLottie != null) {
            vrPlayLottie.setVisibility(item.isVr() ? View.VISIBLE : View.GONE);
            if (item.isVr()) {
                // VR items loop the lottie icon from the start with an effectively endless repeat
                // count; non-VR items cancel it so a recycled row stops animating.
                vrPlayLottie.setAnimation("lottie/vr/vr_icon.json");
                vrPlayLottie.setRepeatCount(Integer.MAX_VALUE);
                vrPlayLottie.setProgress(0);
                vrPlayLottie.playAnimation();
            } else {
                vrPlayLottie.cancelAnimation();
            }
        }

        if (iv_collect != null) {
            // Collect, share and collect icon exist only in some layouts; each gets the position
            // tag so a click can find its item.
            iv_collect.setImageResource(item.is_collect ? R.mipmap.icon_colloet_normal_yes : R.mipmap.icon_colloet_normal_no);
        }
        if (bt_collect != null) {
            bt_collect.setTag(position);
        }
        if (bt_share != null) {
            bt_share.setTag(position);
        }

    }

    @OnClick({R.id.cell, R.id.ll_praise, R.id.iv_video_list_user_avatar, R.id.bt_video_list_share
            , R.id.bt_avatar, R.id.bt_video_list_attention, R.id.bt_video_list_attention_cancel})
    public void onClick(View v) {
        // Before dispatching a cell click, the played position is saved on the item in whole
        // seconds: duration times percent progress over 1000, for example 200000 ms at 50 percent
        // gives 100. dealOnViewItemClickListener reads it back through getCurrentProgressVM when
        // it opens the detail screen.
        if (v.getId() == R.id.cell && gsyVideoPlayer != null) {
            VideoEntity item = (VideoEntity) v.getTag(R.id.cell);
            int currentProgressSeconds = (int) (gsyVideoPlayer.getVideoDuration() * (gsyVideoPlayer.getPlayerCurrentProgress() / 100.0f) / 1000.0f);
            item.setCurrentProgressVM(currentProgressSeconds);
        }

        // Every bound view is expected to carry an Integer position tag set in dealItemView; a
        // view without one would fail the cast.
        if (mListener != null) {
            mListener.onItemClick(v, (Integer) v.getTag(), null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 设置视频播放器
     */
    private void setVideoPlayer(VideoEntity item, int position) {
        // The player gets the entity, cover and URL lazily, so nothing is fetched until setActive
        // starts play; the play tag and position are set so the player can tell this row apart
        // from others.
        gsyVideoPlayer.setVideoEntity(item);
        gsyVideoPlayer.setVisibility(View.VISIBLE);
        gsyVideoPlayer.loadCoverImage(item.getCover_url(), R.mipmap.ic_default);
        gsyVideoPlayer.setUpLazy(item.getVideo_url(), true, null, null, "");
        // 设置播放时用于屏蔽播放器的Tag
        gsyVideoPlayer.setPlayTag("VideoListViewHolder");
        gsyVideoPlayer.setPlayPosition(position);

        // The listener captures item and position from this bind, so it is replaced on every bind
        // of the holder.
        gsyVideoPlayer.setVideoViewForListListener(new VideoViewForList.VideoViewForListListener() {
            @Override
            public void onPause() {
                // On pause the info header returns and the address bar hides; the watch span is
                // saved only for a non-zero id and non-empty name when it lasted more than 2
                // seconds and less than 120 minutes, for example 90000 ms is saved and 1500 ms is
                // only logged.
                addressView.setVisibility(View.GONE);
                infoHead.setVisibility(View.VISIBLE);
                long endTimeMillis = System.currentTimeMillis();
                long duration = endTimeMillis - startTime;
                if (item.getId() != 0 && !TextUtils.isEmpty(item.getVideo_name()) && duration > 1000 * 2 && duration < 1000 * 60 * 120) {
                    String formatLog = MessageFormat.format("pause get，roomName:{0}，duration:{1}", item.getVideo_name(), duration);
                    MSLog.d(formatLog);
                    Utils.saveVideoPlayInfo(mContext, String.valueOf(item.getId()), item.getVideo_name()
                            , startTime, endTimeMillis);
                } else {
                    String formatLog = MessageFormat.format("pause throw，roomName:{0}，duration:{1}", item.getVideo_name(), duration);
                    MSLog.d(formatLog);
                }
            }

            @Override
            public void showPlayingInfo() {
                addressView.setVisibility(View.GONE);
                infoHead.setVisibility(View.VISIBLE);
            }

            @Override
            public void dealClick(View v, final VoidListener listener) {
                // Clicks inside the player are forwarded with the bound position and the player's
                // own callback, which the handler can run when the action finishes.
                if (mListener != null) {
                    mListener.onItemClick(v, position, listener);
                }
            }

            @Override
            public void onStart() {
                // Starting clears isComplete and stamps startTime for the pause handler.
                isComplete = false;
                startTime = System.currentTimeMillis();

                // Content analytics use an event name chosen from the scene, checked in order
                // follow, recommend, then home; when none matches the name stays empty.
                Map<String, String> properties2 = new HashMap<>();
                properties2.put("neirongid", item.getId() + "");
                properties2.put("neirongleixing", "视频");
                properties2.put("neirongbiaoti", item.getVideo_name());
                String maidianPageName2 = "";
                if (CommonAdapterUtil.is_mixture_type_first_follow(scene)) {
                    maidianPageName2 = "shouye_guanzhu_liebiaobofangneirong";
                } else if (CommonAdapterUtil.is_mixture_type_first_recommend(scene)) {
                    maidianPageName2 = "shouye_tuijianliu_liebiaobofangneirong";
                } else if (CommonAdapterUtil.is_home_first(scene)) {
                    maidianPageName2 = "shouye_shiping_liebiaobofangneirong";
                }
                CMobclickAgentUtils.onEvent(mContext, maidianPageName2, properties2);

                // Second event is named only for the home scene and carries the first tag and
                // video title.
                String maidianPageName = "";
                if (CommonAdapterUtil.is_home_first(scene)) {
                    maidianPageName = "shouye_shipinlanmu_quanbu_liebiaobofangneirong";
                }
                CMobclickAgentUtils.onEvent(mContext, maidianPageName, "yijibiaoqian", item.first_tag_name, "zhibobiaoti", item.getVideo_name());
            }

            @Override
            public void onComplete() {
                isComplete = true;
            }

            @Override
            public void onStartClean() {
                infoHead.setVisibility(View.INVISIBLE);
                addressView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFullScreen() {
                // Current position in seconds, computed the same way as in onClick. Long videos
                // open the detail screen at that second; others store it in seekForLocal and open
                // the full-screen entrance, passing the current system UI visibility flags of the
                // main window.
                float seconds = gsyVideoPlayer.getVideoDuration() * (gsyVideoPlayer.getPlayerCurrentProgress() / 100.0f) / 1000.0f;
                if (item.isLongVideo()) {
                    FragmentVideoDetailRecommend.start(MainActivity.getBaseFragment(),
                            item.getId(),
                            (int) seconds,
                            scene);
                } else {
                    int sysUiVisibility = MainActivity.getInstance().getWindow().getDecorView().getSystemUiVisibility();
                    item.seekForLocal = seconds;
                    FragmentVideoFullEntrance.start(MainActivity.getBaseFragment(), item, sysUiVisibility);
                }
            }

            @Override
            public void onNormal() {
                // Leaving full screen clears isComplete and restores both the header and the
                // address bar.
                isComplete = false;
                infoHead.setVisibility(View.VISIBLE);
                addressView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Static so any list or pager adapter can route clicks here; it finds the item at position in
     * dataList, which may hold VideoEntity or MixtureEntity wrapping a video, and returns quietly
     * for any other element or a mixture with no video.
     */
    public static void dealOnViewItemClickListener(Context mContext,
                                                   int scene,
                                                   CommonPresenter mPresenter,
                                                   FragmentSearchEntrance.SearchListener searchListener,
                                                   List<?> dataList,
                                                   RxDataListAdapter listAdapter,
                                                   CommonPagerAdapter pagerAdapter,
                                                   NeedShowUpButtonListener upListener,
                                                   View v,
                                                   int position,
                                                   final VoidListener voidListener) {
        Object obj = dataList.get(position);
        final VideoEntity videoEntity;
        if (obj instanceof VideoEntity) {
            videoEntity = (VideoEntity) obj;
        } else if (obj instanceof MixtureEntity) {
            MixtureEntity mixtureEntity = (MixtureEntity) obj;
            videoEntity = mixtureEntity.getVideo();
        } else {
            videoEntity = null;
        }
        if (videoEntity == null) {
            return;
        }
        String user_id = videoEntity.getUser_id();
        // Several view ids map to the same action so different row layouts can share this handler.
        switch (v.getId()) {
            case R.id.iv_video_list_user_avatar:
            case R.id.bt_avatar:
            case R.id.bt_video_list_avatar:
                FragmentUserDetail.start(MainActivity.getBaseFragment(), user_id);
                break;
            case R.id.bt_share:
            case R.id.bt_video_list_share:
                // Share requires login and is refused with a toast for works that failed review;
                // the share pop's callback flips is_collect locally and refreshes the adapters.
                if (!BaseActivity.checkLogin()) {
                    return;
                }
                if (FragmentVideoDetailParent.isNoPass(videoEntity.getVerify_state())) {
                    ToastMaster.showToast(mContext, "未通过审核的作品不能分享");
                    return;
                }
                ShareVideoPop.showSharePop(mContext, mPresenter.getLifecycleable(), videoEntity, 5, () -> {
                    videoEntity.is_collect = !videoEntity.is_collect;
                    ToastMaster.showToast(mContext, videoEntity.is_collect ? "收藏成功" : "取消收藏成功");
                    CommonAdapterUtil.listAndPagerNotify(listAdapter, pagerAdapter, v);
                });
                break;
            case R.id.bt_collect:
                if (!BaseActivity.checkLogin()) {
                    return;
                }
                // The desired collect state is fixed before the request, and the entity changes
                // only after the presenter reports success, so a failed call leaves the icon
                // unchanged.
                final boolean doCollect = !videoEntity.is_collect;
                mPresenter.video_collect(videoEntity.getId(), doCollect)
                        .subscribe(new HandleSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                videoEntity.is_collect = doCollect;
                                ToastMaster.showToast(mContext, doCollect ? "收藏成功" : "取消收藏成功");
                                CommonAdapterUtil.listAndPagerNotify(listAdapter, pagerAdapter, v);
                            }
                        });
                break;
            case R.id.ll_praise:
                if (!BaseActivity.checkLogin()) {
                    return;
                }
                // On success the like count moves by one in the direction of the new state, for
                // example 12 becomes 13 on like and 11 on unlike.
                final boolean doLike = !videoEntity.isIs_like();
                mPresenter.video_like(videoEntity.getId(), doLike)
                        .subscribe(new HandleSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                videoEntity.setBe_like_num(videoEntity.getBe_like_num() + (doLike ? 1 : -1));
                                videoEntity.setIs_like(doLike);
                                CommonAdapterUtil.listAndPagerNotify(listAdapter, pagerAdapter, v);
                            }
                        });
                break;
            case R.id.bt_attention:
            case R.id.bt_attention_cancel:
            case R.id.bt_video_list_attention:
            case R.id.bt_video_list_attention_cancel:
                if (!BaseActivity.checkLogin()) {
                    return;
                }
                // The id decides follow versus unfollow; the home-scene follow event is sent
                // before the request, whatever its outcome.
                final boolean attention = v.getId() == R.id.bt_attention || v.getId() == R.id.bt_video_list_attention;
                if (CommonAdapterUtil.is_home_first(scene) && attention) {
                    CMobclickAgentUtils.onEvent(mContext, "shouye_shiping_guanzhu"
                            , "shipingid", videoEntity.getId()
                            , "shipingbiaoti", videoEntity.getVideo_name());
                }
                mPresenter.fans_behaviour(user_id, attention)
                        .subscribe(new HandleSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                // The follow state is applied to every list entry by the same
                                // user, not only the clicked one; each loop casts every element to
                                // the clicked item's type, so the list must hold only that type.
                                if (obj instanceof VideoEntity) {
                                    for (int i = 0; i < dataList.size(); i++) {
                                        VideoEntity videoEntity = (VideoEntity) dataList.get(i);
                                        if (Objects.equals(user_id, videoEntity.getUser_id())) {
                                            videoEntity.setIs_follow(attention);
                                        }
                                    }
                                } else if (obj instanceof MixtureEntity) {
                                    for (int i = 0; i < dataList.size(); i++) {
                                        MixtureEntity mixtureEntity = (MixtureEntity) dataList.get(i);
                                        VideoEntity entity = mixtureEntity.getVideo();
                                        if (entity == null) {
                                            continue;
                                        }
                                        if (Objects.equals(user_id, entity.getUser_id())) {
                                            entity.setIs_follow(attention);
                                        }
                                    }
                                }
                                CommonAdapterUtil.listAndPagerNotify(listAdapter, pagerAdapter, v);
                                ToastMaster.showToast(mContext, attention ? "关注成功" : "取消关注成功");
                                // After the adapters refresh, a follow-button event for this user
                                // is posted and the caller's callback, such as the player's, is
                                // run.
                                EasyEventBusUtils.NotifyAttentionBtn(user_id, attention);
                                if (voidListener != null) {
                                    voidListener.onListener();
                                }
                            }
                        });
                break;
            case R.id.cell:
                // A cell click first dismisses whatever the up listener controls, then saves the
                // search keyword to history when a search listener and presenter are given.
                if (upListener != null) {
                    upListener.onItemClickForDfDismiss();
                }
                if (searchListener != null && mPresenter != null) {
                    searchListener.onPutHistoryAndMob(mContext, mPresenter.getKeyword(), 80, false);
                }
                // The referrer is set from the scene before the detail screen opens, and the
                // content click events read it.
                ShuJuMaiDianUtils.videoLoadReferrer = ShuJuMaiDianUtils.scene2PageName(scene);
                // Search analytics differ by scene: combined search reports the combined tab with
                // a related-videos column, plain search reports the video tab with an empty second
                // title.
                if (scene == CommonAdapterUtil.search_total_rv || scene == CommonAdapterUtil.search_total_vp) {
                    if (mPresenter != null) {
                        String column = "视频";
                        String secondColumnTitle = "相关视频";
                        ShenCeMaiDianUtils.SearchResultClick(mPresenter.getKeyword()
                                , "综合", secondColumnTitle
                                , videoEntity.getId() + "", videoEntity.getVideo_name(), column);
                    }
                } else if (scene == CommonAdapterUtil.normal_search) {
                    if (mPresenter != null) {
                        ShenCeMaiDianUtils.SearchResultClick(mPresenter.getKeyword()
                                , "视频", ""
                                , videoEntity.getId() + "", videoEntity.getVideo_name(), "视频");
                    }
                }
                // VR items open the VR detail screen with the video URL; others open the recommend
                // detail at the progress saved by onClick.
                if (videoEntity.isVr()) {
                    FragmentVideoVRDetail.start(MainActivity.getBaseFragment(), videoEntity.getId(), videoEntity.getVideo_url());
                    ShuJuMaiDianUtils.onEventContentClick(ShuJuMaiDianUtils.videoLoadReferrer,
                            ShuJuMaiDianUtils.maidianPageName, String.valueOf(videoEntity.getId()), videoEntity.getVideo_name(),
                            "VR");
                } else {
                    FragmentVideoDetailRecommend.start(MainActivity.getBaseFragment(),
                            videoEntity.getId(),
                            videoEntity.getCurrentProgressVM(),
                            scene);
                    ShuJuMaiDianUtils.onEventContentClick(ShuJuMaiDianUtils.videoLoadReferrer,
                            ShuJuMaiDianUtils.maidianPageName, String.valueOf(videoEntity.getId()), videoEntity.getVideo_name(),
                            "视频");
                }
                // The home-scene click event name depends on VR; other scenes send it with an
                // empty name.
                String maidianPageName = "";
                if (CommonAdapterUtil.is_home_first(scene)) {
                    maidianPageName = videoEntity.isVr() ? "shouye_vrlanmu_dianjineirong" : "shouye_shipinlanmu_quanbu_dianjineirong";
                }
                CMobclickAgentUtils.onEvent(mContext, maidianPageName, "yijibiaoqian", videoEntity.first_tag_name, "shipingbiaoti", videoEntity.getVideo_name());
                break;
        }
    }

    @Override
    public void setActive() {
        if (!isComplete) {
            gsyVideoPlayer.getSoundSwitchIv().setVisibility(View.VISIBLE);
            gsyVideoPlayer.getSoundSwitchIv().setImageResource(CustomApplication.GlobalInfo.listAutoPlaySoundOpen ? R.mipmap.icon_auto_play_sound_open : R.mipmap.icon_auto_play_sound_close);
            if (!CustomApplication.GlobalInfo.listAutoPlaySoundOpen) {
                ((GSYVideoBaseManager) gsyVideoPlayer.getGSYVideoManager()).setNeedMute(true);
            }
            if (gsyVideoPlayer.getCurrentState() == 2) {
                gsyVideoPlayer.onVideoResume();
            } else {
                gsyVideoPlayer.startPlayLogic();
            }
            gsyVideoPlayer.hideControlUi();
            // 延迟后再次设置静音
            RxTimerUtil.timer(100, (tick) -> {
                if (!CustomApplication.GlobalInfo.listAutoPlaySoundOpen) {
                    ((GSYVideoBaseManager) gsyVideoPlayer.getGSYVideoManager()).setNeedMute(true);
                }
            });
        }
    }

    @Override
    public void deactivate() {

        gsyVideoPlayer.onVideoPause();

        gsyVideoPlayer.getSoundSwitchIv().setVisibility(View.INVISIBLE);
    }

    @Override
    public View getAutoPlayView() {
        return gsyVideoPlayer;
    }
}
