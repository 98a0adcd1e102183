/* Stand-in for GSYVideoPlayer's LockClickListener (library not served): the fullscreen lock button
 * was tapped; lock is the new state. */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
