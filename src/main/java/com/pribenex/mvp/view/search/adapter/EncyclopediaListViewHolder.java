/*
 * Shows one encyclopedia article card and handles taps on it. dealItemView fills the views from an
 * EncyclopediasEntity: cover, title, author, tag, follow state, location, and one of three picture
 * styles picked from layoutId, detail_layout and list_layout. It tags each clickable view with the
 * row position, so onClick can forward that position to the listener. The static
 * dealOnViewItemClickListener then reads the entity at that position and follows or unfollows its
 * author, opens the author's profile, or opens the article and logs the click.
 */
package com.pribenex.mvp.view.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.EncyclopediasEntity;
import com.pribenex.mvp.model.entity.MixtureEntity;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.article.fragment.FragmentArticleDetail;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.adapter.EncyclopediaNewsThreeAdapter;
import com.pribenex.mvp.view.search.fragment.FragmentSearchEntrance;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxDataListAdapter;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;
import java.util.Objects;

public class EncyclopediaListViewHolder extends RxDataListAdapter.ViewHolder {
    /**
     * Layout ids that dealItemView compares against layoutId; LAYOUT_ITEM also tells it to reset
     * container_big's width.
     */
    public static final int LAYOUT_ITEM = R.layout.item_encyclopedia_list;
    public static final int LAYOUT_ITEM_STAGGERED = R.layout.item_encyclopedia_list_staggered;

    private Context mContext;
    private OnViewItemClickListener mListener;

    /**
     * Bound by EncyclopediaListViewHolder_ViewBinding; these are required views and are non-null
     * after binding.
     */
    View cell;
    View sl_bg;
    ImageView iv_bg;
    TextView tv_location;
    TextView tv_distance;
    TextView tv_title;
    View bt_avatar;
    ImageView iv_avatar;
    TextView tv_user_name;
    View tv_tag_line;
    TextView tv_tag;
    View bt_attention;
    View bt_attention_cancel;
    View container_big;

    // 以下按需要有无

    TextView tv_time;
    /**
     * These views exist only in some layouts, so each may be null and is null-checked before use.
     */
    ImageView iv_news_small;
    RecyclerView rv_three;
    View divider_for_news;

    private int layoutId;
    private int scene;

    /**
     * ButterKnife.bind fills the view fields and attaches the click listeners, so it must run
     * before dealItemView.
     */
    EncyclopediaListViewHolder(View view, Context context, OnViewItemClickListener listener, int layout_id, int scene) {
        super(view);
        ButterKnife.bind(this, view);
        this.mContext = context;
        this.mListener = listener;
        this.layoutId = layout_id;
        this.scene = scene;
    }

