/*
 * Shows the system notification permission switch and three push category switches. initData sets
 * the category switches from the cached UserInfo and the permission switch from
 * NotificationManagerCompat, then attaches listeners that send all three flags through
 * AccountPresenter.pushUpdate whenever one changes. A successful response writes the changed flag
 * into the same cached UserInfo object and saves it, so later toggles send the updated set; a
 * failed one resets the switch. The permission switch cannot grant or revoke notifications itself:
 * it opens the app's notification settings, and onResume re-reads the real state to set the switch
 * and the visibility of the three category rows.
 */
package com.pribenex.mvp.view.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.di.component.DaggerAccountComponent;
import com.pribenex.mvp.contract.AccountContract;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.presenter.AccountPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.Utils;
import com.cyletec.librxutils.entity.BaseResponse;

public class MessagePushActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {

    /**
     * Reflects whether the OS allows this app's notifications, not a server flag; taps go to
     * onClickPush through a click listener, not a check-change listener.
     */
    @BindView(R.id.pushBt)
    Switch pushBt;
    /**
     * Mirrors UserInfo.user_pushed, the first argument of pushUpdate.
     */
    @BindView(R.id.switchBt)
    Switch switchBt;
    @BindView(R.id.switch_sys_msg)
    Switch switch_sys_msg;
    @BindView(R.id.switch_hot_msg)
    Switch switch_hot_msg;

    @BindView(R.id.ll_sys_push)
    LinearLayout ll_sys_push;
    /**
     * These three category rows are visible only while notifications are enabled; onClickPush and
     * onResume set their visibility.
     */
    @BindView(R.id.ll_interaction)
    LinearLayout ll_interaction;
    @BindView(R.id.ll_sys_msg)
    LinearLayout ll_sys_msg;
    @BindView(R.id.ll_hot_msg)
    LinearLayout ll_hot_msg;

    /**
     * Last result of areNotificationsEnabled, refreshed in initData and every onResume;
     * onClickPush compares the switch's new state against it.
     */
    private boolean isOpened;


    /**
     * Building the account component with this activity as its view and injecting it supplies the
     * mPresenter that the switch listeners use.
     */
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
        // All three listeners capture this one instance and change it on success, so each later
        // request sends the latest saved flags. If it is null, every switch starts unchecked.
        final UserInfo userInfo = Utils.getUserInfo();
        setTitle("消息设置");

        // Each category switch is set before its listener is attached, so setting it here sends no
        // request.
        if (userInfo != null && userInfo.isUser_pushed())
            switchBt.setChecked(true);
        else
            switchBt.setChecked(false);

        if (userInfo != null && userInfo.isSystem_pushed())
            switch_sys_msg.setChecked(true);
        else
            switch_sys_msg.setChecked(false);

        if (userInfo != null && userInfo.isPopular_pushed())
            switch_hot_msg.setChecked(true);
        else
            switch_hot_msg.setChecked(false);

        // pushBt has no check-change listener, so setting it here or in onResume sends nothing.
        isOpened = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled(); // 判断通知是否开启
        if (!isOpened) {
            pushBt.setChecked(false);
        } else {
            pushBt.setChecked(true);
        }


        switchBt.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Without a cached user the switch still toggles on screen, but nothing is sent or
            // saved. A switch set back to the cached value sends nothing.
            if (userInfo == null || isChecked == userInfo.isUser_pushed())
                return;

