package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.base.socket.data.SocketMessageDataLine;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.librxutils.RxImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The avatars of the bird's-eye ("鸟瞰") camera queue: the user operating the camera first, tagged
 * "操作中", then the waiting users in queue order, each with their place number. The user's own
 * place (cur_index) is tagged "我".
 */
public class NiaokanQueueAdapter extends RecyclerView.Adapter<NiaokanQueueAdapter.ViewHolder> {

    private final Context mContext;
    private final List<SocketMessageDataLine.QueueUser> mUsers = new ArrayList<>();
    private final boolean hasHandler;
    private final int curIndex;

    /**
     * Takes a snapshot of the queue; a new line needs a new adapter.
     */
    public NiaokanQueueAdapter(Context context, SocketMessageDataLine line) {
        this.mContext = context;
        SocketMessageDataLine.QueueUser handler = line == null ? null : line.getHandler();
        hasHandler = handler != null;
        if (hasHandler) {
            mUsers.add(handler);
        }
        if (line != null && StrNumUtil.notEmptyList(line.getUser_list())) {
            mUsers.addAll(line.getUser_list());
        }
        curIndex = line == null ? -1 : line.getCur_index();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_niaokan_queue, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SocketMessageDataLine.QueueUser user = mUsers.get(position);
        RxImageUtils.loadImage(mContext, user.getUser_avatar(), holder.iv_avatar, R.mipmap.avatar_default, true);
        holder.tv_name.setText(StrNumUtil.getEmptyStr(user.getUser_name(), ""));

        // Position in the waiting queue, 0-based, or -1 for the operating user.
        int queueIndex = hasHandler ? position - 1 : position;
        if (queueIndex < 0) {
            holder.tv_tag.setText("操作中");
            holder.tv_tag.setSelected(true);
        } else if (queueIndex == curIndex) {
            holder.tv_tag.setText("我");
            holder.tv_tag.setSelected(true);
        } else {
            holder.tv_tag.setText(String.valueOf(position + 1));
            holder.tv_tag.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_avatar;
        TextView tv_name;
        TextView tv_tag;

        ViewHolder(View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_tag = itemView.findViewById(R.id.tv_tag);
        }
    }
}
