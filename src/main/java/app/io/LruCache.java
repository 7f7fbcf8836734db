package app.io;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p> A cache that holds strong references to a limited number of values. Each time a value is
 * accessed, it is moved to the head of a queue. When a value is added to a full cache, the value
 * at the end of that queue is evicted and may become eligible for garbage collection.
 * <p>
 * <p> If your cached values hold resources that need to be explicitly released, override
 * {@link #entryEvicted(Object, Object)}.
 * <p>
 * <p> By default, the cache size is measured in the number of entries. Override
 * {@link #safeSizeOf} to size the cache in different units.
 */
public class LruCache<T, Y> {

    private final LinkedHashMap<T, Y> map;

    /**
     * Size of this cache in units. Not necessarily the # of entries.
     */
    private int size;
    private int maxSize;

    /**
     * @param maxSize The maximum size of the cache.
     */
    public LruCache(int maxSize) {
        this.maxSize = maxSize;
        // Access order (third argument true) makes get and put move an entry to the end, so
        // iteration always starts at the least recently used entry.
        this.map = new LinkedHashMap<T, Y>(100, 0.75f, true);
    }

    /**
     * Trims the cache to its maximum size.
     */
    private void trimToMaxSize() {
        trimToSize(this.maxSize);
    }

    /**
     * Clears the cache, calling {@link #entryEvicted(Object, Object)} on each removed entry.
     */
    public void evictAll() {
        trimToSize(0);
    }

    /**
     * Returns the value cached for {@code key}, or null if there is none.
     */
    public Y get(T key) {
        return map.get(key);
    }

    /**
     * For caches that do not override {@link #safeSizeOf}, this returns the number of entries in the
     * cache. For all other caches, this returns the sum of the sizes of the entries in this cache.
     */
    public int size() {
        return this.size;
    }

    /**
     * Caches {@code value} for {@code key}. The value is moved to the head of the queue.
     *
     * @return the previous value mapped by {@code key}.
     */
    public Y put(T key, Y value) {
        // A value whose own size reaches maxSize is never stored. It goes straight to
        // entryEvicted, null is returned, and any existing mapping for the key stays. Example:
        // maxSize 1 with the default size of 1 caches nothing.
        if (safeSizeOf(value) >= maxSize) {
            entryEvicted(key, value);
            return null;
        }

        final Y previous = map.put(key, value);
        // A null value adds nothing to size. A replaced value's size is then subtracted, so each
        // key is counted once.
        if (value != null) {
            this.size += safeSizeOf(value);
        }

        if (previous != null) {
            this.size -= safeSizeOf(previous);
        }

        trimToMaxSize();
        return previous;
    }

    /**
     * Removes the entry for {@code key} if it exists.
     *
     * @return the previous value mapped by {@code key}.
     */
    public Y remove(T key) {
        final Y previous = map.remove(key);
        if (previous != null) {
            this.size -= safeSizeOf(previous);
        }
        return previous;
    }

    /**
     * Remove the eldest entries until the total of remaining entries is at or below the requested
     * size.
     *
     * @param maxSize the maximum size of the cache before returning.
     */
    protected void trimToSize(int maxSize) {
        // Evicts from the head of the map, the least recently accessed entry, until size fits.
        // Size is lowered before entryEvicted is called.
        while (this.size > maxSize) {
            final Map.Entry<T, Y> toEvict = map.entrySet().iterator().next();
            final Y value = toEvict.getValue();
            this.size -= safeSizeOf(value);
            final T key = toEvict.getKey();
            map.remove(key);
            entryEvicted(key, value);
        }
    }

    /**
     * Returns the size of {@code value} in user-defined units. The default implementation returns 1
     * so that size is the number of entries and max size is the maximum number of entries.
     * <p>
     * <p>An entry's size must not change while it is in the cache.
     */
    protected int safeSizeOf(Y value) {
        return 1;
    }

    /**
     * Called for entries that are evicted while trimming the cache, and for values passed to
     * {@link #put} that are too large to be cached. The default implementation does nothing.
     */
    protected void entryEvicted(T key, Y value) {
    }

}
