/*
 * Final cancellation step: the confirm button opens a dialog whose confirm action calls the logoff
 * API for the current user, and then the logout API once logoff emits. When logout also emits, the
 * dialog closes, stored user info is cleared, the Youzan SDK and Umeng analytics are told of the
 * sign-out, a login-changed event is posted, and the screen is left. The cancel button only goes
 * back, and the dialog's cancel action only closes the dialog.
 */
package com.pribenex.mvp.view.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.api.service.UserService;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonDialogEmpty;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.umeng.analytics.MobclickAgent;
import com.youzan.androidsdk.YouzanSDK;

public class UnRegisterStepFourActivity extends BaseActivity {

    Context mContext;

    /**
     * Uses a plain intent with no extras, because the user id is read from Utils when the user
     * confirms.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, UnRegisterStepFourActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        setTitle("条件审核");
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_unregister_step_four;
    }

    /**
     * Reached through the view binding for both buttons. Any other id falls through and does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                onBackPressedSupport();
                break;
            case R.id.bt_ok:
                // The builder is created first so that both dialog callbacks close the dialog
                // through this same instance.
                CommonDialogEmpty.Builder builder = new CommonDialogEmpty.Builder(mContext);
                View dialog = CommonDialogEmpty.getUnRegisterView(mContext, () -> {
                    builder.closeDialog();
                }, () -> {
                    // Sends logoff with the current user id and a true flag. Logout is nested
                    // inside onNext, so it is requested only after logoff emits a result.
                    RxUtils.observable(this, RxUtils.retrofit(mContext, CommonService.class).logoff(new CommonBody.logoff_Body(Utils.getUserId(), true)))
                            .map(RxUtils.getBaseExceptionFunction())
                            .subscribe(new HandleSubscriber<Boolean>() {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    RxUtils.observable(UnRegisterStepFourActivity.this, RxUtils.retrofit(mContext, UserService.class).logout())
                                            .map(RxUtils.getBaseExceptionFunction())
                                            .subscribe(new HandleSubscriber<Boolean>() {
                                                @Override
                                                public void onNext(Boolean aBoolean) {
                                                    // Local sign-out runs only after both requests emit
                                                    // through onNext. An error from either request skips
                                                    // this block, and the dialog stays open.
                                                    builder.closeDialog();
                                                    Utils.saveUserInfo(null, null);
                                                    YouzanSDK.userLogout(mContext);
                                                    EasyEventBusUtils.LOGIN_CHANGED_OUT();
                                                    onBackPressedSupport();
                                                    MobclickAgent.onProfileSignOff();
                                                }
                                            });

                                }
                            });
                });
                // The dialog is shown only after both actions are set, with the view from
                // getUnRegisterView as its content.
                builder.setContainer(dialog)
                        .create()
                        .show();
                break;
        }
    }

}
