/*
 * Shows a host comment for an article above a paged list of comments, and lets the user send a
 * comment, like or unlike one, report it, delete it or open its author's profile. It is started
 * through newInstance or start, which put the comment text, time, article id and type into
 * arguments that initData copies into fields. Comments load through MainService.comment into
 * mCommentList, which the adapter displays. User actions go through the injected ArticlePresenter.
 * On success they edit mCommentList in place, refresh the list, and post sticky ComentEvent and
 * NewsDetailComentEvent so other screens can update their comment views.
 */
package com.pribenex.mvp.view.main.fragment;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.activity.BaseAppCompatActivity;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerArticleComponent;
import com.pribenex.mvp.contract.ArticleContract;
import com.pribenex.mvp.model.api.service.MainService;
import com.pribenex.mvp.model.entity.comment.CommentTotalEntity;
import com.pribenex.mvp.model.entity.comment.commentEntity;
import com.pribenex.mvp.presenter.ArticlePresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.event.ComentEvent;
import com.pribenex.mvp.view.event.NewsDetailComentEvent;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.adapter.HostCommentReplyAdapter;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.AlertDialog;
import com.pribenex.utils.commonDialog.BaseDialog;
import com.pribenex.utils.commonDialog.ReportPop;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragmentHostCommentDetail extends ArticleContract.ArticleFragment {

    /**
     * Filled only from the arguments in initData; each stays null or 0 if the fragment was created
     * without newInstance.
     */
    private String content;
    private String create_time;
    private String articleId;
    private int articleType;

    @BindView(R.id.rcy_flow_view)
    RxDataListView mDataListView;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.iv_send_comment)
    ImageView ivSendComment;
    @BindView(R.id.bt_praise)
    View btPraise;
    @BindView(R.id.bt_delete)
    View btDelete;
    @BindView(R.id.send_comment)
    View sendComment;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.tv_reply_nums)
    TextView tvReplyNums;
    @BindView(R.id.ll_top_comment)
    LinearLayout llTopComment;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_avatar_detail)
    ImageView ivAvatar;
    @BindView(R.id.bt_attention)
    TextView tvAttention;
    @BindView(R.id.bt_un_attention)
    TextView unAttention;
    @BindView(R.id.iv_praise_detail)
    ImageView ivPraiseDetail;
    @BindView(R.id.tv_praise_detail_nums)
    TextView tvPraiseDetailNums;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.top_line)
    View mLineTop;
    /**
     * Holds the loaded comments and is the list handed to the adapter. getCommentList, the praise
     * handlers and deleteComment change it in place, and the views are then told to refresh.
     */
    List<commentEntity> mCommentList=new ArrayList<>();
    private boolean isAttention = false;
    private boolean isAttentionEvent = false;
    /**
     * The argument keys written here must match the keys read back in initData.
     */
    public static FragmentHostCommentDetail newInstance(String content,String create_time,String articleId,int articleType)
    {
        FragmentHostCommentDetail fragment=new FragmentHostCommentDetail();

        Bundle args=new Bundle();
        args.putString("content",content);
        args.putString("create_time",create_time);
        args.putString("articleId",articleId);
        args.putInt("articleType",articleType);
        fragment.setArguments(args);

        return fragment;

    }

    public static void start(BaseFragment fragment,String content,String create_time,String articleId,int articleType)
    {
        fragment.start(newInstance(content,create_time,articleId,articleType));
    }

    /**
     * Injects mPresenter; every network action below calls mPresenter, so this must run before
     * them.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerArticleComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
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

    @Override
    protected int initView() {
        return R.layout.fragment_story_comment_detail_list;
    }

    @Override
    protected void initData(View view) {

        // The header layout is shared with other comment screens, so its top-comment block,
        // divider, reply count and the follow, like and delete buttons are hidden here.
        llTopComment.setVisibility(View.GONE);
        mLineTop.setVisibility(View.GONE);
        tvReplyNums.setVisibility(View.GONE);

        Bundle args = getArguments();
        if(args!=null) {
            content = args.getString("content");
            create_time = args.getString("create_time");
            articleId = args.getString("articleId");
            articleType = args.getInt("articleType");
        }

        unAttention.setVisibility(View.GONE);
        tvAttention.setVisibility(View.GONE);
        btPraise.setVisibility(View.GONE);
        btDelete.setVisibility(View.GONE);

        mDataListView.initLinearLayoutManager();
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataListView.setLayoutManager(manager);
        HostCommentReplyAdapter adapter=new HostCommentReplyAdapter(getActivity(), mCommentList);
        mDataListView.setAdapter(adapter);

        // The loader is registered before onRefresh, so the first refresh has getCommentList to
        // call.
        mDataListView.setData((isRefresh, page) -> getCommentList(isRefresh,page));
        mDataListView.onRefresh();

        tvUserName.setText("主持人");
        tvContent.setText(content);

        // create_time must match this exact pattern. A null or differently formatted value throws,
        // the exception is caught, and tvTime keeps its layout text.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date=simpleDateFormat.parse(create_time);
            tvTime.setText(Utils.getTimeFormatText(date));
        } catch (Exception e) {
            e.printStackTrace();
        }

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                String content=s.toString().trim();
                // Whitespace-only input counts as empty, so "   " shows the disabled send icon.
                // sendComment applies the same trimmed check.
                ivSendComment.setImageResource(TextUtils.isEmpty(content)?R.mipmap.disable:R.mipmap.photo_send);

            }
        });

        etComment.requestFocus();
        // Returning false lets the editor's default handling of the action continue after the
        // comment is sent.
        etComment.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                //处理事件
                commentEvent.run();
                CMobclickAgentUtils.onEvent(getActivity(), "storycommentpush-4");
            }
            return false;
        });
        etComment.setImeOptions(EditorInfo.IME_ACTION_SEND);
        etComment.setSingleLine(false);
        etComment.setMaxLines(4);

        // position indexes mCommentList directly, so it must still match the adapter's rows when a
        // click arrives.
        adapter.setOnItemClickListener((itemView, position, listener) -> {
            switch(itemView.getId())
            {
                case R.id.bt_delete:
                    // Passing false means a successful delete removes only this row locally
                    // instead of finishing the activity.
                    showNoticeAlert(mCommentList.get(position).getComment_id(),articleId,position,false);
                    break;
                case R.id.bt_praise:
                    // whether_like picks the request: a liked comment is unliked and an unliked
                    // one is liked. The local count changes only after the server reports success.
                    if (!mCommentList.get(position).isWhether_like()) {
                        commentPraise(adapter, mCommentList.get(position));
                    } else {
                        cancelPraise(adapter, mCommentList.get(position));
                    }
                    // These events are posted as soon as the request is sent, not after it
                    // succeeds.
                    EventBus.getDefault().postSticky(new ComentEvent());
                    EventBus.getDefault().postSticky(new NewsDetailComentEvent());
                    break;
                case R.id.iv_report:
                    new ReportPop(mContext, R.layout.layout_pop_report_black, new CommonAdapterListener.VoidListener() {
                        @Override
                        public void onClick() {
                            // The comment id is read when the report is confirmed, not when the
                            // popup opens.
                            mPresenter.commentReport(mCommentList.get(position).getComment_id())
                                    .subscribe(new HandleSubscriber<BaseResponse>() {
                                        @Override
                                        public void onNext(BaseResponse baseResponse) {
                                            if(baseResponse.isSuccess())
                                            {
                                                ToastMaster.showToast(mContext,"举报成功~");
                                            }
                                        }
                                    });
                        }
                    })
                            .setBackgroundColor(Color.TRANSPARENT)
                            .setPopupGravity(Gravity.BOTTOM)
                            .showPopupWindow();
                    break;
                case R.id.iv_avatar:
                    // Opens the profile from MainActivity's base fragment, so the profile is not
                    // started from this fragment.
                    FragmentUserDetail.start(MainActivity.getBaseFragment(),
                            mCommentList.get(position).getUser_id());
                    break;
            }
        });

        etComment.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etComment.setSingleLine(false);
        etComment.setHorizontallyScrolling(false);
        etComment.setRawInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Shared by the keyboard send action and the send button, so both paths go through the same
     * checks.
     */
    Runnable commentEvent=()->{
        sendComment();
    };

    /**
     * The keyboard is hidden before the empty check, so an empty send still closes it.
     */
    private void sendComment() {
        ((BaseAppCompatActivity)getActivity()).getKeyboardManager().hiddenKeyboard();
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        CMobclickAgentUtils.onEvent(getActivity(), "storycommentedit-4");
        // A new top-level comment is sent with the fixed values 0, "" and "". On success the input
        // is cleared and the list reloads from the server rather than having the comment added
        // locally.
        mPresenter.sendComment(articleId, content, articleType,0,"","")
                .subscribe(new HandleSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            etComment.setText("");
                            mDataListView.onRefresh();
                            EventBus.getDefault().postSticky(new ComentEvent());
                            EventBus.getDefault().postSticky(new NewsDetailComentEvent());
                        } else {
                            ToastMaster.showToast(mContext, response.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Example: with like_count 5, a successful response sets it to 6 and marks the comment liked;
     * on failure nothing local changes.
     */
    private void commentPraise(final HostCommentReplyAdapter adapter, final commentEntity comment) {
        mPresenter.commentPraise(comment.getComment_id(), articleType, comment.getUser_id(),articleId)
                .subscribe(new HandleSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        MSLog.d(baseResponse);
                        if (baseResponse.isSuccess()) {
                            comment.setLike_count(comment.getLike_count() + 1);
                            comment.setWhether_like(true);
                            // notifyDataSetChanged redraws every row, because only the entity
                            // object is known here and not its position.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Mirror of commentPraise: a like_count of 6 drops to 5 and the liked flag clears, again only
     * on success.
     */
    private void cancelPraise( final HostCommentReplyAdapter adapter,final commentEntity comment) {
        mPresenter.cancelPraise(comment.getComment_id(), articleType, comment.getUser_id(),articleId)
                .subscribe(new HandleSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        MSLog.d(baseResponse);
                        if (baseResponse.isSuccess()) {
                            comment.setLike_count(comment.getLike_count() - 1);
                            comment.setWhether_like(false);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @OnClick({R.id.tv_reply,  R.id.bt_cancel, R.id.bt_send_comment})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_reply:
                // Focus is enabled and requested before showKeyboard, so the keyboard attaches to
                // etComment.
                etComment.setFocusable(true);
                etComment.setFocusableInTouchMode(true);
                etComment.requestFocus();
                ((BaseAppCompatActivity)getActivity()).getKeyboardManager().showKeyboard(etComment);
                break;
            case R.id.bt_send_comment:
            case R.id.send_comment:
                commentEvent.run();
                CMobclickAgentUtils.onEvent(mContext, "zb-zhuchi-huifu-fasong");
                break;
            case R.id.bt_cancel:

                // Cancel closes this fragment with pop instead of clearing the typed text.
                pop();
                break;
        }
    }

    /**
     * The same AlertDialog is reused on each call, and a new listener replaces the previous one,
     * so it acts on the latest commentId and position.
     */
    private void showNoticeAlert(final String commentId, final String article_id,final int position,final boolean isReplyDelete) {
        Display display = getActivity().getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams params = getCommonDialog().getWindow().getAttributes(); // 获取对话框当前的参数值
        // Integer division runs before the multiply: a 1080-pixel display gives 360 * 2 = 720, and
        // 1000 gives 333 * 2 = 666.
        params.width = display.getWidth() / 3 * 2; // 宽度设置为屏幕的2/3
        getCommonDialog().getWindow().setAttributes(params);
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
                // The dialog stays open here; deleteComment dismisses it only after a successful
                // response.
                deleteComment(commentId,article_id,position,isReplyDelete);
            }
        });
    }
    /**
     * Requests pages of 10. The result is true when the page has no docs and false when items were
     * added, and it is passed back to RxDataListView.
     */
    private Observable<Boolean> getCommentList(boolean isRefresh, int page)
    {
        return RxUtils.<CommentTotalEntity>observableData(this,
                RxUtils.retrofit(mContext, MainService.class).comment(articleId,articleType, page, 10, 0))
                .map(commentEntity -> {
                    // The list is cleared inside map, after the refresh response arrives, so old
                    // rows stay visible until new data replaces them.
                    if (isRefresh)
                        mCommentList.clear();
                    if(StrNumUtil.notEmptyList(commentEntity.getDocs()))
                    {
                        mCommentList.addAll(commentEntity.getDocs());
                        return false;
                    }
                    return true;
                });
    }

    private AlertDialog mAlertDialog;
    private boolean mIsReplyDelete = false;
    /**
     * The success branch depends on isReplyDelete: true finishes the host activity, while false
     * removes the row at position and ends the list's refresh state.
     */
    private void deleteComment(String commentId ,String article_id,final int position,final boolean isReplyDelete) {
        mPresenter.deleteComment(commentId,article_id,articleType,"0")
                .subscribe(new HandleSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        MSLog.d(baseResponse);
                        if (baseResponse.isSuccess()) {
                            mIsReplyDelete = isReplyDelete;
                            if(isReplyDelete)
                            {
                                getActivity().finish();
                                getActivity().finish();
                                mIsReplyDelete = true;
                            }else {
                                // Removes by index, so the position must still refer to the same
                                // comment as when the dialog opened.
                                mCommentList.remove(position);
                                mDataListView.onRefreshComplete();
                            }
                            EventBus.getDefault().postSticky(new ComentEvent());
                            EventBus.getDefault().postSticky(new NewsDetailComentEvent());
                            // Dismissal happens only on success, so a failed delete leaves the
                            // confirm dialog showing.
                            getCommonDialog().dismiss();
                        }
                    }
                });
    }
    /**
     * Lazily creates a single AlertDialog on first use and returns that same instance afterwards.
     */
    private AlertDialog getCommonDialog() {
        if (mAlertDialog == null)
            mAlertDialog = new AlertDialog(mContext);
        return mAlertDialog;
    }

    @Override
    public void readMessage() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
