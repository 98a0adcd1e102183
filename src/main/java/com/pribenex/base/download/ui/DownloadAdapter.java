/*
 * Binds the downloads held in DownloadUIManager.mDownloadBeanList to list rows. Row positions
 * index indexedList, a snapshot of the map's entries taken at construction, in update() and after
 * remove(). mViewHolderList maps each download id to the holder now showing it. The checked flag
 * lives on the holders, so counting, select-all, retry and remove only reach ids that have a bound
 * holder. updateProgress redraws one tracked holder in place without a rebind, while update()
 * takes a new snapshot and rebinds everything. A row tap toggles its check in edit mode; otherwise
 * it pauses, resumes or opens the download, depending on its status.
 */
package com.pribenex.base.download.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.earthonline.libbase.R;
import com.pribenex.base.download.beans.DownloadBean;
import com.pribenex.base.download.core.DownloadConfig;
import com.pribenex.base.download.core.DownloadUIManager;
import com.pribenex.base.download.core.OnDownloadUpdateListener;
import com.pribenex.base.download.utils.DownloadUtils;
import com.pribenex.base.download.utils.NetSpeedUtils;
import com.pribenex.base.utilbox.FileUtils;
import com.pribenex.base.utilbox.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> implements OnDownloadUpdateListener {
    /**
     * Between snapshots the positions stay fixed even if the manager's map changes, so every
     * lookup by key is checked for a null bean.
     */
    private List<Map.Entry<Integer, DownloadBean>> indexedList;
    /**
     * A holder appears here at most once, because onBindViewHolder removes its old mapping before
     * adding the new one.
     */
    private LinkedHashMap<Integer, ViewHolder> mViewHolderList = new LinkedHashMap<>();

    private Context context;
    private View.OnLongClickListener mOnLongClickListener;
    private boolean isEdit;
    private OnItemSelectChangeListener mOnItemSelectChangeListener;

    public DownloadAdapter(Context context) {
        this.context = context;
        indexedList = new ArrayList<>(DownloadUIManager.mDownloadBeanList.entrySet());
    }

    public void setOnItemClickListener(View.OnLongClickListener listener) {
        mOnLongClickListener = listener;
    }

    public void setOnItemSelectChangeListener(OnItemSelectChangeListener listener) {
        mOnItemSelectChangeListener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.download_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The percent is truncated toward zero: 256 of 1024 bytes gives 25. If both sizes are 0, the
     * division yields NaN, which intValue turns into 0. The status text is refreshed only for the
     * active states, so other rows keep the text set at bind time.
     */
    private void updateViewHolder(int id) {
        ViewHolder holder = mViewHolderList.get(id);
        DownloadBean bean = DownloadUIManager.mDownloadBeanList.get(id);
        if (holder != null && bean != null) {
            int progress = Double.valueOf(100d * bean.getDownloadedSize() / bean.getFileSize()).intValue();
            holder.pbDownload.setProgress(progress);
            holder.info.setText(StringUtils.getFormatSize(bean.getDownloadedSize()) + "/" + StringUtils.getFormatSize(bean.getFileSize()));
            if (bean.getStatus() == DownloadBean.STATUS_START || bean.getStatus() == DownloadBean.STATUS_CREATE) {
                if (bean.getSpeed() <= 0.0) {
                    holder.tvStatus.setText("获取中");
                } else {
                    holder.tvStatus.setText(NetSpeedUtils.getSpeed(bean.getSpeed()));
                }
            }
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Map.Entry<Integer, DownloadBean> entry = indexedList.get(position);
        // A recycled holder can carry another id's check. This copies the check from the holder
        // that last showed this id, or clears it: if holder A showed id 7 checked and holder B now
        // binds id 7, B becomes checked.
        ViewHolder previous = mViewHolderList.get(entry.getKey());
        if (previous != holder) {
            holder.isCheck = previous != null && previous.isCheck;
        }
        // Removes the holder's old id mapping, so a reused holder is not counted under two ids.
        mViewHolderList.values().remove(holder);
        mViewHolderList.put(entry.getKey(), holder);
        DownloadBean bean = DownloadUIManager.mDownloadBeanList.get(entry.getKey());
        // The holder is already registered under this id, so a missing bean only leaves the row's
        // old contents in place.
        if (bean == null) return;
        if (isEdit) {
            holder.ivCheckBox.setVisibility(View.VISIBLE);
            holder.ivStatus.setVisibility(View.GONE);
            holder.ivCheckBox.setImageResource(holder.isCheck ? R.drawable.ic_check_box_blue_24dp : R.drawable.ic_check_box_outline_blank_black_24dp);
        } else {
            holder.ivCheckBox.setVisibility(View.GONE);
            // In normal mode a completed row's status icon is left as is here; the completed
            // branch below hides it.
            if (bean.getStatus() != DownloadBean.STATUS_COMPLETE) {
                holder.ivStatus.setVisibility(View.VISIBLE);
            }
        }

        holder.name.setText(bean.getName());
        // Status codes: 0/1 active, 2 paused, 3/4 failed, 5 finished
        if (bean.getStatus() == DownloadBean.STATUS_START || bean.getStatus() == DownloadBean.STATUS_CREATE) {
            if (bean.getSpeed() <= 0.0) {
                holder.tvStatus.setText("获取中");
            } else {
                holder.tvStatus.setText(NetSpeedUtils.getSpeed(bean.getSpeed()));
            }
            holder.ivStatus.setImageResource(R.drawable.ic_pause_black_24dp);
        } else if (bean.getStatus() == DownloadBean.STATUS_PAUSE) {
            holder.tvStatus.setText("暂停");
            holder.ivStatus.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        } else if (bean.getStatus() == DownloadBean.STATUS_STOP || bean.getStatus() == DownloadBean.STATUS_ERROR) {
            holder.tvStatus.setText("下载出错");
            holder.ivStatus.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        } else if (bean.getStatus() == DownloadBean.STATUS_COMPLETE) {
            holder.tvStatus.setText("下载完成");
            holder.ivStatus.setVisibility(View.GONE);
        }

        // Fills in the progress bar and the size text, which the status branches above do not set.
        updateViewHolder(entry.getKey());
    }

    @Override
    public int getItemCount() {
        return indexedList.size();
    }

    @Override
    public void update(int id) {
        // The id is ignored; any change re-snapshots the whole map and rebinds every row.
        indexedList = new ArrayList<>(DownloadUIManager.mDownloadBeanList.entrySet());
        notifyDataSetChanged();
    }

    @Override
    public void updateProgress(int id) {
        updateViewHolder(id);
    }


    /**
     * Leaving edit mode clears the checks on all tracked holders; the full refresh then shows or
     * hides the checkboxes.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        if (!isEdit) {
            for (ViewHolder holder : mViewHolderList.values()) {
                holder.isCheck = false;
            }
        }
        notifyDataSetChanged();
    }

    public void selectAll(boolean isSelectAll) {
        // Drops holders whose id is no longer in the manager's map, so the count reported below
        // matches the ids that can still be acted on.
        mViewHolderList.keySet().retainAll(DownloadUIManager.mDownloadBeanList.keySet());
        for (Map.Entry<Integer, ViewHolder> entry : mViewHolderList.entrySet()) {
            ViewHolder holder = entry.getValue();
            holder.isCheck = isSelectAll;
            holder.ivCheckBox.setImageResource(holder.isCheck ? R.drawable.ic_check_box_blue_24dp : R.drawable.ic_check_box_outline_blank_black_24dp);
        }
        if (mOnItemSelectChangeListener != null) {
            // The count passed on is the number of tracked holders, or 0 when deselecting.
            mOnItemSelectChangeListener.onItemSelectChange(isSelectAll ? mViewHolderList.size() : 0, isSelectAll);
        }
    }

    /**
     * For each checked row: stop the download, delete its output file, then resume it. The file is
     * targetFilePath; if that is empty and path is not a directory, path is used instead. If both
     * choices are empty, nothing is deleted, but the download still restarts.
     */
    public void retry() {
        for (Map.Entry<Integer, ViewHolder> entry : mViewHolderList.entrySet()) {
            ViewHolder holder = entry.getValue();
            if (holder.isCheck) {
                DownloadBean bean = DownloadUIManager.mDownloadBeanList.get(entry.getKey());
                if (bean != null) {
                    bean.onStop();
                    DownloadConfig downloadConfig = bean.getDownloadConfig();
                    if (downloadConfig != null) {
                        String finalFilePath = downloadConfig.targetFilePath;
                        if (TextUtils.isEmpty(finalFilePath) && !downloadConfig.pathAsDirectory) {
                            finalFilePath = downloadConfig.path;
                        }
                        if (!TextUtils.isEmpty(finalFilePath)) {
                            FileUtils.delete(finalFilePath);
                        }
                    }
                    bean.onResume();
                }
            }
        }
    }

    /**
     * Beans are removed in the manager, then the snapshot is retaken; the caller's setEdit(false)
     * supplies the notifyDataSetChanged that redraws the list.
     */
    public void remove() {
        for (Map.Entry<Integer, ViewHolder> entry : mViewHolderList.entrySet()) {
            ViewHolder holder = entry.getValue();
            if (holder.isCheck) {
                DownloadBean bean = DownloadUIManager.mDownloadBeanList.get(entry.getKey());
                if (bean != null) {
                    bean.onRemove();
                }
            }
        }
        indexedList = new ArrayList<>(DownloadUIManager.mDownloadBeanList.entrySet());
    }

    /**
     * isAll tells the listener whether the select-all label should offer to deselect.
     */
    public interface OnItemSelectChangeListener {
        void onItemSelectChange(int selectCount, boolean isAll);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row's selection state; it is tied to the holder rather than the bean, which is why
         * onBindViewHolder carries it across when holders are recycled.
         */
        boolean isCheck;
        public TextView name;
        public TextView info;
        public TextView tvStatus;
        public ProgressBar pbDownload;
        public ImageView ivCheckBox;
        public ImageView icon;
        public ImageView ivStatus;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            info = view.findViewById(R.id.tv_info);
            tvStatus = view.findViewById(R.id.tv_status);
            pbDownload = view.findViewById(R.id.pb_download);
            ivCheckBox = view.findViewById(R.id.iv_check_box);
            icon = view.findViewById(R.id.iv_icon);
            ivStatus = view.findViewById(R.id.iv_status);
            pbDownload.setIndeterminate(false);
            pbDownload.setMax(100);
            pbDownload.setProgress(0);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEdit) {
                        isCheck = !isCheck;
                        ivCheckBox.setImageResource(isCheck ? R.drawable.ic_check_box_blue_24dp : R.drawable.ic_check_box_outline_blank_black_24dp);
                        if (mOnItemSelectChangeListener != null) {
                            int selectCount = getSelectCount();
                            // isAll is true once the checked count reaches the number of tracked
                            // holders, not the number of downloads.
                            mOnItemSelectChangeListener.onItemSelectChange(selectCount, selectCount >= mViewHolderList.size());
                        }
                    } else {
                        // The layout position indexes the current snapshot, so the key comes from
                        // the same list the row was bound from.
                        int position = getLayoutPosition();
                        Map.Entry<Integer, DownloadBean> entry = indexedList.get(position);
                        DownloadBean bean = DownloadUIManager.mDownloadBeanList.get(entry.getKey());
                        if (bean != null) {
                            if (bean.getStatus() == DownloadBean.STATUS_START || bean.getStatus() == DownloadBean.STATUS_CREATE) {
                                bean.onPause();
                            } else if (bean.getStatus() == DownloadBean.STATUS_PAUSE || bean.getStatus() == DownloadBean.STATUS_STOP || bean.getStatus() == DownloadBean.STATUS_ERROR) {
                                bean.onResume();
                            } else if (bean.getStatus() == DownloadBean.STATUS_COMPLETE) {
                                DownloadUtils.openFile(context, bean.getFilePath());
                            }

                        }
                        // Rebinds every row so the new status text and icon show after the pause
                        // or resume.
                        notifyDataSetChanged();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Checked before the activity's listener calls setEdit(true), so the rebind it
                    // triggers draws this row with its box already ticked.
                    isCheck = true;
                    if (mOnLongClickListener != null) {
                        mOnLongClickListener.onLongClick(v);
                    }
                    if (mOnItemSelectChangeListener != null) {
                        int selectCount = getSelectCount();
                        mOnItemSelectChangeListener.onItemSelectChange(selectCount, selectCount >= mViewHolderList.size());
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Counts the checked flags across the tracked holders only.
     */
    private int getSelectCount() {
        int selectCount = 0;
        for (Map.Entry<Integer, ViewHolder> entry : mViewHolderList.entrySet()) {
            ViewHolder holder = entry.getValue();
            if (holder.isCheck) {
                selectCount++;
            }
        }
        return selectCount;
    }

}
