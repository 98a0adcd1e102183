package com.pribenex.base.imageviewer.imageviewer;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * What the image viewer shows: the images (each with the on-screen rectangle of the thumbnail it
 * opens from and folds back to), the first index and whether the "n/total" index is shown. In
 * show-down mode the images fold down below the screen instead of into their thumbnails. Also read
 * from the JSON a web page hands over (fields list, index, showIndex, showDown; src, x, y, width,
 * height).
 */
public class ImageInfo {
    private List<Info> list = new ArrayList<>();
    private int index;
    private boolean showIndex = true;
    private boolean showDown;

    public List<Info> getList() {
        if (list == null) list = new ArrayList<>();
        return list;
    }

    public void setList(List<Info> list) {
        this.list = list;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isShowIndex() {
        return showIndex;
    }

    public void setShowIndex(boolean showIndex) {
        this.showIndex = showIndex;
    }

    public boolean isShowDown() {
        return showDown;
    }

    public void setShowDown(boolean showDown) {
        this.showDown = showDown;
    }

    public static class Info {
        private String src;
        private float x;
        private float y;
        private float width;
        private float height;

        public Info() {
        }

        public Info(String src, float x, float y, float width, float height) {
            this.src = src;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        /**
         * Loads the full image; blocks, so subscribe on a background thread.
         */
        public ObservableOnSubscribe<Bitmap> getBitmap(Context context) {
            final Context appContext = context.getApplicationContext();
            return emitter -> {
                Bitmap bitmap = Glide.with(appContext).asBitmap().load(src).submit().get();
                if (!emitter.isDisposed()) {
                    emitter.onNext(bitmap);
                    emitter.onComplete();
                }
            };
        }
    }
}
