/*
 * Shows a list of districts as tappable city names. Tapping a row closes the city search fragment
 * obtained from MainActivity. It then publishes the chosen DistrictListBean through
 * EasyEventBusUtils and finally records the click for analytics.
 */
package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.mvp.model.DistrictListBean;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentSearchCityEntrance;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {
    protected Context mContext;
    protected List<DistrictListBean> mDatas;
    protected LayoutInflater mInflater;

    public CityAdapter(Context context, List<DistrictListBean> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    public List<DistrictListBean> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the backing list and returns the adapter for chaining. It does not notify the
     * RecyclerView, so the caller must call a notify method before the change shows.
     */
    public CityAdapter setDatas(List<DistrictListBean> datas) {
        mDatas = datas;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DistrictListBean item = mDatas.get(position);
        holder.tvCity.setText(item.getName());
        holder.content.setOnClickListener(v -> {
            // The fragment is finished before the event is posted. The item captured here is the
            // one bound at this position.
            FragmentSearchCityEntrance.finish(MainActivity.getBaseFragment());
            EasyEventBusUtils.SEARCH_CITY(item);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        return mDatas != null ? mDatas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCity;
        LinearLayout content;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCity = itemView.findViewById(R.id.tv_city);
            content = itemView.findViewById(R.id.content);
        }
    }
}
