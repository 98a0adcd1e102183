/*
 * Shows one check-in post with pictures: initData fetches the entity by the id argument once, then
 * fills the header, the related nearby list, the inline comments, the picture pager and the text
 * fields. The call order in onNext matters, because initHeader finds the header views that
 * initComment, initCover and initSimpleView then use. daKaEntity and userLikeList are the shared
 * state. Like clicks change both, and dealLikeShow redraws the two like icons, the counts and up
 * to five liker avatars. Clicks from the bound layout views and from the header views all go to
 * onClickView, which dispatches by view id.
 */
package com.pribenex.mvp.view.scenery;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.activity.fragment.ViewPagerAdapter;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.base.view.views.TouchRipple;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.CommentEntity;
import com.pribenex.mvp.model.entity.CoverUrlBean;
import com.pribenex.mvp.model.entity.DaKaEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentSiteDetail;
import com.pribenex.mvp.view.main.fragment.FragmentTopicDetail;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.MixtureAdapter;
import com.pribenex.mvp.view.story.adapter.UserLikeAdapter;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.CommonDialogEmpty;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.CommentOnePop;
import com.pribenex.utils.commonDialog.CommentOneView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 打卡 --> 图片
 */
public class FragmentPictureDetail extends BaseFragment<CommonPresenter> implements CommonContract.View
{
	/**
	 * The fields up to header_container are set from the fragment layout by the view binding class
	 * and set to null again in its unbind.
	 */
	ImageView  ivBack;
	ImageView  ivAnchorAvatar;
	TextView   tvAnchorName;
	TextView   tvAnchorKanguo;
	TouchRipple bt_anchor_attention;

	RxDataListView data_list_related;

	TextView  tv_comment_num;
	TextView  tv_like_num;
	ImageView iv_like;
	FrameLayout header_container;

	/**
	 * The fields up to iv_like_top are found in initHeader from the separately inflated header
	 * layout, so they stay null until the entity has loaded.
	 */
	private       View                              viewCommentOneContainerAll;
	private       View                              headerView;
	private       ViewPager                         vp_cover;
	private       TextView                          tv_vp_page;
	private       TextView                          tv_title;
	private       View                              bt_location;
	private       TextView                          tv_location;
	private       View                              bt_topic;
	private       TextView                          tv_topic;
	private       TextView                          tv_desc;
	private       TextView                          tv_publish_time;
	private       FrameLayout                       viewCommentOneContainer;
	/**
	 * Holds the liker avatar URLs. initSimpleView seeds it from the entity and like toggles edit
	 * it locally. Only its first five entries are ever shown.
	 */
	private final List<String>                      userLikeList = new ArrayList<>();
	private       RecyclerView                      rv_like;
	private       TextView                          tv_like_num_top;
	private       ImageView                         iv_like_top;
	/**
	 * Shared by the inline comment view and the popup. It reloads the first comment page to
	 * refresh the reply count and the inline list.
	 */
	private       CommonAdapterListener.VoidListener commentRefreshListener;
	/** 打卡 */
	DaKaEntity daKaEntity;
	/**
	 * id comes from the arguments set in start. The three fields below it are filled in
	 * initComment and passed to every comment view and popup.
	 */
	private int    id;
	private String article_id;
	private String author_id;
	private int    article_type;
	CommentOneView commentOneView;
	/**
	 * Only one popup is held at a time. It is replaced on each show and destroyed in
	 * onDestroyView.
	 */
	private CommentOnePop mCommentOnePop;

	// ==============================================外部调用=========================================


	public static void start(int id)
	{
		// The id travels as the "id" argument and is read back in initView, so any other way of
		// creating this fragment must set the same key.
		FragmentPictureDetail fragmentPictureDetail = new FragmentPictureDetail();
		Bundle                bundle       = new Bundle();
		bundle.putInt("id", id);
		fragmentPictureDetail.setArguments(bundle);
		MainActivity.getBaseFragment().start(fragmentPictureDetail);
	}
	// ==============================================必须实现=========================================


	@Override public void setupDaggerComponent(AppComponent appComponent)
	{
		// Fills mPresenter through the members injector; initData and every click handler depend
		// on it.
		DaggerCommonComponent.builder().appComponent(appComponent).view(this).build().inject(this);
	}


	@Override protected int initView()
	{
		// Expects the arguments bundle that start sets.
		id = getArguments().getInt("id");
		return R.layout.fragment_picture_detail;
	}


