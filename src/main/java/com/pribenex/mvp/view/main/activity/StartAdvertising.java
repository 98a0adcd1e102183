/*
 * Shows the launch advert taken from Utils.mAppConfig.start_advert and counts it down before
 * finishing with RESULT_OK. initData loads the first media URL, seeds the countdown and the
 * skip-button delay, starts the timer handler and reports the display. Each timer tick updates the
 * skip text and lowers both counters, and at zero the screen finishes after a short pause. The
 * skip view and the image reach onSkip and onImg through the view binding. Back is swallowed, and
 * onDestroy clears queued ticks.
 */
package com.pribenex.mvp.view.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.Utils;

//启动广告页
public class StartAdvertising extends BaseActivity {
    private final static int MSG_TIMER = 1;
    private AppConfig.Bean start_advert;
    ImageView imgIv;
    TextView skiptext;
    View skip;
    /**
     * Seconds left on the countdown, decremented once per tick.
     */
    private int duration;
    /**
     * Ticks to wait before the skip view may become visible.
     */
    private int showSkipWaitTime;

    public void onImg() {
        // Only an advert with a non-empty skip URL reacts to a tap. The event is logged, the link
        // opened and a click record sent, and the screen closes only when that record request
        // delivers a value.
        if (start_advert != null && !TextUtils.isEmpty(start_advert.skip_url)) {
            CMobclickAgentUtils.onEvent(this, "start-ads", "ads_id", start_advert.id + "");
            Utils.jumpToUrl(getActivity(), start_advert.skip_url, start_advert.skip_type, start_advert.article_info, start_advert);
            //记录点击
            CommonBody.activity_behavior_save_Body activity_behavior_save_body =
                    new CommonBody.activity_behavior_save_Body(start_advert.id, 10);
            RxUtils.observable(this,
                    RxUtils.retrofit(this, CommonService.class).activity_behavior_save(activity_behavior_save_body))
                    .map(RxUtils.getBaseExceptionFunction())
                    .subscribe(new HandleSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean responseBody) {
                            onSkip();
                        }
                    });
        }
    }

    public void onSkip() {
        // No animation on exit, so the next screen appears without a transition.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setStatusBarColor(this, 0xFF040507);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }

    @Override
    public int initView(final Bundle savedInstanceState) {
        return R.layout.activity_startadvertising;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the advert closes only through the countdown or the skip and image
        // views.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending ticks keeps the handler from touching views of a destroyed activity.
        if (updateHandler != null) {
            updateHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        // Utils.mAppConfig must already be set, as ShowProtocolActivity does; if the advert or its
        // media list is missing, nothing is loaded and the countdown is not started.
        start_advert = Utils.mAppConfig.start_advert;
        if (start_advert != null) {
            String[] media_urls = start_advert.media_urls;
            if (media_urls != null && media_urls.length > 0) {
                MSLog.d("StartAdvertising load advert start:" + media_urls[0]);
                Glide.with(this)
                        .load(media_urls[0])
                        .into(imgIv);
                duration = start_advert.show_time;
                showSkipWaitTime = start_advert.show_skip_wait_time;
                // The first tick runs at once, so the text first shows the full show_time.
                updateHandler.sendEmptyMessage(MSG_TIMER);
                //记录显示
                CommonBody.activity_behavior_save_Body activity_behavior_save_body =
                        new CommonBody.activity_behavior_save_Body(start_advert.id, 20);
                RxUtils.observable(this,
                        RxUtils.retrofit(this, CommonService.class).activity_behavior_save(activity_behavior_save_body))
                        .subscribe(new HandleSubscriber<>());
            }
        }
    }

    /**
     * 跳过倒计时
     **/
    private android.os.Handler updateHandler = new android.os.Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_TIMER) {
                // Example with show_time 3: ticks show 3, 2, 1 and 0 seconds one second apart; at
                // 0 queued ticks are removed and the activity finishes 500 ms later.
                skiptext.setText("跳过" + (duration) + "s");
                if (duration > 0) {
                    duration--;
                    updateHandler.sendEmptyMessageDelayed(MSG_TIMER, 1000);
                } else {
                    if (updateHandler != null) {
                        updateHandler.removeCallbacksAndMessages(null);
                    }
                    new Handler().postDelayed(
                            () -> {
                                setResult(RESULT_OK);
                                finish();
                                overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
                            }, 500);
                }
                // Example with show_skip_wait_time 2: the first two ticks bring it to 0, and the
                // third, about two seconds in, shows the skip view if show_skip_wait is set.
                if (showSkipWaitTime > 0) {
                    showSkipWaitTime--;
                } else {
                    if (Utils.mAppConfig.start_advert.show_skip_wait) {
                        //显示跳过按钮
                        skip.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Returning false lets the Handler's own handleMessage run as well, which adds nothing
            // here.
            return false;
        }
    });

}
