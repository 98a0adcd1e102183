/*
 * Keeps one list, mAlbums, that backs the spinner's adapter and is changed only on the main
 * thread. Calls must come in the order onCreate, then loadAlbums (once or more), then onDestroy.
 * Loading runs on a single background thread and hands its result back through mMainHandler.
 * mSelected is an index into mAlbums; after a reload it is moved so it points at the same album
 * id.
 */
package com.pribenex.mvp.presenter.control;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.story.Album;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The album picker of the photo screen. loadAlbums reads the picture buckets of the media store
 * (off the main thread) and fills the spinner with "all pictures" followed by one entry per
 * bucket, largest first. Choosing another entry reports onSelect; after a reload the album that
 * stays selected is reported with onReset.
 */
public class AlbumController {

    public interface OnDirectorySelectListener {
        /**
         * The user picked another album.
         */
        void onSelect(Album album);

        /**
         * The album list was (re)loaded and album is the one selected now.
         */
        void onReset(Album album);
    }

    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
    };

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Album> mAlbums = new ArrayList<>();

    private Activity mActivity;
    private AppCompatSpinner mSpinner;
    private OnDirectorySelectListener mListener;
    private ArrayAdapter<Album> mAdapter;
    private ExecutorService mExecutor;
    /**
     * Starts at 0, the "all pictures" entry that queryAlbums puts first.
     */
    private int mSelected = 0;
    private boolean mDestroyed;

    public void onCreate(Activity activity, AppCompatSpinner spinner, OnDirectorySelectListener listener) {
        mActivity = activity;
        mSpinner = spinner;
        mListener = listener;
        mDestroyed = false;
        mExecutor = Executors.newSingleThreadExecutor();
        mAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, mAlbums);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        if (spinner != null) {
            spinner.setAdapter(mAdapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The spinner also reports the current position on layout and after
                    // setSelection, so these reports are dropped and only real changes reach
                    // onSelect.
                    if (position == mSelected || position < 0 || position >= mAlbums.size()) {
                        return;
                    }
                    mSelected = position;
                    if (mListener != null) {
                        mListener.onSelect(mAlbums.get(position));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    public void loadAlbums() {
        // Does nothing before onCreate or after onDestroy.
        if (mActivity == null || mExecutor == null || mExecutor.isShutdown()) {
            return;
        }
        // The resolver and label are taken on the calling thread, because mActivity may be null by
        // the time the worker runs.
        final ContentResolver resolver = mActivity.getContentResolver();
        final String allName = allPicturesName();
        mExecutor.execute(() -> {
            List<Album> albums = queryAlbums(resolver, allName);
            // Hands the result to the main thread, because mAlbums backs the adapter and must not
            // change off it.
            mMainHandler.post(() -> onAlbumsLoaded(albums));
        });
    }

    public void onDestroy() {
        // The flag stops a result that was posted after removeCallbacksAndMessages, since
        // shutdownNow does not stop a query already running.
        mDestroyed = true;
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
        mMainHandler.removeCallbacksAndMessages(null);
        if (mSpinner != null) {
            mSpinner.setOnItemSelectedListener(null);
        }
        mListener = null;
        mActivity = null;
    }

    private void onAlbumsLoaded(List<Album> albums) {
        if (mDestroyed) {
            return;
        }
        // Keeps the album id, not the index, because the order can change on reload. For example,
        // if "Camera" sits at index 2 and now has the most pictures, it moves to index 1 and stays
        // selected. If its bucket is gone, the search finds nothing and index 0 ("all") is used.
        String selectedId = mSelected < mAlbums.size() ? mAlbums.get(mSelected).getId() : Album.ALBUM_ID_ALL;
        mAlbums.clear();
        mAlbums.addAll(albums);
        int index = 0;
        for (int i = 0; i < mAlbums.size(); i++) {
            if (mAlbums.get(i).getId().equals(selectedId)) {
                index = i;
                break;
            }
        }
        // Set before setSelection, so the spinner's callback sees position == mSelected and does
        // not also fire onSelect.
        mSelected = index;
        mAdapter.notifyDataSetChanged();
        if (mSpinner != null && !mAlbums.isEmpty()) {
            mSpinner.setSelection(index, false);
        }
        if (mListener != null && !mAlbums.isEmpty()) {
            // Reported even when the selection did not change, so the listener can refresh after
            // every load.
            mListener.onReset(mAlbums.get(index));
        }
    }

    private String allPicturesName() {
        return mActivity.getString(R.string.general_all_pictures);
    }

    /**
     * "All pictures" first, then the buckets by picture count, largest first. The cover of an
     * album is its newest picture.
     */
    private static List<Album> queryAlbums(ContentResolver resolver, String allName) {
        // Insertion order is first-seen order, which is newest first. The sort below is stable, so
        // buckets with equal counts keep that order.
        Map<String, long[]> counts = new LinkedHashMap<>(); // bucket id -> {count, cover id}
        Map<String, String> names = new LinkedHashMap<>();
        long total = 0;
        long allCover = -1;
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC")) {
            if (cursor != null) {
                int idCol = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                int bucketCol = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                int nameCol = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    // A missing column gives -1 as the picture id.
                    long id = idCol >= 0 ? cursor.getLong(idCol) : -1;
                    String bucket = bucketCol >= 0 ? cursor.getString(bucketCol) : null;
                    // Pictures with no bucket id are grouped together under the empty key.
                    if (bucket == null) {
                        bucket = "";
                    }
                    long[] entry = counts.get(bucket);
                    if (entry == null) {
                        // Rows come in DATE_TAKEN DESC order, so the first id seen for a bucket is
                        // its newest picture and becomes its cover.
                        entry = new long[]{0, id};
                        counts.put(bucket, entry);
                        // Falls back to the bucket id when there is no display-name column.
                        names.put(bucket, nameCol >= 0 ? cursor.getString(nameCol) : bucket);
                    }
                    entry[0]++;
                    // The first row overall, the newest picture, becomes the cover of "all".
                    if (allCover < 0) {
                        allCover = id;
                    }
                    total++;
                }
            }
        } catch (RuntimeException e) {
            // no access to the media store: only the "all" entry is offered
        }
        // If the query throws partway through, the counts gathered so far are still used.
        List<Album> albums = new ArrayList<>();
        // Always first. With no pictures, total is 0 and the cover is -1.
        albums.add(new Album(Album.ALBUM_ID_ALL, allCover, allName, total));
        List<Map.Entry<String, long[]>> buckets = new ArrayList<>(counts.entrySet());
        // Sorts by count, descending: buckets A=3 and B=7 come out as B, A.
        buckets.sort((a, b) -> Long.compare(b.getValue()[0], a.getValue()[0]));
        for (Map.Entry<String, long[]> bucket : buckets) {
            albums.add(new Album(bucket.getKey(), bucket.getValue()[1], names.get(bucket.getKey()), bucket.getValue()[0]));
        }
        return albums;
    }
}
