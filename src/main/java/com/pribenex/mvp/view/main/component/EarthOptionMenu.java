package com.pribenex.mvp.view.main.component;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribenex.R;
import com.pribenex.mvp.model.ColumnsGroupBean;
import com.pribenex.mvp.model.DistrictListBean;
import com.pribenex.mvp.model.entity.EarthOption;
import com.pribenex.mvp.view.main.fragment.HomeEarthView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BaseLazyPopupWindow;

/**
 * The globe's option sheet, rising from the bottom: a title and a row per option (name, a line
 * saying what it does, a check). A tap flips the option and reports it at once through
 * onOptionChecked. With showComplete the sheet has a "确定" button, which reports onComplete and
 * closes it.
 * <p>
 * The sheet is made once per globe and shown again each time (show), keeping its choices. Over
 * the home globe (the activity's HomeEarthView, bound into mHomeEarthView) it stands at the
 * bottom of the globe, above the home tabs; elsewhere at the bottom of the screen.
 */
public class EarthOptionMenu extends BaseLazyPopupWindow {

    public interface EarthOptionListener {
        /**
         * The option at index was switched on or off.
         */
        void onOptionChecked(int index, boolean isChecked);

        /**
         * The options were confirmed.
         */
        void onComplete();

        /**
         * The content choice (columns to show and where to fly) was confirmed.
         */
        void onCompleteContent(ColumnsGroupBean columnsGroupBean, DistrictListBean districtListBean);
    }

    /**
     * The home globe, when the sheet's activity shows it.
     */
    HomeEarthView mHomeEarthView;

    protected final Activity mActivity;
    protected final String mTitle;
    protected final List<EarthOption> mOptions;
    protected final boolean showComplete;
    protected final EarthOptionListener mListener;

    private LinearLayout mOptionContainer;

    public EarthOptionMenu(Activity activity, String title, ArrayList<EarthOption> options, boolean showComplete,
                           EarthOptionListener listener) {
        super(activity);
        this.mActivity = activity;
        this.mTitle = title;
        this.mOptions = options == null ? new ArrayList<>() : options;
        this.showComplete = showComplete;
        this.mListener = listener;
        setBackgroundColor(Color.parseColor("#66000000"));
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_earth_option);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(mTitle == null ? "" : mTitle);
        view.findViewById(R.id.bt_close).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        View btOk = view.findViewById(R.id.bt_ok);
        btOk.setVisibility(showComplete ? View.VISIBLE : View.GONE);
        btOk.setOnClickListener(v -> {
            onConfirm();
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mOptionContainer = view.findViewById(R.id.ll_options);
        ViewGroup content = view.findViewById(R.id.fl_content);
        onCreateOptions(LayoutInflater.from(mActivity), content);
        return view;
    }

    /**
     * Fills the sheet's body; this sheet lists its switches.
     */
    protected void onCreateOptions(LayoutInflater inflater, ViewGroup content) {
        mOptionContainer.removeAllViews();
        for (int i = 0; i < mOptions.size(); i++) {
            final int index = i;
            EarthOption option = mOptions.get(i);
            View item = inflater.inflate(R.layout.item_earth_option, mOptionContainer, false);
            TextView tvName = item.findViewById(R.id.tv_name);
            TextView tvDesc = item.findViewById(R.id.tv_desc);
            ImageView ivCheck = item.findViewById(R.id.iv_check);
            tvName.setText(option.getName());
            tvDesc.setText(option.getDesc());
            showChecked(tvName, ivCheck, option.isChecked());
            item.setOnClickListener(v -> {
                boolean checked = !option.isChecked();
                option.setChecked(checked);
                showChecked(tvName, ivCheck, checked);
                if (mListener != null) {
                    mListener.onOptionChecked(index, checked);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            mOptionContainer.addView(item);
        }
    }

    protected static void showChecked(TextView name, ImageView check, boolean checked) {
        name.setSelected(checked);
        check.setImageResource(checked ? R.mipmap.earth_option_radio_checked : R.mipmap.earth_option_radio);
    }

    /**
     * The "确定" button was tapped.
     */
    protected void onConfirm() {
        if (mListener != null) {
            mListener.onComplete();
        }
    }

    /**
     * Shows the sheet over the home globe when there is one, else at the bottom of the screen.
     */
    public void show() {
        bindHomeEarthView();
        if (mHomeEarthView != null && mHomeEarthView.isShown()) {
            setPopupGravity(GravityMode.ALIGN_TO_ANCHOR_SIDE, Gravity.BOTTOM);
            showPopupWindow(mHomeEarthView);
        } else {
            setPopupGravity(Gravity.BOTTOM);
            showPopupWindow();
        }
    }

    private void bindHomeEarthView() {
        if (mHomeEarthView != null || mActivity == null) {
            return;
        }
        View earth = mActivity.findViewById(R.id.home_earth);
        if (earth instanceof HomeEarthView) {
            bindViews(mActivity.getWindow().getDecorView());
        }
    }

    /**
     * Binds mHomeEarthView from the activity's views (see the _ViewBinding).
     */
    protected void bindViews(View source) {
        new EarthOptionMenu_ViewBinding(this, source);
    }
}
