package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK type that is only handed to a constructor. */
public class b5 {
}
