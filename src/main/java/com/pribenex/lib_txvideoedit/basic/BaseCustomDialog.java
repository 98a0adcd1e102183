package com.pribenex.lib_txvideoedit.basic;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pribenex.lib_txvideoedit.R;

/**
 * Base of the editor module's layout dialogs (AlertDialogCustom). The constructor inflates
 * {@link #getLayoutId()}, makes it the content and passes the view to {@link #init(View)}, so the
 * subclass's setters work right after construction. Centred, 80% of the screen wide.
 */
public abstract class BaseCustomDialog extends Dialog {

    /**
     * The two buttons of the dialog; neither call closes it.
     */
    public interface OnDialogListener {
        void onLeftLClick();

        void onRightClick();
    }

    protected Context mContext;
    protected View mLayoutView;

    public BaseCustomDialog(Context context) {
        this(context, R.style.CustomDialog);
    }

    public BaseCustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLayoutView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(mLayoutView);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            lp.width = screenWidth > 0 ? (int) (screenWidth * 0.8f) : ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        init(mLayoutView);
    }

    public View getLayoutView() {
        return mLayoutView;
    }

    protected abstract int getLayoutId();

    protected abstract void init(View layoutView);
}
