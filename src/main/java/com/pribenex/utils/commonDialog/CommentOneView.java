/*
 * Shows an article's comments inside a frame and lets the user reply to, like, delete and report
 * them. The constructor inflates the layout and binds the views. initData then wires an adapter
 * whose click callbacks call the presenter, and loads the first page. In panel mode
 * (isInOutPanelView) the list shows at most three comments with no paging, plus a label with the
 * total count, and it tells OutCallback whether there are comments. showChatInput adds one input
 * overlay to rootView on first use and registers a keyboard listener once, which destroy
 * unregisters. Each successful add or delete reloads the list and fires refreshListener.
 */
package com.pribenex.utils.commonDialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribenex.R;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.KeyboardManager;
import com.pribenex.base.utilbox.ViewUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.activity.BaseAppCompatActivity;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.mvp.model.entity.CommentEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.utils.JustAfterChangedTextWatcher;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.CommonDialogEmpty;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame holding the comment list, an optional "see all" label and, once a reply is started, a
 * shared text input overlay.
 */
public class CommentOneView extends FrameLayout {
    /**
     * Filled by CommentOneView_ViewBinding when ButterKnife.bind runs in the constructor.
     */
    @BindView(R.id.data_list)
    RxDataListView mDataListView;

    CommonPresenter mPresenter;

    /**
     * Fired after a comment is added or deleted, right after the list reloads.
     */
    CommonAdapterListener.VoidListener refreshListener;

    /**
     * Fired after an avatar tap has opened a user detail page.
     */
    CommonAdapterListener.VoidListener dismissListener;

    /**
     * Panel mode: caps the list at three items, turns off load-more and enables the label and the
     * tab callback.
     */
    private boolean isInOutPanelView;

    /**
     * May be null; every use checks it first.
     */
    private OutCallback outCallback;

    /**
     * Used only in panel mode.
     */
    public interface OutCallback {
        /**
         * 是否显示tab
         * @param isShow
         */
        void intOutViewShowTab(boolean isShow);

        /**
         * Called when the user taps the "see all" label. It is wired only if outCallback was
         * non-null when initData ran.
         */
        void inOutViewClickAllAction();
    }

    /**
     * Passed to every presenter call, together with article_type.
     */
    String article_id;
    int article_type;

    protected Activity mActivity;
    private ViewGroup rootView;
    /**
     * Created on the first showChatInput call and then reused by toggling its visibility.
     */
    private View mSendMessageView;

    @BindView(R.id.tv_more_comments)
    TextView tv_more_comments;

    @BindView(R.id.tv_more_comments_line)
    View tv_more_comments_line;

    /**
     * Registered with the activity's KeyboardManager at most once, and removed in destroy.
     */
    private KeyboardManager.OnKeyboardStatusChangeListener mChatInputListener ;
    /**
     * Stays true until the overlay is shown a second time; it gates the fixed margin used in map
     * mode.
     */
    private boolean isFirstShowKeyBoard = true ;

    public CommentOneView(Activity context,
                                 CommonPresenter presenter,
                                 String articleId,
                                 String author_id,
                                 int articleType,
                                 ViewGroup rootView,
                                 CommonAdapterListener.VoidListener refreshListener,
                                 CommonAdapterListener.VoidListener dismissListener,
                                 boolean isInOutPanelView,
                                 OutCallback outCallback) {
        // No attribute set is given, so the frame has no XML attributes or default style.
        super(context, null, 0);
        mActivity = context;
        mPresenter = presenter;
        this.article_id = articleId;
        this.article_type = articleType;
        this.author_id = author_id ;
        this.rootView = rootView;

        this.refreshListener = refreshListener;
        this.dismissListener = dismissListener;
        this.isInOutPanelView = isInOutPanelView ;
        this.outCallback = outCallback;

        // Passing this as the parent attaches the inflated layout to the frame itself.
        View mRootView = LayoutInflater.from(context).inflate(R.layout.view_comment_one, this);
        // Must run after inflation, because the binding looks up the required views inside
        // mRootView.
        ButterKnife.bind(this, mRootView);

    }

