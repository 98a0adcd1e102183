/*
 * Binds one live-room row (cover image, room name and the getEpg text) and reports taps on the
 * cell to a listener. A static handler turns a tap on a list item into opening the live detail
 * page. dealItemView stores the row position as the cell's tag and onClick reads it back, so
 * dealItemView must run before a click is handled. dealOnViewItemClickListener accepts lists of
 * LiveEntity or MixtureEntity items, resolves the LiveEntity, records the referrer page for the
 * scene, opens FragmentLiveDetail and logs a click event.
 */
package com.pribenex.mvp.view.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.MixtureEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentLiveDetail;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxDataListAdapter;
import com.cyletec.librxutils.RxImageUtils;

import java.util.ArrayList;
import java.util.List;

public class TvListViewHolder extends RxDataListAdapter.ViewHolder {
    public static final int LAYOUT_ITEM = R.layout.item_tv_list;
    @BindView(R.id.cell)
    View cell;

    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_yugao_name)
    TextView tv_yugao_name;



    private Context mContext;
    private OnViewItemClickListener mListener;
    private int layoutId;
    private int scene;

    TvListViewHolder(final View itemView, final Context context, OnViewItemClickListener listener, int layoutId, int scene) {
        super(itemView);
        // The @BindView fields stay null until this bind call fills them.
        ButterKnife.bind(this, itemView);
        mContext = context;
        mListener = listener;
        this.layoutId = layoutId;
        this.scene = scene;
    }

    void dealItemView(LiveEntity mItem, int position) {
        String coverUrl = mItem.getCoverUrl();
        RxImageUtils.loadImage(mContext, coverUrl, iv_cover, R.mipmap.ic_default, true);
        tv_title.setText(mItem.getRoom_name());

        tv_yugao_name.setText(mItem.getEpg());

        // The position is stored as the tag on every bind because holders are reused for different
        // rows, and onClick reports this tag as the tapped row.
        cell.setTag(position);
    }

    @OnClick({R.id.cell})
    public void onClick(View view) {
        if (mListener != null){
            // The cast unboxes the Integer tag set in dealItemView, so the cell must have been
            // bound before it can be clicked.
            mListener.onItemClick(view, (int) view.getTag(), null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void dealOnViewItemClickListener(Context mContext, int scene, CommonPresenter mPresenter, List<?> mList,
                                                   View view, final int position, LiveListViewHolder.LoadMoreInDetailCallBackMoreLive loadMoreListener, NeedShowUpButtonListener mNeedShowUpButtonListener) {
        // position indexes mList directly, so it must lie within the list bounds.
        Object item = mList.get(position);
        boolean is_live = item instanceof LiveEntity;
        LiveEntity liveEntity = null;
        // A LiveEntity item is used as is and a MixtureEntity contributes its embedded live entry.
        // Any other item type, or a mixture without a live entry, leaves liveEntity null and the
        // method returns with no effect.
        if (is_live) {
            liveEntity = (LiveEntity) item;
        } else if (item instanceof MixtureEntity) {
            liveEntity = ((MixtureEntity) item).getLive();
        }
        if (liveEntity == null) {
            return;
        }
        // Only taps on the cell view open a detail page; other view ids do nothing.
        if (view.getId() == R.id.cell) {
            if (mNeedShowUpButtonListener != null){
                mNeedShowUpButtonListener.onItemClickForDfDismiss();
            }

            // Records the page name for this scene in shared static state before the detail page
            // is opened.
            ShuJuMaiDianUtils.videoLoadReferrer = ShuJuMaiDianUtils.scene2PageName(scene);

            // For a LiveEntity with a loadMoreListener, the detail page is opened over the whole
            // list at this position, so mList must then be an ArrayList or the cast throws.
            // Without the listener, or for a mixture item, only the single room id is opened.
            if (is_live) {
                if (loadMoreListener != null) {
                    FragmentLiveDetail.realStart(MainActivity.getBaseFragment(), 0L, (ArrayList) mList, position, true, loadMoreListener);
                } else {
                    FragmentLiveDetail.start(MainActivity.getBaseFragment(), liveEntity.getRoom_id());
                }
            } else if (item instanceof MixtureEntity) {
                FragmentLiveDetail.start(MainActivity.getBaseFragment(), liveEntity.getRoom_id());
            }
            // The event name is empty unless the scene is the home-first scene; the live source id
            // and room name are sent as parameters.
            CMobclickAgentUtils.onEvent(mContext,
                    CommonAdapterUtil.is_home_first(scene) ? "shouye_weixingtvliu_dianjineirong" : "",
                    "zhiboid", liveEntity.getLive_source_id(),
                    "zhibobiaoti", liveEntity.getRoom_name());
        }
    }
}
