/*
 * Shows a province picker dialog with a grid of SceneryProvinceEntity cells and a location label
 * that reflects the shared Utils.mAddress. TabAddressSelectDialogFragment_ViewBinding fills its
 * view fields when bindView calls ButterKnife.bind. loadListData fills the adapter's list and
 * picks the highlight. When there is no usable address, it turns the label into a prompt that
 * opens the location settings through a MainActivity alert. onResume refreshes the label from
 * Utils.mAddress whenever the dialog returns to the foreground, for example after the settings
 * screen closes.
 */
package com.pribenex.utils.commonDialog.tab;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.mvp.model.entity.home.SceneryProvinceEntity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.utils.Utils;
import com.pribenex.utils.commonDialog.BaseDialogFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class TabAddressSelectDialogFragment extends BaseDialogFragment {

    /**
     * These fields are assigned by the binding class rather than by annotations, so their view ids
     * are set in TabAddressSelectDialogFragment_ViewBinding.
     */
    RecyclerView tagRecycler;
    TextView addressTv;
    private SceneryProvinceSelectListAdapter adapter;
    private List<SceneryProvinceEntity> dataList;
    private TabAddressSelectDialogListener listener;


    public TabAddressSelectDialogFragment() {
        setLocal(Local.RIGHT_FULL);
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
        GridLayoutManager mGridLayout = new GridLayoutManager(getContext(), 3);

        if (null != tagRecycler) {
            dataList = new ArrayList<>();
            tagRecycler.setLayoutManager(mGridLayout);
            // A tap reports the entity to the outer listener and then moves the highlight. The
            // list is the same one that loadListData refills.
            adapter = new SceneryProvinceSelectListAdapter(getContext(), dataList, 0).setAdapterListener(new SceneryProvinceSelectListAdapter.AddressSelectListAdapterListener() {
                @Override
                public void onListItemClick(int position, SceneryProvinceEntity entity) {
                    if (null != listener) {
                        listener.onAddressSelected(entity);
                    }
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();

                }
            });
            tagRecycler.setAdapter(adapter);
        }

        // This is the default label, shown before any location check runs.
        addressTv.setText("全国");
    }

    /**
     * Bound to the close view; it dismisses the dialog whatever view is passed.
     */
    public void onClickView(View view) {
        dismissDialog();
    }

    public void loadListData(SceneryProvinceEntity sceneryProvinceEntity, List<SceneryProvinceEntity> datas) {
        try {
            // With no current entity, the first row is highlighted. An entity that indexOf cannot
            // find yields -1, and then no row is highlighted.
            int selectedPosition = 0;
            if (null != sceneryProvinceEntity) {
                selectedPosition = datas.indexOf(sceneryProvinceEntity);
            }

            // Skipped before the recycler is bound, because dataList and adapter are created only
            // in bindView.
            if (null != tagRecycler) {
                dataList.clear();
                dataList.addAll(datas);

                adapter.setSelectedPosition(selectedPosition);
                adapter.notifyDataSetChanged();
            }

            // A null address and a city area equal to the unknown-location literal both mean there
            // is no usable position. In either case the label becomes a prompt, and the tip is
            // shown at once as well as on each tap.
            if (Utils.mAddress == null || TextUtils.equals("未知地点", Utils.mAddress.getCityArea())) {
                addressTv.setText("打开定位");
                addressTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //没打开gps先提示打开gps
                        openGPSTipDialog();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                openGPSTipDialog();
            }
        } catch (Exception e) {
            // Any exception is logged here and ends the remaining steps. For example, a failure
            // while filling the list skips the address check.
            MSLog.e("", e);
        }
    }

    public void setListener(TabAddressSelectDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isCancel() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_fragment_address_select;
    }

    /**
     * Shows the alert through the MainActivity singleton. The first callback does nothing, and the
     * second opens the system location source settings for a result with request code 887.
     */
    private void openGPSTipDialog() {
        MainActivity.getInstance().showCommonAlertBlackDialog(MainActivity.getInstance(),
                "还没有开启定位,是否去打开？", "", "取消", "确定", () -> {

                }, () -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 887);
                });
    }

    public interface TabAddressSelectDialogListener {
        void onAddressSelected(SceneryProvinceEntity entity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null case and the unknown-location case both fall back to the default label. A click
        // listener set earlier by loadListData stays attached.
        if (Utils.mAddress == null) {
            addressTv.setText("全国");
        } else if (TextUtils.equals("未知地点", Utils.mAddress.getCityArea())) {
            addressTv.setText("全国");
        } else {
            SceneryProvinceEntity sceneryProvinceEntity = new SceneryProvinceEntity();
            sceneryProvinceEntity.setProvince_name(Utils.mAddress.getProvince());
            sceneryProvinceEntity.setAdcode(Utils.mAddress.getAdProvince());
            sceneryProvinceEntity.setLat(String.valueOf(Utils.mAddress.getLatitude()));
            sceneryProvinceEntity.setLon(String.valueOf(Utils.mAddress.getLongitude()));
            // The label shows the province name taken from Utils.mAddress.
            addressTv.setText(sceneryProvinceEntity.getProvince_name());
        }
    }

    @Override
    public int v_for_dismiss_bg() {
        return 0;
    }
}
