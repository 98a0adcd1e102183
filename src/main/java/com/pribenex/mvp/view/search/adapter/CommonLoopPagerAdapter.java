/*
 * Makes the common pager loop without end: it reports Integer.MAX_VALUE pages while the list has
 * items and maps each page back with a modulo, so page 7 of a 3-item list shows item 1.
 */
package com.pribenex.mvp.view.search.adapter;

import android.content.Context;

import com.pribenex.utils.cgyutils.StrNumUtil;

import java.util.List;

public class CommonLoopPagerAdapter<E> extends CommonPagerAdapter<E> {

    public CommonLoopPagerAdapter(Context context, List<E> mList, int type) {
        super(context, mList, type);
    }

    @Override
    public int getCount() {
        // An empty list reports zero pages, so getNeedPosition is never called with a list size of
        // zero.
        return StrNumUtil.isEmptyList(mList) ? 0 : Integer.MAX_VALUE;
    }

    @Override
    protected  int getNeedPosition(int position) {
        return position % mList.size();
    }
}
