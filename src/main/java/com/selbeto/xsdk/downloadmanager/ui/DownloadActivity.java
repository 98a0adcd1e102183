/*
 * Hosts the download list screen and switches it between a browse mode and an edit mode. initData
 * connects a RecyclerView to a DownloadAdapter, registers that adapter with DownloadUIManager for
 * download updates and sets up the bottom buttons. setEdit flips the isEdit flag, initStatus then
 * swaps which buttons are visible, and the adapter is told to redraw. The adapter reports
 * selection changes back, so the labels and the select-all toggle stay in step, and onDestroy
 * clears the listener registration.
 */
package com.selbeto.xsdk.downloadmanager.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.xsdk.downloadmanager.R;
import com.selbeto.xsdk.downloadmanager.core.DownloadUIManager;
import com.pribenex.base.view.activity.BaseAppActivity;
import com.cyletec.libutils.DeviceUtils;
import com.cyletec.libutils.StringUtils;

public class DownloadActivity extends BaseAppActivity {

    private RecyclerView recyclerView;
    private DownloadAdapter mDownloadAdapter;

    private View mBtnDisk;
    private View mBtnSelectAll;
    private View mBtnRetry;
    private View mBtnRemoveAll;
    private View mBtnEdit;

    private TextView mTvDisk;
    private TextView mTvEdit;
    private TextView mTvRemoveAll;
    private TextView mTvSelectAll;

    /**
     * True while the list shows checkboxes; it starts false, so the first initStatus call shows
     * the browse layout.
     */
    private boolean isEdit;
    /**
     * Last select-all state reported by the adapter; the select-all button passes its negation, so
     * the same button both selects and clears.
     */
    private boolean hasSelectAll;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_download;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        mDownloadAdapter = new DownloadAdapter(getActivity());
        // A long press on a row enters edit mode; the adapter has already marked that row checked
        // before calling this.
        mDownloadAdapter.setOnItemClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setEdit(true);
                return true;
            }
        });
        // The adapter receives progress and list changes from DownloadUIManager; onDestroy
        // replaces this registration with null.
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
            public void onItemSelectChange(int selectNum, boolean hasSelectAll) {
                DownloadActivity.this.hasSelectAll = hasSelectAll;
                // The remove button label carries the checked count in parentheses, for example 3
                // checked rows give 3, and the select-all label switches between its two texts.
                mTvRemoveAll.setText("删除(" + selectNum + ")");
                mTvSelectAll.setText(hasSelectAll ? "取消全选" : "全选");
            }
        });

        // Index 1 is shown as the available figure before the slash and index 0 after it, each
        // formatted by StringUtils.getFormatSize.
        long info[] = DeviceUtils.getMemoryInfo();
        mTvDisk.setText("可用" + StringUtils.getFormatSize(info[1]) + "/" + StringUtils.getFormatSize(info[0]));

        // Must run after the views are found; it applies the browse layout because isEdit is still
        // false here.
        initStatus();

        mBtnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEdit(!isEdit);
            }
        });
        mBtnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDownloadAdapter.selectAll(!hasSelectAll);
            }
        });
        mBtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both retry and remove act on the checked rows and then leave edit mode, which
                // clears every check and redraws the list.
                mDownloadAdapter.retry();
                setEdit(false);
            }
        });
        mBtnRemoveAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDownloadAdapter.remove();
                setEdit(false);
            }
        });
    }

    /**
     * The flag is set first so initStatus reads the new mode; then the adapter shows or hides the
     * checkboxes and, when leaving edit mode, clears the checks.
     */
    private void setEdit(boolean bEdit) {
        isEdit = bEdit;
        initStatus();
        mDownloadAdapter.setEdit(isEdit);
    }

    /**
     * Edit mode hides the disk button and shows select-all, retry and remove; browse mode does the
     * reverse, and the edit button text changes to match.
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

        // Back leaves edit mode instead of closing the screen; only outside edit mode does the key
        // reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isEdit) {
            setEdit(false);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replaces the registered adapter with null so update callbacks no longer reach this
        // screen's adapter through DownloadUIManager.
        DownloadUIManager.setOnDownloadUpdateListener(null);
    }
}
