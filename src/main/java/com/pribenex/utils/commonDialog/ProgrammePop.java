/*
 * Shows a popup listing programme entries, where a logged-in user can book or cancel a reminder
 * for each one. The constructor only stores its arguments. onCreateContentView, which the lazy
 * base popup calls when it builds the content, inflates one of two layouts and attaches a
 * RemindAdapter over the same dataList. Each remind button tap sends one subscribe request. When
 * it succeeds, the tapped entry's flag is changed in that shared list, every row is redrawn, and a
 * toast and an analytics event follow.
 */
package com.pribenex.utils.commonDialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.user.adapter.RemindAdapter;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import razerdp.basepopup.BaseLazyPopupWindow;

public class ProgrammePop extends BaseLazyPopupWindow {

    Context mContext;
    private List<RemindEntity> dataList;
    RemindAdapter adapter;
    /**
     * Selects the full-size layout over the regular one. It is read only in onCreateContentView.
     */
    private boolean isFull;
    /**
     * Passed to RxUtils.observable with every subscribe request.
     */
    private Lifecycleable lifecycleable;

    public ProgrammePop(Context context, Lifecycleable lifecycleable, List<RemindEntity> dataList, boolean isFull) {
        super(context);
        this.mContext = context;
        this.lifecycleable = lifecycleable;
        this.dataList = dataList;
        this.isFull = isFull;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(isFull ? R.layout.layout_pop_programme_full : R.layout.layout_pop_programme);
        // The adapter gets the same list object the listener reads from, so setIs_subscribe on an
        // item in onNext shows up in the adapter without copying.
        adapter = new RemindAdapter(dataList, R.layout.item_remind_dark);
        adapter.setOnViewItemClickListener((v, position, data) -> {
            // A tap from a user who is not logged in returns here, so no request is sent.
            if (!BaseActivity.checkLogin()) return;
            RemindEntity item = dataList.get(position);
            if (v.getId() == R.id.bt_remind || v.getId() == R.id.bt_remind_cancel) {
                // bt_remind sends status 1 (book) and bt_remind_cancel sends 2 (cancel). Taps on
                // other child views send nothing.
                boolean isSubscribe = v.getId() == R.id.bt_remind;
                CommonBody.live_egp_subscribe_Body body = new CommonBody.live_egp_subscribe_Body(item.getLive_source_epg_id(), isSubscribe ? 1 : 2);
                RxUtils.observable(lifecycleable, RxUtils.retrofit(mContext, CommonService.class).live_egp_subscribe(body))
                        .map(RxUtils.getBaseExceptionFunction())
                        .subscribe(new HandleSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean result) {
                                // The local flag changes only in onNext, after the response has
                                // gone through getBaseExceptionFunction.
                                item.setIs_subscribe(isSubscribe);
                                // The whole list is redrawn, not only the row at position.
                                adapter.notifyDataSetChanged();
                                ToastMaster.showToast(mContext, isSubscribe ? "预约成功" : "取消预约成功");
                                CMobclickAgentUtils.onEvent(mContext, isSubscribe ? "zb-jiemudan-tixingwo" : "zb-jiemudan-quxiao");
                            }
                        });
            }
        });
        ((RecyclerView) view.findViewById(R.id.rv_programme)).setAdapter(adapter);
        // The outside area and the close icon both only dismiss the popup and record the click.
        view.findViewById(R.id.v_for_dismiss).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.iv_dismiss).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return view;
    }


}
