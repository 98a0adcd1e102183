/*
 * Compose page for a new or edited story: it reads the photo list and an optional existing story
 * from its arguments, shows the first photo as a thumbnail, and collects a title, a public switch
 * and one topic. mStoryTopicList merges a preset topic (the edited story's first one, or
 * searchTopicWhenCreate) with a server list and picker results, while mSelectTopicList holds at
 * most the chosen one. onPublish hands the photos, switch, title, edited story and chosen topic to
 * the presenter.
 */
package com.pribenex.mvp.view.story.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.imagepicker.SImagePicker;
import com.pribenex.base.imagepicker.util.UriUtil;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.activity.BaseAppCompatActivity;
import com.pribenex.di.component.DaggerStoryEditComponent;
import com.pribenex.mvp.contract.StoryContract;
import com.pribenex.mvp.model.api.service.StoryService;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.model.entity.base.BaseList;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.presenter.StoryEditPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.story.adapter.TopicHorizontalAdapter;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.JustChangedTextWatcher;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.librxutils.entity.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @brief: 动态发布页
 */
public class FragmentStoryPublish extends BaseFragment<StoryEditPresenter> implements StoryContract.View {
	/**
	 * The story is null when creating; initData pops straight away if the photo list is missing.
	 */
	public static void start(BaseFragment fragment, ArrayList<PhotoAddress> photoAddressList, StoryDetail item) {
		FragmentStoryPublish fragmentStoryPublish = new FragmentStoryPublish();
		Bundle bundle = new Bundle();
		bundle.putSerializable("photoAddressList", photoAddressList);
		bundle.putSerializable("storyItem", item);
		fragmentStoryPublish.setArguments(bundle);
		fragment.startForResult(fragmentStoryPublish, 14105);
	}
	
