/*
 * Casting screen: it lists devices found through the LeboControlManager singleton and sends one
 * video to the device the user chooses. onCreate reads the URL, start position, id and type from
 * the intent, registers this activity for search, connect and playback callbacks, remembers any
 * device already connected, and starts a search while the refresh icon spins. Search results
 * rebuild the list of LeLinkItemView rows. Tapping a row disconnects the current device and
 * connects the chosen one. A successful connect casts playUrl from startProgress. When the video
 * starts, the id and type are recorded in CustomApplication.GlobalInfo and the screen closes. Each
 * callback does its view work inside runOnUiThread.
 */
package com.pribenex.mvp.view.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.utils.NetWorkUtils;
import com.pribenex.utils.lebo.LeboControlManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 乐播投屏列表
 */
public class LeboManagerActivity extends BaseActivity implements View.OnClickListener, LeboControlManager.LeboSearchListener, LeboControlManager.LeboConnectListener, LeboControlManager.LeboCastVideoPlayListener {

    /**
     * Intent extra keys written by start and read back in onCreate.
     */
    public static final String EXTRA_PLAY_URL = "playUrl";
    public static final String EXTRA_PLAY_START = "startProgress";
    public static final String EXTRA_PLAY_ID = "playId";
    public static final String EXTRA_PLAY_TYPE = "playType";

    private String playUrl;
    private int startProgress;
    private String playId;
    private int playType;
    private Context context;
    /**
     * The device treated as connected; search results compare each device with it using equals,
     * and onLeboConnectSuccess replaces it.
     */
    private LelinkServiceInfo connectedServiceInfo;
    /**
     * The row for the device being connected or already connected; rows read and replace it when
     * tapped, so only one row shows a status at a time.
     */
    private LeLinkItemView connectDeviceItem;
    /**
     * Status text of the row last tapped; the connect and video-start callbacks write progress
     * text into it.
     */
    private TextView connectItemTv;

    /**
     * Assigned by LeboManagerActivity_ViewBinding during ButterKnife.bind, so these are
     * package-private rather than private.
     */
    ImageView refreshIv;
    LinearLayout linkLayout;
    TextView netNameTv;
    ImageView backIv;
    /**
     * True from connect success until onVideoStart; while it is true, onDestroy closes the cast
     * and disconnects.
     */
    private boolean isCasting;

