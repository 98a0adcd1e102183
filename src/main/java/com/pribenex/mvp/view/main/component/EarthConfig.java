/*
 * Holds the map display settings for one activity scope: a bit mask of tile layers and a group of
 * content-column selections. showLayerOptionMenu builds a three-option menu on first use; each
 * toggle sets or clears one bit, pushes the new mask to MainActivity's tile adapter, reports the
 * content-point toggle to a MarkerListener and logs an analytics event. showContentOptionMenu
 * builds a menu on first use that forwards the chosen column group and district to a
 * ContentListener. getContentArray turns the stored column group into arrays of selected ids per
 * column. The injected Context is cast to Activity, so it must be one.
 */
package com.pribenex.mvp.view.main.component;

import android.app.Activity;
import android.content.Context;

import com.jess.arms.di.scope.ActivityScope;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.mvp.model.ColumnsChildBean;
import com.pribenex.mvp.model.ColumnsGroupBean;
import com.pribenex.mvp.model.DistrictListBean;
import com.pribenex.mvp.model.entity.EarthOption;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class EarthConfig {

    @Inject
    Context mContext;
    /**
     * The default 256 sets only the content-point bit; the route bit 16 and the place-name bit 1
     * start off.
     */
    private int mTileConfig = 256;
    private ColumnsGroupBean mContentConfig;
    private EarthOptionMenu mOptionMenuLayer;
    private EarthOptionSimpleMenu mOptionMenuContent;


    private static final boolean SAVE_CONFIG = false;
    @Inject
    public EarthConfig() {
    }

    public int getTileConfig() {
        return mTileConfig;
    }

    public void setmContentConfig(ColumnsGroupBean mContentConfig) {
        this.mContentConfig = mContentConfig;
    }

    public void setmTileConfig(int mTileConfig) {
        this.mTileConfig = mTileConfig;
    }

    /**
     * The menu and its listener are built once, so the markerListener passed on the first call is
     * the one used afterwards; later arguments only reshow the menu.
     */
    public void showLayerOptionMenu(MarkerListener markerListener) {
        if (mOptionMenuLayer == null) {
            // 线路、地点名、内容点对应的图层标志位
            int[] configArr = new int[]{16, 1, 256};
            // Each option's initial checked state is read from the current mask.
            ArrayList<EarthOption> options = ArrayUtils.createList(new EarthOption[]{
                    new EarthOption("线路", (mTileConfig & configArr[0])>0, "边界线、公路、铁路、水道等"),
                    new EarthOption("地点名", (mTileConfig & configArr[1])>0, "各行政区域以及地点等名称"),
                    new EarthOption("内容点", (mTileConfig & configArr[2])>0, "地图上有内容的定位点")
            });
            mOptionMenuLayer = new EarthOptionMenu((Activity) mContext, "图层设置", options,false, new EarthOptionMenu.EarthOptionListener() {
                @Override
                public void onOptionChecked(int index, boolean isChecked) {
                    if(isChecked){
                        // Index maps to the bit in configArr. Starting from 256, checking route
                        // gives 256 | 16 = 272; unchecking content points then gives 272 & ~256 =
                        // 16.
                        mTileConfig |= configArr[index];
                    }else {
                        mTileConfig &= (~configArr[index]);
                    }
                    MainActivity.getEarthTileAdapter().setConfig(mTileConfig);
                    // Index 2 is the content-point bit, the same bit isMarkerEnable tests.
                    if(index==2&&markerListener!=null){
                        markerListener.onChanged(isChecked);
                    }
                    // Index 0, index 1 and any other index each log a different event name.
                    CMobclickAgentUtils.onEvent(mContext,index==0?"dq-tuceng-xianlu":(index==1?"dq-tuceng-didianmingheluwang":"dq-tuceng-neirongdian"));
                }
                @Override
                public void onComplete() {
                }

                @Override
                public void onCompleteContent(ColumnsGroupBean columnsGroupBean, DistrictListBean districtListBean) {
                }
            });
        }
        mOptionMenuLayer.show();
    }

    public boolean isMarkerEnable(){
        // 0x100 is 256, the content-point bit set from the layer menu.
        return (mTileConfig & 0x100)>0;
    }
    /**
     * As with the layer menu, only the first call's contentListener is kept.
     */
    public void showContentOptionMenu(ContentListener contentListener) {
        if (mOptionMenuContent == null) {
            mOptionMenuContent = new EarthOptionSimpleMenu((Activity) mContext, "选择范围：",null,true, new EarthOptionSimpleMenu.EarthOptionListener() {
                @Override
                public void onOptionChecked(int index, boolean isChecked) {
                }
                @Override
                public void onComplete() {

                }

                @Override
                public void onCompleteContent(ColumnsGroupBean columnsGroupBean, DistrictListBean districtListBean) {
                    if(contentListener!=null){
                        contentListener.onChanged(columnsGroupBean,districtListBean);
                    }
                }
            });
        }
        mOptionMenuContent.show();
    }

    public EarthContentArray getContentArray() {
        EarthContentArray earthContentArray = new EarthContentArray();
        // With no stored column group, live_column is {-100} and the other arrays stay null.
        if(mContentConfig==null){
            earthContentArray.live_column = new int[]{-100};
        }else {
            earthContentArray.live_column = getContentListArr(mContentConfig.getLive());
            earthContentArray.video_column = getContentListArr(mContentConfig.getVideo());
            earthContentArray.footprint_column = getContentListArr(mContentConfig.getFoot());
            earthContentArray.discover_column = getContentListArr(mContentConfig.getDiscover());
            earthContentArray.satellite_tv_column = getContentListArr(mContentConfig.getLiveTv());
        }
        return earthContentArray;
    }
    /**
     * Returns null when StrNumUtil.notEmptyList rejects the list or the collected ids. Otherwise
     * it keeps the selected ids in list order; for example, children 3, 5 and 8 with 5 and 8
     * selected give {5, 8}.
     */
    private int[] getContentListArr(List<ColumnsChildBean> list){
        if(!StrNumUtil.notEmptyList(list)){
            return null;
        }
        List<Integer> listResult = new ArrayList<>();
        for (ColumnsChildBean childBean : list) {
            if(childBean.isSelect()){
                listResult.add(childBean.getId());
            }
        }
        if(!StrNumUtil.notEmptyList(listResult)){
            return null;
        }
        int[] intResult = new int[listResult.size()];
        for (int i = 0; i < listResult.size(); i++) {
            intResult[i] = listResult.get(i);
        }
        return intResult;
    }
    public static class EarthContentArray{
        public int[] live_column;//生活圈
        public int[] satellite_tv_column;//卫视
        public int[] video_column;//‘约会’圈
        public int[] footprint_column;//足迹
        public int[] discover_column;//印象
    }

    public interface ContentListener {
        void onChanged(ColumnsGroupBean columnsGroupBean, DistrictListBean districtListBean);
    }
    public interface MarkerListener {
        void onChanged(boolean isAdd);
    }
}
