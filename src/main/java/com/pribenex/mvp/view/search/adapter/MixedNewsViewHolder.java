/*
 * Shows a mixed-news row: a horizontal RecyclerView of documents plus a "more" control.
 * dealItemView builds a new item adapter on each bind. Tapping a document opens the article detail
 * and records analytics. The "more" control stores the row position in its tag, and onClick passes
 * that position to the listener. The static dealOnViewItemClickListener then handles the tapped
 * view by its id.
 */
package com.pribenex.mvp.view.search.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.MixedNewsEntity;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.view.article.fragment.FragmentArticleDetail;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentNewsSquare;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxDataListAdapter;

public class MixedNewsViewHolder extends RxDataListAdapter.ViewHolder {
    public static final int LAYOUT_ITEM = R.layout.item_mixed_news;

    private Context mContext;
    private OnViewItemClickListener mListener;

    @BindView(R.id.cell)
    View cell;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_column_more)
    View tv_column_more;

    MixedNewsViewHolder(final View view, Context context, OnViewItemClickListener mListener) {
        super(view);
        ButterKnife.bind(this, view);
        this.mContext = context;
        this.mListener = mListener;
    }

    void dealItemView(MixedNewsEntity mItem, int position) {
        // A fresh layout manager and adapter are set on every bind, so a recycled row shows only
        // the current item's docs.
        rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        MixedNewsItemAdapter mAdapter = new MixedNewsItemAdapter(mItem.docs);
        mAdapter.setOnItemClickListener((doc, position1) -> {
            // The detail item is built from the doc id alone, with content type 4.
            ArticleItem mItem1 = new ArticleItem(doc.id);
            mItem1.setContent_type(4);
            // list layout 10 keeps detail layout 10, everything else uses 20
            mItem1.setDetail_layout(doc.list_layout == 10 ? 10 : 20);
            FragmentArticleDetail.start(MainActivity.getBaseFragment(), mItem1);

            // The referrer is stored in a static field of the analytics helper before the click
            // event is sent.
            ShuJuMaiDianUtils.eventArticleLoadReferrer = "资讯";
            ShuJuMaiDianUtils.onEventContentClick("推荐", "探索", String.valueOf(mItem1.getId()), mItem1.getTitle(), "文章");
        });
        rv.setAdapter(mAdapter);

        // onClick reads this tag back as an int, so the row must be bound before "more" can be
        // tapped.
        tv_column_more.setTag(position);
    }

    @OnClick({R.id.tv_column_more})
    public void onClick(View view) {
        if (mListener != null) {
            // The cast unboxes the tag, so a view without an Integer tag would throw here.
            mListener.onItemClick(view, (int) view.getTag(), null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Dispatches on the view id. Only tv_column_more is handled, opening the news square and
     * logging an event; other ids do nothing.
     */
    public static void dealOnViewItemClickListener(Context mContext, View view) {
        switch (view.getId()) {
            case R.id.tv_column_more:
                FragmentNewsSquare.start();
                CMobclickAgentUtils.onEvent(mContext, "shouye_tuijianlanmu_dianjiquanbuzixun");
        }
    }
}
