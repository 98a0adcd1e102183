/*
 * Lets the user choose a place by moving a globe or by searching, then returns the chosen Address
 * to the fragment that opened it. start asks for location permission and passes the incoming
 * address as an argument. initData points the globe at that address and wires a country/city box
 * and an address box, whose results fill the list in the sliding panel. Picking a row, or the
 * globe coming to rest, replaces mAddress, the shared current choice. mAddress also scopes later
 * address searches, unless a city picked from the city list (mSearchRegion) overrides it. The OK
 * button hands mAddress back through popWithResult.
 */
package com.pribenex.mvp.view.story.fragment;

import static com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.ANCHORED;
import static com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.COLLAPSED;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.esri.arcgisruntime.mapping.view.Camera;
import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.KeyboardManager;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.StringUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.activity.BaseAppActivity;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerStoryEditComponent;
import com.pribenex.mvp.contract.StoryContract;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.SearchAddress;
import com.pribenex.mvp.model.entity.geo.Address;
import com.pribenex.mvp.model.entity.geo.AddressWithPointXy;
import com.pribenex.mvp.presenter.StoryEditPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.component.MyPanelLayout;
import com.pribenex.mvp.view.story.adapter.LocationAdapter;
import com.pribenex.utils.JustAfterChangedTextWatcher;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthframework.listener.InertiaListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Gets its StoryEditPresenter through setupDaggerComponent and listens for keyboard changes so it
 * can open the panel while the user types.
 */
public class FragmentAddressEdit extends BaseFragment<StoryEditPresenter> implements StoryContract.View, KeyboardManager.OnKeyboardStatusChangeListener {

    /**
     * Opens nothing unless location permission is granted. When it is, the address goes under the
     * "address" key that initData reads, and the fragment starts for a result with requestCode.
     * context is cast to FragmentActivity, so it must be one.
     */
    public static void start(BaseFragment from, Address address, int requestCode, Context context) {
        RxPermissionUtils.location((FragmentActivity) context, (aBoolean) -> {
            if (aBoolean) {
                FragmentAddressEdit fragmentEdit = new FragmentAddressEdit();
                Bundle bundle = new Bundle();
                bundle.putSerializable("address", address);
                fragmentEdit.setArguments(bundle);
                from.startForResult(fragmentEdit, requestCode);
            }
        });
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        // This fragment is passed as the View, so the presenter injected into mPresenter can call
        // back into it. CustomEarthViewListener returns early until mPresenter is set.
        DaggerStoryEditComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @BindView(R.id.sliding_layout)
    public MyPanelLayout mPanelLayout;

    @BindView(R.id.my_panel_event_view)
    View my_panel_event_view;

    @BindView(R.id.data_list)
    public RxDataListView mDataListView;
    @BindView(R.id.rl_no_results)
    public View rlNoResults;

    @BindView(R.id.tv_address)
    public TextView tvAddress;


    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.et_input_city)
    public EditText et_input_city;

    @BindView(R.id.rl_clear_input)
    View rlClearInput;
    @BindView(R.id.rl_clear_input_city)
    View rlClearInputCity;

    private LocationAdapter mLocationAdapter;
    /**
     * The one list every LocationAdapter here is built on. onSelect and the click handlers read
     * rows from it by position.
     */
    private List<Address> mSearchAddressList = new ArrayList<>();
    /**
     * Starts as the "address" argument and is replaced by a list pick or by reverse geocoding when
     * the globe stops. It is what OK returns.
     */
    private Address mAddress;
    // City picked in the city list; scopes the address search until mAddress changes again.
    private Address mSearchRegion;
    // Results whose address got the "-1" suffix appended by a search.
    private final Set<Address> mSuffixedAddresses = Collections.newSetFromMap(new IdentityHashMap<Address, Boolean>());

