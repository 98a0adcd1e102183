/*
 * Shows a dialog with string tabs in a three-column grid and reports the tapped tab's position to
 * a MoreTabSelectDialogListener. bindView binds the views with ButterKnife and creates one list
 * and a TabSelectListAdapter that holds that same list. loadListData therefore refills the list in
 * place and then rebinds the rows. bindView must run before loadListData; until tagRecycler is
 * bound, loadListData ignores its input.
 */
package com.pribenex.utils.commonDialog.tab;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribenex.R;
import com.pribenex.utils.commonDialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class MoreTabSelectDialogFragment extends BaseDialogFragment {

    @BindView(R.id.layout_fragment_more_tag_recycler)
    RecyclerView tagRecycler;
    private TabSelectListAdapter adapter;
    private List<String> dataList;
    private MoreTabSelectDialogListener listener;


    public MoreTabSelectDialogFragment() {
        setLocal(Local.RIGHT_FULL);
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
        GridLayoutManager mGridLayout = new GridLayoutManager(getContext(), 3);

        // dataList and adapter exist only when the recycler was found, so every later use of them
        // first checks tagRecycler.
        if (null != tagRecycler){
            dataList = new ArrayList<>();
            tagRecycler.setLayoutManager(mGridLayout);
            // A tap notifies the outer listener first and then moves the highlight; with no
            // listener set, only the highlight changes.
            adapter = new TabSelectListAdapter(getContext(), dataList, 0).setAdapterListener(new TabSelectListAdapter.TabSelectListAdapterListener() {
                @Override
                public void onListItemClick(int position, String entity) {
                    if (null != listener){
                        listener.onMoreTabSelected(position);
                    }
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                }
            });
            tagRecycler.setAdapter(adapter);
        }
    }

    @Override
    public int v_for_dismiss_bg() {
        return 0;
    }

    @OnClick({R.id.layout_fragment_more_tag_close})
    public void onClickView(View view) {
        if (view.getId() == R.id.layout_fragment_more_tag_close) {
            dismissDialog();
        }
    }

    /**
     * selectedPosition is applied as given. For example, three tabs with selectedPosition 1
     * highlight the second cell after the rebind, while -1 highlights none.
     */
    public void loadListData(List<String> datas, int selectedPosition) {
        if (null != tagRecycler){
            // This clears and refills the list object the adapter already references, so the
            // adapter sees the new items without being replaced.
            dataList.clear();
            dataList.addAll(datas);

            adapter.setSelectedPosition(selectedPosition);
            adapter.notifyDataSetChanged();
        }
    }

    public void setListener(MoreTabSelectDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isCancel() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_fragment_more_tag;
    }

    public interface MoreTabSelectDialogListener {
        void onMoreTabSelected(int position);
    }
}
