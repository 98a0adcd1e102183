package com.pribenex.utils.commonDialog;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pribenex.R;
import com.pribenex.mvp.view.main.fragment.FragmentHostList;

/*
 * 直播间主播列表
 */
public class AnchorDialogFragment extends BaseDialogFragmentFull {
    private String anchor_id, liveRoomId;

    /**
     * The side must be set before onCreate, which picks the style from it.
     */
    public AnchorDialogFragment(String anchor_id, String liveRoomId) {
        setLocal(BaseDialogFragment.Local.RIGHT_FULL);
        this.anchor_id = anchor_id;
        this.liveRoomId = liveRoomId;
    }

    @Override
    public void bindView(View rootView) {
        // The child manager keeps the list inside this dialog. Allowing state loss avoids an
        // exception if state was already saved.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        FragmentHostList dialogFragment = FragmentHostList.newInstance(anchor_id, liveRoomId, true);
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
