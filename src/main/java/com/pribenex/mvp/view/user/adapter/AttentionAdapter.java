/*
 * Shows a list of attention entries, one row per entity. onCreateViewHolder inflates the row and
 * the holder binds its views. onBindViewHolder fills the name, avatar and two counts, picks which
 * of two buttons to show, and stores the row position as a tag on each clickable layout. The
 * holder's click methods read that tag back and pass the clicked view and position to the listener
 * from setOnItemClickListener, which must be set before any row is clicked. The list is held by
 * reference, so later changes by the caller show only after a notify call.
 */
package com.pribenex.mvp.view.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.user.AttentionEntity;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

public class AttentionAdapter extends RecyclerView.Adapter<AttentionAdapter.ViewHolder>{
    private Context context;
    private List<AttentionEntity> mList;
    private OnViewItemClickListener mListener;

    public AttentionAdapter(Context context, List<AttentionEntity> list) {
        this.context = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnViewItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public AttentionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // parent still supplies the layout params.
        View convertView = inflater.inflate(R.layout.attention_item, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AttentionEntity bean = mList.get(position);
        holder.name.setText(bean.getUser_name());
        RxImageUtils.loadImage(context, bean.getAvatar(), holder.avatar , R.mipmap.avatar_default, true);

        holder.storyNum.setText(context.getString(R.string.fensishu, bean.getStory_num()));
        holder.beanNum.setText(context.getString(R.string.gushishu, bean.getFans_num()));
        // Exactly one of the two buttons is visible: a concerned entry shows attentionBt and any
        // other shows followfan. Both branches set both views, so a reused row never keeps the
        // previous entry's state.
        if (bean.isIs_concern()) {
            holder.attentionBt.setVisibility(View.VISIBLE);
            holder.followfan.setVisibility(View.GONE);
        } else {
            holder.followfan.setVisibility(View.VISIBLE);
            holder.attentionBt.setVisibility(View.GONE);
        }
        // The tag is the position at bind time; the click methods read it back to tell the
        // listener which entry was tapped.
        holder.linearview.setTag(position);
        holder.attentionBt.setTag(position);
        holder.followfan.setTag(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView only reuses a holder for the same
        // position index.
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.beanNum)
        TextView beanNum;
        @BindView(R.id.storyNum)
        TextView storyNum;
        @BindView(R.id.attentionBt)
        LinearLayout attentionBt;
        @BindView(R.id.followfan)
        LinearLayout followfan;
        @BindView(R.id.linearview)
        LinearLayout linearview;
        @BindView(R.id.avatar)
        ImageView avatar;

        ViewHolder(final View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

        @OnClick(R.id.linearview)
        public void onClick(){
            Integer st = (Integer) linearview.getTag();
            // A missing tag (row never bound) or a negative value skips the listener; the other
            // two click methods call the listener without this check.
            if(st !=null && st >= 0){
                mListener.onItemClick(linearview,(Integer) linearview.getTag(),null);
            }
        }

        @OnClick(R.id.attentionBt)
        public void onattention(){
            Integer st = (Integer) attentionBt.getTag();
            // Passes the follow button itself and its bound position; the third argument is always
            // null here.
            mListener.onItemClick(attentionBt,(Integer) attentionBt.getTag(),null);
        }

        @OnClick(R.id.followfan)
        public void followfan(){
            Integer st = (Integer) followfan.getTag();
            mListener.onItemClick(followfan,(Integer) followfan.getTag(),null);
        }


    }
}