	@Override protected void initData()
	{
		// Without a presenter nothing is fetched, and the header, list and comments are never
		// built.
		if (mPresenter == null) { return; }
		mPresenter.guide_clocking_get(id).subscribe(new HandleSubscriber<DaKaEntity>()
		{
			@Override public void onNext(DaKaEntity t)
			{
				FragmentPictureDetail.this.daKaEntity = t;
				// initHeader must run first because the later steps use the views it finds.
				// initSimpleView runs last and ends with dealLikeShow, which needs rv_like and the
				// like views ready.
				initHeader();
				initDataList();
				initComment();
				initCover();
				initSimpleView();
			}
		});
	}


	@Override public void onDestroyView()
	{
		// The popup is destroyed before the view hierarchy it was shown over is torn down.
		if (mCommentOnePop != null) { mCommentOnePop.destroy(); }
		super.onDestroyView();
	}
	// ==============================================点击事件=========================================


	public void onClickView(View view)
	{
		// Each branch matches one clickable id. The location, topic and top like buttons reach
		// here through the listeners set in initHeader.
		if (view.getId() == R.id.iv_back) { pop(); }
		else if (view.getId() == R.id.bt_anchor_avatar)
		{
			if (daKaEntity == null) { return; }
			FragmentUserDetail.start(MainActivity.getBaseFragment(), daKaEntity.user_id);
		}
		else if (view.getId() == R.id.bt_anchor_attention)
		{
			if (!BaseActivity.checkLogin()) { return; }
			// This only follows, never unfollows. On success the flag is set and the button
			// hidden, so it cannot be pressed twice.
			mPresenter.fans_behaviour(daKaEntity.user_id, true)
					.subscribe(new HandleSubscriber<Boolean>()
					{
						@Override public void onNext(Boolean t)
						{
							daKaEntity.is_follow = true;
							ToastMaster.showToast(mContext, "关注成功");
							bt_anchor_attention.setVisibility(View.GONE);
						}
					});
		}
		else if (view.getId() == R.id.bt_share)
		{
			if (!BaseActivity.checkLogin()) { return; }
		}
		else if (view.getId() == R.id.bt_like || view.getId() == R.id.bt_like_top)
		{
			if (!BaseActivity.checkLogin()) { return; }
			if (daKaEntity != null)
			{
				// The requested state is captured before the call so the callback applies exactly
				// what was asked. Example: is_like false and like_num 3 give doLike true, so
				// like_num becomes 4 and the user's avatar goes to the front.
				final boolean doLike = !daKaEntity.is_like;
				mPresenter.clocking_like(daKaEntity.clocking_id, doLike).subscribe(new HandleSubscriber<Boolean>()
				{
					@Override public void onNext(Boolean aBoolean)
					{
						daKaEntity.is_like = doLike;
						daKaEntity.like_num += doLike ? 1 : -1;
						if (daKaEntity.is_like)
						{
							// Inserting at index 0 puts the user's own avatar among the five
							// shown.
							userLikeList.add(0, Utils.getUserAvatar());
						}
						else
						{
							if (StrNumUtil.notEmptyList(userLikeList))
							{
								// 只在展示的前 5 个头像中查找自己的头像
								List<String> realUserLike = StrNumUtil.safeSublist(userLikeList, 5);
								int position = -1;
								for (int i = 0; i < realUserLike.size(); i++)
								{
									String userAva = realUserLike.get(i);
									if (Objects.equals(Utils.getUserAvatar(), userAva))
									{
										position = i;
										break;
									}
								}
								// If the user's avatar is not among the first five, the list stays
								// unchanged while the count still drops by one.
								if (position != -1) { userLikeList.remove(position); }
							}
						}
						dealLikeShow();
					}
				});
			}
		}
		else if (view.getId() == R.id.bt_comment_iv || view.getId() == R.id.bt_comment_tv)
		{
			if (!BaseActivity.checkLogin()) { return; }
			// The text button opens the popup with input shown; the icon button opens it without
			// input.
			showCommentOnePop(view.getId() != R.id.bt_comment_iv);
		}
		else if (view.getId() == R.id.bt_location)
		{
			// bt_location is made visible only when initSimpleView finds a non-null position.
			FragmentSiteDetail.start(daKaEntity.position, false);
		}
		else if (view.getId() == R.id.bt_topic)
		{
			// bt_topic is made visible only when topics is non-empty, and it opens the first
			// topic.
			FragmentTopicDetail.start(daKaEntity.topics.get(0));
		}
	}
	// ==============================================额外=============================================


