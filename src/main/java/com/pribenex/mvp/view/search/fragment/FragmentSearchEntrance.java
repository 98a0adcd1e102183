/*
 * Runs the search screen: a text field, a recommendation panel for an empty field, and a pager of
 * result pages with a tab strip. Each non-empty text change hides the panel and calls onSearch.
 * onSearch logs the query and passes it to the selected page if that page implements
 * SearchListener. Changing pages runs onSearch again with the current text, so the new page gets
 * the same key. setEtInputTextFlag holds the origin label of the text: setEtInputText sets it just
 * before setText fires the watcher, and onSearch resets it to manual input after use.
 */
package com.pribenex.mvp.view.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.view.activity.BaseAppCompatActivity;
import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.search.activity.QRCodeActivity;
import com.pribenex.mvp.view.search.adapter.VideoListAdapter;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.Constants;
import com.pribenex.utils.JustChangedTextWatcher;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.pribenex.utils.SearchHistoryUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.MySimplePagerTitleView;
import com.pribenex.widget.NoAniViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class FragmentSearchEntrance extends BaseFragment<CommonPresenter> implements CommonContract.View {

    @BindView(R.id.search_story_fl_recommend)
    FrameLayout search_story_fl_recommend;

    View search_story_ll_vp_container;
    @BindView(R.id.mMagicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.mViewPager)
    NoAniViewPager mViewPager;
    private List<Fragment> fragments;

    @BindView(R.id.etInput)
    public EditText etInput;

    @BindView(R.id.rl_clear_input)
    View rlClearInput;

    @BindView(R.id.bt_qrcode)
    View bt_qrcode;
    private int mSelectIndex = 0;
    private String setEtInputTextFlag = "手动输入";
    private FragmentSearchRecommend fragmentSearchRecommend;
    private String referrer;

    /**
     * Logs the column click, then creates a new instance whose only argument is the referrer and
     * pushes it through MainActivity's base fragment; initData reads that argument back.
     */
    public static void start(String referrer) {
        ShenCeMaiDianUtils.SearchColumnClick();
        FragmentSearchEntrance fragmentSearchEntrance = new FragmentSearchEntrance();
        Bundle bundle = new Bundle();
        bundle.putString("referrer", referrer);
        fragmentSearchEntrance.setArguments(bundle);
        MainActivity.getBaseFragment().start(fragmentSearchEntrance);
    }

    @Override
    public void setupDaggerComponent(@NonNull AppComponent appComponent) {
        // Builds the shared component with this fragment as the view and injects the
        // CommonPresenter through FragmentSearchEntrance_MembersInjector.
        DaggerCommonComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {

        Bundle arguments = getArguments();
        // getArguments() is only filled when the fragment is created through start(); an instance
        // built another way has no Bundle here.
        referrer = arguments.getString("referrer");

        // Pages must exist before initEdt, because showing the keyboard and typing can reach
        // onSearch, which indexes fragments.
        initFragmentAndViewPager();
        initEdt();
        initMagicIndicator();
    }

    @OnClick({R.id.rl_clear_input, R.id.bt_cancel, R.id.bt_qrcode})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rl_clear_input://清除输入
                // Hiding is repeated by the watcher, because setText("") fires onTextChanged with
                // empty content, which also shows the recommendation panel again.
                rlClearInput.setVisibility(View.GONE);
                etInput.setText("");
                break;
            case R.id.bt_qrcode:
                try {
                    CMobclickAgentUtils.onEvent(mContext, "ss-saomiao");
                    // The permission result can arrive after the user has left, so the QR screen
                    // opens only when access is granted and the fragment is still attached to an
                    // activity.
                    RxPermissionUtils.camera(MainActivity.getInstance(), isGranted -> {
                        if (isGranted && getActivity() != null) {
                            QRCodeActivity.start(getActivity());
                        }
                    });
                    ((BaseAppCompatActivity) getActivity()).getKeyboardManager().hiddenKeyboard(bt_qrcode);
                } catch (Exception e) {
                }
                break;
            case R.id.bt_cancel://取消
                CMobclickAgentUtils.onEvent(mContext, "ss-quxiao");
                pop();
                break;
        }
    }


    //页面暂停时暂停视频播放
    @Override
    public void pause() {
        super.pause();
        // Video playback is controlled through static adapter methods, so pausing here stops
        // whatever player the result pages share.
        VideoListAdapter.pausePlayerForParentPause();
    }

    @Override
    public void onDestroy() {
        // The shared player is released before the base class tears down the fragment.
        VideoListAdapter.releasePlayerForParentDestroy();
        super.onDestroy();
    }

    /*************************以下是搜索代码************************************/
    public void setEtInputText(String content, int from) {
        // If the views are not bound, nothing happens and the origin label keeps its old value.
        if (etInput != null) {
            if (from == 0) {//来自搜索历史的
                setEtInputTextFlag = "历史记录";
            } else if (from == 1) {//热门搜索的
                setEtInputTextFlag = "热门搜索";
            } else if (from == 2) {//热门地点的
                setEtInputTextFlag = "热门地点";
            }
            // setText fires the watcher, which calls onSearch with the label set above; for empty
            // content onSearch is not called, so the label is not reset.
            etInput.setText(content);
        }
    }

    private void onSearch(String content) {
        // Only non-empty queries are reported, with the origin label, the referrer and whether any
        // stored history exists.
        if (!TextUtils.isEmpty(content)) {
            ShuJuMaiDianUtils.search(
                    content,
                    setEtInputTextFlag,
                    referrer,
                    StrNumUtil.notEmptyList(SearchHistoryUtils.getSearchHistory())
            );
        }

        // mSelectIndex follows the pager position and starts at 0, so before any page change the
        // query goes to the total page.
        Fragment fragment = fragments.get(mSelectIndex);
        // Empty content is still forwarded, for example when a page change happens with an empty
        // field.
        if (fragment instanceof SearchListener) {///不为空
            SearchListener searchListener = (SearchListener) fragment;
            searchListener.setSearchKey(content, setEtInputTextFlag);
        }

        // Resetting the label here makes any later typing count as manual input.
        setEtInputTextFlag = "手动输入";
    }

    private void initFragmentAndViewPager() {
        fragmentSearchRecommend = FragmentSearchRecommend.newInstance();
        try {
            // The recommendation panel is placed in the FrameLayout that the text watcher shows
            // and hides; a failed commit is only printed.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.search_story_fl_recommend, fragmentSearchRecommend)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        fragments = new ArrayList<>();
        fragments.add(FragmentSearchTotal.newInstance());
        // The type code given to each common page matches transIndex2Type for its position, e.g.
        // position 3 gets 30.
        fragments.add(FragmentSearchCommon.newInstance(100));
        fragments.add(FragmentSearchCommon.newInstance(20));
        fragments.add(FragmentSearchCommon.newInstance(30));
        fragments.add(FragmentSearchCommon.newInstance(80));
        fragments.add(FragmentSearchCommon.newInstance(40));
        fragments.add(FragmentSearchCommon.newInstance(50));
        fragments.add(FragmentSearchCommon.newInstance(60));


        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        // Limit equals the page count (8), so every page stays alive and keeps its results when
        // tabs change.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(fragmentAdapter);
        mViewPager.setCurrentItem(0);//默认显示第一页
        mViewPager.addOnPageChangeListener(new JustOnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // Logs the page by its type code; position 0 is reported as 10.
                CMobclickAgentUtils.search_PageSelected(mContext, transIndex2Type(position));
                mSelectIndex = position;
                // Re-runs the search with the trimmed field text, so a newly selected page
                // receives the same key as the previous one.
                onSearch(etInput.getText().toString().trim());

                //切换 tab 时暂停视频播放
                VideoListAdapter.pausePlayerForChangeTab();
            }
        });
    }

    /*************************以输入框初始化代码************************************/
    private void initEdt() {
        //设置hind
        etInput.setHint(R.string.search_story_title_hint);
        //设置回车键搜索
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            // The search key only logs an event and hides the keyboard; searching itself is driven
            // by the text watcher.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                CMobclickAgentUtils.onEvent(mContext, "ss-shuruguanjianzi");
                ((BaseAppCompatActivity) getActivity()).getKeyboardManager().hiddenKeyboard();
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            return false;
        });

        //添加监听文字事件
        etInput.addTextChangedListener(new JustChangedTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Guards against text events that arrive after the views are unbound.
                if (search_story_fl_recommend == null) {
                    return;
                }
                //如果没有输入的文字,显示 search_story_fl_recommend
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    search_story_fl_recommend.setVisibility(View.VISIBLE);
                    // Reloads history so that terms saved by earlier searches appear when the
                    // field is cleared.
                    fragmentSearchRecommend.refreshSearchHistory();
                    rlClearInput.setVisibility(View.GONE);
                } else {
                    search_story_fl_recommend.setVisibility(View.GONE);
                    rlClearInput.setVisibility(View.VISIBLE);
                    // Each non-empty change searches, so every keystroke sends a new key to the
                    // selected page.
                    onSearch(content);
                }
            }
        });
        //弹出键盘
        ((BaseAppCompatActivity) getActivity()).getKeyboardManager().showKeyboard(etInput);
    }

    private void initMagicIndicator() {
        // Tab titles come from Constants.mSearchStoryList, and getCount uses that array's length,
        // not fragments.size().
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return Constants.mSearchStoryList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MySimplePagerTitleView commonPagerTitleView = new MySimplePagerTitleView(context);

                try {
                    commonPagerTitleView.setText(Constants.mSearchStoryList[index]);
                    commonPagerTitleView.setOnClickListener(view -> {
                        // A tab click only moves the pager; the page-change listener then runs the
                        // search for that tab.
                        mViewPager.setCurrentItem(index);

                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                } catch (Exception e) { }

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn under the titles.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding keeps the tab strip's selection and scroll in step with the pager.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Moves to the page for a type code; codes that map to index 0 (10 or unknown) leave the
     * current page unchanged.
     */
    public void changeCurrentItem(int from) {
        int index = transType2Index(from);
        if (index != 0) {
            mViewPager.setCurrentItem(index);
        }
    }

    /**
     * Maps a pager position to a type code: positions 1 to 8 map to their codes, e.g. 4 gives 80,
     * and 0 or any other value gives 10.
     */
    public int transIndex2Type(int from) {
        int type = 10;
        switch (from) {
            case 1:
                type = 100;
                break;
            case 2:
                type = 20;
                break;
            case 3:
                type = 30;
                break;
            case 4:
                type = 80;
                break;
            case 5:
                type = 40;
                break;
            case 6:
                type = 50;
                break;
            case 7:
                type = 60;
                break;
            case 8:
                type = 71;
                break;
        }
        return type;
    }

    /**
     * Inverse of transIndex2Type: e.g. 80 gives 4, 71 gives 8, and 10 or any unlisted code gives
     * 0.
     */
    public int transType2Index(int from) {
        int index = 0;
        switch (from) {
            case 100:
                index = 1;
                break;
            case 20:
                index = 2;
                break;
            case 30:
                index = 3;
                break;
            case 80:
                index = 4;
                break;
            case 40:
                index = 5;
                break;
            case 50:
                index = 6;
                break;
            case 60:
                index = 7;
                break;
            case 71:
                index = 8;
                break;
        }
        return index;

    }

    /**
     * Result pages implement this to receive the search key and its origin label from onSearch.
     */
    public interface SearchListener {
        void setSearchKey(String content, String setEtInputTextFlag);

        /**
         * Saves the term to search history and logs a result click with the page type and whether
         * it came from the total page.
         */
        default void onPutHistoryAndMob(Context mContext,String content, int type, boolean isSearchTotal) {
            SearchHistoryUtils.putSearchHistory(content);
            CMobclickAgentUtils.search_dianji_jieguo(mContext,type, isSearchTotal);
        }
    }

    @Override
    protected int initView() {
        return R.layout.fragment_search_entrance;
    }
}
