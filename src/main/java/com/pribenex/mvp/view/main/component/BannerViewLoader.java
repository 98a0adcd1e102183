package com.pribenex.mvp.view.main.component;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pribenex.R;
import com.pribenex.base.view.banner.loader.ImageLoader;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.model.entity.LiveBannerEntity;
import com.pribenex.mvp.model.entity.MoreLiveBannerEntity;
import com.cyletec.librxutils.RxImageUtils;
import com.youth.banner.loader.ImageLoaderInterface;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Loads the pictures of the home banners. The pages get the banner entities themselves (what the
 * screens give to setImages), so the loader finds each entity's picture: the first media url of
 * an operation config, the cover of a live or video banner, or a url / resource id given
 * directly. Works for both banner views the screens use (the app's own and Banner 1.4's).
 */
public class BannerViewLoader extends ImageLoader implements ImageLoaderInterface<ImageView> {

    private static final long serialVersionUID = 1L;

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Object source = imageOf(path);
        if (source == null) {
            imageView.setImageResource(R.mipmap.ic_default);
            return;
        }
        RxImageUtils.loadImage(context, source, imageView, R.mipmap.ic_default, true);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * What to load for one banner page: a url string, a resource id, or null when the page has no
     * picture.
     */
    static Object imageOf(Object path) {
        if (path == null) {
            return null;
        }
        if (path instanceof String) {
            return TextUtils.isEmpty((String) path) ? null : path;
        }
        if (path instanceof Integer) {
            return path;
        }
        if (path instanceof AppConfig.Bean) {
            String[] urls = ((AppConfig.Bean) path).media_urls;
            return urls == null || urls.length == 0 ? null : urls[0];
        }
        if (path instanceof LiveBannerEntity) {
            return emptyToNull(((LiveBannerEntity) path).getCover_url());
        }
        if (path instanceof MoreLiveBannerEntity) {
            return emptyToNull(((MoreLiveBannerEntity) path).getCover_url());
        }
        // Other banner entities (video banners) carry their picture as cover_url too.
        return emptyToNull(coverUrlOf(path));
    }

    private static String coverUrlOf(Object entity) {
        try {
            Method getter = entity.getClass().getMethod("getCover_url");
            Object value = getter.invoke(entity);
            if (value != null) {
                return value.toString();
            }
        } catch (ReflectiveOperationException ignored) {
            // no getter: try the field
        }
        for (Class<?> c = entity.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("cover_url");
                field.setAccessible(true);
                Object value = field.get(entity);
                return value == null ? null : value.toString();
            } catch (ReflectiveOperationException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    private static String emptyToNull(String s) {
        return TextUtils.isEmpty(s) ? null : s;
    }
}
