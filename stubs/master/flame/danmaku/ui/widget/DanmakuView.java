/* Stand-in for DanmakuFlameMaster's DanmakuView (library not served): a View that draws danmakus
 * (from the parser and from addDanmaku) over time. Scrolling danmakus cross the view right to left
 * (or left to right), fixed ones stay centred in the top or bottom rows. Rows, overlap prevention,
 * text scale, stroke/shadow style and merging of equal texts follow the DanmakuContext. The clock
 * is a DrawHandler on the main looper. */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView, DrawHandler.FrameDrawer {

    private static final int LINE_DROPPED = -2;
    private static final int LINE_NONE = -1;

    private final DrawHandler handler;
    private DanmakuContext config = DanmakuContext.create();
    private BaseDanmakuParser parser;
    private final Danmakus danmakus = new Danmakus();
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;

    private boolean prepared;
    private boolean danmakuVisible = true;
    private boolean showFps;
    private boolean resumeOnAttach;
    private boolean hadContent;

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /** Last item laid out in each row, per danmaku type. */
    private final Map<Integer, List<BaseDanmaku>> rows = new HashMap<>();
    /** Bounds of what was drawn in the last frame, for taps. */
    private final Map<BaseDanmaku, RectF> drawnBounds = new LinkedHashMap<>();
    private final Map<BaseDanmaku, StaticLayout> spannedLayouts = new WeakHashMap<>();

    private long fpsFrameCount;
    private long fpsStart;
    private float fps;

    public DanmakuView(Context context) {
        super(context);
        // In this stub the DrawHandler runs on the main looper. The library's DanmakuView runs it
        // on a separate handler thread by default, unless the main-thread drawing type is chosen.
        handler = new DrawHandler(Looper.getMainLooper(), this);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new DrawHandler(Looper.getMainLooper(), this);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        handler = new DrawHandler(Looper.getMainLooper(), this);
    }

    // ---- setup -------------------------------------------------------------------------------

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config != null ? config : DanmakuContext.create();
        this.parser = parser;
        updateDisplayer();
        if (parser != null) {
            parser.setConfig(this.config).setDisplayer(this.config.getDisplayer()).setTimer(handler.getTimer());
            // This stub parses synchronously on the calling thread before prepare returns. The
            // library's DanmakuView instead hands preparation to its DrawHandler, which loads the
            // parser's danmakus on the drawing thread and then reports prepared() to the callback.
            IDanmakus parsed = parser.getDanmakus();
            if (parsed != null) {
                for (BaseDanmaku item : parsed.getCollection()) {
                    item.setTimer(handler.getTimer());
                    danmakus.addItem(item);
                }
            }
        }
        prepared = true;
        handler.post(() -> {
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    public DanmakuContext getConfig() {
        return config;
    }

    private void updateDisplayer() {
        IDisplayer displayer = config.getDisplayer();
        if (displayer instanceof AndroidDisplayer) {
            ((AndroidDisplayer) displayer).update(getWidth(), getHeight(), getResources().getDisplayMetrics());
        }
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
        handler.setCallback(callback);
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        clickListener = listener;
    }

    @Override
    public OnDanmakuClickListener getOnDanmakuClickListener() {
        return clickListener;
    }

    @Override
    public void showFPS(boolean show) {
        showFps = show;
    }

    /** Drawing is done directly each frame; kept for the API. */
    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    // ---- clock -------------------------------------------------------------------------------

    @Override
    public void start() {
        start(0);
    }

    @Override
    public void start(long position) {
        if (!prepared) {
            return;
        }
        resetLayout();
        handler.start(position);
    }

    @Override
    public void pause() {
        handler.pause();
    }

    @Override
    public void resume() {
        if (prepared && handler.isStarted()) {
            handler.resume();
        } else if (prepared) {
            start();
        }
    }

    @Override
    public boolean isPaused() {
        return handler.isPaused();
    }

    @Override
    public void seekTo(Long ms) {
        if (ms == null) {
            return;
        }
        resetLayout();
        handler.seekTo(ms);
        invalidate();
    }

    @Override
    public void stop() {
        handler.quit();
        invalidate();
    }

    @Override
    public void release() {
        handler.quit();
        danmakus.clear();
        rows.clear();
        drawnBounds.clear();
        if (parser != null) {
            parser.release();
        }
        prepared = false;
        invalidate();
    }

    @Override
    public long getCurrentTime() {
        return handler.getCurrentTime();
    }

    // ---- content -----------------------------------------------------------------------------

    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (item == null) {
            return;
        }
        if (config.duplicateMergingEnabled && item.text != null) {
            String text = item.text.toString();
            for (BaseDanmaku other : danmakus.getCollection()) {
                if (other.text != null && text.equals(other.text.toString())
                        && !other.isTimeOut(item.getTime()) && other.getTime() <= item.getTime() + other.duration) {
                    return;
                }
            }
        }
        item.setTimer(handler.getTimer());
        item.layoutLine = LINE_NONE;
        danmakus.addItem(item);
        handler.wake();
        postInvalidate();
    }

    @Override
    public void invalidateDanmaku(BaseDanmaku item, boolean remeasure) {
        if (item == null) {
            return;
        }
        if (remeasure) {
            item.requestRemeasure();
        }
        spannedLayouts.remove(item);
        handler.wake();
        invalidate();
    }

    @Override
    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        danmakus.clear();
        rows.clear();
        if (isClearDanmakusOnScreen) {
            drawnBounds.clear();
            invalidate();
        }
    }

    public void clearDanmakusOnScreen() {
        long now = getCurrentTime();
        for (BaseDanmaku item : danmakus.getCollection()) {
            if (item.isShownAt(now)) {
                danmakus.removeItem(item);
            }
        }
        drawnBounds.clear();
        invalidate();
    }

    @Override
    public void show() {
        danmakuVisible = true;
        invalidate();
    }

    @Override
    public void hide() {
        danmakuVisible = false;
        invalidate();
    }

    public boolean isDanmakuVisible() {
        return danmakuVisible;
    }

    private void resetLayout() {
        rows.clear();
        for (BaseDanmaku item : danmakus.getCollection()) {
            item.layoutLine = LINE_NONE;
            item.shownReported = false;
        }
    }

    // ---- frames ------------------------------------------------------------------------------

    @Override
    public boolean onFrame(long currentMillis) {
        invalidate();
        boolean more = false;
        for (BaseDanmaku item : danmakus.getCollection()) {
            if (item.isTimeOut(currentMillis)) {
                if (item.isLive) {
                    danmakus.removeItem(item);
                }
            } else {
                more = true;
            }
        }
        if (more) {
            hadContent = true;
        } else if (hadContent) {
            hadContent = false;
            drawnBounds.clear();
            if (callback != null) {
                callback.drawingFinished();
            }
        }
        return more;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateDisplayer();
        if (parser != null) {
            parser.setDisplayer(config.getDisplayer());
        }
        resetLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            handler.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler.isStarted() && !handler.isPaused()) {
            resumeOnAttach = true;
            handler.pause();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawnBounds.clear();
        if (!danmakuVisible || !prepared || !handler.isStarted() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        long now = getCurrentTime();
        for (BaseDanmaku item : danmakus.getCollection()) {
            if (item.visibility != BaseDanmaku.VISIBLE || !item.isShownAt(now) || item.text == null) {
                continue;
            }
            if (!item.isMeasured()) {
                if (config.cacheStufferProxy != null) {
                    config.cacheStufferProxy.prepareDrawing(item, false);
                }
                measure(item);
            }
            if (item.layoutLine == LINE_NONE) {
                place(item, now);
            }
            if (item.layoutLine == LINE_DROPPED) {
                continue;
            }
            float x = xAt(item, now);
            drawItem(canvas, item, x, item.layoutY);
            drawnBounds.put(item, new RectF(x, item.layoutY, x + item.paintWidth, item.layoutY + item.paintHeight));
            if (!item.shownReported) {
                item.shownReported = true;
                if (callback != null) {
                    callback.danmakuShown(item);
                }
            }
        }
        if (showFps) {
            drawFps(canvas);
        }
    }

    private float textSizeOf(BaseDanmaku item) {
        float size = item.textSize > 0 ? item.textSize : 18 * getResources().getDisplayMetrics().scaledDensity;
        return size * config.scaleTextSize;
    }

    private float strokeWidth() {
        if (config.danmakuStyle == IDisplayer.DANMAKU_STYLE_STROKEN && config.danmakuStyleValues.length > 0) {
            return config.danmakuStyleValues[0];
        }
        return 0;
    }

    private void measure(BaseDanmaku item) {
        paint.setTextSize(textSizeOf(item));
        paint.setStyle(Paint.Style.FILL);
        float textWidth;
        float textHeight;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        if (item.text instanceof Spanned) {
            textWidth = Layout.getDesiredWidth(item.text, paint);
            StaticLayout layout = new StaticLayout(item.text, new TextPaint(paint), (int) Math.ceil(textWidth) + 1,
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            spannedLayouts.put(item, layout);
            textHeight = layout.getHeight();
        } else if (item.lines != null && item.lines.length > 0) {
            textWidth = 0;
            for (String line : item.lines) {
                textWidth = Math.max(textWidth, paint.measureText(line));
            }
            textHeight = lineHeight * item.lines.length;
        } else {
            textWidth = paint.measureText(item.text.toString());
            textHeight = lineHeight;
        }
        float stroke = strokeWidth();
        item.paintWidth = textWidth + 2 * item.padding + stroke;
        item.paintHeight = textHeight + 2 * item.padding + stroke;
    }

    private int typeKey(BaseDanmaku item) {
        int type = item.getType();
        return type == BaseDanmaku.TYPE_SPECIAL ? BaseDanmaku.TYPE_FIX_TOP : type;
    }

    /** Picks a row for the item, or drops it when the rows are full and its priority is 0. */
    private void place(BaseDanmaku item, long now) {
        int type = typeKey(item);
        float rowHeight = item.paintHeight + config.margin;
        int available = Math.max(1, (int) (getHeight() / Math.max(1f, rowHeight)));
        int max = config.getMaximumLines(item.getType());
        if (max > 0) {
            available = Math.min(available, max);
        }
        List<BaseDanmaku> typeRows = rows.get(type);
        if (typeRows == null) {
            typeRows = new ArrayList<>();
            rows.put(type, typeRows);
        }
        while (typeRows.size() < available) {
            typeRows.add(null);
        }
        boolean prevent = config.isPreventOverlapping(item.getType());
        int chosen = -1;
        for (int r = 0; r < available; r++) {
            BaseDanmaku last = typeRows.get(r);
            if (last == null || last.isTimeOut(now) || !danmakus.contains(last)) {
                chosen = r;
                break;
            }
            if (item.isScrolling() && prevent && fitsBehind(last, item, now)) {
                chosen = r;
                break;
            }
        }
        if (chosen < 0 && (!prevent || item.priority > 0)) {
            // every row is taken: use the row whose last item started first
            long earliest = Long.MAX_VALUE;
            for (int r = 0; r < available; r++) {
                BaseDanmaku last = typeRows.get(r);
                if (last != null && last.getTime() < earliest) {
                    earliest = last.getTime();
                    chosen = r;
                }
            }
        }
        if (chosen < 0) {
            item.layoutLine = LINE_DROPPED;
            return;
        }
        typeRows.set(chosen, item);
        item.layoutLine = chosen;
        if (type == BaseDanmaku.TYPE_FIX_BOTTOM) {
            item.layoutY = getHeight() - (chosen + 1) * rowHeight;
        } else {
            item.layoutY = chosen * rowHeight;
        }
    }

    /** True when item, following last in the same row, neither overlaps nor catches up with it. */
    private boolean fitsBehind(BaseDanmaku last, BaseDanmaku item, long now) {
        if (!last.isScrolling() || last.getType() != item.getType()) {
            return false;
        }
        float width = getWidth();
        float lastSpeed = (width + last.paintWidth) / Math.max(1, last.duration);
        float itemSpeed = (width + item.paintWidth) / Math.max(1, item.duration);
        float lastElapsed = now - last.getTime();
        float gap = lastElapsed * lastSpeed - last.paintWidth; // space behind last's tail
        if (gap < 0) {
            return false;
        }
        float remaining = last.duration - lastElapsed;
        return itemSpeed <= lastSpeed || gap >= (itemSpeed - lastSpeed) * remaining;
    }

    private float xAt(BaseDanmaku item, long now) {
        float width = getWidth();
        float elapsed = now - item.getTime();
        float travel = (width + item.paintWidth) * elapsed / Math.max(1, item.duration);
        switch (item.getType()) {
            case BaseDanmaku.TYPE_SCROLL_RL:
                return width - travel;
            case BaseDanmaku.TYPE_SCROLL_LR:
                return travel - item.paintWidth;
            default:
                return (width - item.paintWidth) / 2;
        }
    }

    private void drawItem(Canvas canvas, BaseDanmaku item, float x, float y) {
        int alpha = (int) (255 * config.alpha);
        float stroke = strokeWidth();
        paint.setTextSize(textSizeOf(item));
        paint.clearShadowLayer();
        float left = x + item.padding + stroke / 2;
        float top = y + item.padding + stroke / 2;
        int shadowColor = item.textShadowColor != 0 ? item.textShadowColor : Color.BLACK;

        StaticLayout layout = item.text instanceof Spanned ? spannedLayouts.get(item) : null;
        if (item.text instanceof Spanned && layout == null) {
            measure(item);
            layout = spannedLayouts.get(item);
        }
        if (layout != null) {
            TextPaint lp = layout.getPaint();
            lp.setColor(item.textColor);
            lp.setAlpha(alpha);
            canvas.save();
            canvas.translate(left, top);
            layout.draw(canvas);
            canvas.restore();
        } else {
            Paint.FontMetrics fm = paint.getFontMetrics();
            String[] lines = item.lines != null && item.lines.length > 0
                    ? item.lines : new String[]{item.text.toString()};
            float lineHeight = fm.descent - fm.ascent;
            for (int i = 0; i < lines.length; i++) {
                float baseline = top - fm.ascent + i * lineHeight;
                if (config.danmakuStyle == IDisplayer.DANMAKU_STYLE_STROKEN && stroke > 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(stroke);
                    paint.setColor(shadowColor);
                    paint.setAlpha(alpha);
                    canvas.drawText(lines[i], left, baseline, paint);
                } else if (config.danmakuStyle == IDisplayer.DANMAKU_STYLE_SHADOW
                        || config.danmakuStyle == IDisplayer.DANMAKU_STYLE_DEFAULT) {
                    float radius = config.danmakuStyleValues.length > 0 ? config.danmakuStyleValues[0] : 3;
                    paint.setShadowLayer(Math.max(0.1f, radius), 0, 0, shadowColor);
                } else if (config.danmakuStyle == IDisplayer.DANMAKU_STYLE_PROJECTION) {
                    paint.setShadowLayer(0.1f, 2, 2, shadowColor);
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(item.textColor);
                paint.setAlpha(alpha);
                canvas.drawText(lines[i], left, baseline, paint);
                paint.clearShadowLayer();
            }
        }
        if (item.underlineColor != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(item.underlineColor);
            float bottom = y + item.paintHeight - 1;
            canvas.drawRect(x, bottom - 2, x + item.paintWidth, bottom, paint);
        }
        if (item.borderColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(item.borderColor);
            canvas.drawRect(x, y, x + item.paintWidth, y + item.paintHeight, paint);
        }
    }

    private void drawFps(Canvas canvas) {
        long now = android.os.SystemClock.uptimeMillis();
        if (fpsStart == 0) {
            fpsStart = now;
        }
        fpsFrameCount++;
        if (now - fpsStart >= 1000) {
            fps = fpsFrameCount * 1000f / (now - fpsStart);
            fpsStart = now;
            fpsFrameCount = 0;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        canvas.drawText(String.format(java.util.Locale.US, "fps %.1f, time %d", fps, getCurrentTime()),
                10, getHeight() - 10, paint);
    }

    // ---- taps --------------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Danmakus hits = new Danmakus();
            for (Map.Entry<BaseDanmaku, RectF> e : drawnBounds.entrySet()) {
                if (e.getValue().contains(event.getX(), event.getY())) {
                    hits.addItem(e.getKey());
                }
            }
            boolean consumed = hits.isEmpty() ? clickListener.onViewClick(this) : clickListener.onDanmakuClick(hits);
            return consumed || super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
