/*
 * Shows a place picker with a search box, a nearby row and two pager pages of district lists, all
 * filled from one server response. initData sets up the input box and the tab strip first, then
 * requests the default list. When the response arrives, onNext fills the nearby labels and builds
 * two FragmentSearchCity pages from the China and foreign city groups. Each text change sends the
 * trimmed text to both pages. The cancel, global and nearby buttons post a choice through
 * EasyEventBusUtils.SEARCH_CITY and close the screen. fragments stays null until the response
 * arrives, so typing before then has no effect.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribenex.R;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.activity.BaseAppCompatActivity;
import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.pribenex.mvp.model.CityListBean;
import com.pribenex.mvp.model.DistrictListBean;
import com.pribenex.mvp.model.EarthSearchDefaultBean;
import com.pribenex.mvp.model.VicinityBean;
import com.pribenex.mvp.model.api.service.EarthService;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.search.fragment.FragmentSearchEntrance;
import com.pribenex.utils.JustChangedTextWatcher;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class FragmentSearchCityEntrance extends BaseFragment {
    /**
     * Tab titles, in the same order as the pages added in getEarthCity, because tapping tab i
     * selects pager page i.
     */
    private static final String[] CHANNELS = new String[]{"国内", "国外"};
    private List<String> mDataList = Arrays.asList(CHANNELS);

    @BindView(R.id.rl_clear_input)
    View rlClearInput;
    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.tv_nearby)
    TextView mTvNearby;
    @BindView(R.id.tv_nearby_distance)
    TextView mTvNearbyDiatance;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager_city)
    ViewPager mViewPager;

    /**
     * Holds exactly two pages once the response arrives: index 0 for China and index 1 for
     * foreign. onSearch depends on both indexes.
     */
    private List<Fragment> fragments;
    private FragmentAdapter fragPagerAdapter;
    private VicinityBean vicinityInfo;

    /**
     * Pushes a new instance and asks for a result. In the code shown, the chosen value is actually
     * sent through the event bus in onClickView.
     */
    public static void start(BaseFragment from) {
        from.startForResult(new FragmentSearchCityEntrance(), 14116);
    }

    public static void finish(BaseFragment from) {
        from.pop();
    }

    @Override
    protected int initView() {
        return R.layout.fragment_search_city;
    }

    /**
     * The tab strip is bound to the pager before the pager has an adapter. ViewPagerHelper keeps
     * them in step once onNext sets the adapter.
     */
    @Override
    protected void initData() {
        initEdt();
        initMagicIndicator();
        getEarthCity();
        mViewPager.addOnPageChangeListener(new JustOnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    /**
     * Requests the default search list and builds the pager from it on the first onNext. A fresh
     * list of pages replaces any earlier one.
     */
    private void getEarthCity() {
        RxUtils.observableData(RxUtils.retrofit(mContext, EarthService.class).getEarthSearchDefaultList())
                .subscribe(new HandleSubscriber<EarthSearchDefaultBean>() {
                    @Override
                    public void onNext(EarthSearchDefaultBean baseBean) {
                        // During unbind the binding sets the views to null. A response that
                        // arrives after the view is gone is therefore dropped here instead of
                        // touching null views.
                        if (mTvNearby == null) return;
                        vicinityInfo = baseBean.getVicinity();
                        mTvNearby.setText(vicinityInfo.getText());
                        mTvNearbyDiatance.setText(vicinityInfo.getDesc());
                        fragments = new ArrayList<>();
                        List<DistrictListBean> chinaDistricts = new ArrayList<>();
                        List<CityListBean> chinaCities = baseBean.getChina();
                        // If this check fails the loop is skipped and the page gets an empty list.
                        // Both pages are still created, so onSearch can always index 0 and 1.
                        if (StrNumUtil.notEmptyList(chinaCities)) {
                            for (int i = 0; i < chinaCities.size(); i++) {
                                // Flattens the groups in order. For example, cities with 3 and 2
                                // districts give one list of 5.
                                chinaDistricts.addAll(chinaCities.get(i).getDistricts());
                            }
                        }
                        // The cast holds because chinaDistricts is created as an ArrayList above. The
                        // China page gets false and the foreign page gets true.
                        fragments.add(FragmentSearchCity.newInstance((ArrayList<DistrictListBean>) chinaDistricts, false));
                        List<DistrictListBean> foreignDistricts = new ArrayList<>();
                        List<CityListBean> foreignCities = baseBean.getForeign();
                        if (StrNumUtil.notEmptyList(foreignCities)) {
                            for (int i = 0; i < foreignCities.size(); i++) {
                                foreignDistricts.addAll(foreignCities.get(i).getDistricts());
                            }
                        }
                        fragments.add(FragmentSearchCity.newInstance((ArrayList<DistrictListBean>) foreignDistricts, true));
                        fragPagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
                        // The limit equals the page count (2), so both pages stay created and both
                        // receive search keys, not only the visible one.
                        mViewPager.setOffscreenPageLimit(fragments.size());
                        mViewPager.setAdapter(fragPagerAdapter);
                        mViewPager.setCurrentItem(0);
                    }
                });
    }

    private void initEdt() {
        mEtInput.setHint("请输入要搜索的地点");
        // On the search key the keyboard is hidden. Returning false leaves the event to the
        // editor's default handling. The cast requires the host activity to be a
        // BaseAppCompatActivity.
        mEtInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ((BaseAppCompatActivity) getActivity()).getKeyboardManager().hiddenKeyboard();
            }
            return false;
        });
        mEtInput.addTextChangedListener(new JustChangedTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Trimming makes whitespace-only input count as empty. The clear button is then
                // hidden and an empty key is still sent to the pages.
                String key = charSequence.toString().trim();
                if (TextUtils.isEmpty(key)) {
                    rlClearInput.setVisibility(View.GONE);
                } else {
                    rlClearInput.setVisibility(View.VISIBLE);
                }
                // Runs on every change. This includes the clear button, whose setText("") leads
                // here with an empty key.
                onSearch(key);
            }
        });
    }

    /**
     * Sends the key to page 0 and page 1 in turn. A page that does not implement SearchListener is
     * skipped. The second argument is always null here.
     */
    private void onSearch(String key) {
        // city pages are created only after the default list has loaded
        if (fragments == null) {
            return;
        }
        Fragment fragment = fragments.get(0);
        if (fragment instanceof FragmentSearchEntrance.SearchListener) {
            ((FragmentSearchEntrance.SearchListener) fragment).setSearchKey(key, null);
        }
        Fragment fragment2 = fragments.get(1);
        if (fragment2 instanceof FragmentSearchEntrance.SearchListener) {
            ((FragmentSearchEntrance.SearchListener) fragment2).setSearchKey(key, null);
        }
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check is defensive: mDataList is set at construction and holds 2
                // titles.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title colour blends from grey to black as the pager scrolls toward its page.
                SimplePagerTitleView clip = new ColorTransitionPagerTitleView(context);
                clip.setText(mDataList.get(index));
                clip.setNormalColor(Color.parseColor("#cccccc"));
                clip.setSelectedColor(Color.parseColor("#000000"));
                // Each title gets a fixed width of 90dp, converted to pixels for this screen.
                clip.setWidth((int) DisplayUtils.dip2px(mContext, 90));
                clip.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(index);
                    // Reports the click to the analytics SDK, after the page has already been
                    // switched.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                return clip;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn under the titles. Only the title
                // colour marks the current tab.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @OnClick({R.id.rl_clear_input, R.id.bt_cancel, R.id.ll_global, R.id.ll_nearby})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rl_clear_input://清除输入框
                rlClearInput.setVisibility(View.GONE);
                mEtInput.setText("");
                break;
            // Cancel posts an empty choice. The system back press in onBackPressedSupport posts
            // the same empty choice, so both exits look alike to listeners.
            case R.id.bt_cancel:
                pop();
                EasyEventBusUtils.SEARCH_CITY("");
                break;
            // Global and nearby post a fixed value before popping, while cancel pops first.
            case R.id.ll_global:
                EasyEventBusUtils.SEARCH_CITY("全球");
                pop();
                break;
            case R.id.ll_nearby:
                EasyEventBusUtils.SEARCH_CITY("附近");
                pop();
                break;
        }
    }

    /**
     * Posts the empty choice before the default back handling runs.
     */
    @Override
    public boolean onBackPressedSupport() {
        EasyEventBusUtils.SEARCH_CITY("");
        return super.onBackPressedSupport();
    }
}
