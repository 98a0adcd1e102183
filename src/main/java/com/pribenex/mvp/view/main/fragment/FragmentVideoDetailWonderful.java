/*
 * Plays clips from a list of RelatedWonderfulBean entries on the video detail screen, reusing the
 * parent's player and related-content list. start passes the whole list, the chosen index and the
 * live entity as arguments, and getArgInOnCreate restores them. initVideoInfoAndView turns an
 * index into the current clip, fills the parent's article fields and starts playback.
 * setOtherAdapterListener copies the same list into the other-content list, so tapping a row
 * switches clips by index.
 */
package com.pribenex.mvp.view.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pribenex.app.CustomApplication;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.RelatedOtherBeanForView;
import com.pribenex.mvp.model.entity.RelatedWonderfulBean;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.GuideLoginAndShareDialogUtil;
import com.pribenex.utils.cgyutils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentVideoDetailWonderful extends FragmentVideoDetailParent {

    public static void start(
            BaseFragment from,
            ArrayList<RelatedWonderfulBean> mItemBeansForWonderful,
            int mIndexForWonderful, LiveEntity liveEntityForWonderful
    ) {
        FragmentVideoDetailWonderful fragmentVideoDetailWonderful = new FragmentVideoDetailWonderful();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mItemBeansForWonderful", mItemBeansForWonderful);
        bundle.putInt("mIndexForWonderful", mIndexForWonderful);
        bundle.putSerializable("liveEntityForWonderful", liveEntityForWonderful);
        // Stores -1 under videoId; this class identifies the clip by mIndexForWonderful instead.
        bundle.putLong("videoId", -1);
        fragmentVideoDetailWonderful.setArguments(bundle);
        from.start(fragmentVideoDetailWonderful);
    }

    @Override
    protected void getArgInOnCreate() {
        liveEntityForWonderful = ((LiveEntity) getArguments().getSerializable("liveEntityForWonderful"));
        // The list comes back as a raw List; its elements are used as RelatedWonderfulBean, which
        // is what start stored.
        mItemBeansForWonderful = ((List) getArguments().getSerializable("mItemBeansForWonderful"));
        mIndexForWonderful = getArguments().getInt("mIndexForWonderful");
    }

    /**
     * Treats its argument as an index into mItemBeansForWonderful, not as an id, and stores it as
     * the current index. An index outside the list throws at the get.
     */
    @Override
    protected void initVideoInfoAndView(long videoIdOrPosition) {

        // 1、位置
        mIndexForWonderful = (int) videoIdOrPosition;
        // 2、这个精彩视频
        RelatedWonderfulBean itemBean = mItemBeansForWonderful.get(mIndexForWonderful);

        setContainerPlayerHeight(false);

        // 3、获得统计需要的参数
        CMobclickAgentUtils.onEvent(mContext, "zhiboxiangqing_xiangguanneirong_jingcaishike_neirong", "shipingid", itemBean.getPlayback_id(), "shipingbiati", itemBean.getTitle());
        GuideLoginAndShareDialogUtil.num_video(mContext);

        // 4、把精彩视频基类因为差别大的属性放入
        tv_related_title_wonderful.setText(itemBean.getTitle());
        // article_id carries the clip's playback id as text, author_id is left empty, and the
        // media URL becomes the play source.
        article_id = itemBean.getPlayback_id() + "";
        article_type = 50;
        author_id = "";
        liveVideoUrl = itemBean.getMedia_url();

        // 5、在这里关闭投屏
        int playback_id = mItemBeansForWonderful.get(mIndexForWonderful).getPlayback_id();
        // Casting stops only when a different clip is being cast. Example: castPlayId "42" with
        // playback id 7 exits cast mode, "7" keeps casting, and a null castPlayId does nothing.
        if (CustomApplication.GlobalInfo.castPlayId != null && !CustomApplication.GlobalInfo.castPlayId.equals(String.valueOf(playback_id))) {
            exitCastPlayStatus();
        }

        // With an empty media URL the player is not started and the clip's seek position is left
        // alone. Otherwise playback starts and the clip's local seek position is reset to 0.
        if (!TextUtils.isEmpty(liveVideoUrl)) {
            mVodPlayer.startPlay(liveVideoUrl, upRoomPositionName);
            itemBean.seekForLocal = (float) 0;
            dealVideoVisibility();
        }
    }

    @Override
    protected void setOtherAdapterListener() {
        // Cleared first so that repeated calls rebuild the list instead of appending to it. Row
        // positions then match indexes in mItemBeansForWonderful, which the listener relies on.
        otherDataList.clear();
        for (RelatedWonderfulBean item : mItemBeansForWonderful) {
            otherDataList.add(new RelatedOtherBeanForView(
                    item.getPlayback_id(),
                    item.getTitle(),
                    item.getCover_url(),
                    DateUtil.formattedTime(item.getMedia_play_time())
            ));
        }
        otherAdapter.setListener(position -> {

            // Tapping the clip already playing does nothing. Any other row moves the selection,
            // redraws the list and loads that index, which also updates mIndexForWonderful.
            if (mIndexForWonderful == position) {
                return;
            }
            otherAdapter.setSelectPosition(position);
            otherAdapter.notifyDataSetChanged();
            initVideoInfoAndView(position);
        });
    }

    @Override
    protected void dealOnViewClicked(View view) {
    }
}
