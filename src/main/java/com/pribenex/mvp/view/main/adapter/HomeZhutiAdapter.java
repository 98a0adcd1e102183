/*
 * Lists theme entries as rows with an icon and a name, and reports a tapped row's position to an
 * IntListener. onBindViewHolder stores the position as the cell's tag and the holder's click
 * handler reads it back, so each relies on the other.
 */
package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.HomeZhutiEntity;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

public class HomeZhutiAdapter extends RecyclerView.Adapter<HomeZhutiAdapter.ViewHolder> {

    private Context mContext;
    private List<HomeZhutiEntity.Bean> mList;
    private CommonAdapterListener.IntListener mListener;

    public HomeZhutiAdapter(Context mContext, List<HomeZhutiEntity.Bean> mList,
                            CommonAdapterListener.IntListener listener) {
        this.mContext = mContext;
        this.mList = mList;
        this.mListener = listener;
    }

    @Override
    public HomeZhutiAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_home_zhuti, parent, false);
        return new HomeZhutiAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HomeZhutiAdapter.ViewHolder holder, int position) {
        HomeZhutiEntity.Bean mItem = mList.get(position);
        // A null entry returns early, leaving the reused row's old icon, name and tag in place.
        if (mItem == null) return;
        // An empty or null icon URL shows the placeholder at once; otherwise the loader gets the
        // placeholder and a separate error image.
        if (TextUtils.isEmpty(mItem.icon_url)) {
            holder.iv.setImageResource(R.mipmap.icon_zhuti_place);
        } else {
            RxImageUtils.loadImage(mContext, mItem.icon_url, holder.iv, R.mipmap.icon_zhuti_place, R.mipmap.icon_zhuti_error, true);
        }
        holder.tv_name.setText(mItem.theme_name);
        // onClickView casts this tag to int, so it must be set on every bind.
        holder.cell.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cell) View cell;
        @BindView(R.id.tv_name) TextView tv_name;
        @BindView(R.id.iv) ImageView iv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.cell})
        void onClickView() {
            // With no listener the tap does nothing.
            if (mListener != null) {
                mListener.onClick((int) cell.getTag());
            }
        }

    }

}
