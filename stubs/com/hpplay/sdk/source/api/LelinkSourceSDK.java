/* Stand-in for Lebo casting's LelinkSourceSDK (library not served; casting not available in this build):
 * a search finds no receiver, a connection attempt fails, playback reports an error, and nothing is
 * ever connected. Answers arrive on the main thread, as the real SDK's would arrive asynchronously. */
package com.hpplay.sdk.source.api;

import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LelinkSourceSDK {
    /** onBrowse result code for a finished search. */
    private static final int BROWSE_SUCCESS = 1;
    /** onDisconnect "what" for a connection that could not be made. */
    private static final int CONNECT_FAILED = 212000;
    /** onError "what" for playback that could not start. */
    private static final int PLAY_FAILED = 210000;
    /** How long a search runs before it reports; callers that search again on "no device" wait that long. */
    private static final long BROWSE_MS = 3000;

    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private static final Object BROWSE_TOKEN = new Object();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IBrowseListener mBrowseListener;
    private IConnectListener mConnectListener;
    private ILelinkPlayerListener mPlayerListener;

    private LelinkSourceSDK() {
    }

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        mBrowseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        mConnectListener = listener;
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
        mPlayerListener = listener;
    }

    /** Reports a finished search with an empty device list once the search time has passed. */
    public void startBrowse() {
        final IBrowseListener listener = mBrowseListener;
        if (listener != null) {
            mMainHandler.removeCallbacksAndMessages(BROWSE_TOKEN);
            mMainHandler.postAtTime(() -> listener.onBrowse(BROWSE_SUCCESS, new ArrayList<>()), BROWSE_TOKEN,
                    android.os.SystemClock.uptimeMillis() + BROWSE_MS);
        }
    }

    public void stopBrowse() {
        mMainHandler.removeCallbacksAndMessages(BROWSE_TOKEN);
    }

    /** Reports that the connection could not be made. */
    public void connect(final LelinkServiceInfo serviceInfo) {
        final IConnectListener listener = mConnectListener;
        if (listener != null) {
            mMainHandler.post(() -> listener.onDisconnect(serviceInfo, CONNECT_FAILED, 0));
        }
    }

    public void disConnect(LelinkServiceInfo serviceInfo) {
    }

    /** Nothing is ever connected. */
    public List<LelinkServiceInfo> getConnectInfos() {
        return Collections.emptyList();
    }

    /** Reports that playback could not start. */
    public void startPlayMedia(LelinkPlayerInfo playerInfo) {
        final ILelinkPlayerListener listener = mPlayerListener;
        if (listener != null) {
            mMainHandler.post(() -> listener.onError(PLAY_FAILED, 0));
        }
    }

    public void stopPlay() {
    }
}
