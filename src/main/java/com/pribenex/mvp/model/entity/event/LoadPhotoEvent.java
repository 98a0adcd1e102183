/*
 * Event carrying one progress value, set once in the constructor and read through getProgress.
 */
package com.pribenex.mvp.model.entity.event;

public class LoadPhotoEvent{
    private float progress;

    public LoadPhotoEvent(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }
}
