/*
 * Shows a list of SearchHotWords as either search-history or hot-word rows, chosen once by the
 * flag passed to the constructor. onCreateViewHolder picks the layout from the flag.
 * onBindViewHolder writes the word and the hot marker, and stores the row position as the cell's
 * tag. A click reads that tag back, looks up the word in mList and passes it to the StringListener
 * given through setListener.
 */
package com.pribenex.mvp.view.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.SearchHotWords;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.StrNumUtil;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {
    private Context mContext;
    private List<SearchHotWords> mList;
    private int flag;
    private CommonAdapterListener.StringListener mListener;

    public SearchHistoryAdapter(Context context, List<SearchHotWords> list, int flag) {
        this.mContext = context;
        this.mList = list;
        this.flag = flag;
    }

    public void setListener(CommonAdapterListener.StringListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public SearchHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int id = R.layout.item_search_history;
        // Any flag other than SEARCH_FLAG_lishijilu selects the hot layout, so the flag acts as
        // two-valued.
        if (flag != CommonAdapterUtil.SEARCH_FLAG_lishijilu) {
            id = R.layout.item_search_history_hot;
        }
        View view = LayoutInflater.from(mContext).inflate(id, parent, false);
        return new SearchHistoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        SearchHotWords data = mList.get(position);
        // A null entry returns early, so a recycled holder keeps the text and tag of the row it
        // showed before.
        if (null == data) {
            return;
        }
        viewHolder.tv_name.setText(data.getWord());
        if (flag != CommonAdapterUtil.SEARCH_FLAG_lishijilu) {
            // This test matches the layout choice above, so iv_hot is only touched when the hot
            // layout was inflated. StrNumUtil turns the integer is_hot into the boolean that picks
            // VISIBLE or GONE.
            viewHolder.iv_hot.setVisibility(StrNumUtil.intToBoolean(data.getIs_hot()) ? View.VISIBLE : View.GONE);
        }
        // onClickView uses this bind-time position as an index into mList, so rows must be rebound
        // after the list changes for the tag to match.
        viewHolder.cell.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View cell;

        TextView tv_name;

        // Only present in the hot-words layout
        View iv_hot;

        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Without a listener the click does nothing.
         */
        void onClickView() {
            if(mListener != null){
                mListener.onClick(mList.get((int) cell.getTag()).getWord());
            }
        }
    }
}
