package com.pribenex.base.view.activity.fragment.fragmentation;

import android.os.Bundle;

/**
 * A fragment that can be started, started for a result and popped inside the app's own fragment
 * stack. The result codes match Activity.RESULT_OK and Activity.RESULT_CANCELED.
 */
public interface ISupportFragment {
    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    /**
     * Called on the fragment that used startForResult once the started fragment is popped.
     */
    default void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /**
     * Return true when the fragment consumed the back press.
     */
    default boolean onBackPressedSupport() {
        return false;
    }
}
