/*
 * Shows an earth scene for a searched address; start passes the address and a kepu flag in the
 * fragment arguments. initData reads them back, closes the screen when no address came, and sets
 * the title and map. It then asks the presenter to search the position. When the address type
 * matches the flag (KepuAddress with the flag, ChengduAddress without it), it also fetches that
 * type's data once. Other addresses get a CustomEarthViewListener instead, which passes the
 * visible region to the presenter each time the map stops, unless the marker gallery is open.
 */
package com.pribenex.mvp.view.main.fragment;

import android.os.Bundle;

import com.esri.arcgisruntime.mapping.view.Camera;
import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.di.component.DaggerEarthComponent;
import com.pribenex.mvp.contract.EarthContract;
import com.pribenex.mvp.model.entity.SearchAddress;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.earth.ArticlePoint;
import com.pribenex.mvp.model.entity.earth.ChengduAddress;
import com.pribenex.mvp.model.entity.earth.KepuAddress;
import com.pribenex.mvp.presenter.EarthPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.adapter.MarkerAdapter;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthframework.listener.EarthViewListener;
import com.cyletec.earthframework.utils.EarthUtils;
import com.cyletec.earthui.gallery.EarthMarkerShowView;

import javax.inject.Inject;

public class FragmentEarth extends BaseFragment<EarthPresenter> implements EarthContract.View {

  @Inject EarthView mEarthView;//e图内容必须进行注入，不然可能nullpointer

  @Inject EarthMarkerShowView<ArticleItem, ArticlePoint> mEarthMarkerShowView;
  @Inject MarkerAdapter mMarkerAdapter;

  private SearchAddress mSearchAddress;
  private boolean isKepu;

  public FragmentEarth() {
  }

  @Override protected boolean lazyToAnimationEnd() {
    return true;
  }

  /**
   * Arguments use the keys address and isKepu, which initData reads back; the address is stored as
   * a Serializable.
   */
  public static void start(BaseFragment fromFragment, SearchAddress searchAddress, boolean isKepu) {
    FragmentEarth fragmentEarth = new FragmentEarth();
    Bundle extras = new Bundle();
    extras.putSerializable("address", searchAddress);
    extras.putBoolean("isKepu", isKepu);
    fragmentEarth.setArguments(extras);
    fromFragment.start(fragmentEarth);
  }

  @Override public void setupFragmentComponent(AppComponent appComponent){

    DaggerEarthComponent.builder()
        .appComponent(appComponent)
        .view(this)
        .build()
        .inject(this);
  }

  @Override protected void initData() {
    Bundle bundle = getArguments();
    if(bundle != null) {
      mSearchAddress =(SearchAddress) bundle.getSerializable("address");
      isKepu = bundle.getBoolean("isKepu");
    }
    // Missing arguments or a missing address close the fragment before the map or presenter is
    // touched.
    if (mSearchAddress==null){
      pop();
      return;
    }
    setTitle(mSearchAddress.getName());

    setupMap();


    mPresenter.initData();

    // The boolean tells the presenter whether the address has the type that matches the mode; for
    // example, a KepuAddress with isKepu true passes true, while a plain SearchAddress passes
    // false.
    if (isKepu){
      mPresenter.onSearchPosition(mSearchAddress,mSearchAddress instanceof KepuAddress ,true);
    }else {
      mPresenter.onSearchPosition(mSearchAddress,mSearchAddress instanceof ChengduAddress ,false);
    }

    if (isKepu) {
      if (mSearchAddress instanceof KepuAddress) {
        mPresenter.fetchKepuData();
      }
    }else {
      if (mSearchAddress instanceof ChengduAddress) {
        mPresenter.fetchChengduData();
      }
    }
  }

  private void setupMap() {
    // ArcGIS Camera arguments are latitude, longitude, altitude in metres, heading, pitch and
    // roll, giving a level view from 30,000 km up.
    Camera camera = new Camera(23.0, 104.309885, 30000000, 0.0, 0.0, 0.0);

    mEarthView.getSceneView().setViewpointCamera(camera);
    mEarthView.setAdapter(mMarkerAdapter);
    // Only addresses not of the mode's own type get the map-stop listener; the matching types are
    // loaded once by the fetch calls in initData.
    if (isKepu) {
      if (!(mSearchAddress instanceof KepuAddress)) {
        mEarthView.addListener(new CustomEarthViewListener());
      }
    }else {
      if (!(mSearchAddress instanceof ChengduAddress)) {
        mEarthView.addListener(new CustomEarthViewListener());
      }
    }
  }

  @Override protected void resume() {
    super.resume();
  }

  @Override protected void pause() {
    super.pause();
  }


  @Override
  public boolean onBackPressedSupport() {
    // True only when the marker view exists and handles the back press itself; false otherwise,
    // leaving the press to the caller.
    return mEarthMarkerShowView != null && mEarthMarkerShowView.onBackPressed();
  }

  @Override protected boolean hasEarth() {
    return true;
  }

  @Override protected int initView() {
    return R.layout.fragment_earth;
  }

  public class CustomEarthViewListener extends EarthViewListener {
    // 地图停止之后，加载数据
    @Override public void onMapStop() {
      MSLog.d("onMapStop");
      // No region reload while the marker gallery is open.
      if (!mEarthMarkerShowView.isGalleryShowing()) {
        if (FragmentEarth.this.mPresenter != null) {
          mPresenter.setRegionAmbitus(EarthUtils.getRealAmbitus(getActivity(),mEarthView.getSceneView()), true);
        }
      }
    }
  }
}
