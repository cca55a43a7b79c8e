package app.ads;

/** The ads services of this process. */
public final class AdServices {
    public static final AdServices instance = new AdServices();
    public final OverlayLauncher overlayLauncher = new OverlayLauncher();
}
