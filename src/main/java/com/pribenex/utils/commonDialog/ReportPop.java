/*
 * Shows a report popup with cancel and report actions. The caller picks the black or white layout
 * through the first constructor. The second constructor always uses the private IM layout and also
 * shows a line of text. Tapping report runs the caller's listener and then dismisses.
 */
package com.pribenex.utils.commonDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pribenex.R;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BaseLazyPopupWindow;

public class ReportPop extends BaseLazyPopupWindow {

    public static final int LAYOUT_REPORT_BLACK = R.layout.layout_pop_report_black;
    public static final int LAYOUT_REPORT_WHITE = R.layout.layout_pop_report_white;
    /**
     * Private, so it is reached only through the String constructor.
     */
    private static final int LAYOUT_REPORT_IM = R.layout.layout_pop_report_im;

    private CommonAdapterListener.VoidListener listener;
    private int layoutId;
    /**
     * Stays null when the layout-id constructor is used.
     */
    private String text;

    public ReportPop(Context context, int layoutId, CommonAdapterListener.VoidListener listener) {
        super(context);
        this.layoutId = layoutId;
        this.listener = listener;
    }

    public ReportPop(Context context, String text, CommonAdapterListener.VoidListener listener) {
        super(context);
        this.layoutId = LAYOUT_REPORT_IM;
        this.text = text;
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(layoutId);
        // tv_str is filled only for the IM layout with non-empty text. Otherwise the view keeps
        // whatever the layout defines.
        if (layoutId == LAYOUT_REPORT_IM && !TextUtils.isEmpty(text)) {
            TextView tv = view.findViewById(R.id.tv_str);
            tv.setText(text);
            // Tapping the text only records the click. It neither dismisses nor reports.
            tv.setOnClickListener(v -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        view.findViewById(R.id.v_for_dismiss).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.tv_report).setOnClickListener(v -> {
            // The listener must be non-null. It runs before dismiss, so it sees the popup still
            // showing.
            listener.onClick();
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return view;
    }


}
