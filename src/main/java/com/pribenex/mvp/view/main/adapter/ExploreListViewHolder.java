/*
 * Binds one EncyclopediasEntity into an explore list row and turns row clicks into either a
 * listener callback or, through the static helper, an article detail screen. dealItemView fills
 * cover, title, view count and location, sets the first item's left margin on the explore home,
 * and stores the position as the cell's tag. onClick reads that tag back.
 * dealOnViewItemClickListener resolves the clicked data entry, opens the detail screen and records
 * a click event.
 */
package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.EncyclopediasEntity;
import com.pribenex.mvp.model.entity.ExploreColumnEntity;
import com.pribenex.mvp.model.entity.MixtureEntity;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.article.fragment.FragmentArticleDetail;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.fragment.FragmentSearchEntrance;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxDataListAdapter;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;
import java.util.Objects;

public class ExploreListViewHolder extends RxDataListAdapter.ViewHolder {

    public static final int LAYOUT_ITEM = R.layout.item_explore_list;
    public static final int LAYOUT_EXPLORE_COLUMN = R.layout.item_explore_column;

    @BindView(R.id.cell)
    View cell;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.cell_nested)
    View cell_nested;

    private OnViewItemClickListener mListener;
    private Context mContext;
    private int layoutId;
    private int scene;
    /**
     * Left margin cell_nested had when inflated; rows other than the first on the explore home are
     * reset to it, since a reused holder may still carry the 15dp margin.
     */
    private int defaultLeftMargin;

    ExploreListViewHolder(View itemView,
                          Context mContext,
                          OnViewItemClickListener listener,
                          int layoutId,
                          int scene) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
        this.mListener = listener;
        this.layoutId = layoutId;
        this.scene = scene;
        ViewGroup.LayoutParams nestedParams = cell_nested.getLayoutParams();
        if (nestedParams instanceof FrameLayout.LayoutParams) {
            defaultLeftMargin = ((FrameLayout.LayoutParams) nestedParams).leftMargin;
        }
    }

    void dealItemView(EncyclopediasEntity mItem, int position) {
        // A null item returns before any view is touched, so the row keeps what it showed before.
        if (mItem == null) return;

        List<String> cover_url = mItem.cover_url;
        // Only the first cover URL is used, and with no URL the placeholder is shown.
        if (StrNumUtil.notEmptyList(cover_url)) {
            RxImageUtils.loadImage(mContext,
                    cover_url.get(0),
                    iv_bg,
                    R.mipmap.ic_default,
                    true);
        } else {
            iv_bg.setImageResource(R.mipmap.ic_default);
        }
        tv_title.setText(mItem.title);
        // Concatenating with an empty string hands setText text rather than a number.
        tv_num.setText(mItem.view_num + "");
        if (tv_location != null) {
            // Article type "20" hides the location line; every other type, null included, shows
            // getShowPosition().
            if (Objects.equals(mItem.article_type, "20")) {
                tv_location.setVisibility(View.GONE);
            } else {
                tv_location.setVisibility(View.VISIBLE);
                tv_location.setText(mItem.getShowPosition());
            }
        }

        if (CommonAdapterUtil.is_explore_home(scene) && position == 0) {
            // 一二级探索首页，最左边首个Item需要15dp的左间距。
            ViewGroup.LayoutParams layoutParams = cell_nested.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) layoutParams).leftMargin = StrNumUtil.dp2px(mContext, 15);
            }
        } else {
            ViewGroup.LayoutParams layoutParams = cell_nested.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) layoutParams).leftMargin = defaultLeftMargin;
            }
        }

        // onClick reads this tag back as the row position, so it has to be set on every bind.
        cell.setTag(position);
    }

    @OnClick({R.id.cell})
    public void onClick(View v) {
        if (mListener != null) {
            // The tag is unboxed to int; it holds the position from the last dealItemView call.
            int position = (int) v.getTag();
            mListener.onItemClick(v, position, null);
        }
        // The analytics call runs whether or not a listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static void dealOnViewItemClickListener(
            Context mContext,
            int scene,
            CommonPresenter commonPresenter,
            FragmentSearchEntrance.SearchListener searchListener,
            List<?> data,
            ExploreColumnEntity entity,
            RxDataListAdapter mAdapter,
            View v,
            int position
    ) {
        // Entries may be EncyclopediasEntity or a MixtureEntity wrapping one; any other type, or a
        // wrapper returning null, ends the call below.
        Object o = data.get(position);
        EncyclopediasEntity itemData = null;
        if (o instanceof EncyclopediasEntity) {
            itemData = (EncyclopediasEntity) o;
        } else if (o instanceof MixtureEntity) {
            itemData = ((MixtureEntity) o).getEncyclopedia();
        }

        if (itemData == null) return;

        // Only clicks on the cell view act; other view ids are ignored.
        if (v.getId() == R.id.cell) {
            ArticleItem articleItem = new ArticleItem(itemData.id);
            articleItem.setContent_type(4);
            // Detail layout is 10 only when list_layout is 10; any other value, such as 30, maps
            // to 20.
            articleItem.setDetail_layout(itemData.list_layout == 10 ? 10 : 20);
            // With a column entity the detail screen opens in its explore-home form with that
            // entity; without one it opens the plain way.
            if (entity != null) {
                FragmentArticleDetail.startForExploreHome(MainActivity.getBaseFragment(),
                        articleItem,
                        entity);
            } else {
                FragmentArticleDetail.start(MainActivity.getBaseFragment(),
                        articleItem);
            }

            // The event id is set only for explore-home or explore-second scenes and is empty
            // otherwise; the column title is empty when entity is null.
            CMobclickAgentUtils.onEvent(mContext,
                    CommonAdapterUtil.is_explore_home(scene) ||
                            CommonAdapterUtil.is_explore_second(scene) ?
                            "tansuo_dianjipindao_dianjineirong" : "",
                    "neirongbiaoti", itemData.title,
                    "pindaobiaoti", entity != null ? entity.column_name : "");
        }
    }

}
