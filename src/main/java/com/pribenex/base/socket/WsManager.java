/*
 * Keeps one OkHttp WebSocket open and, when allowed, reopens it after an exponential backoff.
 * startConnect clears the manual-close flag and calls buildConnect. OkHttp's listener threads then
 * update the shared status and socket, and post each event through the main-looper Handler. On a
 * close or failure they call tryReconnect, which queues reconnectRunnable on that Handler to run
 * buildConnect again. stopConnect sets the flag before closing, so its own close starts no retry.
 * Status, socket and retry count are touched from the caller, OkHttp and main threads, hence the
 * synchronized accessors.
 */
package com.pribenex.base.socket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pribenex.base.logger.MSLog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * One WebSocket connection on OkHttp: connects, sends, and when built with needReconnect
 * reconnects after an unexpected close or failure with a growing delay (capped at
 * {@link #RECONNECT_MAX_TIME}). All WsStatusListener callbacks arrive on the main thread.
 */
public class WsManager implements IWsManager {

    /**
     * Base backoff step: the delay is 2 s × 2^min(count, 5), capped at 60 s. Attempts one to five
     * wait 2, 4, 8, 16 and 32 s; the sixth and later wait 60 s, because 64 s is clipped.
     */
    private static final long RECONNECT_INTERVAL = 2 * 1000;
    private static final long RECONNECT_MAX_TIME = 60 * 1000;

    private final Context mContext;
    private final String wsUrl;
    private final boolean isNeedReconnect;
    private OkHttpClient mOkHttpClient;
    private WebSocket mWebSocket;
    private Request mRequest;
    private int mCurrentStatus = WsStatus.DISCONNECTED;
    /**
     * Set by stopConnect and cleared by startConnect; volatile because the OkHttp listener threads
     * read it to decide whether to reconnect.
     */
    private volatile boolean isManualClose;
    /**
     * Counts attempts since the last successful open; it sets the backoff exponent and is reset to
     * 0 by cancelReconnect.
     */
    private int reconnectCount;
    private WsStatusListener wsStatusListener;
    private final Handler wsMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the main thread once the backoff delay has passed. The listener is told before the
     * new attempt, and buildConnect returns at once if a connection is already open or opening.
     */
    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (wsStatusListener != null) {
                wsStatusListener.onReconnect();
            }
            buildConnect();
        }
    };

    private final WebSocketListener mWebSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, final Response response) {
            // Records the socket OkHttp opened, marks it connected and clears any pending retry,
            // which also resets the backoff to its 2 s start.
            mWebSocket = webSocket;
            setCurrentStatus(WsStatus.CONNECTED);
            cancelReconnect();
            wsMainHandler.post(() -> {
                if (wsStatusListener != null) wsStatusListener.onOpen(response);
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, final ByteString bytes) {
            wsMainHandler.post(() -> {
                if (wsStatusListener != null) wsStatusListener.onMessage(bytes);
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, final String text) {
            wsMainHandler.post(() -> {
                if (wsStatusListener != null) wsStatusListener.onMessage(text);
            });
        }

        @Override
        public void onClosing(WebSocket webSocket, final int code, final String reason) {
            wsMainHandler.post(() -> {
                if (wsStatusListener != null) wsStatusListener.onClosing(code, reason);
            });
            // Answering the peer's close with the same code and reason completes the closing
            // handshake, so OkHttp can go on to call onClosed.
            webSocket.close(code, reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, final int code, final String reason) {
            // Events from a socket that is no longer the current one are dropped, so a stale
            // socket cannot change the status or start a retry. When there is no current socket,
            // as after disconnect, the event is still handled.
            WebSocket current = getWebSocket();
            if (current != null && current != webSocket) {
                return;
            }
            setCurrentStatus(WsStatus.DISCONNECTED);
            wsMainHandler.post(() -> {
                if (wsStatusListener != null) wsStatusListener.onClosed(code, reason);
            });
            // A close started by stopConnect leaves the connection down; any other close schedules
            // a retry.
            if (!isManualClose) {
                tryReconnect();
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, final Throwable t, final Response response) {
            WebSocket current = getWebSocket();
            if (current != null && current != webSocket) {
                return;
            }
            setCurrentStatus(WsStatus.DISCONNECTED);
            wsMainHandler.post(() -> {
                if (wsStatusListener != null) wsStatusListener.onFailure(t, response);
            });
            if (!isManualClose) {
                tryReconnect();
            }
        }
    };

    private WsManager(Builder builder) {
        mContext = builder.mContext;
        wsUrl = builder.wsUrl;
        isNeedReconnect = builder.needReconnect;
        mOkHttpClient = builder.mOkHttpClient;
    }

    public void setWsStatusListener(WsStatusListener wsStatusListener) {
        this.wsStatusListener = wsStatusListener;
    }

    @Override
    public synchronized WebSocket getWebSocket() {
        return mWebSocket;
    }

    @Override
    public synchronized boolean isWsConnected() {
        return mCurrentStatus == WsStatus.CONNECTED;
    }

    @Override
    public synchronized int getCurrentStatus() {
        return mCurrentStatus;
    }

    @Override
    public synchronized void setCurrentStatus(int currentStatus) {
        this.mCurrentStatus = currentStatus;
    }

    /**
     * Clearing the flag first lets closes and failures of this connection schedule retries again.
     */
    @Override
    public void startConnect() {
        isManualClose = false;
        buildConnect();
    }

    /**
     * The flag is set before disconnect, so the close this causes is not treated as unexpected.
     */
    @Override
    public void stopConnect() {
        isManualClose = true;
        disconnect();
    }

    private synchronized void tryReconnect() {
        if (!isNeedReconnect || isManualClose) {
            return;
        }
        setCurrentStatus(WsStatus.RECONNECT);
        // Without a network the longest interval is used, so a returning network is still
        // picked up without busy retrying.
        long delay = isNetworkConnected()
                ? Math.min(RECONNECT_INTERVAL * (1L << Math.min(reconnectCount, 5)), RECONNECT_MAX_TIME)
                : RECONNECT_MAX_TIME;
        reconnectCount++;
        MSLog.i("WsManager reconnect in " + delay + "ms, attempt " + reconnectCount);
        // Removing any pending runnable first keeps at most one retry queued, so repeated failures
        // restart the timer instead of stacking attempts.
        wsMainHandler.removeCallbacks(reconnectRunnable);
        wsMainHandler.postDelayed(reconnectRunnable, delay);
    }

    private synchronized void cancelReconnect() {
        wsMainHandler.removeCallbacks(reconnectRunnable);
        reconnectCount = 0;
    }

    /**
     * The socket is detached under the lock before it is closed, so getWebSocket returns null and
     * send refuses at once. close returns false when the socket is already closing or closed, and
     * cancel then drops it.
     */
    private void disconnect() {
        cancelReconnect();
        WebSocket webSocket;
        synchronized (this) {
            webSocket = mWebSocket;
            mWebSocket = null;
        }
        if (webSocket != null) {
            boolean closed = webSocket.close(WsStatus.CODE.NORMAL_CLOSE, WsStatus.TIP.NORMAL_CLOSE);
            if (!closed) {
                webSocket.cancel();
            }
        }
        setCurrentStatus(WsStatus.DISCONNECTED);
    }

    /**
     * An empty url only logs and returns: the status is left unchanged and no retry is scheduled.
     */
    private synchronized void buildConnect() {
        if (TextUtils.isEmpty(wsUrl)) {
            MSLog.e("WsManager: no url");
            return;
        }
        switch (getCurrentStatus()) {
            case WsStatus.CONNECTED:
            case WsStatus.CONNECTING:
                return;
            default:
                break;
        }
        setCurrentStatus(WsStatus.CONNECTING);
        // A client from the Builder is used as given. Otherwise one is built that pings every 10
        // s, so a dead link surfaces as onFailure and, through it, as a retry.
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .pingInterval(10, TimeUnit.SECONDS)
                    .build();
        }
        if (mRequest == null) {
            mRequest = new Request.Builder().url(wsUrl).build();
        }
        try {
            mWebSocket = mOkHttpClient.newWebSocket(mRequest, mWebSocketListener);
        } catch (Exception e) {
            e.printStackTrace();
            setCurrentStatus(WsStatus.DISCONNECTED);
            tryReconnect();
        }
    }

    @Override
    public boolean sendMessage(String msg) {
        return send(msg);
    }

    @Override
    public boolean sendMessage(ByteString byteString) {
        return send(byteString);
    }

    /**
     * Queues the message on the open socket; false when not connected or OkHttp refuses it
     * (socket closing or its buffer full).
     */
    private boolean send(Object msg) {
        WebSocket webSocket = getWebSocket();
        // Both checks are needed, because buildConnect assigns the socket while the status is
        // still CONNECTING, before onOpen runs.
        if (webSocket == null || !isWsConnected()) {
            return false;
        }
        boolean accepted;
        if (msg instanceof String) {
            accepted = webSocket.send((String) msg);
        } else if (msg instanceof ByteString) {
            accepted = webSocket.send((ByteString) msg);
        } else {
            accepted = false;
        }
        // A refused send schedules a reconnect attempt, still subject to the needReconnect and
        // manual-close checks in tryReconnect.
        if (!accepted) {
            tryReconnect();
        }
        return accepted;
    }

    private boolean isNetworkConnected() {
        // A missing context, or a SecurityException while querying connectivity, counts as
        // connected, so the normal backoff is used instead of the 60 s wait.
        if (mContext == null) return true;
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            return true;
        }
    }

    public static final class Builder {

        private final Context mContext;
        private String wsUrl;
        private boolean needReconnect = true;
        private OkHttpClient mOkHttpClient;

        public Builder(Context val) {
            // The application context is kept when available, otherwise the given one. A null
            // context is accepted and turns off the network check.
            mContext = val == null ? null : val.getApplicationContext() != null ? val.getApplicationContext() : val;
        }

        public Builder wsUrl(String val) {
            wsUrl = val;
            return this;
        }

        public Builder client(OkHttpClient val) {
            mOkHttpClient = val;
            return this;
        }

        public Builder needReconnect(boolean val) {
            needReconnect = val;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }

    /**
     * Connection states and close codes.
     */
    public static final class WsStatus {
        public static final int CONNECTED = 1;
        public static final int CONNECTING = 0;
        public static final int RECONNECT = 2;
        public static final int DISCONNECTED = -1;

        static final class CODE {
            static final int NORMAL_CLOSE = 1000;
            static final int ABNORMAL_CLOSE = 1001;
        }

        static final class TIP {
            static final String NORMAL_CLOSE = "normal close";
            static final String ABNORMAL_CLOSE = "abnormal close";
        }

        private WsStatus() {
        }
    }
}
