/*
 * Dialog fragment docked full height at the right that hosts one "more media stream" child
 * fragment chosen by type. bindView maps type 30, 301 and 80 to the live, TV and video variants.
 * Any other type leaves the container empty. The child receives a listener that closes this
 * dialog.
 */
package com.pribenex.utils.commonDialog;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.pribenex.R;
import com.pribenex.mvp.view.main.fragment.FragmentMoreMediaStreamLive;
import com.pribenex.mvp.view.main.fragment.FragmentMoreMediaStreamParent;
import com.pribenex.mvp.view.main.fragment.FragmentMoreMediaStreamTv;
import com.pribenex.mvp.view.main.fragment.FragmentMoreMediaStreamVideo;

public class MoreMediaStreamDialogFragment extends BaseDialogFragment {

    private int type;

    public MoreMediaStreamDialogFragment(int type) {
        setLocal(Local.RIGHT_FULL);
        this.type = type;
    }

    @Override
    public void bindView(View view) {
        FragmentMoreMediaStreamParent moreFragment = null;
        switch (type) {
            case 30:
                moreFragment = FragmentMoreMediaStreamLive.newInstance();
                break;
            case 301:
                moreFragment = FragmentMoreMediaStreamTv.newInstance();
                break;
            case 80:
                moreFragment = FragmentMoreMediaStreamVideo.newInstance();
                break;
        }
        // An unknown type returns before any listener or transaction is set up.
        if (moreFragment == null) {
            return;
        }
        // Lets the child fragment close the whole dialog.
        moreFragment.setMoreMediaStreamListener(() -> dismiss());
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.df_more_media_stream_fragment_container, moreFragment);
        // commitAllowingStateLoss still applies the add if the state was already saved, but the
        // add is lost if that saved state is later restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_df_fragment_container_more_media_stream;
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
