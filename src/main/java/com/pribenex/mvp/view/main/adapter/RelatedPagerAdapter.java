/*
 * Pages related covers in a ViewPager, building each page by hand from the item_related layout.
 * isWonderful fixes how list elements are cast. RelatedWonderfulBean pages show the static play
 * icon, and RelatedVideoBean pages show a live animation, a VR animation or the play icon
 * depending on data type and video type. With looping on, getCount reports Integer.MAX_VALUE and
 * instantiateItem maps each page to an item by modulo. Clicks report that item index to the
 * listener given at construction.
 */
package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;
import com.pribenex.mvp.model.entity.RelatedVideoBean;
import com.pribenex.mvp.model.entity.RelatedWonderfulBean;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

public class RelatedPagerAdapter<E> extends PagerAdapter {

    private Context context;
    /**
     * Elements must all be RelatedWonderfulBean when isWonderful is true, and RelatedVideoBean
     * otherwise, or the casts in instantiateItem throw ClassCastException.
     */
    private List<E> mList;

    private boolean isWonderful;

    private CommonAdapterListener.IntListener mListener;


    private boolean isNeedLoop = false;

    /**
     * getCount changes with this flag, but nothing is notified here, and ViewPager expects
     * notifyDataSetChanged after its count changes.
     */
    public void setNeedLoop(boolean needLoop) {
        this.isNeedLoop = needLoop;
    }

    public RelatedPagerAdapter(Context context, List<E> mList, boolean isWonderful, CommonAdapterListener.IntListener listener) {
        this.context = context;
        this.mList = mList;
        this.mListener = listener;
        this.isWonderful = isWonderful;
    }

    @Override
    public int getCount() {
        // An empty list gives 0 pages whatever the loop flag is, which also keeps instantiateItem
        // from taking a modulo by zero.
        return StrNumUtil.isEmptyList(mList) ? 0 :
                isNeedLoop
                ? Integer.MAX_VALUE
                : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            container.removeView((View) object);
        } catch (Exception e) {
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_related, container, false);

        View cell_view = view.findViewById(R.id.cell);
        ImageView iv_bg = view.findViewById(R.id.iv_bg);
        View iv_play = view.findViewById(R.id.iv_play);
        LottieAnimationView lottie_play = view.findViewById(R.id.lottie_play);

        // Example: with three items and looping on, page 7 maps to item 1; without looping the
        // position is already below the size.
        int i = position % mList.size();
        if (isWonderful) {
            iv_play.setVisibility(View.VISIBLE);
            lottie_play.setVisibility(View.GONE);

            RelatedWonderfulBean entity = (RelatedWonderfulBean) mList.get(i);
            RxImageUtils.loadImage(context, entity.getCover_url(), iv_bg, R.mipmap.ic_default, true);
        } else {
            RelatedVideoBean entity = (RelatedVideoBean) mList.get(i);
            RxImageUtils.loadImage(context, entity.getCover_url(), iv_bg, R.mipmap.ic_default, true);

            // data_type 30 takes precedence over video_type.
            if (entity.getData_type() == 30) {
                iv_play.setVisibility(View.GONE);
                lottie_play.setVisibility(View.VISIBLE);
                lottie_play.setAnimation("lottie/more/live_list/live_list.json");
                lottie_play.setRepeatCount(Integer.MAX_VALUE);
                lottie_play.setProgress(0f);
                lottie_play.playAnimation();
            } else {

                iv_play.setVisibility(entity.video_type == 20 ? View.GONE : View.VISIBLE);
                lottie_play.setVisibility(entity.video_type == 20 ? View.VISIBLE : View.GONE);
                if (entity.video_type == 20) {
                    lottie_play.setAnimation("lottie/vr/vr_icon.json");
                    lottie_play.setRepeatCount(Integer.MAX_VALUE);
                    lottie_play.setProgress(0f);
                    lottie_play.playAnimation();
                } else {
                    lottie_play.cancelAnimation();
                }
            }


        }

        // Reports the item index i, not the page position, and calls the listener without a null
        // check, so a listener must be supplied.
        cell_view.setOnClickListener( v-> {
            mListener.onClick(i);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The page is added to the container here, and destroyItem later removes the same view.
        container.addView(view);
        return view;
    }

}
