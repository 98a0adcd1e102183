/*
 * Shows the weather for a Position handed in through the fragment arguments. newInstance stores
 * the position, and initData reads it back, fills the time and address, and asks the presenter for
 * a forecast by longitude and latitude. When a non-empty list arrives, the first entry goes to the
 * weather-back listener, the header and the today/tomorrow panels are filled from entries 0 and 1,
 * and a horizontal list shows every entry. setListener must have been called before a result
 * arrives or the close button is pressed, because both listeners are used at those points.
 */
package com.pribenex.mvp.view.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.WeatherEntity;
import com.pribenex.mvp.model.entity.position.Position;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.search.adapter.WeatherAdapter;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;

import java.util.List;

public class FragmentWeather extends BaseFragment<CommonPresenter> implements CommonContract.View {

    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.tv_tem)
    TextView tvTem;
    @BindView(R.id.tv_weather_des)
    TextView tvWeatherDes;
    @BindView(R.id.tv_weather_des_more)
    TextView tvWeatherDesMore;
    @BindView(R.id.tv_today_tem)
    TextView tvTodayTem;
    @BindView(R.id.tv_today_weather_des)
    TextView tvTodayWeatherDes;
    @BindView(R.id.tv_today_air_color)
    TextView tvTodayAirColor;
    @BindView(R.id.tv_tomorrow_tem)
    TextView tvTomorrowTem;
    @BindView(R.id.tv_tomorrow_weather_des)
    TextView tvTomorrowWeatherDes;
    @BindView(R.id.tv_tomorrow_air_color)
    TextView tvTomorrowAirColor;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_future_wea)
    TextView tv_future_wea;

    /**
     * Read from the arguments in initData; when it is null, nothing is shown and no request is
     * made.
     */
    private Position mPosition;
    /**
     * Receives the first entry of each non-empty forecast result.
     */
    private CommonAdapterListener.BeanListener<WeatherEntity.WeatherBean> mWeatherBackListener;
    private CommonAdapterListener.VoidListener mCloseListener;

    /**
     * The argument key "position" must match the key read in initData. putSerializable requires
     * Position to be Serializable.
     */
    public static FragmentWeather newInstance(Position position) {
        FragmentWeather fragment = new FragmentWeather();
        Bundle bundle = new Bundle();
        bundle.putSerializable("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the common component with this fragment as its view, and inject sets mPresenter
     * through FragmentWeather_MembersInjector.
     */
    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_weather;
    }

    @Override
    protected void initData() {
        // Returns early on a null position, leaving the time, address and forecast views as the
        // layout defines them.
        mPosition = (Position) getArguments().getSerializable("position");
        if (mPosition == null)
            return;
        // The time is captured once when data is initialised and does not update afterwards.
        tvTime.setText(DateUtil.getCurrent_Hm());
        tvSite.setText(mPosition.getShow_address());
        getWeatherInfo();
    }

    /**
     * Only bt_close is handled; clicks from any other id fall through the switch and do nothing.
     */
    @OnClick({R.id.bt_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_close:
                mCloseListener.onClick();
                break;
        }
    }

    private void getWeatherInfo() {
        // Longitude is passed before latitude; swapping them would request a different location.
        mPresenter.weather_list_get(mPosition.getLon(), mPosition.getLat())
                .subscribe(new HandleSubscriber<WeatherEntity>() {
                    @Override
                    public void onNext(WeatherEntity entity) {
                        List<WeatherEntity.WeatherBean> weather_list = entity.weather_list;
                        // When notEmptyList rejects the list, no view is changed and the listener
                        // is not called.
                        if (StrNumUtil.notEmptyList(weather_list)) {
                            mWeatherBackListener.onClick(weather_list.get(0));
                            dealTopInfo(weather_list);
                            // A new layout manager and adapter are set on every result, replacing
                            // the previous list content.
                            rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                            rv.setAdapter(new WeatherAdapter(mContext, weather_list));
                            // The label is the entry count followed by a fixed suffix; a list of 7
                            // entries gives "7" plus that suffix.
                            tv_future_wea.setText(weather_list.size() + "天预报");
                        }
                    }
                });
    }

    /**
     * Entry 0 fills the header and today panel, and entry 1 fills tomorrow. With a single entry,
     * the tomorrow views keep whatever text they had.
     */
    private void dealTopInfo(List<WeatherEntity.WeatherBean> weather_list) {
        if (weather_list.size() > 0) {
            WeatherEntity.WeatherBean beanTop = weather_list.get(0);
            tvWeek.setText(beanTop.week);
            tvTem.setText(beanTop.tem);
            tvWeatherDes.setText(beanTop.wea);
            // Wind name and speed are joined with no separator, then humidity and air data follow
            // after fixed labels and two-space gaps.
            tvWeatherDesMore.setText(beanTop.win_name + beanTop.win_speed + "  湿度" + beanTop.humidity + "  PM2.5  " + beanTop.air + beanTop.air_level);
            // Joins the two values with a slash, so a min of 18 and a max of 26 reads "18/26".
            tvTodayTem.setText(beanTop.min_tem + "/" + beanTop.max_tem);
            tvTodayWeatherDes.setText(beanTop.wea);
            tvTodayAirColor.setText(beanTop.air_level);
            WeatherAdapter.setAirColor(tvTodayAirColor, beanTop.air_level, beanTop.air_level_color);
            if (weather_list.size() > 1) {
                WeatherEntity.WeatherBean beanTomorrow = weather_list.get(1);
                tvTomorrowTem.setText(beanTomorrow.min_tem + "/" + beanTomorrow.max_tem);
                tvTomorrowWeatherDes.setText(beanTomorrow.wea);
                // Unlike today's panel, tomorrow's air-level view gets no setText call here, only
                // setAirColor.
                WeatherAdapter.setAirColor(tvTomorrowAirColor, beanTomorrow.air_level, beanTomorrow.air_level_color);
            }
        }
    }

    /**
     * Returns this so a caller can chain it, as in newInstance(position).setListener(a, b).
     */
    public FragmentWeather setListener(CommonAdapterListener.BeanListener<WeatherEntity.WeatherBean> weatherBackListener, CommonAdapterListener.VoidListener closeListener) {
        this.mWeatherBackListener = weatherBackListener;
        this.mCloseListener = closeListener;
        return this;
    }
}
