/*
 * Shows one comment with its paged list of replies, and lets the user reply, like or unlike,
 * report, delete, and follow or unfollow the comment's author. initData reads the arguments packed
 * by newInstance and fills the header views. It then connects RxDataListView to getCommentList,
 * which fills the injected mCommentList that CommentReplyAdapter also reads. Each action sends a
 * request through mPresenter or a Retrofit service. On success it changes commentItem or a list
 * entry in place and updates the views. Most actions also post sticky EventBus events so other
 * screens reload their comment data. The follow state lives in isAttention and is shown by two
 * text views, which AttentionEvent can also switch.
 */
package com.pribenex.mvp.view.story.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.utilbox.networkMonitor.NetWorkMonitorManager;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.activity.BaseAppCompatActivity;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerArticleComponent;
import com.pribenex.di.component.DaggerUserComponent;
import com.pribenex.mvp.contract.ArticleContract;
import com.pribenex.mvp.contract.UserContract;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.api.service.MainService;
import com.pribenex.mvp.model.entity.HostList;
import com.pribenex.mvp.model.entity.comment.CommentTotalEntity;
import com.pribenex.mvp.model.entity.comment.commentEntity;
import com.pribenex.mvp.model.entity.event.BaseEvent;
import com.pribenex.mvp.presenter.ArticlePresenter;
import com.pribenex.mvp.presenter.UserPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.event.AttentionEvent;
import com.pribenex.mvp.view.event.ComentEvent;
import com.pribenex.mvp.view.event.NewsDetailComentEvent;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.adapter.CommentReplyAdapter;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.AlertDialog;
import com.pribenex.utils.commonDialog.BaseDialog;
import com.pribenex.utils.commonDialog.ReportPop;
import com.cyletec.librxutils.RxImageUtils;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Requests for replies, likes, reports and deletes go through the injected mPresenter. Follow and
 * unfollow requests build their own CommonService call instead.
 */
