/*
 * Shows the panel that appears when a video ends, with the uploader's avatar, name and work count
 * and buttons to follow, unfollow, share and replay. setupData stores the VideoEntity and the
 * listener, fills in the texts and decides which follow button and tip are visible. Clicks arrive
 * through the ButterKnife binding at onClick, which records analytics, checks login and then
 * either tells CompleteViewListener about follow, unfollow or replay, or opens the share popup.
 * Until setupData has run, the stored entity is null, so the avatar, follow, unfollow and share
 * taps do nothing beyond analytics.
 */
package com.pribenex.mvp.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.commonDialog.ShareVideoPop;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import java.util.Objects;

public class VideoCompleteView extends RelativeLayout {

    private ImageView iv_video_list_user_avatar;
    private TextView tv_video_list_user_name;
    private TextView tv_video_list_user_num;
    private View bt_video_list_attention;
    private View bt_video_list_attention_cancel;

    private View container_video_list_completed_tip;

    public VideoCompleteView(Context context) {
        super(context);
        init(context);
    }

    public VideoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        // Inflating with this view as the root attaches the layout to it, and ButterKnife.bind
        // then attaches the click handlers that route to onClick.
        View view = inflate(context, R.layout.layout_video_complete, this);
        ButterKnife.bind(this,view);

        container_video_list_completed_tip = view.findViewById(R.id.container_video_list_completed_tip);
        iv_video_list_user_avatar = view.findViewById(R.id.iv_video_list_user_avatar);
        tv_video_list_user_name = view.findViewById(R.id.tv_video_list_user_name);
        tv_video_list_user_num = view.findViewById(R.id.tv_video_list_user_num);

        bt_video_list_attention = view.findViewById(R.id.bt_video_list_attention);
        bt_video_list_attention_cancel = view.findViewById(R.id.bt_video_list_attention_cancel);
    }

    private VideoEntity videoEntity;
    private CompleteViewListener completeViewListener;

    /**
     * 设置数据
     * @param videoEntity
     */
    public void setupData(VideoEntity videoEntity, CompleteViewListener completeViewListener){
        // Any exception, such as one caused by a null videoEntity, is logged and swallowed, so the
        // view can be left half filled while both fields are already assigned.
        try{

            this.videoEntity = videoEntity;
            this.completeViewListener = completeViewListener;

            RxImageUtils.loadImage(getContext(),videoEntity.getAvatar(),iv_video_list_user_avatar, R.mipmap.avatar_default);
            tv_video_list_user_name.setText(videoEntity.getUser_name());
            // The count is joined to a fixed suffix, so works_num 12 is shown as "12个作品".
            tv_video_list_user_num.setText(videoEntity.works_num + "个作品");

            // Objects.equals treats two nulls as equal, so when both ids are null the video counts
            // as the user's own. In that case, or when the user already follows, only the cancel
            // button shows; otherwise the follow button and tip show.
            if (Objects.equals(Utils.getUserId(), videoEntity.getUser_id()) || videoEntity.isIs_follow()){
                bt_video_list_attention.setVisibility(GONE);
                //如果已经关注,则不显示View
                container_video_list_completed_tip.setVisibility(GONE);
                bt_video_list_attention_cancel.setVisibility(VISIBLE);

            }else {
                bt_video_list_attention.setVisibility(VISIBLE);
                container_video_list_completed_tip.setVisibility(VISIBLE);
                bt_video_list_attention_cancel.setVisibility(GONE);
            }

        }catch (Exception e){
            MSLog.e("",e);
        }

    }

    /**
     * Each branch handles one of the ids bound in the binding class; every path, including each
     * early return, ends by calling SensorsDataAutoTrackHelper.trackViewOnClick(v).
     */
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.iv_video_list_user_avatar:
                if (videoEntity != null) {
                    // Opens the uploader's detail page on MainActivity's base fragment.
                    FragmentUserDetail.start(MainActivity.getBaseFragment(), videoEntity.getUser_id());
                }
                break;
            case R.id.bt_video_list_attention: {

                if(videoEntity == null){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The follow event is recorded before the login check, so it is counted even when
                // the tap then stops at login; the unfollow branch records no event.
                ShenCeMaiDianUtils.onEventVideoFuctionClick(videoEntity,"","关注");

                if (!BaseActivity.checkLogin()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (videoEntity != null) {
                    if (completeViewListener != null) {
                        // Visibility of the buttons changes only in setupData, so they stay as
                        // they are until the caller calls it again.
                        completeViewListener.onUserAttention(true);
                    }
                }
            }
            break;
            case R.id.bt_video_list_attention_cancel: {

                if(videoEntity == null){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (!BaseActivity.checkLogin()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (videoEntity != null) {
                    if (completeViewListener != null) {
                        completeViewListener.onUserAttention(false);
                    }
                }
            }
            break;
            case R.id.bt_video_list_share: {
                if (videoEntity != null) {
                    // The share event needs an entity, but the login check below runs either way.
                    ShenCeMaiDianUtils.onEventVideoFuctionClick(videoEntity,"","分享");
                }
                if (!BaseActivity.checkLogin()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (videoEntity != null) {
                    // The popup opens only when isNoShare rejects the entity's verify_state; the
                    // final argument 5 is passed through unchanged.
                    if(!isNoShare(videoEntity.getVerify_state())){
                        ShareVideoPop.showSharePop(
                                getContext()
                                , MainActivity.getBaseFragment()
                                , videoEntity
                                , 5);
                    }
                }
            }
            break;
            case R.id.bt_video_list_replay: {
                // Replay needs neither an entity nor a login, only a listener.
                if (completeViewListener != null) {
                    completeViewListener.onVideoReplay();
                }
            }
            break;
        }
        // This is the shared analytics call for the branches that do not return early.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // verify states for which sharing is not allowed
    protected boolean isNoShare(int verify_state) {
        // For example, 21 returns true and blocks sharing, while 22 returns false.
        return verify_state == 20
                || verify_state == 30
                || verify_state == 21;
    }

    /**
     * onVideoReplay comes from the replay button, and onUserAttention(true/false) comes from the
     * follow and cancel buttons after the login check passes.
     */
    public interface CompleteViewListener{

        public void onVideoReplay();
        public void onUserAttention(boolean isAttention);
    }
}
