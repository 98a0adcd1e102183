/*
 * Lists the download tasks held in DownloadUIManager.mDownloadBeanList and lets the user pause,
 * resume, open, select, retry or remove them. indexedList is a snapshot of that map's entries,
 * used for list positions. mViewHolderList maps each task key to the holder currently showing it,
 * and selection lives in each holder's isCheck flag. Progress callbacks update one bound holder
 * directly, while list changes rebuild the snapshot and redraw every row. Bulk actions and
 * selection counts walk mViewHolderList, so they only see tasks whose rows have been bound.
 */
package com.selbeto.xsdk.downloadmanager.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.xsdk.downloadmanager.R;
import com.selbeto.xsdk.downloadmanager.beans.DownloadBean;
import com.selbeto.xsdk.downloadmanager.core.DownloadConfig;
import com.selbeto.xsdk.downloadmanager.core.DownloadUIManager;
import com.selbeto.xsdk.downloadmanager.core.OnDownloadUpdateListener;
import com.selbeto.xsdk.downloadmanager.utils.NetSpeedUtils;
import com.selbeto.xsdk.downloadmanager.utils.Utils;
import com.cyletec.libutils.FileUtils;
import com.cyletec.libutils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> implements OnDownloadUpdateListener {

    private Context context;
    /**
     * Maps a task key to the holder last bound to it, in binding order. A holder sits under at
     * most one key because onBindViewHolder removes it before re-adding it.
     */
    private LinkedHashMap<Integer, ViewHolder> mViewHolderList = new LinkedHashMap<>();
    /**
     * Position-ordered copy of the task map's entries; it does not follow later map changes until
     * it is rebuilt in the constructor, update or remove.
     */
    private List<Map.Entry<Integer, DownloadBean>> indexedList;
    private boolean isEdit;

    private View.OnLongClickListener mOnLongClickListener;

    public interface OnItemSelectChangeListener{
        void onItemSelectChange(int selectNum , boolean hasSelectAll);
    }

    private OnItemSelectChangeListener mOnItemSelectChangeListener;

    public DownloadAdapter(Context context) {
        this.context = context;
        indexedList = new ArrayList<>(DownloadUIManager.mDownloadBeanList.entrySet());
    }

    public void setOnItemClickListener(View.OnLongClickListener onLongClickListener) {
        mOnLongClickListener = onLongClickListener;
    }

    public void setOnItemSelectChangeListener(OnItemSelectChangeListener onItemSelectChangeListener){
        mOnItemSelectChangeListener = onItemSelectChangeListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewTy) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.download_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Redraws the progress bar and size text of the row showing the given task key, plus the speed
     * text for running tasks. It does nothing if no holder is bound to that key or the task is
     * gone.
     */
    private void updateViewHolder(int index) {
        ViewHolder viewHolder = mViewHolderList.get(index);
        DownloadBean downloadBean = DownloadUIManager.mDownloadBeanList.get(index);

        if (viewHolder == null || downloadBean == null) {
            return;
        }

        // Percent done as a double, truncated by intValue: 512 of 2048 bytes gives 25.0 and
        // progress 25, and 1023 of 2048 gives 49.95 and progress 49.
        double result = downloadBean.getDownloadedSize() * 100.0 / downloadBean.getFileSize();
        int progress = ((Double) result).intValue();
        viewHolder.pbDownload.setProgress(progress);
        viewHolder.info.setText(StringUtils.getFormatSize(downloadBean.getDownloadedSize())
                + "/" + StringUtils.getFormatSize(downloadBean.getFileSize()));
        // Only running or newly created tasks show a speed here, with the fetching placeholder
        // when speed is zero or less; rows in other states keep the text set in onBindViewHolder.
        if (downloadBean.getStatus() == DownloadBean.STATUS_START || downloadBean.getStatus() == DownloadBean.STATUS_CREATE) {
            if (downloadBean.getSpeed() <= 0) {
                viewHolder.tvStatus.setText("获取中");
            } else {
                viewHolder.tvStatus.setText(NetSpeedUtils.getSpeed(downloadBean.getSpeed()));
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Map.Entry<Integer, DownloadBean> item = indexedList.get(position);
        // When the recycler gives this key a different holder, the check state is copied from the
        // holder that showed it before, so scrolling keeps selections; a key seen for the first
        // time starts unchecked.
        ViewHolder previous = mViewHolderList.get(item.getKey());
        if (previous != holder) {
            holder.isCheck = previous != null && previous.isCheck;
        }
        // Removes the holder from whatever key it showed earlier, so no two keys point at the same
        // recycled holder, then records it under this key.
        mViewHolderList.values().remove(holder);
        mViewHolderList.put(item.getKey(), holder);

        DownloadBean downloadBean = DownloadUIManager.mDownloadBeanList.get(item.getKey());
        if (downloadBean == null) {
            return;
        }

        // Edit mode swaps the status icon for a checkbox that reflects isCheck; in browse mode,
        // completed tasks never have the status icon made visible.
        if (isEdit) {
            holder.ivCheckBox.setVisibility(View.VISIBLE);
            holder.ivStatus.setVisibility(View.GONE);
            holder.ivCheckBox.setImageResource(holder.isCheck ? R.drawable.ic_check_box_blue_24dp :
                    R.drawable.ic_check_box_outline_blank_black_24dp);
        } else {
            holder.ivCheckBox.setVisibility(View.GONE);
            if (downloadBean.getStatus() != DownloadBean.STATUS_COMPLETE) {
                holder.ivStatus.setVisibility(View.VISIBLE);
            }
        }

        holder.name.setText(downloadBean.getName());
        // Running tasks show their speed and a pause icon, paused ones a play icon, stopped and
        // failed ones an error text with a play icon, and completed ones a done text with no icon;
        // each icon matches what a tap does in the click handler.
        if (downloadBean.getStatus() == DownloadBean.STATUS_START || downloadBean.getStatus() == DownloadBean.STATUS_CREATE) {

            if (downloadBean.getSpeed() <= 0) {
                holder.tvStatus.setText("获取中");
            } else {
                holder.tvStatus.setText(NetSpeedUtils.getSpeed(downloadBean.getSpeed()));
            }

            holder.ivStatus.setImageResource(R.drawable.ic_pause_black_24dp);
        } else if (downloadBean.getStatus() == DownloadBean.STATUS_PAUSE) {
            holder.tvStatus.setText("暂停");
            holder.ivStatus.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        } else if (downloadBean.getStatus() == DownloadBean.STATUS_STOP
                || downloadBean.getStatus() == DownloadBean.STATUS_ERROR) {
            holder.tvStatus.setText("下载出错");
            holder.ivStatus.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        } else if (downloadBean.getStatus() == DownloadBean.STATUS_COMPLETE) {
            holder.tvStatus.setText("下载完成");
            holder.ivStatus.setVisibility(View.GONE);
        }
        // Fills in progress and size for the same task key.
        updateViewHolder(item.getKey());
    }

    @Override
    public int getItemCount() {
        return indexedList.size();
    }

    /**
     * The position argument is ignored: the snapshot is rebuilt from the current map and every row
     * is redrawn, which covers added and removed tasks.
     */
    @Override
    public void update(int position) {
        indexedList = new ArrayList<>(DownloadUIManager.mDownloadBeanList.entrySet());
        notifyDataSetChanged();
    }

    /**
     * The argument is used as a task key, not a list position, and only the holder bound to that
     * key is touched, with no full redraw.
     */
    @Override
    public void updateProgress(int position) {
        updateViewHolder(position);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        // Leaving edit mode clears every tracked check, so the next edit session starts with
        // nothing selected.
        if (!edit) {
            for (ViewHolder holder : mViewHolderList.values()) {
                holder.isCheck = false;
            }
        }
        notifyDataSetChanged();
    }

    public void selectAll(boolean hasSelectAll) {
        // Drops holders whose task keys are no longer in the map, so removed tasks are neither
        // checked nor counted. The count reported is the number of tracked holders, for example 5
        // bound rows give 5, or 0 when clearing.
        mViewHolderList.keySet().retainAll(DownloadUIManager.mDownloadBeanList.keySet());
        for (Map.Entry<Integer, ViewHolder> entry : mViewHolderList.entrySet()) {
            ViewHolder viewHolder = entry.getValue();
            viewHolder.isCheck = hasSelectAll;
            viewHolder.ivCheckBox.setImageResource(viewHolder.isCheck ? R.drawable.ic_check_box_blue_24dp :
                    R.drawable.ic_check_box_outline_blank_black_24dp);
        }

        if (mOnItemSelectChangeListener != null) {
            mOnItemSelectChangeListener.onItemSelectChange(hasSelectAll ? mViewHolderList.size() : 0, hasSelectAll);
        }
    }

    /**
     * For each checked task, the task is stopped, its file is deleted and the task is resumed.
     */
    public void retry() {
        for (Map.Entry<Integer, ViewHolder> entry : mViewHolderList.entrySet()) {
            ViewHolder viewHolder = entry.getValue();
            if (!viewHolder.isCheck) {
                continue;
            }

            DownloadBean downloadBean = DownloadUIManager.mDownloadBeanList.get(entry.getKey());
            if (downloadBean != null) {
                // Stopping comes first, so the file is deleted only after the task has been told
                // to stop.
                downloadBean.onStop();

                DownloadConfig downloadConfig = downloadBean.getDownloadConfig();
                if (downloadConfig != null) {
                    String filePath = downloadConfig.targetFilePath;
                    // The file to delete is targetFilePath, or path when targetFilePath is empty
                    // and path is not a directory; if both give nothing, only the stop and resume
                    // run.
                    if (TextUtils.isEmpty(filePath) && !downloadConfig.pathAsDirectory) {
                        filePath = downloadConfig.path;
                    }

                    if (!TextUtils.isEmpty(filePath)) {
                        FileUtils.delete(filePath);
                    }
                }
                downloadBean.onResume();
            }
        }
    }

    /**
     * Calls onRemove on each checked task, then rebuilds the snapshot. No redraw happens here; the
     * activity's next call, setEdit(false), triggers it.
     */
    public void remove() {
        for (Map.Entry<Integer, ViewHolder> entry : mViewHolderList.entrySet()) {
            ViewHolder viewHolder = entry.getValue();
            if (!viewHolder.isCheck) {
                continue;
            }

            DownloadBean downloadBean = DownloadUIManager.mDownloadBeanList.get(entry.getKey());
            if (downloadBean != null) {
                downloadBean.onRemove();
            }
        }

        indexedList = new ArrayList<>(DownloadUIManager.mDownloadBeanList.entrySet());
    }

    /**
     * Counts the checked holders among those tracked; the selection callbacks compare this with
     * the tracked total to decide whether everything is selected.
     */
    private int getSelectCount() {
        int selectCount = 0;
        for (Map.Entry<Integer, ViewHolder> entry : mViewHolderList.entrySet()) {
            ViewHolder viewHolder = entry.getValue();
            if (viewHolder.isCheck) {
                selectCount++;
            }
        }
        return selectCount;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView info;
        public TextView tvStatus;
        public ProgressBar pbDownload;
        public ImageView ivCheckBox;
        public ImageView icon;
        public ImageView ivStatus;
        /**
         * Selection flag for the task this holder shows; onBindViewHolder carries it to a new
         * holder and setEdit(false) clears it.
         */
        boolean isCheck;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            info = view.findViewById(R.id.tv_info);
            tvStatus = view.findViewById(R.id.tv_status);
            pbDownload = view.findViewById(R.id.pb_download);
            ivCheckBox = view.findViewById(R.id.iv_check_box);
            icon = view.findViewById(R.id.iv_icon);
            ivStatus = view.findViewById(R.id.iv_status);

            // Fixed 0 to 100 scale, matching the percent computed in updateViewHolder.
            pbDownload.setIndeterminate(false);
            pbDownload.setMax(100);
            pbDownload.setProgress(0);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode a tap toggles the check and reports the new count; all-selected
                    // means the count has reached the number of tracked holders.
                    if (isEdit) {
                        isCheck = !isCheck;
                        ivCheckBox.setImageResource(isCheck ? R.drawable.ic_check_box_blue_24dp :
                                R.drawable.ic_check_box_outline_blank_black_24dp);
                        if (mOnItemSelectChangeListener != null) {
                            int selectCount = getSelectCount();
                            mOnItemSelectChangeListener.onItemSelectChange(selectCount, selectCount >= mViewHolderList.size());
                        }
                    } else {
                        // Outside edit mode, the row's layout position picks the task from the
                        // snapshot, and the tap acts by status: a running or created task is
                        // paused, a paused, stopped or failed one is resumed, and a completed one
                        // has its file opened. The list is then redrawn.
                        int position = getLayoutPosition();
                        Map.Entry<Integer, DownloadBean> item = indexedList.get(position);
                        DownloadBean downloadBean = DownloadUIManager.mDownloadBeanList.get(item.getKey());

                        if (downloadBean != null) {
                            if (downloadBean.getStatus() == DownloadBean.STATUS_START
                                    || downloadBean.getStatus() == DownloadBean.STATUS_CREATE) {
                                downloadBean.onPause();
                            } else if (downloadBean.getStatus() == DownloadBean.STATUS_PAUSE
                                    || downloadBean.getStatus() == DownloadBean.STATUS_STOP
                                    || downloadBean.getStatus() == DownloadBean.STATUS_ERROR) {
                                downloadBean.onResume();
                            } else if (downloadBean.getStatus() == DownloadBean.STATUS_COMPLETE) {
                                Utils.openFile(context, downloadBean.getFilePath());
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press checks this row before the activity's listener turns on edit
                    // mode, so the row is already shown as selected once the list redraws.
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
}
