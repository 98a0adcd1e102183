/*
 * Declares saveStatus and restoreStatus so an implementer can record its status and later put it
 * back.
 */
package com.pribenex.mvp.view.main.component;

public interface IEarthView {
    void restoreStatus();

    void saveStatus();
}
