/*
 * Builds and animates the page views of the earth gallery for a list of ArticleItem values.
 * getView inflates one page per item, caches its ViewHolder in the view's tag, and fills the
 * badge, title, sub-column and cover image according to content type. It also routes clicks back
 * to the inherited gallery listener. transformPage and onPageSelected later use the same tag to
 * find the holder, so they only touch pages that getView built. An address tap is handed to
 * EarthGalleryAdapter through a handler bound to the main looper.
 */
package com.pribenex.mvp.view.main.component.gallery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pribenex.R;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.utils.DictionaryUtils;
import com.cyletec.earthui.gallery.GalleryAdapter;
import com.cyletec.earthui.gallery.ui.AutoTextView;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.SingleTaskHandler;
import com.pribenex.base.utilbox.ViewUtils;

import java.util.List;

public class CustomGalleryAdapter extends GalleryAdapter<ArticleItem> {

    private LayoutInflater mInflater;
    /**
     * Handler on the main looper, so the delayed address fly-to callback runs on the UI thread.
     */
    private SingleTaskHandler mHandler;

    public CustomGalleryAdapter(Context context, List<ArticleItem> list) {
        super(context, list);
        mHandler = new SingleTaskHandler(Looper.getMainLooper());
    }

    @Override
    protected View getView(final ArticleItem item, final int position) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(mContext);
        }

        // A fresh view is inflated with no parent on every call, so each page gets its own holder
        // and listeners and nothing is reused.
        View view = mInflater.inflate(R.layout.home_gallery_item, null);
        final ViewHolder viewHolder = getViewHolder(view);
        viewHolder.rlContainer.setOnClickListener(v -> {
            mGalleryView.notifyClick();
            if (!ArrayUtils.isEmpty(mList)) {
                // The position is checked against the current list at click time. A position no
                // longer inside mList, or a missing listener, drops the click after notifyClick
                // has already run.
                if (position >= 0 && position < mList.size() && mOnGalleryListener != null) {
                    mOnGalleryListener.onGalleryItemClick(position, mList.get(position));
                }
            }
        });
        if (viewHolder.tvTitle instanceof AutoTextView) {
            ((AutoTextView)viewHolder.tvTitle).setAutoText(item.getTitle());
        } else {
            viewHolder.tvTitle.setText(item.getTitle());
        }

        // Type 1 shows the state icon and fills the sub-column from a format string with the
        // viewer count. Type 2 hides the icon and shows the like count. Any other value, including
        // 0, falls through to the encyclopedia label.
        if(item.getContent_type() == 1){
            viewHolder.container_state.setBackgroundResource(R.drawable.shape_solid_ff2258_r2);
            viewHolder.iv_state.setVisibility(View.VISIBLE);
            viewHolder.tv_state.setText("直播中");
            viewHolder.tvSubColumn.setText(mContext.getString(R.string.xrenzhengzaiguankan, item.getLook_num()));
        } else if(item.getContent_type() == 2) {
            viewHolder.container_state.setBackgroundResource(R.drawable.shape_solid_ff9c00_r2);
            viewHolder.iv_state.setVisibility(View.GONE);
            viewHolder.tv_state.setText("足迹");
            viewHolder.tvSubColumn.setText(item.getLike_num()+ "");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.earth_gallery_like);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set here to the drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
            viewHolder.tvSubColumn.setCompoundDrawables(drawable,null,null,null);//画在左边
        } else {
            viewHolder.container_state.setBackgroundResource(R.drawable.shape_solid_blue_r2);
            viewHolder.iv_state.setVisibility(View.GONE);
            viewHolder.tv_state.setText("发现");
            viewHolder.tvSubColumn.setText(DictionaryUtils.getEncyclopediaDictionaryStr(item.getEncyclopedia_type()));
        }

        // Only the page at the pager's current item shows its close button; onPageSelected updates
        // this when the selection moves.
        viewHolder.btClose.setVisibility(position == mVp.getCurrentItem()? View.VISIBLE : View.GONE);
        viewHolder.btClose.setOnClickListener(v -> {
            mGalleryView.notifyClick();
            if (mOnGalleryListener != null) {
                mOnGalleryListener.onGalleryClose();
            }
        });
        // The address tap is wired only for encyclopedia type 10, which is also the only type that
        // fetchHabitat in EarthGalleryAdapter acts on.
        if (item.getEncyclopedia_type() == 10) {
            viewHolder.tvAddress.setVisibility(View.VISIBLE);
            viewHolder.tvAddress.setOnClickListener(v -> {
                mGalleryView.notifyClick();
                // 延迟执行
                mHandler.post(() -> {
                    // The fly-to is forwarded only when the listener is an EarthGalleryAdapter.
                    // With any other listener, the tap only calls notifyClick.
                    if (mOnGalleryListener != null && mOnGalleryListener instanceof EarthGalleryAdapter) {
                        ((EarthGalleryAdapter)mOnGalleryListener).onGalleryFlyTo(position, viewHolder.tvAddress, item);
                    }
                }, 550);
            });
        }
        if (!ArrayUtils.isEmpty(mList)) {
            // With exactly one item, the card is forced to full width and a height of 190 dp
            // converted to pixels.
            if (mList.size() == 1) {
                ViewUtils.setSize(viewHolder.rlContainer, ViewGroup.LayoutParams.MATCH_PARENT, (int)DisplayUtils.dip2px(mContext, 190));
            }
        }

        // Glide shows the default placeholder until the cover loads, then center-crops the cover
        // into the image view.
        Glide.with(mContext).load(item.getCover_url())
                .apply(new RequestOptions().placeholder(R.drawable.ic_default).centerCrop()).into(viewHolder.ivImage);

        return view;
    }

    @Override
    public boolean transformPage(View page, float position) {
        // Returns false before any pages exist, or for a page without a holder tag, to tell the
        // caller this adapter did not transform that page.
        if (mViews == null) {
            return false;
        }

        if (page.getTag() == null) {
            return false;
        }

        float offset = Math.abs(position);
        page.setScaleY(0.999f);
        // The offset is the page's distance from centre, capped at 0.8 so the image never shrinks
        // below 0.85 of its height.
        final float MERGE_SCALE = 0.8f;
        if (offset > MERGE_SCALE) {
            offset = MERGE_SCALE;
        }
        ViewHolder viewHolder = getViewHolder(page);
        // 图片按底部缩放
        int h = viewHolder.ivImage.getHeight();
        // With the pivot at the bottom, the top edge drops by h*(1-scale) = h*offset*0.1875. The
        // column and close button are translated by exactly that amount so they follow it.
        // Example: h 400 and position -0.5 give a scale of 0.90625 and a shift of 37.5 px.
        viewHolder.ivImage.setPivotY((float) h);
        viewHolder.ivImage.setScaleY((float) (1 - offset * 0.1875));
        viewHolder.rlColumn.setTranslationY((float) (h * offset * 0.1875));

        // 关闭按钮
        viewHolder.btClose.setTranslationY((float) (h * offset * 0.1875));
        return true;
    }

    @Override
    public void onPageSelected(int position) {
        if (mViews == null) {
            return;
        }

        // Visits every built page. Only the selected index keeps its close button. Every address
        // label is reset to white with its tag cleared, which ends the fly-to state that
        // onGalleryFlyTo keeps in that tag.
        for (int i = 0 ; i < mViews.length; i++) {
            if (mViews[i] != null) {
                ViewHolder viewHolder = getViewHolder(mViews[i]);
                viewHolder.btClose.setVisibility(i == position? View.VISIBLE : View.GONE);
                viewHolder.tvAddress.setTextColor(Color.WHITE);
                viewHolder.tvAddress.setTag(null);
            }
        }
    }

    /**
     * Returns the holder cached in the view's tag, binding and caching a new one on first use. The
     * tag on these page roots must therefore hold nothing else.
     */
    private ViewHolder getViewHolder(View view) {
        ViewHolder holder = (ViewHolder)view.getTag();
        if (holder == null) {
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }

    class ViewHolder {
        @BindView(R.id.rl_container)
        View rlContainer;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.bt_close)
        View btClose;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.iv_image)
        ImageView ivImage;

        @BindView(R.id.container_state)
        View container_state;
        @BindView(R.id.iv_state)
        ImageView iv_state;
        @BindView(R.id.tv_state)
        TextView tv_state;
        @BindView(R.id.tv_column)
        TextView tvSubColumn;


        @BindView(R.id.container_column)
        View rlColumn;

        private View mView;
        /**
         * Binding happens in the constructor, so every annotated field is set once the holder
         * exists.
         */
        ViewHolder(View view) {
            mView = view;
            ButterKnife.bind(this, view);
        }
    }
}
