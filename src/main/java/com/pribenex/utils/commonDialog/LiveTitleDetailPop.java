/*
 * Lazily built popup that shows a live room's details from a LiveEntity: the anchor's avatar and
 * name, the view count, title, time and description. The follow button logs an event and dismisses
 * the popup when checkLogin fails. Otherwise it hands attentionListener a callback that hides the
 * button, so the caller decides when the button goes away. The avatar opens the user's detail
 * page, and the popup slides in from below.
 */
package com.pribenex.utils.commonDialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribenex.R;
import com.pribenex.base.utilbox.UIUtil;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import razerdp.basepopup.BaseLazyPopupWindow;

/**
 * 视频标题详情
 */
public class LiveTitleDetailPop extends BaseLazyPopupWindow {

    private Context mContext;
    private LiveEntity entity;
    /**
     * Receives a VoidListener that it may call to hide the follow button. If this listener is
     * null, tapping follow only logs the event.
     */
    private CommonAdapterListener.BeanListener<CommonAdapterListener.VoidListener> attentionListener;

    public LiveTitleDetailPop(Context context, LiveEntity entity, CommonAdapterListener.BeanListener<CommonAdapterListener.VoidListener> attentionListener) {
        super(context);
        mContext = context;
        this.entity = entity;
        this.attentionListener = attentionListener;
    }

    @Override
    public View onCreateContentView() {
        // This runs when the lazy popup first builds its content, reading the entity set in the
        // constructor.
        final View root = createPopupById(R.layout.layout_pop_video_title_detail);
        RxImageUtils.loadImage(mContext, entity.getUser_avatar()
                , (ImageView) root.findViewById(R.id.iv_avatar_anchor), R.mipmap.avatar_default, true);

        ((TextView) root.findViewById(R.id.tv_anchor_name)).setText(StrNumUtil.getEmptyStr(entity.getUser_name(), ""));
        ((TextView) root.findViewById(R.id.tv_anchor_kanguo)).setText(String.format("%s人看过", entity.getLook_num()));
        // Kept final so the follow-click lambda can hide this same button later.
        final View attention = root.findViewById(R.id.bt_anchor_attention);
        // The int from judgeIsShowAttention is used directly as the view visibility.
        attention.setVisibility(CommonLiveUtil.judgeIsShowAttention(entity));
        ((TextView) root.findViewById(R.id.tv_title)).setText(entity.getRoom_name());
        TextView tvTime = root.findViewById(R.id.tv_time);
        // Rooms with source_type 20 show no time row. All others show the time derived from
        // getTime_diff.
        if (entity.source_type == 20){
            tvTime.setVisibility(View.GONE);
        }else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(DateUtil.getCurrentLocalStrYMDHM(entity.getTime_diff()));
        }
        ((TextView) root.findViewById(R.id.tv_desc)).setText(entity.getRoom_desc());
        root.findViewById(R.id.bt_anchor_attention).setOnClickListener(v -> {
            ShenCeMaiDianUtils.onEventRoomFunctionClick(entity, "", "关注");
            // When checkLogin fails, the popup closes and the click is still tracked before
            // returning, so no follow request is made.
            if (!BaseActivity.checkLogin()) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (attentionListener != null) {
                // The button is hidden only if and when the listener invokes the callback it
                // receives.
                attentionListener.onClick(() -> attention.setVisibility(View.GONE));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        root.findViewById(R.id.bt_avatar_anchor).setOnClickListener(v -> {
            // Opens the user detail page on MainActivity's base fragment, then closes this popup.
            FragmentUserDetail.start(MainActivity.getBaseFragment(), entity.getUser_id());
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 拦截内容区域的点击，避免关闭弹窗
        root.findViewById(R.id.v_for_no_dismiss).setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
        // Tapping the area outside the content closes the popup.
        root.findViewById(R.id.v_for_dismiss).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return root;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides up from 100 dp below its resting position to 0 over 300 ms.
        return getTranslateVerticalAnimation(UIUtil.dip2px(mContext, 100), 0, 300);
    }
}
