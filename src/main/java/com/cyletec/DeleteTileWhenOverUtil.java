/*
 * Keeps the tile cache from growing without limit: one shared instance starts at most one
 * background scan at a time, totals the files under the tiles cache folder, and deletes the oldest
 * batch by modification time when both the size and count limits are passed.
 */
package com.cyletec;

import android.util.Log;

import com.pribenex.base.utilbox.Cache;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class DeleteTileWhenOverUtil {

    /**
     * Set to true when a scan thread is launched and back to false when it finishes; it is checked
     * and set inside the lock, so overlapping calls start no second thread.
     */
    private volatile boolean isScanning = false;

    /**
     * 瓦片缓存最大值
     */
    private static final long MAX_SD_LAYER_SIZE = 100 * 1024 * 1024;

    /**
     * 单次最大删除的瓦片数量
     */
    private static final int MAX_SD_LAYER_DELETE_NUM = 600;

    private DeleteTileWhenOverUtil() {
    }

    private static volatile DeleteTileWhenOverUtil mInstance = null;

    public static DeleteTileWhenOverUtil getInstance() {
        if (mInstance == null) {
            synchronized (DeleteTileWhenOverUtil.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (mInstance == null) {
                    mInstance = new DeleteTileWhenOverUtil();
                }
            }
        }
        return mInstance;
    }

    public void deleteTileWhenOver() {
        synchronized (mInstance) {
            if (isScanning) {
                return;
            }
            isScanning = true;
            new Thread() {
                public void run() {
                    Log.e(DeleteTileWhenOverUtil.class.getSimpleName(), "first");
                    File file = new File(Cache.getRealFilePath("/tiles/"));
                    ArrayList<File> arrayList = new ArrayList();
                    long allFilesInAndSizeDir = Cache.getAllFilesInAndSizeDir(file, arrayList);
                    Log.e(DeleteTileWhenOverUtil.class.getSimpleName(), "allFilesInAndSizeDir：" + allFilesInAndSizeDir);

                    // Both limits must be exceeded: 150 MB in 2000 files deletes 600, while 150 MB
                    // in 400 files deletes nothing.
                    if (allFilesInAndSizeDir > MAX_SD_LAYER_SIZE && arrayList.size() > MAX_SD_LAYER_DELETE_NUM) {

                        Log.e(DeleteTileWhenOverUtil.class.getSimpleName(), "start");
                        try {
                            // Ascending order puts the oldest files first, so the first 600 are
                            // the least recently modified.
                            Collections.sort(arrayList, new FileComparatorByModifyTime());
                            arrayList = new ArrayList<>(arrayList.subList(0, MAX_SD_LAYER_DELETE_NUM));
                            Iterator iterator = arrayList.iterator();
                            while (iterator.hasNext()) {
                                File f = (File) iterator.next();
                                // The result of delete is ignored, so a file that cannot be
                                // removed is passed over without notice.
                                f.delete();
                            }

                            Log.e(DeleteTileWhenOverUtil.class.getSimpleName(), "end");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(DeleteTileWhenOverUtil.class.getSimpleName(), "Exception-end");

                        }
                    }
                    isScanning = false;
                }
            }.start();
        }
    }

    private class FileComparatorByModifyTime implements Comparator<File> {

        @Override
        public int compare(File o1, File o2) {
            // Compare by last modify time first
            int timeCompare = Long.compare(o1.lastModified(), o2.lastModified());
            // If modify times are equal compare by hash code
            if (timeCompare == 0) {
                // Files with equal times fall back to hash code order to give the sort a definite
                // answer.
                return Integer.compare(o1.hashCode(), o2.hashCode());
            }
            return timeCompare;
        }
    }
}
