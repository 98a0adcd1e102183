/*
 * Popup for choosing one of three live-list filters, reported to the listener as index 0, 1 or 2.
 * The index passed in shows the check icon for the current choice. Every click routed to onClick
 * dismisses the popup. Only the three option containers also report an index, while the backdrop
 * and the close icon just dismiss.
 */
package com.pribenex.utils.commonDialog;

import android.content.Context;
import android.view.View;

import com.pribenex.R;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BaseLazyPopupWindow;

public class MoreLiveFilterPop extends BaseLazyPopupWindow implements View.OnClickListener {

    private int selectIndex;
    private CommonAdapterListener.IntListener listener;

    public MoreLiveFilterPop(Context context, int selectIndex, CommonAdapterListener.IntListener listener) {
        super(context);
        this.selectIndex = selectIndex;
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        View root = createPopupById(R.layout.layout_pop_more_live_filter);
        // There is no default branch, so an index outside 0 to 2 shows no check icon here.
        switch (selectIndex) {
            case 0:
                root.findViewById(R.id.iv_zonghe).setVisibility(View.VISIBLE);
                break;
            case 1:
                root.findViewById(R.id.iv_juli).setVisibility(View.VISIBLE);
                break;
            case 2:
                root.findViewById(R.id.iv_bobao).setVisibility(View.VISIBLE);
                break;
        }
        root.findViewById(R.id.v_for_dismiss).setOnClickListener(this);
        root.findViewById(R.id.iv_dismiss).setOnClickListener(this);
        root.findViewById(R.id.container_zonghe).setOnClickListener(this);
        root.findViewById(R.id.container_juli).setOnClickListener(this);
        root.findViewById(R.id.container_bobao).setOnClickListener(this);
        return root;
    }

    /**
     * One handler serves all five views. The listener must be non-null whenever an option
     * container is tapped.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container_zonghe:
                listener.onClick(0);
                break;
            case R.id.container_juli:
                listener.onClick(1);
                break;
            case R.id.container_bobao:
                listener.onClick(2);
                break;
        }
        // Dismisses after reporting, whichever of the five views was tapped.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
