/*
 * Butter Knife binder that connects FragmentVideoFull's fields to views in its inflated layout by
 * resource id. Every clickable view gets a debouncing listener that forwards the clicked view to
 * target.onViewClicked. The binder keeps its own reference to each view it attached a listener to.
 * unbind then nulls the fragment's fields, strips those listeners and drops the references.
 * Construction needs the finished layout, and unbind may run only once.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;
import com.pribenex.widget.TCPointSeekBar;
import com.pribenex.widget.TCVideoProgressLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class FragmentVideoFull_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, where a null value marks the bindings as already cleared.
     */
    private FragmentVideoFull target;

    /**
     * Each ...ClickView field keeps a view that received a listener, held only so unbind can
     * detach that listener later.
     */
    private View videoViewClickView;
    private View ivBackClickView;
    private View containerVideoPlayEndClickView;
    private View ivVideoListUserAvatarClickView;
    private View btVideoListAttentionClickView;
    private View ivPauseClickView;
    private View btShareLiveClickView;
    private View btAnchorAttentionClickView;
    private View castIvClickView;
    private View castTipViewClickView;
    private View castDeviceButtonClickView;
    private View castCloseButtonClickView;
    /**
     * These nine views have no matching field on the fragment, so these references are the only
     * ones the binding keeps.
     */
    private View ivCloseClickView;
    private View ivReplayClickView;
    private View btAvatarAnchorClickView;
    private View shareWeixinClickView;
    private View shareWxcircleClickView;
    private View shareQqClickView;
    private View shareSinaClickView;
    private View btVideoListShareClickView;
    private View btVideoListReplayClickView;

    /**
     * source must be the root of the fragment's inflated layout. A missing or mistyped id throws
     * partway through, leaving earlier fields already assigned.
     */
    public FragmentVideoFull_ViewBinding(final FragmentVideoFull target, View source) {
        this.target = target;

        // Scratch reference: each lookup is stored here so the same object can be cast into a
        // field and also given a listener.
        View view;
        // The lookup message names both the field and the method, so a missing video_view reports
        // both bindings. The cast then checks for TXCloudVideoView.
        target.mVideoView = Utils.castView(view = Utils.findRequiredView(source, R.id.video_view, "field 'mVideoView' and method 'onViewClicked'"), R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
        videoViewClickView = view;
        // Debouncing drops a repeat click that arrives before the previous one has been handled,
        // so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view itself, so onViewClicked has to branch on its id to tell
                // the sources apart.
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain View with no type check and no listener.
        target.videoContainerVisible = Utils.findRequiredView(source, R.id.video_container_visible, "field 'videoContainerVisible'");
        // iv_back stays an uncast View. It is stored both in the fragment and in ivBackClickView.
        target.iv_back = view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        ivBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines lookup and cast. A view of the wrong class throws with
        // the field name in the message.
        target.lottie_player_loading = Utils.findRequiredViewAsType(source, R.id.lottie_player_loading, "field 'lottie_player_loading'", LottieAnimationView.class);
        target.lottie_player_loading_container = Utils.findRequiredView(source, R.id.lottie_player_loading_container, "field 'lottie_player_loading_container'");
        // Title and share layouts are bound without listeners.
        target.titleLayout = Utils.findRequiredView(source, R.id.fragment_video_full_title_layout, "field 'titleLayout'");
        target.shareLayout = Utils.findRequiredView(source, R.id.fragment_video_full_share_layout, "field 'shareLayout'");
        // Unlike the three container_video_* views bound next, this container also takes clicks.
        target.container_video_play_end = view = Utils.findRequiredView(source, R.id.container_video_play_end, "field 'container_video_play_end' and method 'onViewClicked'");
        containerVideoPlayEndClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.container_video_play_end_justshowin_recommend = Utils.findRequiredView(source, R.id.container_video_play_end_justshowin_recommend, "field 'container_video_play_end_justshowin_recommend'");
        target.container_video_play_end_replay = Utils.findRequiredView(source, R.id.container_video_play_end_replay, "field 'container_video_play_end_replay'");
        target.container_video_list_completed_tip = Utils.findRequiredView(source, R.id.container_video_list_completed_tip, "field 'container_video_list_completed_tip'");
        // The avatar is clickable and typed, so it goes through castView on the stored view rather
        // than through findRequiredViewAsType.
        target.iv_video_list_user_avatar = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_video_list_user_avatar, "field 'iv_video_list_user_avatar' and method 'onViewClicked'"), R.id.iv_video_list_user_avatar, "field 'iv_video_list_user_avatar'", ImageView.class);
        ivVideoListUserAvatarClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both user texts must be TextViews or binding throws here.
        target.tv_video_list_user_name = Utils.findRequiredViewAsType(source, R.id.tv_video_list_user_name, "field 'tv_video_list_user_name'", TextView.class);
        target.tv_video_list_user_num = Utils.findRequiredViewAsType(source, R.id.tv_video_list_user_num, "field 'tv_video_list_user_num'", TextView.class);
        // The attention button is a plain View that needs only its click.
        target.bt_video_list_attention = view = Utils.findRequiredView(source, R.id.bt_video_list_attention, "field 'bt_video_list_attention' and method 'onViewClicked'");
        btVideoListAttentionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivVideoLogo = Utils.findRequiredViewAsType(source, R.id.iv_video_logo, "field 'ivVideoLogo'", ImageView.class);
        // Must be a TCVideoProgressLayout, so another class in the layout fails at bind time
        // rather than on first use.
        target.mGestureVideoProgressLayout = Utils.findRequiredViewAsType(source, R.id.superplayer_video_progress_layout, "field 'mGestureVideoProgressLayout'", TCVideoProgressLayout.class);
        target.video_tv_title = Utils.findRequiredViewAsType(source, R.id.video_tv_title, "field 'video_tv_title'", TextView.class);
        // The pause control is cast to ImageView and wired for clicks in one step.
        target.iv_pause = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_pause, "field 'iv_pause' and method 'onViewClicked'"), R.id.iv_pause, "field 'iv_pause'", ImageView.class);
        ivPauseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The seek bar must be a TCPointSeekBar. This binding sets no listener on it.
        target.mSeekBarProgress = Utils.findRequiredViewAsType(source, R.id.seekbar_progress, "field 'mSeekBarProgress'", TCPointSeekBar.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // bt_share_live is a clickable View of its own, separate from the share_* views bound
        // further down.
        target.bt_share_live = view = Utils.findRequiredView(source, R.id.bt_share_live, "field 'bt_share_live' and method 'onViewClicked'");
        btShareLiveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The exact class is required, so a plain ImageView at iv_avatar_anchor would fail the
        // cast.
        target.ivAvatarAnchor = Utils.findRequiredViewAsType(source, R.id.iv_avatar_anchor, "field 'ivAvatarAnchor'", RoundedImageView.class);
        target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
        target.tvAnchorKanguo = Utils.findRequiredViewAsType(source, R.id.tv_anchor_kanguo, "field 'tvAnchorKanguo'", TextView.class);
        target.btAnchorAttention = view = Utils.findRequiredView(source, R.id.bt_anchor_attention, "field 'btAnchorAttention' and method 'onViewClicked'");
        btAnchorAttentionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // castIv, castTipView, castDeviceButton and castCloseButton all route through
        // onViewClicked. castLayout and castTitleTv are bound without listeners.
        target.castIv = Utils.castView(view = Utils.findRequiredView(source, R.id.fragment_video_detail_full_cast_iv, "field 'castIv' and method 'onViewClicked'"), R.id.fragment_video_detail_full_cast_iv, "field 'castIv'", ImageView.class);
        castIvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.castTipView = view = Utils.findRequiredView(source, R.id.fragment_video_detail_full_cast_first_find_tip_view, "field 'castTipView' and method 'onViewClicked'");
        castTipViewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.castLayout = Utils.findRequiredView(source, R.id.fragment_video_detail_full_cast_layout, "field 'castLayout'");
        target.castTitleTv = Utils.findRequiredViewAsType(source, R.id.fragment_video_detail_full_cast_title_tv, "field 'castTitleTv'", TextView.class);
        target.castDeviceButton = view = Utils.findRequiredView(source, R.id.fragment_video_detail_full_cast_device_button, "field 'castDeviceButton' and method 'onViewClicked'");
        castDeviceButtonClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.castCloseButton = view = Utils.findRequiredView(source, R.id.fragment_video_detail_full_cast_close_button, "field 'castCloseButton' and method 'onViewClicked'");
        castCloseButtonClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on only listeners are bound. The fragment gets no field, and the "method
        // 'onViewClicked'" message is what a missing id reports.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_replay, "method 'onViewClicked'");
        ivReplayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // bt_avatar_anchor is a click source separate from the ivAvatarAnchor image bound earlier.
        view = Utils.findRequiredView(source, R.id.bt_avatar_anchor, "method 'onViewClicked'");
        btAvatarAnchorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each of the four share_* views gets its own listener instance, and all of them call the
        // same handler.
        view = Utils.findRequiredView(source, R.id.share_weixin, "method 'onViewClicked'");
        shareWeixinClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_wxcircle, "method 'onViewClicked'");
        shareWxcircleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qq, "method 'onViewClicked'");
        shareQqClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_sina, "method 'onViewClicked'");
        shareSinaClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_video_list_share, "method 'onViewClicked'");
        btVideoListShareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last lookup. A missing bt_video_list_replay aborts construction after every earlier
        // field and listener is already in place.
        view = Utils.findRequiredView(source, R.id.bt_video_list_replay, "method 'onViewClicked'");
        btVideoListReplayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must be called at most once. A second call throws because the first one nulls target.
     */
    @Override
    public void unbind() {
        FragmentVideoFull target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets the old view tree be released while the fragment
        // object itself lives on.
        target.mVideoView = null;
        target.videoContainerVisible = null;
        target.iv_back = null;
        target.lottie_player_loading = null;
        target.lottie_player_loading_container = null;
        target.titleLayout = null;
        target.shareLayout = null;
        target.container_video_play_end = null;
        target.container_video_play_end_justshowin_recommend = null;
        target.container_video_play_end_replay = null;
        target.container_video_list_completed_tip = null;
        target.iv_video_list_user_avatar = null;
        target.tv_video_list_user_name = null;
        target.tv_video_list_user_num = null;
        target.bt_video_list_attention = null;
        target.ivVideoLogo = null;
        target.mGestureVideoProgressLayout = null;
        target.video_tv_title = null;
        target.iv_pause = null;
        target.mSeekBarProgress = null;
        target.tv_time = null;
        target.bt_share_live = null;
        target.ivAvatarAnchor = null;
        target.tvAnchorName = null;
        target.tvAnchorKanguo = null;
        target.btAnchorAttention = null;
        target.castIv = null;
        target.castTipView = null;
        target.castLayout = null;
        target.castTitleTv = null;
        target.castDeviceButton = null;
        target.castCloseButton = null;

        // Each anonymous listener holds target, so the listeners are removed before the references
        // are dropped. Left in place, they would keep the fragment reachable from the views.
        videoViewClickView.setOnClickListener(null);
        videoViewClickView = null;
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        containerVideoPlayEndClickView.setOnClickListener(null);
        containerVideoPlayEndClickView = null;
        ivVideoListUserAvatarClickView.setOnClickListener(null);
        ivVideoListUserAvatarClickView = null;
        btVideoListAttentionClickView.setOnClickListener(null);
        btVideoListAttentionClickView = null;
        ivPauseClickView.setOnClickListener(null);
        ivPauseClickView = null;
        btShareLiveClickView.setOnClickListener(null);
        btShareLiveClickView = null;
        btAnchorAttentionClickView.setOnClickListener(null);
        btAnchorAttentionClickView = null;
        castIvClickView.setOnClickListener(null);
        castIvClickView = null;
        castTipViewClickView.setOnClickListener(null);
        castTipViewClickView = null;
        castDeviceButtonClickView.setOnClickListener(null);
        castDeviceButtonClickView = null;
        castCloseButtonClickView.setOnClickListener(null);
        castCloseButtonClickView = null;
        ivCloseClickView.setOnClickListener(null);
        ivCloseClickView = null;
        ivReplayClickView.setOnClickListener(null);
        ivReplayClickView = null;
        btAvatarAnchorClickView.setOnClickListener(null);
        btAvatarAnchorClickView = null;
        shareWeixinClickView.setOnClickListener(null);
        shareWeixinClickView = null;
        shareWxcircleClickView.setOnClickListener(null);
        shareWxcircleClickView = null;
        shareQqClickView.setOnClickListener(null);
        shareQqClickView = null;
        shareSinaClickView.setOnClickListener(null);
        shareSinaClickView = null;
        btVideoListShareClickView.setOnClickListener(null);
        btVideoListShareClickView = null;
        // Last of the 21 detach-then-drop pairs, one for every ...ClickView field set in the
        // constructor.
        btVideoListReplayClickView.setOnClickListener(null);
        btVideoListReplayClickView = null;
    }
}
