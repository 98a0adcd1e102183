/* Stand-in for MVPArms' IPresenter (library not served): the presenter side of a contract. */
package com.jess.arms.mvp;

public interface IPresenter {
    /** Called once the presenter holds its model and view. */
    void onStart();

    /** Called by the view when it goes away; releases the model and the view. */
    void onDestroy();
}
