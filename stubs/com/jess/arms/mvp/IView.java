/* Stand-in for MVPArms' IView (library not served): the view side of a contract. */
package com.jess.arms.mvp;

import androidx.annotation.NonNull;

public interface IView {
    void showMessage(@NonNull String message);

    /**
     * Shows that a request is running; views without a loading indicator keep this no-op.
     */
    default void showLoading() {
    }
}
