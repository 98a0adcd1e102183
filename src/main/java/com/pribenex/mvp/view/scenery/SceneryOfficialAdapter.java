/*
 * Maps each adapter position onto a notice with position modulo the notice count. When the count
 * exceeds STILL_MAX, it reports Integer.MAX_VALUE items, so the same notices repeat as the list
 * scrolls. Each bound cell carries the real notice index as its tag. The click listener, set once
 * per holder, opens the notice URL in WebActivity when one is present.
 */
package com.pribenex.mvp.view.scenery;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.base.html.WebActivity;
import com.pribenex.mvp.model.entity.SceneryEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * The scenic spot's notice board (公告栏): one line per notice, its title and date. With more than
 * three notices the board scrolls through them without end (the rows repeat), as the panel's
 * auto-scrolling list expects. A notice with a link opens it in the web page.
 */
public class SceneryOfficialAdapter extends RecyclerView.Adapter<SceneryOfficialAdapter.ViewHolder> {

    /**
     * Above this many notices the board scrolls.
     */
    private static final int STILL_MAX = 3;

    private final Context mContext;
    private final List<SceneryEntity.SceneryNotice> mList;

    public SceneryOfficialAdapter(Context context, List<SceneryEntity.SceneryNotice> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * A null list counts as zero notices. getItemCount then returns 0, so onBindViewHolder, which
     * takes a modulo by this count, is never reached.
     */
    private int realCount() {
        return mList == null ? 0 : mList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_scenery_notice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With 5 notices, position 7 shows notice 7 % 5 = 2. With three or fewer, every position
        // is below the count and maps to itself.
        SceneryEntity.SceneryNotice notice = mList.get(position % realCount());
        holder.tv_title.setText(notice.notice_title);
        // A missing date shows as empty text rather than a date left over from a recycled row.
        holder.tv_time.setText(notice.create_date == null ? "" : notice.create_date);
        // The tag holds the real index, not the adapter position, so the click lookup stays within
        // the list.
        holder.cell.setTag(position % realCount());
    }

    @Override
    public int getItemCount() {
        int count = realCount();
        // Four or more notices give an effectively endless list; exactly three stay still.
        return count > STILL_MAX ? Integer.MAX_VALUE : count;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View cell;
        TextView tv_title;
        TextView tv_time;

        ViewHolder(View itemView) {
            super(itemView);
            cell = itemView.findViewById(R.id.cell);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            cell.setOnClickListener(v -> {
                if (v.getTag() instanceof Integer) {
                    SceneryEntity.SceneryNotice notice = mList.get((Integer) v.getTag());
                    // A notice without a link does nothing on tap, but the click is still tracked
                    // below.
                    if (!TextUtils.isEmpty(notice.notice_url)) {
                        WebActivity.start(mContext, notice.notice_url, true);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
