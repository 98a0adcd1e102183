/*
 * Runs the settings screen: it shows the size of the cached tiles directory, clears that directory
 * on request, and opens the message push, about and account screens. Dagger injects the
 * AccountPresenter in setupActivityComponent. Logout goes through that presenter, and its
 * onSuccess callback closes the screen with RESULT_OK. Both cache jobs wrap file work in an RxJava
 * Observable that is passed to RxUtils.observable together with this activity, and each updates
 * tvTileSize in onNext. The activity also listens on EventBus and closes itself when a
 * BaseResponse with errcode 101 arrives.
 */
package com.pribenex.mvp.view.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.dialog.CustomProgressDialog;
import com.pribenex.di.component.DaggerAccountComponent;
import com.pribenex.mvp.contract.AccountContract;
import com.pribenex.mvp.presenter.AccountPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.DataCleanManagerUtils;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {
    /**
     * These view fields are filled by SettingActivity_ViewBinding, so they are package-private,
     * and they become null after unbind.
     */
    TextView title;
    TextView tvTileSize;
    View loginout;
    View tv_cgy_test;
    TextView tv_debug;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object event) {
        // The handler runs on the main thread, so it can close the screen directly; any other
        // event type or error code is ignored.
        if (event instanceof BaseResponse && (((BaseResponse) event).getErrcode() == 101)) {
            onBackPressedSupport();
        }
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerAccountComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public boolean useEventBus() {
        // Opting in to EventBus here is what allows onEventBusMsg to be called at all.
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("设置");
        // The directory walk happens inside the Observable's subscribe block, so it runs when
        // RxUtils subscribes rather than here; the byte total is then formatted for tvTileSize.
        RxUtils.observable(this,Observable.create((ObservableOnSubscribe<Long>) e->{
            e.onNext(Cache.getTotalSizeOfFilesInDir(new File(Cache.getRealFilePath("/tiles/"))));
            e.onComplete();
        })).subscribe(new HandleSubscriber<Long>() {
            @Override
            public void onNext(Long aLong) {
                tvTileSize.setText(DataCleanManagerUtils.getFormatSize(aLong));
            }
        });
    }

    @Override
    public void onError() {

    }


    public void Loginout() {
        // The analytics calls are wrapped so that any exception they throw cannot stop the logout
        // request below.
        try {
            CMobclickAgentUtils.onEvent(this, "wd-gengduo-xtsz-tuichudenglu");
            ShuJuMaiDianUtils.onEventUserLoginOut(Utils.getUserPhone(), Utils.getUserName());
        } catch (Exception e) {

        }
        // If mPresenter is null, nothing is sent and the screen stays open, because only onSuccess
        // closes it.
        if(mPresenter!=null){
            mPresenter.logout();
        }
    }

    public void newMsg() {
        startActivity(new Intent(this,MessagePushActivity.class));
    }

    @Override
    public void onSuccess() {
        // Called by the presenter on success; RESULT_OK reaches whichever screen started this one
        // for a result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onAbout() {
         startActivity(new Intent(this, AboutActivity.class));
    }

    public void onAccount() {
        // Only a logged-in user opens the account screen, which is started for a result with
        // request code 0; the analytics event is recorded in both cases.
        if(Utils.checkLogin()){
            startActivityForResult(new Intent(this, AccountActivity.class),0);
        }else{
            showMessage("请登录后查看");
        }
        CMobclickAgentUtils.onEvent(getActivity(), "wd-gengduo-xtsz-zhaq");
    }

    public void onclick(View view) {
        if (view.getId() == R.id.clear_tiles) {
            // The progress dialog is closed in both onNext and onError, so it does not stay on
            // screen if the deletion throws.
            CustomProgressDialog.show(this,"删除中，请稍等");
            CMobclickAgentUtils.onEvent(this, "wd-gengduo-xtsz-qchc");
            RxUtils.observable(this,Observable
                    .create((ObservableOnSubscribe<Boolean>) e->{
                        e.onNext(DataCleanManagerUtils.deleteDir(new File(Cache.getRealFilePath("/tiles/"))));
                        e.onComplete();
                    }))
                    .subscribe(new HandleSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            CustomProgressDialog.close();
                            ToastMaster.showToast(getActivity(),"已清除");
                            // The label is set to a fixed 0.0KB instead of being measured again,
                            // whatever deleteDir returned.
                            tvTileSize.setText("0.0KB");
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            CustomProgressDialog.close();
                        }
                    });
        } else if (view.getId() == R.id.tv_cgy_test) {
            // test entry: opens the system calendar insert screen with a sample event
            Calendar beginTime = Calendar.getInstance();
            beginTime.set(2021, 10, 9, 7, 30);
            Calendar endTime = Calendar.getInstance();
            endTime.set(2021, 10, 9, 18, 30);
            // No event is written directly: the two Calendar objects become epoch milliseconds in
            // the extras, and the user confirms the event in the calendar app.
            startActivity(new Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis())
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                    .putExtra(CalendarContract.Events.TITLE, "Yoga")
                    .putExtra(CalendarContract.Events.DESCRIPTION, "Group class")
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, "The gym")
                    .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                    .putExtra(Intent.EXTRA_EMAIL, "guest1@example.com,guest2@example.com"));
        }
    }
}
