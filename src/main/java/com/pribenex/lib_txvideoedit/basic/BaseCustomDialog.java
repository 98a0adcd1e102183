package com.pribenex.lib_txvideoedit.basic;

import android.content.Context;
import android.view.View;

import com.pribenex.lib_txvideoedit.R;
import com.pribenex.utils.commonDialog.BaseDialog;

/**
 * Base of the editor module's layout dialogs (AlertDialogCustom). The constructor inflates
 * {@link #getLayoutId()}, makes it the content and passes the view to {@link #init(View)}, so the
 * subclass's setters work right after construction. Centred, 80% of the screen wide: the app's
 * {@link BaseDialog} with this module's theme and button listener.
 */
public abstract class BaseCustomDialog extends BaseDialog {

    /**
     * The two buttons of the dialog; neither call closes it.
     */
    public interface OnDialogListener {
        void onLeftLClick();

        void onRightClick();
    }

    public BaseCustomDialog(Context context) {
        this(context, R.style.CustomDialog);
    }

    public BaseCustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
