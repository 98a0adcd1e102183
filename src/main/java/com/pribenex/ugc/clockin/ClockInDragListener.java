/*
 * Handles drag events for the publish media strip. It forwards drag start and drag end once each
 * to a DragCallbackListener, and highlights the strip's RecyclerView or a view tagged "deleteArea"
 * while the drag hovers over it. The dragged view arrives as the event's local state and carries
 * its list position as its tag; ClockInPublishMediaBeanSimpleAdapter sets both when a long-press
 * starts the drag. On drop the bean is removed from the source adapter's list and reinserted into
 * the target list, or left out when the drop view is neither a list nor a list item.
 */
package com.pribenex.ugc.clockin;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.ugc.model.MediaNativeBean;

import java.util.List;

public class ClockInDragListener implements View.OnDragListener {

    private DragCallbackListener dragCallbackListener;
    private boolean isDropped = false;
    /**
     * ACTION_DRAG_STARTED and ACTION_DRAG_ENDED reach every view using this listener, so without
     * this guard one instance shared by all items would fire onDragStart and onDragEnd once per
     * view.
     */
    private boolean isDragging = false;

    public ClockInDragListener(DragCallbackListener dragCallbackListener) {
        this.dragCallbackListener = dragCallbackListener;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        int action = event.getAction();
        // Null unless the drag was started with a view as local state, which the adapter's
        // long-press does.
        final View view = (View) event.getLocalState();
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                if (!isDragging) {
                    isDragging = true;
                    dragCallbackListener.onDragStart();
                }
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                //拖出时高亮消失
                if (v instanceof RecyclerView) {
                    ((RecyclerView) v).setBackgroundResource(R.color.transparent);//设置背景颜色
                    v.invalidate();
                } else {
                    // Item roots are skipped; only a view whose tag text is "deleteArea" is reset
                    // to its idle colour and idle prompt text.
                    if (v.getId() != R.id.item_map_media_simple_root) {
                        if (TextUtils.equals("deleteArea", String.valueOf(v.getTag()))) {
                            v.setBackgroundColor(Color.parseColor("#F42164"));
                            TextView deleteNoteTv = v.findViewById(R.id.publish_delete_note_Tv);//拖动初始删除提醒
                            deleteNoteTv.setText("拖动到此处删除");
                            v.invalidate();
                        }
                    }
                }
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                if (v instanceof RecyclerView) {
                    ((RecyclerView) v).setBackgroundResource(R.color.gray_2d);//设置背景颜色
                    v.invalidate();
                } else {
                    if (v.getId() != R.id.item_map_media_simple_root) {
                        // The hover colour #B4F42164 is the idle #F42164 with an alpha byte added,
                        // and the prompt text changes to its release wording.
                        if (TextUtils.equals("deleteArea", String.valueOf(v.getTag()))) {
                            v.setBackgroundColor(Color.parseColor("#B4F42164"));
                            TextView deleteNoteTv = v.findViewById(R.id.publish_delete_note_Tv);//拖动后删除提醒
                            deleteNoteTv.setText("松手即可删除");
                            v.invalidate();
                        }
                    }
                }
                break;
            case DragEvent.ACTION_DROP:
                isDropped = true;
                // The drop target's highlight is cleared first, whatever kind of view it is.
                v.setBackgroundResource(R.color.transparent);//设置背景颜色
                v.invalidate();
                if (view != null) {
                    try {
                        ClockInPublishMediaBeanSimpleAdapter adapter = (ClockInPublishMediaBeanSimpleAdapter) ((RecyclerView) view.getParent()).getAdapter();
                        // The tag is the dragged item's index in its own list, set at bind time.
                        int fromPostion = (int) view.getTag();
                        MediaNativeBean dragBean = adapter.getMediaNativeBeans().get(fromPostion);
                        List<MediaNativeBean> mediaNativeBeans = adapter.getMediaNativeBeans();
                        // Removing first means a drop on any other view, such as the delete area,
                        // works as a delete.
                        mediaNativeBeans.remove(fromPostion);
                        adapter.setMediaNativeBeans(mediaNativeBeans);
                        adapter.notifyDataSetChanged();

                        if (v instanceof RecyclerView) {
                            ClockInPublishMediaBeanSimpleAdapter targetAdapter = (ClockInPublishMediaBeanSimpleAdapter) ((RecyclerView) v).getAdapter();
                            List<MediaNativeBean> targetData = targetAdapter.getMediaNativeBeans();
                            targetData.add(dragBean);
                            targetAdapter.setMediaNativeBeans(targetData);
                            targetAdapter.notifyDataSetChanged();
                        } else {
                            if (v.getId() == R.id.item_map_media_simple_root) {//放到列表项上
                                int toPostion = (int) v.getTag();
                                // Removing the source item shifted later items down by one:
                                // dragging index 1 onto index 3 inserts at 2, just before the
                                // target item, while dragging 3 onto 1 inserts at 1.
                                if (fromPostion < toPostion) {
                                    toPostion--;
                                }
                                ClockInPublishMediaBeanSimpleAdapter targetAdapter = (ClockInPublishMediaBeanSimpleAdapter) ((RecyclerView) v.getParent()).getAdapter();
                                List<MediaNativeBean> targetData = targetAdapter.getMediaNativeBeans();
                                if (toPostion >= 0) {
                                    targetData.add(toPostion, dragBean);
                                } else {
                                    targetData.add(dragBean);
                                }
                                targetAdapter.setMediaNativeBeans(targetData);
                                targetAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        // A failed cast or an index out of range is logged; list changes already
                        // made are kept.
                        MSLog.e("", e);
                    }

                }
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                if (isDragging) {
                    isDragging = false;
                    dragCallbackListener.onDragEnd();
                }
                break;
            default:
                break;
        }
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps this view receiving
        // the rest of the drag.
        return true;
    }


    public interface DragCallbackListener {
        void onDragStart();

        void onDragEnd();
    }
}
