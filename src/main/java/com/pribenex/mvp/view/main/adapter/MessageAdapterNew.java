/*
 * Shows system messages as RecyclerView rows, one row per SystemMessage.MessageItem in the held
 * list. onBindViewHolder picks text colours from the message status. It then uses the behavior
 * code to choose among a cover image, a follow-back button, an already-followed label and an edit
 * button, and fills in the name, content, title and a formatted time. It writes the adapter
 * position into the tags of the four clickable views. The holder's onClick reads the clicked
 * view's tag back and hands it to the listener set by setOnItemClickListener.
 */
package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.SystemMessage;
import com.pribenex.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import java.util.Date;
import java.util.List;

public class MessageAdapterNew extends RecyclerView.Adapter<MessageAdapterNew.ViewHolder> {

    private OnViewItemClickListener mListener;
    private List<SystemMessage.MessageItem> mList;
    private Context context;


    public MessageAdapterNew(Context context, List<SystemMessage.MessageItem> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * Replaces the list reference only; nothing is notified here, so the caller must trigger the
     * refresh.
     */
    public void setData(List<SystemMessage.MessageItem> mList){
        this.mList = mList;
    }

    public void setOnItemClickListener(OnViewItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public MessageAdapterNew.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.message_item_new, parent, false);
        return new MessageAdapterNew.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageAdapterNew.ViewHolder holder, int position) {
        SystemMessage.MessageItem messageItem = mList.get(position);
        // Status 20 greys all four text lines. Other statuses restore the layout colours.
        if (messageItem.getMsg_status() == 20){
            holder.name.setTextColor(Color.parseColor("#999999"));
            holder.message_text.setTextColor(Color.parseColor("#999999"));
            holder.tvEvent.setTextColor(Color.parseColor("#999999"));
            holder.time.setTextColor(Color.parseColor("#999999"));
        }else {
            holder.name.setTextColor(holder.nameColor);
            holder.message_text.setTextColor(holder.messageTextColor);
            holder.tvEvent.setTextColor(holder.eventColor);
            holder.time.setTextColor(holder.timeColor);
        }
        // The avatar loads for every row with the default avatar as placeholder; the cover image
        // below is loaded only for behaviors other than 10, 50, 60 and 70.
        RxImageUtils.loadImage(context, messageItem.getUser_avatar(), holder.avatar, R.mipmap.avatar_default, true);
        // Reset before the branches because holders are reused; only the followed case of behavior
        // 10 turns it back on.
        holder.btn_reedit_followed.setVisibility(View.GONE);
        // Example: behavior 10 with is_follow true hides the image and button and shows the
        // followed box; behavior 10 not followed shows the button with the follow-back text; 70
        // shows the button as an edit label with its compound drawables removed; 50 and 60 hide
        // both image and button.
        if (messageItem.getBehavior() == 10 || messageItem.getBehavior() == 50 || messageItem.getBehavior() == 60 || messageItem.getBehavior() == 70){
            holder.imgview.setVisibility(View.GONE);
            if (messageItem.getBehavior() == 10){
                holder.btn_reedit.setVisibility(View.VISIBLE);
                if (messageItem.isIs_follow()){
                    holder.imgview.setVisibility(View.GONE);
                    holder.btn_reedit.setVisibility(View.GONE);
                    holder.btn_reedit_followed.setVisibility(View.VISIBLE);
                    holder.tv_followed.setText("互粉");
                }else {
                    holder.btn_reedit.setVisibility(View.VISIBLE);
                    holder.btn_reedit_followed.setVisibility(View.GONE);
                    holder.tvReedit.setText("+ 回粉");
                }
            }else if (messageItem.getBehavior() == 70){
                holder.btn_reedit.setVisibility(View.VISIBLE);
                holder.tvReedit.setText("编辑");
                holder.tvReedit.setCompoundDrawables(null, null, null, null);
            }else {
                holder.btn_reedit.setVisibility(View.GONE);
            }
        }else {
            holder.imgview.setVisibility(View.VISIBLE);
            holder.btn_reedit.setVisibility(View.GONE);
            RxImageUtils.loadImage(context, messageItem.getCover(), holder.imgview, R.mipmap.ic_default, true);
        }
        holder.name.setText(messageItem.getUser_name());
        // Empty or null content hides the line, but the text is still set, so a rebound row never
        // shows old content.
        holder.message_text.setVisibility(TextUtils.isEmpty(messageItem.getContent())?View.GONE:View.VISIBLE);
        holder.message_text.setText(messageItem.getContent());
        holder.tvEvent.setText(messageItem.getTitle());
        // create_time is passed to Date as milliseconds since the epoch before formatting.
        holder.time.setText(Utils.getTimeFormatText(new Date(messageItem.getCreate_time())));

        // These tags carry the position to onClick, which passes the clicked view's tag on to the
        // listener.
        holder.container.setTag(position);
        holder.tv_followed.setTag(position);
        holder.tvReedit.setTag(position);
        holder.avatarview.setTag(position);


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Returning the position gives each row its own view type, so RecyclerView only reuses a
     * holder for a row at the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        View container;

        View linearview;


        ImageView avatar;

        TextView name;

        TextView beanNum;

        TextView storyNum;

        LinearLayout attentionBt;

        LinearLayout followfan;

        LinearLayout fansView;

        TextView message_text;


        TextView tvEvent;

        TextView time;




        View ll_imgview_container;

        ImageView imgview;

        View btn_reedit;

        TextView tvReedit;

        View btn_reedit_followed;

        TextView tv_followed;

        LinearLayout message_view;

        View avatarview;

        /**
         * Layout text colours are captured at creation so that rows with a status other than 20
         * can undo the grey that status 20 applied to a reused holder.
         */
        ColorStateList nameColor;

        ColorStateList messageTextColor;

        ColorStateList eventColor;

        ColorStateList timeColor;


        /**
         * Binding must run before the colour capture, because name, message_text, tvEvent and time
         * stay null until ButterKnife fills them.
         */
        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            nameColor = name.getTextColors();
            messageTextColor = message_text.getTextColors();
            eventColor = tvEvent.getTextColors();
            timeColor = time.getTextColors();
        }

        /**
         * Runs for clicks on container, tvReedit, tv_followed and avatarview. The position passed
         * on is the clicked view's tag, and the click is recorded by the analytics helper whether
         * or not a listener is set.
         */
        public void onClick(View v) {
            if (mListener != null) {
                Integer itemPosition = (Integer) itemView.getTag();
                if(itemPosition!=null && itemPosition.intValue()>=0) {
                    mListener.onItemClick(v, (Integer) v.getTag(), null);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        void onReedit() {
        }
    }

}
