package com.google.android.gms.internal.ads;

import app.ads.AdFuture;

/** Stand-in for the ads SDK's engine factory, handed in: makes an engine for a request and uid. */
public interface m3 {
    AdFuture i4(h1 request, int callingUid);
}
