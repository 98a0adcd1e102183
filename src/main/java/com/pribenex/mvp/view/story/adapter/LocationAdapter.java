/*
 * Shows geo Address entries as rows in the address_edit_item layout, each with one line of text
 * built from province, city and street address. One row, chosen by index, is highlighted with
 * purple text and a visible select icon. The other rows have white text and no icon.
 */
package com.pribenex.mvp.view.story.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jess.arms.di.scope.ActivityScope;
import com.pribenex.R;
import com.pribenex.mvp.model.entity.geo.Address;
import com.cyletec.librxutils.RxDataListAdapter;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class LocationAdapter extends RxDataListAdapter<Address, RxDataListAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until setSelectIndex is called.
     */
    private int mSelectIndex;

    @Inject
    LocationAdapter() {
    }

    public LocationAdapter(List<Address> items) {
        mList = items;
    }

    /**
     * Only stores the index. Rows that are already bound keep their old highlight until they are
     * bound again.
     */
    public void setSelectIndex(int selectIndex) {
        mSelectIndex = selectIndex;
    }

    @Override
    protected void convert(RxDataListAdapter.ViewHolder holder, int position, Address item) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(item.getProvince())) {
            sb.append(item.getProvince());
        }
        // City is skipped when it repeats the province or the address. For example, province
        // "Beijing", city "Beijing" and address "Chaoyang" gives "Beijing" and then " Chaoyang",
        // which reads "Beijing Chaoyang". Province and city are joined with no separator.
        if (!TextUtils.isEmpty(item.getCity()) && !TextUtils.equals(item.getProvince(), item.getCity())
                && !TextUtils.equals(item.getAddress(), item.getCity())) {
            sb.append(item.getCity());
        }
        if (!TextUtils.isEmpty(item.getAddress())) {
            sb.append(" ");
            sb.append(item.getAddress());
        }
        ((TextView) holder.getView(R.id.tv_name)).setText(sb.toString());
        ((TextView) holder.getView(R.id.tv_name)).setTextColor(mSelectIndex == position ?
                0xFF5E60CE : 0xFFFFFFFF);
        // GONE rather than INVISIBLE, so unselected rows do not reserve space for the icon.
        holder.getView(R.id.iv_select).setVisibility(mSelectIndex == position ?
                View.VISIBLE : View.GONE);
    }

    @Override
    protected int initViewHolderId(ViewGroup parent, int viewType) {
        return R.layout.address_edit_item;
    }
}