    private EarthView mEarthView;

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // setupMap and initEditData both read mAddress right away, so callers are expected to
            // pass an address under this key.
            mAddress = (Address) bundle.getSerializable("address");
        }
        setupMap();

        mPanelLayout.setEventView(my_panel_event_view);

        mPanelLayout.setFadeOnClickListener((v) -> {
            mPanelLayout.setPanelState(COLLAPSED);
        });
        // An anchor point of 1f makes ANCHORED the fully expanded panel, which
        // onKeyboardStatusChange switches to. The panel starts collapsed.
        mPanelLayout.setAnchorPoint(1f);
        mPanelLayout.setPanelState(COLLAPSED);
        mDataListView.initLinearLayoutManager();
        mLocationAdapter = new LocationAdapter(mSearchAddressList);
        mDataListView.setAdapter(mLocationAdapter);

        // Runs after setupMap because this step may move mEarthView's camera.
        initEditData();
    }

    @Override
    protected int initView() {
        return R.layout.fragment_address_edit;
    }

    private void initEditData() {
        // On the search key, it hides the keyboard. If the current address has neither nation nor
        // city, it reverse-geocodes the coordinates again instead of searching the text; otherwise
        // it searches cities by the typed text. Returning false leaves the default editor handling
        // in place.
        et_input_city.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 搜索按键action
                ((BaseAppActivity) getActivity()).getKeyboardManager().hiddenKeyboard();
                if (TextUtils.isEmpty(mAddress.getNation()) && TextUtils.isEmpty(mAddress.getCity())) {//无国家和城市时：直接去逆向地理编码(点转城市)
                    getNullAddress();
                } else {
                    searchCityData(et_input_city.getText().toString().trim());
                }
            }
            return false;
        });

        et_input_city.addTextChangedListener(new JustAfterChangedTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mDataListView.setVisibility(View.VISIBLE);
                // While the city box is blank, the address box can't take focus and tapping it
                // only shows a toast. Any text in the city box enables the address box again.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    rlClearInputCity.setVisibility(View.GONE);
                    etInput.setFocusable(false);
                    etInput.setOnClickListener((view) -> {
                        ToastMaster.showToast(mContext, "请输入国家或城市名");
                    });
                } else {
                    rlClearInputCity.setVisibility(View.VISIBLE);
                    etInput.setFocusable(true);
                    etInput.setFocusableInTouchMode(true);
                    etInput.setOnClickListener(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only when the current address lacks both nation and city does a city edit also
                // rerun the address search. searchData still returns early if its region has no
                // nation, province or city.
                if (TextUtils.isEmpty(mAddress.getNation()) && TextUtils.isEmpty(mAddress.getCity())) {
                    searchData(etInput.getText().toString().trim());
                }
            }
        });

        etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 搜索按键action
                ((BaseAppActivity) getActivity()).getKeyboardManager().hiddenKeyboard();
                if (!TextUtils.isEmpty(etInput.getText().toString().trim())) {
                    searchData(etInput.getText().toString().trim());
                }
            }
            return false;
        });

        etInput.addTextChangedListener(new JustAfterChangedTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mDataListView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(s.toString().trim())) {
                    rlClearInput.setVisibility(View.GONE);
                } else {
                    rlClearInput.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-blank edit starts a new search, including the setText calls made by
                // onSelect, getNullAddress and initEditData.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    searchData(etInput.getText().toString().trim());
                }
            }
        });

        // With no nation or city, start-up only reverse-geocodes the coordinates and does not
        // register the keyboard listener. Otherwise it registers the listener, fills both boxes,
        // searches the address text and moves the camera to mAddress.
        if (TextUtils.isEmpty(mAddress.getNation()) && TextUtils.isEmpty(mAddress.getCity())) {//无国家和城市时：直接去逆向地理编码(点转城市)
            getNullAddress();
        } else {
            ((BaseAppActivity) getActivity()).getKeyboardManager().addOnKeyboardStatusChangeListener(this);
            if (mAddress != null) {
                if (!TextUtils.isEmpty(mAddress.getNation())) {
                    // The city box reads "nation，city" with a full-width comma; the city part is
                    // left empty when getRealCity is empty.
                    et_input_city.setText(mAddress.getNation() + "，" + (TextUtils.isEmpty(mAddress.getRealCity()) ? "" : mAddress.getRealCity()));
                }
                etInput.setText(mAddress.getAddress());
                searchData(mAddress.getAddress());
                tvAddress.setText(mAddress.getSimpleArea());

                // Keeps the globe's current altitude, where setupMap and onSelect use 1500.
                Camera mapViewpointCamera = new Camera(mAddress.getLatitude(), mAddress.getLongitude(), mEarthView.getAltitude(), 0, 0, 0);
                mEarthView.getSceneView().setViewpointCamera(mapViewpointCamera);
            }
        }
    }

    private boolean isNullAddress = false;

    private void getNullAddress() {
        // Sends the coordinates as one row of text, longitude first. For example, longitude 116.4
        // and latitude 39.9 become {"116.4", "39.9"}.
        RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class)
                .getNullAddress(
                        new CommonBody.nullAddress_Body(
                                new String[][]{
                                        {"" + mAddress.getLongitude(), "" + mAddress.getLatitude()}
                                }
                        )))
                .subscribe(new HandleSubscriber<List<AddressWithPointXy>>() {
                    @Override
                    public void onNext(List<AddressWithPointXy> xyResultEntities) {
                        if (StrNumUtil.notEmptyList(xyResultEntities)) {

                            // Copies each result's point into its own fields, y as latitude and x
                            // as longitude, because onSelect builds its camera from those fields.
                            for (AddressWithPointXy bean : xyResultEntities
                            ) {
                                bean.setLatitude(bean.point.y);
                                bean.setLongitude(bean.point.x);
                            }

                            mSearchAddressList.clear();
                            mSearchAddressList.addAll(xyResultEntities);
                            //刷新adapter
                            mLocationAdapter = new LocationAdapter(mSearchAddressList);
                            mDataListView.setAdapter(mLocationAdapter);
                            mDataListView.onRefresh();
                            //默认选择第一个
                            et_input_city.setText(xyResultEntities.get(0).getNation() + "，" + xyResultEntities.get(0).getCity());
                            etInput.setText(xyResultEntities.get(0).getAddress());
                            isNullAddress = true;
                            // After 300 ms the first result is picked. onSelect then moves the
                            // camera there and, a second later, reverse-geocodes the spot again.
                            etInput.postDelayed(() -> {
                                onSelect(0);//自动选择
                            }, 300);
                        }
                        // Set even when the reply is empty, on whichever adapter is current at
                        // that moment.
                        mLocationAdapter.setOnItemClickListener((address, position) -> {//选择
                            onSelect(position);
                        });
                    }
                });
    }

    private void onSelect(int position) {
        try {
            // A position outside mSearchAddressList is ignored, so a click that arrives after the
            // list was cleared does nothing.
            if (position < 0 || position >= mSearchAddressList.size()) {
                return;
            }
            mLocationAdapter.setSelectIndex(position);
            mLocationAdapter.notifyDataSetChanged();
            if (mPanelLayout != null && (mPanelLayout.getPanelState() != PanelState.COLLAPSED)) {
                mPanelLayout.setPanelState(COLLAPSED);
            }
            mAddress = mSearchAddressList.get(position);
            tvAddress.setText(mAddress.getSimpleArea());

            Camera mapViewpointCamera = new Camera(mAddress.getLatitude(), mAddress.getLongitude(), 1500, 0, 0, 0);
            // Flies to the pick at altitude 1500, with 0.6 passed as the flight duration.
            mEarthView.getSceneView().setViewpointCameraAsync(mapViewpointCamera, 0.6f);

            etInput.setText(mAddress.getAddress());
            // One second later, after the flight has ended, the inertia-stop handler is called
            // directly. The spot where the camera landed is reverse-geocoded, and that result
            // replaces mAddress.
            etInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    customEarthViewListener.onInertiaStop();
                }
            }, 1000);
        } catch (Exception e) {
            // Exceptions are logged, not rethrown, so the steps after the failing line in the try
            // are skipped.
            MSLog.e("", e);
        }
    }


    private void searchCityData(String mInput) {
        if (TextUtils.isEmpty(mInput)) {
            return;
        }
        mDataListView.setVisibility(View.VISIBLE);
        rlNoResults.setVisibility(View.GONE);
        // setData takes a factory for the request, and onRefresh below starts it.
        mDataListView.setData(() -> {
            return RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class)
                    .searchFootCity(mInput, 1))
                    .map((data) -> {
                        List<Address> allAddresses = new ArrayList<>();
                        for (SearchAddress searchAddress : data.getDocs()) {
                            // Each hit becomes an Address built from nation, province, city and
                            // name, with its area stored through setCountry. City hits get no
                            // coordinates, unlike the hits in searchData.
                            Address searchAddresses = new Address(searchAddress.getNation(), searchAddress.getProvince(), searchAddress.getCity(), searchAddress.getName());
                            searchAddresses.setCountry(searchAddress.getArea());
                            allAddresses.add(searchAddresses);
                        }
                        return allAddresses;
                    })
                    .doOnNext((searchAddresses) -> {
                        mLocationAdapter.setSelectIndex(0);
                        // The no-results view shows only when both the new results and the current
                        // list are empty. Empty results while old rows remain leave the list
                        // visible.
                        if (ArrayUtils.isEmpty(searchAddresses) && ArrayUtils.isEmpty(mSearchAddressList)) {
                            mDataListView.setVisibility(View.GONE);
                            rlNoResults.setVisibility(View.VISIBLE);
                        } else if (!ArrayUtils.isEmpty(searchAddresses)) {
                            // When mAddress has address text, it is put at index 0, the selected
                            // row. If the first hit has the same area as mAddress (case ignored),
                            // "-1" is added to that hit's address and the hit is tracked for OK.
                            // For example, a hit "Main St" becomes "Main St-1" and sits below
                            // mAddress.
                            if (mAddress != null && !TextUtils.isEmpty(mAddress.getAddress())) {//前置条件：地址不为空
                                Address a = searchAddresses.get(0);
                                if (a.getArea().equalsIgnoreCase(mAddress.getArea())) {
                                    a.setAddress(a.getAddress() + "-1");
                                    mSuffixedAddresses.add(a);
                                }
                                searchAddresses.add(0, mAddress);
                            }
                        }
                    });
        });
        mDataListView.onRefresh();
        // A city click does not set the result. It stores the row as mSearchRegion, which scopes
        // searchData, and writes "nation,city" with an ASCII comma into the city box.
        mLocationAdapter.setOnItemClickListener((address, position) -> {
            mSearchRegion = mSearchAddressList.get(position);
            et_input_city.setText(mSearchAddressList.get(position).getNation() + "," + mSearchAddressList.get(position).getCity());
        });
    }

    private void searchData(String mInput) {
        // A city picked from the city list wins. CustomEarthViewListener clears it each time the
        // globe settles on a new place.
        Address region = mSearchRegion != null ? mSearchRegion : mAddress;
        // Skipped for blank text, or when the region has no nation, province and city.
        if (TextUtils.isEmpty(mInput) || (TextUtils.isEmpty(region.getNation()) && TextUtils.isEmpty(region.getProvince()) && TextUtils.isEmpty(region.getCity()))) {
            return;
        }
        mDataListView.setVisibility(View.VISIBLE);
        rlNoResults.setVisibility(View.GONE);
        mDataListView.setData(() -> {
            // Searches the text within the region's nation, province and city. Each hit keeps its
            // lat/lon so onSelect can fly to it.
            return RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class)
                    .searchFootAddress(1, mInput, region.getNation(), region.getProvince(), region.getCity()))
                    .map((data) -> {
                        List<Address> allAddresses = new ArrayList<>();
                        for (SearchAddress searchAddress : data.getDocs()) {
                            Address searchAddresses = new Address(searchAddress.getNation(), searchAddress.getProvince(), searchAddress.getCity(), searchAddress.getName());
                            searchAddresses.setCountry(searchAddress.getArea());
                            searchAddresses.setLatitude(searchAddress.getLat());
                            searchAddresses.setLongitude(searchAddress.getLon());
                            allAddresses.add(searchAddresses);
                        }
                        return allAddresses;
                    })
                    .doOnNext((searchAddresses) -> {
                        // Same top insertion and "-1" tagging as in searchCityData.
                        mLocationAdapter.setSelectIndex(0);
                        if (ArrayUtils.isEmpty(searchAddresses) && ArrayUtils.isEmpty(mSearchAddressList)) {
                            mDataListView.setVisibility(View.GONE);
                            rlNoResults.setVisibility(View.VISIBLE);
                        } else if (!ArrayUtils.isEmpty(searchAddresses)) {
                            if (mAddress != null && !TextUtils.isEmpty(mAddress.getAddress())) {//前置条件：地址不为空
                                Address a = searchAddresses.get(0);
                                if (a.getArea().equalsIgnoreCase(mAddress.getArea())) {
                                    a.setAddress(a.getAddress() + "-1");
                                    mSuffixedAddresses.add(a);
                                }
                                searchAddresses.add(0, mAddress);
                            }
                        }
                    });
        });
        mDataListView.onRefresh();
        // Here a click picks the row through onSelect.
        mLocationAdapter.setOnItemClickListener((address, position) -> {
            onSelect(position);
        });
    }


    @Override
    protected boolean hasEarth() {
        return true;
    }

    private void setupMap() {
        MSLog.d("setupMap");
        // Uses the globe from Utils, turns off auto-rotation and shifts the globe up by 205 dp,
        // converted to pixels.
        mEarthView = Utils.getEarthView();
        //自转开关
        mEarthView.autoRotate(false);
        //设置位置
        mEarthView.setTranslationY(-DisplayUtils.dip2px(mContext, 205));
        //添加监听器,等地图惯性停止,回调得到当前的城市
        customEarthViewListener = new CustomEarthViewListener();
        // The same listener instance is removed in onDestroyView.
        mEarthView.addListener(customEarthViewListener);
        Camera mapViewpointCamera = new Camera(mAddress.getLatitude(), mAddress.getLongitude(), 1500, 0, 0, 0);
        mEarthView.getSceneView().setViewpointCamera(mapViewpointCamera);
    }


    private CustomEarthViewListener customEarthViewListener;

    /**
     * Drops the keyboard listener and the globe listener before the views are released.
     */
    @Override
    public void onDestroyView() {
        ((BaseAppActivity) getActivity()).getKeyboardManager().removeOnKeyboardStatusChangeListener(this);
        // The check covers a view destroyed before setupMap ran.
        if (mEarthView != null) {
            mEarthView.removeListener(customEarthViewListener);
        }
        super.onDestroyView();
    }

    /**
     * Fires when the globe stops coasting after a drag, or when onSelect calls it directly. It
     * reverse-geocodes the camera position and makes the result the current choice.
     */
    public class CustomEarthViewListener extends InertiaListener {
        @Override
        protected void onInertiaStop() {
            if (mPresenter == null) {
                return;
            }
            // Reads the camera where it settled and applies it again unchanged. Its location X is
            // used as longitude and Y as latitude.
            Camera viewpoint = mEarthView.getSceneView().getCurrentViewpointCamera();
            mEarthView.getSceneView().setViewpointCamera(viewpoint);
            // 地图移动速度惯性停止的通知,表明我们这地图已经移动到了某一个地方
            // 我们这个项目,就要根据这个位置来请求数据了.
            double longitude = viewpoint.getLocation().getX();
            double latitude = viewpoint.getLocation().getY();
            // Coordinates go in the same one-row text form, longitude first, as in getNullAddress.
            mPresenter
                    .point2City(new String[][]{{"" + longitude, "" + latitude}})
                    .subscribe(new HandleSubscriber<List<Address>>() {

                        @Override
                        public void onNext(List<Address> allAddresses) {
                            if (!ArrayUtils.isEmpty(allAddresses)) {
                                if (allAddresses.get(0) != null) {
                                    // The first result becomes mAddress and clears mSearchRegion,
                                    // so searches follow the new place. The camera's coordinates
                                    // replace the result's own, so OK returns the exact spot where
                                    // the globe stopped.
                                    mAddress = allAddresses.get(0);
                                    mSearchRegion = null;
                                    mAddress.setLongitude(longitude);
                                    mAddress.setLatitude(latitude);
                                    Utils.print("mAddress", mAddress);
                                    // tvAddress is null once the views are unbound. In that case
                                    // the views are left alone, but mAddress has already been
                                    // updated.
                                    if (tvAddress == null) {
                                        return;
                                    }
                                    // A search on the new address text refills the list with
                                    // mAddress at the top.
                                    searchData(mAddress.getAddress());
                                    tvAddress.setText(mAddress.getSimpleArea());
                                }
                            } else {
                                if (tvAddress == null) {
                                    return;
                                }
                                // When no place is found, the list shrinks to the previous
                                // mAddress alone, selected, under a placeholder label.
                                tvAddress.setText("未知地点");
                                mSearchAddressList.clear();
                                mSearchAddressList.add(mAddress);
                                mLocationAdapter.setSelectIndex(0);
                                mLocationAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    @Override
    protected boolean lazyToAnimationEnd() {
        return true;
    }

    @Override
    public void onKeyboardStatusChange(boolean isShow, int keyboardHeight) {
        // A showing keyboard expands the panel to the anchor, fully open at 1f. A hidden keyboard
        // leaves the panel as it is.
        if (isShow) {
            if (mPanelLayout.getPanelState() != ANCHORED) {
                mPanelLayout.setPanelState(ANCHORED);
            }
        }
    }


    @OnClick({R.id.bt_ok, R.id.rl_clear_input, R.id.rl_clear_input_city})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_ok:
                // Without an address it shows a message and returns no result.
                if (mAddress == null) {
                    showMessage("未知地点");
                    return;
                }
                Utils.print("mAddress", mAddress);
                // 去掉搜索时附加的 "-1" 后缀
                if (mSuffixedAddresses.contains(mAddress) && StringUtils.endsWithIgnoreCase(mAddress.getAddress(), "-1")) {
                    // Drops the last two characters, so "Main St-1" becomes "Main St". Only the
                    // exact object a search tagged is trimmed; a picked name that simply ends in
                    // -1 is kept.
                    mAddress.setAddress(mAddress.getAddress().substring(0, mAddress.getAddress().length() - 2));
                }
                Bundle bl = new Bundle();
                bl.putSerializable("address", mAddress);
                // Returned under "address", the same key start uses for the input.
                popWithResult(Activity.RESULT_OK, bl);
                break;
            case R.id.rl_clear_input:
                rlClearInput.setVisibility(View.GONE);
                etInput.setText("");
                break;
            case R.id.rl_clear_input_city:
                rlClearInputCity.setVisibility(View.GONE);
                // Clearing the city also empties the address box and the list, and hides the list.
                // The text watchers then see empty text and lock the address box.
                et_input_city.setText("");
                rlClearInput.setVisibility(View.GONE);
                etInput.setText("");

                mSearchAddressList.clear();
                mDataListView.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
