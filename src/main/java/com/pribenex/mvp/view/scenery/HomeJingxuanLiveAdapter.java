/*
 * Fills a horizontal list of live-room cards. Each bind sizes the card from the total item count,
 * loads the cover image and room name, and fills a nested avatar list. It then shows the view
 * count and restarts a looping Lottie animation. The bound position is stored as the cell's tag,
 * and the holder's click handler passes that int to the IntListener given at construction, so
 * callers get an index into the list that getData returns.
 */
package com.pribenex.mvp.view.scenery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;
import com.pribenex.base.utilbox.ScreenUtils;
import com.pribenex.mvp.model.entity.HomeSceneryLiveEntity;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

public class HomeJingxuanLiveAdapter extends RecyclerView.Adapter<HomeJingxuanLiveAdapter.ViewHolder> {

    private Context mContext;
    private List<HomeSceneryLiveEntity> mList;
    private CommonAdapterListener.IntListener mListener;

    /**
     * Pixel sizes computed once in the constructor through StrNumUtil.dp2px and reused on every
     * bind.
     */
    private int dp10, dp15, dp158, dp198, dp280;

    /**
     * Returns the adapter's own list object, so edits made through it change what later binds
     * read.
     */
    public List<HomeSceneryLiveEntity> getData() {
        return mList;
    }

    public HomeJingxuanLiveAdapter(Context mContext, List<HomeSceneryLiveEntity> mList, CommonAdapterListener.IntListener mListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.mListener = mListener;

        this.dp10 = StrNumUtil.dp2px(mContext, 10);
        this.dp15 = StrNumUtil.dp2px(mContext, 15);
        this.dp158 = StrNumUtil.dp2px(mContext, 158);
        this.dp198 = StrNumUtil.dp2px(mContext, 198);
        this.dp280 = StrNumUtil.dp2px(mContext, 280);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_jingxuan_live, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeSceneryLiveEntity entity = mList.get(position);

        // The cast requires cell_nested to sit inside a FrameLayout; any other parent makes this
        // line throw ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.cell_nested.getLayoutParams();
        // A lone item fills the screen width less 15dp on each side and is 198dp tall, while with
        // more items each card is a fixed 280dp by 158dp. For example, on a 1080px screen where
        // dp15 is 45px, a lone card is 1080 - 90 = 990px wide. The choice reads getItemCount at
        // bind time, so a holder keeps its sizing until it is bound again.
        if (getItemCount() == 1) {
            layoutParams.leftMargin = dp15;
            layoutParams.rightMargin = dp15;
            layoutParams.height = dp198;
            layoutParams.width = ScreenUtils.getWidthPixels() - dp15 * 2;
        } else {
            // Only the first card gets the 15dp leading margin; later cards sit 10dp from the
            // previous one, and no card has a right margin.
            layoutParams.leftMargin = (position == 0) ? dp15 : dp10;
            layoutParams.rightMargin = 0;
            layoutParams.height = dp158;
            layoutParams.width = dp280;
        }

        RxImageUtils.loadImage(mContext, entity.cover_url, holder.iv, R.mipmap.ic_default, true);
        holder.tv_name.setText(entity.live_room_name);

        // A new horizontal layout manager is set on every bind, replacing whatever the holder's
        // previous position left.
        holder.rv_avatar.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // At most three avatars are shown. When notEmptyList fails, the adapter is cleared on
        // this bind.
        if (StrNumUtil.notEmptyList(entity.avatar_list)) {
            holder.rv_avatar.setAdapter(new AvatarOverlapAdapter(mContext, StrNumUtil.safeSublist(entity.avatar_list, 3)));
        } else {
            holder.rv_avatar.setAdapter(null);
        }
        holder.tv_num.setText(entity.view_num + "人看过");

        // Each bind reloads the asset and resets progress to 0, so a recycled holder starts the
        // animation from its beginning; a repeat count of Integer.MAX_VALUE keeps it looping.
        holder.playingLottie.setAnimation("lottie/more/live_list/live_list.json");
        holder.playingLottie.setRepeatCount( Integer.MAX_VALUE);
        holder.playingLottie.setProgress( 0);
        holder.playingLottie.playAnimation();

        // Stored as a boxed Integer that onClickView casts back, so nothing else may replace this
        // tag with another type.
        holder.cell.setTag( position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.cell) View cell;

        @BindView(R.id.cell_nested) View cell_nested;
        @BindView(R.id.iv) ImageView iv;
        @BindView(R.id.tv_name) TextView tv_name;
        @BindView(R.id.rv_avatar) RecyclerView rv_avatar;
        @BindView(R.id.tv_num) TextView tv_num;
        @BindView(R.id.item_live_list_playing_lottie) LottieAnimationView playingLottie;

        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.cell
        })
        void onClickView(){
            // Clicks are dropped when no listener was given; otherwise the listener gets the
            // position from the holder's last bind.
            if (null != mListener)
                mListener.onClick( (int)cell.getTag());
        }
    }
}
