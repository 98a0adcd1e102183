/*
 * Topic picker drawer: it lists default topics at start, re-queries the presenter on each
 * non-blank text change or keyboard search action, and on a row tap returns that topic under
 * "result" with RESULT_OK before closing. getDataList swaps the list view's refresh source between
 * the default and search queries and then refreshes, so the latest call decides what is shown.
 * FragmentStoryPublish receives the pick in onFragmentResult.
 */
package com.pribenex.mvp.view.story.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.search.adapter.TopicListAdapter;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief: 创作话题抽屉
 */
public class FragmentTopicForCreate extends BaseFragment<CommonPresenter> implements CommonContract.View {
	public static FragmentTopicForCreate newInstance() {
		return new FragmentTopicForCreate();
	}
	@Override
	protected int initView() {
		return R.layout.fragment_topic_for_create;
	}
	public EditText etInput;
	public View rlClearInput;
	RxDataListView mDataListView;

	private List<TopicsBean> dataList = new ArrayList<>();
	@Override
	public void setupDaggerComponent(AppComponent appComponent) {
		DaggerCommonComponent
			.builder()
			.appComponent(appComponent)
			.view(this)
			.build()
			.inject(this);
	}
	@Override
	protected void initData() {
		initEdt();
		mDataListView.initLinearLayoutManager();
		TopicListAdapter mAdapter = new TopicListAdapter(dataList, R.layout.item_topic_for_create);
		mAdapter.setOnViewItemClickListener((t, position, viewType) -> {
			Bundle bundle = new Bundle();
			// Reads the tapped topic from dataList, the same list given to the adapter.
			bundle.putSerializable("result", dataList.get(position));
			setFragmentResult(RESULT_OK, bundle);
			pop();
		});
		mDataListView.setAdapter(mAdapter);
		getDataList("");
	}
	private void initEdt() {
		etInput.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				getDataList(etInput.getText().toString().trim());
			}
			// Returning false leaves the editor's default action handling in place.
			return false;
		});
		etInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				String inputStr = s.toString().trim();
				// Logged on every text change, blank or not.
				CMobclickAgentUtils.onEvent(getActivity(), "spacesearchaddtopic-4");
				// Blank text only hides the clear button; the list keeps its last results until
				// onClearInput or a blank search action reloads the defaults.
				if (TextUtils.isEmpty(inputStr)) {
					rlClearInput.setVisibility(View.GONE);
				} else {
					rlClearInput.setVisibility(View.VISIBLE);
					getDataList(inputStr);
				}
			}
		});
	}
	private void getDataList(String str) {
		if (TextUtils.isEmpty(str)) {//没有搜索条件 走默认
			mDataListView.setRefreshData((page, pageSize) -> {
				// With no presenter the refresh yields an empty list instead of calling it; the
				// search branch does the same.
				if (mPresenter == null) return Observable.just(new ArrayList());
				return mPresenter.topic_default_list_get();
			});
		} else {//有搜索条件
			mDataListView.setRefreshData((page, pageSize) -> {
				if (mPresenter == null) return Observable.just(new ArrayList());
				return mPresenter.search_topic(str);
			});
		}
		mDataListView.onRefresh();
	}
	public void onClearInput() {
		rlClearInput.setVisibility(View.GONE);
		// setText("") reaches afterTextChanged with blank text, which does not reload, so the
		// defaults are requested here.
		etInput.setText("");
		getDataList("");
	}
	public void onCancel() {
		pop();
	}
	@Override
	public void onDestroyView() {
		// Releases the list view before the base view teardown.
		mDataListView.destroy();
		super.onDestroyView();
	}
}
