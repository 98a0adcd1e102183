/*
 * Shows a full-width share sheet at the bottom of the screen, with no dim and no title, and passes
 * each button press to an OnShareListener given to getInstance. The factory stores the context,
 * three visibility flags and the listener in fields. onCreateView inflates the layout, onStart
 * sizes and places the window, and onActivityCreated shows optional buttons and wires every button
 * to onClick. onClick maps the tapped view's id to a platform or an action callback, then
 * dismisses the sheet and reports the click to Sensors analytics.
 */
package com.pribenex.utils.commonDialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pribenex.R;
import com.pribenex.base.view.ToastMaster;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialogFull extends DialogFragment implements View.OnClickListener {

    private Context mContext;
    private View myView;
    /**
     * Each flag can only switch its button to VISIBLE; a false flag leaves the visibility the
     * layout declares.
     */
    private boolean canCollect, canDownload, canDanmaku;
    /**
     * onClick calls this without a null check, relying on onActivityCreated dismissing first when
     * it is null.
     */
    private OnShareListener onShareListener;

    /**
     * Values live only in fields, not in fragment arguments, so they exist only on the instance
     * built here. A copy the system recreates has false flags and a null context and listener,
     * so it closes itself.
     */
    public static ShareDialogFull getInstance(Context context, boolean canCollect, boolean canDownload, boolean canDanmaku, OnShareListener listener) {
        ShareDialogFull dialogFull = new ShareDialogFull();
        dialogFull.mContext = context;
        dialogFull.canCollect = canCollect;
        dialogFull.canDownload = canDownload;
        dialogFull.canDanmaku = canDanmaku;
        dialogFull.onShareListener = listener;
        return dialogFull;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These window calls run while the view is being created, before the dialog's content is
        // set, which requestWindowFeature needs.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setDimAmount(0f);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        myView = inflater.inflate(R.layout.layout_pop_share_live_record_full, container, false);
        return myView;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getDialog().getWindow();
        // Width becomes the full display width in pixels while height keeps the window's current
        // value; on a 1080-pixel-wide display the sheet is 1080 pixels wide.
        window.setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        window.setGravity(Gravity.BOTTOM);//底部对齐
        getDialog().getWindow().setWindowAnimations(R.style.sharebottomsheetdialog_animation);//设置dialog动画
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Returns before any button is wired, so onClick is never reached with a null listener.
        if (onShareListener == null) {
            dismiss();
            return;
        }
        View share_weixin = myView.findViewById(R.id.share_weixin);
        View share_wxcircle = myView.findViewById(R.id.share_wxcircle);
        View share_qq = myView.findViewById(R.id.share_qq);
        View share_sina = myView.findViewById(R.id.share_sina);
        View share_collect = myView.findViewById(R.id.share_collect);
        View share_download = myView.findViewById(R.id.share_download);
        View share_danmaku = myView.findViewById(R.id.share_danmaku);
        View share_cancel = myView.findViewById(R.id.share_cancel);

        // Only these three buttons depend on flags; the four share targets and cancel keep their
        // layout visibility.
        if (canCollect) {
            share_collect.setVisibility(View.VISIBLE);
        }
        if (canDownload) {
            share_download.setVisibility(View.VISIBLE);
        }
        if (canDanmaku) {
            share_danmaku.setVisibility(View.VISIBLE);
        }

        share_weixin.setOnClickListener(this);
        share_wxcircle.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_sina.setOnClickListener(this);
        share_collect.setOnClickListener(this);
        share_download.setOnClickListener(this);
        share_danmaku.setOnClickListener(this);
        share_cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Ids with no case, such as share_cancel, run no callback but still fall through to the
        // dismissal below.
        switch (v.getId()) {
            case R.id.share_weixin:
                onShareListener.onShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_wxcircle:
                onShareListener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_qq:
                onShareListener.onShare(SHARE_MEDIA.QQ);
                break;
            case R.id.share_sina:
                onShareListener.onShare(SHARE_MEDIA.SINA);
                break;
            case R.id.share_collect:
                onShareListener.onCollect();
                // The toast uses the context from getInstance and shows the literal string, after
                // the listener has run.
                ToastMaster.showToast(mContext, "share_collect");
                break;
            case R.id.share_download:
                onShareListener.onDownload();
                ToastMaster.showToast(mContext, "share_download");
                break;
            case R.id.share_danmaku:
                onShareListener.onDanmaku();
                ToastMaster.showToast(mContext, "share_danmaku");
                break;
        }

        // Runs for every wired button, so any tap closes the sheet; the click is reported to
        // analytics after dismissal.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * onShare receives one of four SHARE_MEDIA values, while the other three callbacks carry no
     * arguments and map to the optional buttons.
     */
    public interface OnShareListener {
        void onShare(SHARE_MEDIA platform);

        void onCollect();

        void onDownload();

        void onDanmaku();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This and the overrides below call the superclass first, then forward the same event to
        // the analytics helper.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
