/*
 * Test screen that shows the live earth view with three fixed points, each opened as a
 * FragmentLive page through a small adapter. initData first hands mEarthLiveView the shared earth
 * view from Utils, then sets an adapter built from the three StoryItem points. onDestroyView
 * releases the live view before the base class tears down the view. StoryItem supplies latitude
 * and longitude from its constructor and the same altitude for every point.
 */
package com.pribenex.mvp.view.main.fragment;

import androidx.fragment.app.FragmentManager;

import com.pribenex.R;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.live.EarthLiveView;
import com.pribenex.utils.Utils;
import com.cyletec.earthui.Point3D;
import com.cyletec.earthui.live.FragmentLive;
import com.cyletec.earthui.live.LivesAdapter;

import java.util.List;

public class FragmentTestLive extends BaseFragment {
    EarthLiveView mEarthLiveView;

    @Override
    protected int initView() {
        return R.layout.fragment_test_live;
    }

    @Override
    protected boolean hasEarth() {
        return true;
    }

    @Override
    protected void initData() {
        // mEarthLiveView is filled in by FragmentTestLive_ViewBinding, so this call needs that
        // binding to have run first.
        mEarthLiveView.init(Utils.getEarthView());
        // Points are (23, 104), (24, 126) and (23.5, 95) as latitude and longitude, so initItem
        // receives them at positions 0, 1 and 2. The child fragment manager makes the pages belong
        // to this fragment.
        LivesAdapter<StoryItem> adapter = new EarthLivesAdapter(getChildFragmentManager(), ArrayUtils.createList(new StoryItem[]{new StoryItem(23, 104), new StoryItem(24, 126), new StoryItem(23.5, 95)}));
        mEarthLiveView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, while the field still refers to the bound view.
        mEarthLiveView.onDestroy();
        super.onDestroyView();
    }

    /**
     * Turns each list entry into a page by passing its position and the item itself to
     * FragmentLive.newInstance.
     */
    private static class EarthLivesAdapter extends LivesAdapter<StoryItem> {

        public EarthLivesAdapter(FragmentManager fragmentManager, List<StoryItem> list) {
            super(fragmentManager, list);
        }

        @Override
        protected FragmentLive initItem(int position, StoryItem item) {
            return FragmentLive.newInstance(position, item);
        }
    }

    private static class StoryItem implements Point3D {
        private static final long serialVersionUID = 1L;

        private double latitude;
        private double longitude;
        public String id;

        public StoryItem(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public double getAltitude() {
            // Constant 1E4 (10,000) for every point, whatever its position.
            return 1E4d;
        }

        @Override
        public double getLatitude() {
            return this.latitude;
        }

        @Override
        public double getLongitude() {
            return this.longitude;
        }
    }
}
