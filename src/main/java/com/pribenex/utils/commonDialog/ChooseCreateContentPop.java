/*
 * Bottom popup choosing between a map post and a video post. onClick maps the buttons to an index,
 * 0 for map and 1 for video, and passes it to a listener; showPop supplies the listener that does
 * the work. That listener refuses with a toast while MainActivity.publishFloatView is set.
 * Otherwise it stores the item's topic in CustomApplication.GlobalInfo, opens the map or video
 * selection page and logs an analytics event chosen by scene. Unlike ChooseClockInPop, the popup
 * closes even after a refusal, because dismiss runs after the listener returns.
 */
package com.pribenex.utils.commonDialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.ugc.fragment.UgcMapSelectFragment;
import com.pribenex.ugc.fragment.UgcVideoSelectFragment;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BaseLazyPopupWindow;

/*
 * 创建内容——视频、足迹
 */
public class ChooseCreateContentPop extends BaseLazyPopupWindow implements View.OnClickListener {
    /**
     * Receives 0 or 1 from onClick.
     */
    private CommonAdapterListener.IntListener listener;

    /**
     * Private; showPop is the only caller and always passes a listener, so listener is never null.
     */
    private ChooseCreateContentPop(Context context, CommonAdapterListener.IntListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.layout_pop_choose_create_content);
        View shareViewDismiss = view.findViewById(R.id.share_view_dismiss);
        shareViewDismiss.setOnClickListener(this);
        View closeBg = view.findViewById(R.id.bt_close);
        closeBg.setOnClickListener(this);

        View createFoot = view.findViewById(R.id.bt_create_foot);
        createFoot.setOnClickListener(this);
        View createVideo = view.findViewById(R.id.bt_create_video);
        createVideo.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The close button and the dismiss area match no case, so they call no listener and only
        // dismiss.
        switch (v.getId()) {
            case R.id.bt_create_foot:
                listener.onClick(0);
                break;
            case R.id.bt_create_video:
                listener.onClick(1);
                break;

            default:
                break;
        }
        // Runs whether or not the listener refused, so a refused press still closes the popup.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * mItem may be null: no topic is stored and the events log an empty topic name. scene picks
     * which analytics event is sent.
     */
    public static void showPop(Context mContext, TopicsBean mItem, int scene) {
        new ChooseCreateContentPop(mContext, index -> {
            if (index == 0) {
                // A refused press returns early, so it skips both the page and the analytics
                // events.
                if (MainActivity.publishFloatView != null) {
                    ToastMaster.showToast(CustomApplication.getInstance(), "请等待当前内容发布完成");
                    return;
                }
                // A null item leaves any topic stored earlier in GlobalInfo in place.
                if (mItem != null) {
                    CustomApplication.GlobalInfo.ugcTopicId = mItem.getTopic_id();
                    CustomApplication.GlobalInfo.ugcTopicName = mItem.getTopic_name();
                }
                UgcMapSelectFragment.start(MainActivity.getBaseFragment());
            } else if (index == 1) {
                if (MainActivity.publishFloatView != null) {
                    ToastMaster.showToast(CustomApplication.getInstance(), "请等待当前内容发布完成");
                    return;
                }
                if (mItem != null) {
                    CustomApplication.GlobalInfo.ugcTopicId = mItem.getTopic_id();
                    CustomApplication.GlobalInfo.ugcTopicName = mItem.getTopic_name();
                }
                UgcVideoSelectFragment.start(MainActivity.getBaseFragment());
            }
            // Reached only when the press was not refused. A topic detail scene logs the topic
            // name; a user page or own page scene logs a Umeng-style event plus a Sensors event
            // with a label; any other scene logs nothing.
            if (CommonAdapterUtil.is_topic_detail(scene)) {
                if (index == 0) {
                    CMobclickAgentUtils.onEvent(mContext, "huatixiangqing_canyuhuati_zuji",
                            "huatimingcheng", mItem != null ? mItem.getTopic_name() : "");
                } else if (index == 1) {
                    CMobclickAgentUtils.onEvent(mContext, "huatixiangqing_canyuhuati_shipin",
                            "huatimingcheng", mItem != null ? mItem.getTopic_name() : "");
                }
            } else if (CommonAdapterUtil.is_user_page_or_me(scene)) {
                if (index == 0) {
                    CMobclickAgentUtils.onEvent(mContext, "wode_fabu_zuji");
                    ShuJuMaiDianUtils.onEventMineMoreClick("添加MAP");
                } else if (index == 1) {
                    CMobclickAgentUtils.onEvent(mContext, "wode_fabu_shipin");
                    ShuJuMaiDianUtils.onEventMineMoreClick("添加视频");
                }
            }
        }).setBackgroundColor(Color.TRANSPARENT).setPopupGravity(Gravity.BOTTOM).showPopupWindow();
    }
}
