package com.pribenex.mvp.view.main.component;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.mvp.model.ColumnsChildBean;
import com.pribenex.mvp.model.ColumnsGroupBean;
import com.pribenex.mvp.model.DistrictListBean;
import com.pribenex.mvp.model.entity.EarthOption;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.adapter.EarthColumnsSimpleAdapter;
import com.pribenex.mvp.view.main.fragment.FragmentSearchCityEntrance;
import com.cyletec.librxutils.entity.BaseResponse;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The globe's content sheet: where to look (全球, 附近, or a city picked in the city picker) and
 * which kinds of content to show on the globe (直播, 视频, MAP, 发现, each on or off). "确定"
 * hands both to onCompleteContent: the content as a ColumnsGroupBean whose lists hold one "全部"
 * column (id -100) selected or not, the place as a DistrictListBean (named "全球", "附近" or the
 * city, with its coordinates).
 */
public class EarthOptionSimpleMenu extends EarthOptionMenu {

    /**
     * EasyEventBusUtils code of a city picked in the city picker.
     */
    private static final int CODE_SEARCH_CITY = 20;

    private final ColumnsGroupBean mColumnsGroupBean = createAllColumns();
    private DistrictListBean mDistrict = new DistrictListBean("全球");
    private TextView tvRange;
    private boolean isPickingCity;

    public EarthOptionSimpleMenu(Activity activity, String title, ArrayList<EarthOption> options, boolean showComplete,
                                 EarthOptionListener listener) {
        super(activity, title, options, showComplete, listener);
    }

    /**
     * Every kind of content, each as its "全部" column, all switched on.
     */
    private static ColumnsGroupBean createAllColumns() {
        ColumnsGroupBean bean = new ColumnsGroupBean();
        bean.setLive(allColumn());
        bean.setVideo(allColumn());
        bean.setFoot(allColumn());
        bean.setDiscover(allColumn());
        bean.setLiveTv(allColumn());
        return bean;
    }

    private static List<ColumnsChildBean> allColumn() {
        List<ColumnsChildBean> list = new ArrayList<>();
        list.add(new ColumnsChildBean("全部", "all", -100, true));
        return list;
    }

    @Override
    protected void onCreateOptions(LayoutInflater inflater, ViewGroup content) {
        View body = inflater.inflate(R.layout.popup_earth_option_simple, content, false);
        content.addView(body);
        tvRange = body.findViewById(R.id.tv_range);
        showRange();
        body.findViewById(R.id.ll_range_global).setOnClickListener(v -> {
            mDistrict = new DistrictListBean("全球");
            showRange();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        body.findViewById(R.id.ll_range_nearby).setOnClickListener(v -> {
            mDistrict = new DistrictListBean("附近");
            showRange();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        body.findViewById(R.id.ll_range_city).setOnClickListener(v -> {
            pickCity();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        RecyclerView rvColumns = body.findViewById(R.id.rv_columns);
        rvColumns.setLayoutManager(new LinearLayoutManager(mActivity));
        rvColumns.setAdapter(new EarthColumnsSimpleAdapter(mActivity, mColumnsGroupBean));
    }

    private void showRange() {
        if (tvRange != null) {
            tvRange.setText(mDistrict == null || TextUtils.isEmpty(mDistrict.getName()) ? "全球" : mDistrict.getName());
        }
    }

    /**
     * Opens the city picker; the sheet comes back with the picked place.
     */
    private void pickCity() {
        if (MainActivity.getBaseFragment() == null) {
            return;
        }
        if (!isPickingCity) {
            isPickingCity = true;
            EventBus.getDefault().register(this);
        }
        dismiss();
        FragmentSearchCityEntrance.start(MainActivity.getBaseFragment());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object event) {
        if (!(event instanceof BaseResponse) || ((BaseResponse) event).getErrcode() != CODE_SEARCH_CITY) {
            return;
        }
        isPickingCity = false;
        EventBus.getDefault().unregister(this);
        Object data = ((BaseResponse) event).getData();
        // An empty name means the picker was left without a choice: the old place stays.
        if (data instanceof DistrictListBean && !TextUtils.isEmpty(((DistrictListBean) data).getName())) {
            mDistrict = (DistrictListBean) data;
            showRange();
        }
        show();
    }

    @Override
    protected void onConfirm() {
        if (mListener != null) {
            mListener.onCompleteContent(mColumnsGroupBean, mDistrict);
        }
    }

    public ColumnsGroupBean getColumnsGroupBean() {
        return mColumnsGroupBean;
    }

    public DistrictListBean getDistrict() {
        return mDistrict;
    }

    @Override
    protected void bindViews(View source) {
        new EarthOptionSimpleMenu_ViewBinding(this, source);
    }
}
