/*
 * Shows the download list in a vertical RecyclerView backed by DownloadAdapter and switches a
 * toolbar between a normal mode and an edit mode. The normal mode shows disk space; the edit mode
 * shows select-all, retry and remove buttons. The adapter is registered with DownloadUIManager so
 * download updates reach the rows, and it is unregistered in onDestroy. isEdit is the single flag
 * that drives the mode: setEdit updates it, redraws the toolbar through initStatus and mirrors it
 * into the adapter. A long press on a row, the edit button or the back key can change the mode.
 */
package com.pribenex.base.download.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.earthonline.libbase.R;
import com.pribenex.base.download.core.DownloadUIManager;
import com.pribenex.base.utilbox.DeviceUtils;
import com.pribenex.base.utilbox.StringUtils;
import com.pribenex.base.view.activity.BaseAppActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class DownloadActivity extends BaseAppActivity {

    private View mBtnDisk;
    private View mBtnEdit;
    private View mBtnSelectAll;
    private View mBtnRetry;
    private View mBtnRemoveAll;
    private TextView mTvDisk;
    private TextView mTvEdit;
    private TextView mTvRemoveAll;
    private TextView mTvSelectAll;
    private RecyclerView recyclerView;
    private DownloadAdapter mDownloadAdapter;

    /**
     * Set only by the adapter's selection callback, so the select-all button always asks for the
     * opposite of the last reported state.
     */
    private boolean hasSelectAll;
    /**
     * Defaults to false, so the screen opens in normal mode; change it only through setEdit so the
     * toolbar and the adapter stay in step.
     */
    private boolean isEdit;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_download;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layManager = new LinearLayoutManager(getActivity());
        layManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layManager);
        mDownloadAdapter = new DownloadAdapter(getActivity());
        // A long press enters edit mode; the adapter marks the pressed row as checked before
        // calling this listener.
        mDownloadAdapter.setOnItemClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setEdit(true);
                return true;
            }
        });
        // The manager pushes update and updateProgress calls into the adapter from here on;
        // onDestroy clears this registration.
        DownloadUIManager.setOnDownloadUpdateListener(mDownloadAdapter);
        recyclerView.setAdapter(mDownloadAdapter);

        mBtnDisk = findViewById(R.id.bt_disk);
        mBtnSelectAll = findViewById(R.id.bt_select_all);
        mBtnRetry = findViewById(R.id.bt_retry);
        mBtnRemoveAll = findViewById(R.id.bt_remove_all);
        mBtnEdit = findViewById(R.id.bt_edit);
        mTvDisk = findViewById(R.id.tv_disk);
        mTvEdit = findViewById(R.id.tv_edit);
        mTvRemoveAll = findViewById(R.id.tv_remove_all);
        mTvSelectAll = findViewById(R.id.tv_select_all);

        mDownloadAdapter.setOnItemSelectChangeListener(new DownloadAdapter.OnItemSelectChangeListener() {
            @Override
            public void onItemSelectChange(int selectCount, boolean isAll) {
                // Keeping this in sync means checking every row one by one turns the next
                // select-all tap into a deselect.
                hasSelectAll = isAll;
                mTvRemoveAll.setText("删除(" + selectCount + ")");
                mTvSelectAll.setText(isAll ? "取消全选" : "全选");
            }
        });

        // Index 1 is shown as the available figure, and index 0 follows it after the slash.
        long[] memoryInfo = DeviceUtils.getMemoryInfo();
        mTvDisk.setText("可用" + StringUtils.getFormatSize(memoryInfo[1]) + "/" + StringUtils.getFormatSize(memoryInfo[0]));
        // Applies the normal-mode layout on start, because isEdit is still false here.
        initStatus();
        mBtnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEdit(!isEdit);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mBtnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDownloadAdapter.selectAll(!hasSelectAll);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mBtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry acts on the checked rows first; setEdit(false) clears every check, so
                // swapping the order would leave nothing to retry.
                mDownloadAdapter.retry();
                setEdit(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mBtnRemoveAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remove takes a new entry snapshot, and the notifyDataSetChanged inside
                // setEdit(false) then redraws the list from it.
                mDownloadAdapter.remove();
                setEdit(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Updates the flag, the toolbar and the adapter in one place; the adapter drops all checks
     * when leaving edit mode.
     */
    private void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        initStatus();
        mDownloadAdapter.setEdit(isEdit);
    }

    /**
     * Edit mode hides the disk button and shows the three action buttons, and normal mode does the
     * reverse; the edit label shows "done" or "edit" to match.
     */
    private void initStatus() {
        if (isEdit) {
            mTvEdit.setText("完成");
            mBtnDisk.setVisibility(View.GONE);
            mBtnSelectAll.setVisibility(View.VISIBLE);
            mBtnRetry.setVisibility(View.VISIBLE);
            mBtnRemoveAll.setVisibility(View.VISIBLE);
        } else {
            mTvEdit.setText("编辑");
            mBtnDisk.setVisibility(View.VISIBLE);
            mBtnSelectAll.setVisibility(View.GONE);
            mBtnRetry.setVisibility(View.GONE);
            mBtnRemoveAll.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves edit mode and consumes the key, so a second press is needed to close
        // the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && isEdit) {
            setEdit(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listener so the manager stops calling an adapter whose views belong to this
        // finished activity.
        DownloadUIManager.setOnDownloadUpdateListener(null);
    }
}