    public void onClick(View view) {
        if (mListener != null) {
            // The tag is the position set by dealItemView; a clicked view with no tag would make
            // the Integer cast yield null.
            mListener.onItemClick(view, (Integer) view.getTag(), null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    void dealItemView(EncyclopediasEntity mItem, int position) {
        if (mItem == null) {
            return;
        }
        // Only the first cover URL feeds the main image. With a null or empty list, the default
        // image is set directly instead.
        List<String> cover_url = mItem.cover_url;
        if (StrNumUtil.notEmptyList(cover_url)) {
            RxImageUtils.loadImage(mContext, cover_url.get(0), iv_bg, R.mipmap.ic_default, true);
        } else {
            iv_bg.setImageResource(R.mipmap.ic_default);
        }
        tv_title.setText(mItem.title);
        RxImageUtils.loadImage(mContext, mItem.user_avatar, iv_avatar, R.mipmap.avatar_default, true);
        tv_user_name.setText(mItem.user_name);
        // INVISIBLE rather than GONE keeps the tag's space in the row when the entity has no first
        // tag.
        if (!TextUtils.isEmpty(mItem.first_tag_name)) {
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag_line.setVisibility(View.VISIBLE);
            tv_tag.setText("#" + mItem.first_tag_name);
        } else {
            tv_tag.setVisibility(View.INVISIBLE);
            tv_tag_line.setVisibility(View.INVISIBLE);
        }

        // Exactly one of the follow and unfollow buttons is visible, chosen by is_follow.
        if (mItem.is_follow) {
            bt_attention.setVisibility(View.GONE);
            bt_attention_cancel.setVisibility(View.VISIBLE);
        } else {
            bt_attention.setVisibility(View.VISIBLE);
            bt_attention_cancel.setVisibility(View.GONE);
        }

        // For article_type "20" the location is hidden. For any other value it shows
        // getShowPosition. The distance is hidden in both cases.
        if (Objects.equals(mItem.article_type, "20")) {
            tv_location.setVisibility(View.GONE);
            tv_distance.setVisibility(View.GONE);
        } else {
            tv_location.setVisibility(View.VISIBLE);
            tv_location.setText(mItem.getShowPosition());
            tv_distance.setVisibility(View.GONE);
        }

        if (tv_time != null) {
            tv_time.setText(mItem.publish_time_text);
        }

        if (divider_for_news != null) {
            // The divider is visible only in the second-view and home-first scenes.
            divider_for_news.setVisibility((CommonAdapterUtil.is_second_view(scene) || CommonAdapterUtil.is_home_first(scene)) ? View.VISIBLE : View.GONE);
        }

        // Holders are reused, so the small image, the three-image grid and the big image are
        // hidden first. The code below then shows at most one of them for this item.
        if (iv_news_small != null) {
            iv_news_small.setVisibility(View.GONE);
        }

        if (rv_three != null) {
            rv_three.setVisibility(View.GONE);
        }

        sl_bg.setVisibility(View.GONE);

        // For LAYOUT_ITEM the width goes back to 0 on every bind, undoing a MATCH_PARENT left by
        // an earlier list_layout 40 item. The cast requires container_big to sit in a
        // LinearLayout.
        if (layoutId == EncyclopediaListViewHolder.LAYOUT_ITEM) {
            ViewGroup.LayoutParams layoutParams1 = container_big.getLayoutParams();
            ((LinearLayout.LayoutParams)layoutParams1).width = 0;
        }

        int detail_layout = mItem.detail_layout;
        // The staggered layout, or detail_layout 0 or 10, always shows the big image, whatever
        // list_layout says. Example: detail_layout 10 with list_layout 40 gets the big image, not
        // the grid.
        if (layoutId == EncyclopediaListViewHolder.LAYOUT_ITEM_STAGGERED || detail_layout == 0 || detail_layout == 10) {
            sl_bg.setVisibility(View.VISIBLE);
        } else {
            int list_layout = mItem.list_layout;
            // Without covers, none of the three picture areas is shown; list_layout values other
            // than 20, 30 and 40 also show none.
            if (StrNumUtil.notEmptyList(cover_url)) {
                if (list_layout == 20) {
                    iv_news_small.setVisibility(View.VISIBLE);
                    RxImageUtils.loadImage(mContext, cover_url.get(0), iv_news_small, R.mipmap.ic_default, true);
                } else if (list_layout == 30) {
                    sl_bg.setVisibility(View.VISIBLE);
                } else if (list_layout == 40) {
                    // list_layout 40 widens container_big to fill its parent and lays all covers
                    // out three per row. Example: four covers give two rows of three and one.
                    ViewGroup.LayoutParams layoutParams1 = container_big.getLayoutParams();
                    ((LinearLayout.LayoutParams)layoutParams1).width = ViewGroup.LayoutParams.MATCH_PARENT;
                    rv_three.setVisibility(View.VISIBLE);
                    rv_three.setLayoutManager(new GridLayoutManager(mContext, 3));
                    rv_three.setAdapter(new EncyclopediaNewsThreeAdapter(mContext, cover_url));
                    // Freezing the grid stops it from scrolling or re-laying itself inside the
                    // list row.
                    rv_three.setLayoutFrozen(true);
                }
            }
        }

        // The positions are set last so each clickable view reports the row that was bound most
        // recently.
        bt_avatar.setTag(position);
        bt_attention.setTag(position);
        bt_attention_cancel.setTag(position);
        cell.setTag(position);
    }

    /**
     * dataList may hold EncyclopediasEntity or MixtureEntity items. A MixtureEntity contributes
     * its encyclopedia, and anything else, or a null encyclopedia, ends the call.
     */
    public static void dealOnViewItemClickListener(Context mContext, int scene, CommonPresenter mPresenter, FragmentSearchEntrance.SearchListener searchKeyListener, List<?> dataList, RxDataListAdapter adapter, View v, int position) {
        Object obj = dataList.get(position);
        EncyclopediasEntity entity = null;
        if (obj instanceof EncyclopediasEntity) {
            entity = (EncyclopediasEntity) obj;
        } else if (obj instanceof MixtureEntity) {
            entity = ((MixtureEntity) obj).getEncyclopedia();
        }

        if (entity == null) {
            return;
        }

        final String user_id = entity.user_id;

        int id = v.getId();
        // The follow and unfollow buttons need a logged-in user. attention is true for follow and
        // false for unfollow.
        if (id == R.id.bt_attention || id == R.id.bt_attention_cancel) {
            if (!BaseActivity.checkLogin()) {
                return;
            }
            final boolean attention = v.getId() == R.id.bt_attention;
            mPresenter.fans_behaviour(user_id, attention).subscribe(new HandleSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean bool) {
                    // On success, every card by the same author is updated, not just the clicked
                    // one. The loops cast every element to the clicked item's class, so the list
                    // must hold only that class. Example: with two of five cards by one user,
                    // following from either card sets is_follow on both.
                    if (obj instanceof EncyclopediasEntity) {
                        for (int i = 0; i < dataList.size(); i++) {
                            EncyclopediasEntity item = (EncyclopediasEntity)dataList.get(i);
                            if (Objects.equals(user_id, item.user_id)) {
                                item.is_follow = attention;
                            }
                        }
                    } else if (obj instanceof MixtureEntity) {
                        for (int i = 0; i < dataList.size(); i++) {
                            MixtureEntity mixtureEntity = (MixtureEntity)dataList.get(i);
                            EncyclopediasEntity item = mixtureEntity.getEncyclopedia();
                            if (item != null && Objects.equals(user_id, item.user_id)) {
                                item.is_follow = attention;
                            }
                        }
                    }

                    // A full refresh redraws all the updated cards. The event bus call passes the
                    // new state for that user on to other screens.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    ToastMaster.showToast(mContext, attention ? "关注成功" : "取消关注成功");
                    EasyEventBusUtils.NotifyAttentionBtn(user_id, attention);
                }
            });
        } else if (id == R.id.bt_avatar) {
            // The avatar opens the author's profile through MainActivity's base fragment.
            FragmentUserDetail.start(MainActivity.getBaseFragment(), user_id);
        } else if (id == R.id.cell) {
            // The search history is written only when both a search listener and a presenter are
            // supplied.
            if (searchKeyListener != null && mPresenter != null) {
                searchKeyListener.onPutHistoryAndMob(mContext, mPresenter.getKeyword(), 71, false);
            }

            ArticleItem articleItem = new ArticleItem(entity.id);
            articleItem.setContent_type(4);
            // The article opens as content type 4. Its detail layout is 10 only when the card's
            // list_layout is 10, and 20 otherwise. Example: list_layout 40 opens with 20.
            articleItem.setDetail_layout(entity.list_layout == 10 ? 10 : 20);

            FragmentArticleDetail.start(MainActivity.getBaseFragment(), articleItem);

            // The analytics tag stays empty outside the two scenes. When both checks match, the
            // second one wins because it is assigned last.
            String tag = "";
            if (CommonAdapterUtil.is_home_first(scene)) {
                tag = "shouye_zixunlanmu_dianjineirong";
            }
            if (CommonAdapterUtil.is_mixture_type_first_recommend(scene)) {
                tag = "shouye_tuijianlanmu_dianjizixun";
            }

            CMobclickAgentUtils.onEvent(mContext, tag,
                    "yijibiaoqian", entity.first_tag_name,
                    "faxianbiaoti", entity.title);

            ShuJuMaiDianUtils.onEventContentClick("资讯", "探索", String.valueOf(articleItem.getId()), entity.title, "文章");
        }
    }
}