	/** 初始化图片列表 */
	private void initCover()
	{
		// Builds one centre-cropped ImageView per media item. Each item's thumb URL is used both
		// for the pager and for the full preview.
		List<DaKaEntity.MediaItem> urlList = daKaEntity.media_items;
		if (!StrNumUtil.notEmptyList(urlList)) { return; }
		List<View>   viewList = new ArrayList<>();
		List<String> urlSList = new ArrayList<>();
		for (int i = 0; i < urlList.size(); i++)
		{
			CoverUrlBean urlBean = urlList.get(i).media_url;
			ImageView imageView = new ImageView(mContext);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			RxImageUtils.loadImage(mContext, urlBean.thumb, imageView, R.mipmap.ic_default);
			// useI fixes this page's index for the preview. urlSList is read only when the image
			// is clicked, by which time the loop has added every thumb.
			final int useI = i;
			imageView.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View v)
				{
					CommonDialogEmpty.Builder mBuilder = new CommonDialogEmpty.Builder(mContext);
					mBuilder.setContainer(CommonDialogEmpty.getPicVpPreviewView(mContext, urlSList, useI, new CommonAdapterListener.VoidListener()
					{
						@Override public void onClick()
						{
							mBuilder.closeDialog();
						}
					})).create().show();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			viewList.add(imageView);
			urlSList.add(urlBean.thumb);
		}
		// Example with three images: the label starts at "1/3", and selecting page index 2 shows
		// "3/3".
		final int vpSize = viewList.size();
		ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(viewList);
		vp_cover.addOnPageChangeListener(new JustOnPageSelectedListener()
		{
			@Override public void onPageSelected(int position)
			{
				tv_vp_page.setText((position + 1) + "/" + vpSize);
			}
		});
		vp_cover.setAdapter(viewPagerAdapter);
		tv_vp_page.setText("1/" + vpSize);
	}


	private void initComment()
	{
		// The post is identified to the comment API by its clocking_id as a string and by the
		// fixed article_type.
		article_id = daKaEntity.clocking_id + "";
		author_id = daKaEntity.user_id;
		article_type = 60;
		commentRefreshListener = new CommonAdapterListener.VoidListener()
		{
			@Override public void onClick()
			{
				// This always reloads page 1, so the count comes from the response total rather
				// than from local increments.
				int pgNum = 1;
				mPresenter.comment_list(article_id, article_type, 0L, pgNum, 20).subscribe(new HandleSubscriber<CommentEntity>()
				{
					@Override public void onNext(CommentEntity commentEntity)
					{
						daKaEntity.reply_num = commentEntity.getTotal();
						tv_comment_num.setText(daKaEntity.reply_num + "");
						if (commentOneView != null) { commentOneView.listRefresh(); }
					}
				});
			}
		};
		// The inline comment view attaches to rootView. Its "all" action opens the popup without
		// input, and its tab callback shows or hides the whole comment block in the header.
		commentOneView = new CommentOneView((Activity) mContext, mPresenter, article_id, author_id, article_type, (ViewGroup) rootView, commentRefreshListener, null, true, new CommentOneView.OutCallback()
		{
			@Override public void inOutViewClickAllAction()
			{
				showCommentOnePop(false);
			}


			@Override public void intOutViewShowTab(boolean isShow)
			{
				viewCommentOneContainerAll.setVisibility(isShow ? View.VISIBLE : View.GONE);
			}
		});
		viewCommentOneContainer.addView(commentOneView);
		// Loading starts only after the view is in its container.
		commentOneView.initData();
	}


	private void initHeader()
	{
		// The header is inflated without a parent, so its layout params are set here. The refresh
		// mapping in initDataList attaches it later.
		headerView = LayoutInflater.from(mContext).inflate(R.layout.fragment_picture_detail_header, null);
		headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		vp_cover = headerView.findViewById(R.id.vp_cover);
		tv_vp_page = headerView.findViewById(R.id.tv_vp_page);
		tv_title = headerView.findViewById(R.id.tv_title);
		bt_location = headerView.findViewById(R.id.bt_location);
		tv_location = headerView.findViewById(R.id.tv_location);
		bt_topic = headerView.findViewById(R.id.bt_topic);
		tv_topic = headerView.findViewById(R.id.tv_topic);
		tv_desc = headerView.findViewById(R.id.tv_desc);
		tv_publish_time = headerView.findViewById(R.id.tv_publish_time);
		viewCommentOneContainerAll = headerView.findViewById(R.id.view_comment_one_container_all);
		viewCommentOneContainer = headerView.findViewById(R.id.view_comment_one_container);
		rv_like = headerView.findViewById(R.id.rv_like);
		tv_like_num_top = headerView.findViewById(R.id.tv_like_num_top);
		iv_like_top = headerView.findViewById(R.id.iv_like_top);
		// These three header views are not bound from the fragment layout, so their clicks are
		// wired by hand to onClickView and tracked for analytics.
		View bt_like_top = headerView.findViewById(R.id.bt_like_top);
		bt_location.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				onClickView(bt_location);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		bt_topic.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				onClickView(bt_topic);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		bt_like_top.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				onClickView(bt_like_top);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}


