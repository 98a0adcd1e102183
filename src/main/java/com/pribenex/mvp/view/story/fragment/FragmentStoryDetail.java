/*
 * Shows one story in detail. A StoryDetail arrives as a fragment argument and fills the header
 * views, a photo strip built by StoryDetailHelper, and the full-screen StoryImageViewer. The
 * static start overloads fetch the story again when it has no footprint items, and send removed
 * stories to a toast instead of opening them. The first onComment call adds a comment overlay to
 * the activity; later calls only make it visible again, and show and hide play the same animation
 * in opposite directions. Like, follow, comment, report, delete and share actions change
 * mStoryDetail and the views only inside success callbacks. EventBus events update the follow
 * state, reopen the screen with fresh data, or close the overlay.
 */
package com.pribenex.mvp.view.story.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.R;
import com.pribenex.di.component.DaggerArticleComponent;
import com.pribenex.mvp.contract.ArticleContract;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.api.service.MainService;
import com.pribenex.mvp.model.api.service.StoryService;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.model.entity.comment.commentEntity;
import com.pribenex.mvp.model.entity.event.BaseEvent;
import com.pribenex.mvp.model.entity.story.FootprintInfoEntity;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.presenter.ArticlePresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.comment.adapter.DetailCommentAdapter;
import com.pribenex.mvp.view.event.ComentEvent;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.search.fragment.FragmentStoryTopicShow;
import com.pribenex.mvp.view.story.adapter.StoryPreviewAdapter;
import com.pribenex.mvp.view.story.component.StoryDetailHelper;
import com.pribenex.mvp.view.story.component.StoryImageViewer;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.utils.JustAfterChangedTextWatcher;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.AlertDialog;
import com.pribenex.utils.commonDialog.BaseDialog;
import com.pribenex.utils.commonDialog.ReportPop;
import com.pribenex.utils.commonDialog.ShareFootPop;
import com.pribenex.widget.guideview.GuideViewHelper;
import com.pribenex.widget.guideview.LightType;
import com.pribenex.widget.guideview.MyGuideLayoutStyle;
import com.orhanobut.logger.Logger;
import com.cyletec.earthui.gallery.PullFrameLayout;
import com.pribenex.base.view.activity.BaseAppCompatActivity;
import com.cyletec.librxpermission.RxPermissionUtils;
import com.cyletec.librxutils.HandleSubscriber;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.cyletec.librxutils.RxImageUtils;
import com.cyletec.librxutils.RxUtils;
import com.cyletec.librxutils.entity.BaseResponse;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.KeyboardManager;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.utilbox.TextViewUtils;
import com.pribenex.base.utilbox.ViewUtils;
import com.pribenex.base.view.ToastMaster;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 故事详情页
 */
public class FragmentStoryDetail extends ArticleContract.ArticleFragment implements PullFrameLayout.OnTouchListener{
    /**
     * Duration in milliseconds shared by every show and hide animation of the comment overlay, so
     * both directions take the same time.
     */
    private static final int ANIM_DURING = 300;
    private DetailCommentAdapter adapter;
    TextView mTvLikeCount;
    TextView mTvCommentCount;
    StoryImageViewer mStoryImageViewer;
    ImageView ivAvatar;
    TextView tvUserName;
    View btUserAttention;
    ImageView ivCollect;
    TextView tvDesc;
    RecyclerView rvPhoto;

    public TextView tvExamineState;
    private StoryDetailHelper mStoryDetailHelper;
    View llUser;
    View btDelete;
    View btEdit;
    /**
     * Built from mStoryDetail in initData and known to be non-empty once initData gets past its
     * checks; the photo strip and the image viewer both index into this same list.
     */
    private List<PhotoAddress> mPhotoAddressList;
    private StoryDetail mStoryDetail;
    /**
     * Root of the comment overlay, added to the activity's top layer on the first onComment call
     * and afterwards only hidden or shown; null before that call and again after onDestroyView.
     */
    private View mCommentView;
    /**
     * Backing list shared with DetailCommentAdapter: getCommentList clears it and appends to it,
     * and the item click handler reads from it by adapter position.
     */
    List<commentEntity> commentEntityList = new ArrayList<>();
    RxDataListView rvComments;
    private boolean isAttention;
    /**
     * Last keyboard state accepted by the overlay's keyboard listener; decides whether a tap on
     * the dim area closes the keyboard or closes the whole overlay.
     */
    private boolean isInput;

    private TextView tvCommentNums;

