/*
 * Supplies RecyclerView rows, each inflated from item_fragment_douyin_play and holding one
 * VideoPlayView, from a list of DaKaEntity records. Binding loads a record's info into its row and
 * attaches the shared listener. The list can be replaced or appended to, and callers must then
 * call notifyDataSetChanged themselves.
 */
package com.pribenex.ugc.clockin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.DaKaEntity;
import com.pribenex.ugc.view.pagerview.VideoPlayView;

import java.util.List;

public class DouyinPlayAdapter extends RecyclerView.Adapter<DouyinPlayAdapter.ItemHolder> {

    /**
     * Takes effect only for rows bound after this call, because the listener is copied into each
     * VideoPlayView at bind time.
     */
    public void setPlayViewListener(VideoPlayView.VideoPlayViewListener playViewListener) {
        this.playViewListener = playViewListener;
    }

    private VideoPlayView.VideoPlayViewListener playViewListener;
    private final Context context;
    private List<DaKaEntity> infoBeans;

    public DouyinPlayAdapter(Context context, List<DaKaEntity> videoBeans){
        this.infoBeans = videoBeans;
        this.context = context;
    }

    /**
     * Keeps the given list object itself, so later appends go into that same list.
     */
    public void setInfoBeans(List<DaKaEntity> infoBeans) {
        this.infoBeans = infoBeans;
    }
    /**
     * The held list must support addAll, so an ArrayList works and a fixed-size list would throw.
     */
    public void addInfoBeans(List<DaKaEntity> infoBeans) {
        this.infoBeans.addAll(infoBeans);
    }

    @Override
    public ItemHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_fragment_douyin_play, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {
        // Only the record's info is loaded here, and playback is started separately by the
        // fragment.
        holder.playView.loadVideoInfo(infoBeans.get(position));
        holder.playView.setPlayViewListener(playViewListener);
    }

    public  List<DaKaEntity> getInfoBeans() {
        return infoBeans;
    }

    @Override
    public int getItemCount() {
        return infoBeans.size();
    }

    /**
     * The id is the position itself, so an item's id changes when it moves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public VideoPlayView playView;
        public ItemHolder(View itemView) {
            super(itemView);
            playView = itemView.findViewById(R.id.fragment_framelayout_play_view);
        }
    }

}
