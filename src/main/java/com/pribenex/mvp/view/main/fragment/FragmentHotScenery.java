/*
 * Shows a paged list of hot scenery spots, 20 per page, centred either on one chosen province or
 * on the whole country. initData sets up the list and seeds currentProvinceEntity from the
 * device's located address. It then triggers the first page and fetches the province list in the
 * background. Tapping the address area opens a province picker fed with that list. Picking a
 * province replaces currentProvinceEntity and refreshes the list, so getListData always queries
 * with whatever province is current at refresh time.
 */
package com.pribenex.mvp.view.main.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.SceneryEntity;
import com.pribenex.mvp.model.entity.home.SceneryProvinceEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.utils.Utils;
import com.pribenex.utils.commonDialog.tab.TabAddressSelectDialogFragment;
import com.pribenex.utils.rxjava.RxTimerUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 热门景点
 */
public class FragmentHotScenery extends BaseFragment<CommonPresenter> implements CommonContract.View {
    TextView address_tv;
    RxDataListView mDataListView;

    /**
     * Pushes a new instance onto MainActivity's base fragment rather than onto this fragment's own
     * stack.
     */
    public static void start() {
        MainActivity.getBaseFragment().start(new FragmentHotScenery());
    }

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
        return R.layout.fragment_hot_scenery;
    }

    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.address_layout:
                TabAddressSelectDialogFragment address = new TabAddressSelectDialogFragment();
                address.show(MainActivity.getBaseFragment().getChildFragmentManager());
                // The picker's callback closes the dialog, stores the picked province, updates the
                // label and reloads from page one.
                address.setListener(entity -> {
                    address.dismissDialog();
                    currentProvinceEntity = entity;
                    address_tv.setText(currentProvinceEntity.getProvinceSimpleName());
                    mDataListView.onRefresh();
                });
                // The picker receives its data 300 ms after show. It gets the list held at that
                // moment, which is still the initial empty list if sceneryProvinceListGet has not
                // delivered yet.
                RxTimerUtil.timer(300L, aLong -> address.loadListData(currentProvinceEntity, provinceEntityList));
                break;
        }
    }

    @Override
    protected void initData() {
        // Without an injected presenter the list gets no adapter and no data, and the screen stays
        // empty.
        if (mPresenter == null)
            return;
        mDataListView.initLinearLayoutManager();
        mDataListView.setAdapter(CommonAdapterUtil.getSceneryListAdapter(mContext, 0, mPresenter, null, new ArrayList<>()));
        mDataListView.setData((refresh, page) -> getListData(page));
        // setAddressTv must run before onRefresh so that the first page is already queried for the
        // located province.
        setAddressTv();
        mDataListView.onRefresh();
        getSceneryProvinceList();
    }

    /**
     * A null currentProvinceEntity means nationwide: empty strings go in place of the centre
     * coordinates. The user's own lon/lat are sent in both cases, with a fixed page size of 20.
     */
    private Observable<List<SceneryEntity>> getListData(int page) {
        if (mPresenter == null)
            return Observable.just(new ArrayList<>());
        if (currentProvinceEntity == null) {
            return mPresenter.hot_landscape("", "", Utils.getLon(), Utils.getLat(), page, 20);
        } else {
            return mPresenter.hot_landscape(currentProvinceEntity.getLon(), currentProvinceEntity.getLat(), Utils.getLon(), Utils.getLat(), page, 20);
        }
    }

    @Override
    public void onDestroyView() {
        mDataListView.destroy();
        super.onDestroyView();
    }

    /**
     * Null means "全国" (no province filter). It is set by setAddressTv and replaced by the picker
     * callback.
     */
    private SceneryProvinceEntity currentProvinceEntity;
    /**
     * Starts as an empty list and is swapped wholesale when the province request emits, not
     * merged.
     */
    private List<SceneryProvinceEntity> provinceEntityList = new ArrayList<>();

    private void getSceneryProvinceList() {
        mPresenter.sceneryProvinceListGet()
                .subscribe(new HandleSubscriber<List<SceneryProvinceEntity>>() {
                    @Override
                    public void onNext(List<SceneryProvinceEntity> list) {
                        super.onNext(list);
                        provinceEntityList = list;
                    }
                });
    }

    /**
     * Three outcomes are possible. With no address, the label reads "全国" and currentProvinceEntity
     * is left untouched. When the city area equals "未知地点", the label reads "全国" and the province
     * is cleared. Otherwise a province entity is built from the located address and its
     * coordinates are stored as strings. Any exception is logged and swallowed, leaving the label
     * as it was.
     */
    private void setAddressTv() {
        try {
            if (Utils.mAddress != null) {
                if (!TextUtils.equals("未知地点", (Utils.mAddress.getCityArea()))) {
                    currentProvinceEntity = new SceneryProvinceEntity();
                    currentProvinceEntity.setProvince_name(Utils.mAddress.getProvince());
                    currentProvinceEntity.setAdcode(Utils.mAddress.getAdProvince());
                    currentProvinceEntity.setLat(String.valueOf(Utils.mAddress.getLatitude()));
                    currentProvinceEntity.setLon(String.valueOf(Utils.mAddress.getLongitude()));
                    address_tv.setText(currentProvinceEntity.getProvinceSimpleName());
                } else {
                    address_tv.setText("全国");
                    currentProvinceEntity = null;
                }
            } else {
                address_tv.setText("全国");
            }
        } catch (Exception e) {
            MSLog.e("", e);
        }
    }
}
