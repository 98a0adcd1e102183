/*
 * Bottom popup offering two actions, create a map or clock in. Each opens its selection page
 * through MainActivity's base fragment and then closes the popup; the close button and the dismiss
 * area only close it. While MainActivity.publishFloatView is set, an action is refused with a
 * toast and the popup stays open. showPop is the only way to make one, because the constructor is
 * private.
 */
package com.pribenex.utils.commonDialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.ugc.clockin.UgcClockInMediaSelectFragment;
import com.pribenex.ugc.fragment.UgcMapSelectFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BaseLazyPopupWindow;

/*
 * 选择打卡——创建MAP、去打卡
 */
public class ChooseClockInPop extends BaseLazyPopupWindow implements View.OnClickListener {

    /**
     * Private, so every popup comes from showPop with its fixed background and gravity.
     */
    private ChooseClockInPop(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        // The lazy popup builds its view here; all four views send clicks to onClick.
        View view = createPopupById(R.layout.layout_pop_choose_clock_in);
        View shareViewDismiss = view.findViewById(R.id.share_view_dismiss);
        shareViewDismiss.setOnClickListener(this);
        View closeBg = view.findViewById(R.id.bt_close);
        closeBg.setOnClickListener(this);
        View createMap = view.findViewById(R.id.bt_create_map);
        createMap.setOnClickListener(this);
        View toClockIn = view.findViewById(R.id.bt_clock_in);
        toClockIn.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Unmatched ids fall to default and only dismiss, which covers the close button and the
        // dismiss area.
        switch (v.getId()) {
            case R.id.bt_create_map:
                // A refused press returns before dismiss, so it reports the click itself; the
                // popup stays open.
                if (MainActivity.publishFloatView != null) {
                    ToastMaster.showToast(CustomApplication.getInstance(), "请等待当前内容发布完成");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                UgcMapSelectFragment.start(MainActivity.getBaseFragment());
                break;
            case R.id.bt_clock_in:
                if (MainActivity.publishFloatView != null) {
                    ToastMaster.showToast(CustomApplication.getInstance(), "请等待当前内容发布完成");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                UgcClockInMediaSelectFragment.start(MainActivity.getBaseFragment());
                break;
            default:
                break;
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static void showPop(Context mContext) {
        // Transparent background, anchored to the bottom, shown at once.
        new ChooseClockInPop(mContext).setBackgroundColor(Color.TRANSPARENT).setPopupGravity(Gravity.BOTTOM).showPopupWindow();
    }
}