            // Every request carries all three flags: the changed one from the switch and the other
            // two from the cache. Example: with cached (user=false, system=true, popular=false),
            // turning this switch on sends (true, true, false).
            mPresenter.pushUpdate(
                    isChecked,
                    userInfo.isSystem_pushed(),
                    userInfo.isPopular_pushed()
            ).subscribe(new HandleSubscriber<BaseResponse>() {
                @Override
                public void onNext(BaseResponse response) {
                    MSLog.d(response);
                    // The cached flag changes and is saved only after a successful response.
                    // Otherwise the cache keeps its old value and the switch is set back to it.
                    if (response.isSuccess()) {
                        // The switch already shows isChecked, so this call changes nothing and
                        // does not fire the listener again.
                        switchBt.setChecked(isChecked);
                        userInfo.setUser_pushed(isChecked);
                        Utils.saveUserInfo(getApplicationContext(), userInfo);
                        if (isChecked) {
                            ToastMaster.showToast(MessagePushActivity.this, "互动消息通知已开启");
                        } else {
                            ToastMaster.showToast(MessagePushActivity.this, "互动消息通知已关闭");
                        }
                    } else {
                        // Resetting fires this listener again with the old value, which equals the
                        // cached flag, so the early return stops a second request.
                        switchBt.setChecked(!isChecked);
                    }
                }
            });
        });

        // Same pattern as switchBt, for UserInfo.system_pushed, the second pushUpdate argument.
        switch_sys_msg.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (userInfo == null || isChecked == userInfo.isSystem_pushed())
                return;

            mPresenter.pushUpdate(
                    userInfo.isUser_pushed(),
                    isChecked,
                    userInfo.isPopular_pushed()
            ).subscribe(new HandleSubscriber<BaseResponse>() {
                @Override
                public void onNext(BaseResponse response) {
                    MSLog.d(response);
                    if (response.isSuccess()) {
                        switch_sys_msg.setChecked(isChecked);
                        userInfo.setSystem_pushed(isChecked);
                        Utils.saveUserInfo(getApplicationContext(), userInfo);
                        if (isChecked) {
                            ToastMaster.showToast(MessagePushActivity.this, "系统消息通知已开启");
                        } else {
                            ToastMaster.showToast(MessagePushActivity.this, "系统消息通知已关闭");
                        }
                    } else {
                        switch_sys_msg.setChecked(!isChecked);
                    }
                }
            });
        });

        // Same pattern for UserInfo.popular_pushed, the third pushUpdate argument.
        switch_hot_msg.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (userInfo == null || isChecked == userInfo.isPopular_pushed())
                return;

            mPresenter.pushUpdate(
                    userInfo.isUser_pushed(),
                    userInfo.isSystem_pushed(),
                    isChecked
            ).subscribe(new HandleSubscriber<BaseResponse>() {
                @Override
                public void onNext(BaseResponse response) {
                    MSLog.d(response);
                    if (response.isSuccess()) {
                        switch_hot_msg.setChecked(isChecked);
                        userInfo.setPopular_pushed(isChecked);
                        Utils.saveUserInfo(getApplicationContext(), userInfo);
                        if (isChecked) {
                            ToastMaster.showToast(MessagePushActivity.this, "热门消息通知已开启");
                        } else {
                            ToastMaster.showToast(MessagePushActivity.this, "热门消息通知已关闭");
                        }
                    } else {
                        switch_hot_msg.setChecked(!isChecked);
                    }
                }
            });
        });
    }

    /**
     * Left empty: results of pushUpdate are handled by the subscribers set up in initData.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onSuccess() {

    }


    /**
     * The Switch has already toggled when this runs, so pushBt.isChecked() is the state the user
     * asked for. Turning it on while notifications are off, or off while they are on, opens this
     * app's notification settings; otherwise only a toast is shown. The category rows follow the
     * requested state at once, and onResume later corrects the switch and rows to the real
     * setting.
     */
    @OnClick({R.id.pushBt})
    public void onClickPush() {
        // Records the click event before any branch runs.
        CMobclickAgentUtils.onEvent(this, "wd-gengduo-xtsz-tuisong");

        if (pushBt.isChecked()) {
            if (!isOpened) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                intent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
                // Request code 0 has no result handler; the outcome matters only through onResume,
                // which runs when the settings screen returns.
                startActivityForResult(intent, 0);
            } else {
                ToastMaster.showToast(MessagePushActivity.this, "新消息通知已开启");
            }

            ll_interaction.setVisibility(View.VISIBLE);
            ll_sys_msg.setVisibility(View.VISIBLE);
            ll_hot_msg.setVisibility(View.VISIBLE);
        } else {
            if (isOpened) {
                // The permission can only be turned off in system settings; onResume re-reads it.
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
                startActivityForResult(intent, 0);
            } else {
                ToastMaster.showToast(MessagePushActivity.this, "新消息通知已关闭");
            }
            ll_interaction.setVisibility(View.GONE);
            ll_sys_msg.setVisibility(View.GONE);
            ll_hot_msg.setVisibility(View.GONE);
        }
    }

    // 在onResume()内判断开关状态
    @Override
    protected void onResume() {
        super.onResume();
        isOpened = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled(); // 判断通知是否开启
        if (!isOpened) {
            pushBt.setChecked(false);
        } else {
            pushBt.setChecked(true);
        }
        // Example: if the user disabled notifications in settings, isOpened is false, pushBt is
        // unchecked and all three category rows become GONE.
        int rowVisibility = isOpened ? View.VISIBLE : View.GONE;
        ll_interaction.setVisibility(rowVisibility);
        ll_sys_msg.setVisibility(rowVisibility);
        ll_hot_msg.setVisibility(rowVisibility);
    }

    /**
     * This layout must contain every id that the view binding looks up, or binding throws.
     */
    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_message_push;
    }

}
