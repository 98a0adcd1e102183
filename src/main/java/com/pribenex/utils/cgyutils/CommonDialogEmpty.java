/*
 * A Dialog subclass whose Builder inflates a full-screen shell layout, puts a caller-supplied view
 * into its content container, and builds the dialog with a chosen theme and cancel flags. The
 * static factories inflate content views meant for that container, each sized MATCH_PARENT by
 * MATCH_PARENT. Each factory wires its buttons to caller callbacks and reports every click to the
 * Sensors analytics helper after the callback runs. The usual order is: make a Builder, call
 * setContainer with a factory view, set options, then call create(). After that, closeDialog
 * dismisses the dialog that create made.
 */
package com.pribenex.utils.cgyutils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;
import com.pribenex.base.imageviewer.viewer.scimgv.PhotoView;
import com.pribenex.base.view.activity.fragment.ViewPagerAdapter;
import com.pribenex.mvp.model.entity.im.IMCustomMsg;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 定制弹窗
 */
public class CommonDialogEmpty extends Dialog {


    public CommonDialogEmpty(Context context) {
        super(context);
    }


    public CommonDialogEmpty(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * Builder.create uses this constructor and passes one of two styles as the theme, picked by
     * hasDimEnabled.
     */
    public CommonDialogEmpty(Context context, int theme) {
        super(context, theme);
    }


    /**
     * The shell view is inflated once, in the constructor. All settings are held in fields until
     * create() applies them, so option calls must come before create().
     */
    public static class Builder {
        private Context context;
        private View mView;
        private LinearLayout mContainer;
        /**
         * This stays null until create() runs, so getmDailog, closeDialog and isShowing all treat
         * a builder that was never created as having no dialog.
         */
        private CommonDialogEmpty mDialog;
        /**
         * Both cancel flags default to true, so the dialog can be cancelled by an outside touch
         * and by Back unless the matching no* method is called.
         */
        private boolean canTouch = true;
        private boolean canBack = true;
        /**
         * False picks the TransparentDialog style and true picks ComWinTransBackHalfDia; no other
         * style is used.
         */
        private boolean hasDimEnabled = false;

        /**
         * This view covers the area around the content, and a tap on it dismisses the current
         * dialog through closeDialog.
         */
        private View outView;

        public Builder(Context context) {
            this.context = context;
            initView();
        }


        public Builder(Context context, boolean hasDimEnabled) {
            this.context = context;
            this.hasDimEnabled = hasDimEnabled;
            initView();
        }


        private void initView() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The root is null here, so the shell has no parent until create() gives it to the
            // dialog.
            mView = inflater.inflate(R.layout.dialog_common_empty, null);
            mContainer = mView.findViewById(R.id.dialog_common_empty_content);
            outView = mView.findViewById(R.id.dialog_common_empty_outview);
            // The listener calls closeDialog, which reads mDialog when the tap happens, so it
            // works for a dialog created after this point and does nothing before create().
            outView.setOnClickListener(v -> {
                closeDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }


        /**
         * Views pile up in the container in call order. A view that already has a parent would
         * make addView throw, so pass a freshly inflated one, as the factories below return.
         */
        public Builder setContainer(View view) {
            mContainer.addView(view);
            return this;
        }


        /**
         * Only hides the outer view; the dialog's cancel flags are unchanged.
         */
        public Builder noBg() {
            outView.setVisibility(View.INVISIBLE);
            return this;
        }


        public Builder noCancleTouch() {
            canTouch = false;
            return this;
        }


        public Builder noCancleBack() {
            canBack = false;
            return this;
        }


        public Dialog getmDailog() {
            return mDialog;
        }


        /**
         * Safe to call before create() or more than once; it only dismisses the dialog made by the
         * latest create().
         */
        public void closeDialog() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }


        /**
         * Each call builds a new dialog and overwrites mDialog. A dialog from an earlier call is
         * not dismissed and no longer reachable through closeDialog.
         */
        public CommonDialogEmpty create() {
            mDialog = new CommonDialogEmpty(context, hasDimEnabled ? R.style.ComWinTransBackHalfDia : R.style.TransparentDialog);
            // On a second create() the shell is still attached to the earlier dialog. It is
            // detached first because setContentView would throw on a view that already has a
            // parent.
            if (mView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            mDialog.setContentView(mView);
            // The theme alone does not stretch the window, so width and height are forced to
            // MATCH_PARENT to let the outer view cover the whole screen.
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(lp);
            // The flags are read here and not when the no* methods are called, so only their
            // values at create() time count.
            mDialog.setCanceledOnTouchOutside(canTouch);
            mDialog.setCancelable(canBack);
            return mDialog;
        }


        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }
    }


    /**
     * 获取IM聊天图片预览界面
     */
    public static View getImChatImagePreviewView(Context mContext, IMCustomMsg.MyMediaElemForItemClick myMediaElem) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_content_im_media_preview, null);
        dialogView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ImageView iv = dialogView.findViewById(R.id.im_media_preview_iv);
        // Loads the media element's image URL into the single image view, with ic_default as the
        // placeholder.
        RxImageUtils.loadImage(mContext, myMediaElem.getImageUrl(), iv, R.mipmap.ic_default);
        return dialogView;
    }


    /**
     * 获取评论弹窗
     */
    public static View getCommentPopMoreView(
            Context mContext,
            boolean isTwo,
            boolean isSelf,
            CommonAdapterListener.ViewListener listener) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_content_comment_more, null);
        dialogView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        View btReply = dialogView.findViewById(R.id.bt_reply);
        View btReport = dialogView.findViewById(R.id.bt_report);
        View lineReport = dialogView.findViewById(R.id.line_report);
        View btDelete = dialogView.findViewById(R.id.bt_delete);
        View lineDelete = dialogView.findViewById(R.id.line_delete);
        // Visibility by case: isTwo=true, isSelf=false shows only Report and Cancel. isTwo=false,
        // isSelf=true shows Reply, Delete and its line, and hides Report and its line.
        btReply.setVisibility(isTwo ? View.GONE : View.VISIBLE);
        btReport.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        // The report divider shows only when both flags are false, which is the only case where
        // Reply and Report are both visible.
        lineReport.setVisibility(isTwo || isSelf ? View.GONE : View.VISIBLE);
        btDelete.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        lineDelete.setVisibility(isSelf ? View.VISIBLE : View.GONE);

        // Reply, Report, Delete and Cancel all call the same listener with the clicked view, so
        // the listener has to tell the buttons apart by that view, for example by its id.
        btReply.setOnClickListener(v -> {
            listener.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btReport.setOnClickListener(v -> {
            listener.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btDelete.setOnClickListener(v -> {
            listener.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        dialogView.findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            listener.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return dialogView;
    }


    /**
     * 获取单个举报弹窗
     */
    public static View getCommentPopSingleReportView(
            Context mContext,
            CommonAdapterListener.ViewListener listener) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_content_single_report, null);
        dialogView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Report and Cancel share one listener, which gets the clicked view to tell them apart.
        dialogView.findViewById(R.id.bt_report).setOnClickListener(v -> {
            listener.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialogView.findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            listener.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return dialogView;
    }


    /**
     * 获取带背景的dialog
     */
    public static View getHasBgDialogView(
            Context mContext,
            int bgRes, String content, String btStr,
            CommonAdapterListener.ViewListener listener) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_has_bg_dialog, null);
        dialogView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ((ImageView) dialogView.findViewById(R.id.iv_bg)).setImageResource(bgRes);
        ((TextView) dialogView.findViewById(R.id.tv_content)).setText(content);
        ((TextView) dialogView.findViewById(R.id.tv_click)).setText(btStr);

        // The close icon and the action button both go to the listener with their own view, so the
        // listener decides what each one does.
        dialogView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            listener.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialogView.findViewById(R.id.bt_click).setOnClickListener(v -> {
            listener.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return dialogView;
    }


    /**
     * 获取狗粮dialog
     */
    public static View getDogFoodView(
            Context mContext,
            CommonAdapterListener.VoidListener listener) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_dod_food, null);
        dialogView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // A tap anywhere on the container calls the listener, which takes no view, so every tap is
        // handled the same way.
        dialogView.findViewById(R.id.container).setOnClickListener(v -> {
            listener.onClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        LottieAnimationView luke = dialogView.findViewById(R.id.lottie);
        luke.setImageAssetsFolder("lottie/dog_food/images");
        luke.setAnimation("lottie/dog_food/data.json");
        // Integer.MAX_VALUE repeats, starting from progress 0, make the animation loop for as long
        // as the view exists.
        luke.setRepeatCount(Integer.MAX_VALUE);
        luke.setProgress(0);
        luke.playAnimation();
        return dialogView;
    }


    /**
     * 获取注销确认dialog
     */
    public static View getUnRegisterView(
            Context mContext,
            CommonAdapterListener.VoidListener listenerCancel,
            CommonAdapterListener.VoidListener listenerOk) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_un_regisger, null);
        dialogView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialogView.findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            listenerCancel.onClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialogView.findViewById(R.id.bt_ok).setOnClickListener(v -> {
            listenerOk.onClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return dialogView;
    }


    /**
     * 获取图片小view
     */
    private static List<View> getPhotoViewList(Context mContext, List<String> listUrl) {
        List<View> list = new ArrayList<>();
        for (String url : listUrl) {
            PhotoView photoView = new PhotoView(mContext);
            RxImageUtils.loadImage(mContext, url, photoView, R.mipmap.ic_default);
            list.add(photoView);
        }
        return list;
    }


    /**
     * 获取景点预览界面
     */
    public static View getSceneryPointPreviewView(
            Context mContext,
            List<String> listUrl,
            int currentPos,
            String pointName,
            CommonAdapterListener.VoidListener closeClick) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_content_scenery_point_preview, null);
        dialogView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Unlike getPicVpPreviewView, this does not check closeClick for null, so a close tap
        // needs a non-null callback.
        dialogView.findViewById(R.id.bt_close).setOnClickListener(v -> {
            closeClick.onClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ((TextView) dialogView.findViewById(R.id.tv_name)).setText(pointName);
        final TextView tv_index = dialogView.findViewById(R.id.tv_index);

        // With a null or empty list the pager gets no adapter and tv_index keeps its layout text.
        if (StrNumUtil.notEmptyList(listUrl)) {
            ViewPager vp = dialogView.findViewById(R.id.vp);
            final List<View> viewList = getPhotoViewList(mContext, listUrl);
            vp.setAdapter(new ViewPagerAdapter(viewList));
            vp.addOnPageChangeListener(new JustOnPageSelectedListener() {
                @Override
                public void onPageSelected(int position) {
                    // Shows a 1-based position over the page count; with 5 URLs, position 2 shows
                    // "3/5".
                    tv_index.setText((position + 1) + "/" + viewList.size());
                }
            });
            vp.setCurrentItem(currentPos);
            // Set directly as well, because the page listener may not fire when currentPos is
            // already the selected page, as with 0.
            tv_index.setText((currentPos + 1) + "/" + viewList.size());
        }

        return dialogView;
    }


    /**
     * 获取图片翻页预览界面
     */
    public static View getPicVpPreviewView(
            Context mContext,
            List<String> listUrl,
            int currentPos,
            CommonAdapterListener.VoidListener closeClick) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_content_pic_vp_preview, null);
        dialogView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialogView.findViewById(R.id.bt_close).setOnClickListener(v -> {
            // Here a null closeClick is allowed; the tap is still tracked.
            if (closeClick != null) {
                closeClick.onClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        if (StrNumUtil.notEmptyList(listUrl)) {
            ViewPager vp = dialogView.findViewById(R.id.vp);
            vp.setAdapter(new ViewPagerAdapter(getPhotoViewList(mContext, listUrl)));
            vp.setCurrentItem(currentPos);
        }
        return dialogView;
    }


    /**
     * 获取 niaokan 操作倒计时的Dialog，倒计时结束后执行 yesRun
     */
    public static View getNiaokanOperaView(
            Context mContext,
            Runnable noRun,
            Runnable yesRun) {

        // One Timer drives the countdown. It is cancelled by bt_no, by the view leaving its
        // window, or by the countdown reaching its end, so yesRun cannot run after any of the
        // first two.
        Timer timer = new Timer();
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_content_niaokan_opera, null);
        dialogView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        LottieAnimationView luke = dialogView.findViewById(R.id.lottie);
        luke.setAnimation("lottie/niaokan/rotate.json");
        luke.setRepeatCount(Integer.MAX_VALUE);
        luke.setProgress(0);
        luke.playAnimation();
        // The outer view consumes taps and only tracks them, so tapping around the content neither
        // cancels the countdown nor calls a callback.
        dialogView.findViewById(R.id.view_out).setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The timer is cancelled before noRun, so a tick posted later cannot start yesRun once the
        // user has declined.
        dialogView.findViewById(R.id.bt_no).setOnClickListener(v -> {
            timer.cancel();
            if (noRun != null) noRun.run();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Cancelling on detach stops the timer when the dialog is dismissed by other means, such
        // as Back, so yesRun does not fire for a view that is gone.
        dialogView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                timer.cancel();
            }
        });
        final TextView tv_count_down = dialogView.findViewById(R.id.tv_count_down);
        timer.schedule(new TimerTask() {
            // Lives in the task but is read and changed only inside the posted runnable, so every
            // change happens on the view's UI thread.
            int count_down = 5;

            @Override
            public void run() {
                // The Timer runs on its own thread, so the text update is posted to the view's
                // thread.
                tv_count_down.post(() -> {
                    tv_count_down.setText(count_down + "s");
                    count_down--;
                    // Trace: the first tick at 100 ms shows "5s" and each later tick comes a
                    // second after. At about 5100 ms "0s" is shown, count_down becomes -1, the
                    // timer is cancelled and yesRun runs once.
                    if (count_down < 0) {
                        timer.cancel();
                        if (yesRun != null) yesRun.run();
                    }
                });
            }
        }, 100, 1000);
        return dialogView;
    }


    /**
     * 获取繁忙的Dialog
     */
    public static View getNiaokanBusyView(
            Context mContext,
            Runnable noRun,
            String tipString) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_content_niaokan_busy, null);
        dialogView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Any exception from finding or filling the tip view is ignored, so the view is still
        // returned without the tip text.
        try {
            ((TextView) dialogView.findViewById(R.id.dialog_content_niakan_busy_tip_tv)).setText(tipString);
        } catch (Exception ignored) {
        }
        // The outer view consumes taps and only tracks them; closing goes through bt_no or
        // iv_close.
        dialogView.findViewById(R.id.view_out).setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialogView.findViewById(R.id.bt_no).setOnClickListener(v -> {
            if (noRun != null) noRun.run();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The close icon does the same as bt_no: it runs noRun if one was given.
        dialogView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (noRun != null) noRun.run();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return dialogView;
    }


    /**
     * 获取离开 niaokan 的Dialog
     */
    public static View getNiaokanLeaveView(
            Context mContext,
            Runnable leaveRun,
            Runnable goOnRun) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_content_niaokan_leave, null);
        dialogView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Taps on the outer view are consumed and only tracked, so the user has to choose a
        // button.
        dialogView.findViewById(R.id.view_out).setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Only the left button leads to leaveRun; a null callback still tracks the tap.
        dialogView.findViewById(R.id.bt_left).setOnClickListener(v -> {
            if (leaveRun != null) leaveRun.run();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialogView.findViewById(R.id.bt_right).setOnClickListener(v -> {
            if (goOnRun != null) goOnRun.run();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The close icon runs goOnRun, the same as the right button, so closing this view means
        // going on, not leaving.
        dialogView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (goOnRun != null) goOnRun.run();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return dialogView;
    }
}
