/*
 * Shows a scenery entity's description text in a child screen, and reveals the quality and feature
 * sections only when their text has content. A caller builds it with newInstance, which stores the
 * entity in the arguments bundle under "sceneryEntity". initData reads the entity back and fills
 * the bound text views. The title-bar back action asks the enclosing detail fragment to hide this
 * child rather than closing the screen itself.
 */
package com.pribenex.mvp.view.scenery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.SceneryEntity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;

public class FragmentSceneryDesc extends BaseFragment {

    TextView tv_jianjie;
    View tv_zizhi_title;
    TextView tv_zizhi;
    View tv_tese_title;
    TextView tv_tese;

    /**
     * The key "sceneryEntity" must match the one initData reads; the entity travels as a
     * Serializable inside the arguments bundle.
     */
    public static FragmentSceneryDesc newInstance(SceneryEntity sceneryEntity) {
        FragmentSceneryDesc fragment = new FragmentSceneryDesc();
        Bundle bundle = new Bundle();
        bundle.putSerializable("sceneryEntity", sceneryEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_scenery_desc;
    }

    @Override
    protected void initData() {
        setTitle("景区介绍");
        SceneryEntity sceneryEntity = (SceneryEntity) (getArguments().getSerializable("sceneryEntity"));
        tv_jianjie.setText(sceneryEntity.landscape_desc);
        // The title and text views keep their layout-defined visibility unless the string is
        // non-null and non-zero-length, as TextUtils.isEmpty tests. Only the VISIBLE direction is
        // ever set here.
        if (!TextUtils.isEmpty(sceneryEntity.landscape_quality)) {
            tv_zizhi_title.setVisibility(View.VISIBLE);
            tv_zizhi.setVisibility(View.VISIBLE);
            tv_zizhi.setText(sceneryEntity.landscape_quality);
        }
        if (!TextUtils.isEmpty(sceneryEntity.landscape_feature)) {
            tv_tese_title.setVisibility(View.VISIBLE);
            tv_tese.setVisibility(View.VISIBLE);
            tv_tese.setText(sceneryEntity.landscape_feature);
        }
    }

    /**
     * getParentFragment is cast to FragmentSceneryDetail, so this fragment works only when hosted
     * as that fragment's child, as its onSceneryDescClick does. Returning true reports the back
     * press as handled.
     */
    @Override
    protected boolean onTitleBackPressed() {
        ((FragmentSceneryDetail)getParentFragment()).hideLevel2Fragment();
        return true;
    }

}
