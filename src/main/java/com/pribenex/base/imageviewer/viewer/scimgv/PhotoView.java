/*
 * Draws its image through two matrices: mBaseMatrix fits the drawable, centred, into the padded
 * view, and mSuppMatrix holds the user's zoom and pan, with getDrawMatrix joining them whenever
 * the image is drawn or measured. Touches go to a ScaleGestureDetector and a GestureDetector,
 * whose callbacks post-scale or post-translate mSuppMatrix. They then call applyMatrix, which
 * clamps the result with checkBounds before setImageMatrix. Any new drawable or size change resets
 * the user matrix, and each new touch cancels a running double-tap zoom animation.
 */
package com.pribenex.base.imageviewer.viewer.scimgv;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows its image centred to fit and lets the user zoom (pinch, double tap) and pan
 * it, all through one Matrix. Zoom runs from 1x (fit) to MAX_SCALE; a double tap toggles between
 * fit and MID_SCALE at the tapped point. While the image is zoomed and can still move in the drag
 * direction, the parent (e.g. a ViewPager) is kept from taking the touch. Single taps go to the
 * click listener and long presses to the long-click listener.
 */
public class PhotoView extends AppCompatImageView {
    /**
     * Both are measured by getScale, relative to the fitted image rather than the drawable's pixel
     * size.
     */
    public static final float MID_SCALE = 2.0f;
    public static final float MAX_SCALE = 4.0f;

    /**
     * Recomputed only in resetMatrix, from the drawable and the padded view size.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * Its scale component is what getScale reports; pinch, pan and double tap all act on this
     * matrix alone.
     */
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Reused on every call; getDisplayRect returns this same object, so a caller's rect is
     * overwritten by the next call.
     */
    private final RectF mDisplayRect = new RectF();
    private final float[] mValues = new float[9];
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private ValueAnimator mAnimator;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Calls super directly because this class's own setScaleType ignores every call.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) return false;
                float scale = getScale();
                // Keeps the pinch between 1 and MAX_SCALE; for example, scale 3.5 times factor 1.5
                // gives 5.25, clamped to 4, so the matrix is post-scaled by 4/3.5 ≈ 1.14 about the
                // focus.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                mSuppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // No panning mid-pinch, so two-finger motion does not also drag the image.
                if (mScaleDetector.isInProgress()) return false;
                // GestureDetector reports distance as previous minus current position, so the
                // translation is negated.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                ViewParent parent = getParent();
                if (parent != null) {
                    boolean atEdge = isAtHorizontalEdge(distanceX);
                    // The parent may take the touch at fit scale, or when the image can't move
                    // further that way; for example, a zoomed image whose left edge is at 0 and is
                    // dragged right lets the pager turn the page.
                    parent.requestDisallowInterceptTouchEvent(getScale() > 1.01f && !atEdge);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below about 2, for example 1.5, it zooms to MID_SCALE; at 2 or more, for example
                // 3.2 after a pinch, it returns to fit.
                float target = getScale() < MID_SCALE - 0.01f ? MID_SCALE : 1f;
                animateScaleTo(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once the detector has ruled out a double tap, so a double tap never
                // also closes the viewer.
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The matrix does the scaling; other scale types are ignored.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Every new image, including a placeholder followed by the loaded image, starts again at
        // fit scale.
        resetMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so both matrices are rebuilt.
        resetMatrix();
    }

    /**
     * Current zoom relative to the fitted image (1 = fit).
     */
    public float getScale() {
        mSuppMatrix.getValues(mValues);
        // Scale taken as the length of the matrix's x column, which equals MSCALE_X here since
        // only scale and translate are ever applied.
        return (float) Math.sqrt(mValues[Matrix.MSCALE_X] * mValues[Matrix.MSCALE_X]
                + mValues[Matrix.MSKEW_Y] * mValues[Matrix.MSKEW_Y]);
    }

    /**
     * Where the image is drawn, in view coordinates; null without an image.
     */
    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) return null;
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Maps the drawable's intrinsic bounds through base then user matrix.
        getDrawMatrix().mapRect(mDisplayRect);
        return mDisplayRect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a drawable it behaves as a plain ImageView: no gestures and no blocking of the
        // parent.
        if (getDrawable() == null) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            cancelAnimator();
            ViewParent parent = getParent();
            // A zoomed image claims the gesture from its start; at fit scale the parent may
            // intercept, for example for a page swipe.
            if (parent != null) parent.requestDisallowInterceptTouchEvent(getScale() > 1.01f);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // If a gesture ends with the image smaller than fit, it animates back to 1 about the view
        // centre.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getScale() < 1f) {
            animateScaleTo(1f, getWidth() / 2f, getHeight() / 2f);
        }
        // Consumes every event so both detectors see complete gesture streams.
        return true;
    }

    private void resetMatrix() {
        // Called by the ImageView constructor (android:src) before the fields exist.
        if (mSuppMatrix == null) return;
        // A running zoom animation would otherwise keep post-scaling the freshly reset matrix.
        cancelAnimator();
        mSuppMatrix.reset();
        updateBaseMatrix();
        applyMatrix();
    }

    private void updateBaseMatrix() {
        mBaseMatrix.reset();
        Drawable d = getDrawable();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no drawable or no laid-out size, the base stays identity.
        if (d == null || viewWidth <= 0 || viewHeight <= 0) return;
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            // Drawables with no intrinsic size, such as a colour placeholder, are stretched over
            // the whole view.
            mBaseMatrix.setRectToRect(new RectF(0, 0, 1, 1), new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.FILL);
            return;
        }
        // For example, 2000x1000 in a 1080x1920 view scales by 0.54 to 1080x540, with a top offset
        // of (1920 - 540) / 2 = 690.
        mBaseMatrix.setRectToRect(new RectF(0, 0, dw, dh), new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /**
     * Keeps the image from leaving gaps: a side smaller than the view is centred, a larger one may
     * not pull its edge inside the view.
     */
    private void checkBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) return;
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = 0;
        float dy = 0;
        if (rect.height() <= viewHeight) {
            // Centres a short side; for example, height 540 at top 700 in a 1920 view gives dy =
            // 690 - 700 = -10.
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            // A taller image whose top edge has moved below the view top is pulled back up; the
            // branch below does the same for the bottom edge.
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        mSuppMatrix.postTranslate(dx, dy);
    }

    private boolean isAtHorizontalEdge(float distanceX) {
        RectF rect = getDisplayRect();
        if (rect == null) return true;
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Half a pixel of tolerance absorbs float rounding; an image no wider than the view always
        // counts as at the edge.
        if (rect.width() <= viewWidth + 0.5f) return true;
        // A negative distanceX means the finger moves right, toward the left edge, which counts as
        // reached once the left side is in view.
        return distanceX < 0 ? rect.left >= -0.5f : rect.right <= viewWidth + 0.5f;
    }

    private void applyMatrix() {
        // Bounds are enforced only at fit scale or above.
        if (getScale() >= 1f) checkBounds();
        setImageMatrix(getDrawMatrix());
    }

    private void animateScaleTo(float target, float focusX, float focusY) {
        cancelAnimator();
        final float start = getScale();
        mAnimator = ValueAnimator.ofFloat(start, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(a -> {
            float value = (float) a.getAnimatedValue();
            float current = getScale();
            // The ratio to the current scale is recomputed each frame, so after each postScale the
            // total scale equals the animated value.
            mSuppMatrix.postScale(value / current, value / current, focusX, focusY);
            applyMatrix();
        });
        mAnimator.start();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
