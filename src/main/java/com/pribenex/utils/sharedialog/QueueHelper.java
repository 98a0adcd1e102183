/*
 * Keeps one lazily created shared instance whose public mutable fields (a duration, a LiveEntity
 * and two flags) any caller may read and write.
 */
package com.pribenex.utils.sharedialog;

import com.pribenex.mvp.model.entity.LiveEntity;

public class QueueHelper {
    public long queueDuration = 0;
    public LiveEntity mItem;
    public boolean dialog;
    public boolean queuing;

    private QueueHelper(){}

    public static QueueHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static QueueHelper INSTANCE = new QueueHelper();
    }
}
