/* Stand-in for MVPArms' IModel (library not served): the model side of a contract. */
package com.jess.arms.mvp;

public interface IModel {
    /** Called by the presenter's onDestroy; releases what the model holds. */
    void onDestroy();
}