	private void initDataList()
	{
		CommonViewUtil.setRvStaggeredLm(data_list_related.recyclerView());
		MixtureAdapter mixtureAdapter = CommonAdapterUtil.getMixtureAdapter(mContext, mPresenter, new ArrayList<>(), CommonAdapterUtil.mixture_type_daka_picture);
		data_list_related.setAdapter(mixtureAdapter);
		// The refresh callback loads the first nearby page, and its map step decides where the
		// header goes.
		data_list_related.setRefreshData((isRefresh, page) ->
		{
			if (mPresenter == null) { new ArrayList<>(); }
			// 没有附近数据时头部放进固定容器，否则作为列表头部
			return mPresenter.clocking_nearby_list(daKaEntity.clocking_id, page).map(list ->
			{
				// This runs on every refresh. Pull refresh is disabled, so only the onRefresh call
				// below triggers it, and the header is attached once.
				if (StrNumUtil.isEmptyList(list)) { header_container.addView(headerView); }
				else { data_list_related.addHeader(headerView); }
				return list;
			});
		});
		data_list_related.setLoadMore((isRefresh, page) ->
		{
			// More pages use the same nearby query. Without a presenter, an empty list ends the
			// paging.
			if (mPresenter != null) { return mPresenter.clocking_nearby_list(daKaEntity.clocking_id, page); }
			return Observable.just(new ArrayList());
		});
		data_list_related.setPullRefreshEnabled(false);
		// Starts the first load, which also places the header.
		data_list_related.onRefresh();
	}


	private void initSimpleView()
	{
		// 顶部头像和基本信息
		RxImageUtils.loadImage(mContext, daKaEntity.user_avatar, ivAnchorAvatar, R.mipmap.avatar_default, true);
		tvAnchorName.setText(StrNumUtil.getEmptyStr(daKaEntity.user_name, ""));
		// Fills the view count into a "%s people viewed" style template.
		tvAnchorKanguo.setText(String.format("%s人看过", daKaEntity.view_num));
		// The helper decides from the entity whether the follow button is shown.
		bt_anchor_attention.setVisibility(CommonLiveUtil.judgeIsShowAttention(daKaEntity));
		// 标题、位置、话题和描述
		tv_title.setText(daKaEntity.clocking_title);
		// Location and topic rows change only when data exists; otherwise they keep the layout's
		// visibility.
		if (daKaEntity.position != null)
		{
			bt_location.setVisibility(View.VISIBLE);
			tv_location.setText(daKaEntity.getShowPosition());
		}
		if (StrNumUtil.notEmptyList(daKaEntity.topics))
		{
			bt_topic.setVisibility(View.VISIBLE);
			tv_topic.setText(daKaEntity.topics.get(0).getTopic_name());
		}
		tv_desc.setText(daKaEntity.clocking_desc);
		tv_publish_time.setText("发布于  " + daKaEntity.publish_time);
		// 底部评论点赞
		rv_like.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
		// Avatars are appended once per load. Later changes come only from like toggles.
		if (StrNumUtil.notEmptyList(daKaEntity.like_user_avatars)) { userLikeList.addAll(daKaEntity.like_user_avatars); }
		tv_comment_num.setText(daKaEntity.reply_num + "");
		dealLikeShow();
	}


	private void dealLikeShow()
	{
		// The header icon and the bottom-bar icon are kept in the same state.
		iv_like_top.setImageResource(daKaEntity.is_like ? R.mipmap.icon_video_like_yes : R.mipmap.icon_video_like_no);
		iv_like.setImageResource(daKaEntity.is_like ? R.mipmap.icon_video_like_yes : R.mipmap.icon_video_like_no);
		// The "N likes" label appears only above five likes, which is when avatars alone cannot
		// show them all. Example: 7 shows "等7个赞", while 5 hides the label.
		tv_like_num_top.setVisibility(daKaEntity.like_num > 5 ? View.VISIBLE : View.GONE);
		tv_like_num_top.setText("等" + daKaEntity.like_num + "个赞");
		tv_like_num.setText(daKaEntity.like_num + "");

		// A new adapter is built on each call from at most the first five avatars.
		List<String> realUserLike = StrNumUtil.safeSublist(userLikeList, 5);
		rv_like.setAdapter(new UserLikeAdapter(mContext, realUserLike, null));
	}


	private void showCommentOnePop(boolean isShowInput)
	{
		// The old popup is destroyed first so that only one instance exists and onDestroyView can
		// release it.
		if (mCommentOnePop != null) { mCommentOnePop.destroy(); }
		mCommentOnePop = new CommentOnePop((Activity) mContext, mPresenter, article_id, author_id, article_type, commentRefreshListener);
		mCommentOnePop.setBackgroundColor(Color.TRANSPARENT).setPopupGravity(Gravity.BOTTOM);
		mCommentOnePop.showPopup(isShowInput);
	}
}
