/*
 * Declares items that can be activated, deactivated, and supply their view.
 */
package com.pribenex.utils.play;

import android.view.View;

public interface AutoPlayItem {

    void setActive();

    void deactivate();

    View getAutoPlayView();
}
