/*
 * Plain stand-in for Tencent LiteAV's ITXVodPlayListener (LiteAV is a native player/recorder, not
 * rebuilt here): the on-demand player's event callback.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
