/*
 * Runs an article's comment overlay and its like and collect actions, acting as the presenter's
 * view without being an activity. The constructor injects the presenter and joins the event bus.
 * setId and setUserId should come before anything else, because loading, sending, praising and
 * deleting comments, and liking and collecting, all pass mId, and sending also passes author_id.
 * showComment builds the overlay on its first call, then on every call rebinds the list to
 * commentEntityList, reloads it and slides the panel in; hideComment slides it out and sets it
 * GONE. The host must be a BaseAppCompatActivity and a BaseActivity, and onDestroy undoes the
 * registrations.
 */
package com.pribenex.mvp.view.article.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jess.arms.integration.EventBusManager;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.KeyboardManager;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.ViewUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.activity.BaseAppCompatActivity;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerArticleComponent;
import com.pribenex.mvp.contract.ArticleContract;
import com.pribenex.mvp.model.api.service.MainService;
import com.pribenex.mvp.model.entity.comment.CommentTotalEntity;
import com.pribenex.mvp.model.entity.comment.commentEntity;
import com.pribenex.mvp.presenter.ArticlePresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.comment.adapter.DetailCommentAdapter;
import com.pribenex.mvp.view.event.ComentEvent;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.story.fragment.FragmentCommentDetail;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.JustAfterChangedTextWatcher;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.AlertDialog;
import com.pribenex.utils.commonDialog.BaseDialog;
import com.pribenex.utils.commonDialog.ReportPop;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.entity.BaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleActionHelper implements ArticleContract.View, ActivityLifecycleable {

    /**
     * Length in milliseconds of both the slide-in and the slide-out animations.
     */
    private static final int ANIM_DURING = 300;
    RxDataListView rvComments;
    EditText etInput;
    /**
     * Backing list shared with the adapter: getCommentList refills it, deleteComment removes from
     * it, and the praise handlers change its items in place before notifying the adapter.
     */
    List<commentEntity> commentEntityList = new ArrayList<>();
    FragmentActivity mContext;
    private View mCommentView;
    private String author_id;
    //外部依赖
    @Inject
    ArticlePresenter mPresenter;
    private TextView tvCommentNums;
    private AlertDialog mAlertDialog;
    /**
     * Article id sent with the requests; it stays 0 until setId is called.
     */
    private long mId;
    private DetailCommentAdapter adapter;
    /**
     * True while the keyboard is open, as the keyboard listener reports it; it decides whether a
     * tap on the dim layer closes only the keyboard or the whole overlay.
     */
    private boolean isInput;
    private KeyboardManager.OnKeyboardStatusChangeListener mOnKeyboardListener;
    private TextWatcher mTextWatcher;
    public ArticleActionHelper(FragmentActivity context) {
        mContext = context;
        //注入 presenter
        DaggerArticleComponent
                .builder()
                .appComponent(ArmsUtils.obtainAppComponentFromContext(context))
                .view(this)
                .build()
                .inject(this);
        // The registration lasts until onDestroy unregisters this helper.
        EventBusManager.getInstance().register(this);
    }

    public void setId(long id) {
        mId = id;
    }

    public void setUserId(String id) {
        author_id = id;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(ComentEvent comentEvent) {
        // An event can arrive before showComment has built the overlay, and hideComment would then
        // use a null view.
        if (mCommentView == null)
            return;
        hideComment();
    }

    public void showComment() {
        // Without a login the overlay does not open.
        if (!BaseActivity.checkLogin())
            return;
        // Pan mode shifts the window up so the focused input stays visible above the keyboard.
        mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The views and listeners are wired only while no overlay exists. A later call just shows
        // the existing one again, so the listeners are not added twice.
        if (mCommentView == null) {
            mCommentView = ViewUtils.addTopView(mContext, R.layout.detail_story_comment);
            View dimView = mCommentView.findViewById(R.id.dim_view);
            View send = mCommentView.findViewById(R.id.bt_send_comment);
            etInput = mCommentView.findViewById(R.id.et_input);
            ImageView ivSendComment = mCommentView.findViewById(R.id.iv_send_comment);
            // Shared by the send button and the keyboard's send action. It hides the keyboard and
            // ignores text that is empty after trimming. On success it clears the box and reloads
            // the list; otherwise it shows the server's error message.
            Runnable runnable = () -> {
                ((BaseAppCompatActivity) mContext).getKeyboardManager().hiddenKeyboard();
                CMobclickAgentUtils.onEvent(mContext, "contentcommentedit-4");
                String comment = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    return;
                }
                mPresenter.sendComment(String.valueOf(mId), comment, 10, 0, "", author_id)
                        .subscribe(new HandleSubscriber<BaseResponse>() {
                            @Override
                            public void onNext(BaseResponse response) {
                                if (response.isSuccess()) {
                                    etInput.setText("");
                                    rvComments.onRefresh();
                                } else {
                                    ToastMaster.showToast(mContext, response.getErrmsg());
                                }
                            }
                        });

            };
            etInput.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    runnable.run();
                    CMobclickAgentUtils.onEvent(mContext, "contentcommentpush-4");
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the send.
                return false;
            });
            mTextWatcher = new JustAfterChangedTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    String trim = s.toString().trim();
                    // The send icon shows the disabled image whenever the trimmed text is empty;
                    // input of only spaces counts as empty.
                    ivSendComment.setImageResource(TextUtils.isEmpty(trim) ? R.mipmap.disable : R.mipmap.photo_send);
                }
            };
            etInput.addTextChangedListener(mTextWatcher);
            send.setOnClickListener(v -> {
                runnable.run();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            dimView.setOnClickListener(v -> {
                // With the keyboard open, a first tap only closes the keyboard. A second tap, with
                // isInput now false, hides the overlay.
                if (isInput) {
                    ((BaseAppCompatActivity) mContext).getKeyboardManager().hiddenKeyboard();
                } else {
                    hideComment();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            View close = mCommentView.findViewById(R.id.bt_close);
            close.setOnClickListener(v -> {
                hideComment();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // Multi-line input that wraps instead of scrolling sideways and grows to four lines.
            etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            etInput.setSingleLine(false);
            etInput.setHorizontallyScrolling(false);
            etInput.setMaxLines(4);
            // A keyboard opening is ignored while the overlay is gone. Otherwise it records the
            // keyboard state and raises the send bar by the keyboard height, or resets its margins
            // when the keyboard closes.
            mOnKeyboardListener = (isInput, keyboardSize) -> {
                if (isInput && mCommentView.getVisibility() == View.GONE) {
                    return;
                }
                ArticleActionHelper.this.isInput = isInput;
                View sendWrapper = mCommentView.findViewById(R.id.ll_send_comment_wrapper);
                if (isInput) {
                    ViewUtils.setMargins(sendWrapper, 0, 0, 0, keyboardSize);
                } else {
                    ViewUtils.setMargins(sendWrapper, 0);
                }
            };
            ((BaseAppCompatActivity) mContext).getKeyboardManager().addOnKeyboardStatusChangeListener(mOnKeyboardListener);
        } else {
            mCommentView.setVisibility(View.VISIBLE);
        }
        // These bindings run on every call, so each opening gets a new adapter over the same
        // commentEntityList and a new data source.
        rvComments = mCommentView.findViewById(R.id.comment_list);
        rvComments.initLinearLayoutManager();
        adapter = new DetailCommentAdapter(mContext, commentEntityList);
        rvComments.setAdapter(adapter);
        // Clicks are routed by the id of the tapped child view. position indexes
        // commentEntityList, the list the adapter shows.
        adapter.setOnItemClickListener((v, position, item) -> {
            commentEntity commentList = commentEntityList.get(position);
            switch (v.getId()) {
                case R.id.tv_reply:
                case R.id.tv_more_comments:
                    // 回复
                    Log.d("Weilan", "isAttention====" + commentEntityList.get(position).isWhether_follow());
                    // The overlay is hidden first so it does not stay on top of the comment detail
                    // screen.
                    hideComment();
                    FragmentCommentDetail.start(MainActivity.getBaseFragment(), commentList, String.valueOf(mId), 10,commentEntityList.get(position).isWhether_follow());
                    break;
                case R.id.bt_delete:
                    showNoticeAlert(commentEntityList.get(position).getComment_id(), position);
                    break;
                case R.id.bt_praise:
                    // The item's current like flag picks the request. The flag and count change
                    // only after the server confirms.
                    if (!commentList.isWhether_like()) {
                        commentPraise(adapter, commentList);
                    } else {
                        // 取消点赞
                        cancelPraise(adapter, commentList);
                    }
                    break;
                case R.id.iv_avatar:
                    FragmentUserDetail.start(MainActivity.getBaseFragment(), commentEntityList.get(position).getUser_id());
                    hideComment();
                    break;
                case R.id.iv_report:
                    new ReportPop(mContext, R.layout.layout_pop_report_white, new CommonAdapterListener.VoidListener() {
                        @Override
                        public void onClick() {
                            // Reports the comment at the position captured when the item was
                            // tapped; a success shows a toast and a failure does nothing visible.
                            mPresenter.commentReport(commentEntityList.get(position).getComment_id()).subscribe(new HandleSubscriber<BaseResponse>() {
                                @Override
                                public void onNext(BaseResponse response) {
                                    MSLog.d(response.getErrcode());
                                    MSLog.d(response.getData());
                                    MSLog.d(response.getErrmsg());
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
                default:
                    break;
            }
        });
        tvCommentNums = mCommentView.findViewById(R.id.tv_comment_nums);
        // getCommentList becomes the page source, and onRefresh starts the first load.
        rvComments.setData(this::getCommentList);
        rvComments.onRefresh();

        View dimView = mCommentView.findViewById(R.id.dim_view);
        View commentsView = mCommentView.findViewById(R.id.ll_comments);
        View sendWrapper = mCommentView.findViewById(R.id.ll_send_comment_wrapper);
        AnimatorSet animatorSet = new AnimatorSet();
        // The dim layer fades to 0.6 alpha while the list and the send bar rise together from 410
        // dp below their rest position, all over 300 ms.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(dimView, "alpha", 0, 0.6f).setDuration(ANIM_DURING),
                ObjectAnimator.ofFloat(commentsView, "translationY", DisplayUtils.dip2px(mContext, 410), 0).setDuration(ANIM_DURING),
                ObjectAnimator.ofFloat(sendWrapper, "translationY", DisplayUtils.dip2px(mContext, 410), 0).setDuration(ANIM_DURING)
        );
        animatorSet.start();

    }

    //评论点赞
    private void commentPraise(DetailCommentAdapter adapter, commentEntity commentList) {
        // A success adds one to the like count, so 5 becomes 6, and marks the comment liked. A
        // failed response leaves the item as it was.
        mPresenter.commentPraise(commentList.getComment_id(), 10, commentList.getUser_id(), String.valueOf(mId))
                .subscribe(new HandleSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        MSLog.d(response);
                        if (response.isSuccess()) {
                            commentList.setLike_count(commentList.getLike_count() + 1);
                            commentList.setWhether_like(true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    // 评论取消点赞
    private void cancelPraise(DetailCommentAdapter adapter, commentEntity commentList) {
        // A success takes one from the like count, so 6 becomes 5, and clears the liked flag. A
        // failure changes nothing.
        mPresenter.cancelPraise(commentList.getComment_id(), 10, commentList.getUser_id(), String.valueOf(mId))
                .subscribe(new HandleSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        MSLog.d(response.getErrcode());
                        MSLog.d(response.getData());
                        MSLog.d(response.getErrmsg());
                        if (response.isSuccess()) {
                            commentList.setLike_count(commentList.getLike_count() - 1);
                            commentList.setWhether_like(false);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Maps each page response to a flag: true when the page has no docs, false after its docs are
     * appended. A refresh clears the list first, so an empty refresh leaves nothing shown.
     */
    private Observable<Boolean> getCommentList(boolean isRefresh, int page) {
        return RxUtils.observableData(this, RxUtils.retrofit(mContext, MainService.class).comment(String.valueOf(mId), 10, page, 10, 0))
                .map(commentEntityTotalBaseResponse -> {
                    CommentTotalEntity resultDatas = commentEntityTotalBaseResponse;
                    if (isRefresh) {
                        commentEntityList.clear();
                    }
                    if (StrNumUtil.notEmptyList(resultDatas.getDocs())) {
                        commentEntityList.addAll(resultDatas.getDocs());
                        return false;
                    } else {
                        return true;
                    }
                });
    }


    /**
     * mCommentView must already exist. The view becomes GONE only when the 300 ms slide ends, and
     * that GONE state is what the keyboard listener and onBackPressed check.
     */
    private void hideComment() {
        View dimView = mCommentView.findViewById(R.id.dim_view);
        View commentsView = mCommentView.findViewById(R.id.ll_comments);
        View sendWrapper = mCommentView.findViewById(R.id.ll_send_comment_wrapper);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(dimView, "alpha", 0).setDuration(ANIM_DURING),
                ObjectAnimator.ofFloat(commentsView, "translationY", DisplayUtils.dip2px(mContext, 410)).setDuration(ANIM_DURING),
                ObjectAnimator.ofFloat(sendWrapper, "translationY", DisplayUtils.dip2px(mContext, 410)).setDuration(ANIM_DURING)
        );
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mCommentView.setVisibility(View.GONE);

            }
        });

    }

    /**
     * One dialog is created on first use and reused for every delete confirmation.
     */
    private AlertDialog getCommonDialog() {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(mContext);
        }
        return mAlertDialog;
    }

    private void showNoticeAlert(String commentId, final int position) {
        //共同父类都是window，设置弹出的alertdialog的宽搞
        Display d = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getCommonDialog().getWindow().getAttributes();
        // Two thirds of the display width, divided first: 1080 px gives 360 × 2 = 720, and 1000 px
        // gives 333 × 2 = 666.
        p.width = (d.getWidth() / 3) * 2;
        getCommonDialog().getWindow().setAttributes(p);
        getCommonDialog().setMessage("确认删除?");
        getCommonDialog().setRightBtn("确认");
        getCommonDialog().show();
        // The listener is replaced on each call, so confirming acts on the latest comment id and
        // position. The left button only dismisses.
        getCommonDialog().setOnDialogListener(new BaseDialog.OnDialogListener() {
            @Override
            public void onLeftLClick() {
                getCommonDialog().dismiss();
            }

            @Override
            public void onRightClick() {
                deleteComment(commentId, position);
            }
        });

    }

    /**
     * On success this resets the count label, drops the item at position from the local list,
     * reloads, and closes the dialog opened by showNoticeAlert. A failure leaves the dialog open.
     */
    private void deleteComment(String comment_id, final int position) {
        mPresenter.deleteComment(comment_id, String.valueOf(mId), 10, "0").subscribe(new HandleSubscriber<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                MSLog.d(response);
                if (response.isSuccess()) {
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
     * Both delegate to the presenter with the current mId and pass the flag through unchanged.
     */
    public Observable<Boolean> articleLike(boolean isLike) {
        return mPresenter.article_like(mId, isLike);
    }

    public Observable<Boolean> articleCollect(boolean isLike) {
        return mPresenter.article_collect(mId, isLike);
    }

    @Override
    public void readMessage() {

    }

    @Override
    public Activity getActivity() {
        return mContext;
    }

    @Override
    public void showMessage(String message) {
        ToastMaster.showToast(mContext, message);
    }

    @Override
    public Subject<ActivityEvent> provideLifecycleSubject() {
        return ((BaseActivity) mContext).provideLifecycleSubject();
    }

    /**
     * Returns true when a visible overlay was closed, which tells the host the back press is
     * handled.
     */
    public boolean onBackPressed() {
        if (mCommentView != null && mCommentView.getVisibility() == View.VISIBLE) {
            hideComment();
            return true;
        }
        return false;
    }

    /**
     * Undoes the constructor and showComment setup: it leaves the event bus, detaches the editor
     * and keyboard listeners, removes the overlay view, destroys the list and empties the data.
     */
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        if (etInput != null) {
            etInput.setOnEditorActionListener(null);
            etInput.removeTextChangedListener(mTextWatcher);
            etInput = null;
        }
        if (mOnKeyboardListener != null) {
            ((BaseAppCompatActivity) mContext).getKeyboardManager().removeOnKeyboardStatusChangeListener(mOnKeyboardListener);
            mOnKeyboardListener = null;
        }
        if (mCommentView != null) {
            ViewUtils.removeView(mCommentView);
            mCommentView = null;
        }
        if (rvComments != null) {
            rvComments.destroy();
            rvComments = null;
        }
        commentEntityList.clear();
    }
}
