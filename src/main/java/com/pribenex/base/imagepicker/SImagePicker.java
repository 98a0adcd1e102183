package com.pribenex.base.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pribenex.base.utilbox.ViewUtils;

/**
 * Picks one image from the device and returns its file path to the caller's onActivityResult:
 * <pre>
 * SImagePicker.from(activity).pickMode(SImagePicker.MODE_AVATAR).cropFilePath(path).forResult(code);
 * // onActivityResult: data.getStringArrayListExtra(SImagePicker.EXTRA_RESULT_SELECTION)
 * </pre>
 * In avatar mode the image is cropped to a centred square and saved as PNG at cropFilePath (unless
 * cropImage(false)); otherwise a copy of the picked image is returned.
 */
public final class SImagePicker {
    public static final String EXTRA_RESULT_SELECTION = "EXTRA_RESULT_SELECTION";
    public static final int MODE_IMAGE = 1;
    public static final int MODE_AVATAR = 2;

    private static PickerConfig sPickerConfig;

    private final Context mContext;
    private int mPickMode = MODE_IMAGE;
    private boolean mShowCamera;
    private Boolean mCropImage;
    private String mCropFilePath;

    private SImagePicker(Context context) {
        mContext = context;
    }

    public static void init(PickerConfig config) {
        sPickerConfig = config;
    }

    /**
     * The config given to init, or one that loads with Glide when init was not called.
     */
    public static PickerConfig getPickerConfig() {
        if (sPickerConfig == null) {
            sPickerConfig = new PickerConfig(new DefaultImageLoader());
        }
        return sPickerConfig;
    }

    /**
     * The context must be (or wrap) the Activity that receives the result.
     */
    public static SImagePicker from(Context context) {
        return new SImagePicker(context);
    }

    public SImagePicker pickMode(int mode) {
        mPickMode = mode;
        return this;
    }

    /**
     * Also offers taking a photo.
     */
    public SImagePicker showCamera(boolean showCamera) {
        mShowCamera = showCamera;
        return this;
    }

    /**
     * Whether avatar mode crops the image (it does unless told otherwise).
     */
    public SImagePicker cropImage(boolean crop) {
        mCropImage = crop;
        return this;
    }

    public SImagePicker cropFilePath(String path) {
        mCropFilePath = path;
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = ViewUtils.getActivity(mContext);
        if (activity == null) {
            throw new IllegalStateException("SImagePicker needs an Activity to return the result to");
        }
        boolean crop = mCropImage != null ? mCropImage : mPickMode == MODE_AVATAR;
        Intent intent = new Intent(activity, ImagePickerActivity.class)
                .putExtra(ImagePickerActivity.EXTRA_SHOW_CAMERA, mShowCamera)
                .putExtra(ImagePickerActivity.EXTRA_CROP, crop)
                .putExtra(ImagePickerActivity.EXTRA_CROP_FILE_PATH, mCropFilePath);
        activity.startActivityForResult(intent, requestCode);
    }

    private static final class DefaultImageLoader implements ImageLoader {
        @Override
        public void bindImage(ImageView imageView, Uri uri, int width, int height) {
            Glide.with(imageView.getContext()).load(uri)
                    .apply(new RequestOptions().override(width, height).centerCrop())
                    .into(imageView);
        }

        @Override
        public void bindImage(ImageView imageView, Uri uri) {
            Glide.with(imageView.getContext()).load(uri)
                    .apply(new RequestOptions().centerCrop())
                    .into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public ImageView createFakeImageView(Context context) {
            return new ImageView(context);
        }
    }
}
