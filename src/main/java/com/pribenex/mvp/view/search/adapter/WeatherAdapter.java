/*
 * Shows a list of weather forecast days. Each cell is one fifth of the screen width after a 20dp
 * margin is taken off, so five cells fill the width. onBindViewHolder labels the first row with 今天
 * in place of its week text, then fills the description, minimum and maximum temperature, and an
 * air-quality badge. setAirColor is public and static, so it can be called without an adapter
 * instance.
 */
package com.pribenex.mvp.view.search.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.WeatherEntity;

import java.util.List;

public class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.ViewHolder> {
    private List<WeatherEntity.WeatherBean> mList;
    private Context mContext;
    private int cellWidth;

    public WeatherAdapter(Context context, List<WeatherEntity.WeatherBean> list) {
        mContext = context;
        mList = list;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float emptyMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm);
        int screenWidth = (int) (dm.widthPixels - emptyMargin);
        // Example: a 1080 px wide screen at density 3 gives a 60 px margin, so each cell is (1080
        // - 60) / 5 = 204 px. Integer division drops any remainder.
        cellWidth = screenWidth / 5;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(R.layout.item_weather_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WeatherEntity.WeatherBean bean = mList.get(position);
        // The width is written into the layout params on each bind; those params exist because
        // inflation was given the parent.
        holder.cellNested.getLayoutParams().width = cellWidth;
        holder.tvWeek.setText(position == 0 ? "今天" : bean.week);
        holder.tvWeatherDes.setText(bean.wea);
        holder.tvTemMin.setText(bean.min_tem);
        holder.tvTemMax.setText(bean.max_tem);
        setAirColor(holder.tvAirColor, bean.air_level, bean.air_level_color);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static void setAirColor(TextView tvTodayAirColor, String air_level, int air_level_color) {
        tvTodayAirColor.setText(air_level);
        int bgColorId;
        // Codes 20, 30 and 40 pick the blue, yellow and red backgrounds; any other value,
        // including 0, falls back to green.
        switch (air_level_color) {
            case 20:
                bgColorId = R.drawable.shape_solid_blue00bcdd_r7;
                break;
            case 30:
                bgColorId = R.drawable.shape_solid_yellowffbb00_r7;
                break;
            case 40:
                bgColorId = R.drawable.shape_solid_red_r7;
                break;
            default:
                bgColorId = R.drawable.shape_solid_green00cb7f_r7;
                break;
        }
        tvTodayAirColor.setBackgroundResource(bgColorId);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View cellNested;
        TextView tvWeek;
        TextView tvWeatherDes;
        TextView tvTemMin;
        TextView tvTemMax;
        TextView tvAirColor;

        ViewHolder(final View view) {
            super(view);
            // ButterKnife.bind finds WeatherAdapter$ViewHolder_ViewBinding, which fills these
            // fields.
            ButterKnife.bind(this, view);
        }
    }
}
