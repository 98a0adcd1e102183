/*
 * Carries one download from fluent setup to a finished file. start() registers the object in
 * ACTIVE and wraps it in a DownloadBean with a Controller, then execute() hands runTransfer to the
 * thread pool. There, transfer() streams the body to disk, and postStart, postProgress, complete
 * and fail move listener and UI work onto MAIN_HANDLER. The flags running, cancelled and
 * resumePending are shared between the worker, the Controller's pause/resume/stop/remove and
 * execute, and they are changed under this object's lock.
 */
package com.pribenex.base.download.core;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.core.app.NotificationCompat;

import com.pribenex.base.download.beans.DownloadBean;
import com.pribenex.base.download.ui.DownloadDialog;
import com.pribenex.base.download.utils.DownloadUtils;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.NetworkUtil;
import com.pribenex.base.utilbox.Utils;
import com.pribenex.base.utilbox.ViewUtils;
import com.pribenex.base.view.ToastMaster;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One download: its settings (built fluently), its state (sizes, speed, status, which
 * DownloadBean and DownloadCache read and persist with Gson), and the transfer itself.
 * <pre>
 * DownloadConfig.newDownloadConfig().context(activity).url(url).path(file, false).name(name)
 *         .showDialog(true).create().start(listener);
 * </pre>
 * {@link #create()} returns an independent copy, so one configured object can start several
 * downloads. The transfer runs on a worker thread over OkHttp, resumes with a Range request after
 * a pause when the server supports it, and retries autoRetryTimes times after a failure.
 * Listener calls, dialog, notification and toasts happen on the main thread. Downloads shown to the
 * user (dialog, notification or showInfo) are listed in {@link DownloadUIManager} and saved by
 * {@link DownloadCache}, so they can be resumed after a restart.
 */
public class DownloadConfig {

    private static final String TAG = "DownloadConfig";
    private static final String CHANNEL_ID = "download";
    /**
     * Bytes read from the response per loop pass.
     */
    private static final int BUFFER_SIZE = 8192;
    /**
     * Shortest gap between two progress callbacks triggered by size steps.
     */
    private static final long MIN_CALLBACK_GAP = 50;

    /**
     * Fallback context, set by init, that start uses when no context was given.
     */
    private static Application sApplication;
    /**
     * Template whose settings newDownloadConfig copies; null until defaultConfig() is called.
     */
    private static DownloadConfig sDefaultConfig;
    /**
     * Created lazily by client() and shared by every download.
     */
    private static OkHttpClient sClient;
    /**
     * Every listener call, dialog change and notification update is posted here.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Each runTransfer gets a pooled thread. The threads are daemons, so a running download does
     * not keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "download");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Downloads started in this process by id, visible or not, kept while their transfer runs,
     * so a second start of the same url and file joins the running one.
     */
    private static final Map<Integer, DownloadConfig> ACTIVE = new ConcurrentHashMap<>();

    // ---------------------------------------------------------------- saved state and settings

    public int id;
    public String url;
    public String name;
    /**
     * The file to write, or the directory to write into when pathAsDirectory is set.
     */
    public String path;
    /**
     * When true, create() joins name onto path instead of using path as the file.
     */
    public boolean pathAsDirectory;
    /**
     * The file actually written, fixed by create().
     */
    public String targetFilePath;
    /**
     * Sent as the User-Agent header when it is not empty.
     */
    public String userAgent;
    /**
     * offset plus the response's content length, or -1 when the server gives no length; complete()
     * then replaces -1 with the bytes written.
     */
    public long fileSize;
    /**
     * Bytes already in the target file; transfer() resumes from here only when the file's length
     * matches exactly.
     */
    public long downloadedSize;
    /**
     * Current speed in bytes per second.
     */
    public double speed;
    /**
     * One of DownloadBean's STATUS_ values.
     */
    public int status = DownloadBean.STATUS_CREATE;

    public boolean showDialog;
    public boolean showNotification;
    /**
     * Also decides whether a partial file may be resumed, and whether onPause has any effect.
     */
    public boolean canPause = true;
    public boolean showInfo;
    /**
     * Open the file (e.g. install an APK) when it is finished.
     */
    public boolean showComplete;
    /**
     * When set and WiFi is off, transfer() fails at once without retrying.
     */
    public boolean isWifiRequired;
    /**
     * About how many progress callbacks a whole download produces.
     */
    public int callbackProgressCount = 100;
    /**
     * Milliseconds between speed measurements (and at least between time-based callbacks).
     */
    public int minIntervalUpdateSpeed = 400;
    /**
     * Extra attempts after the first failure; 0 means one attempt only.
     */
    public int autoRetryTimes;

    // ---------------------------------------------------------------- runtime only

    private transient Context context;
    /**
     * Guarded by this object's lock; listenersCopy gives the main thread a snapshot.
     */
    private transient List<OnDownloadListener> listeners;
    /**
     * Created anew on each start with a Controller; setStatus prefers it over the field.
     */
    private transient DownloadBean bean;
    /**
     * Set by cancel(); checked on every buffer read, and again before posted progress is
     * delivered.
     */
    private transient volatile boolean cancelled;
    /**
     * True from execute() until runTransfer's finally block.
     */
    private transient volatile boolean running;
    /**
     * Records a resume that arrived while a cancelled transfer was still winding down;
     * runTransfer's finally block starts it.
     */
    private transient volatile boolean resumePending;
    /**
     * The call in flight, kept so that cancel() can abort a blocked read.
     */
    private transient volatile Call call;
    /**
     * Touched only from main-thread posts.
     */
    private transient DownloadDialog dialog;
    /**
     * Set by execute(); complete() reports the time elapsed since then.
     */
    private transient long startTime;

    public DownloadConfig() {
    }

    // ---------------------------------------------------------------- setup

    public static void init(Application application) {
        sApplication = application;
    }

    /**
     * A new config carrying the settings stored by {@link #defaultConfig()}.
     */
    public static DownloadConfig newDownloadConfig() {
        DownloadConfig config = new DownloadConfig();
        if (sDefaultConfig != null) {
            // Only settings are copied; the id, target file, state and context stay fresh.
            config.copySettings(sDefaultConfig);
        }
        return config;
    }

    /**
     * Makes this object's settings the starting point of every later newDownloadConfig().
     */
    public DownloadConfig defaultConfig() {
        // A separate copy, so later changes to this object leave the defaults alone.
        DownloadConfig defaults = new DownloadConfig();
        defaults.copySettings(this);
        sDefaultConfig = defaults;
        return this;
    }

    public DownloadConfig context(Context context) {
        this.context = context;
        return this;
    }

    public DownloadConfig url(String url) {
        this.url = url;
        return this;
    }

    public DownloadConfig name(String name) {
        this.name = name;
        return this;
    }

    public DownloadConfig path(String path, boolean pathAsDirectory) {
        this.path = path;
        this.pathAsDirectory = pathAsDirectory;
        return this;
    }

    public DownloadConfig userAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public DownloadConfig showDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public DownloadConfig showNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public DownloadConfig canPause(boolean canPause) {
        this.canPause = canPause;
        return this;
    }

    public DownloadConfig showInfo(boolean showInfo) {
        this.showInfo = showInfo;
        return this;
    }

    public DownloadConfig showComplete(boolean showComplete) {
        this.showComplete = showComplete;
        return this;
    }

    public DownloadConfig isWifiRequired(boolean isWifiRequired) {
        this.isWifiRequired = isWifiRequired;
        return this;
    }

    /**
     * A value of 0 or less turns off size-based callbacks, leaving only time-based ones.
     */
    public DownloadConfig callbackProgressCount(int callbackProgressCount) {
        this.callbackProgressCount = callbackProgressCount;
        return this;
    }

    /**
     * Values below 1 act as 1 for speed, and values below MIN_CALLBACK_GAP act as that gap for
     * time-based callbacks.
     */
    public DownloadConfig minIntervalUpdateSpeed(int minIntervalUpdateSpeed) {
        this.minIntervalUpdateSpeed = minIntervalUpdateSpeed;
        return this;
    }

    public DownloadConfig autoRetryTimes(int autoRetryTimes) {
        this.autoRetryTimes = autoRetryTimes;
        return this;
    }

    /**
     * An independent copy with the target file fixed: path itself, or path/name when path is a
     * directory; without a path the file goes to the cache's download directory. The name
     * defaults to the one the URL suggests.
     */
    public DownloadConfig create() {
        DownloadConfig config = new DownloadConfig();
        config.copySettings(this);
        // State is copied too, so a config restored mid-download keeps its sizes and status.
        config.copyState(this);
        // The context is copied separately because copySettings leaves it out.
        config.context = context;
        if (TextUtils.isEmpty(config.name) && !TextUtils.isEmpty(config.url)) {
            // For example, a URL ending in "/app.apk" with no name given yields "app.apk".
            config.name = URLUtil.guessFileName(config.url, null, null);
        }
        if (TextUtils.isEmpty(config.path)) {
            // With no name at all, a timestamped name keeps separate downloads from sharing one
            // file.
            config.targetFilePath = Cache.createDownloadFile(TextUtils.isEmpty(config.name)
                    ? "download_" + System.currentTimeMillis() : config.name);
        } else if (config.pathAsDirectory) {
            config.targetFilePath = new File(config.path, TextUtils.isEmpty(config.name)
                    ? "download_" + System.currentTimeMillis() : config.name).getAbsolutePath();
        } else {
            config.targetFilePath = config.path;
        }
        // Same URL and same file always give the same id, which keys ACTIVE, DownloadUIManager and
        // the notification. A null URL hashes as the text "null".
        config.id = (String.valueOf(config.url) + "|" + config.targetFilePath).hashCode();
        return config;
    }

    public void start() {
        start(null);
    }

    /**
     * Starts the download, or joins it when the same download is already running. A config
     * restored in a paused, stopped, failed or finished state is only listed again; the user
     * resumes it from the list.
     */
    public void start(OnDownloadListener listener) {
        if (targetFilePath == null) {
            // A config that never went through create() takes the copy's target, id and name, but
            // this object, not the copy, is what runs.
            DownloadConfig created = create();
            copyState(created);
            targetFilePath = created.targetFilePath;
            id = created.id;
            name = created.name;
        }
        if (context == null) {
            // Without it, toasts, dialogs, notifications and the WiFi check would have no context.
            context = sApplication != null ? sApplication : Utils.getApp();
        }
        DownloadConfig active = ACTIVE.get(id);
        // Another object already running the same url and file only gains this listener and
        // reports to it; nothing new is started.
        if (active != null && active != this && active.running) {
            active.addListener(listener);
            return;
        }
        addListener(listener);
        ACTIVE.put(id, this);
        bean = new DownloadBean(this, new Controller());
        if (isVisible()) {
            // Hidden downloads still run and sit in ACTIVE, but they are not listed.
            DownloadUIManager.add(bean);
        }
        // STATUS_START also runs, so a download saved while transferring restarts from its saved
        // size.
        if (status == DownloadBean.STATUS_CREATE || status == DownloadBean.STATUS_START) {
            if (showInfo) {
                toast("开始下载" + (TextUtils.isEmpty(name) ? "" : ": " + name));
            }
            showDialogIfNeeded();
            execute();
        }
    }

    public DownloadBean getDownloadBean() {
        return bean;
    }

    public Context getContext() {
        return context;
    }

    public boolean isRunning() {
        return running;
    }

    private boolean isVisible() {
        return showDialog || showNotification || showInfo;
    }

    /**
     * Duplicate and null listeners are ignored, so joining twice does not double the callbacks.
     */
    private synchronized void addListener(OnDownloadListener listener) {
        if (listener == null) return;
        if (listeners == null) listeners = new ArrayList<>();
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    /**
     * A copy, so listeners added from another thread cannot disturb the main thread's loop.
     */
    private synchronized List<OnDownloadListener> listenersCopy() {
        return listeners == null ? new ArrayList<OnDownloadListener>() : new ArrayList<>(listeners);
    }

    private void copySettings(DownloadConfig from) {
        url = from.url;
        name = from.name;
        path = from.path;
        pathAsDirectory = from.pathAsDirectory;
        userAgent = from.userAgent;
        showDialog = from.showDialog;
        showNotification = from.showNotification;
        canPause = from.canPause;
        showInfo = from.showInfo;
        showComplete = from.showComplete;
        isWifiRequired = from.isWifiRequired;
        callbackProgressCount = from.callbackProgressCount;
        minIntervalUpdateSpeed = from.minIntervalUpdateSpeed;
        autoRetryTimes = from.autoRetryTimes;
    }

    private void copyState(DownloadConfig from) {
        fileSize = from.fileSize;
        downloadedSize = from.downloadedSize;
        speed = from.speed;
        status = from.status;
    }

    // ---------------------------------------------------------------- transfer

    private synchronized void execute() {
        if (running) {
            // The transfer was cancelled but has not exited yet, so the resume is queued for its
            // finally block. A running, uncancelled transfer makes this call a no-op.
            if (cancelled) resumePending = true;
            return;
        }
        // Cleared before the new run, or the new run would stop at once.
        cancelled = false;
        running = true;
        ACTIVE.put(id, this);
        startTime = System.currentTimeMillis();
        EXECUTOR.execute(this::runTransfer);
    }

    private void cancel() {
        // Cleared first, so that a pause also drops a resume queued just before it.
        resumePending = false;
        cancelled = true;
        // Read once into a local because the worker may null the field at any moment.
        Call c = call;
        if (c != null) c.cancel();
    }

    private void runTransfer() {
        String error = null;
        try {
            int attempt = 0;
            while (!cancelled) {
                try {
                    // transfer() also returns normally when cancelled, and neither case is
                    // reported here.
                    transfer();
                    return;
                } catch (FatalException e) {
                    // No retry for an empty URL, missing WiFi or a directory that cannot be made.
                    error = e.getMessage();
                    break;
                } catch (IOException | RuntimeException e) {
                    // A failure caused by cancel() is silent, since it is a pause, stop or remove.
                    if (cancelled) return;
                    error = e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage();
                    Log.w(TAG, "download failed (" + attempt + "): " + error);
                    // With autoRetryTimes 2: try 0 fails and waits 1 s, try 1 fails and waits 2 s,
                    // try 2 fails and 2 >= 2 ends the loop, so there are three tries in all.
                    if (attempt++ >= autoRetryTimes) break;
                    try {
                        Thread.sleep(1000L * attempt);
                    } catch (InterruptedException ie) {
                        // An interrupted wait ends quietly, without fail().
                        return;
                    }
                }
            }
            if (!cancelled) {
                // fail() runs only when the loop gave up, never after a cancel.
                fail(error == null ? "下载失败" : error);
            }
        } finally {
            // The same lock as execute(), so a resume either sees running true and sets
            // resumePending, or sees it false and starts a new run.
            synchronized (this) {
                running = false;
                call = null;
                if (resumePending) {
                    resumePending = false;
                    execute();
                } else {
                    // Removes the entry only while it still maps to this object, never to a newer
                    // download with the same id.
                    ACTIVE.remove(id, this);
                }
            }
        }
    }

    private void transfer() throws IOException {
        if (TextUtils.isEmpty(url)) {
            throw new FatalException("下载地址为空");
        }
        if (isWifiRequired && !NetworkUtil.isWifi(context)) {
            throw new FatalException("需要在WiFi网络下下载");
        }
        File file = new File(targetFilePath);
        File parent = file.getParentFile();
        // Any parent that cannot be created makes the download fail for good.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new FatalException("无法创建目录: " + parent);
        }
        long offset = 0;
        // Resumes only from a partial file whose length equals the saved count. For example, 500
        // bytes saved but a 480-byte file means the file is deleted and the download starts again
        // at 0.
        if (canPause && downloadedSize > 0 && file.isFile() && file.length() == downloadedSize) {
            offset = downloadedSize;
        } else {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
            downloadedSize = 0;
        }

        Request.Builder builder = new Request.Builder().url(url);
        if (!TextUtils.isEmpty(userAgent)) builder.header("User-Agent", userAgent);
        if (offset > 0) builder.header("Range", "bytes=" + offset + "-");
        Call c = client().newCall(builder.build());
        call = c;
        // Covers a cancel() that ran before call was set and so found nothing to cancel.
        if (cancelled) c.cancel();
        try (Response response = c.execute()) {
            if (!response.isSuccessful()) {
                // 416 on a resume means the range is out of bounds; clearing the partial file lets
                // the retry start from zero.
                if (response.code() == 416 && offset > 0) {
                    // The saved part no longer fits the file on the server: start over.
                    downloadedSize = 0;
                    //noinspection ResultOfMethodCallIgnored
                    file.delete();
                }
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            if (body == null) throw new IOException("empty response");
            // A server that ignores Range answers 200 with the whole body, so the file is
            // truncated and rewritten from the start.
            boolean append = offset > 0 && response.code() == 206;
            if (!append) {
                offset = 0;
                downloadedSize = 0;
            }
            long length = body.contentLength();
            // For example, an offset of 500 and a content length of 1,500 give 2,000.
            fileSize = length >= 0 ? offset + length : -1;
            speed = 0;
            setStatus(DownloadBean.STATUS_START);
            postStart();

            // For example, 2,000,000 bytes and a count of 100 give a callback about every 20,000
            // bytes.
            long step = fileSize > 0 && callbackProgressCount > 0 ? fileSize / callbackProgressCount : 0;
            long lastSpeedTime = System.currentTimeMillis();
            long lastSpeedBytes = downloadedSize;
            long lastCallbackTime = 0;
            long lastCallbackBytes = downloadedSize;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // The partial file and downloadedSize are kept, so a later resume can continue
                    // from them.
                    if (cancelled) return;
                    out.write(buffer, 0, read);
                    downloadedSize += read;
                    long now = System.currentTimeMillis();
                    if (now - lastSpeedTime >= Math.max(minIntervalUpdateSpeed, 1)) {
                        // For example, 200,000 bytes over 400 ms gives 500,000 bytes per second.
                        speed = (downloadedSize - lastSpeedBytes) * 1000.0 / (now - lastSpeedTime);
                        lastSpeedTime = now;
                        lastSpeedBytes = downloadedSize;
                    }
                    boolean byStep = step > 0 && downloadedSize - lastCallbackBytes >= step
                            && now - lastCallbackTime >= MIN_CALLBACK_GAP;
                    // Keeps progress flowing even when the size is unknown and step is 0.
                    boolean byTime = now - lastCallbackTime >= Math.max(minIntervalUpdateSpeed, MIN_CALLBACK_GAP);
                    if (byStep || byTime) {
                        lastCallbackTime = now;
                        lastCallbackBytes = downloadedSize;
                        postProgress();
                    }
                }
                out.flush();
            }
        } catch (IOException e) {
            // Cancelling the call surfaces as an IOException; here it only ends the transfer.
            if (cancelled) return;
            throw e;
        }
        if (cancelled) return;
        // With an unknown length, the size becomes whatever was written.
        if (fileSize < 0) fileSize = downloadedSize;
        complete();
    }

    /**
     * Synchronized so that concurrent first downloads create only one client.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return sClient;
    }

    /**
     * Once started, the status goes through the bean rather than this field.
     */
    private void setStatus(int newStatus) {
        if (bean != null) {
            bean.setStatus(newStatus);
        } else {
            status = newStatus;
        }
    }

    // ---------------------------------------------------------------- reporting

    private void postStart() {
        // Values are captured on the worker, so the main thread reports this moment and not a
        // later one.
        final long size = fileSize;
        MAIN_HANDLER.post(() -> {
            for (OnDownloadListener l : listenersCopy()) l.onStart(size);
            updateDialog();
            updateNotification(false);
            DownloadUIManager.update(id);
        });
        // Like every save here, it happens only for downloads shown to the user.
        saveHigh();
    }

    private void postProgress() {
        final long size = fileSize;
        final long done = downloadedSize;
        final double currentSpeed = speed;
        MAIN_HANDLER.post(() -> {
            // Drops progress that was posted before a pause or stop.
            if (cancelled) return;
            for (OnDownloadListener l : listenersCopy()) l.onProcess(size, done, currentSpeed);
            updateDialog();
            updateNotification(false);
            DownloadUIManager.updateProgress(id);
        });
        // Progress saves use the low priority; start, end and user actions use the high one.
        if (isVisible()) DownloadCache.getInstance().saveForLowPriority();
    }

    private void complete() {
        setStatus(DownloadBean.STATUS_COMPLETE);
        // Measured from the last execute(), so after a resume it covers only that run.
        final long useTime = System.currentTimeMillis() - startTime;
        final long size = downloadedSize;
        final String file = targetFilePath;
        MAIN_HANDLER.post(() -> {
            for (OnDownloadListener l : listenersCopy()) l.onComplete(file, useTime, size);
            updateDialog();
            dismissDialog();
            updateNotification(true);
            DownloadUIManager.update(id);
            if (showInfo) toast("下载完成" + (TextUtils.isEmpty(name) ? "" : ": " + name));
            // For example, an APK is handed over for installing.
            if (showComplete) DownloadUtils.openFile(context, file);
        });
        saveHigh();
    }

    private void fail(final String error) {
        setStatus(DownloadBean.STATUS_ERROR);
        MAIN_HANDLER.post(() -> {
            for (OnDownloadListener l : listenersCopy()) l.onError(error);
            updateDialog();
            dismissDialog();
            updateNotification(false);
            DownloadUIManager.update(id);
            if (showInfo) toast("下载失败" + (TextUtils.isEmpty(name) ? "" : ": " + name));
        });
        saveHigh();
    }

    private void saveHigh() {
        if (isVisible()) DownloadCache.getInstance().saveForHighPriority();
    }

    private void toast(String text) {
        try {
            // A failing toast must not break the download's reporting.
            ToastMaster.showToast(context, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogIfNeeded() {
        if (!showDialog) return;
        MAIN_HANDLER.post(() -> {
            Activity activity = ViewUtils.getActivity(context);
            // Skips the dialog when no live activity can be found or the bean has not been created
            // yet.
            if (activity == null || activity.isFinishing() || activity.isDestroyed() || bean == null) return;
            try {
                dialog = new DownloadDialog(activity, name, canPause, bean);
                dialog.show();
                updateDialog();
            } catch (Exception e) {
                e.printStackTrace();
                dialog = null;
            }
        });
    }

    private void updateDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.update(fileSize, downloadedSize, speed, status);
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) dialog.dismiss();
            } catch (Exception ignore) {
            }
            dialog = null;
        }
    }

    private void updateNotification(boolean finished) {
        // Also returns when there is no context, since the notification service cannot be reached
        // without one.
        if (!showNotification || context == null) return;
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Called on every update; re-creating a channel that already exists does nothing.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载",
                        NotificationManager.IMPORTANCE_LOW));
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setContentTitle(TextUtils.isEmpty(name) ? "下载" : name)
                    .setOnlyAlertOnce(true);
            if (finished) {
                builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                        .setContentText("下载完成")
                        .setAutoCancel(true);
            } else if (status == DownloadBean.STATUS_ERROR) {
                builder.setSmallIcon(android.R.drawable.stat_notify_error)
                        .setContentText("下载失败")
                        .setAutoCancel(true);
            } else if (status == DownloadBean.STATUS_PAUSE) {
                builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                        .setContentText("暂停");
            } else {
                // For example, 1,500 of 2,000 bytes gives 75.
                int progress = fileSize > 0 ? (int) (downloadedSize * 100 / fileSize) : 0;
                builder.setSmallIcon(android.R.drawable.stat_sys_download)
                        .setOngoing(true)
                        .setProgress(100, progress, fileSize <= 0)
                        .setContentText(fileSize > 0 ? progress + "%" : "下载中");
            }
            // The id is fixed, so each update replaces the previous notification.
            manager.notify(id, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelNotification() {
        if (!showNotification || context == null) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancel(id);
    }

    /**
     * Acts on the user's pause/resume/stop/remove from the dialog or the download list. The
     * DownloadBean calls these first and sets the status afterwards, so the follow-up work is
     * posted to run once the status is in place.
     */
    private class Controller implements DownloadDialog.OnDownloadDialogListener {

        @Override
        public boolean onMoveToBack() {
            return true;
        }

        @Override
        public void onPause() {
            // Pausing is ignored for downloads made unpausable.
            if (!canPause) return;
            cancel();
            MAIN_HANDLER.post(() -> {
                // fileSize and downloadedSize are read when the post runs, after the worker may
                // have written more.
                for (OnDownloadListener l : listenersCopy()) l.onPaused(fileSize, downloadedSize);
                afterUserAction();
            });
        }

        @Override
        public void onResume() {
            // When the paused transfer is still winding down, execute() queues the resume through
            // resumePending.
            execute();
            MAIN_HANDLER.post(this::afterUserAction);
        }

        @Override
        public void onStop() {
            cancel();
            //noinspection ResultOfMethodCallIgnored
            new File(targetFilePath).delete();
            MAIN_HANDLER.post(() -> {
                // Listeners learn of a stop as an error.
                for (OnDownloadListener l : listenersCopy()) l.onError("下载已取消");
                afterUserAction();
            });
        }

        @Override
        public void onRemove() {
            cancel();
            // Taken out of ACTIVE at once, so a new start of the same download does not join this
            // one.
            ACTIVE.remove(id, DownloadConfig.this);
            DownloadUIManager.remove(id);
            MAIN_HANDLER.post(() -> {
                dismissDialog();
                cancelNotification();
                // Saved at high priority so that the removed entry does not come back after a
                // restart.
                DownloadCache.getInstance().saveForHighPriority();
            });
        }

        private void afterUserAction() {
            updateDialog();
            // The notification shows its finished form only when the status is already complete.
            updateNotification(status == DownloadBean.STATUS_COMPLETE);
            DownloadUIManager.update(id);
            if (isVisible()) DownloadCache.getInstance().saveForHighPriority();
        }
    }

    /**
     * A failure that retrying cannot fix.
     */
    private static class FatalException extends IOException {
        FatalException(String message) {
            super(message);
        }
    }
}
