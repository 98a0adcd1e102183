/*
 * Shows one page of a live pager for a single Point3D item and flies the shared EarthView camera
 * to that item when the page is shown. newInstance packs the index and item into the arguments,
 * onCreate reads them back, and initData builds a LiveFlyToAnim for the item once the layout
 * exists. initContext must run before initData so the animation receives the EarthView;
 * LivesAdapter.getItem calls it right after building the fragment. The owner then calls onShow and
 * pause as the page gains and loses focus.
 */
package com.cyletec.earthui.live;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pribenex.base.view.activity.fragment.BaseActivityFragment;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthui.Point3D;
import com.cyletec.earthui.R;

public class FragmentLive<E extends Point3D> extends BaseActivityFragment implements LiveFlyToAnim.AnimListener{
    public static final long FLY_TO_DELAY = 500;
    protected boolean isJustOneData;
    protected int fromClass;

    public E mItem;
    private EarthView mEarthView;
    private Bundle inBundle;
    private LiveFlyToAnim mLiveFlyToAnim;
    protected LivesAdapter mLivesAdapter;
    protected int mIndex;

    private ImageView ivShot;
    private View flShot;

    public static <E extends Point3D> FragmentLive newInstance(int index, E item) {
        FragmentLive fragment=new FragmentLive();
        Bundle bundle=new Bundle();
        bundle.putInt("index", index);
        bundle.putSerializable("item",item);
        fragment.setArguments(bundle);

        return fragment;
    }

    public final FragmentLive initContext(EarthView earthView, LivesAdapter livesAdapter){
        mEarthView=earthView;
        mLivesAdapter=livesAdapter;

        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle=getArguments();
        // Without arguments every field keeps its default, so mItem stays null and initData later
        // skips the whole setup.
        if (null==bundle){
            return;
        }

        inBundle=bundle;
        mIndex=bundle.getInt("index");
        mItem= (E) bundle.getSerializable("item");
        // newInstance never puts fromClass or isJustOneData, so they read as 0 and false unless a
        // caller adds them to the arguments.
        fromClass=bundle.getInt("fromClass");
        isJustOneData=bundle.getBoolean("isJustOneData");
    }

    @Override
    protected int initView() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initData(View view) {
        if (null==mItem){
            return;
        }

        initDataNext();

        flShot=view.findViewById(R.id.fl_shot);
        ivShot=view.findViewById(R.id.iv_shot);
        // The shot frame starts hidden; setImageBitmap and setImageVisible do nothing until these
        // two views have been found here.
        setImageVisible(View.INVISIBLE);

        mLiveFlyToAnim
                =new LiveFlyToAnim(mEarthView, mItem);
        mLiveFlyToAnim.setAnimListener(this);
    }

    protected void initDataNext(){

    }

    @Override
    public void onFlyToStart() {

    }

    @Override
    public void onFlyToEnd() {

    }

    /**
     * The paused flag is cleared first because startFlyTo returns at once while paused; the flight
     * then begins after FLY_TO_DELAY, 500 ms. Does nothing before initData has run, or when
     * initData returned early on a null mItem.
     */
    public void onShow(){
        if (null==mLiveFlyToAnim){
            return;
        }
        mLiveFlyToAnim.onResume();
        mLiveFlyToAnim.startFlyTo(FLY_TO_DELAY);
    }

    public void pause(){
        if (null==mLiveFlyToAnim){
            return;
        }
        mLiveFlyToAnim.onPause();
    }

    public void setImageBitmap(Bitmap bitmap){
        if (null!=ivShot){
            ivShot.setImageBitmap(bitmap);
        }
    }

    public void setImageVisible(int visible){
        if (null!=flShot){
            flShot.setVisibility(visible);
        }
    }

    public boolean onBackPressedSupport() {
        return false;
    }
}
