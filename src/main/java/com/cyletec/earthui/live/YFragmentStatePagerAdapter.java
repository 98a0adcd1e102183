/*
 * Adapts fragments to a pager that calls startUpdate, then any mix of instantiateItem, destroyItem
 * and setPrimaryItem, then finishUpdate. The middle calls record their adds, removals and
 * lifecycle caps in one shared pending transaction, which finishUpdate commits at once and clears.
 * Two lists indexed by page position carry state between calls: the live fragments, and the saved
 * states of removed pages. saveState packs both into a Bundle, and restoreState rebuilds the lists
 * from it, looking each fragment up again in the fragment manager by its key.
 */
package com.cyletec.earthui.live;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import cn.youngkaaa.yviewpager.YPagerAdapter;

import java.util.ArrayList;

/**
 * Fragment pages for a YViewPager that keep only the fragments near the current page: a page
 * leaving the pager has its fragment removed and its saved state kept, and gets the state back
 * when it is built again. Only the current page's fragment is resumed; the others stay started.
 */
public abstract class YFragmentStatePagerAdapter extends YPagerAdapter {

    /**
     * Bundle keys: one for the array of saved states, and one per live page made of the prefix and
     * its position, e.g. "f" and 3 give "f3".
     */
    private static final String KEY_STATES = "states";
    private static final String KEY_FRAGMENT_PREFIX = "f";

    private final FragmentManager mFragmentManager;
    /**
     * Pending transaction shared by the update calls; null outside an update and after
     * finishUpdate commits it.
     */
    private FragmentTransaction mCurTransaction;
    /**
     * Both lists are indexed by page position and padded with nulls; a slot is null when that page
     * has no saved state or no live fragment.
     */
    private final ArrayList<Fragment.SavedState> mSavedState = new ArrayList<>();
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private Fragment mCurrentPrimaryItem;

    public YFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    /** Builds the fragment of a page. */
    public abstract Fragment getItem(int position);

    /** The live fragment of a page, or null when the page is not built. */
    public Fragment getFragment(int position) {
        if (position < 0 || position >= mFragments.size()) {
            return null;
        }
        return mFragments.get(position);
    }

    /** The fragment of the current page, or null. */
    public Fragment getCurrentFragment() {
        return mCurrentPrimaryItem;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page already built is returned as is, so asking for the same position twice adds no
        // second fragment.
        if (position < mFragments.size()) {
            Fragment existing = mFragments.get(position);
            if (existing != null) {
                return existing;
            }
        }
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        Fragment fragment = getItem(position);
        // The saved state has to be set before the fragment is added, and the add only happens
        // when the transaction commits.
        if (position < mSavedState.size()) {
            Fragment.SavedState state = mSavedState.get(position);
            if (state != null) {
                fragment.setInitialSavedState(state);
            }
        }
        // Pads the list up to the position, e.g. size 2 and position 4 adds three nulls so set(4)
        // works.
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        fragment.setMenuVisibility(false);
        mFragments.set(position, fragment);
        mCurTransaction.add(container.getId(), fragment);
        // New pages are capped at STARTED; only setPrimaryItem lifts one to RESUMED.
        mCurTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        while (mSavedState.size() <= position) {
            mSavedState.add(null);
        }
        // Only an added fragment has state to save; one whose add was never committed stores null
        // and is built fresh next time.
        mSavedState.set(position, fragment.isAdded() ? mFragmentManager.saveFragmentInstanceState(fragment) : null);
        if (position < mFragments.size()) {
            mFragments.set(position, null);
        }
        mCurTransaction.remove(fragment);
        // Dropping the reference keeps a later setPrimaryItem from setting the lifecycle of a
        // fragment this transaction removes.
        if (fragment == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Same fragment as before: nothing changes and no transaction is opened.
        if (fragment == mCurrentPrimaryItem) {
            return;
        }
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        if (mCurrentPrimaryItem != null) {
            mCurrentPrimaryItem.setMenuVisibility(false);
            mCurTransaction.setMaxLifecycle(mCurrentPrimaryItem, Lifecycle.State.STARTED);
        }
        fragment.setMenuVisibility(true);
        mCurTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        mCurrentPrimaryItem = fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // The field is cleared before committing so the next update begins a new transaction;
            // the commit runs synchronously and is allowed after the state is saved.
            FragmentTransaction transaction = mCurTransaction;
            mCurTransaction = null;
            transaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = new Bundle();
        // With an empty list no array is written; restoreState then reads null and leaves the list
        // empty.
        if (!mSavedState.isEmpty()) {
            state.putParcelableArray(KEY_STATES, mSavedState.toArray(new Fragment.SavedState[0]));
        }
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (fragment != null && fragment.isAdded()) {
                mFragmentManager.putFragment(state, KEY_FRAGMENT_PREFIX + i, fragment);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (!(state instanceof Bundle)) {
            return;
        }
        Bundle bundle = (Bundle) state;
        bundle.setClassLoader(loader);
        mSavedState.clear();
        mFragments.clear();
        Parcelable[] states = bundle.getParcelableArray(KEY_STATES);
        if (states != null) {
            for (Parcelable saved : states) {
                mSavedState.add((Fragment.SavedState) saved);
            }
        }
        for (String key : bundle.keySet()) {
            // The "states" key lacks the prefix; a prefixed key whose rest is not a number is
            // skipped, while "f12" gives position 12.
            if (!key.startsWith(KEY_FRAGMENT_PREFIX)) continue;
            int index;
            try {
                index = Integer.parseInt(key.substring(KEY_FRAGMENT_PREFIX.length()));
            } catch (NumberFormatException e) {
                continue;
            }
            // A key whose fragment the manager cannot resolve leaves that position empty, so it is
            // built again.
            Fragment fragment = mFragmentManager.getFragment(bundle, key);
            if (fragment != null) {
                while (mFragments.size() <= index) {
                    mFragments.add(null);
                }
                fragment.setMenuVisibility(false);
                mFragments.set(index, fragment);
            }
        }
    }
}
