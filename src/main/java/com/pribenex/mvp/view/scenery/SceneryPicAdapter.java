/*
 * Shows a list of image URLs as rows. Each row loads its picture and reports taps to a position
 * listener. Binding stores the row's position in the cell's tag, and the holder's click handler
 * reads the position back and passes it to the listener.
 */
package com.pribenex.mvp.view.scenery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribenex.R;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

/**
 * The list is kept by reference and not copied, so changes to it appear only after the adapter is
 * notified and rows rebind.
 */
public class SceneryPicAdapter extends RecyclerView.Adapter<SceneryPicAdapter.ViewHolder> {
    private Context mContext;
    private List<String> mList;
    private CommonAdapterListener.IntListener mListener;

    public SceneryPicAdapter(Context context, List<String> dataList, CommonAdapterListener.IntListener mListener) {
        this.mContext = context;
        this.mList = dataList;
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_scenery_pic, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Loads the URL at this position into the row's image, with ic_default as the fallback
        // image.
        RxImageUtils.loadImage(mContext, mList.get(position), holder.iv, R.mipmap.ic_default, true);
        // The position is stored as a boxed Integer tag. The click handler below casts it back, so
        // a click uses the position from the last bind.
        holder.cell.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cell)
        View cell;

        @BindView(R.id.iv)
        ImageView iv;

        /**
         * Binding here fills cell and iv and attaches the debounced cell click before the holder
         * is first used.
         */
        ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.cell})
        void onClickView() {
            if (mListener != null) {
                mListener.onClick((int) cell.getTag());
            }
        }
    }
}
