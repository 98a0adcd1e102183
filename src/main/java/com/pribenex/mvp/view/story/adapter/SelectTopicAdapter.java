/*
 * Lists TopicsBean entries by topic name in the story_select_topic_item layout and reports a
 * tapped topic to an optional SelectListener. It also sends an analytics event for that tap. The
 * holder reads the shared topic list at click time, so the reported item is whatever is at that
 * index in the list then.
 */
package com.pribenex.mvp.view.story.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;

import java.util.List;

public class SelectTopicAdapter extends RecyclerView.Adapter<SelectTopicAdapter.ViewHolder> {

    private List<TopicsBean> mStoryTopicList;
    private Context context;
    public interface SelectListener{
        void onSelect(TopicsBean item);
    }

    /**
     * Optional. While it is null, taps neither report a topic nor send the analytics event.
     */
    private SelectListener listener;
    public void setListener(SelectListener listener){
        this.listener = listener;
    }
    public SelectTopicAdapter(Context context, List<TopicsBean> topicList) {
        this.context = context;
        mStoryTopicList = topicList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.story_select_topic_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TopicsBean bean = mStoryTopicList.get(position);
        holder.tv_topic_name.setText(bean.getTopic_name());
    }

    @Override
    public int getItemCount() {
        return mStoryTopicList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_topic_name)
        TextView tv_topic_name;

        ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        @OnClick(R.id.topic_cell)
        void topic_cell(){
            if(listener != null){
                // Uses the holder's current layout position rather than an index saved at bind
                // time, so the lookup follows the adapter's latest layout.
                listener.onSelect(mStoryTopicList.get(getLayoutPosition()));
                // The event fires only after a listener has received the topic.
                CMobclickAgentUtils.onEvent(SelectTopicAdapter.this.context, "spaceremovetopic-4");
            }
        }

    }
}
