/*
 * Base for dialog fragments that fill the window. onCreate picks a theme from the side given to
 * setLocal. onCreateView wraps the subclass layout in a shared root whose background view
 * dismisses on tap, and onStart stretches the window to full size. Subclasses supply the layout,
 * the binding, whether back cancels and the background colour. setLocal must run before onCreate,
 * since the theme is read there. The remaining hooks forward lifecycle events to the Sensors
 * analytics helper.
 */
package com.pribenex.utils.commonDialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pribenex.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/*
 * dialog
 */
public abstract class BaseDialogFragment extends DialogFragment {
    //local区分dialog的位置
    public enum Local {
        /**
         * TOP uses the bottom theme in onCreate but a different window animation in onCreateView.
         */
        TOP, CENTER, BOTTOM, RIGHT, RIGHT_FULL
    }

    /**
     * Set in onCreateView or onStart and cleared by dismissDialog; BaseDialogFragmentFull reads it
     * in its onStart.
     */
    protected Dialog dialog;
    private static final String TAG = "base_dialog";
    private BaseDialogFragment.Local local = BaseDialogFragment.Local.CENTER;
    /**
     * When false, a tap on the background view does not dismiss; the default is true.
     */
    private boolean isClickOutCancel = true;

    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    /**
     * Only the back key follows this value, since outside touches are turned off in onCreateView.
     */
    protected abstract boolean isCancel();

    /**
     * Background resource for the tap-to-dismiss view; 0 keeps the root layout's own background.
     */
    public abstract int v_for_dismiss_bg();

    public interface DfDismissListener {
        void onDismiss();
    }

    private DfDismissListener listener;

    /**
     * show(FragmentManager) uses this tag, which is the same for every subclass that does not
     * override it.
     */
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set here, before the dialog exists, to take effect; a local changed
        // after this point has no effect on the theme.
        if (local == Local.BOTTOM) {
            setStyle(STYLE_NORMAL, R.style.DFBottomDialog);
        } else if (local == Local.RIGHT) {
            setStyle(STYLE_NORMAL, R.style.DFRightDialog);
        } else if (local == Local.RIGHT_FULL) {
            setStyle(STYLE_NORMAL, R.style.DFRightFullDialog);
        } else if (local == Local.TOP) {
            setStyle(STYLE_NORMAL, R.style.DFBottomDialog);
        } else if (local == Local.CENTER) {
            setStyle(STYLE_NORMAL, R.style.DFCenterDialog);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = getDialog();
        if (dialog != null) {
            // The window itself never cancels on outside touch; taps around the content reach
            // vForDismiss instead.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(isCancel());
            Window window = dialog.getWindow();
            if (window != null) {
                // requestFeature must run before any content is added to the window, which happens
                // after onCreateView returns.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                if (local == BaseDialogFragment.Local.BOTTOM) {
                    window.setWindowAnimations(R.style.DFBottomDialog);
                } else if (local == BaseDialogFragment.Local.RIGHT || local == BaseDialogFragment.Local.RIGHT_FULL) {
                    // RIGHT and RIGHT_FULL share one slide animation.
                    window.setWindowAnimations(R.style.DFRightDialog);
                } else if (local == BaseDialogFragment.Local.TOP) {
                    window.setWindowAnimations(R.style.BottomDialog);
                } else if (local == BaseDialogFragment.Local.CENTER) {
                    window.setWindowAnimations(R.style.CenterDialog);
                }
            }
        }

        // The root holds a dismiss view and a content frame; the subclass view goes into the
        // frame.
        View rootView = inflater.inflate(R.layout.layout_df_fragment_base_root, container, false);
        View vForDismiss = rootView.findViewById(R.id.v_for_dismiss);
        vForDismiss.setOnClickListener(v -> {
            if (isClickOutCancel) {
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        FrameLayout flContentContainer = rootView.findViewById(R.id.fl_for_content);

        if (v_for_dismiss_bg() != 0)
            vForDismiss.setBackgroundResource(v_for_dismiss_bg());

        // Inflated with container only for layout params and not attached, so the addView below
        // adds it exactly once.
        View view = inflater.inflate(getLayoutRes(), container, false);

        // bindView sees the subclass view alone, before it is added to the root.
        bindView(view);

        flContentContainer.addView(view);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // dialog is null again after dismissDialog, so it is fetched once more here.
        if (dialog == null) {
            dialog = getDialog();
        }
        // The window fills the screen so the dismiss view can catch taps around the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroy() {
        Log.d("BaseDialogFragment", "onDestroy");
        super.onDestroy();
        // Runs after super.onDestroy; it does nothing if the dialog is already closed.
        dismissDialog();
    }


    public void setLocal(BaseDialogFragment.Local local) {
        this.local = local;
    }

    public void setIsClickOutCancel(boolean isClickOutCancel) {
        this.isClickOutCancel = isClickOutCancel;
    }

    /**
     * Without a manager, nothing is shown and only an error is logged.
     */
    public void show(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            show(fragmentManager, getFragmentTag());
        } else {
            Log.e("show", "需要设置setFragmentManager");
        }
    }

    /**
     * The listener fires only when a showing dialog is closed here, before dismiss. Clearing the
     * field makes a second call do nothing.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            if (listener != null) {
                listener.onDismiss();
            }
            dialog.dismiss();
            dialog = null;
        }
    }

    public void setDissmissListener(DfDismissListener listener) {
        this.listener = listener;
    }

    /**
     * This hook and the three below only add analytics tracking to the normal lifecycle.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
