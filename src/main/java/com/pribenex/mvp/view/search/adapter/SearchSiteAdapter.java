package com.pribenex.mvp.view.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribenex.R;
import com.pribenex.base.utilbox.TextViewUtils;
import com.pribenex.mvp.model.entity.SearchAddress;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxDataListAdapter;

import java.util.List;

/**
 * Places found by a search: the place name, with the searched words marked when a presenter
 * holding the keyword is given, and the region it lies in. In the combined search the places
 * stand side by side as cards (scenes search_total_rv/_vp), elsewhere one per row. A tap hands
 * the place and its position to the listener.
 */
public class SearchSiteAdapter extends RxDataListAdapter<SearchAddress, SearchSiteAdapter.ViewHolder> {

    private static final int KEYWORD_COLOR = 0xff2257ff;

    private final int scene;
    private final CommonPresenter mPresenter;

    /**
     * The list becomes the adapter's own list, the one its list view fills. mPresenter may be
     * null.
     */
    public SearchSiteAdapter(List<SearchAddress> list, int scene, CommonPresenter mPresenter) {
        super(list);
        this.scene = scene;
        this.mPresenter = mPresenter;
    }

    @Override
    protected int initViewHolderId(ViewGroup parent, int viewType) {
        return R.layout.item_search_site;
    }

    @Override
    protected void convert(ViewHolder holder, int position, SearchAddress item) {
        if (item == null) {
            return;
        }
        boolean isCard = scene == CommonAdapterUtil.search_total_rv || scene == CommonAdapterUtil.search_total_vp;
        ViewGroup.LayoutParams lp = holder.cell.getLayoutParams();
        if (lp != null) {
            lp.width = isCard ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
            holder.cell.setLayoutParams(lp);
        }
        holder.tv_name.setText(item.getName() == null ? "" : item.getName());
        String keyword = mPresenter == null ? null : mPresenter.getKeyword();
        if (!TextUtils.isEmpty(keyword)) {
            TextViewUtils.setSpan(holder.tv_name, keyword, false, KEYWORD_COLOR, 0, null);
        }
        holder.tv_address.setText(regionOf(item));
        holder.cell.setTag(position);
    }

    /**
     * Country, province, city and district, without repeats (a city that is also its province
     * shows once).
     */
    static String regionOf(SearchAddress address) {
        StringBuilder sb = new StringBuilder();
        String last = null;
        for (String part : new String[]{address.getNation(), address.getProvince(), address.getCity(), address.getArea()}) {
            if (TextUtils.isEmpty(part) || TextUtils.equals(part, last)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(part);
            last = part;
        }
        return sb.toString();
    }

    class ViewHolder extends RxDataListAdapter.ViewHolder {
        View cell;
        TextView tv_name;
        TextView tv_address;

        ViewHolder(View itemView) {
            super(itemView);
            cell = itemView.findViewById(R.id.cell);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_address = itemView.findViewById(R.id.tv_address);
            cell.setOnClickListener(v -> {
                if (mOnItemClickListener != null && v.getTag() instanceof Integer) {
                    int position = (Integer) v.getTag();
                    SearchAddress address = getItem(position);
                    if (address != null) {
                        mOnItemClickListener.onItemClick(address, position);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
