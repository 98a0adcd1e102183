/*
 * Fills an article detail panel built from the home_article_detail layout. It sets the title text
 * and loads the cover image asynchronously into the preview, falling back to a default icon when
 * no bitmap arrives. It then reports the result to the base helper's callback.
 */
package com.pribenex.mvp.view.main.component.gallery;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.cyletec.earthui.Utils;
import com.cyletec.earthui.gallery.ui.BaseNewsDetailHelper;

/**
 * 新闻Info应用
 */
public class ArticleDetailHelper extends BaseNewsDetailHelper<ArticleItem> {

    public ArticleDetailHelper(Context context) {
        super(context);
    }

    @Override
    protected int initContentViewId() {
        return R.layout.home_article_detail;
    }

    @Override
    public void initData(ArticleItem item) {
        // The base helper runs first, since mView, mContext and mCallback used below come from it.
        super.initData(item);
        ((TextView)mView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ImageView ivPreview = mView.findViewById(R.id.iv_preview);
        // onOpen is passed the bitmap even when it is null, so a callback must cope with a missing
        // cover rather than assume the default icon.
        Utils.loadBitmap(mContext, item.getCover_url(),  bitmap -> {
            if (bitmap != null) {
                ivPreview.setImageBitmap(bitmap);
            } else {
                ivPreview.setImageResource(R.mipmap.ic_default);
            }
            if (mCallback != null) {
                mCallback.onOpen(bitmap);
            }
        });
    }
}
