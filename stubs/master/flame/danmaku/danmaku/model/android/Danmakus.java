/* Stand-in for DanmakuFlameMaster's Danmakus (library not served): IDanmakus kept as a list sorted by
 * start time; equal times keep their insertion order. Thread-safe. */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Danmakus implements IDanmakus {

    private final List<BaseDanmaku> items = new ArrayList<>();
    private final Object lock = new Object();

    public Danmakus() {
    }

    public Danmakus(Collection<BaseDanmaku> items) {
        if (items != null) {
            for (BaseDanmaku item : items) {
                addItem(item);
            }
        }
    }

    @Override
    public boolean addItem(BaseDanmaku item) {
        if (item == null) {
            return false;
        }
        synchronized (lock) {
            if (items.contains(item)) {
                return false;
            }
            // after the last item that starts at or before this one
            int i = items.size();
            while (i > 0 && items.get(i - 1).getTime() > item.getTime()) {
                i--;
            }
            items.add(i, item);
            return true;
        }
    }

    @Override
    public boolean removeItem(BaseDanmaku item) {
        synchronized (lock) {
            return items.remove(item);
        }
    }

    @Override
    public IDanmakus sub(long startTime, long endTime) {
        Danmakus result = new Danmakus();
        synchronized (lock) {
            for (BaseDanmaku item : items) {
                long t = item.getTime();
                if (t >= startTime && t < endTime) {
                    result.items.add(item);
                } else if (t >= endTime) {
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public int size() {
        synchronized (lock) {
            return items.size();
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            items.clear();
        }
    }

    @Override
    public BaseDanmaku first() {
        synchronized (lock) {
            return items.isEmpty() ? null : items.get(0);
        }
    }

    @Override
    public BaseDanmaku last() {
        synchronized (lock) {
            return items.isEmpty() ? null : items.get(items.size() - 1);
        }
    }

    @Override
    public boolean contains(BaseDanmaku item) {
        synchronized (lock) {
            return items.contains(item);
        }
    }

    @Override
    public boolean isEmpty() {
        synchronized (lock) {
            return items.isEmpty();
        }
    }

    @Override
    public Collection<BaseDanmaku> getCollection() {
        synchronized (lock) {
            return new ArrayList<>(items);
        }
    }

    @Override
    public Object obtainSynchronizer() {
        return lock;
    }
}
