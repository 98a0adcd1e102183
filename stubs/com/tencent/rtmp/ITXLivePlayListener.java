/*
 * Plain stand-in for Tencent LiteAV's ITXLivePlayListener (LiteAV is a native player/recorder, not
 * rebuilt here): the live player's event callback.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
