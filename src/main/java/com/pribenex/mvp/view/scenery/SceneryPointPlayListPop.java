/*
 * Bottom pop-up listing every voice commentary held by the shared VoicePlayerManager, with per-row
 * play control. The constructor registers the pop-up as a player listener, and onDismiss removes
 * it. The content view is built lazily, and it gets a list only when the manager has items. Player
 * callbacks update only the row of the current play index, and only if that row's holder is
 * currently laid out.
 */
package com.pribenex.mvp.view.scenery;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.manager.VoicePlayerManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import razerdp.basepopup.BaseLazyPopupWindow;

/**
 * 解说列表
 */
public class SceneryPointPlayListPop extends BaseLazyPopupWindow implements VoicePlayerManager.VoicePlayerListener {

    private Context popContext;

    /**
     * Stays null until the content view is built with a non-empty list. Both player callbacks
     * check it for that reason.
     */
    private RecyclerView rv;
    private SceneryPointPlayListAdapter adapter;

    public SceneryPointPlayListPop(Context context) {
        super(context);
        popContext = context;

        // Registration happens at construction, before the content exists, so callbacks can arrive
        // while rv is still null.
        VoicePlayerManager.getInstance().addVoicePlayerListener(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Unregistering here stops progress and status callbacks from reaching a dismissed pop-up.
        VoicePlayerManager.getInstance().removeVoicePlayerListener(this);
    }

    @Override
    public View onCreateContentView() {
        View popLayoutView = createPopupById(R.layout.layout_pop_scenery_point_play_list);

        // Taps on the backdrop view only report to analytics, while the cancel text closes the
        // pop-up.
        popLayoutView.findViewById(R.id.v_for_dismiss).setOnClickListener(view -> SensorsDataAutoTrackHelper.trackViewOnClick(view));
        popLayoutView.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        List dataList = VoicePlayerManager.getInstance().getDataList();
        // With an empty or missing list the count, layout manager and adapter are all skipped, and
        // rv stays null. With 5 items the header reads "全部解说 (5)".
        if (StrNumUtil.notEmptyList(dataList)) {
            ((TextView) popLayoutView.findViewById(R.id.tv_num)).setText("全部解说 (" + dataList.size() + ")");

            rv = popLayoutView.findViewById(R.id.rv);
            rv.setLayoutManager(new LinearLayoutManager(popContext));

            adapter = new SceneryPointPlayListAdapter(popContext, dataList);
            adapter.setOnViewItemClickListener((view, position, holder) -> {
                // Row taps are told apart by the id of the tapped view: the whole cell opens the
                // detail screen, and the play icon controls playback.
                switch (view.getId()) {
                    // 详情
                    case R.id.cell:
                        // Opens the detail for the tapped index, then closes the list.
                        FragmentSceneryPointDetail.start(position);
                        dismiss();
                        break;

                    // 播放
                    case R.id.iv_play:
                        // Tapping the row already selected in the player toggles it by status: 0
                        // starts that index again, 1 pauses, and 2 resumes. Other status values do
                        // nothing.
                        if (VoicePlayerManager.getInstance().getCurrentPlayIndex() == position) {
                            switch (VoicePlayerManager.getInstance().getStatus()) {
                                case 0:
                                    VoicePlayerManager.getInstance().playVoiceIndex(position);
                                    break;

                                case 1:
                                    VoicePlayerManager.getInstance().onPause();
                                    break;

                                case 2:
                                    VoicePlayerManager.getInstance().onResume();
                                    break;
                            }

                        } else {
                            // Tapping a different row stops the current voice before starting the
                            // tapped index, so only one plays at a time.
                            VoicePlayerManager.getInstance().onStop();
                            VoicePlayerManager.getInstance().playVoiceIndex(position);
                        }
                        break;
                }
            });
            rv.setAdapter(adapter);
        }

        return popLayoutView;
    }

    public void show() {
        // A fully transparent background and bottom gravity anchor the list to the screen bottom
        // with no dimming.
        setBackgroundColor(0x00000000)
                .setPopupGravity(Gravity.BOTTOM)
                .showPopupWindow();
    }


    @Override
    public void onVoicePlayProgress(int progress, long duration) {
        // Only the current play index's holder is updated, and only while it is laid out, so an
        // off-screen row shows nothing until it is bound again.
        if (rv != null) {
            // The playing row may be scrolled out of view, so look it up by adapter position
            SceneryPointPlayListAdapter.ViewHolder viewHolder = (SceneryPointPlayListAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(VoicePlayerManager.getInstance().getCurrentPlayIndex());
            if (viewHolder != null) {
                viewHolder.progressBar.setProgress(progress);
            }
        }
    }

    @Override
    public void onVoicePlayStatusChanged(int playStatus) {
        // Any exception while refreshing the row is logged and swallowed, so a status change
        // cannot crash the caller.
        try {
            int currentIndex = VoicePlayerManager.getInstance().getCurrentPlayIndex();

            if (rv != null) {
                SceneryPointPlayListAdapter.ViewHolder viewHolder = (SceneryPointPlayListAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(currentIndex);
                if (viewHolder != null) {
                    // Status 1 shows the pause icon and any other status the start icon. The
                    // progress bar is hidden only for status 0.
                    viewHolder.iv_play.setImageResource(VoicePlayerManager.getInstance().getStatus() == 1 ? R.mipmap.icon_play_pause : R.mipmap.icon_play_start);
                    viewHolder.progressBar.setVisibility(VoicePlayerManager.getInstance().getStatus() == 0 ? View.GONE : View.VISIBLE);
                }
            }

        } catch (Exception e) {
            MSLog.e("", e);
        }
    }

}
