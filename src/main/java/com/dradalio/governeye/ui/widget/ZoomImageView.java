/*
 * Turns pinch gestures into a scale matrix applied around the pinch focus, switching the view to
 * matrix scaling on the first pinch and back to its original scale type when zoom returns to 1 or
 * a new drawable is set. Touch handling decides per gesture whether its events belong to the pinch
 * or to normal clicks.
 */
package com.dradalio.governeye.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageView that can be pinch-zoomed between its laid-out size and MAX_SCALE times that size.
 * A new image resets the zoom. Taps that are not part of a pinch still reach the click listener.
 */
public class ZoomImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    /**
     * Scale type to restore; null while not zoomed.
     */
    private ScaleType mBaseScaleType;
    private float mScale = 1f;
    private boolean mScaling;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The step is clamped so the total stays between 1 and MAX_SCALE: at mScale 3, a
                // factor of 2 becomes 4/3, reaching exactly 4.
                float factor = Math.max(1f / mScale, Math.min(detector.getScaleFactor(), MAX_SCALE / mScale));
                if (getScaleType() != ScaleType.MATRIX) {
                    mBaseScaleType = getScaleType();
                    // Starting from the current image matrix keeps the image where the old scale
                    // type placed it when switching to MATRIX.
                    mMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                mScale *= factor;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                if (mScale <= 1f) {
                    resetZoom();
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mScaling = false;
        }
        mScaleDetector.onTouchEvent(event);
        if (!mScaling && mScaleDetector.isInProgress()) {
            mScaling = true;
            // A cancel copy tells the base view to drop the press it started, so the pinch does
            // not end in a click.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        return mScaling || super.onTouchEvent(event);
    }

    private void resetZoom() {
        mScale = 1f;
        if (mBaseScaleType != null) {
            setScaleType(mBaseScaleType);
            mBaseScaleType = null;
        }
    }
}
