package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's argument checks. */
public final class e {
    public static void a(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
