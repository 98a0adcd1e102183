/*
 * Shows the place entries being composed. Each row has an address label, a delete button, a drag
 * handle, a description field and a nested list of media run by MapPublishMediaBeanSimpleAdapter.
 * Description edits are written straight into the row's MapDataBean. Clicks, deletes, drags and
 * nested media events go out through the MediaListAdapterListener, tagged with the row's current
 * adapter position. The adapter never adds, removes or reorders the caller's list itself, and
 * address editing starts on the given fragment with request code 10013.
 */
package com.pribenex.ugc.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.mvp.model.entity.geo.Address;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.story.fragment.FragmentAddressEdit;
import com.pribenex.ugc.listener.DragListener;
import com.pribenex.ugc.model.MapDataBean;
import com.pribenex.ugc.model.MediaNativeBean;
import com.pribenex.utils.Utils;
import com.pribenex.utils.commonDialog.AlertDialog;
import com.pribenex.utils.commonDialog.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class MapPublishListAdapter extends RecyclerView.Adapter<MapPublishListAdapter.PublishItemInfoHolder> {
    private List<MapDataBean> mapDataBeans;
    /**
     * May be null; every callback checks it, so events are dropped until setAdapterListener is
     * called.
     */
    private MediaListAdapterListener adapterListener;
    private BaseFragment fromFragment;
    private Context context;

    public MapPublishListAdapter(Context context, BaseFragment fromFragment, List<MapDataBean> mapDataBeans) {
        this.mapDataBeans = mapDataBeans;
        this.fromFragment = fromFragment;
        this.context = context;
    }

    @Override
    public PublishItemInfoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PublishItemInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_ugc_map_publish_list, viewGroup, false));
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public MapPublishListAdapter setAdapterListener(MediaListAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
        return this;
    }

    @Override
    public void onBindViewHolder(PublishItemInfoHolder holder, int position) {
        // The listeners below report the holder's current adapter position, so after a move or
        // removal without a rebind they do not report the bind-time one.
        final MapDataBean mapDataBean = mapDataBeans.get(position);
        final List<MediaNativeBean> mediaList = mapDataBean.getMediaList();
        holder.contextRcv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A new nested adapter, limited to 9 media per place, is built on every bind, so its
        // DragListener and state do not survive a rebind.
        MapPublishMediaBeanSimpleAdapter listAdapter = new MapPublishMediaBeanSimpleAdapter(context, fromFragment, mediaList, 9);
        listAdapter.setAdapterListener(new MapPublishMediaBeanSimpleAdapter.MediaBeanSimpleListener() {
            @Override
            public void onSimpleItemVideoCoverClick(int mediaPosition) {
                if (adapterListener != null) {
                    // mediaPosition is the position in the nested list; the row position is read
                    // from the holder at click time.
                    adapterListener.onSimpleItemVideoCoverClick(mediaPosition, holder.getAdapterPosition());
                }
            }

            @Override
            public void onSimpleItemAddClick() {
                if (adapterListener != null) {
                    adapterListener.onSimpleItemAddClick(holder.getAdapterPosition());
                }
            }

            @Override
            public void onSimpleItemDragStatusChange(boolean isDragStart) {
                if (adapterListener != null) {
                    // Passes the nested adapter's lazily created DragListener along with the drag
                    // state.
                    adapterListener.onSimpleItemDragStatusChange(isDragStart, listAdapter.getDragListener());
                }
            }
        });
        holder.contextRcv.setAdapter(listAdapter);
        listAdapter.setMediaNativeBeans(mediaList);
        listAdapter.notifyDataSetChanged();
        // The nested RecyclerView and each of its media tiles feed drag events to one shared
        // DragListener.
        holder.contextRcv.setOnDragListener(listAdapter.getDragListener());
        if (mapDataBean.getAddress() != null) {
            // getAreaSplit may throw; any exception is logged and the row shows the same
            // placeholder prompt used when there is no address.
            try {
                Address address = mapDataBean.getAddress();
                holder.addAddressTv.setText(address.getAreaSplit());
            } catch (Exception e) {
                MSLog.e("", e);
                holder.addAddressTv.setText("请补充地点信息");
            }
        } else {
            holder.addAddressTv.setText("请补充地点信息");
        }
        // With no address yet, the edit screen is seeded with the current location from
        // Utils.mLocation, using y as latitude and x as longitude. The listener is told only after
        // the edit screen starts.
        holder.addAddressTv.setOnClickListener(v -> {
            if (mapDataBean.getAddress() != null) {
                FragmentAddressEdit.start(fromFragment, mapDataBean.getAddress(), 10013, context);
            } else {
                Address address = new Address();
                address.setLatitude(Utils.mLocation.getY());
                address.setLongitude(Utils.mLocation.getX());
                FragmentAddressEdit.start(fromFragment, address, 10013, context);
            }
            if (adapterListener != null) {
                adapterListener.onListItemAddressClick(holder.getAdapterPosition(), mapDataBean);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // A place with no media is deleted at once. A place with media first asks for
        // confirmation, and only the confirm button calls onListItemDeleteClick. Without a
        // listener, only the click tracking runs.
        holder.deleteIv.setOnClickListener(v -> {
            if (adapterListener != null) {
                if (mediaList.size() == 0) {
                    adapterListener.onListItemDeleteClick(holder.getAdapterPosition());
                } else {
                    final AlertDialog alertDialog = new AlertDialog(context);
                    alertDialog.setMessage("确定删除该地点内容？");
                    alertDialog.setLeftBtn("取消");
                    alertDialog.setRightBtn("确定");
                    alertDialog.setOnDialogListener(new BaseDialog.OnDialogListener() {
                        @Override
                        public void onLeftLClick() {
                            alertDialog.dismiss();
                        }

                        @Override
                        public void onRightClick() {
                            alertDialog.dismiss();
                            adapterListener.onListItemDeleteClick(holder.getAdapterPosition());
                        }
                    });
                    alertDialog.show();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // A long press on the handle asks the listener to start a drag for this holder. Returning
        // false leaves the long press unconsumed.
        holder.dragView.setOnLongClickListener(v -> {
            if (adapterListener != null) {
                adapterListener.onItemStartDrag(holder);
            }
            return false;
        });

        // On rebind the previous row's watcher is removed before setText. Otherwise setText would
        // write this row's text into the old row's bean, and the old watcher would keep updating
        // it.
        if (holder.descWatcher != null) {
            holder.descEtv.removeTextChangedListener(holder.descWatcher);
        }
        holder.descEtv.setText(mapDataBean.getDesc());
        holder.descWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MSLog.d("MapPublishListAdapter", "descEtv---->" + s);
                // Each keystroke stores the full current text on the bean, so the list always
                // holds the latest description.
                mapDataBean.setDesc(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.descEtv.addTextChangedListener(holder.descWatcher);
    }

    @Override
    public int getItemCount() {
        return mapDataBeans.size();
    }

    /**
     * Ids are just positions, so an id follows the slot rather than its data.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Views are looked up once per holder. descWatcher starts null and is set on the first bind.
     */
    public class PublishItemInfoHolder extends RecyclerView.ViewHolder {
        public TextView addAddressTv;
        public ImageView deleteIv;
        public RecyclerView contextRcv;
        public EditText descEtv;
        public View dragView;
        public TextWatcher descWatcher;

        public PublishItemInfoHolder(View view) {
            super(view);
            addAddressTv = view.findViewById(R.id.item_ugc_map_publish_list_add_address_tv);
            deleteIv = view.findViewById(R.id.item_ugc_map_publish_list_delete_iv);
            descEtv = view.findViewById(R.id.item_ugc_map_publish_list_desc_etv);
            contextRcv = view.findViewById(R.id.item_ugc_map_publish_list_content_rcv);
            dragView = view.findViewById(R.id.item_ugc_map_publish_drag_view);
        }
    }

    /**
     * The positions passed out are adapter positions read at event time. RecyclerView gives
     * NO_POSITION (-1) if the holder has been removed but not yet laid out.
     */
    public interface MediaListAdapterListener {
        /**
         * 删除该项
         */
        void onListItemDeleteClick(int positon);

        /**
         * 添加地址
         */
        void onListItemAddressClick(int positon, MapDataBean mapDataBean);

        /**
         * 点击单个视频封面
         */
        void onSimpleItemVideoCoverClick(int mediaPosition, int parentPosition);

        /**
         * 添加内容
         */
        void onSimpleItemAddClick(int parentPosition);

        /**
         * 拖拽状态改变
         */
        void onSimpleItemDragStatusChange(boolean isDragStart, DragListener dragListener);

        /**
         * ItemTouchHelper拖拽事件
         */
        void onItemStartDrag(PublishItemInfoHolder viewHolder);
    }
}