    /**
     * 投屏页面
     *
     * @param context
     * @param playUrl
     * @param playId
     * @param type
     * @param startProgress
     */
    public static void start(Context context, String playUrl, String playId, int type, int startProgress) {
        Intent intent = new Intent(context, LeboManagerActivity.class);
        intent.putExtra(EXTRA_PLAY_URL, playUrl);
        intent.putExtra(EXTRA_PLAY_START, startProgress);
        intent.putExtra(EXTRA_PLAY_ID, playId);
        intent.putExtra(EXTRA_PLAY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int colorBlack = Color.parseColor("#000823");
        setStatusBarColor(getWindow(), colorBlack);
        setContentView(R.layout.activity_lebo_manager);
        // Must come after setContentView because the binding searches the window's decor view; the
        // bound views are used right below.
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        // Missing extras leave the strings null and startProgress and playType at 0.
        if (null != intent) {
            playUrl = intent.getStringExtra(EXTRA_PLAY_URL);
            startProgress = intent.getIntExtra(EXTRA_PLAY_START, 0);
            playId = intent.getStringExtra(EXTRA_PLAY_ID);
            playType = intent.getIntExtra(EXTRA_PLAY_TYPE, 0);
        }
        refreshIv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        LeboControlManager.getInstance().setLeboSearchListener(this);
        LeboControlManager.getInstance().setLeboConnectListener(this);
        LeboControlManager.getInstance().setLeboCastVideoPlayListener(this);
        LelinkServiceInfo leLinkItemData = LeboControlManager.getInstance().toGetConnectedDevice();
        // A null result keeps connectedServiceInfo at its previous value, which is null here in a
        // fresh activity.
        if (leLinkItemData != null) {
            connectedServiceInfo = leLinkItemData;
        }
        LeboControlManager.getInstance().toSearchDevice();
        String netName = NetWorkUtils.getConnectWifiName(this);
        // Both null and empty Wi-Fi names are replaced by the "no network" message.
        if (TextUtils.isEmpty(netName)) {
            netName = "当前暂无可用网络，请检查网络设置";
        }
        netNameTv.setText(netName);
        refreshIv.startAnimation(getRefreshAnimation());
    }

    private RotateAnimation getRefreshAnimation() {
        // Pivot 0.5 of its own width and height spins the icon about its centre, one turn per 1000
        // ms.
        RotateAnimation rotate = new RotateAnimation(0f, 359f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotate.setDuration(1000);
        //设置循环
        rotate.setRepeatCount(-1);
        return rotate;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_lebo_manager_back_iv:
                finish();
                break;
            case R.id.activity_lebo_manager_refresh_iv:
                // Refresh repeats the onCreate sequence: search again, update the network name,
                // restart the spinner.
                LeboControlManager.getInstance().toSearchDevice();
                String netName = NetWorkUtils.getConnectWifiName(this);
                if (TextUtils.isEmpty(netName)) {
                    netName = "当前暂无可用网络，请检查网络设置";
                }
                netNameTv.setText(netName);
                refreshIv.startAnimation(getRefreshAnimation());
                break;
        }
        // Tracking runs after the switch, so it covers every clicked view, including ids that
        // match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onLeboSearchSuccess(List<LelinkServiceInfo> list) {
        runOnUiThread(() -> {
            try {
                // The list is rebuilt from scratch on each result. Any exception is caught and
                // ignored, which leaves whatever rows were added before it.
                linkLayout.removeAllViews();
                refreshIv.clearAnimation();
                for (int i = 0; i < list.size(); i++) {
                    LelinkServiceInfo lelinkServiceInfo = list.get(i);
                    LeLinkItemView linkItemView = new LeLinkItemView(context).setData(lelinkServiceInfo);
                    // equals with a null connectedServiceInfo is false, so no row is marked; with
                    // three devices where only the second matches, only that row shows "已连接" and
                    // becomes connectDeviceItem.
                    if (lelinkServiceInfo.equals(connectedServiceInfo)) {
                        linkItemView.setConnectStatus();
                        connectDeviceItem = linkItemView;
                    }
                    linkLayout.addView(linkItemView);
                }
            } catch (Exception e) {

            }
        });
    }

    @Override
    public void onLeboSearchNoDevice() {
        runOnUiThread(() -> {
            refreshIv.clearAnimation();
            linkLayout.removeAllViews();
            // A single placeholder row replaces the list, and searching starts again at once; the
            // spinner is not restarted.
            linkLayout.addView(new LeLinkItemView(context).setNoDevice());
            LeboControlManager.getInstance().toSearchDevice();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // True only when a connect succeeded but onVideoStart never arrived, so the cast is closed
        // and the device disconnected.
        if (isCasting) {
            LeboControlManager.getInstance().toCloseCastVideoOnDevice();
            LeboControlManager.getInstance().toDisConnectDevice();
        }
    }

    @Override
    public void onLeboSearchFail() {
        runOnUiThread(() -> {
            ToastMaster.showToast(CustomApplication.getInstance(), "搜索失败");
            // A failure shows a toast and restarts the search without clearing the spinner or the
            // list.
            LeboControlManager.getInstance().toSearchDevice();
        });
    }

    @Override
    public void onLeboConnectSuccess(LelinkServiceInfo serviceInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastMaster.showToast(CustomApplication.getInstance(), serviceInfo.getName() + "连接成功！");
                // Order: record the device, mark its row, show "投屏中...", set isCasting, then cast
                // playUrl from startProgress as read in onCreate.
                connectedServiceInfo = serviceInfo;
                if (connectDeviceItem != null) {
                    connectDeviceItem.setConnectStatus();
                }
                if (connectItemTv != null) {
                    connectItemTv.setText("投屏中...");
                }
                isCasting = true;
                ToastMaster.showToast(CustomApplication.getInstance(), "开始投屏！");
                LeboControlManager.getInstance().toCastVideoToDevice(connectedServiceInfo, playUrl, startProgress);
            }
        });
    }

