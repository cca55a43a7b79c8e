package com.google.android.gms.internal.ads;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.Set;

/** Stand-in for the ads SDK's immutable map, handing on to Guava's. */
public class r6<K, V> {
    public final ImmutableMap<K, V> map;

    public r6(ImmutableMap<K, V> map) {
        this.map = map;
    }

    /** An immutable copy of the map. */
    public static <K, V> r6<K, V> a(Map<? extends K, ? extends V> map) {
        return new r6<>(ImmutableMap.copyOf(map));
    }

    public Set<Map.Entry<K, V>> entrySet() {
        return map.entrySet();
    }
}
