/*
 * Page-indicator dots for a pager, shown as a horizontal RecyclerView. setIndex stores the page
 * count and current page, then rebinds every dot, so the one at index gets the selected shape and
 * the rest the unselected one. Touch handling is turned off, so the dots only show state.
 */
package com.pribenex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.utils.cgyutils.StrNumUtil;

public class PointRecycleViewForVp extends RecyclerView {

    /**
     * The nested Adapter defined below, created once in initData and driven only by setIndex.
     */
    private PointRecycleViewForVp.Adapter mAdapter;

    private Context mContext;

    private int size_dp_6;
    /**
     * Each dot is 6dp square with a 3dp margin on every side, so neighbouring dot centres are 12dp
     * apart.
     */
    private int size_dp_3;
    private int point_select_yes;
    private int point_select_no;

    private int index;
    //总数
    private int vpCount;

    public PointRecycleViewForVp(Context context) {
        this(context, null);
    }

    public PointRecycleViewForVp(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointRecycleViewForVp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initData();
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, HORIZONTAL, false);
        setLayoutManager(layoutManager);
        mAdapter = new Adapter();
        setAdapter(mAdapter);

        size_dp_6 = StrNumUtil.dp2px(mContext, 6);
        size_dp_3 = StrNumUtil.dp2px(mContext, 3);

        point_select_yes = R.drawable.shape_solid_white_r3;
        point_select_no = R.drawable.shape_solid_trans60_r3;
    }

    /**
     * Called with the page count and current page, usually on each page change. An index outside
     * 0..vpCount-1 highlights no dot, and a count of 0 shows none.
     */
    public void setIndex(int vpCount, int index) {
        this.vpCount = vpCount;
        this.index = index;
        // A full rebind is cheap, since each bind only picks one of two background resources.
        mAdapter.notifyDataSetChanged();
    }

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each dot is a plain View; its look comes from the background set in
            // onBindViewHolder.
            View view = new View(mContext);
            FrameLayout.LayoutParams laParams = new FrameLayout.LayoutParams(size_dp_6, size_dp_6);
            laParams.setMargins(size_dp_3, size_dp_3, size_dp_3, size_dp_3);
            view.setLayoutParams(laParams);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            holder.itemView.setBackgroundResource(position == index ? point_select_yes : point_select_no);
        }

        @Override
        public int getItemCount() {
            // One dot per page, taken from the last setIndex call; the list is empty before that.
            return vpCount;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            ViewHolder(final View view) {
                super(view);
            }
        }
    }

    //我们不用recycleview的touch功能
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false means this list does not handle touch itself, so its drag scrolling is
        // turned off here.
        return false;
    }
}
