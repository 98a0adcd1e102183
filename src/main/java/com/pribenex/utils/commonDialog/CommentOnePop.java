/*
 * Popup that shows the comment details of one article. Its header has a back button, the current
 * user's avatar and a tap area that opens the comment input. The content is built lazily in
 * onCreateContentView. That method creates a CommentOneView from the values stored by the
 * constructor, puts it in the container, calls initData, and gives it a close callback that
 * dismisses the popup. showPopup can register a show listener that opens the input once the popup
 * is visible. destroy passes teardown on to CommentOneView.
 */
package com.pribenex.utils.commonDialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribenex.R;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import razerdp.basepopup.BaseLazyPopupWindow;

/*
 * 评论详情弹窗
 */
public class CommentOnePop extends BaseLazyPopupWindow {

    /**
     * Set only in onCreateContentView. Until that runs, commentOneView stays null, which the null
     * checks elsewhere allow for.
     */
    private ViewGroup rootView;
    private CommentOneView commentOneView;

    /**
     * These constructor values are kept until the lazy content build hands them to CommentOneView.
     */
    private Activity mActivity;
    private CommonPresenter mPresenter;
    private CommonAdapterListener.VoidListener refreshListener;
    private String article_id;
    private int article_type;
    private String author_id;

    public CommentOnePop(Activity activity, CommonPresenter presenter, String article_id,
                         String author_id,
                         int article_type,
                         CommonAdapterListener.VoidListener refreshListener) {
        super(activity);
        this.mActivity = activity;
        this.mPresenter = presenter;
        this.article_id = article_id;
        this.article_type = article_type;
        this.author_id = author_id;
        this.refreshListener = refreshListener;
    }

    public void showPopup(boolean isShowKeyboard, boolean isInMap) {
        if (isShowKeyboard) {
            // Runs after the popup is shown. The content view may exist by then, but the null
            // check covers the case where it does not.
            setOnPopupWindowShowListener(() -> {
                if (commentOneView != null) {
                    commentOneView.showChatInput(null, isInMap);
                }
            });
        } else {
            // Clears any listener left by an earlier showPopup(true), so the keyboard does not
            // open when this call did not ask for it.
            setOnPopupWindowShowListener(null);
        }

        super.showPopupWindow();
    }

    public void showPopup(boolean isShowKeyboard) {
        // isInMap defaults to false.
        showPopup(isShowKeyboard, false);
    }

    @Override
    public View onCreateContentView() {
        // Turns off the popup's own adjustment for the soft keyboard.
        setAdjustInputMethod(false);

        rootView = (ViewGroup) createPopupById(R.layout.layout_pop_commont_one);

        rootView.findViewById(R.id.iv_back_right).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The back button is made visible, and its latest listener dismisses the popup and records
        // the click.
        rootView.findViewById(R.id.iv_back_right).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.iv_back_right).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        ((TextView) rootView.findViewById(R.id.tv_left)).setText("评论详情");

        RxImageUtils.loadImage(mActivity, Utils.getUserAvatar(),
                (ImageView) rootView.findViewById(R.id.iv_comment_my_avatar),
                R.mipmap.avatar_default, true);
        // Opens the input with a null argument through the single-argument overload.
        rootView.findViewById(R.id.bt_comment_tv).setOnClickListener(v -> {
            if (commentOneView != null) {
                commentOneView.showChatInput(null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The callback passed here lets CommentOneView close the popup itself.
        commentOneView = new CommentOneView(mActivity, mPresenter,
                article_id, author_id, article_type, rootView, refreshListener,
                () -> {
                    dismiss();
                }, false, null);
        ((FrameLayout) rootView.findViewById(R.id.view_comment_one_container)).addView(commentOneView);

        // Called after the view is added to the container, so data loading starts with the view
        // already attached to the popup layout.
        commentOneView.initData();

        return rootView;
    }

    /**
     * Does nothing if the content was never built.
     */
    public void destroy() {
        if (commentOneView != null) {
            commentOneView.destroy();
        }
    }
}
