package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;


import com.pribenex.R;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.GetValueUtil;

import java.util.List;

/**
 * Vertical column list beside the TV channel pages. One column is selected (the first at start)
 * and drawn bold with its marker; a tap on another column selects it and reports its position,
 * a tap on the selected one does nothing. The dark style is for the player's "more streams"
 * panel, the light one for the home pages.
 */
public class TvNavigatorAdapter extends CellAdapter<String, TvNavigatorAdapter.ViewHolder> {

    private final boolean isDark;
    private final CommonAdapterListener.IntListener mListener;
    private int mSelectedPosition;

    /**
     * The title list is kept by reference.
     */
    public TvNavigatorAdapter(Context context, List<String> titles, boolean isDark, CommonAdapterListener.IntListener listener) {
        super(context, titles, R.layout.item_tv_navigator);
        this.isDark = isDark;
        this.mListener = listener;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Moves the selection without reporting it.
     */
    public void setSelectedPosition(int position) {
        if (position < 0 || position >= getItemCount() || position == mSelectedPosition) {
            return;
        }
        int old = mSelectedPosition;
        mSelectedPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @Override
    protected ViewHolder createHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bind(ViewHolder holder, String title, int position) {
        boolean selected = position == mSelectedPosition;
        holder.tv_title.setText(title);
        holder.tv_title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        int selectedColor = GetValueUtil.getColor(mContext, isDark ? R.color.white : R.color.gray_22);
        int normalColor = GetValueUtil.getColor(mContext, isDark ? R.color.gray_99 : R.color.gray_66);
        holder.tv_title.setTextColor(selected ? selectedColor : normalColor);
        holder.v_indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.cell.setSelected(selected);
    }

    @Override
    protected void onCellClick(int position) {
        if (position != mSelectedPosition) {
            setSelectedPosition(position);
            if (mListener != null) {
                mListener.onClick(position);
            }
        }
    }

    class ViewHolder extends CellHolder {
        TextView tv_title;
        View v_indicator;

        ViewHolder(View itemView) {
            super(itemView, TvNavigatorAdapter.this);
            tv_title = itemView.findViewById(R.id.tv_title);
            v_indicator = itemView.findViewById(R.id.v_indicator);
        }
    }
}
