/*
 * Lists user avatars in a RecyclerView. It takes a loosely typed list whose items may be
 * SearchUserEntity objects or plain image URL strings. Each row stores its position as the cell's
 * tag, and a tap reads that tag back and passes the index to the IntListener.
 */
package com.pribenex.mvp.view.story.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.user.SearchUserEntity;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

public class UserLikeAdapter extends RecyclerView.Adapter<UserLikeAdapter.ViewHolder> {

  private List<?> mList;
  private Context context;
  private CommonAdapterListener.IntListener mListener;

  public UserLikeAdapter(Context context, List<?> data, CommonAdapterListener.IntListener listener) {
    this.context = context;
    this.mList = data;
    this.mListener = listener;
  }

  @Override
  public int getItemCount() {
    return mList.size();
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_user_like, viewGroup, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
    Object item = mList.get(i);
    // Items that are neither of these two types skip the image load entirely.
    if (item instanceof SearchUserEntity) {
      SearchUserEntity user = (SearchUserEntity) item;
      RxImageUtils.loadImage(context, user.getAvatar(), holder.iv_avatar, R.mipmap.avatar_default, true);
    } else if (item instanceof String) {
      RxImageUtils.loadImage(context, (String) item, holder.iv_avatar, R.mipmap.avatar_default, true);
    }
    // The position is captured at bind time, and onCell relies on this tag rather than on
    // getAdapterPosition().
    holder.cell.setTag(i);
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    View cell;
    ImageView iv_avatar;

    ViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void onCell() {
      Object tag = cell.getTag();
      Integer integer = (Integer) tag;
      // The index is reported only when a listener exists and the tag is set and not negative.
      if (mListener != null && integer != null && integer >= 0) {
        mListener.onClick(integer);
      }
    }
  }
}
