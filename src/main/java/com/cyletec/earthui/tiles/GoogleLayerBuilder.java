/*
 * Supplies tile data and tile geometry for map layers. initialize stores the files directory and
 * app version name, sets the runtime license, keeps a login callback, and starts a background
 * unpack of a bundled low-zoom tile set. initTiledLayer picks layer classes from the configured
 * server type, and the package-private helpers give those layers a Web Mercator tile scheme, a
 * China-location check per tile, and tile bytes from the network, a disk cache, the unpacked
 * defaults or a placeholder image. Network reads send an x-app-version header that ends with the
 * stored version name, so initialize should run first. The live-logo methods reuse the same
 * download-then-cache pattern for images that are decoded at reduced size.
 */
package com.cyletec.earthui.tiles;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.arcgisservices.LevelOfDetail;
import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.LayerList;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.ApplicationUtils;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.FileUtils;
import com.pribenex.base.utilbox.Utils;
import com.pribenex.base.utilbox.ZipUtils;
import com.cyletec.earthframework.utils.GPSUtils;
import com.cyletec.earthui.tiles.entity.GisServerType;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 瓦片图层构造类
 */
public class GoogleLayerBuilder {

    /**
     * Status codes returned by isInChina; the three values are distinct so callers can switch on
     * them.
     */
    static final int STATUS_IN_CHINA = 1;

    static final int STATUS_IN_CHINA_MAYBE = 2;

    static final int STATUS_OUT_CHINA = 3;

    //半径 * PI
    //6378137 * PI	20037508.3427892
    static final double MAXV = 20037508.3427892;

    /**
     * Set by initialize and used by getMinDefaultTileFilePath, so default-tile paths start with
     * "null" until initialize has run.
     */
    static private String mFilesDir;

    /**
     * Appended as the last part of every x-app-version header; it stays null before initialize.
     */
    static private String mVersionName;

    /**
     * Chunk size used by all copy loops in this class.
     */
    private static final int BUFFER_SIZE = 1024;

    /**
     * Name of the bundled archive that prepareTiles copies into the files directory and unpacks
     * there.
     */
    private static final String ZIPFILE_TILES = "tiles_min_default.zip";

    /**
     * Only stored here; nothing in this class calls it.
     */
    static TileEvent mTileEvent;

    /**
     * Default server type, used until setGisServerType replaces it; initTiledLayer reads only its
     * src_type.
     */
    static GisServerType mGisServerType = new GisServerType(6, 15);

    /**
     * Returns before the default tiles are unpacked, because prepareTiles does that work on its
     * own thread.
     */
    public static void initialize(Context context, String licenseKey, TileEvent tileEvent) {
        mFilesDir = context.getFilesDir().getPath();
        ArcGISRuntimeEnvironment.setLicense(licenseKey);
        mTileEvent = tileEvent;
        mVersionName = ApplicationUtils.getVersionName(context);
        prepareTiles(context);
    }

    public static void setGisServerType(GisServerType type) {
        mGisServerType = type;
    }

    public static void initTiledLayer(LayerList layers) {
        initTiledLayer(layers, true);
    }

    /**
     * Each layer is inserted at index 0, so for types 2 and 4 the global layer ends up before the
     * backup layer in the list. The global layer always gets needLogin(false), whatever isPublic
     * is. Any src_type other than 1 to 5 falls through to LayerImageBackupOSS(false).
     */
    public static void initTiledLayer(LayerList layers, boolean isPublic) {
        if (mGisServerType.getSrc_type() == 1) {
            layers.add(0, new LayerImageMecator().needLogin(isPublic));
        } else if (mGisServerType.getSrc_type() == 2) {
            layers.add(0, new LayerImageBackup(true).needLogin(isPublic));
            layers.add(0, new LayerImageGlobal().needLogin(false));
        } else if(mGisServerType.getSrc_type() == 3){
            layers.add(0, new LayerImageType3().needLogin(isPublic));
        } else if(mGisServerType.getSrc_type() == 4){
            layers.add(0, new LayerImageBackupOSS(true).needLogin(isPublic));
            layers.add(0, new LayerImageGlobal().needLogin(false));
        } else if(mGisServerType.getSrc_type() == 5){
            layers.add(0, new LayerImageBackup(false).needLogin(isPublic));
        }else {
            layers.add(0, new LayerImageBackupOSS(false).needLogin(isPublic));
        }
    }

