package com.pribenex.utils.commonDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pribenex.R;

/**
 * Base of the app's layout-driven dialogs (AlertDialog, AlertDialogWhite). The constructor
 * inflates {@link #getLayoutId()}, sets it as the content and hands the inflated view to
 * {@link #init(View)}, so the subclass's setters can be used right after construction.
 * The window is centred, 80% of the screen wide, with a transparent background.
 */
public abstract class BaseDialog extends Dialog {

    /**
     * The button callback the subclasses' setOnDialogListener takes; the same two calls as the
     * package's {@link com.pribenex.utils.commonDialog.OnDialogListener}.
     */
    public interface OnDialogListener extends com.pribenex.utils.commonDialog.OnDialogListener {
    }

    protected Context mContext;
    protected View mLayoutView;

    public BaseDialog(Context context) {
        this(context, R.style.CustomDialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLayoutView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(mLayoutView);
        setCanceledOnTouchOutside(true);
        initWindow();
        init(mLayoutView);
    }

    /**
     * Centred, 80% of the screen width, height wrapping the layout.
     */
    protected void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.width = screenWidth > 0 ? (int) (screenWidth * 0.8f) : ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public View getLayoutView() {
        return mLayoutView;
    }

    protected abstract int getLayoutId();

    protected abstract void init(View view);
}
