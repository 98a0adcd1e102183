/*
 * ViewPager adapter that builds one page per list item, inflating and filling a live, video or
 * scenery-point layout chosen by the type given to the constructor. instantiateItem maps the pager
 * position through getNeedPosition, which subclasses may override (the loop adapter wraps it with
 * a modulo). It casts the item to that type's entity, lets a view holder fill the view, and adds
 * the view to the container; destroyItem removes it again. The click listener is handed to each
 * holder when its page is built, so it must be set before pages are created to reach them.
 */
package com.pribenex.mvp.view.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.SceneryPointEntity;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.view.scenery.SceneryPointGalleryViewHolder;

import java.util.List;

public class CommonPagerAdapter<E> extends PagerAdapter {

    /**
     * Static, so it is shared by every instance. While true, getItemPosition reports every page as
     * POSITION_NONE, so notifyDataSetChanged destroys and rebuilds all pages instead of keeping
     * the existing views.
     */
    public static boolean isNeedPOSITION_NONE = true;

    protected Context context;

    protected List<E> mList;

    public static final int TYPE_LIVE = 0,
            TYPE_VIDEO = 1,
            TYPE_SCENERY_POINT = 2;
    /**
     * Chooses the page layout; every list element must be of the matching entity type, or the cast
     * in instantiateItem throws ClassCastException.
     */
    private int type;


    public CommonPagerAdapter(Context context, List<E> mList, int type) {
        this.context = context;
        this.mList = mList;
        this.type = type;
    }

    protected OnViewItemClickListener mListener;

    public void setOnViewItemClickListener(OnViewItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own root view, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // A failure to remove a page is ignored so that paging goes on.
            container.removeView((View) object);
        } catch (Exception e) {
            // 移除失败时忽略
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //按类型创建对应的布局
        int needPosition = getNeedPosition(position);
        View view = null;
        switch (type) {
            case TYPE_LIVE:
                view = LayoutInflater.from(context).inflate(R.layout.item_live_list, container, false);
                new LiveListViewHolder(view, context, mListener, R.layout.item_live_list, CommonAdapterUtil.view_pager).dealItemView((LiveEntity) mList.get(needPosition), needPosition);
                break;
            case TYPE_VIDEO:
                view = LayoutInflater.from(context).inflate(R.layout.item_video_list, container, false);
                new VideoListViewHolder(view, context, mListener, R.layout.item_video_list, CommonAdapterUtil.view_pager).dealItemView((VideoEntity) mList.get(needPosition), needPosition);
                break;
            case TYPE_SCENERY_POINT:
                view = LayoutInflater.from(context).inflate(R.layout.item_scenery_point_gallery, container, false);
                new SceneryPointGalleryViewHolder(view, context, mListener).dealItemView((SceneryPointEntity) mList.get(needPosition), needPosition);
                break;
        }

        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        if (isNeedPOSITION_NONE) {
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    //为了兼容无限循环
    protected int getNeedPosition(int position) {
        return position;
    }
}
