/*
 * Lists reminder entries, each with a start time, title and description, and lets the user cancel
 * one or open its live room. onBindViewHolder formats the start time and shows either a cancel
 * label or a remind button, depending on whether the start is under ten minutes away. The holder's
 * onRemindCancel sends a request and, on success, removes that entity from the shared list and
 * refreshes. onItem opens the live detail for the tapped entry. The list is the caller's own
 * object and is changed in place here.
 */
package com.pribenex.mvp.view.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentLiveDetail;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.TimeUtils;
import com.cyletec.librxutils.entity.BaseResponse;

import java.util.List;

public class MyRemindChildAdapter extends RecyclerView.Adapter<MyRemindChildAdapter.ViewHolder> {

    private List<RemindEntity> list;
    private Context mContext;
    private OnViewItemClickListener mListener;

    public void setOnViewItemClickListener(OnViewItemClickListener listener) {
        mListener = listener;
    }

    public MyRemindChildAdapter(Context context, List<RemindEntity> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_remind_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RemindEntity bean = list.get(position);
        // Default used when parsing fails. With the maximum value, the remaining-time test below
        // is never under ten minutes, so such a row shows the remind button.
        long time = Long.MAX_VALUE;
        try {
            // Parses the stored start text in yyyy-MM-dd HH:mm:ss form to epoch milliseconds and
            // shows only the hour and minute.
            time = TimeUtils.parseTime(bean.getStart_time_stamp(),"yyyy-MM-dd HH:mm:ss").getTime();
            holder.tvTime.setText(TimeUtils.formatTime(time,"HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
           // On a parse failure the raw start text is shown as is, and time keeps its default.
           holder.tvTime.setText(bean.getStart_time_stamp());
        }


        holder.tvTitle.setText(bean.getTitle());
        holder.tvContent.setText(bean.getProgram_desc());

        // less than ten minutes until start
        if (time - System.currentTimeMillis() < 600000L) {
            // For example, a start five minutes away leaves 300000 ms, below 600000, so the cancel
            // label shows and the button hides. A past start gives a negative difference and takes
            // this branch too.
            holder.tvRemindCancel.setVisibility(View.VISIBLE);
            holder.bt_remind.setVisibility(View.GONE);
        } else {
            holder.tvRemindCancel.setVisibility(View.GONE);
            holder.bt_remind.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.content)
        LinearLayout llContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_live_name)
        TextView tvLiveName;
        @BindView(R.id.tv_remind_cancel)
        TextView tvRemindCancel;

        @BindView(R.id.bt_remind)
        View bt_remind ;



        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.bt_remind)
        public void onRemindCancel() {
            if (!MainActivity.checkLogin()) return;
            // The entry is read at click time and removed by identity after the network reply, so
            // changes to the list while the request is pending do not remove another entry.
            int position = getAdapterPosition();
            // NO_POSITION means the holder is no longer tied to an adapter position, so there is
            // no entry to read.
            if (position == RecyclerView.NO_POSITION) return;
            RemindEntity remindChildBean1 = list.get(position);
            // The epg id is sent as a string, built by concatenating it with an empty string,
            // together with the fixed value 2. The reply arrives later through the subscriber.
            RxUtils.observable(RxUtils.retrofit(mContext, CommonService.class).live_egp_subscribe(new CommonBody.live_egp_subscribe_Body("" + remindChildBean1.getLive_source_epg_id(), 2))).subscribe(new HandleSubscriber<BaseResponse>() {
                @Override
                public void onNext(BaseResponse response) {
                    // A reply that is not a success leaves the list and the row unchanged.
                    if (response.isSuccess()) {
                        CMobclickAgentUtils.onEvent(mContext,"wd-gengduo-tixing-quxiao");
                        list.remove(remindChildBean1);
                        // A full refresh redraws every row, since the index of the removed entry
                        // is not recomputed here.
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @OnClick(R.id.content)
        public void onItem() {
            // The analytics event fires before the position check, so it is recorded even when the
            // tap is then ignored.
            CMobclickAgentUtils.onEvent(mContext,"wd-gengduo-tixing-neirong");
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // This static field is set before the detail is started, so it holds this screen's
            // label at that point.
            ShuJuMaiDianUtils.videoLoadReferrer = "我的提醒";
            RemindEntity bean = list.get(position);
            // Opens the live detail for the entry's room on the fragment returned by
            // MainActivity.getBaseFragment().
            FragmentLiveDetail.start(MainActivity.getBaseFragment(), bean.getLive_room_id());
        }
    }
}
