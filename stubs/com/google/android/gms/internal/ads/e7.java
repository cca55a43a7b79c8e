package com.google.android.gms.internal.ads;

import com.google.common.collect.ImmutableMap;

/** Stand-in for the ads SDK's empty immutable map. */
public final class e7 {
    public static final r6 l = new r6<>(ImmutableMap.of());
}