    /**
     * Comment most recently clicked in the list, set before the click switch so the reply and
     * more-comments branches can pass it on.
     */
    private commentEntity commentList;
    EditText etInput;
    private KeyboardManager.OnKeyboardStatusChangeListener mOnKeyboardListener;
    private TextWatcher mTextWatcher;
    View ivPointLine;
    TextView tvStartPoint;
    TextView tvEndPoint;

    /**
     * Overload for callers without an audit opinion; delegates with null, so only the server's
     * value can fill it.
     */
    public static void start(BaseFragment from, long foot_id) {
        start(from, foot_id, null);
    }

    /**
     * Fetches the story by id and opens the screen only when the response has footprint items. An
     * empty item list and a failed request both show the deleted toast. A null context, as for a
     * detached fragment, returns before any request is made.
     */
    public static void start(BaseFragment from, long foot_id, String opinionDesc) {
        Context context = from.getContext();
        if (context == null) {
            return;
        }
        RxUtils.observableData(RxUtils.retrofit(context, StoryService.class).fetchStory(foot_id))
                .subscribe(new HandleSubscriber<StoryDetail>() {
                    @Override
                    public void onNext(StoryDetail storyDetail) {
                        if (!ArrayUtils.isEmpty(storyDetail.footprint_items)) {
                            if (TextUtils.isEmpty(storyDetail.audit_opinion_descs)) {// 如果没有审核原因，从外面传入
                                storyDetail.audit_opinion_descs = opinionDesc;
                            }
                            // The fetched detail now has items, so this overload pushes the
                            // fragment directly rather than fetching again.
                            FragmentStoryDetail.start(from, storyDetail);
                        } else {
                            ToastMaster.showToast(context, "足迹已被删除");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastMaster.showToast(context, "足迹已被删除");
                        super.onError(t);
                    }
                });
    }

    /**
     * Entry point for a StoryDetail already in hand. Without footprint items it falls back to
     * fetching by footprint_id and keeps the current audit opinion. State 90 shows the deleted
     * toast and opens nothing. Otherwise the detail travels as a Serializable argument under the
     * key that initData reads.
     */
    public static void start(BaseFragment from, StoryDetail storyDetail) {
        if(ArrayUtils.isEmpty(storyDetail.footprint_items)){
            start(from, storyDetail.footprint_id, storyDetail.audit_opinion_descs);
            return;
        }
        if (storyDetail.state == 90) {
            Context context = from.getContext();
            if (context == null) {
                return;
            }
            ToastMaster.showToast(context, "足迹已被删除");
            return;
        }
        FragmentStoryDetail intent = new FragmentStoryDetail();
        Bundle args = new Bundle();
        args.putSerializable("storyDetail", storyDetail);
        intent.setArguments(args);
        from.start(intent);
    }


    /**
     * Any ComentEvent closes the comment overlay; hideComment does nothing while the overlay has
     * not been created yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(ComentEvent comentEvent){
        hideComment();
    }

    @Override
    protected boolean hasEarth() {
        return true;
    }

    @Override
    protected boolean lazyToAnimationEnd() {
        return true;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
        StatusBarUtils.setNavigationBarColor(getActivity(), Color.WHITE);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Builds the Dagger ArticleComponent with this fragment as the contract view and injects its
     * dependencies into this fragment.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerArticleComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_story_detail;
    }

    /**
     * Reads the detail from the arguments. A missing detail or an empty photo list pops the
     * fragment before any view is filled, so the code that follows can rely on both. A tap on a
     * strip photo opens the image viewer at that index, anchored on the tapped view; onFlyTo has
     * no effect on this screen.
     */
    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            mStoryDetail = (StoryDetail) args.getSerializable("storyDetail");
        }
        if (mStoryDetail == null) {
            pop();
            return;
        }
        mPhotoAddressList = mStoryDetail.toPhotoAddressList();
        if (ArrayUtils.isEmpty(mPhotoAddressList)) {
            showMessage("图片为空");
            pop();
            return;
        }
        initStory();
        mStoryDetailHelper = new StoryDetailHelper(mContext, rvPhoto, mPhotoAddressList);
        mStoryDetailHelper.initData(false, new StoryPreviewAdapter.OnPreviewListener() {
            @Override
            public void onShowDetail(int position, PhotoAddress photoAddress, View imageView) {
                if (mStoryImageViewer != null) {
                    mStoryImageViewer.show(mPhotoAddressList, position, imageView);
                }
            }

            @Override
            public void onFlyTo(PhotoAddress photoAddress) {
            }
        });

