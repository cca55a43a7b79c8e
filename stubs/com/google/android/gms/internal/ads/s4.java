package com.google.android.gms.internal.ads;

import app.ads.AdapterSpec;
import app.ads.AdapterWrapper;

/** Stand-in for the ads SDK's adapter factory, handed in. */
public interface s4 {
    AdapterWrapper c(AdapterSpec spec);
}
