/*
 * Shows a horizontal list of topics in which at most one row is highlighted as selected. The
 * selected position is held in mSelectIndex, and getItemViewType turns it into a view type so that
 * the selected row gets its own layout. Each change of selection triggers a full rebind and a
 * scroll. Tapping a row toggles its selection and reports the chosen topic to the SelectListener,
 * or null when the selection is cleared.
 */
package com.pribenex.mvp.view.story.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.Utils;

import java.util.List;

public class TopicHorizontalAdapter extends RecyclerView.Adapter<TopicHorizontalAdapter.ViewHolder> {

  private static final int TYPE_SELECT = 1;
  private static final int TYPE_NORMAL = 0;

  /**
   * A value of -1 means nothing is selected. No position matches it, so every row uses the normal
   * type.
   */
  private int mSelectIndex = -1;
  private List<TopicsBean> mStoryTopicList;
  private Context context;
  private boolean isStoryEarthPage;
  private RecyclerView mRecyclerView;

  public TopicHorizontalAdapter(Context context, List<TopicsBean> mStoryTopicList,
      boolean isStoryEarthPage) {
    this.context = context;
    this.mStoryTopicList = mStoryTopicList;
    this.isStoryEarthPage = isStoryEarthPage;
  }

  public TopicHorizontalAdapter(Context context, List<TopicsBean> mStoryTopicList,
      RecyclerView recyclerView) {
    this(context, mStoryTopicList, false);
    this.mRecyclerView = recyclerView;
  }

  private SelectListener listener;

  public void setListener(SelectListener listener) {
    this.listener = listener;
  }

  /**
   * Rebinding everything, rather than a single item, lets both the old and the new selected rows
   * swap layouts, because their view types change. Failures of the scroll are caught and printed,
   * so the selection still applies.
   */
  public void setSelectIndex(int index) {
    mSelectIndex = index;
    notifyDataSetChanged();
    try {
      mRecyclerView.smoothScrollToPosition(index);
    } catch (Exception e) {
      Utils.print("TopicHorizontalAdapter", e);
    }
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
    int layoutId;
    // The select layout takes priority over the isStoryEarthPage choice. That flag only picks
    // between the two unselected layouts.
    if (viewType == TYPE_SELECT) {
      layoutId = R.layout.story_topic_horizontal_item_select;
    } else if (isStoryEarthPage) {
      layoutId = R.layout.story_topic_horizontal_item2;
    } else {
      layoutId = R.layout.story_topic_horizontal_item;
    }
    View view = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
    return new ViewHolder(view);
  }

  @Override
  public int getItemViewType(int position) {
    return position == mSelectIndex ? TYPE_SELECT : TYPE_NORMAL;
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    holder.tv_topic_name.setText(mStoryTopicList.get(position).getTopic_name());
  }

  @Override
  public int getItemCount() {
    return mStoryTopicList.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    TextView tv_topic_name;

    ViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    void topic_cell() {
      if (listener != null) {
        int index = getAdapterPosition();
        if (index == RecyclerView.NO_POSITION) {
          return;
        }
        // Tapping the selected row clears the selection. For example, with mSelectIndex at 2,
        // tapping row 2 sets -1 and reports null, while tapping row 4 selects 4 and reports item
        // 4.
        if (index == mSelectIndex) {
          setSelectIndex(-1);
          listener.onSelect(null);
        } else {
          setSelectIndex(index);
          listener.onSelect(mStoryTopicList.get(index));
        }
        CMobclickAgentUtils.onEvent(context, "zj-chuangjian-biaoti-kuaijietianjiahuati");
      }
    }
  }

  public interface SelectListener {

    void onSelect(TopicsBean topic);
  }
}
