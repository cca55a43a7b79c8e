/*
 * Wraps a bitmap resource as a drawable resource; each get makes a new BitmapDrawable over the
 * current bitmap, using the given resources for its density.
 */
package app.ads;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** A drawable resource that makes its drawable from the bitmap resource when asked. */
public final class LazyDrawableResource implements Resource<BitmapDrawable> {
    public final Resources resources;
    public final Resource<Bitmap> bitmapResource;

    public LazyDrawableResource(Resources resources, Resource<Bitmap> bitmapResource) {
        this.resources = resources;
        this.bitmapResource = bitmapResource;
    }

    /** Null for no bitmap resource. */
    public static Resource<BitmapDrawable> obtain(Resources resources, Resource<Bitmap> bitmapResource) {
        // Returning null lets callers pass a missing bitmap straight through.
        return bitmapResource == null ? null : new LazyDrawableResource(resources, bitmapResource);
    }

    @Override
    public BitmapDrawable get() {
        // No drawable is cached, so repeated calls give distinct drawable objects.
        return new BitmapDrawable(resources, bitmapResource.get());
    }
}
