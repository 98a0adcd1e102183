/* Stand-in for DanmakuFlameMaster's IDanmakus (library not served): a time-ordered set of danmakus. */
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {

    boolean addItem(BaseDanmaku item);

    boolean removeItem(BaseDanmaku item);

    /** The danmakus whose start time lies in [startTime, endTime). */
    IDanmakus sub(long startTime, long endTime);

    int size();

    void clear();

    /** Earliest danmaku, or null. */
    BaseDanmaku first();

    /** Latest danmaku, or null. */
    BaseDanmaku last();

    boolean contains(BaseDanmaku item);

    boolean isEmpty();

    /** A snapshot copy, in time order. */
    Collection<BaseDanmaku> getCollection();

    /** Lock to hold while adding from several threads. */
    Object obtainSynchronizer();
}