    @Override
    public void onLeboConnectFail(LelinkServiceInfo serviceInfo) {
        runOnUiThread(() -> {
            // Only a toast is shown; connectDeviceItem and the row's text stay as the tap left
            // them.
            ToastMaster.showToast(CustomApplication.getInstance(), serviceInfo.getName() + "连接失败！");
        });
    }

    @Override
    public void onVideoStart() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cleared before finish, so the onDestroy that follows does not close the cast
                // that has just started.
                isCasting = false;
                if (connectItemTv != null) {
                    connectItemTv.setText("投屏成功");
                }
                ToastMaster.showToast(CustomApplication.getInstance(), "投屏成功！");
                // Records that a cast is active and stores playId and playType in shared global
                // fields.
                CustomApplication.GlobalInfo.hasCast = true;
                CustomApplication.GlobalInfo.castPlayId = playId;
                CustomApplication.GlobalInfo.castType = playType;
                finish();
            }
        });
    }

    /**
     * These playback callbacks are required by the listener interface and do nothing on this
     * screen.
     */
    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void onVideoProgressUpdate(long progress) {

    }

    @Override
    public void onVideoCompletion() {

    }

    @Override
    public void onPlayError() {
    }

    /**
     * An inner, non-static class, so each row reads and replaces the outer connectDeviceItem and
     * connectItemTv; one row is made per device, plus a placeholder when none is found.
     */
    public class LeLinkItemView extends RelativeLayout {
        TextView titleTv;

        TextView connectTv;

        public LeLinkItemView(Context context) {
            this(context, null);
        }

        public LeLinkItemView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        /**
         * Every constructor ends here; initView inflates item_lebo_link into this row and binds
         * titleTv and connectTv.
         */
        public LeLinkItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        private void initView(Context context) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_lebo_link, this);
            // Binding uses the generated LeboManagerActivity$LeLinkItemView_ViewBinding, which
            // needs the inflated children.
            ButterKnife.bind(this, inflate);
        }

        public LeLinkItemView setData(LelinkServiceInfo leLinkItemData) {
            // With null data the row shows no title and gets no click handler.
            if (null == leLinkItemData) {
                return this;
            }
            titleTv.setText(leLinkItemData.getName());
            // setData runs before the row is added to linkLayout, so getRootView returns the row
            // itself and the whole row becomes clickable.
            getRootView().setOnClickListener(view -> {
                // Tap order: disconnect the current device, clear the old row's status, make this
                // row current, show "连接中...", then connect; the result arrives in
                // onLeboConnectSuccess or onLeboConnectFail.
                LeboControlManager.getInstance().toDisConnectDevice();
                if (connectDeviceItem != null) {
                    connectDeviceItem.setNoConnectStatus();
                }
                connectDeviceItem = this;
                connectTv.setText("连接中...");
                connectItemTv = connectTv;
                LeboControlManager.getInstance().toConnectDevice(leLinkItemData);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            return this;
        }

        /**
         * The placeholder row has no click handler and no device.
         */
        public LeLinkItemView setNoDevice() {
            titleTv.setText("未发现可投屏设备");
            return this;
        }

        public void setConnectStatus() {
            connectTv.setText("已连接");
        }

        /**
         * An empty string blanks the status of a row that is no longer the connected one.
         */
        public void setNoConnectStatus() {
            connectTv.setText("");
        }
    }


}
