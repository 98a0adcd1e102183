/*
 * Provides a debug screen for choosing the API environment and viewing device info. initData
 * starts from CustomApplication.GlobalInfo.API_ENVIRONMENT, and each tap on the TextSwitcher
 * advances the index through the three labels in strs. On back, the choice is compared with the
 * global value. Only if they differ is it stored in the global and in default shared preferences,
 * the user logged out, a toast shown, and the app restarted two seconds later.
 */
package com.pribenex.mvp.view.user.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.utilbox.ApplicationUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.di.component.DaggerAccountComponent;
import com.pribenex.mvp.contract.AccountContract;
import com.pribenex.mvp.presenter.AccountPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.utils.rxjava.RxTimerUtil;

public class PribenexDebugActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {


    /**
     * Labels indexed by environment value 0 to 2; the selected index must stay within this array.
     */
    final String[] strs = {"测试环境", "预发布环境", "正式环境"};
    @BindView(R.id.activity_debug_pribenex_textswitcher)
    TextSwitcher textSwitcher;
    @BindView(R.id.activity_debug_pribenex_info_tv)
    TextView infoTv;
    /**
     * Pending choice, applied only in onBackPressed.
     */
    private int environmentSelected = 0;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerAccountComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The global must be 0, 1 or 2 for the strs lookup below to succeed.
        environmentSelected = CustomApplication.GlobalInfo.API_ENVIRONMENT;

        // The factory creates the TextViews that the switcher alternates between; it must be set
        // before the first setText.
        textSwitcher.setFactory(() -> {
            TextView textView = new TextView(PribenexDebugActivity.this);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.BLACK);
            return textView;
        }); //设置渲染的View（TextView）

        textSwitcher.setOnClickListener(view -> {
            // Wraps around: 0, 1, 2, then back to 0.
            environmentSelected++;
            if (environmentSelected > 2) {
                environmentSelected = 0;
            }
            textSwitcher.setText(strs[environmentSelected]);
        });
        textSwitcher.setText(strs[environmentSelected]);
        //输出手机信息
        infoTv.setText(ApplicationUtils.getBaseDebugInfo(CustomApplication.getInstance()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Nothing is saved, logged out or restarted when the choice equals the current
        // environment.
        if (CustomApplication.GlobalInfo.API_ENVIRONMENT != environmentSelected) {
            CustomApplication.GlobalInfo.API_ENVIRONMENT = environmentSelected;
            // The global changes at once, while apply writes the preference in the background.
            PreferenceManager.getDefaultSharedPreferences(PribenexDebugActivity.this)
                    .edit()
                    .putInt("API_ENVIRONMENT", CustomApplication.GlobalInfo.API_ENVIRONMENT)
                    .apply();
            //切换线上线下环境，登出账号
            if (mPresenter != null) {
                mPresenter.logout();
            }
            ToastMaster.showToast(PribenexDebugActivity.this, "环境已修改，即将重启App");

            // Restarts after 2000 ms, leaving the toast on screen in the meantime.
            RxTimerUtil.timer(2000L, (item) -> {
                ApplicationUtils.restartApp(PribenexDebugActivity.this);
            });
        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError() {

    }

    /**
     * Returns the layout this activity inflates.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_debug_pribenex;
    }

}