        showGuideView();
    }

    private boolean isShowGuideIng;
    /**
     * Waits 500 ms so the RecyclerView has laid out its children, then shows a one-time guide
     * around the container of the second photo item. The cache flag is written before the view
     * checks, so a later visit will not try again even if this attempt returned early. Dismissing
     * the guide opens the image viewer at photo 0, anchored on that child.
     */
    private void showGuideView() {
        rvPhoto.postDelayed(() -> {
            if(Cache.readBoolean("hasShowStoryDetailGuide",false)){
                return;
            }
            Cache.writeBoolean("hasShowStoryDetailGuide",true);

            if(rvPhoto == null){
                return;
            }
            // Index 1 is the second laid-out item, so with only one photo getChildAt returns null
            // and no guide appears.
            View childAt = rvPhoto.getChildAt(1);
            if(childAt == null){
                return;
            }
            View viewById = childAt.findViewById(R.id.container);
            if(viewById == null){
                return;
            }
            new GuideViewHelper((Activity) mContext)
                    .addView(viewById, new MyGuideLayoutStyle(R.layout.layout_view_guide_earth_story, 2))
                    .type(LightType.Rectangle)
                    .onDismiss(() -> {
                        isShowGuideIng = false;
                        if(mStoryImageViewer != null){
                            mStoryImageViewer.show(mPhotoAddressList, 0, childAt);
                        }
                    }).show();
            // While this flag is true, onBackPressedSupport swallows back presses so the guide
            // cannot be skipped with back.
            isShowGuideIng = true;
        },500);
    }

    /**
     * Fills the header from mStoryDetail: description, avatar, name, follow and collect state,
     * review notice, owner buttons, route text and counters.
     */
    private void initStory() {
        if (ArrayUtils.isEmpty(mStoryDetail.topics)) {
            tvDesc.setText(mStoryDetail.title);
        } else {
            // A transparent highlight and LinkMovementMethod are both needed for the clickable
            // span to receive taps without drawing a highlight box.
            tvDesc.setHighlightColor(Color.TRANSPARENT);
            tvDesc.setMovementMethod(LinkMovementMethod.getInstance());

            // Only the first topic is shown, even when the story has several.
            String topics = mStoryDetail.topics.get(0).getTopic_name();
            String desc = "#" + topics + "# " + mStoryDetail.title;
            // The span covers the topic name plus both hashes. For example, with topic "Beach" the
            // text is "#Beach# title" and the span runs from 0 to 7, covering exactly "#Beach#". A
            // tap opens the topic page only when the story's state is 30.
            tvDesc.setText(TextViewUtils.createSpan(
                    desc,
                    new TextViewUtils.Span(0, topics.length() + 2, 0xff2257ff, false, v -> {
                        if (mStoryDetail.state != 30) {
                            return;
                        }
                        FragmentStoryTopicShow.start(this, mStoryDetail.topics.get(0));
                        CMobclickAgentUtils.onEvent(mContext,"zj-xiangqing-dianjihuati");
                    })
            ));
        }

       RxImageUtils.loadImage(mContext, mStoryDetail.user_avatar, ivAvatar,
                R.mipmap.avatar_default, true);
        tvUserName.setText(mStoryDetail.user_name);
        // The follow button is hidden when the viewer already follows the author.
        btUserAttention.setVisibility(mStoryDetail.is_follow?View.GONE:View.VISIBLE);

        ivCollect.setImageResource(mStoryDetail.is_like ? R.mipmap.story_collect_ok: R.mipmap.story_collect);

        // 审核未通过时显示审核意见
        if (mStoryDetail.state == 60 || mStoryDetail.state == 70) {
            if (TextUtils.isEmpty(mStoryDetail.audit_opinion_descs)) {
                tvExamineState.setText("审核未通过");
            } else {
                tvExamineState.setText("审核未通过:" + mStoryDetail.audit_opinion_descs);
            }
            tvExamineState.setVisibility(View.VISIBLE);
        } else {
            tvExamineState.setVisibility(View.GONE);
        }

        UserInfo userInfo = Utils.getUserInfo();
        // For the viewer's own story, the author block is hidden and the delete and edit buttons
        // are shown; for other users' stories, these views keep their layout defaults.
        if (userInfo != null && TextUtils.equals(userInfo.getUser_id(), mStoryDetail.user_id)) {
            llUser.setVisibility(View.GONE);
            btDelete.setVisibility(View.VISIBLE);
            btEdit.setVisibility(View.VISIBLE);
        }

        // Different start and end positions show the first and last item areas joined by " -- ";
        // for 3 items these are indices 0 and 2. Equal positions show only the first item's area.
        // Both branches rely on footprint_items being non-empty, which the start overloads
        // require.
        if(!TextUtils.equals(mStoryDetail.start_pos,mStoryDetail.end_pos)){
            int size = mStoryDetail.footprint_items.size() -1;
            tvStartPoint.setText(mStoryDetail.footprint_items.get(0).getSimpleArea()+" -- "+mStoryDetail.footprint_items.get(size).getSimpleArea());

        }else {
            tvStartPoint.setText(mStoryDetail.footprint_items.get(0).getSimpleArea());
        }

        mStoryImageViewer.setUserName(mStoryDetail.user_name);

        // Visibility is set explicitly after the helper call, so a count of zero hides its label
        // whatever the helper chose.
        CommonLiveUtil.setTextAndVisibility(mTvCommentCount, mStoryDetail.reply_num);
        mTvCommentCount.setVisibility(mStoryDetail.reply_num > 0 ? View.VISIBLE : View.GONE);
        CommonLiveUtil.setTextAndVisibility(mTvLikeCount, mStoryDetail.like_num);
        mTvLikeCount.setVisibility(mStoryDetail.like_num > 0 ? View.VISIBLE : View.GONE);
    }

    public void onController() {

    }

    public void onAvatar() {
        FragmentUserDetail.start(this, mStoryDetail.user_id);
        CMobclickAgentUtils.onEvent(mContext, "zj-xiangqing-dianjididianxiangqing");

    }

    /**
     * Does nothing when the author is already followed or the viewer is not logged in. The request
     * is bound to the hosting activity's lifecycle through the Lifecycleable cast. On success the
     * follow state is set and the button hidden. The analytics event is sent right after
     * subscribing, before the server answers.
     */
    public void onUserAttention() {
        if(mStoryDetail.is_follow){
            return;
        }

        if(!BaseActivity.checkLogin(mContext)){
            return;
        }
        CommonBody.fans_behaviour_Body body = new CommonBody.fans_behaviour_Body(mStoryDetail.user_id, CommonBody.doOrNotDo10(true));
        RxUtils.observable((Lifecycleable) mContext,
                RxUtils.retrofit(mContext, CommonService.class).fans_behaviour(body))
                .map(RxUtils.getBaseExceptionFunction())
                .subscribe(new HandleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mStoryDetail.is_follow = true;
                        btUserAttention.setVisibility(View.GONE);
                        ToastMaster.showToast(mContext, "关注成功");
                    }
                });
        CMobclickAgentUtils.onEvent(mContext, "zj-xiangiqng-guanzhu");
    }

    /**
     * Requires login and switches the window to pan mode so the keyboard pushes the content up.
     * The first call inflates the overlay and wires send, text, dim, close and keyboard handling;
     * later calls only make it visible. Every call then rebuilds the adapter, reloads the list
     * from the first page and plays the slide-in animation.
     */
    public void onComment() {
        if (!BaseActivity.checkLogin(mContext)){
            return;
        }
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (mCommentView == null) {
            mCommentView = ViewUtils.addTopView(getActivity(), R.layout.detail_story_comment);
            View dimView = mCommentView.findViewById(R.id.dim_view);
            View btSendComment = mCommentView.findViewById(R.id.bt_send_comment);
            etInput = mCommentView.findViewById(R.id.et_input);
            ImageView ivSendComment = mCommentView.findViewById(R.id.iv_send_comment);
            // Shared by the keyboard send action and the send button. It hides the keyboard and
            // trims the input; blank input sends nothing. On success it clears the field and
            // reloads the list; on failure it toasts the server's errmsg.
            Runnable sendApply = () -> {
                ((BaseAppCompatActivity) getActivity()).getKeyboardManager().hiddenKeyboard();

                CMobclickAgentUtils.onEvent(getContext(), "contentcommentedit-4");
                String input = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    return;
                }
                mPresenter.sendComment(
                        String.valueOf(mStoryDetail.footprint_id),
                        input, 20, 0, "",
                        mStoryDetail.user_id).subscribe(new HandleSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            etInput.setText("");
                            rvComments.onRefresh();
                        } else {
                            ToastMaster.showToast(mContext, baseResponse.getErrmsg());
                        }
                    }
                });
                CMobclickAgentUtils.onEvent(mContext, "zj-xiangqing-fasongpinglun");
            };
            etInput.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendApply.run();
                }
                // Returning false lets the editor carry on with its default handling after the
                // send action.
                return false;
            });
            mTextWatcher = new JustAfterChangedTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    String input = s.toString().trim();
                    // The send icon shows its disabled image while the trimmed input is empty, so
                    // whitespace-only text also counts as empty.
                    ivSendComment.setImageResource(TextUtils.isEmpty(input) ? R.mipmap.disable : R.mipmap.photo_send);
                }
            };
            etInput.addTextChangedListener(mTextWatcher);
            btSendComment.setOnClickListener(v -> {
                sendApply.run();
            });
            dimView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isInput) {
                        ((BaseAppCompatActivity) getActivity()).getKeyboardManager().hiddenKeyboard();
                    } else {
                        hideComment();
                    }
                }
            });
            mCommentView.findViewById(R.id.bt_close).setOnClickListener(v -> hideComment());

            // Allows multi-line text that wraps instead of scrolling sideways, growing to at most
            // four visible lines.
            etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            etInput.setSingleLine(false);
            etInput.setHorizontallyScrolling(false);
            etInput.setMaxLines(4);
            // A keyboard opening while the overlay is GONE is ignored; a keyboard closing is
            // always recorded, so isInput and the bar margin are reset for the next open.
            mOnKeyboardListener = (isInput, keyBoardHeight) -> {
                if (isInput && mCommentView.getVisibility() == View.GONE) {
                    return;
                }
                this.isInput = isInput;
                View llSendCommentWrapper = mCommentView.findViewById(R.id.ll_send_comment_wrapper);
                if (isInput) {
                    // A bottom margin equal to the keyboard height lifts the send bar above the
                    // keyboard; the closed branch resets every margin to 0.
                    ViewUtils.setMargins(llSendCommentWrapper, 0, 0, 0, keyBoardHeight);
                    CMobclickAgentUtils.onEvent(mContext, "zj-xiangqing-dianjipinglun");
                } else {
                    ViewUtils.setMargins(llSendCommentWrapper, 0);
                }
            };
            ((BaseAppCompatActivity) getActivity()).getKeyboardManager().addOnKeyboardStatusChangeListener(mOnKeyboardListener);
        } else {
            mCommentView.setVisibility(View.VISIBLE);
        }

        // Rebuilt on every open, so each open gets a fresh adapter and click listener backed by
        // the same commentEntityList.
        rvComments = mCommentView.findViewById(R.id.comment_list);
        rvComments.initLinearLayoutManager();
        adapter = new DetailCommentAdapter(mContext, commentEntityList);
        rvComments.setAdapter(adapter);
        adapter.setOnItemClickListener((v, position, listener) -> {
            commentList = commentEntityList.get(position);

            switch (v.getId()) {
                //点赞
                case R.id.bt_praise:
                    // The current whether_like flag decides between liking and cancelling the
                    // like; the local flag flips only after the server reports success.
                    commentEntity likeEntity = commentEntityList.get(position);
                    if (!likeEntity.isWhether_like()) {
                        commentPraise(adapter, likeEntity);
                    } else {//取消点赞
                        cancelPraise(adapter, likeEntity);
                    }
                    break;
                case R.id.iv_report://举报评论
                    // Reporting happens only after the user confirms in the popup, which then
                    // reports the comment at the clicked position.
                    new ReportPop(mContext, R.layout.layout_pop_report_white, new CommonAdapterListener.VoidListener() {
                        @Override
                        public void onClick() {
                            report(position);
                        }
                    })
                            .setBackgroundColor(Color.TRANSPARENT)
                            .setPopupGravity(Gravity.BOTTOM)
                            .showPopupWindow();
                    break;
                case R.id.tv_more_comments://跳转到评论详情页
                case R.id.tv_reply:
                    CMobclickAgentUtils.onEvent(mContext, "zj-xiangqing-huifupinglun");
                    // The overlay is hidden first, then the comment detail page opens from the
                    // main base fragment with the clicked comment, the story id and the comment's
                    // follow flag.
                    hideComment();
                    FragmentCommentDetail.start(MainActivity.getBaseFragment(), commentList, String.valueOf(mStoryDetail.footprint_id), 20, commentList.isWhether_follow());
                    Log.d("Lichun", "isAttention===="+commentEntityList.get(position).isWhether_follow());
                    isAttention = commentEntityList.get(position).isWhether_follow();
                    break;
                case R.id.bt_delete:
                    // Deletion first asks for confirmation; the position is carried through so the
                    // local list entry can be removed after the server agrees.
                    showNoticeAlert(commentEntityList.get(position).getComment_id(), position);
                    break;
                case R.id.iv_avatar:
                    FragmentUserDetail.start(MainActivity.getBaseFragment(), commentEntityList.get(position).getUser_id());
                    hideComment();
                    break;
            }
        });
        tvCommentNums = mCommentView.findViewById(R.id.tv_comment_nums);

        // getCommentList becomes the page loader, and onRefresh starts loading from the first
        // page.
        rvComments.setData(this::getCommentList);
        rvComments.onRefresh();

        View dimView = mCommentView.findViewById(R.id.dim_view);
        View llComments = mCommentView.findViewById(R.id.ll_comments);
        View llSendCommentWrapper = mCommentView.findViewById(R.id.ll_send_comment_wrapper);
        // Slide-in: the dim view fades from 0 to 0.6 while the list and the send bar rise from 410
        // dp below to their resting place, all over ANIM_DURING.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(dimView, "alpha", 0, 0.6f).setDuration(ANIM_DURING),
                ObjectAnimator.ofFloat(llComments, "translationY", DisplayUtils.dip2px(mContext, 410), 0).setDuration(ANIM_DURING),
                ObjectAnimator.ofFloat(llSendCommentWrapper, "translationY", DisplayUtils.dip2px(mContext, 410), 0).setDuration(ANIM_DURING)
        );
        animatorSet.start();
        CMobclickAgentUtils.onEvent(mContext, "zj-xiangiqng-pinglun");
    }

    /**
     * Sends a report for the comment at the given position and shows a toast only when the server
     * reports success; failures stay silent.
     */
    final void report(int position) {
        mPresenter.commentReport(commentEntityList.get(position).getComment_id()).subscribe(new HandleSubscriber<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    ToastMaster.showToast(mContext, "举报成功~");
                }
            }
        });
    }

    /**
     * Adds one to the local like count and marks the comment liked only after the server reports
     * success, then redraws the whole adapter.
     */
    private void commentPraise(DetailCommentAdapter adapter, commentEntity entity) {
        mPresenter.commentPraise(entity.getComment_id(), 20, entity.getUser_id(), String.valueOf(mStoryDetail.footprint_id)).subscribe(new HandleSubscriber<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Logger.d(baseResponse);
                if (baseResponse.isSuccess()) {
                    entity.setLike_count(entity.getLike_count() + 1);
                    entity.setWhether_like(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        CMobclickAgentUtils.onEvent(mContext, "zj-xiangqing-dianzanpinglun");
    }

    /**
     * Mirror of commentPraise: after success the local like count drops by one and the liked flag
     * is cleared.
     */
    private void cancelPraise(DetailCommentAdapter adapter, commentEntity entity) {
        mPresenter.cancelPraise(
                entity.getComment_id(),
                20,
                entity.getUser_id(),
                String.valueOf(mStoryDetail.footprint_id)
        ).subscribe(new HandleSubscriber<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Logger.d(baseResponse.getErrcode());
                Logger.d(baseResponse.getData());
                Logger.d(baseResponse.getErrmsg());
                if (baseResponse.isSuccess()) {
                    entity.setLike_count(entity.getLike_count() - 1);

                    entity.setWhether_like(false);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Loads one page of up to 10 comments for this story; a refresh clears the shared list first.
     * The mapped value is false when the page had comments and true when it was empty. For
     * example, a refresh returning 10 comments gives a list of exactly those 10 and false, while
     * an empty later page leaves the list unchanged and gives true.
     */
    private Observable<Boolean> getCommentList(boolean isRefresh, int page) {
        return RxUtils.observableData(this, RxUtils.retrofit(mContext, MainService.class).comment(
                String.valueOf(mStoryDetail.footprint_id), 20, page, 10, 0
        )).map(commentTotalEntity -> {
            if (isRefresh) {
                commentEntityList.clear();
            }
            if (StrNumUtil.notEmptyList(commentTotalEntity.getDocs())) {
                commentEntityList.addAll(commentTotalEntity.getDocs());

                return false;
            }
            return true;
        });
    }

    /**
     * Hides the overlay by animating from the current values: the dim view fades to 0 and both
     * panels drop to 410 dp below. The view is set to GONE only when the animation ends.
     */
    private void hideComment() {
        if (mCommentView == null) {
            return;
        }
        View dimView = mCommentView.findViewById(R.id.dim_view);
        View llComments = mCommentView.findViewById(R.id.ll_comments);
        View llSendCommentWrapper = mCommentView.findViewById(R.id.ll_send_comment_wrapper);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(dimView, "alpha", 0).setDuration(ANIM_DURING),
                ObjectAnimator.ofFloat(llComments, "translationY", DisplayUtils.dip2px(mContext, 410)).setDuration(ANIM_DURING),
                ObjectAnimator.ofFloat(llSendCommentWrapper, "translationY", DisplayUtils.dip2px(mContext, 410)).setDuration(ANIM_DURING)
        );
        animatorSet.start();
        // A listener added right after start still fires, because the animation ends ANIM_DURING
        // later; the null check covers onDestroyView clearing the overlay while the animation
        // runs.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mCommentView != null) {
                    mCommentView.setVisibility(View.GONE);
                }
            }
        });
    }

    private AlertDialog mAlertDialog;

    /**
     * Creates the AlertDialog lazily and reuses that one instance for every delete confirmation.
     */
    private AlertDialog getCommonDialog() {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(mContext);
        }
        return mAlertDialog;
    }

    private void showNoticeAlert(final String comment_id, int position) {
        //初始化控件宽度
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getCommonDialog().getWindow().getAttributes();
        // Dividing before multiplying truncates first: a width of 1000 px gives 333 * 2 = 666,
        // while 1080 px gives exactly 720.
        p.width = (defaultDisplay.getWidth() / 3) * 2;
        getCommonDialog().getWindow().setAttributes(p);
        getCommonDialog().setMessage("确认删除?");
        getCommonDialog().setRightBtn("确认");
        getCommonDialog().show();

        // The left button only dismisses; the right button sends the delete request, and the
        // dialog stays open until that request succeeds.
        getCommonDialog().setOnDialogListener(new BaseDialog.OnDialogListener() {
            @Override
            public void onLeftLClick() {
                getCommonDialog().dismiss();
            }

            @Override
            public void onRightClick() {
                deleteComment(comment_id, position);
            }
        });

    }

    /**
     * On success, resets the counter text, removes the entry at the given position, reloads the
     * list from the server and closes the dialog. On failure nothing changes and the dialog stays
     * open.
     */
    private void deleteComment(String comment_id, int position) {
        mPresenter.deleteComment(
                comment_id,
                String.valueOf(mStoryDetail.footprint_id),
                20,
                "0").subscribe(new HandleSubscriber<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Logger.d(baseResponse);
                if (baseResponse.isSuccess()) {
                    tvCommentNums.setText("评论");
                    commentEntityList.remove(position);
                    rvComments.onRefresh();
                    rvComments.onRefreshComplete();
                    mAlertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends a login request when the viewer is not logged in; otherwise toggles the story's like
     * state on the server.
     */
    public void onCollect() {
        if(!Utils.checkLogin()){
            ((BaseActivity)getActivity()).requestLogin();
            return;
        }
        if (!mStoryDetail.is_like) {
            mPresenter.foot_like(mStoryDetail.footprint_id, true).subscribe(new HandleSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    // The views are updated only inside the success callback, and only while
                    // ivCollect still exists.
                    if (ivCollect == null) {
                        return;
                    }
                    // For example, a like_num of 4 becomes 5; the label is shown because the count
                    // is above zero.
                    mStoryDetail.like_num = mStoryDetail.like_num + 1;
                    mStoryDetail.is_like = true;
                    ivCollect.setImageResource(mStoryDetail.is_like ? R.mipmap.story_collect_ok : R.mipmap.story_collect);
                    CommonLiveUtil.setTextAndVisibility(mTvLikeCount, mStoryDetail.like_num);
                    mTvLikeCount.setVisibility(mStoryDetail.like_num>0?View.VISIBLE:View.GONE);
                }
            });
        } else {
            mPresenter.foot_like(mStoryDetail.footprint_id, false).subscribe(new HandleSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    if (ivCollect == null) {
                        return;
                    }
                    // Unliking a story with a like_num of 1 gives 0, which hides the count label.
                    mStoryDetail.like_num = mStoryDetail.like_num - 1;
                    mStoryDetail.is_like = false;
                    ivCollect.setImageResource(mStoryDetail.is_like ? R.mipmap.story_collect_ok : R.mipmap.story_collect);
                    CommonLiveUtil.setTextAndVisibility(mTvLikeCount, mStoryDetail.like_num);
                    mTvLikeCount.setVisibility(mStoryDetail.like_num>0?View.VISIBLE:View.GONE);
                }
            });
        }
        // This runs right after subscribing, so it carries is_like as it stood before the server
        // answered.
        EasyEventBusUtils.NotifyNoticeStoryLike(String.valueOf(mStoryDetail.footprint_id), mStoryDetail.is_like,false);

    }

    /**
     * Requires login, and only a story in state 30 may be shared. Fetches the nation, city and
     * location counts, then asks for storage permission; the share popup opens with those counts
     * as strings only when permission is granted.
     */
    public void onShare() {
        if (!BaseActivity.checkLogin(mContext)){
            return;
        }
        if(mStoryDetail.state != 30){
            showMessage("足迹不可分享");
            return;
        }
        CMobclickAgentUtils.onEvent(getContext(), "zj-fenxiang-wode");

        RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class).footprint_base_get(mStoryDetail.footprint_id, mStoryDetail.user_id)).subscribe(new HandleSubscriber<FootprintInfoEntity>() {
            @Override
            public void onNext(FootprintInfoEntity footprintInfoEntity) {
                RxPermissionUtils.storage(((FragmentActivity)mContext), granted -> {
                    if (granted) {
                        ShareFootPop.showPopSingle(mContext, FragmentStoryDetail.this, mStoryDetail
                                , String.valueOf(footprintInfoEntity.getNation_count())
                                , String.valueOf(footprintInfoEntity.getCity_count())
                                , String.valueOf(footprintInfoEntity.getLocation_count()), null);
                    }
                });
            }
        });
    }

    /**
     * After the user confirms, deletes the story on the server; on success it toasts and pops this
     * screen, otherwise it shows the server's errmsg.
     */
    public void onDelete() {
        com.pribenex.base.view.dialog.BaseDialog.show(mContext, "是否删除地图故事", dialog -> {
            RxUtils.observable(RxUtils.retrofit(mContext, StoryService.class).deleteStory(
                    new StoryService.DeleteStoryRequest(mStoryDetail.footprint_id)
            )).subscribe(new HandleSubscriber<BaseResponse>() {
                @Override
                public void onNext(BaseResponse baseResponse) {
                    if (baseResponse.isSuccess()) {
                        showMessage("已删除");
                        pop();
                    } else {
                        showMessage(baseResponse.getErrmsg());
                    }
                }
            });
            return true;
        }, null);
    }

    /**
     * The cast requires toPhotoAddressList to have returned an ArrayList.
     */
    public void onEdit() {
        FragmentPhotoEdit.start(this, (ArrayList<PhotoAddress>) mPhotoAddressList, mStoryDetail);
    }


    @Override
    public void readMessage() {

    }

    /**
     * Code 2 fetches the story again; once the fragment is resumed it pops itself and reopens the
     * story from the main base fragment 1000 ms later with the fresh data. Code 9 carries the new
     * follow state as a Boolean. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BaseEvent event) {
        if (event.getCode() == 2){
           RxUtils.observable(RxUtils.data(RxUtils.retrofit(mContext,StoryService.class).fetchStory(mStoryDetail.footprint_id))).subscribe(new HandleSubscriber<StoryDetail>() {
                @Override
                public void onNext(StoryDetail storyDetail) {
                    postOnResume(() -> {
                        pop();
                        new Handler(Looper.getMainLooper())
                                .postDelayed(() -> FragmentStoryDetail.start(MainActivity.getBaseFragment(), storyDetail),1000);
                    });
                }
            });
        } else if (event.getCode() == 9) {
            mStoryDetail.is_follow = (boolean) event.getData();
            btUserAttention.setVisibility(mStoryDetail.is_follow?View.GONE:View.VISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Back is handled in a fixed order: a visible guide swallows it, then an open comment overlay
     * closes; only after both checks does the image viewer get to decide.
     */
    @Override
    public boolean onBackPressedSupport() {
        if(isShowGuideIng){
            return true;
        }
        if (mCommentView != null && mCommentView.getVisibility() == View.VISIBLE) {
            hideComment();
            return true;
        }
        return mStoryImageViewer.onBackPressed();
    }

    /**
     * Releases the photo helper and detaches the input and keyboard listeners, since the
     * activity's keyboard manager outlives this view. It then removes the overlay from the
     * activity and nulls it, so a recreated view inflates a fresh overlay. super is called last.
     */
    @Override
    public void onDestroyView() {
        if (mStoryDetailHelper != null) {
            mStoryDetailHelper.onDestroy();
        }
        if (etInput != null) {
            etInput.setOnEditorActionListener(null);
            etInput.removeTextChangedListener(mTextWatcher);
        }
        if (mOnKeyboardListener != null) {
            ((BaseAppCompatActivity) getActivity()).getKeyboardManager()
                    .removeOnKeyboardStatusChangeListener(mOnKeyboardListener);
        }
        if (mCommentView != null) {
            if (mCommentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mCommentView.getParent()).removeView(mCommentView);
            }
            mCommentView = null;
        }
        super.onDestroyView();
    }
}
