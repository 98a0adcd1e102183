/*
 * Centered dialog for a waiting queue driven by socket snapshots. bindView binds the views, adds
 * and starts the shared guide video, sets a five-column avatar grid and renders the snapshot given
 * at construction. Later snapshots arrive through updateLineInfo. Rendering records the handler
 * user and whether the current user is queued. The queue button uses both to either hand control
 * back through QueueDialogListener or send a line-up message after a storage permission check.
 * QueueCallBack hears about each tap first.
 */
package com.pribenex.utils.commonDialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribenex.R;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.socket.MSSocketManager;
import com.pribenex.base.socket.data.SocketMessageDataLine;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.view.main.adapter.NiaokanQueueAdapter;
import com.pribenex.utils.NiaokanGuideVideoViewUtils;
import com.pribenex.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class NiaoKanQueueDialogFragment extends BaseDialogFragment {

    @BindView(R.id.contaienr_vv)
    RelativeLayout contaienr_vv;
    @BindView(R.id.rv_avatar)
    RecyclerView rv_avatar;
    @BindView(R.id.tv_num_me)
    TextView tv_num_me;
    @BindView(R.id.tv_num_total)
    TextView tv_num_total;
    @BindView(R.id.bt_queue)
    View bt_queue;
    @BindView(R.id.tv_queue)
    TextView tv_queue;
    @BindView(R.id.iv_close)
    View iv_close;

    private NiaokanQueueAdapter mAdapter;
    private SocketMessageDataLine niaokanDataLine;
    /**
     * True when the last snapshot had a cur_index other than -1. It selects the button text and
     * the code sent on tap.
     */
    private boolean isLineUpIng;

    public NiaoKanQueueDialogFragment(SocketMessageDataLine niaokanDataLine) {
        setLocal(Local.CENTER);
        this.niaokanDataLine = niaokanDataLine;
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
        Context mContext = getContext();
        // The video view comes from a shared instance and is placed in this dialog's container
        // before playback starts.
        contaienr_vv.addView(NiaokanGuideVideoViewUtils.getInstance().getVideoView(mContext));
        NiaokanGuideVideoViewUtils.getInstance().start();
        rv_avatar.setLayoutManager(new GridLayoutManager(mContext, 5));
        iv_close.setOnClickListener(v -> {
            dismissDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        updateLineInfo(niaokanDataLine);
    }

    /**
     * The handler from the last snapshot, or null when there is none. It counts as an extra place
     * in the displayed numbers.
     */
    private SocketMessageDataLine.QueueUser handlerUser;

    /**
     * A null snapshot is ignored, so the views keep their previous state. The views must already
     * be bound, so this only works after bindView.
     */
    public void updateLineInfo(SocketMessageDataLine niaokanDataLine) {
        if (niaokanDataLine == null) {
            return;
        }
        handlerUser = niaokanDataLine.getHandler();
        // A fresh adapter is built for each snapshot instead of updating the old one.
        mAdapter = new NiaokanQueueAdapter(getContext(), niaokanDataLine);
        int total_lineup = niaokanDataLine.getTotal();
        // The handler is added to the total. For example, a total of 4 with a handler shows 5.
        if (handlerUser != null) total_lineup += 1;
        rv_avatar.setAdapter(mAdapter);
        if (niaokanDataLine == null || niaokanDataLine.getCur_index() == -1) {//非排队
            tv_num_me.setVisibility(View.GONE);
            tv_num_total.setText(niaokanDataLine == null ? "0" : String.valueOf(total_lineup));
            tv_queue.setText("立即排队");
            tv_queue.setBackgroundResource(R.drawable.shape_solid_blue_r16);
            isLineUpIng = false;
        } else {//排队中
            tv_num_me.setVisibility(View.VISIBLE);
            // Example: cur_index 0 with a handler present shows 2, because the handler occupies
            // the first place. Without a handler it shows 1, giving "1 / 4" for a total of 4.
            tv_num_me.setText(String.valueOf(niaokanDataLine.getCur_index() + (handlerUser != null ? 2 : 1)));
            tv_num_total.setText(" / " + total_lineup);
            tv_queue.setText("取消排队");
            tv_queue.setBackgroundResource(R.drawable.shape_stroke05_66_r16);
            isLineUpIng = true;
        }
    }


    @OnClick({R.id.bt_queue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_queue:
                if (queueCallBack != null) {
                    // This fires with the current queued flag before either branch, including the
                    // recover branch.
                    queueCallBack.queue(isLineUpIng);
                }
                // When the handler is the current user, no socket message is sent. The tap instead
                // shows a toast and notifies queueDialogListener.
                if (handlerUser != null && handlerUser.getUser_id().equals(Utils.getUserId())) {
                    ToastMaster.showToast(getContext(), "恢复操作");
                    if (queueDialogListener != null) {
                        queueDialogListener.onUserRecoverHandle();
                    }
                } else {
                    // If storage permission is denied, nothing is sent and nothing is shown.
                    RxPermissionUtils.storage(getActivity(), granted -> {
                        if (granted) {
                            // Sends 20 when already queued and 10 otherwise. The dialog's own
                            // state changes only when a later snapshot arrives through
                            // updateLineInfo.
                            MSSocketManager.getInstance().sendMessageLineup(Utils.getUserId(), isLineUpIng ? 20 : 10);
                            if (!isLineUpIng) {// 一秒内禁止重复点击排队
                                // Only the joining tap blocks the button for one second. A leaving
                                // tap is not throttled.
                                bt_queue.setClickable(false);
                                bt_queue.postDelayed(() -> {
                                    try {
                                        bt_queue.setClickable(true);
                                    } catch (Exception e) {

                                    }
                                }, 1000);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Both listeners are optional. When one is null, the step that uses it is skipped.
     */
    private QueueCallBack queueCallBack;

    private QueueDialogListener queueDialogListener;

    public void setQueueDialogListener(QueueDialogListener queueDialogListener) {
        this.queueDialogListener = queueDialogListener;
    }

    public void setQueueCallBack(QueueCallBack queueCallBack) {
        this.queueCallBack = queueCallBack;
    }

    public interface QueueCallBack {
        /**
         * isQuit receives the queued flag as it was at the tap, so true means the user was in the
         * queue.
         */
        void queue(boolean isQuit);
    }

    public interface QueueDialogListener {
        void onUserRecoverHandle();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_df_niaokan_queue;
    }

    @Override
    protected boolean isCancel() {
        return true;
    }

    @Override
    public int v_for_dismiss_bg() {
        return R.color.black_percent_80;
    }
}
