/*
 * Shows the home page's rows, each either a scenery row paged through a ViewPager of fragments or
 * a live collection row with a two-column grid of rooms. getItemViewType picks the kind from
 * whether sceneryListForWarp is set, and onCreateViewHolder and onBindViewHolder branch on it
 * through isScenery. Scenery pages are fragments handled through the shared fragmentManager; every
 * bind builds a new pager and new pages, and onViewRecycled removes the old pages. Clicks in live
 * rows are reported to analytics with the row's position.
 */
package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribenex.R;
import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.LiveEntityForCollectionWrap;
import com.pribenex.mvp.view.main.fragment.FragmentHomeSceneryForVp;
import com.pribenex.mvp.view.main.fragment.FragmentHotScenery;
import com.pribenex.mvp.view.scenery.LiveGatherOrZhutiAdapter;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.MyOffsetTransformer;

import java.util.ArrayList;
import java.util.List;

public class HomeGatherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<LiveEntityForCollectionWrap> mList;
    /**
     * Manager shared by the pages of all scenery rows, so pages are removed from it when their row
     * is recycled.
     */
    private FragmentManager fragmentManager;

    public HomeGatherAdapter(Context mContext,
                             List<LiveEntityForCollectionWrap> mList,
                             FragmentManager fragmentManager) {
        this.mContext = mContext;
        this.mList = mList;
        this.fragmentManager = fragmentManager;
    }

    public List<LiveEntityForCollectionWrap> getData() {
        return mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = isScenery(viewType) ? R.layout.item_home_hot_scenery_wrap : R.layout.item_home_live_gather_wrap;
        View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return isScenery(viewType) ? new SceneryViewHolder(itemView) : new LiveGatherViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // A row with a non-null scenery list is type 0 even when its live list is also set.
        return mList.get(position).sceneryListForWarp != null ? 0 : 1; // 0:美景佳色 1:直播合集
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        LiveEntityForCollectionWrap mItem = mList.get(position);
        // A null entry leaves the holder showing whatever it last held.
        if (mItem == null) return;

        int itemViewType = getItemViewType(position);
        if (!isScenery(itemViewType)) {
            LiveGatherViewHolder collectionViewHolder = ((LiveGatherViewHolder) holder);

            // 合集title
            if (position == 0) {
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) collectionViewHolder.ll_gather_name.getLayoutParams();
                // Only the first row gets a 15dp top margin; other rows get back the margin
                // captured at inflation, since holders are reused across positions.
                layoutParams.topMargin = StrNumUtil.dp2px(mContext, 15);
            } else {
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) collectionViewHolder.ll_gather_name.getLayoutParams();
                layoutParams.topMargin = collectionViewHolder.defaultTopMargin;
            }

            List<LiveEntity> list = mItem.list;
            String title = mItem.title;

            collectionViewHolder.tv_gather_name.setText(title);
            collectionViewHolder.tv_gather_sub_title.setText(mItem.sub_title);

            RecyclerView rv_gather_item = collectionViewHolder.rv_gather_item;
            // A new layout manager and adapter are set on every bind, so the inner grid always
            // shows this row's list.
            rv_gather_item.setLayoutManager(new GridLayoutManager(mContext, 2));
            rv_gather_item.setAdapter(
                    new LiveGatherOrZhutiAdapter(list,
                            title,
                            pos -> {
                                // pos is the index of the clicked room within this row's list.
                                LiveEntity liveEntity = list.get(pos);
                                // Rows 0 and 1 report tab 1 and 2, and later rows report their own
                                // position: row 0 gives 1, row 1 gives 2, row 2 also gives 2, row
                                // 5 gives 5.
                                int tabFather = 0;
                                if (position == 0) {
                                    tabFather = 1;
                                } else if (position == 1) {
                                    tabFather = 2;
                                }
                                // The room index sent is pos + 1, so the first room counts as 1.
                                ShenCeMaiDianUtils.HomePageClick(mItem.id + "",
                                        title,
                                        tabFather > 0 ? tabFather : position,
                                        liveEntity.getRoom_id(),
                                        liveEntity.getRoom_name(),
                                        "直播", pos + 1);
                            })
            );

        } else {
            // 美景佳色
            SceneryViewHolder sceneryViewHolder = (SceneryViewHolder) holder;
            sceneryViewHolder.vp_scenery_container.removeAllViews(); // 清空旧的ViewPager
            List<Fragment> fragments = new ArrayList<>();
            // 创建ViewPager需要的Fragment
            List sceneryList = mItem.sceneryListForWarp;
            // 根据sceneryList数量判断是否展示“全部”
            sceneryViewHolder.tv_scenery_more.setVisibility(sceneryList.size() > 9 ? View.VISIBLE : View.INVISIBLE);
            // 每个Fragment展示3个，最多3个Fragment
            int fragment_num = (int) StrNumUtil.ROUND_UP((float) sceneryList.size() / 3);

            // The page count is capped at 3, and page i asks for 3 items from index i*3, so at
            // most items 0 to 8 are shown; this matches the more view appearing only above 9
            // items.
            final int maxFragmentNum = 3;
            int currentFragmentNum = fragment_num > maxFragmentNum ? maxFragmentNum : fragment_num;
            for (int i = 0; i < currentFragmentNum; i++) {
                ArrayList curFragmentList =
                        new ArrayList<>(StrNumUtil.safeSublistFromXPickY(sceneryList, (i * 3), 3));
                // Only the final page gets true as its third argument.
                fragments.add(FragmentHomeSceneryForVp.newInstance(curFragmentList,
                        i,
                        i == (currentFragmentNum - 1)));
            }

            try {
                ViewPager viewPager = new ViewPager(mContext);
                // Each new pager gets a generated id, since fragment pages are attached to a
                // container found by its view id and pagers in different rows must not share one.
                viewPager.setId(View.generateViewId());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                layoutParams.topMargin = StrNumUtil.dp2px(mContext, 15);
                viewPager.setLayoutParams(layoutParams);
                // All pages stay attached, up to 3; with no pages the limit of 0 is raised by
                // ViewPager to its default of 1.
                viewPager.setOffscreenPageLimit(fragments.size());
                viewPager.setPageTransformer(false, new MyOffsetTransformer(StrNumUtil.sp2px(mContext, 52)));
                viewPager.setAdapter(new FragmentAdapter(fragmentManager, fragments));
                sceneryViewHolder.vp_scenery_container.addView(viewPager);
                // 动态设置ViewGroup的ViewHeight
                LinearLayout.LayoutParams slayoutParams = (LinearLayout.LayoutParams)
                        sceneryViewHolder.vp_scenery_container.getLayoutParams();
                // Height follows item count, not page count: 1 item gives 90dp, 2 give 150dp, and
                // 0 or 3 or more give 210dp.
                if (sceneryList.size() == 1) {
                    slayoutParams.height = StrNumUtil.dp2px(mContext, 90);
                } else if (sceneryList.size() == 2) {
                    slayoutParams.height = StrNumUtil.dp2px(mContext, 150);
                } else {
                    slayoutParams.height = StrNumUtil.dp2px(mContext, 210);
                }
            } catch (Exception e) {
                // Any failure is only printed and the row stays as built so far; if the height
                // cast fails, the pager is already added and the old height remains.
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // A recycled scenery row's pages leave the shared manager with its pager, since a rebind or
        // a new adapter makes a new pager with new pages.
        if (holder instanceof SceneryViewHolder && ((SceneryViewHolder) holder).vp_scenery_container.getChildCount() > 0) {
            // The casts rely on onBindViewHolder putting exactly one ViewPager with a
            // FragmentAdapter into the container.
            FragmentAdapter pages = (FragmentAdapter) ((ViewPager) ((SceneryViewHolder) holder).vp_scenery_container.getChildAt(0)).getAdapter();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < pages.getCount(); i++) transaction.remove(pages.getItem(i));
            // commitAllowingStateLoss lets the removal run even after the manager's state has been
            // saved, where commit would throw.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public boolean isScenery(int viewType) {
        // Type 0 is the scenery row; any other value is a live collection row.
        return viewType == 0;
    }

    class SceneryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vp_scenery_container)
        FrameLayout vp_scenery_container;
        @BindView(R.id.tv_scenery_more)
        View tv_scenery_more;

        SceneryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.tv_scenery_more})
        void onClickView() {
            FragmentHotScenery.start();
        }

    }

    public class LiveGatherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gather_name)
        View ll_gather_name;
        @BindView(R.id.tv_gather_name)
        TextView tv_gather_name;
        @BindView(R.id.tv_gather_sub_title)
        TextView tv_gather_sub_title;
        @BindView(R.id.rv_gather_item)
        RecyclerView rv_gather_item;
        int defaultTopMargin;

        LiveGatherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Margin from the inflated layout, restored when the holder is bound to any row other
            // than the first.
            defaultTopMargin = ((ViewGroup.MarginLayoutParams) ll_gather_name.getLayoutParams()).topMargin;
        }

        public RecyclerView getRv_gather_item() {
            return rv_gather_item;
        }
    }

}
