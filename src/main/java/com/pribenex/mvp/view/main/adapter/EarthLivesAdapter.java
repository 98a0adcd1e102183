/*
 * Builds one live fragment per LiveEntity for the LivesAdapter base, choosing FragmentLivePortrait
 * when the entity reports portrait and FragmentHomeLive otherwise, and passes both the position,
 * the entity, the fromClass value and whether the list holds a single entry.
 */
package com.pribenex.mvp.view.main.adapter;

import androidx.fragment.app.FragmentManager;

import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.view.main.fragment.FragmentHomeLive;
import com.pribenex.mvp.view.main.fragment.live.FragmentLivePortrait;
import com.cyletec.earthui.live.FragmentLive;
import com.cyletec.earthui.live.LivesAdapter;

import java.util.List;

public class EarthLivesAdapter extends LivesAdapter<LiveEntity> {
    /**
     * Passed unchanged into every fragment this adapter creates.
     */
    private int fromClass;

    public EarthLivesAdapter(FragmentManager fm, List<LiveEntity> list, int fromClass) {
        super(fm, list);
        this.fromClass = fromClass;
    }

    @Override
    protected FragmentLive initItem(int position, LiveEntity data) {
        if (data.isPortrait()) {
            // The last argument is true when the adapter's list has zero or one entries.
            return FragmentLivePortrait.newInstance(position, data, fromClass, ArrayUtils.size(mList) <= 1);
        }
        return FragmentHomeLive.newInstance(position, data, fromClass, ArrayUtils.size(mList) <= 1);
    }
}
