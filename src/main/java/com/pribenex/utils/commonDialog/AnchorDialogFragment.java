package com.pribenex.utils.commonDialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pribenex.R;
import com.pribenex.mvp.view.main.fragment.FragmentHostList;

/*
 * 直播间主播列表
 */
public class AnchorDialogFragment extends BaseDialogFragmentFull {

    /**
     * The side must be set before onCreate, which picks the style from it. The system recreates
     * the dialog through this constructor, with the ids kept in its arguments.
     */
    public AnchorDialogFragment() {
        setLocal(BaseDialogFragment.Local.RIGHT_FULL);
    }

    public AnchorDialogFragment(String anchor_id, String liveRoomId) {
        this();
        Bundle bundle = new Bundle();
        bundle.putString("anchor_id", anchor_id);
        bundle.putString("liveRoomId", liveRoomId);
        setArguments(bundle);
    }

    @Override
    public void bindView(View rootView) {
        // The child manager keeps the list inside this dialog, and gives a recreated dialog its
        // list back. Allowing state loss avoids an exception if state was already saved.
        FragmentManager fm = getChildFragmentManager();
        if (fm.findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        FragmentHostList dialogFragment = FragmentHostList.newInstance(getArguments().getString("anchor_id"),
                getArguments().getString("liveRoomId"), true);
        ft.add(R.id.fragment_container, dialogFragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_df_fragment_container_right;
    }

    @Override
    protected boolean isCancel() {
        return true;
    }

    @Override
    public int v_for_dismiss_bg() {
        return R.color.trans_percent_30;
    }
}
