/*
 * Loads a list of image URLs for the scenery id passed in the arguments and shows them in a
 * staggered RecyclerView, opening a full-screen pager preview at the tapped image. The presenter
 * is injected in setupDaggerComponent, and initData depends on it: without a presenter nothing is
 * requested and the title stays unset. A back press is handed to the parent detail fragment, which
 * hides this second-level page.
 */
package com.pribenex.mvp.view.scenery;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.utils.cgyutils.CommonDialogEmpty;
import com.pribenex.utils.cgyutils.CommonViewUtil;

import java.util.List;

public class FragmentSceneryPic extends BaseFragment<CommonPresenter> implements CommonContract.View {

  @BindView(R.id.rv)
  RecyclerView rv;

  /**
   * initData reads the id back from the arguments under the same "scenery_id" key, so instances
   * are meant to be built through this factory.
   */
  public static FragmentSceneryPic newInstance(int scenery_id) {
    FragmentSceneryPic fragment = new FragmentSceneryPic();
    Bundle bundle = new Bundle();
    bundle.putInt("scenery_id", scenery_id);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void setupDaggerComponent(AppComponent appComponent) {
    // Builds the common component with this fragment as its view and injects mPresenter, which
    // initData checks before loading.
    DaggerCommonComponent
        .builder()
        .appComponent(appComponent)
        .view(this)
        .build()
        .inject(this);
  }

  @Override
  protected int initContentView() {
    return R.layout.fragment_scenery_pic;
  }

  @Override
  protected boolean onTitleBackPressed() {
    // The cast requires the parent to be a FragmentSceneryDetail; returning true marks the back
    // press as handled here.
    FragmentSceneryDetail detailFragment = (FragmentSceneryDetail) getParentFragment();
    detailFragment.hideLevel2Fragment();
    return true;
  }

  @Override
  protected void initData() {
    if (mPresenter == null) {
      return;
    }
    setTitle("图片");
    int scenery_id = getArguments().getInt("scenery_id");
    // The staggered layout manager is set before any adapter arrives from the request below.
    CommonViewUtil.setRvStaggeredLm(rv);
    mPresenter.guide_image_list_get(scenery_id).subscribe(new HandleSubscriber<List<String>>() {
      @Override
      public void onNext(List<String> strings) {
        // Each emission replaces the adapter; the click lambda captures the same list, so the
        // tapped position indexes the preview pages in grid order.
        rv.setAdapter(new SceneryPicAdapter(mContext, strings, (position) -> {
          CommonDialogEmpty.Builder builder = new CommonDialogEmpty.Builder(mContext);
          // The builder's closeDialog is handed to the preview view so that it can dismiss its own
          // dialog.
          builder.setContainer(CommonDialogEmpty.getPicVpPreviewView(mContext, strings, position, builder::closeDialog))
              .create()
              .show();
        }));

      }
    });
  }
}