	//region 视图控件
	View btPublish;
	EditText etInput;
	ImageView ivPhoto;
	ImageView ivPublic;
	RecyclerView rvTopic;
	//endregion 视图控件
	@Inject
	List<PhotoAddress> mPhotoAddressList;//图片Address
	private boolean isPublic = true;//是否公开
	private List<TopicsBean> mStoryTopicList = new ArrayList<>();//可选话题
	private List<TopicsBean> mSelectTopicList = new ArrayList<>();//已选中的话题
	private TopicHorizontalAdapter topicHorizontalAdapter;
	private StoryDetail mEditStoryItem;
	/**
	 * Read only when creating, then nulled so a later create page does not apply it again.
	 */
	public static TopicsBean searchTopicWhenCreate;//创建动态时搜索到的要添加的topic
	/**
	 * Marks a preset topic at index 0, which the server response then skips by name and selects.
	 */
	private boolean isHasTopic;//创建或编辑带有topic
	@Override
	protected int initView() {
		return R.layout.fragment_story_publish;
	}
	@Override
	public void setupDaggerComponent(AppComponent appComponent) {
		DaggerStoryEditComponent
			.builder()
			.appComponent(appComponent)
			.view(this)
			.build()
			.inject(this);
	}
	@Override
	protected void initData() {
		List<PhotoAddress> dataList = null;
		Bundle arguments = getArguments();
		if (arguments != null) {
			dataList = (ArrayList<PhotoAddress>) arguments.getSerializable("photoAddressList");
			mEditStoryItem = (StoryDetail) arguments.getSerializable("storyItem");
		}
		// Without a photo list the page closes before any view is set up.
		if (dataList == null) {
			pop();
			return;
		}
		mPhotoAddressList.addAll(dataList);
		// 110dp in pixels for both thumbnail sides; the first address must hold at least one
		// photo.
		int thumbnailSize = (int) DisplayUtils.dip2px(mContext, 110);
		SImagePicker.getPickerConfig().getImageLoader().bindImage(ivPhoto, UriUtil.toUri(mPhotoAddressList.get(0).getPhotoList().get(0).getFilePath()), thumbnailSize, thumbnailSize);

		etInput.addTextChangedListener(new JustChangedTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Empty text gives the publish button round_blue_corner_13_8f2257ff, any other
				// text round_blue_corner_13_2257ff.
				btPublish.setBackgroundResource(TextUtils.isEmpty(s) ? R.drawable.round_blue_corner_13_8f2257ff : R.drawable.round_blue_corner_13_2257ff);
				// A single typed '#' opens the topic picker and is removed: typing '#' after "hi"
				// gives s="hi#", start=2, count=1, so the picker opens and the text returns to
				// "hi". The deletion re-enters this callback with count 0, so it does not loop.
				if (s.length() != start) {
					if (count == 1 && "#".toCharArray()[0] == s.charAt(start)) {
						onAddTopic();
						etInput.getText().delete(start, start + 1);
						etInput.setSelection(etInput.getSelectionEnd());
					}
				}
			}
		});
		int selectionStart = etInput.getSelectionStart();
		Editable text = etInput.getText();

		// Splits the trimmed text at the cursor; selectionStart must not exceed the trimmed
		// length.
		String trim = text.toString().trim();
		String front = trim.substring(0, selectionStart);
		String later = trim.substring(selectionStart);
		if (mEditStoryItem != null) {//如果是编辑页面
			// An is_publish of 20 turns the switch on, anything else off.
			setPublic(mEditStoryItem.is_publish == 20);
			etInput.setText(mEditStoryItem.title);
			btPublish.setBackgroundResource(R.drawable.round_blue_corner_13_2257ff);
			//Display Topic   如果初始动态有话题，不管是否搜索过，都将恢复
			if (StrNumUtil.notEmptyList(mEditStoryItem.topics)) {
				isHasTopic = true;
				mStoryTopicList.add(mEditStoryItem.topics.get(0));
			}
		} else {//发帖子
			String finalStr = front + later;
			etInput.setText(finalStr);
			etInput.setSelection(selectionStart);
			btPublish.setBackgroundResource(TextUtils.isEmpty(finalStr) ? R.drawable.round_blue_corner_13_8f2257ff : R.drawable.round_blue_corner_13_2257ff);
			//search add Topic
			TopicsBean topicToCreateStory = searchTopicWhenCreate;
			if (topicToCreateStory != null) {
				isHasTopic = true;
				mStoryTopicList.add(topicToCreateStory);
				searchTopicWhenCreate = null;
			}
		}
		initTopicRv();
	}
	/**
	 * Topic taps go through addSelectTopic, so one topic is selected at a time; the server request
	 * fills the rest of the strip.
	 */
	private void initTopicRv() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rvTopic.setLayoutManager(linearLayoutManager);
		topicHorizontalAdapter = new TopicHorizontalAdapter(getActivity(), mStoryTopicList, rvTopic);
		topicHorizontalAdapter.setListener(this::addSelectTopic);
		rvTopic.setAdapter(topicHorizontalAdapter);

		//请求可选话题
		BaseList.list(RxUtils.observable(RxUtils.retrofit(getActivity(), StoryService.class).searchStoryTopic(), this))
			.subscribe(new HandleSubscriber<List<TopicsBean>>() {
				@Override
				public void onNext(List<TopicsBean> o) {
					Utils.print("searchStoryTopic", o);
					if (StrNumUtil.notEmptyList(o)) {
						// Server topics follow the preset one, skipping the same name: preset A
						// plus a response [A, B] gives [A, B].
						if (isHasTopic){
							String name = mStoryTopicList.get(0).getTopic_name();
							for (TopicsBean topicsBean : o) {
								if (!Objects.equals(topicsBean.getTopic_name(), name)){
									mStoryTopicList.add(topicsBean);
								}
							}
						}else {
							mStoryTopicList.addAll(o);
						}
						topicHorizontalAdapter.notifyDataSetChanged();
					}
					// The preset topic is selected only when this response arrives, even an empty
					// one.
					if (isHasTopic){//默认选中第一项
						topicHorizontalAdapter.setSelectIndex(0);
						addSelectTopic(mStoryTopicList.get(0));
					}
				}
			});
	}
	//region 事件
	//------------------------------------ click ------------------------------------
	//发布
	public void onPublish() {
		String trim = etInput.getText().toString().trim();
		trim = trim.trim();
		// A blank title returns without calling the presenter.
		if (TextUtils.isEmpty(trim)) return;
		((BaseAppCompatActivity) getActivity()).getKeyboardManager().hiddenKeyboard();
		mPresenter.publishStory(mPhotoAddressList, isPublic, trim, mEditStoryItem, mSelectTopicList);
		CMobclickAgentUtils.onEvent(mContext, "zj-chuangjian-biaoti-xiayibu");
	}
	//公开/不公开
	public void onPublic() {
		setPublic(!isPublic);
	}
	private void setPublic(boolean aPublic) {
		// Logs an analytics event on every call, including while loading an edited story.
		isPublic = aPublic;
		ivPublic.setImageResource(aPublic ? R.mipmap.photo_switch_on : R.mipmap.photo_switch_off);
		CMobclickAgentUtils.onEvent(mContext, "zj-chuanjian-biaoti-feigongkai");
	}
	//添加话题
	public void onAddTopic() {
		// Code 14115 is matched in onFragmentResult to receive the pick.
		startForResult(FragmentTopicForCreate.newInstance(), 14115);
		CMobclickAgentUtils.onEvent(mContext, "zj-chuangjian-biaoti-sousuotianjiahuati");
	}
	//endregion 事件
	private void addSelectTopic(TopicsBean topicsBean) {
		// Clears the previous choice first; a null topic leaves nothing selected.
		mSelectTopicList.clear();
		if (topicsBean != null)
			mSelectTopicList.add(topicsBean);
	}
	@Override
	public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 14115) {
				Serializable result = data.getSerializable("result");
				if (result != null) {
					// The picked topic is added even when the topic list is still empty.
					if (mStoryTopicList != null) {
						// A topic with the picked one's name is replaced in place; otherwise the
						// pick goes to the front. For example, [A, B, C] and picking B keeps index
						// 1, while picking D gives [D, A, B, C] at index 0.
						int addIndex = 0;
						for (int i = 0; i < mStoryTopicList.size(); i++) {
							if (Objects.equals(mStoryTopicList.get(i).getTopic_name(), ((TopicsBean) result).getTopic_name())) {
								mStoryTopicList.remove(i);
								addIndex = i;
								break;
							}
						}
						mStoryTopicList.add(addIndex, (TopicsBean) result);
						addSelectTopic((TopicsBean) result);
						// The strip highlight and mSelectTopicList now point at the same topic.
						topicHorizontalAdapter.setSelectIndex(addIndex);
					}
				}
			}
		}
	}
	@Override
	protected boolean lazyToAnimationEnd() {
		return true;
	}
	@Override
	public boolean useEventBus() {
		return true;
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBusMsg(Object msgData) {
		if (msgData instanceof BaseResponse) {
			int errcode = ((BaseResponse) msgData).getErrcode();
			// Errcode 2 or 10 pops back to FragmentAddress when creating or FragmentPhotoEdit when
			// editing; any other code or message type is ignored.
			if (errcode == 2 || errcode == 10) {
				popTo(mEditStoryItem == null ? FragmentAddress.class : FragmentPhotoEdit.class, true);
			}
		}
	}
}
