/*
 * Fills each row from the entity at its position and from the shared VoicePlayerManager singleton,
 * whose current index and status choose the row's icon, progress bar visibility and title
 * highlight. The holder writes the bound position into the tags of cell and iv_play on every bind,
 * and one listener built in the holder reads it back and forwards it. Within this adapter the play
 * state is read only while binding, so a row changes its look here only when it is bound again.
 */
package com.pribenex.mvp.view.scenery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.SceneryPointEntity;
import com.pribenex.widget.manager.VoicePlayerManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

/**
 * The explanation list of a scenic spot (全部解说): one row per point with its cover, title and
 * length, a play/pause button and, on the row being played, the progress. A tap on the row
 * (cell) or on the button (iv_play) is reported with the row's position; the player's progress
 * and state reach the rows through the list's holders (ViewHolder.progressBar, iv_play).
 */
public class SceneryPointPlayListAdapter extends RecyclerView.Adapter<SceneryPointPlayListAdapter.ViewHolder> {

    private final Context mContext;
    private final List<SceneryPointEntity> mList;
    /**
     * May be null or replaced at any time; the click lambda reads it when the tap happens, not
     * when the holder is built.
     */
    private OnViewItemClickListener mListener;

    public SceneryPointPlayListAdapter(Context context, List<SceneryPointEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnViewItemClickListener(OnViewItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_scenery_point_play_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SceneryPointEntity entity = mList.get(position);
        RxImageUtils.loadImage(mContext, entity.get_cover_thumb(), holder.iv_cover, R.mipmap.ic_default, true);
        // Numbering is one-based: position 0 with title "Gate" shows "1. Gate", and a null title
        // shows "1. ".
        holder.tv_name.setText((position + 1) + ". " + (entity.getTitle() == null ? "" : entity.getTitle()));
        holder.tv_duration.setText(entity.getMedia_duration() == null ? "" : entity.getMedia_duration());

        // The row being played shows the player's state; the others show the start icon.
        VoicePlayerManager player = VoicePlayerManager.getInstance();
        // Example: current index 2 with status 1 gives row 2 the pause icon, a visible bar and a
        // selected title; row 0 gets status 0, so the start icon, a hidden bar reset to 0 and an
        // unselected title.
        boolean isCurrent = player.getCurrentPlayIndex() == position;
        int status = isCurrent ? player.getStatus() : 0;
        // Only status 1 shows the pause icon; the current row with any other non-zero status shows
        // the start icon while its bar stays visible.
        holder.iv_play.setImageResource(status == 1 ? R.mipmap.icon_play_pause : R.mipmap.icon_play_start);
        holder.progressBar.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        // A recycled holder may still carry another row's progress, so non-current rows are reset;
        // the current row keeps the progress already on its bar.
        if (!isCurrent) {
            holder.progressBar.setProgress(0);
        }
        holder.tv_name.setSelected(isCurrent && status != 0);

        // Rewritten on every bind because holders are reused for other positions; the click
        // listener trusts these tags for the reported position.
        holder.cell.setTag(position);
        holder.iv_play.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder, which calls mList.get, is reached only
        // when the list has rows.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View cell;
        public ImageView iv_cover;
        public TextView tv_name;
        public TextView tv_duration;
        public ImageView iv_play;
        public ProgressBar progressBar;

        ViewHolder(View itemView) {
            super(itemView);
            cell = itemView.findViewById(R.id.cell);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_duration = itemView.findViewById(R.id.tv_duration);
            iv_play = itemView.findViewById(R.id.iv_play);
            progressBar = itemView.findViewById(R.id.progress_bar);
            // The bar runs from 0 to 100, so values written to it act as percentages.
            progressBar.setMax(100);
            View.OnClickListener click = v -> {
                // A tap before the first bind, when no Integer tag is set, is not forwarded; the
                // third argument passed is always null.
                if (mListener != null && v.getTag() instanceof Integer) {
                    mListener.onItemClick(v, (Integer) v.getTag(), null);
                }
                // Tracking runs on every tap, even when no listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            };
            cell.setOnClickListener(click);
            iv_play.setOnClickListener(click);
        }
    }
}
