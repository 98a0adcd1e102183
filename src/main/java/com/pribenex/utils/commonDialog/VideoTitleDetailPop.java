/*
 * Lazily built popup that shows a live room's name and description, taken from the LiveEntity
 * given at construction, with two views that close it when tapped.
 */
package com.pribenex.utils.commonDialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.LiveEntity;

import razerdp.basepopup.BaseLazyPopupWindow;

public class VideoTitleDetailPop extends BaseLazyPopupWindow {

    private LiveEntity liveentity;

    public VideoTitleDetailPop(Context context, LiveEntity liveEntity) {
        super(context);
        liveentity=liveEntity;
    }

    @Override
    public View onCreateContentView() {
        // The base class calls this when it first builds the popup, after the constructor has
        // stored liveentity, so the texts reflect the entity at that moment.
        View popview = createPopupById(R.layout.layout_pop_video_title_detail);
        ((TextView)popview.findViewById(R.id.tv_title)).setText(liveentity.getRoom_name());
        ((TextView)popview.findViewById(R.id.tv_desc)).setText(liveentity.getRoom_desc());
        // Both v_for_dismiss and iv_dismiss dismiss the popup on click.
        popview.findViewById(R.id.v_for_dismiss).setOnClickListener(view1 -> VideoTitleDetailPop.this.dismiss());
        popview.findViewById(R.id.iv_dismiss).setOnClickListener(view1 -> VideoTitleDetailPop.this.dismiss());
        return popview;
    }

}