    /**
     * Sent as the last argument of comment_add for every new comment or reply.
     */
    private String author_id ;

    /**
     * Must be called once after construction. It sets up the list and triggers the first load.
     */
    public void initData() {

        CommentAdapter adapter = getCommentAdapter();

        mDataListView.initLinearLayoutManager();
        mDataListView.setAdapter(adapter);
        // Runs on every refresh and load-more, with the page number supplied by the list.
        mDataListView.setData((isLoadMore, currentPage) -> {
            // Without a presenter the list just receives an empty page.
            if(mPresenter == null) {
                return Observable.just(new ArrayList<>());
            }
            // Requests pages of 20 comments, and the map step below decides what the list shows.
            return mPresenter.comment_list(article_id, article_type, 0, currentPage, 20)
                    .map(result -> {
                        // Example: in panel mode with a total of 12, the label shows 12 and only
                        // the first three docs are returned. The list stays as it was and the tab
                        // callback is not called.
                        if(isInOutPanelView && result.getTotal() > 3) {
                            tv_more_comments.setVisibility(View.VISIBLE);
                            tv_more_comments_line.setVisibility(View.VISIBLE);
                            tv_more_comments.setText("查看全部" + result.getTotal() + "条评论");

                            // Returns the first three docs.
                            return StrNumUtil.safeSublist(result.getDocs(),3);

                        } else {
                            tv_more_comments.setVisibility(View.GONE);
                            tv_more_comments_line.setVisibility(View.GONE);

                            // In panel mode an empty result hides the list entirely; otherwise the
                            // list is made visible again.
                            if(isInOutPanelView && StrNumUtil.isEmptyList(result.getDocs()) ) {
                                mDataListView.setVisibility(GONE);
                            } else {
                                mDataListView.setVisibility(View.VISIBLE);
                            }


                            if(isInOutPanelView) {
                                if(outCallback != null) {
                                    // Reports true when this page has comments, so the caller can
                                    // show or hide its tab.
                                    outCallback.intOutViewShowTab(StrNumUtil.notEmptyList(result.getDocs()) );
                                }
                            }


                            return result.getDocs();
                        }
                    }) ;
        });
        mDataListView.setPullRefreshEnabled(false);
        // Outside panel mode, scrolling to the end loads the next page.
        mDataListView.setLoadingMoreEnabled(isInOutPanelView ? false : true);
        // Triggers the first load through the loader above.
        mDataListView.onRefresh();

        if(isInOutPanelView) {
            mDataListView.setNestedScrollingEnabled(false);

            if(outCallback != null) {
                // The label only reacts to taps when a callback was supplied.
                tv_more_comments.setOnClickListener(v -> {
                    outCallback.inOutViewClickAllAction();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }


        }


    }


    /**
     * Call when the view is discarded so the keyboard manager stops calling this view. It does
     * nothing to the manager if the input was never shown.
     */
    public void destroy() {
        // Like showChatInput, this assumes the activity is a BaseAppCompatActivity.
        BaseAppCompatActivity mActivity = (BaseAppCompatActivity) this.mActivity;
        if(mActivity != null) {
            KeyboardManager mKeyboardManager = mActivity.getKeyboardManager() ;
            if(mKeyboardManager != null && mChatInputListener != null) {
                mKeyboardManager.removeOnKeyboardStatusChangeListener(mChatInputListener);
            }
        }

    }

    /**
     * Reloads only in panel mode; outside it the call has no effect.
     */
    public void listRefresh() {
        if(isInOutPanelView && mDataListView!= null) {
            mDataListView.onRefresh();
        }
    }


    /**
     * Builds an adapter over an empty list that the data list fills, and routes each click to a
     * reply, a like toggle, a user page or a long-press menu.
     */
    private CommentAdapter getCommentAdapter() {

        List<CommentEntity.CommentItemBeanOne> mData = new ArrayList<>();
        CommentAdapter adapter = new CommentAdapter(mData);
        adapter.setListener(new CommentAdapter.CommentListener() {
            @Override
            public void onItemClick(View v, CommentEntity.CommentItemBean commentBean) {
                switch (v.getId()) {
                    case R.id.tv_content:
                        showChatInput(commentBean);
                        break;
                    case R.id.bt_praise:

                        // The like state changes only when the server returns true. Example: a
                        // liked comment with 5 likes becomes unliked with 4, and
                        // notifyDataSetChanged redraws the rows.
                        if(commentBean.isWhether_like()) {
                            mPresenter.comment_unlike(commentBean.getComment_id(), article_type,article_id, commentBean.getUser_id())
                                    .subscribe(new HandleSubscriber<Boolean>() {
                                        @Override
                                        public void onNext(Boolean result) {
                                            super.onNext(result);
                                            if(result) {
                                                commentBean.setWhether_like(false);
                                                commentBean.setLike_count(commentBean.getLike_count() - 1);

                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                        } else {
                            mPresenter.comment_like(commentBean.getComment_id(), article_type,article_id, commentBean.getUser_id())
                                    .subscribe(new HandleSubscriber<Boolean>() {
                                        @Override
                                        public void onNext(Boolean result) {
                                            super.onNext(result);
                                            if(result) {
                                                commentBean.setWhether_like(true);
                                                commentBean.setLike_count(commentBean.getLike_count() + 1);

                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                        }



                        break;

                    case R.id.bt_avatar:
                        // Opens the author's page, then fires dismissListener.
                        FragmentUserDetail.start(MainActivity.getBaseFragment(),commentBean.getUser_id());
                        if(dismissListener != null) {
                            dismissListener.onClick();
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClick(View v, CommentEntity.CommentItemBean commentBean) {
                switch (v.getId()) {
                    case R.id.tv_content:
                        // Long press on a top-level comment shows a menu with reply, delete and
                        // report. It passes false as the second argument, where the reply-level
                        // menu passes true.
                        CommonDialogEmpty.Builder mDialogBuilder = new CommonDialogEmpty.Builder(mActivity);
                        View commentPopMoreView = CommonDialogEmpty.getCommentPopMoreView(mActivity, false, commentBean.isWhether_self(),
                                v1 -> {

                                    switch (v1.getId()) {
                                        case R.id.bt_reply:
                                            showChatInput(commentBean);
                                            break;

                                        case R.id.bt_delete:

                                            // Deletes a top-level comment, passing 0 as the fourth
                                            // argument. On success it shows a toast, reloads the
                                            // list and notifies refreshListener.
                                            mPresenter.comment_delete(commentBean.getComment_id(),article_type,article_id,0)
                                                    .subscribe(new HandleSubscriber<Boolean>() {
                                                        @Override
                                                        public void onNext(Boolean aBoolean) {
                                                            ToastMaster.showToast(mActivity,"删除成功");
                                                            if(mDataListView != null) {
                                                                mDataListView.onRefresh();
                                                            }

                                                            if(refreshListener != null) {
                                                                refreshListener.onClick();
                                                            }
                                                        }
                                                    });


                                            break;

                                        case R.id.bt_report:

                                            mPresenter.comment_report(commentBean.getComment_id())
                                                    .subscribe(new HandleSubscriber<Boolean>(){
                                                        @Override
                                                        public void onNext(Boolean aBoolean) {
                                                            ToastMaster.showToast(mActivity,"举报成功");
                                                        }
                                                    });

                                            break;
                                    }

                                    // Runs after any tap in the menu, so the dialog closes
                                    // whatever button was pressed.
                                    mDialogBuilder.closeDialog();

                                });

                        mDialogBuilder.setContainer(commentPopMoreView);
                        mDialogBuilder.create().show();

                        break;
                }
            }

            @Override
            public void onItemClickTwo(View v, CommentEntity.CommentItemBean beanOne, CommentEntity.CommentItemBean beanTwo) {
                switch (v.getId()) {
                    // Tapping a reply's text starts a reply to beanOne, the comment it belongs to.
                    // The hint and the parent id sent by comment_add therefore come from beanOne,
                    // not beanTwo.
                    case R.id.tv_content_second:
                        showChatInput(beanOne);
                        break;
                    case R.id.bt_avatar_second:
                        // Opens the page of the reply's own author, beanTwo.
                        FragmentUserDetail.start(MainActivity.getBaseFragment(),beanTwo.getUser_id());
                        if(dismissListener != null) {
                            dismissListener.onClick();
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClickTwo(View v, CommentEntity.CommentItemBean benOne, CommentEntity.CommentItemBean beanTwo) {
                switch (v.getId()) {
                    case R.id.tv_content_second:
                        // The reply menu offers report and delete only, and both act on beanTwo.
                        // Delete also passes beanOne's comment id as the fourth argument.
                        CommonDialogEmpty.Builder mDialogBuilder = new CommonDialogEmpty.Builder(mActivity);
                        View commentPopMoreView = CommonDialogEmpty
                                .getCommentPopMoreView(mActivity, true, beanTwo.isWhether_self(),
                                        v1 -> {
                                            switch (v1.getId()){

                                                case R.id.bt_report:

                                                    mPresenter.comment_report(beanTwo.getComment_id())
                                                            .subscribe(new HandleSubscriber<Boolean>(){
                                                                @Override
                                                                public void onNext(Boolean aBoolean) {
                                                                    ToastMaster.showToast(mActivity,"举报成功");
                                                                }
                                                            });
                                                    break;

                                                case R.id.bt_delete:

                                                    mPresenter.comment_delete(beanTwo.getComment_id(),article_type,article_id, benOne.getComment_id())
                                                            .subscribe(new HandleSubscriber<Boolean>() {
                                                                @Override
                                                                public void onNext(Boolean aBoolean) {
                                                                    ToastMaster.showToast(mActivity,"删除成功");
                                                                    if(mDataListView != null) {
                                                                        mDataListView.onRefresh();
                                                                    }
                                                                    if(refreshListener != null) {
                                                                        refreshListener.onClick();
                                                                    }
                                                                }
                                                            });


                                                    break;
                                            }

                                            mDialogBuilder.closeDialog();

                                        });

                        mDialogBuilder.setContainer(commentPopMoreView);
                        mDialogBuilder.create().show();
                        break;
                }
            }
        });

        return adapter;
    }

    /**
     * Shorthand for the non-map case.
     */
    public void showChatInput(CommentEntity.CommentItemBean commentBean) {
        showChatInput(commentBean,false);
    }
    /**
     * 弹出聊天输入框
     */
    public void showChatInput(CommentEntity.CommentItemBean commentBean, boolean isInMap) {
        if(!BaseActivity.checkLogin()) {
            return ;
        }
        // The first call builds the overlay and its one-time listeners; later calls only make it
        // visible and clear isFirstShowKeyBoard.
        if (mSendMessageView == null) {
            mSendMessageView = ViewUtils.addTopViewRootView(mActivity, R.layout.layout_live_chat,rootView);

            View dim_view = mSendMessageView.findViewById(R.id.dim_view);
            View ll_send_comment_wrapper = mSendMessageView.findViewById(R.id.ll_send_comment_wrapper);


            TextView et_input = mSendMessageView.findViewById(R.id.et_input);
            et_input.setHint(commentBean == null ? "说点什么吧..." : "回复"+commentBean.getUser_name());

            // Tapping the dimmed area hides the keyboard and the overlay.
            dim_view.setOnClickListener(v -> {
                ((BaseAppCompatActivity) mActivity).getKeyboardManager().hiddenKeyboard(mSendMessageView);
                mSendMessageView.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Guards against adding a second listener if the overlay is ever rebuilt.
            if(mChatInputListener == null) {
                // Acts only while the overlay is visible. Example: a keyboard height of 800 sets
                // the input's bottom margin to 800 so it sits above the keyboard, and closing the
                // keyboard hides the overlay.
                mChatInputListener =  (isShow, height) -> {
                    if (mSendMessageView != null  && mSendMessageView.getVisibility() == VISIBLE) {
                        if (isShow) {
                            ViewUtils.setMargins(ll_send_comment_wrapper, 0, 0, 0, height);

                        } else {
                            mSendMessageView.setVisibility(View.GONE);
                        }
                    }
                };
                ((BaseAppCompatActivity) mActivity).getKeyboardManager().addOnKeyboardStatusChangeListener(mChatInputListener);
            }
        } else {
            mSendMessageView.setVisibility(View.VISIBLE);
            isFirstShowKeyBoard = false ;
        }

        // The lookups below run on every call, so the hint and the send action always match the
        // current commentBean. setOnClickListener replaces the previous send handler.
        View container_media = mSendMessageView.findViewById(R.id.container_media);
        EditText input = mSendMessageView.findViewById(R.id.et_input);
        input.setHint(commentBean == null ? "说点什么吧..." : "回复"+commentBean.getUser_name());
        View bt_send_comment = mSendMessageView.findViewById(R.id.bt_send_comment);
        ImageView iv_send_comment = mSendMessageView.findViewById(R.id.iv_send_comment);

        container_media.setVisibility(View.GONE);

        // Text is trimmed first. If it is empty, nothing is sent, but the input is still cleared
        // and closed.
        bt_send_comment.setOnClickListener(v -> {
            String input_str = input.getText().toString().trim();
            if (!TextUtils.isEmpty(input_str)) {
                // With no commentBean, the comment is sent with parent id 0 and an empty reply
                // user id.
                mPresenter.comment_add(input_str, article_id,article_type,
                        commentBean == null ? 0 :  commentBean.getComment_id(),
                        commentBean == null ? "" : commentBean.getUser_id(),
                        author_id)
                .subscribe(new HandleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if(mDataListView != null) {
                            mDataListView.onRefresh();
                        }
                        if(refreshListener != null) {
                            refreshListener.onClick();
                        }
                    }
                });
            }
            input.setText("");
            ((BaseAppCompatActivity) mActivity).getKeyboardManager().hiddenKeyboard(mSendMessageView);
            mSendMessageView.setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        input.addTextChangedListener(new JustAfterChangedTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                // The icon shows the enabled image only while the trimmed text is not empty.
                iv_send_comment.setImageResource(TextUtils.isEmpty(content) ? R.mipmap.photo_send_disable : R.mipmap.photo_send);
            }
        });


        ((BaseAppCompatActivity) mActivity).getKeyboardManager().showKeyboard(input);

        // Looked up again here because the first-call variables exist only inside the block above.
        View dim_view = mSendMessageView.findViewById(R.id.dim_view);
        View ll_send_comment_wrapper = mSendMessageView.findViewById(R.id.ll_send_comment_wrapper);

        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        // Fades the dim layer from alpha 0 to 0.6 while the input slides up from 410 dp below into
        // place, both over 300 ms.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(dim_view, "alpha", 0.0f, 0.6f).setDuration(300);
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(ll_send_comment_wrapper, "translationY", DisplayUtils.dip2px(mActivity,410),0).setDuration(300);

        animatorSet.playTogether(alphaAnim,translateAnim); //设置动画
        animatorSet.start();

        // Only on the first display in map mode, a fixed bottom margin of 777 is applied. The
        // keyboard listener may later replace it.
        if( isInMap && isFirstShowKeyBoard) {
            ViewUtils.setMargins(ll_send_comment_wrapper, 0, 0, 0, 777);
        }
    }

}