public class FragmentCommentDetail extends ArticleContract.ArticleFragment {
    /**
     * The adapter is given this same list instance, so getCommentList's clear/addAll and
     * deleteComment's remove change the rows without handing the adapter a new list.
     */
    @Inject
    List<commentEntity> mCommentList;
    /**
     * The parent comment taken from the arguments. Its like count, like flag and reply count are
     * changed in place after successful requests, and its ids drive every request here.
     */
    private commentEntity commentItem;
    @BindView(R.id.iv_praise_detail)
    ImageView ivPraiseDetail;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_unattention)
    TextView unAttention;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.rx_list_view)
    RxDataListView mDataListView;
    @BindView(R.id.tv_reply_nums)
    TextView tvReplyNums;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.bt_send_comment)
    View sendComment;
    @BindView(R.id.iv_send_comment)
    ImageView ivSendComment;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_praise_nums_detail)
    TextView tvPraiseDetailNums;
    @BindView(R.id.bt_delete)
    View btDelete;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    /**
     * Passed unchanged to every comment, like and delete request.
     */
    private String articleId;
    private int articleType;
    private boolean mIsReplyDelete = false;//回复列表 是否点击删除
    /**
     * Starts from the "isAttention" argument and is rewritten by the follow and unfollow paths.
     * isAttention(commentEntity) reads it to pick which button to show.
     */
    private boolean isAttention = false;//是否关注
    /**
     * Holds the value of the last AttentionEvent received. Nothing else in this class writes it.
     */
    private boolean isAttentionEvent = false;

    private HostList hostList;

    /**
     * The bundle keys written here are the ones initData reads back. No "hostList" key is written,
     * so hostList reads as null when the screen is built this way.
     */
    public static FragmentCommentDetail newInstance(commentEntity item, String articleId,
                                                    int articleType, boolean isAttention) {
        FragmentCommentDetail details = new FragmentCommentDetail();
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        bundle.putString("articleId", articleId);
        bundle.putInt("articleType", articleType);
        bundle.putBoolean("isAttention", isAttention);
        details.setArguments(bundle);
        return details;
    }

    /**
     * Builds the fragment through newInstance and opens it by calling start on the given fragment.
     */
    public static void start(BaseFragment from, commentEntity item, String articleId,
                             int articleType, boolean isAttention) {
        from.start(FragmentCommentDetail.newInstance(item, articleId, articleType, isAttention));
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_comment_detail_list_white;
    }

    /**
     * Dagger fills mCommentList and the presenter here. initData depends on both, so injection
     * must happen before it runs.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerArticleComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it changes view visibility. false shows the follow button
     * and true shows the unfollow button. It leaves the isAttention field unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionEvent(AttentionEvent event) {
        isAttentionEvent = event.isAttention();
        if (!event.isAttention()) {
            unAttention.setVisibility(View.GONE);
            tvAttention.setVisibility(View.VISIBLE);

        } else {
            tvAttention.setVisibility(View.GONE);
            unAttention.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initStatusBar() {
        // A white status bar combined with the dark-theme flag, to match the white layout.
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), true);
        StatusBarUtils.setStatusBarColor(getActivity(), Color.WHITE);
    }

    @Override
    protected boolean titleBakThemeIsDark() {
        return false;
    }

    @Override
    public void readMessage() {
    }

    //提交评论
    @SuppressLint("CheckResult")
    Runnable commentEvent = this::sendComment;

    /**
     * Both the send button and the keyboard send action reach this method through the commentEvent
     * Runnable. The host activity is cast to BaseAppCompatActivity, so any other host type throws.
     * The keyboard is hidden even when nothing is sent.
     */
    private void sendComment() {
        ((BaseAppCompatActivity) getActivity()).getKeyboardManager().hiddenKeyboard();
        // Trimming makes whitespace-only input such as "   " count as empty, so no request is sent
        // for it.
        String s = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            return;
        }

        CMobclickAgentUtils.onEvent(getActivity(), "storycommentedit-4");//保存评论

        // The reply is aimed at the shown comment. Its id goes through StrNumUtil.Str2Int, and its
        // user id fills both of the last two parameters.
        mPresenter.sendComment(articleId, s, articleType,
                StrNumUtil.Str2Int(commentItem.getComment_id()),
                commentItem.getUser_id(),
                commentItem.getUser_id())
                .subscribe(new HandleSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // On success the reply list reloads through onRefresh, while the header
                        // count is raised locally rather than re-read. For example, a reply count
                        // of 3 becomes "全部回复(4)".
                        if (response.isSuccess()) {
                            etComment.setText("");
                            mDataListView.onRefresh();
                            commentItem.setReply_count(commentItem.getReply_count() + 1);
                            tvReplyNums.setText("全部回复(" + commentItem.getReply_count() + ")");
                            // Posted as sticky so a subscriber that registers later, such as a
                            // screen that is shown again, still receives the latest refresh event.
                            EventBus.getDefault().postSticky(new ComentEvent());//刷新评论
                            EventBus.getDefault().postSticky(new NewsDetailComentEvent());//刷新详情页评论
                        } else {
                            // On failure the input text is kept and the server's error message is
                            // shown.
                            ToastMaster.showToast(mContext, response.getErrmsg());
                        }
                    }
                });
    }

    @Override
    protected void initData(@Nullable View view) {
        // Without arguments commentItem stays null and the first dereference below throws, so this
        // screen must be created through newInstance.
        Bundle bundle = getArguments();
        if (bundle != null) {
            commentItem = (commentEntity) bundle.get("item");
            articleId = bundle.getString("articleId");
            articleType = bundle.getInt("articleType");
            isAttention = bundle.getBoolean("isAttention");
            hostList = (HostList) bundle.get("hostList");
            articleId = bundle.getString("articleId");
            articleType = bundle.getInt("articleType");
            isAttention = bundle.getBoolean("isAttention");
        }
        // Building UserSettingView runs a Dagger injection that reads mContext as a
        // FragmentActivity.
        settingView = new UserSettingView();
        //初始化列表布局
        mDataListView.initLinearLayoutManager();

        //是否关注，或已关注
        isAttention(commentItem);
        // Delete appears only on the user's own comment and report only on other people's
        // comments, so exactly one of the two is visible.
        btDelete.setVisibility(commentItem.isWhether_self() ? View.VISIBLE : View.GONE);
        ivReport.setVisibility(!commentItem.isWhether_self() ? View.VISIBLE : View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataListView.setLayoutManager(layoutManager);

        //初始化
        CommentReplyAdapter mAdapter = new CommentReplyAdapter(getActivity(), mCommentList);
        mDataListView.setAdapter(mAdapter);
        //网络请求
        mDataListView.setData((isReset, page) -> getCommentList(isReset, page));

        mDataListView.onRefresh();

        tvUserName.setText(commentItem.getUser_name());
        RxImageUtils.loadImage(mContext, commentItem.getUser_avatar(), ivAvatar, R.mipmap.avatar_default, true);

        tvContent.setText(commentItem.getComment());
        // Date(long) treats comment_time as milliseconds since the epoch.
        Date date = new Date(commentItem.getComment_time());
        tvTime.setText(Utils.getTimeFormatText(date));

        //监听 输入框变化
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString().trim();
                ivSendComment.setImageResource(TextUtils.isEmpty(s1) ? R.mipmap.disable : R.mipmap.photo_send);
            }
        });

        // Takes focus without opening the keyboard. The tv_reply click opens the keyboard
        // explicitly.
        etComment.requestFocus();

        // The initial like look comes from the server's whether_like flag: pink when liked, gray
        // otherwise.
        if (commentItem.isWhether_like()) {
            ivPraiseDetail.setImageResource(R.mipmap.comment_praise_pink);
            tvPraiseDetailNums.setTextColor(getResources().getColor(R.color.color_FF798A));
        } else {
            ivPraiseDetail.setImageResource(R.mipmap.comment_praise_gray);
            tvPraiseDetailNums.setTextColor(getResources().getColor(R.color.color_D3D3D5));
        }

        tvPraiseDetailNums.setText(commentItem.getLike_count() + "");
        tvReplyNums.setText("全部回复(" + commentItem.getReply_count() + ")");

        /**
         * 发送评论 键盘事件
         */
        etComment.setOnEditorActionListener((v, actionId, event) -> {
            // The analytics event is logged after commentEvent runs, even when blank input made
            // sendComment return early. Returning false lets the editor's default action handling
            // go on.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                commentEvent.run();
                CMobclickAgentUtils.onEvent(getActivity(), "storycommentpush-4");//推送评论
            }
            return false;
        });
        // Gives the keyboard a send key while the box still wraps text up to four lines.
        etComment.setImeOptions(EditorInfo.IME_ACTION_SEND);
        etComment.setSingleLine(false);
        etComment.setMaxLines(4);

        /**
         * 评论点击监听
         * 1. 点赞
         * 2. 头像
         * 3. 举报
         * 4. 删除
         */
        mAdapter.setOnItemClickListener((view1, position, listener) -> {
            switch (view1.getId()) {
                case R.id.bt_praise:
                    // The row's current like flag decides between liking and unliking. The two
                    // refresh events below are posted right away, before either request answers.
                    if (!mCommentList.get(position).isWhether_like()) {
                        commentPraise(mAdapter, mCommentList.get(position));
                    } else {
                        cancelPraise(mAdapter, mCommentList.get(position));
                    }
                    EventBus.getDefault().postSticky(new ComentEvent());//刷新评论
                    EventBus.getDefault().postSticky(new NewsDetailComentEvent());//刷新详情页评论
                    break;
                case R.id.iv_avatar:
                    // Opens the author's profile from MainActivity's base fragment rather than
                    // from this fragment.
                    FragmentUserDetail.start(MainActivity.getBaseFragment(), mCommentList.get(position).getUser_id());
                    break;
                case R.id.iv_report:
                    // The report request is sent only after the user confirms in the popup, and
                    // only success gives feedback.
                    new ReportPop(mContext, R.layout.layout_pop_report_white, new CommonAdapterListener.VoidListener() {
                        @Override
                        public void onClick() {
                            mPresenter.commentReport(mCommentList.get(position).getComment_id())
                                    .subscribe(new HandleSubscriber<BaseResponse>() {
                                        @Override
                                        public void onNext(BaseResponse response) {
                                            if (response.isSuccess()) {
                                                ToastMaster.showToast(mContext, "举报成功~");
                                            }
                                        }
                                    });
                        }
                    }).setBackgroundColor(Color.TRANSPARENT)
                            .setPopupGravity(Gravity.BOTTOM)
                            .showPopupWindow();
                    break;
                case R.id.bt_delete:
                    // Integer.parseInt throws on a non-numeric id, whereas sendComment and
                    // getCommentList convert ids with StrNumUtil.Str2Int.
                    showNoticeAlert(Integer.parseInt(mCommentList.get(position).getComment_id()), position, false);
                    break;
                default:
                    break;
            }
        });

        /**
         * 删除评论
         */
        btDelete.setOnClickListener(v -> showNoticeAlert(Integer.parseInt(commentItem.getComment_id()), 0, true));

        // These calls run last in initData, so they take effect after the earlier single-line and
        // IME setup. They keep the box wrapping text instead of scrolling it sideways.
        etComment.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etComment.setSingleLine(false);
        etComment.setHorizontallyScrolling(false);
        // A text class without the multi-line flag, so the keyboard keeps its send key.
        etComment.setRawInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Changes the reply entity in place only after the server confirms, for example raising 5
     * likes to 6. notifyDataSetChanged then redraws every row. A failed request leaves the row as
     * it was.
     */
    private void commentPraise(CommentReplyAdapter mAdapter, commentEntity replyList) {
        mPresenter.commentPraise(String.valueOf(replyList.getComment_id()), articleType,
                replyList.getUser_id(), articleId)
                .subscribe(new HandleSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        MSLog.d(response);
                        if (response.isSuccess()) {
                            replyList.setLike_count(replyList.getLike_count() + 1);
                            replyList.setWhether_like(true);
                            mAdapter.notifyDataSetChanged();

                        }
                    }
                });
    }

    /**
     * The reverse of commentPraise, for example lowering 1 like to 0. No lower bound is checked,
     * so the count follows whatever the stored value was.
     */
    private void cancelPraise(CommentReplyAdapter mAdapter, commentEntity replyList) {
        mPresenter.cancelPraise(replyList.getComment_id(), articleType,
                replyList.getUser_id(), articleId)
                .subscribe(new HandleSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        MSLog.d(response);
                        if (response.isSuccess()) {
                            replyList.setLike_count(replyList.getLike_count() - 1);
                            replyList.setWhether_like(false);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 是否关注，或已关注
     *
     * @param item
     */
    public void isAttention(commentEntity item) {
        if (!item.isWhether_self()) {
            if (!isAttention) {
                unAttention.setVisibility(View.GONE);
                tvAttention.setVisibility(View.VISIBLE);
            } else {
                tvAttention.setVisibility(View.GONE);
                unAttention.setVisibility(View.VISIBLE);
            }
        } else {
            tvAttention.setVisibility(View.GONE);
            unAttention.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.bt_send_comment, R.id.iv_avatar, R.id.tv_reply, R.id.bt_praise, R.id.iv_report_detail, R.id.tv_attention, R.id.tv_unattention})
    public void click(View view) {
        switch (view.getId()) {
            // Mirrors the row logic for the header comment. The icon, color and count change only
            // on success, while the refresh events below are posted at once.
            case R.id.bt_praise:
                if (!commentItem.isWhether_like()) {
                    mPresenter.commentPraise(String.valueOf(commentItem.getComment_id()), articleType,
                            commentItem.getUser_id(), articleId).subscribe(new HandleSubscriber<BaseResponse>() {
                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            MSLog.d(baseResponse);
                            if (baseResponse.isSuccess()) {
                                ivPraiseDetail.setImageResource(R.mipmap.comment_praise_pink);
                                tvPraiseDetailNums.setTextColor(mContext.getResources().getColor(R.color.color_FF798A));
                                commentItem.setLike_count(commentItem.getLike_count() + 1);
                                tvPraiseDetailNums.setText(commentItem.getLike_count() + "");
                                commentItem.setWhether_like(true);
                            }
                        }
                    });
                } else {
                    mPresenter.cancelPraise(commentItem.getComment_id(), articleType,
                            commentItem.getUser_id(), articleId).subscribe(new HandleSubscriber<BaseResponse>() {
                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            MSLog.d(baseResponse);
                            if (baseResponse.isSuccess()) {
                                ivPraiseDetail.setImageResource(R.mipmap.comment_praise_gray);
                                tvPraiseDetailNums.setTextColor(mContext.getResources().getColor(R.color.color_D3D3D5));
                                commentItem.setLike_count(commentItem.getLike_count() - 1);
                                tvPraiseDetailNums.setText(commentItem.getLike_count() + "");
                                commentItem.setWhether_like(false);
                            }
                        }
                    });
                }

                EventBus.getDefault().postSticky(new ComentEvent());//刷新评论
                EventBus.getDefault().postSticky(new NewsDetailComentEvent());//刷新详情页评论
                break;
            case R.id.bt_send_comment:

                // Uses the same Runnable as the keyboard send action, so both paths behave the
                // same way.
                commentEvent.run();

                break;
            case R.id.iv_avatar:
                FragmentUserDetail.start(MainActivity.getBaseFragment(), commentItem.getUser_id());
                break;

            case R.id.iv_report_detail:
            case R.id.iv_report:
                new ReportPop(mContext, R.layout.layout_pop_report_white, new CommonAdapterListener.VoidListener() {
                    @Override
                    public void onClick() {
                        mPresenter.commentReport(commentItem.getComment_id())
                                .subscribe(new HandleSubscriber<BaseResponse>() {
                                    @Override
                                    public void onNext(BaseResponse response) {
                                        if (response.isSuccess()) {
                                            ToastMaster.showToast(mContext, "举报成功~");
                                        }
                                    }
                                });
                    }
                }).setBackgroundColor(Color.TRANSPARENT)
                        .setPopupGravity(Gravity.BOTTOM)
                        .showPopupWindow();
                break;

            case R.id.tv_attention: //关注
                // The follow buttons change only after the server accepts the request, inside
                // dealAttention.
                dealAttention(true);
                break;

            case R.id.tv_reply:
                // Makes the input focusable again before requesting focus, then opens the keyboard
                // on it.
                etComment.setFocusable(true);
                etComment.setFocusableInTouchMode(true);
                etComment.requestFocus();
                ((BaseAppCompatActivity) getActivity()).getKeyboardManager().showKeyboard(etComment);
                break;

            case R.id.tv_unattention: //取消关注
                // Unlike following, unfollowing updates the field and the buttons at once and
                // posts AttentionEvent before the request answers. unAttention then posts again on
                // success. It passes false, the opposite flag to dealAttention(true).
                unAttention(false);
                isAttention = false;
                isAttention(commentItem);
                EventBus.getDefault().postSticky(new AttentionEvent(false));
                break;
            default:
                break;
        }
    }

    /**
     * 关注 处理
     *
     * @param isTrue 是否关注
     */
    private void dealAttention(boolean isTrue) {
        CommonBody.fans_behaviour_Body fans_behaviour_body = new CommonBody.fans_behaviour_Body(commentItem.getUser_id(), CommonBody.doOrNotDo10(isTrue));
        CommonService commonService = RxUtils.retrofit(mContext, CommonService.class);
        Observable<Boolean> entityObservable = RxUtils.observable((Lifecycleable) mContext, commonService.fans_behaviour(fans_behaviour_body))
                .map(RxUtils.getBaseExceptionFunction());
        entityObservable.subscribe(new HandleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                isAttention = true;
                isAttention(commentItem);
                EventBus.getDefault().postSticky(new AttentionEvent(true));
                ToastMaster.showToast(mContext, "关注成功");
                EventBus.getDefault().post(new BaseEvent<>(9, true));

                tvAttention.setVisibility(View.GONE);
                unAttention.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 取消关注 处理
     *
     * @param isTrue 是否取消关注
     */
    private void unAttention(boolean isTrue) {
        CommonBody.fans_behaviour_Body fans_behaviour_body = new CommonBody.fans_behaviour_Body(commentItem.getUser_id(), CommonBody.doOrNotDo10(isTrue));
        CommonService commonService = RxUtils.retrofit(mContext, CommonService.class);
        Observable<Boolean> entityObservable = RxUtils.observable((Lifecycleable) mContext, commonService.fans_behaviour(fans_behaviour_body))
                .map(RxUtils.getBaseExceptionFunction());
        entityObservable.subscribe(new HandleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                isAttention(commentItem);
                EventBus.getDefault().postSticky(new AttentionEvent(false));
                EventBus.getDefault().post(new BaseEvent<>(9, false));
                unAttention.setVisibility(View.GONE);
                tvAttention.setVisibility(View.VISIBLE);
            }
        });
    }


    private UserSettingView settingView;

    /**
     * Provides a UserContract.View so Dagger can inject a UserPresenter. All its view callbacks do
     * nothing. getActivity casts mContext, so the context must be a FragmentActivity.
     */
    public class UserSettingView implements UserContract.View {

        @Inject
        public UserPresenter mPresenter;

        public UserSettingView() {
            DaggerUserComponent
                    .builder()
                    .appComponent(ArmsUtils.obtainAppComponentFromContext(getActivity()))
                    .view(this)
                    .build()
                    .inject(this);
        }

        @Override
        public Activity getActivity() {
            return (FragmentActivity) mContext;
        }

        @Override
        public void onLoginSuccess() {

        }

        @Override
        public void onGetCodeFinish() {

        }

        @Override
        public void showMessage(@NonNull String s) {

        }
    }

    /**
     * Created lazily by getCommonDialog and reused for every delete confirmation.
     */
    private AlertDialog mAlertDialog;

    /**
     * 删除评论确认
     */
    private void showNoticeAlert(int commentId, int position, boolean isReplyDelete) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getCommonDialog().getWindow().getAttributes();
        lp.width = display.getWidth() / 3 * 2;
        getCommonDialog().getWindow().setAttributes(lp);

        getCommonDialog().setMessage("确认删除?");
        getCommonDialog().setRightBtn("确认");
        getCommonDialog().show();
        getCommonDialog().setOnDialogListener(new BaseDialog.OnDialogListener() {
            @Override
            public void onLeftLClick() {
                getCommonDialog().dismiss();
            }

            @Override
            public void onRightClick() {
                deleteComment(commentId, position, isReplyDelete);
            }
        });
    }

    /**
     * 删除评论
     *
     * @param commentId
     * @param position
     * @param isReplyDelete 是否回复列表删除
     */
    private void deleteComment(int commentId, int position, boolean isReplyDelete) {
        mPresenter.deleteComment(String.valueOf(commentId), articleId, articleType, "0")
                .subscribe(new HandleSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        MSLog.d(baseResponse);

                        if (baseResponse.isSuccess()) {
                            mIsReplyDelete = isReplyDelete;
                            // Never lowers the count below 0. For example, 1 becomes 0, while 0
                            // stays 0.
                            if (commentItem.getReply_count() > 0) {
                                commentItem.setReply_count(commentItem.getReply_count() - 1);
                                tvReplyNums.setText("全部回复(" + commentItem.getReply_count() + ")");
                            }
                            // Deleting the header comment closes this screen. Deleting a row
                            // removes that index from the shared list, and onRefreshComplete lets
                            // the list view redraw.
                            if (isReplyDelete) {
                                FragmentCommentDetail.this.pop();
                                mIsReplyDelete = true;
                            } else {
                                mCommentList.remove(position);
                                mDataListView.onRefreshComplete();
                            }

                            EventBus.getDefault().postSticky(new ComentEvent());//刷新评论
                            EventBus.getDefault().postSticky(new NewsDetailComentEvent());//刷新详情页评论
                            getCommonDialog().dismiss();
                        }
                    }
                });
    }

    /**
     * 网络请求
     *
     * @param isReset
     * @param page
     * @return
     */
    private Observable<Boolean> getCommentList(final boolean isReset, int page) {

        MainService mainService = RxUtils.retrofit(mContext, MainService.class);
        Observable<CommentTotalEntity> entityObservable = RxUtils.observableData(this,
                mainService.comment(articleId, articleType, page, 10, StrNumUtil.Str2Int(commentItem.getComment_id())));

        return entityObservable.map(entity -> {
            if (isReset) {
                mCommentList.clear();
            }
            if (StrNumUtil.notEmptyList(entity.getDocs())) {
                mCommentList.addAll(entity.getDocs());
                return false;
            } else {
                return true;
            }
        });
    }


    /**
     * Builds the dialog the first time it is needed and returns the same instance afterwards.
     */
    private AlertDialog getCommonDialog() {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(mContext);
        }
        return mAlertDialog;
    }

    @Override
    public void onDestroyView() {
        mDataListView.destroy();
        NetWorkMonitorManager.getInstance().unregister(this);
        super.onDestroyView();
    }
}
