/*
 * Supplies banner images: createImageView makes a centre-cropped RoundedImageView with 4 dp
 * corners, and displayImage loads the path into it through RxImageUtils, passing
 * R.mipmap.ic_default.
 */
package com.pribenex.widget;

import android.content.Context;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;
import com.pribenex.base.view.banner.loader.ImageLoader;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.librxutils.RxImageUtils;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path must be a String; any other type throws ClassCastException.
        RxImageUtils.loadImage(context, (String) path, imageView, R.mipmap.ic_default, true);
    }

    @Override
    public ImageView createImageView(Context context,Object path) {
        RoundedImageView imageView = new RoundedImageView(context);
        imageView.setCornerRadius(StrNumUtil.dp2px(context, 4f));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
