package com.google.android.gms.ads.internal.overlay;

import java.io.Serializable;

/** Stand-in for the ads SDK's description of an ad overlay, handed to its overlay activity. */
public class AdOverlayInfoParcel implements Serializable {
}
