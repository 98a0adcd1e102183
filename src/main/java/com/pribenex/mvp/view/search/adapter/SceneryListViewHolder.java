/*
 * Shows one scenery row: cover image, name, address, distance, visitor count, and indicators for
 * VR, media and live. The cell tag holds the row position, and onClick hands that position to the
 * listener. The static dealOnViewItemClickListener resolves the entity from the list and, for cell
 * clicks, records search history. It then opens the scenery detail and logs analytics that vary by
 * scene.
 */
package com.pribenex.mvp.view.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.SceneryEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.scenery.FragmentSceneryDetail;
import com.pribenex.mvp.view.search.fragment.FragmentSearchEntrance;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.cgyutils.AntiShake.AntiShakeUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxDataListAdapter;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

public class SceneryListViewHolder extends RxDataListAdapter.ViewHolder {
    public static final int LAYOUT_ITEM = R.layout.item_scenery_list;
    public static final int LAYOUT_ITEM_HOME = R.layout.item_scenery_list_home;

    private Context mContext;
    private OnViewItemClickListener mListener;
    /**
     * Only scene is read here, to choose the distance format.
     */
    private int layoutId, scene;

    @BindView(R.id.cell)
    View cell;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.playing_lottie)
    LottieAnimationView playingLottie;
    @BindView(R.id.vr_logo)
    View vr_logo;
    @BindView(R.id.media_logo)
    View media_logo;

    SceneryListViewHolder(final View view, Context context, OnViewItemClickListener mListener, int layoutId, int scene) {
        super(view);
        ButterKnife.bind(this, view);
        this.mContext = context;
        this.mListener = mListener;
        this.layoutId = layoutId;
        this.scene = scene;
    }

    @OnClick({R.id.cell})
    public void onClick(View view) {
        if (mListener != null) {
            // The tag is set before dealItemView's null check, so even an empty row yields a
            // position here.
            mListener.onItemClick(view, (int) view.getTag(), null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    void dealItemView(SceneryEntity mItem, int position) {
        // Setting the tag first keeps clicks on a null row working; the static handler then
        // returns because that entry is not a SceneryEntity.
        cell.setTag(position);
        // A null item returns before any content is set, so a recycled row keeps the content of its
        // previous item.
        if (mItem == null) return;
        //景区列表
        RxImageUtils.loadImage(mContext, mItem.cover_url, iv_bg, R.mipmap.ic_default, true);
        tv_name.setText(mItem.landscape_name);
        tv_location.setText(mItem.getShow_address());
        // The format flag is false only for the home-first scene.
        tv_distance.setText(mItem.getFormatDistance(!CommonAdapterUtil.is_home_first(scene)));
        // For example, view_num 120 shows as "120人去过".
        tv_num.setText(mItem.view_num + "人去过");
        // The VR badge uses INVISIBLE and keeps its space, while the media badge uses GONE and
        // collapses.
        vr_logo.setVisibility(StrNumUtil.intToBoolean(mItem.vr_tour_switch) ? View.VISIBLE : View.INVISIBLE);
        media_logo.setVisibility(StrNumUtil.intToBoolean(mItem.comment_pkg_switch) ? View.VISIBLE : View.GONE);

        // The live animation is reloaded and restarted from progress 0 on every bind, repeating
        // Integer.MAX_VALUE times.
        if (StrNumUtil.intToBoolean(mItem.live_switch)) {
            playingLottie.setVisibility(View.VISIBLE);
            playingLottie.setAnimation("lottie/more/live_list/live_list.json");
            playingLottie.setRepeatCount(Integer.MAX_VALUE);
            playingLottie.setProgress(0f);
            playingLottie.playAnimation();
        } else {
            playingLottie.setVisibility(View.INVISIBLE);
        }
    }

    public static void dealOnViewItemClickListener(Context mContext, int scene, CommonPresenter mPresenter, FragmentSearchEntrance.SearchListener searchListener, List<?> mList, RxDataListAdapter adapter, View view, int i) {
        SceneryEntity mItem = null;
        // An index outside the list throws. Entries that are not SceneryEntity are ignored.
        Object mObject = mList.get(i);
        if (mObject instanceof SceneryEntity) mItem = (SceneryEntity) mObject;
        if (mItem == null) return;
        switch (view.getId()) {
            case R.id.cell:
                // When the anti-shake check reports a repeat, the click is dropped before history,
                // navigation and logging.
                if (AntiShakeUtil.check()) return;
                // History is recorded only when both the search listener and the presenter are
                // present.
                if (searchListener != null && mPresenter != null) {
                    searchListener.onPutHistoryAndMob(mContext, mPresenter.getKeyword(), 100, CommonAdapterUtil.is_search_total(scene));
                }
                FragmentSceneryDetail.start(MainActivity.getBaseFragment(), mItem.id);

                CMobclickAgentUtils.onEvent(mContext, "New_shouye_HotJq");
                // The two combined-search scenes report under "综合" with the section "相关景区", and
                // normal_search reports under "景区". Other scenes send no search-result event.
                if (scene == CommonAdapterUtil.search_total_rv || scene == CommonAdapterUtil.search_total_vp) {
                    if (null != mPresenter) ShenCeMaiDianUtils.SearchResultClick(mPresenter.getKeyword(), "综合", "相关景区", mItem.id + "", mItem.landscape_name, "景区");
                }else if (scene == CommonAdapterUtil.normal_search) {
                    if (null != mPresenter) ShenCeMaiDianUtils.SearchResultClick(mPresenter.getKeyword(), "景区", "", mItem.id + "", mItem.landscape_name, "景区");
                }
                break;
        }
    }
}
