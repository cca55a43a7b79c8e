package app.ads;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * A drawable that supports a punch hole providing the bounds for a punched out rect to be removed
 * from the drawable.
 */
public class CutoutDrawable extends MaterialShapeDrawable {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds;

    /**
     * A null model is replaced with a default ShapeAppearanceModel, so the superclass never
     * receives null.
     */
    public CutoutDrawable() {
        this(null);
    }

    public CutoutDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        super(shapeAppearanceModel != null ? shapeAppearanceModel : new ShapeAppearanceModel());
        bounds = new RectF();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.WHITE);
        // DST_OUT clears the destination wherever the rect is drawn, so the rect punches a hole;
        // the white color itself never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /**
     * Sets the bounds of interest.
     */
    public void setBounds(float left, float top, float right, float bottom) {
        // Redraws are requested only when an edge actually changes, so repeated calls with the
        // same bounds do not invalidate.
        if (left != bounds.left
                || top != bounds.top
                || right != bounds.right
                || bottom != bounds.bottom) {
            bounds.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    public int saveCount;

    /** Draw the drawable. */
    @Override
    public void draw(Canvas canvas) {
        Callback callback = getCallback();
        boolean hardwareAccelerated = true;
        if (callback instanceof View) {
            View view = (View) callback;
            // For a View callback the cut-out is drawn into a hardware layer, which forces that
            // layer type on the view if it is missing.
            hardwareAccelerated = view.getLayerType() == View.LAYER_TYPE_HARDWARE;
            if (!hardwareAccelerated) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        } else {
            // If the drawable's callback isn't a view, saveLayer should be used with caution.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                saveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
            } else {
                saveCount =
                        canvas.saveLayer(
                                0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            }
        }
        super.draw(canvas);
        canvas.drawRect(bounds, paint);
        // This must match the branch above: a layer was saved only when the callback is not a
        // View.
        if (!(getCallback() instanceof View)) {
            canvas.restoreToCount(saveCount);
        }
    }
}
