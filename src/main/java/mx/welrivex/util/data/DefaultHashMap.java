package mx.welrivex.util.data;

import java.util.HashMap;

/**
 * A HashMap with a get that falls back to a default value.
 */
public class DefaultHashMap<K, V> extends HashMap<K, V> {

    /**
     * The value for key, or defaultValue when the key is missing or maps to null.
     */
    public V get(Object key, V defaultValue) {
        V value = get(key);
        return value != null ? value : defaultValue;
    }
}