    /**
     * The level-1 tile 1/1/1.jpg serves as a marker that unpacking already happened, so later
     * launches skip the copy. A failed copy or unzip is only printed, and because the marker is
     * then still missing, the next initialize tries again.
     */
    private static void prepareTiles(final Context context) {
        new Thread() {
            @Override
            public void run() {
                MSLog.d("start unzip");
                File startPic = new File(context.getFilesDir().getPath() + "/tiles_min_default/1/1/1.jpg");
                if (startPic.exists()) {
                    return;
                }
                String zipFilePath = context.getFilesDir().getPath() + File.separator + ZIPFILE_TILES;
                try {
                    Cache.copyBigDataToSD(ZIPFILE_TILES, zipFilePath);
                    ZipUtils.unzipFile(zipFilePath, context.getFilesDir().getPath());
                    MSLog.d("start unzip complete");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Builds levels 1 to 19, with no level 0. Each level halves the world-width-over-256
     * resolution: 2*20037508.34/256 ≈ 156543.03, so level 1 ≈ 78271.52 and level 2 ≈ 39135.76. The
     * scale is 6E7 halved the same way, so level 1 is 3E7.
     */
    static TileInfo buildTileInfoMecator(TileInfo.ImageFormat imageFormat) {
        // Level Of Detail
        List<LevelOfDetail> levelOfDetails = new ArrayList<>(19);
        double initResolution = 2 * MAXV / 256;
        double initScale = 6E07;
        for (int i = 1; i <= 19; i++) {
            double levelScale = initScale / Math.pow(2, i);
            double levelResolution = initResolution / Math.pow(2, i);
            levelOfDetails.add(new LevelOfDetail(i, levelResolution, levelScale));
        }

        // The origin is the top-left corner of the Mercator square, so rows count downward from
        // the top, matching xyzToCoordinate.
        Point origin = new Point(-MAXV, MAXV, SpatialReferences.getWebMercator());

        // Passed in constructor order: 12 as dpi, then the format, levels, origin and Web Mercator
        // reference, and 128 by 128 pixel tiles.
        return new TileInfo(12, imageFormat, levelOfDetails, origin, SpatialReferences.getWebMercator(), 128, 128);
    }

    /**
     * Classifies a tile by its centre point only. The outside test runs first, then the
     * certain-inside boxes, and anything in between is reported as maybe. Both checks take
     * latitude first.
     */
    static int isInChina(int z, int x, int y) {
        double[] bounds = xyzToCoordinate(z, x, y);//根据给出的 x,y,z 计算瓦片的经纬度范围
        double y_wd = (bounds[1] + bounds[3]) / 2;//求纬度均值
        double x_jd = (bounds[0] + bounds[2]) / 2;//求经度均值
        if (GPSUtils.outOfChina(y_wd, x_jd)) {
            //判断是否在国外
            return STATUS_OUT_CHINA;
        } else if (inChinaAbsolutely(y_wd, x_jd)) {
            //判断是否确定在国内
            return STATUS_IN_CHINA;
        } else {
            //不确定
            return STATUS_IN_CHINA_MAYBE;
        }
    }

    /**
     * Reads the placeholder image from app assets in full. Any exception, or running out of
     * memory, is printed and gives null instead of a partial array.
     */
    static byte[] getBytesDisabledFromAssets() {
        //输入流
        InputStream is = null;
        //输出流
        ByteArrayOutputStream baos = null;
        try {
            AssetManager am = Utils.getApp().getResources().getAssets();
            baos = new ByteArrayOutputStream();
            is = am.open("needRegisterMap2.png");
            byte[] bytes = new byte[BUFFER_SIZE];
            int len;
            while ((len = is.read(bytes, 0, BUFFER_SIZE)) != -1) {
                baos.write(bytes, 0, len);
            }
            baos.flush();
            bytes = baos.toByteArray();
            return bytes;
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            //关闭流等资源
            close(is);
            close(baos);
        }
        return null;
    }

    /**
     * Fetches the same placeholder image from the server with the x-app-version header.
     * HttpURLConnection throws FileNotFoundException for missing-resource responses, and this path
     * logs "needGlobal". Every failure returns null.
     */
    static byte[] getBytesDisabled() {
        //从服务器获取内容到输入流
        InputStream is = null;
        //输出流
        ByteArrayOutputStream baos = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL("https://tiles.example/gis/needRegisterMap2.png");
            baos = new ByteArrayOutputStream();
            byte[] bytes = new byte[BUFFER_SIZE];
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("x-app-version", ApplicationUtils.getDeviceBrand() + "," + ApplicationUtils.getSystemModel() + "," + mVersionName);
            connection.connect();
            is = new BufferedInputStream(connection.getInputStream());
            int len;
            while ((len = is.read(bytes)) > 0) {
                baos.write(bytes, 0, len);
            }
            bytes = baos.toByteArray();
            return bytes;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            MSLog.d("needGlobal");
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            //关闭流等资源
            close(is);
            close(baos);
        }
        return null;
    }

    /**
     * Returns tile bytes, or null on failure. With saveToSD, an existing cache file is read and
     * the network is skipped. On a miss, the download streams into memory and into a temp file,
     * and the temp file is then renamed into the cache.
     */
    static byte[] getBytesFromUrl(TileKey key, String url, final boolean saveToSD) {

        //从服务器或本地缓存获取内容到输入流
        InputStream is = null;
        //输出流
        ByteArrayOutputStream baos = null;
        HttpURLConnection connection = null;
        byte[] bytes = new byte[BUFFER_SIZE];
        int len;
        //是否已从本地缓存读取
        boolean cacheFromSD = false;
        FileOutputStream fos = null;
        File tempTileFile = null;
        try {
            baos = new ByteArrayOutputStream();
            // Errors in this cache setup are swallowed, so the network download below still runs
            // if the disk is unusable.
            if (saveToSD) {
                try {
                    File tileFile = new File(getTileFilePath(key));
                    if (!tileFile.getParentFile().exists()) {
                        tileFile.getParentFile().mkdirs();
                    }
                    if (tileFile.exists()) {
                        is = new BufferedInputStream(new FileInputStream(tileFile));
                        while ((len = is.read(bytes)) > 0) {
                            baos.write(bytes, 0, len);
                        }
                        cacheFromSD = true;
                    } else {
                        tempTileFile = new File(getTileFileTempPath(key));
                        if (!tempTileFile.getParentFile().exists()) {
                            tempTileFile.getParentFile().mkdirs();
                        }
                        // A leftover temp file is deleted and fos stays null, so this download is
                        // not written to disk. The next miss finds no temp file and creates a
                        // fresh one.
                        if (tempTileFile.exists()) {
                            tempTileFile.delete();
                        } else {
                            tempTileFile.createNewFile();
                            fos = new FileOutputStream(tempTileFile);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only one HTTP 302 redirect is followed; any further redirect response is read as the
            // body.
            if (!cacheFromSD) {
                //从网络下载
                URL u = new URL(url);
                connection = (HttpURLConnection) u.openConnection();
                connection.setRequestProperty("x-app-version", ApplicationUtils.getDeviceBrand() + "," + ApplicationUtils.getSystemModel() + "," + mVersionName);
                connection.connect();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                    String newUrl = connection.getHeaderField("Location");
                    connection.disconnect();
                    connection = (HttpURLConnection) new URL(newUrl).openConnection();
                    connection.setRequestProperty("x-app-version", ApplicationUtils.getDeviceBrand() + "," + ApplicationUtils.getSystemModel() + "," + mVersionName);
                    connection.connect();
                }
                is = new BufferedInputStream(connection.getInputStream());
                while ((len = is.read(bytes)) > 0) {
                    baos.write(bytes, 0, len);
                    if (fos != null) {
                        fos.write(bytes, 0, len);
                    }
                }
                // The temp file is renamed only when no cache file has appeared meanwhile, so an
                // existing cached tile is never overwritten.
                if (saveToSD) {
                    try {
                        File tileFile = new File(getTileFilePath(key));
                        if (!tileFile.getParentFile().exists()) {
                            tileFile.getParentFile().mkdirs();
                        }
                        if (!tileFile.exists()) {
                            tempTileFile.renameTo(tileFile);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return baos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            MSLog.d("needGlobal");
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            //关闭流等资源
            close(is);
            close(baos);
            close(fos);
        }
        return null;
    }

    /**
     * Downloads an image once to a path derived from its URL; an existing file returns at once
     * without a request. On any failure the partial file is closed and deleted, so a later call
     * downloads it again instead of keeping a broken file.
     */
    public static void downLiveLogoFromUrl(String imgUrl) {
        File file = new File(getLiveLogoFilePath(imgUrl));
        byte[] bytes = new byte[BUFFER_SIZE];
        InputStream is = null;
        FileOutputStream fos = null;
        HttpURLConnection connection = null;
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (file.exists()) {
                return;
            } else {
                //不存在时，下载文件
                file.createNewFile();
                fos = new FileOutputStream(file);
                URL u = new URL(imgUrl);
                connection = (HttpURLConnection) u.openConnection();
                connection.setRequestProperty("x-app-version", ApplicationUtils.getDeviceBrand() + "," + ApplicationUtils.getSystemModel() + "," + mVersionName);
                connection.connect();
                // As in getBytesFromUrl, only a single 302 redirect is followed.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                    String newUrl = connection.getHeaderField("Location");
                    connection.disconnect();
                    connection = (HttpURLConnection) new URL(newUrl).openConnection();
                    connection.setRequestProperty("x-app-version", ApplicationUtils.getDeviceBrand() + "," + ApplicationUtils.getSystemModel() + "," + mVersionName);
                    connection.connect();
                }
                is = new BufferedInputStream(connection.getInputStream());
                int len;
                while ((len = is.read(bytes)) > 0) {
                    fos.write(bytes, 0, len);
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            close(fos);
            file.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            //关闭流等资源
            close(is);
            close(fos);
        }
    }

    /**
     * Decodes the cached logo with the longest sides roughly bounded by 200 by 100. The result is
     * null when BitmapFactory cannot decode the file, for example when it was never downloaded.
     */
    public static Bitmap compressLiveLogoBitmap(String imgUrl) {
        return compressBitmap(getLiveLogoFilePath(imgUrl), 200, 100);
    }

    /**
     * The first pass only fills outWidth and outHeight without allocating pixels, so the sample
     * size can be picked before the real decode.
     */
    private static Bitmap compressBitmap(String filePath, int reqWidth, int reqHeight) {
        //第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        //调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(filePath, options, reqWidth, reqHeight);
        //使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * If the bounds pass gave no size, EXIF width and length are used, each defaulting to 1. The
     * factor then doubles until both integer quotients fit. For 1000x300 against 200x100, the
     * factor goes 1 (1000>200), 2 (500>200), 4 (250>200), then 8 (125 and 37 fit), so 8 is
     * returned.
     */
    private static int calculateInSampleSize(String filePath, BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            try {
                ExifInterface exifInterface = new ExifInterface(filePath);
                height = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 1);
                width = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        int inSampleSize = 1;
        while (width / inSampleSize > reqWidth || height / inSampleSize > reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Reads only the disk cache written by getBytesFromUrl and never touches the network; null
     * means not cached.
     */
    static byte[] getBytesFromFile(TileKey tileKey) {
        String filePath = getTileFilePath(tileKey);
        File file = new File(filePath);
        MSLog.d("filePath:" + filePath + ", exists:" + file.exists());
        if (file.exists()) {
            return readTileImage(file);
        }
        return null;
    }

    /**
     * Reads only the tiles unpacked by prepareTiles, and returns null for any tile outside that
     * set or before unpacking finishes.
     */
    static byte[] getBytesFromMinDefaultTilesile(TileKey tileKey) {
        String filePath = getMinDefaultTileFilePath(tileKey);
        File file = new File(filePath);
        if (file.exists()) {
            return readTileImage(file);
        }
        return null;
    }

    /**
     * 根据 xyz，由墨卡托投影坐标计算瓦片的经纬度范围
     */
    private static double[] xyzToCoordinate(int z, int x, int y) {
        // Tile span in metres at zoom z. At z=1 it is 20037508.34, so tile x=1, y=0 runs from 0 to
        // MAXV in x and from MAXV down to 0 in y, about lon 0..180 and lat 0..85.05.
        double resolution = (MAXV * 2) / (int) (Math.pow(2, z));
        double zuo1 = (x * resolution - MAXV);
        double you1 = (MAXV - y * resolution);
        double zuo2 = (x * resolution - MAXV + resolution);
        double you2 = (MAXV - y * resolution - resolution);
        double[] leftTop = mercator2LonLat(zuo1, you1);
        double[] rightBottom = mercator2LonLat(zuo2, you2);
        // Ordered as min lon, min lat, max lon, max lat; isInChina averages indices 1 and 3 for
        // latitude and 0 and 2 for longitude.
        return new double[]{leftTop[0], rightBottom[1], rightBottom[0], leftTop[1]};
    }

    /**
     * x maps linearly to longitude, so MAXV gives 180. y goes through the inverse Mercator
     * formula, so MAXV gives about 85.05 degrees latitude and 0 gives 0.
     */
    private static double[] mercator2LonLat(double mercatorX, double mercatorY) {
        double[] result = new double[2];
        result[0] = mercatorX / MAXV * 180;
        double y = mercatorY / MAXV * 180;
        result[1] = 180 / Math.PI * (2 * Math.atan(Math.exp(y * Math.PI / 180)) - Math.PI / 2);
        return result;
    }

    /**
     * Cache layout is level/tile_column_row.png. getTileFileTempPath mirrors it under tiles_temp,
     * so a rename only changes the root folder.
     */
    private static String getTileFilePath(TileKey key) {
        return Cache.getRealFilePath("/tiles" + "/" + key.getLevel() + "/tile_" + key.getColumn() + "_" + key.getRow() + ".png");
    }

    /**
     * The file name comes from the URL through FileUtils.replaceUrlItalicToA, so the same URL
     * always maps to the same cached file.
     */
    private static String getLiveLogoFilePath(String imgUrl) {
        return Cache.getRealFilePath("/live_logo" + "/" + FileUtils.replaceUrlItalicToA(imgUrl) + ".png");
    }

    /**
     * Uses the level/column/row.jpg layout of the unpacked archive, the same layout as the
     * prepareTiles marker file.
     */
    public static String getMinDefaultTileFilePath(TileKey key) {
        return mFilesDir + "/tiles_min_default/" + key.getLevel() + "/" + key.getColumn() + "/" + key.getRow() + ".jpg";
    }

    private static String getTileFileTempPath(TileKey key) {
        return Cache.getRealFilePath("/tiles_temp" + "/" + key.getLevel() + "/tile_" + key.getColumn() + "_" + key.getRow() + ".png");
    }

    /**
     * Loads a whole file into memory and returns null on any exception or out-of-memory error.
     */
    private static byte[] readTileImage(File file) {
        FileInputStream fs = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            fs = new FileInputStream(file);
            byte[] bytes = new byte[BUFFER_SIZE];
            int len;
            while ((len = fs.read(bytes, 0, BUFFER_SIZE)) != -1) {
                baos.write(bytes, 0, len);
            }
            baos.flush();
            bytes = baos.toByteArray();
            return bytes;
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            //关闭流等资源
            close(fs);
            close(baos);
        }
        return null;
    }

    /**
     * Used in finally blocks; null arguments are skipped and close errors are ignored, so cleanup
     * never throws.
     */
    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * 判断是否确定在国内
     */
    private static boolean inChinaAbsolutely(double lat, double lon) {
        // Three latitude and longitude boxes with strict bounds, so a point exactly on an edge is
        // not counted as certain. isInChina calls this only after outOfChina returned false.
        return (lat > 17.718105 && lat < 42.73957 && lon > 95.448621 && lon < 122.343152)
                || (lat > 39.69939 && lat < 52.90279 && lon > 116.630261 && lon < 132.890027)
                || (lat > 27.674554 && lat < 47.510356 && lon > 76.376355 && lon < 97.382215);
    }

    /**
     * Supplied to initialize and kept in mTileEvent; checkLogin is the only method it declares.
     */
    public interface TileEvent {
        boolean checkLogin();
    }
}
