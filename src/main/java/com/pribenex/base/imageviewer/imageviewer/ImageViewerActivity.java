package com.pribenex.base.imageviewer.imageviewer;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pribenex.base.imageviewer.viewer.ImageViewer;
import com.pribenex.base.view.activity.BaseAppActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that can open a full-screen image viewer over its own content (it is added to the
 * content view on first use). The back key closes the viewer first.
 */
public class ImageViewerActivity extends BaseAppActivity {
    private ImageViewer mImageViewer;

    /**
     * One Info per image, all opening from (and folding back into) the on-screen rectangle of
     * source; index is the image shown first.
     */
    public ImageInfo initImageInfo(String[] images, int index, View source) {
        ImageInfo imageInfo = new ImageInfo();
        int[] location = new int[2];
        int width = 0;
        int height = 0;
        if (source != null) {
            source.getLocationOnScreen(location);
            width = source.getWidth();
            height = source.getHeight();
        }
        List<ImageInfo.Info> list = new ArrayList<>();
        if (images != null) {
            for (String image : images) {
                list.add(new ImageInfo.Info(image, location[0], location[1], width, height));
            }
        }
        imageInfo.setList(list);
        imageInfo.setIndex(Math.max(0, Math.min(index, list.size() - 1)));
        imageInfo.setShowIndex(list.size() > 1);
        return imageInfo;
    }

    public void showImages(ImageInfo imageInfo) {
        ImageUtils.showImage(this, getImageViewer(), imageInfo);
    }

    public void showImage(String url, View source) {
        if (TextUtils.isEmpty(url)) return;
        showImage(new String[]{url}, 0, source);
    }

    /**
     * Opens the viewer on images, starting at index.
     */
    public void showImage(String[] images, int index, View source) {
        if (images == null || images.length == 0) return;
        showImages(initImageInfo(images, index, source));
    }

    public ImageViewer getImageViewer() {
        if (mImageViewer == null) {
            mImageViewer = new ImageViewer(this);
            ViewGroup content = findViewById(android.R.id.content);
            content.addView(mImageViewer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mImageViewer.bringToFront();
        return mImageViewer;
    }

    /**
     * The back key closes an open viewer before anything else sees it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mImageViewer != null && mImageViewer.isShowing()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                mImageViewer.onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        if (mImageViewer != null && mImageViewer.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
