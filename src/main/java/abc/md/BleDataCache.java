/*
 * A process-wide set of data strings that have already been seen. It only grows until clear() is
 * called. Entries compare by exact text, so the same bytes written in lower-case hex count as new.
 */
package abc.md;

import java.util.HashSet;
import java.util.Set;

/**
 * 已上传的蓝牙数据缓存，同一包数据只上传一次
 */
public class BleDataCache {

    private static final BleDataCache INSTANCE = new BleDataCache();

    private final Set<String> records = new HashSet<>();

    private BleDataCache() {
    }

    public static BleDataCache getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isRepeat(String data) {
        return records.contains(data);
    }

    public synchronized void record(String data) {
        records.add(data);
    }

    public synchronized void clear() {
        records.clear();
    }
}
