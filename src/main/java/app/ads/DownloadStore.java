/*
 * Keeps one shared, unsynchronized list of downloaded image paths.
 */
package app.ads;

import java.util.ArrayList;
import java.util.List;

public final class DownloadStore {
    /** Paths of the downloaded images, shared by the screens that show them. */
    public static final List<String> files = new ArrayList<>();
}
