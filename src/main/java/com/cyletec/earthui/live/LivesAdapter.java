/*
 * Pager adapter over a list of Point3D items whose pages are FragmentLive instances. Subclasses
 * build each fragment in initItem, and getItem then hands it the EarthView and this adapter.
 * initContext must be called before pages are created, or every fragment gets a null EarthView.
 * getFragmentLive returns null when no fragment is held for the position.
 */
package com.cyletec.earthui.live;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyletec.earthframework.EarthView;
import com.cyletec.earthui.Point3D;

import java.util.List;

public abstract class LivesAdapter<E extends Point3D> extends YFragmentStatePagerAdapter{
    public List<E> mList;
    private EarthView mEarthView;

    public LivesAdapter(FragmentManager fragmentManager, List<E> list) {
        super(fragmentManager);
        mList=list;
    }

    @Override
    public Fragment getItem(int position) {
        return initItem(position,mList.get(position)).initContext(mEarthView, this);
    }

    public LivesAdapter initContext(EarthView earthView){
        mEarthView=earthView;
        return this;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public FragmentLive getFragmentLive(int i){
        Fragment fragment=super.getFragment(i);
        if (null==fragment){
            return null;
        }
        return (FragmentLive)fragment;
    }

    protected abstract FragmentLive initItem(int position, E point);
}
