/*
 * Checks on Robolectric that a two-finger pinch scales ImageTouchView's image matrix and keeps the
 * scale within limits. A 100x100 bitmap is laid out in a 400x400 view. Each call to pinch sends
 * one synthetic event, in gesture order, and reads the scale back.
 */
package com.makeover.beauty.MakeupYouFace.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageTouchViewTest {
    private ImageTouchView view;

    private float pinch(int action, float span) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 200 - span / 2;
        coords[1].x = 200 + span / 2;
        coords[0].y = coords[1].y = 200;
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // Dividing by 4 makes the result relative to the fitted size: 100px shown across 400px
        // gives a matrix scale of 4, which reads as 1.
        return values[Matrix.MSCALE_X] / 4;
    }

    /** A pinch apart zooms the image, never beyond 4x its fitted size nor below it. */
    @Test
    public void pinchZoomsWithinLimits() {
        view = new ImageTouchView(RuntimeEnvironment.getApplication(), null);
        view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, 400, 400);
        assertEquals(1, pinch(MotionEvent.ACTION_DOWN, 200), 1e-3);
        pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200);
        pinch(MotionEvent.ACTION_MOVE, 240);
        // The expected 1.5 is 360/240, so the first move's span counts as the start, not the
        // pointer-down's span.
        assertEquals(1.5, pinch(MotionEvent.ACTION_MOVE, 360), 1e-3);
        assertEquals(4, pinch(MotionEvent.ACTION_MOVE, 5000), 1e-3);
        // From 4x at span 5000, span 200 would give 4*200/5000 = 0.16, which is held up at 1.
        assertEquals(1, pinch(MotionEvent.ACTION_MOVE, 200), 1e-3);
    }
}
