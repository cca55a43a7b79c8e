/*
 * Converts a bitmap resource into a BitmapDrawable resource, using the given options.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public interface ResourceTranscoder {
    Resource<BitmapDrawable> toDrawable(Resource<Bitmap> resource, Options options);
}
