/*
 * Keeps lists of values under string keys, storing each list as a map from a value to itself, so
 * equal values merge into one entry and that entry can be swapped for a newer equal instance.
 * Adding a list also refreshes equal values already held under other keys. Deleting a value
 * removes it from every key and drops keys left empty. Every method except getLastResetTime is
 * synchronized on the cache.
 */
package norvivex.plugins_common.local_map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DefaultCache<T> {
    private final Map<String, Map<T, T>> cacheMap;
    private long lastResetTime;

    public DefaultCache() {
        this.cacheMap = new HashMap<>();
    }

    public synchronized void add(String cacheKey, List<T> values) {
        // First swaps in the new instance wherever an equal value already sits under any key,
        // including this one, so all keys share the latest object. Map.replace only acts on keys
        // that are already present, so it adds nothing to other keys.
        cacheMap.putIfAbsent(cacheKey, new HashMap<>());
        for (Map<T, T> cache : cacheMap.values()) {
            for (T value : values) {
                cache.replace(value, value);
            }
        }

        Map<T, T> cache = cacheMap.get(cacheKey);
        if (cache != null) values.forEach(value -> cache.put(value, value));
    }

    /**
     * For example, if key "a" holds only v and key "b" holds v and w, deleting v removes key "a"
     * and leaves "b" with w. Keys that were already empty are kept.
     */
    public synchronized void delete(T value) {
        Iterator<Map.Entry<String, Map<T, T>>> it = cacheMap.entrySet().iterator();
        while (it.hasNext()) {
            Map<T, T> cache = it.next().getValue();
            if (cache.remove(value) != null) {
                if (cache.size() == 0) it.remove();
            }
        }
    }

    public synchronized void delete(String cacheKey) {
        cacheMap.remove(cacheKey);
    }

    public synchronized void replace(String cacheKey, List<T> values) {
        delete(cacheKey);
        add(cacheKey, values);
    }

    public synchronized List<T> get(String cacheKey) {
        Map<T, T> cache = cacheMap.get(cacheKey);
        // Returns a fresh copy in HashMap iteration order, or null for an unknown key; a key added
        // with an empty list gives an empty list.
        if (cache != null) return new ArrayList<>(cache.values());
        return null;
    }

    public synchronized T getFirst(String cacheKey) {
        List<T> values = get(cacheKey);
        // The first element follows HashMap iteration order, not insertion order.
        if (values != null && values.size() > 0) return values.get(0);
        return null;
    }

    public synchronized void reset() {
        cacheMap.clear();
        lastResetTime = System.currentTimeMillis();
    }

    public long getLastResetTime() {
        return lastResetTime;
    }
}
