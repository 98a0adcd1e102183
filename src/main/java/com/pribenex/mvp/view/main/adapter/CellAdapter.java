package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * Base of the simple row adapters: the list is kept by reference (callers refill it and notify; a
 * null list shows nothing), every row comes from one layout, and a row's cell view (R.id.cell)
 * takes its taps: each bind tags the cell with the row's position, and a tap hands that position
 * to {@link #onCellClick}, then is tracked. Rows inflate with the given context, or the list's
 * when none is given.
 */
public abstract class CellAdapter<T, VH extends CellAdapter.CellHolder> extends RecyclerView.Adapter<VH> {

    protected final Context mContext;
    protected final List<T> mList;
    private final int mLayoutId;

    protected CellAdapter(Context context, List<T> list, int layoutId) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutId = layoutId;
    }

    protected abstract VH createHolder(View itemView);

    protected abstract void bind(VH holder, T item, int position);

    protected abstract void onCellClick(int position);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = mContext != null ? mContext : parent.getContext();
        return createHolder(LayoutInflater.from(context).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bind(holder, mList.get(position), position);
        holder.cell.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class CellHolder extends RecyclerView.ViewHolder {
        public final View cell;

        public CellHolder(View itemView, CellAdapter<?, ?> adapter) {
            super(itemView);
            cell = itemView.findViewById(R.id.cell);
            cell.setOnClickListener(v -> {
                if (v.getTag() instanceof Integer) {
                    adapter.onCellClick((Integer) v.getTag());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
