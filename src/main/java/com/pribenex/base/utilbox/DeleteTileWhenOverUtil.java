/*
 * Keeps the tile cache in check: a lazily created singleton starts one background thread that
 * gathers the files under the tiles cache directory along with a total size from Cache. When both
 * the size and the file count are over their limits, it deletes the 400 files with the oldest
 * modification times. The isScanning flag is checked before and again inside a lock on the
 * singleton, so only one scan runs at a time, and later calls return at once until the thread
 * clears the flag.
 */
package com.pribenex.base.utilbox;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description: 在缓存达到一定时  删除
 */
public class DeleteTileWhenOverUtil {

    private DeleteTileWhenOverUtil(){}
    private static final int MAX_SD_LAYER_DELETE_NUM=400;
    /**
     * 60 * 1024 * 1024 = 62,914,560 bytes; the total must be strictly greater than this to trigger
     * deletion.
     */
    private static final long MAX_SD_LAYER_SIZE = 60 * 1024*1024;

    private static volatile DeleteTileWhenOverUtil mInstance;

    public static DeleteTileWhenOverUtil getInstance() {
        if (mInstance == null) {
            synchronized (DeleteTileWhenOverUtil.class) {
                if (mInstance == null) {
                    mInstance = new DeleteTileWhenOverUtil();
                }
            }
        }
        return mInstance;
    }

    private volatile boolean isScanning=false;
    /**
     * 在缓存占用体积大于{@link #MAX_SD_LAYER_SIZE}时  按照文件最后修改日期删除{@link #MAX_SD_LAYER_DELETE_NUM}个文件
     */
    public void deleteTileWhenOver(){
        // isScanning is true while a scan thread runs, so calls made during that time return at once.
        if (isScanning){
            return;
        }
        // The second check under the lock stops two callers that both passed the first check from
        // each starting a thread; mInstance is non-null here because any instance comes from
        // getInstance.
        synchronized (mInstance) {
            if (isScanning){
                return;
            }
            isScanning=true;
            new Thread(){
                @Override
                public void run() {
                    Log.e("DeleteTileWhenOverUtil","first");
                    File tileDir = new File(Cache.getRealFilePath("/tiles/"));
                    List<File> fileList=new ArrayList<File>();
                    long fileSize = Cache.getAllFilesInAndSizeDir(tileDir, fileList);
                    Log.e("DeleteTileWhenOverUtil","allFilesInAndSizeDir："+fileSize);
                    // Both limits must be exceeded: 500 files totalling 70 MB lose their oldest
                    // 400, while 300 files totalling 70 MB are left alone. Because the count must
                    // exceed 400, subList(0, 400) is always in range.
                    if (fileSize > MAX_SD_LAYER_SIZE&&fileList.size()>MAX_SD_LAYER_DELETE_NUM){
                        Log.e("DeleteTileWhenOverUtil","start");
                        try {
                            // Ascending modification time puts the oldest files first, so they are
                            // the ones in the first 400.
                            Collections.sort(fileList,new FileComparatorByModifyTime());

                            List<File> toDeleteList = new ArrayList<>(fileList.subList(0, MAX_SD_LAYER_DELETE_NUM));
                            for (File file : toDeleteList) {
                                file.delete();
                            }
                            Log.e("DeleteTileWhenOverUtil","end");
                        }catch (Exception e){
                            e.printStackTrace();
                            Log.e("DeleteTileWhenOverUtil","Exception-end");
                        }
                    }
                    isScanning=false;
                }
            }.start();
        }
    }

    private  class FileComparatorByModifyTime implements Comparator<File> {
        @Override
        public int compare(File f1, File f2) {

            int i = Long.compare(f1.lastModified(),f2.lastModified());
            // Files with equal times are ordered by hashCode, so distinct files seldom compare as
            // equal.
            if(i == 0){
                return Integer.compare(f1.hashCode(),f2.hashCode());
            }
            return i;

        }

    }

}
