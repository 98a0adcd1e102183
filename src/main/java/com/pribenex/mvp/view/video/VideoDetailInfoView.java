/*
 * Fills a video detail panel from a VideoEntity and handles every tap on it. The panel shows the
 * title, up to a few topics, a description that can fold to one line, the place, like and comment
 * counts, the uploader, and a list of related videos. A host calls setupData with the entity and a
 * CommonPresenter. It draws all of this, starts the earth-view fly-to, and then ignores later
 * calls until setHasSetupData(false) is called. Click branches and popup callbacks share the
 * stored videoEntity and mPresenter. They change the entity and its views only when a presenter
 * request emits. Picking a related video is passed outward through VideoDetailInfoListener.
 */
package com.pribenex.mvp.view.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribenex.R;
import com.pribenex.base.animation.AnimationPackage;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.model.entity.CommentEntity;
import com.pribenex.mvp.model.entity.RelatedOtherBeanForView;
import com.pribenex.mvp.model.entity.VideoBeanSame;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.adapter.RelatedOtherAdapter;
import com.pribenex.mvp.view.main.fragment.FragmentSiteDetail;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.GuideLoginAndShareDialogUtil;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.CommentOnePop;
import com.pribenex.utils.commonDialog.ShareVideoPop;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.earthui.Point3D;
import com.cyletec.earthui.live.LiveFlyToAnim;
import com.cyletec.librxutils.RxImageUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailInfoView extends FrameLayout {

    @BindView(R.id.video_detail_info_iv_avatar_anchor)
    public ImageView iv_avatar_anchor;
    @BindView(R.id.video_detail_info_tv_anchor_name)
    public TextView tv_anchor_name;
    @BindView(R.id.video_detail_info_tv_anchor_kanguo)
    public TextView tv_anchor_kanguo;
    @BindView(R.id.video_detail_info_bt_anchor_attention)
    public View bt_anchor_attention;

    @BindView(R.id.video_detail_info_tv_like_num)
    public TextView tv_like_num;
    @BindView(R.id.video_detail_info_iv_share)
    public ImageView iv_share;


    @BindView(R.id.video_detail_info_tv_related_title)
    public TextView tv_related_title;
    @BindView(R.id.video_detail_info_video_rv_huati)
    public RecyclerView video_rv_huati;
    @BindView(R.id.video_detail_info_tv_related_desc)
    public TextView tv_related_desc;
    @BindView(R.id.video_detail_info_iv_related_desc_expand)
    public ImageView iv_related_desc_expand;
    @BindView(R.id.video_detail_info_tv_address)
    public TextView tv_address;

    @BindView(R.id.video_detail_info_data_list_tab)
    public View data_list_tab;
    @BindView(R.id.video_detail_info_data_list)
    public RecyclerView mDataListView;

    @BindView(R.id.video_detail_info_container_comment)
    public View container_comment;
    @BindView(R.id.video_detail_info_iv_comment_my_avatar)
    public ImageView iv_comment_my_avatar;
    @BindView(R.id.video_detail_info_tv_comment_num)
    public TextView tv_comment_num;
    @BindView(R.id.video_detail_info_bt_comment_tv)
    public View bt_comment_tv;
    @BindView(R.id.video_detail_info_iv_like)
    public ImageView iv_like;


    /**
     * Holds at most one comment popup. Each comment tap destroys the old one before building a new
     * one.
     */
    protected CommentOnePop mCommentOnePop;
    /**
     * The same list instance is handed to each RelatedOtherAdapter. setupData clears and refills
     * it in place, so the adapter sees new rows after notifyDataSetChanged.
     */
    protected List<RelatedOtherBeanForView> otherDataList = new ArrayList<>();
    protected RelatedOtherAdapter otherAdapter;

    private CommonPresenter mPresenter;
    private VideoEntity videoEntity;
    /**
     * Set only at the end of a setupData run that reaches its end. While true, setupData returns
     * at once, so repeated calls cannot redraw or restart the fly-to.
     */
    private boolean hasSetupData;

    public VideoDetailInfoView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VideoDetailInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoDetailInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_video_detail_info, this);
        ButterKnife.bind(this, inflate);
        // -1 is MATCH_PARENT, so the panel fills its parent in both directions.
        setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
    }

    /**
     * A null entity is ignored without changing any state. A non-null one is drawn at most once
     * per hasSetupData reset. Any exception is logged and leaves hasSetupData false, so a later
     * call can try again.
     */
    public void setupData(VideoEntity entity, CommonPresenter presenter) {
        try {
            if (entity == null)
                return;

            if (hasSetupData)
                return;

            this.videoEntity = entity;
            mPresenter = presenter;

            GuideLoginAndShareDialogUtil.num_video(getContext());

            tv_related_title.setText(videoEntity.getVideo_name());

            if (StrNumUtil.notEmptyList(videoEntity.getTopics())) {
                List commonTopicBeans = StrNumUtil.safeSublist(videoEntity.getTopics(), 2);
                video_rv_huati.setVisibility(View.VISIBLE);
                video_rv_huati.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                RecyclerView.Adapter topicAll = CommonAdapterUtil.getTopicAdapter(getContext(), commonTopicBeans, R.layout.item_topic_live_and_video_room);
                video_rv_huati.setAdapter(topicAll);
            } else {
                video_rv_huati.setVisibility(View.GONE);
            }


            String videoDesc = videoEntity.getVideo_desc();
            if (TextUtils.isEmpty(videoDesc)) {
                tv_related_desc.setVisibility(View.GONE);
                iv_related_desc_expand.setVisibility(View.GONE);
            }
            else {
                tv_related_desc.setVisibility(View.VISIBLE);
                tv_related_desc.setText(videoDesc);
                // Measures the description with a 12sp paint and compares it to the space beside
                // the expand icon. For example, on a 1080px screen with a 30px margin and a 60px
                // icon, 990px are free. A text 1200px wide is then forced to one line and the down
                // arrow shows.
                Paint paint = new Paint();
                paint.setTextSize(StrNumUtil.sp2px(getContext(), 12));//设置字体大小
                float textWidth = paint.measureText(videoDesc);//获取字符长度
                int widthPixels = getContext().getResources().getDisplayMetrics().widthPixels;
                //可用宽度 = 屏幕宽度 - 描述左边距 - 展开图标宽度，超出时单行显示并出现展开图标
                if (textWidth > widthPixels
                        - GetValueUtil.getDimensFloat(getContext(), R.dimen.fra_video_detail_tv_related_desc_ml)
                        - GetValueUtil.getDimensFloat(getContext(), R.dimen.fra_video_detail_iv_related_desc_expand_width)) {
                    iv_related_desc_expand.setVisibility(View.VISIBLE);
                    iv_related_desc_expand.setImageResource(R.mipmap.white_row_down);

                    tv_related_desc.setSingleLine(true);
                }
                else {
                    // INVISIBLE still keeps the icon's width in the layout. The empty-description
                    // case uses GONE, which drops both the text and the icon.
                    iv_related_desc_expand.setVisibility(View.INVISIBLE);
                }
            }

            tv_address.setText(videoEntity.getShowPosition());

            // Prefixing "" makes the count a string. Passing a bare int to setText would be read
            // as a string resource id.
            tv_like_num.setText("" + videoEntity.getBe_like_num());
            iv_like.setImageResource(videoEntity.isIs_like() ? R.mipmap.icon_video_like_yes : R.mipmap.icon_video_like_no);
            tv_comment_num.setText("" + videoEntity.getReply_num());


            RxImageUtils.loadImage(getContext(), videoEntity.getAvatar(), iv_avatar_anchor, R.mipmap.avatar_default, true);
            tv_anchor_name.setText(StrNumUtil.getEmptyStr(videoEntity.getUser_name(), ""));
            tv_anchor_kanguo.setText(String.format("%s次播放", videoEntity.getView_num()));
            // judgeIsShowAttention returns a View visibility constant, which is applied as is.
            int showAttentionVisible = CommonLiveUtil.judgeIsShowAttention(videoEntity);
            bt_anchor_attention.setVisibility(showAttentionVisible);

            container_comment.setVisibility(View.VISIBLE);
            RxImageUtils.loadImage(getContext(), Utils.getUserAvatar(), iv_comment_my_avatar, R.mipmap.avatar_default, true);

            // Any verify state other than 90 gets the gray share icon. The share tap checks the
            // same test and refuses to share in that case.
            iv_share.setImageResource(isNoPass(videoEntity.getVerify_state())
                    ? R.mipmap.icon_video_share_gray
                    : R.mipmap.icon_video_share);

            //相关数据列表
            List<VideoBeanSame> dataList = videoEntity.getSame_video_list();
            if (StrNumUtil.notEmptyList(dataList)) {
                // A fresh adapter and layout manager are set each time the entity has related
                // videos. The list is built only when it will be shown.
                initOtherList();
                otherDataList.clear();

                data_list_tab.setVisibility(View.VISIBLE);

                // Copies each VideoBeanSame into a RelatedOtherBeanForView. The view count is
                // turned into text here, before it reaches the adapter.
                for (VideoBeanSame b : dataList) {
                    otherDataList.add(new RelatedOtherBeanForView(
                            b.getId(),
                            b.getVideo_name(),
                            b.getCover_url(),
                            b.getVideo_duration(),
                            "" + b.getView_num(),
                            b.getShowPosition(),
                            b.first_tag_name,
                            b.getDistance(),
                            b.getVideo_type()
                    ));
                }
                otherAdapter.notifyDataSetChanged();
            } else {
                data_list_tab.setVisibility(View.GONE);
            }

            // Runs before hasSetupData is set. A failure inside the fly-to is therefore caught,
            // and setup is treated as not done.
            startEarthFly(entity);

            hasSetupData = true;
        } catch (Exception e) {
            MSLog.e("", e);
        }
    }

    /**
     * Passing false lets the next setupData call redraw the panel, for example with another
     * entity.
     */
    public void setHasSetupData(boolean hasSetupData) {
        this.hasSetupData = hasSetupData;
    }
    /**
     * Moves the earth view toward the entity's position. The anonymous Point3D reads latitude and
     * longitude from the entity each time it is asked. startFlyTo is given 500.
     */
    private void startEarthFly(VideoEntity entity) {
        LiveFlyToAnim liveFlyToAnim = new LiveFlyToAnim(Utils.getEarthView(), new Point3D() {
            @Override
            public double getLatitude() {
                return entity.getLatitude();
            }

            @Override
            public double getLongitude() {
                return entity.getLongitude();
            }
        });
        liveFlyToAnim.startFlyTo(500);
    }

    private void initOtherList() {
        mDataListView.setLayoutManager(new LinearLayoutManager(getContext()));
        otherAdapter = new RelatedOtherAdapter(getContext(), otherDataList, -1);
        otherAdapter.setListener(position -> {
            // The tap position indexes otherDataList directly, so it relies on the list matching
            // the adapter's rows. Nothing happens when no listener is set.
            RelatedOtherBeanForView relatedOtherBeanForView = otherDataList.get(position);
            if (videoDetailInfoListener != null) {
                videoDetailInfoListener.onSwitchVideo(relatedOtherBeanForView.getId(), relatedOtherBeanForView.video_type);
            }
        });
        mDataListView.setAdapter(otherAdapter);
    }

    /**
     * One handler serves all bound buttons and the root layout, told apart by view id. Actions
     * that call the presenter or read the entity do nothing until setupData has stored an entity.
     */
    @OnClick({R.id.video_detail_info_bt_anchor_attention,
            R.id.video_detail_info_bt_avatar_anchor, R.id.video_detail_info_bt_like, R.id.video_detail_info_bt_share,
            R.id.video_detail_info_bt_address, R.id.video_detail_info_bt_comment_iv, R.id.video_detail_info_bt_comment_tv, R.id.layout_video_detail_info_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_video_detail_info_layout:
                // A tap on the root layout toggles the description. If it shows one line or fewer
                // it expands; otherwise it folds back to one line.
                boolean singleLines = tv_related_desc.getLineCount() <= 1;
                setDescTvStatus(singleLines);
                break;
            case R.id.video_detail_info_bt_anchor_attention://关注
                // The click is tracked here because the return skips the tracking call at the end
                // of the method. Every early return in this switch repeats it.
                if (!BaseActivity.checkLogin()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                if (videoEntity != null) {
                    CMobclickAgentUtils.onEvent(getContext(), "shipingxiangqing_guanzhu", "shipingid", videoEntity.getId(), "shipingbiati", videoEntity.getVideo_name());
                    String user_id = videoEntity.getUser_id();

                    mPresenter.fans_behaviour(user_id, true)
                            .subscribe(new HandleSubscriber<Boolean>() {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    // The entity, button and event bus change only after the
                                    // follow request emits. A failed request leaves the button
                                    // visible.
                                    videoEntity.setIs_follow(true);
                                    ToastMaster.showToast(getContext(), "关注成功");
                                    bt_anchor_attention.setVisibility(View.GONE);

                                    EasyEventBusUtils.NotifyAttentionBtn(user_id, true);
                                }
                            });
                }

                break;
            case R.id.video_detail_info_bt_avatar_anchor://点击头像
                if (videoEntity != null) {
                    FragmentUserDetail.start(MainActivity.getBaseFragment(), videoEntity.getUser_id());
                }

                break;
            case R.id.video_detail_info_bt_like://点赞
                if (!BaseActivity.checkLogin()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                if (videoEntity != null) {
                    // Only a tap on a not-yet-liked video sends a request. The count rises by one,
                    // and the icon and text redraw only after the request emits.
                    final boolean doLike = !videoEntity.isIs_like();
                    if (doLike) {
                        mPresenter.video_like(videoEntity.getId(), doLike)
                                .subscribe(new HandleSubscriber<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        videoEntity.setIs_like(doLike);
                                        videoEntity.setBe_like_num(videoEntity.getBe_like_num() + (doLike ? 1 : -1));

                                        iv_like.setImageResource(videoEntity.isIs_like() ? R.mipmap.icon_video_like_yes : R.mipmap.icon_video_like_no);
                                        tv_like_num.setText("" + videoEntity.getBe_like_num());
                                    }
                                });
                    }
                }
                break;
            case R.id.video_detail_info_bt_share://点击分享
                if (!BaseActivity.checkLogin()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                if (videoEntity != null) {

                    // The break still reaches the tracking call after the switch, so the refused
                    // share is tracked too.
                    if (isNoPass(videoEntity.getVerify_state())) {
                        ToastMaster.showToast(getContext(), "未通过审核的作品不能分享");
                        break;
                    }

                    // The context is cast to FragmentActivity, so the panel must live in one. The
                    // share popup opens only once the storage permission is granted.
                    RxPermissionUtils.storage((FragmentActivity) getContext(), granted -> {
                        if (granted) {
                            ShareVideoPop.showSharePop(getContext(), MainActivity.getBaseFragment(), videoEntity, 5);
                        }
                    });


                }
                break;

            case R.id.video_detail_info_bt_comment_iv:
            case R.id.video_detail_info_bt_comment_tv:
                if (!BaseActivity.checkLogin()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // The text button opens the popup ready for input. The icon button opens it
                // without input.
                boolean showInput = view.getId() == R.id.video_detail_info_bt_comment_tv;
                showCommentOnePop(showInput);
                CMobclickAgentUtils.onEvent(getContext(), "shipingxiangqing_pinglun");
                break;
            case R.id.video_detail_info_bt_address://点击地址
                if (videoEntity != null) {
                    CMobclickAgentUtils.onEvent(getContext(), "zhiboxiangqing_dianjididian", "didianmingcheng", videoEntity.getShowPosition());
                    ArticleItem articleItem = new ArticleItem();
                    articleItem.setId(videoEntity.getId());
                    // Builds the ArticleItem that FragmentSiteDetail opens, from the video's id
                    // and position, with content type 8.
                    articleItem.setContent_type(8);
                    articleItem.position = videoEntity.getPosition();

                    FragmentSiteDetail.start(articleItem);
                }
                break;
        }
        // Reached by every branch that breaks instead of returning, so each handled click is
        // tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * True unfolds the description to full height and rotates the arrow one way. False folds it to
     * one line and rotates it back. Errors from the animation are only logged.
     */
    private void setDescTvStatus(boolean bool) {
        try {
            if (bool) {
                tv_related_desc.setSingleLine(false);
                AnimationPackage.showMoreTagRotateAnimation(iv_related_desc_expand, true);
            } else {
                tv_related_desc.setSingleLine(true);
                AnimationPackage.showMoreTagRotateAnimation(iv_related_desc_expand, false);
            }
        } catch (Exception e) {
            MSLog.e("", e);
        }
    }

    /**
     * Reads videoEntity without a null check, so it needs an entity stored by setupData. An
     * earlier popup is destroyed first, so only one is alive.
     */
    private void showCommentOnePop(boolean showInput) {
        if (mCommentOnePop != null) {
            mCommentOnePop.destroy();
        }
        mCommentOnePop = new CommentOnePop(
                MainActivity.getInstance(),
                mPresenter,
                String.valueOf(videoEntity.getId()),
                videoEntity.getUser_id(),
                40,
                () -> mPresenter.comment_list(String.valueOf(videoEntity.getId()), 40, 0L, 1, 20)
                        .subscribe(new HandleSubscriber<CommentEntity>() {
                            @Override
                            public void onNext(CommentEntity commentEntity) {
                                videoEntity.setReply_num(commentEntity.getTotal());
                                tv_comment_num.setText("" + videoEntity.getReply_num());
                            }
                        })
        );
        mCommentOnePop.setBackgroundColor(Color.TRANSPARENT)
                .setPopupGravity(Gravity.BOTTOM);
        mCommentOnePop.showPopup(showInput);
    }


    /**
     * May stay null; related-video taps then do nothing.
     */
    private VideoDetailInfoListener videoDetailInfoListener;

    public interface VideoDetailInfoListener {
        void onSwitchVideo(long id, int video_type);
    }

    public void setVideoDetailInfoListener(VideoDetailInfoListener videoDetailInfoListener) {
        this.videoDetailInfoListener = videoDetailInfoListener;
    }

    /**
     * True for every verify state except 90.
     */
    private boolean isNoPass(int verify) {
        return verify != 90;
    }
}
