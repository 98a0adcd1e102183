/* Part of the GSYVideoPlayer stand-in (library not served): simple line icons (back arrow,
 * enlarge, shrink, lock, unlock) drawn in code for the default player controls, which have no
 * image resources here. */
package com.shuyu.gsyvideoplayer.video.base;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Draws one of five line icons, picked by the glyph constant, as round-capped strokes inside the
 * bounds' centred square inset by a fifth of its side; the constructor's size sets both intrinsic
 * dimensions and the stroke width (size/12, at least 2px), and an unknown glyph draws nothing.
 */
public class GSYGlyphDrawable extends Drawable {

    public static final int BACK = 0;
    public static final int ENLARGE = 1;
    public static final int SHRINK = 2;
    public static final int LOCK = 3;
    public static final int UNLOCK = 4;

    private final int glyph;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public GSYGlyphDrawable(int glyph, int color, int sizePx) {
        this.glyph = glyph;
        this.size = sizePx;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(Math.max(2f, sizePx / 12f));
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float s = Math.min(b.width(), b.height());
        float l = b.centerX() - s / 2 + s * 0.2f;
        float t = b.centerY() - s / 2 + s * 0.2f;
        float r = b.centerX() + s / 2 - s * 0.2f;
        float bt = b.centerY() + s / 2 - s * 0.2f;
        float c = s * 0.2f;
        Path p = new Path();
        switch (glyph) {
            case BACK:
                p.moveTo(b.centerX() + c / 2, t);
                p.lineTo(b.centerX() - c, b.centerY());
                p.lineTo(b.centerX() + c / 2, bt);
                break;
            case ENLARGE:
                corner(p, l, t + c, l, t, l + c, t);
                corner(p, r - c, t, r, t, r, t + c);
                corner(p, l, bt - c, l, bt, l + c, bt);
                corner(p, r - c, bt, r, bt, r, bt - c);
                break;
            case SHRINK:
                corner(p, l, t + c, l + c, t + c, l + c, t);
                corner(p, r - c, t, r - c, t + c, r, t + c);
                corner(p, l, bt - c, l + c, bt - c, l + c, bt);
                corner(p, r - c, bt, r - c, bt - c, r, bt - c);
                break;
            case LOCK:
            case UNLOCK:
                float mid = b.centerY();
                canvas.drawRect(new RectF(l, mid, r, bt), paint);
                float w = (r - l) * 0.3f;
                RectF arc = new RectF(b.centerX() - w, t, b.centerX() + w, mid + (mid - t) * 0.6f);
                canvas.drawArc(arc, 180, glyph == LOCK ? 180 : 120, false, paint);
                if (glyph == LOCK) {
                    p.moveTo(b.centerX() - w, (t + mid) / 2 + (mid - t) * 0.05f);
                    p.lineTo(b.centerX() - w, mid);
                    p.moveTo(b.centerX() + w, (t + mid) / 2 + (mid - t) * 0.05f);
                    p.lineTo(b.centerX() + w, mid);
                }
                break;
            default:
                break;
        }
        canvas.drawPath(p, paint);
    }

    private static void corner(Path p, float x1, float y1, float x2, float y2, float x3, float y3) {
        p.moveTo(x1, y1);
        p.lineTo(x2, y2);
        p.lineTo(x3, y3);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
