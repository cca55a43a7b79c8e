package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's ad request type. */
public class h1 {
}
