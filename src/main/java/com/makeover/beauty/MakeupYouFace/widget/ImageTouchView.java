/*
 * Zooms the shown image with a pinch around the fingers' focus point, keeping the total scale
 * between 1 and MAX_SCALE times the fitted image. The first pinch copies the fitted matrix and
 * switches to MATRIX scale type; later pinches post-scale that matrix while scale keeps the
 * running product. All touches go to the scale detector, so nothing pans or scrolls.
 */
package com.makeover.beauty.MakeupYouFace.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with a pinch, between its fitted size and MAX_SCALE times that.
 */
public class ImageTouchView extends ImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public ImageTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor for one event is clamped so the total stays in range: at scale 3, a
                // factor of 2 becomes 4/3, which brings the total to exactly 4.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                if (getScaleType() != ScaleType.MATRIX) {
                    // Zoom starts from the fitted image.
                    zoomMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                scale *= factor;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true keeps the gesture's later events coming to this view.
        return true;
    }
}
