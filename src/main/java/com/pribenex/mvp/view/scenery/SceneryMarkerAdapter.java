package com.pribenex.mvp.view.scenery;

import android.content.Context;

import com.pribenex.mvp.view.story.adapter.StoryMarkerAdapter;
import com.pribenex.mvp.view.story.component.StoryPoint;

import java.util.List;

/**
 * The explanation points of a scenic spot on the globe, drawn like the places of a map story:
 * each point's cover picture as a small marker, the selected point enlarged with its name and
 * above the others, overlapping markers merged.
 */
public class SceneryMarkerAdapter extends StoryMarkerAdapter {

    /**
     * The list is kept by reference; setData replaces it.
     */
    public SceneryMarkerAdapter(Context context, List<StoryPoint> list) {
        super(context, list);
    }

    /**
     * Selects the point at index when the list has one; otherwise nothing changes.
     */
    @Override
    public void setSelectIndex(int selectIndex) {
        if (selectIndex < 0 || selectIndex >= getCount()) {
            return;
        }
        super.setSelectIndex(selectIndex);
    }
}
