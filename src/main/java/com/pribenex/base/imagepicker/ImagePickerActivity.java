/*
 * Runs the pick flow without any UI of its own: onCreate starts the system chooser, and
 * onActivityResult reads the answer and hands it to a worker thread. There toFile saves a bitmap
 * (when cropping, or when the camera returned only a bitmap) as PNG, returns a file: URI's path as
 * it is, or copies the content into the cache. The path or the failure is set as the result back
 * on the main thread, and the screen finishes.
 */
package com.pribenex.base.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Invisible screen behind SImagePicker: opens the system image chooser (with the camera as a
 * second choice when asked), turns the answer into a file and returns its path under
 * SImagePicker.EXTRA_RESULT_SELECTION. Cancelling returns RESULT_CANCELED.
 */
public class ImagePickerActivity extends Activity {
    /**
     * These extras are filled in by SImagePicker.forResult.
     */
    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_CROP = "crop";
    static final String EXTRA_CROP_FILE_PATH = "crop_file_path";
    private static final int REQUEST_PICK = 1;
    /**
     * Largest square side of a cropped image, and the shorter side that decoding aims not to go
     * far below.
     */
    private static final int AVATAR_MAX_SIZE = 800;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the screen was re-created while the chooser was already open, so
        // it is not started a second time.
        if (savedInstanceState != null) return;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooser = Intent.createChooser(pick, null);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false)) {
            // Adds the camera to the chooser next to the apps that can open an image.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        try {
            startActivityForResult(chooser, REQUEST_PICK);
        } catch (RuntimeException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final Uri uri = data.getData();
        // A camera that returns no URI may put a small bitmap under the "data" extra; that bitmap
        // is used in place of a URI.
        final Bitmap photo = uri == null && data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
        final boolean crop = getIntent().getBooleanExtra(EXTRA_CROP, false);
        final String cropPath = getIntent().getStringExtra(EXTRA_CROP_FILE_PATH);
        // Decoding and file copies run off the main thread; the result is set back on it through
        // runOnUiThread.
        new Thread(() -> {
            String path = null;
            try {
                path = toFile(uri, photo, crop, cropPath);
            } catch (Exception e) {
                // Any failure leaves path null, which the caller receives as RESULT_CANCELED.
                e.printStackTrace();
            }
            final String result = path;
            runOnUiThread(() -> {
                if (result == null) {
                    setResult(RESULT_CANCELED);
                } else {
                    ArrayList<String> selection = new ArrayList<>();
                    selection.add(result);
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra(SImagePicker.EXTRA_RESULT_SELECTION, selection));
                }
                finish();
            });
        }, "ImagePicker").start();
    }

    private String toFile(Uri uri, Bitmap photo, boolean crop, String cropPath) throws Exception {
        // Cropping, or a camera bitmap with no URI, goes through a Bitmap that is saved as a
        // full-quality PNG.
        if (crop || photo != null) {
            Bitmap source = photo != null ? photo : decode(uri);
            if (source == null) return null;
            Bitmap out = crop ? centerSquare(source) : source;
            // Without a crop path the PNG goes to a new file in the cache.
            File file = !TextUtils.isEmpty(cropPath) ? new File(cropPath) : newCacheFile(".png");
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(file)) {
                out.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            return file.getAbsolutePath();
        }
        if (uri == null) return null;
        // A file: URI is returned as its path, with no copy made.
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) return uri.getPath();
        File file = newCacheFile(".img");
        try (InputStream is = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(file)) {
            if (is == null) return null;
            // The content is copied in 8 KB chunks until read returns no more bytes.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) > 0) os.write(buffer, 0, n);
        }
        return file.getAbsolutePath();
    }

    private Bitmap decode(Uri uri) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream is = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(is, null, bounds);
        }
        // The sample size doubles while halving again still leaves the shorter side at least 800,
        // e.g. for 4000x3000 it stops at 2, since 3000/4 is 750, so about 2000x1500 is decoded.
        int sample = 1;
        while (Math.min(bounds.outWidth, bounds.outHeight) / (sample * 2) >= AVATAR_MAX_SIZE) sample *= 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream is = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(is, null, options);
        }
    }

    private static Bitmap centerSquare(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Cuts the centred square, e.g. 2000x1500 gives a 1500 square taken from x 250, y 0, which
        // is then scaled down to 800x800.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        if (size > AVATAR_MAX_SIZE) {
            square = Bitmap.createScaledBitmap(square, AVATAR_MAX_SIZE, AVATAR_MAX_SIZE, true);
        }
        return square;
    }

    private File newCacheFile(String suffix) {
        File dir = new File(getCacheDir(), "picker");
        dir.mkdirs();
        // Each name takes the current time in milliseconds, inside a picker folder under the app
        // cache.
        return new File(dir, "image_" + System.currentTimeMillis() + suffix);
    }
}
