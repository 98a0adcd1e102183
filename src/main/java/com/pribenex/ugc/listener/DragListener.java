/*
 * Moves media items by drag and drop between lists shown in RecyclerViews backed by
 * MapPublishMediaBeanSimpleAdapter, and removes them when they are dropped on a view tagged
 * "deleteArea". The dragged item view travels as the drag's local state, and its tag holds its
 * position in its adapter's list. Enter and exit events highlight the view under the pointer or
 * restore it. A drop takes the bean out of the source list and puts it into the target list; if
 * the target is neither a list nor an item, the bean is put nowhere.
 */
package com.pribenex.ugc.listener;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.UIUtil;
import com.pribenex.ugc.adapter.MapPublishMediaBeanSimpleAdapter;
import com.pribenex.ugc.model.MediaNativeBean;

import java.util.List;

public class DragListener implements View.OnDragListener {
    private DragCallbackListener dragCallbackListener;
    private boolean isDropped=false;
    /**
     * Guards the callbacks. If this instance is set on several views, each of them receives the
     * started and ended events, and the flag lets only the first of each reach the callback.
     */
    private boolean isDragging=false;

    public DragListener(DragCallbackListener dragCallbackListener) {
        this.dragCallbackListener = dragCallbackListener;
    }

    @Override
    public boolean onDrag(View targetView, DragEvent event) {
        // targetView 是拖拽过程要放到的目标view
        View onDropView=(View) event.getLocalState();
        int viewId=targetView.getId();//targetView 的id
        switch (event.getAction()){
            case DragEvent.ACTION_DRAG_STARTED:
                if(!isDragging){
                    isDragging=true;
                    dragCallbackListener.onDragStart();
                }
                // This runs outside the guard, so it happens for each view that gets the started
                // event. The dragged view is narrowed to 1 dip so that its slot in the list nearly
                // closes while the shadow moves.
                ViewGroup.LayoutParams startLayoutParams = onDropView.getLayoutParams();
                startLayoutParams.width = UIUtil.dip2px(CustomApplication.getInstance(), 1);
                onDropView.setLayoutParams(startLayoutParams);
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                if(targetView instanceof RecyclerView){
                    RecyclerView targetRv=(RecyclerView) targetView;
                    targetRv.setBackgroundResource(R.color.gray_2d);
                    targetRv.invalidate();
                }else if(targetView.getId() == R.id.item_map_media_simple_root){
                    targetView.setBackgroundResource(R.color.gray_2d);
                    // Padding the item 78 dip on the left opens a gap before it, where a drop
                    // would insert; the dragged view itself gets no gap.
                    if(onDropView!=targetView){
                        targetView.setPadding(UIUtil.dip2px(CustomApplication.getInstance(),78),0,0,0);
                    }
                    targetView.invalidate();
                }else if(TextUtils.equals("deleteArea",String.valueOf(targetView.getTag()))){
                    targetView.setBackgroundColor(Color.parseColor("#B4F42164"));
                    ((TextView)targetView.findViewById(R.id.publish_delete_note_Tv)).setText("松手即可删除");
                    targetView.invalidate();
                }
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                if(targetView instanceof RecyclerView){
                    RecyclerView targetRv=(RecyclerView) targetView;
                    targetRv.setBackgroundResource(R.color.transparent);
                    targetView.invalidate();
                }else if(targetView.getId() == R.id.item_map_media_simple_root){
                    targetView.setBackgroundResource(R.color.transparent);
                    targetView.setPadding(0,0,0,0);
                    targetView.invalidate();
                }else if(TextUtils.equals("deleteArea",String.valueOf(targetView.getTag()))){
                    targetView.setBackgroundColor(Color.parseColor("#F42164"));
                    ((TextView)targetView.findViewById(R.id.publish_delete_note_Tv)).setText("拖动到此处删除");
                    targetView.invalidate();
                }
                break;
            // The ended event reaches every listening view, so the flag passes only the first one
            // to onDragEnd.
            case DragEvent.ACTION_DRAG_ENDED:
                if(isDragging){
                    isDragging=false;
                    dragCallbackListener.onDragEnd();
                }
                break;
            case DragEvent.ACTION_DROP:
                isDropped=true;
                // Only the background set on entry is reset here, whatever kind of target this is;
                // item padding is left as it was.
                targetView.setBackgroundResource(R.color.transparent);
                targetView.invalidate();
                if(onDropView!=null){
                    try {
                        // The source list is found through the dragged view's parent, and the
                        // index through its tag, which must be an Integer; any other type throws
                        // and is caught below.
                        RecyclerView dropRv=(RecyclerView)onDropView.getParent();
                        MapPublishMediaBeanSimpleAdapter dropArea=(MapPublishMediaBeanSimpleAdapter) dropRv.getAdapter();
                        int dropViewIndex=(int) onDropView.getTag();
                        MediaNativeBean mediaNativeBean=dropArea.getMediaNativeBeans().get(dropViewIndex);
                        //弹出数据
                        List<MediaNativeBean> oldList=dropArea.getMediaNativeBeans();
                        // dropViewIndex is an int, so this removes by position. Removal comes
                        // before insertion, so the target index below has to allow for the shift.
                        oldList.remove(dropViewIndex);
                        dropArea.setMediaNativeBeans(oldList);
                        dropArea.notifyDataSetChanged();
                        //落点部分:
                        //1.落在列表范围内部分
                        if(targetView instanceof RecyclerView){
                            MapPublishMediaBeanSimpleAdapter targetAreaAdapter=(MapPublishMediaBeanSimpleAdapter) ((RecyclerView)targetView).getAdapter();
                            List<MediaNativeBean> targetNewList=targetAreaAdapter.getMediaNativeBeans();
                            targetNewList.add(mediaNativeBean);
                            targetAreaAdapter.setMediaNativeBeans(targetNewList);
                            targetAreaAdapter.notifyDataSetChanged();
                        }else if(targetView.getId() == R.id.item_map_media_simple_root){
                            //2.落在item范围内部分
                            int targetDropViewIndex=(int) targetView.getTag();
                            int insertIndex=targetDropViewIndex;
                            // Within the same list, removing an earlier item moves the target down
                            // one place. Example: with [A,B,C,D], dragging A (0) onto C (2) leaves
                            // [B,C,D] after removal, insertIndex becomes 1, and the result is
                            // [B,A,C,D]. Dragging D (3) onto B (1) gives [A,D,B,C]. Either way the
                            // item lands just before the target.
                            if(targetView.getParent()==dropRv && dropViewIndex<targetDropViewIndex){
                                insertIndex--;
                            }
                            MapPublishMediaBeanSimpleAdapter targetAreaAdapter=(MapPublishMediaBeanSimpleAdapter) ((RecyclerView)targetView.getParent()).getAdapter();
                            List<MediaNativeBean> targetNewList=targetAreaAdapter.getMediaNativeBeans();
                            // A negative index can arise only from a negative tag, and it falls
                            // back to appending.
                            if(insertIndex>=0){
                                targetNewList.add(insertIndex,mediaNativeBean);
                            }else {
                                targetNewList.add(mediaNativeBean);
                            }

                            targetAreaAdapter.setMediaNativeBeans(targetNewList);
                            targetAreaAdapter.notifyDataSetChanged();
                        }
                    }catch (Exception e){
                        MSLog.e("",e);
                    }
                }
                break;
        }
        // Returning true for the started event keeps this view receiving the drag's later events,
        // and for a drop it reports the drop as accepted.
        return true;
    }


    /**
     * Notified once when a drag begins and once when it ends, across all views that share this
     * listener.
     */
    public interface DragCallbackListener{
        void onDragStart();
        void onDragEnd();
    }
}
