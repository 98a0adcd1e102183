package com.cyletec.earthframework.marker_static;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.LocationToScreenResult;
import com.esri.arcgisruntime.mapping.view.SceneView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.esri.arcgisruntime.symbology.Symbol;
import com.cyletec.earthframework.MarkerPoint;
import com.cyletec.earthframework.utils.EarthUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 静态标记布局: every marker is a view standing on its point (the view's bottom centre on the
 * point's screen position, moved by the holder's offsets), laid out again whenever the camera
 * moves. Markers whose boxes overlap on screen can be merged into one (see Adapter.mergeMode);
 * the merged marker is bound with the set of all points it stands for. Higher zIndex draws on
 * top. Taps are hit-tested against the laid-out boxes (hitTest). The layout also owns the
 * "my location" and search-result pins drawn as graphics.
 */
public class MarkerLayout extends FrameLayout {

    /** Direction passed to the offset getters: the marker stands above its point. */
    public static final int DIRECT_TOP = 0;
    /** mergeMode flag: every visible point gets its own marker. */
    public static final int MERGE_NONE = 0;
    /** mergeMode flag: markers whose boxes overlap are merged into one. */
    public static final int MERGE_OVERLAP = 1;
    /**
     * mergeMode flag: the merged marker shows the member with the highest zIndex; without it the
     * member that comes first in adapter order.
     */
    public static final int MERGE_BY_ZINDEX = 2;

    private static final int LOCATION_Z_INDEX = 100;

    /**
     * Size and placement of one marker.
     */
    public interface IViewHolder {
        int getWidth();

        int getHeight();

        /** Horizontal shift of the marker box, in pixels, for the given direction. */
        float getOffsetX(int direct);

        /** Vertical shift of the marker box, in pixels (positive moves it down). */
        float getOffsetY(int direct);
    }

    /**
     * A marker's view. Subclasses give its size and offsets.
     */
    public static abstract class ViewHolder implements IViewHolder {
        protected final View itemView;
        Set<MarkerPoint> mBoundPoints;
        MarkerPoint mPoint;
        final Rect mBounds = new Rect();
        int mZIndex;

        public ViewHolder(Context context, int layoutId) {
            if (layoutId == 0) {
                throw new IllegalArgumentException("layoutId may not be 0");
            }
            itemView = LayoutInflater.from(context).inflate(layoutId, null);
        }

        public ViewHolder(View view) {
            if (view == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            itemView = view;
        }

        public View getItemView() {
            return itemView;
        }
    }

    /**
     * Supplies the points and their marker views.
     *
     * @param <P>  marker point type
     * @param <VH> view holder type
     */
    public static abstract class Adapter<P extends MarkerPoint, VH extends ViewHolder> {
        MarkerLayout mMarkerLayout;

        public abstract P getItem(int position);

        public abstract int getCount();

        public abstract VH onCreateViewHolder(int viewType);

        /**
         * @param points every point the marker stands for (the point itself first)
         */
        public abstract void onBindViewHolder(VH holder, P point, Set<P> points);

        /** Size and offsets used to decide which markers overlap; null means a 1x1 box. */
        public abstract IViewHolder getItemInfo(MarkerPoint point);

        /** Combination of MERGE_OVERLAP and MERGE_BY_ZINDEX; the default merges overlapping markers. */
        protected int mergeMode() {
            return MERGE_OVERLAP;
        }

        /** Higher values draw on top. */
        protected int zIndex(P point) {
            return 0;
        }

        /** Whether a dot (MarkerConfig's marker-point bitmap) is drawn on the globe under the marker. */
        public boolean hasPoint(P point) {
            return false;
        }

        /** Whether the marker needs data loaded before it is complete (asked when it is bound). */
        public boolean needLoadAsync(P point) {
            return false;
        }

        /** Loads the point's data; resolve must be run when done, and rebinds the marker. */
        public void onLoadAsync(P point, Runnable resolve) {
            resolve.run();
        }

        /** Lays the markers out again; with rebind every marker view is bound again too. */
        public final void requestUpdate(boolean rebind) {
            MarkerLayout layout = mMarkerLayout;
            if (layout != null) {
                layout.requestUpdate(rebind);
            }
        }

        public final void notifyDataSetChanged() {
            requestUpdate(true);
        }

        public MarkerLayout getMarkerLayout() {
            return mMarkerLayout;
        }
    }

    /** A tapped marker: the point it shows and all points merged into it. */
    public static final class MarkerHit {
        public final MarkerPoint point;
        public final Set<MarkerPoint> points;

        MarkerHit(MarkerPoint point, Set<MarkerPoint> points) {
            this.point = point;
            this.points = points;
        }
    }

    private SceneView mSceneView;
    private Adapter mAdapter;
    private MarkerConfig mMarkerConfig;
    /** Shown markers by the point they show, in drawing order (bottom first). */
    private Map<MarkerPoint, ViewHolder> mHolders = new LinkedHashMap<>();
    private final Map<MarkerPoint, Graphic> mPointGraphics = new HashMap<>();
    private final Set<MarkerPoint> mLoadRequested = new HashSet<>();
    private Graphic mLocationGraphic;
    private Graphic mSearchGraphic;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mPendingRebind;
    private boolean mUpdatePosted;
    private final Runnable mUpdateRunnable = () -> {
        synchronized (mHandler) {
            mUpdatePosted = false;
        }
        runUpdate();
    };

    public MarkerLayout(Context context) {
        this(context, null);
    }

    public MarkerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    /** Attaches the layout to the scene view it follows. */
    public void init(SceneView sceneView) {
        if (sceneView == null || sceneView == mSceneView) return;
        mSceneView = sceneView;
        mSceneView.addViewpointChangedListener(event -> requestUpdate(false));
        requestUpdate(true);
    }

    public SceneView getSceneView() {
        return mSceneView;
    }

    public void setMarkerConfig(MarkerConfig markerConfig) {
        if (mSceneView != null) {
            for (Graphic graphic : mPointGraphics.values()) {
                overlay().getGraphics().remove(graphic);
            }
        }
        mPointGraphics.clear();
        mMarkerConfig = markerConfig;
        requestUpdate(true);
    }

    public MarkerConfig getMarkerConfig() {
        return mMarkerConfig;
    }

    /** Replaces the adapter; all markers are built again. */
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null && mAdapter != adapter) {
            mAdapter.mMarkerLayout = null;
        }
        clearMarkers();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mMarkerLayout = this;
        }
        requestUpdate(true);
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    /** Lays the markers out now when called on the main thread, otherwise soon on it. */
    public void requestUpdate(boolean rebind) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            synchronized (mHandler) {
                mPendingRebind |= rebind;
                if (mUpdatePosted) {
                    mHandler.removeCallbacks(mUpdateRunnable);
                    mUpdatePosted = false;
                }
            }
            runUpdate();
        } else {
            synchronized (mHandler) {
                mPendingRebind |= rebind;
                if (!mUpdatePosted) {
                    mUpdatePosted = true;
                    mHandler.post(mUpdateRunnable);
                }
            }
        }
    }

    /** The topmost marker whose box contains the screen position, or null. */
    public MarkerHit hitTest(float x, float y) {
        List<ViewHolder> holders = new ArrayList<>(mHolders.values());
        for (int i = holders.size() - 1; i >= 0; i--) {
            ViewHolder holder = holders.get(i);
            if (holder.itemView.getVisibility() == View.VISIBLE
                    && holder.mBounds.contains(Math.round(x), Math.round(y))) {
                return new MarkerHit(holder.mPoint, Collections.unmodifiableSet(holder.mBoundPoints));
            }
        }
        return null;
    }

    /** Points of the markers currently shown, bottom first. */
    public List<MarkerPoint> getShownPoints() {
        return new ArrayList<>(mHolders.keySet());
    }

    /** Puts the "my location" pin (MarkerConfig's location bitmap) at the given place, replacing the old one. */
    public void createLocationGraphic(double lon, double lat) {
        removeGraphic(mLocationGraphic);
        Bitmap bitmap = mMarkerConfig != null ? mMarkerConfig.mBitmapLocation : null;
        mLocationGraphic = addPin(lon, lat, bitmap, 0xFFFFC107);
    }

    /** Puts the search-result pin (MarkerConfig's search bitmap) at the given place, replacing the old one. */
    public void createSearchLocationGraphic(double lon, double lat) {
        removeGraphic(mSearchGraphic);
        Bitmap bitmap = mMarkerConfig != null ? mMarkerConfig.mBitmapSearch : null;
        mSearchGraphic = addPin(lon, lat, bitmap, 0xFFFFD842);
    }

    /** Removes the location and search-result pins. */
    public void removeLocationGraphic() {
        removeGraphic(mLocationGraphic);
        removeGraphic(mSearchGraphic);
        mLocationGraphic = null;
        mSearchGraphic = null;
    }

    public Graphic getLocationGraphic() {
        return mLocationGraphic;
    }

    public Graphic getSearchGraphic() {
        return mSearchGraphic;
    }

    private Graphic addPin(double lon, double lat, Bitmap bitmap, int color) {
        if (mSceneView == null) return null;
        Symbol symbol;
        if (bitmap != null && !bitmap.isRecycled()) {
            symbol = new PictureMarkerSymbol(new BitmapDrawable(getResources(), bitmap));
        } else {
            SimpleMarkerSymbol marker = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, color, 10f);
            marker.setOutline(new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.WHITE, 2f));
            symbol = marker;
        }
        Graphic graphic = new Graphic(new Point(lon, lat, SpatialReferences.getWgs84()), symbol);
        graphic.setZIndex(LOCATION_Z_INDEX);
        overlay().getGraphics().add(graphic);
        mSceneView.postInvalidate();
        return graphic;
    }

    private void removeGraphic(Graphic graphic) {
        if (graphic != null && mSceneView != null) {
            overlay().getGraphics().remove(graphic);
            mSceneView.postInvalidate();
        }
    }

    private GraphicsOverlay overlay() {
        return mMarkerConfig != null && mMarkerConfig.mGraphicsOverlay != null
                ? mMarkerConfig.mGraphicsOverlay : EarthUtils.getGraphicsOverlay(mSceneView);
    }

    private void clearMarkers() {
        for (ViewHolder holder : mHolders.values()) {
            removeView(holder.itemView);
        }
        mHolders.clear();
        if (mSceneView != null) {
            for (Graphic graphic : mPointGraphics.values()) {
                overlay().getGraphics().remove(graphic);
            }
        }
        mPointGraphics.clear();
        mLoadRequested.clear();
    }

    /** One visible point during a layout pass. */
    private static final class Entry {
        final MarkerPoint point;
        final int index;
        final int zIndex;
        final Rect box;
        final LinkedHashSet<MarkerPoint> members = new LinkedHashSet<>();

        Entry(MarkerPoint point, int index, int zIndex, Rect box) {
            this.point = point;
            this.index = index;
            this.zIndex = zIndex;
            this.box = box;
            members.add(point);
        }
    }

    @SuppressWarnings("unchecked")
    private void runUpdate() {
        boolean rebind;
        synchronized (mHandler) {
            rebind = mPendingRebind;
            mPendingRebind = false;
        }
        Adapter adapter = mAdapter;
        if (adapter == null || mSceneView == null) {
            clearMarkers();
            return;
        }
        if (rebind) {
            mLoadRequested.clear();
        }

        // 1. Visible points with their boxes.
        List<Entry> entries = new ArrayList<>();
        List<MarkerPoint> allPoints = new ArrayList<>();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            MarkerPoint point;
            try {
                point = adapter.getItem(i);
            } catch (RuntimeException e) {
                break; // the data changed under us; a later update shows the new data
            }
            if (point == null) continue;
            allPoints.add(point);
            android.graphics.Point screen = screenPoint(point);
            if (screen == null) continue;
            IViewHolder info = adapter.getItemInfo(point);
            entries.add(new Entry(point, i, adapter.zIndex(point), box(screen, info)));
        }

        // 2. Merge overlapping markers. Groups are formed in priority order, so each group's
        // first member is the one it shows.
        final int mode = adapter.mergeMode();
        List<Entry> byPriority = new ArrayList<>(entries);
        if ((mode & MERGE_BY_ZINDEX) != 0) {
            Collections.sort(byPriority, (a, b) -> a.zIndex != b.zIndex
                    ? Integer.compare(b.zIndex, a.zIndex) : Integer.compare(a.index, b.index));
        }
        List<Entry> groups = new ArrayList<>();
        for (Entry entry : byPriority) {
            Entry target = null;
            if ((mode & MERGE_OVERLAP) != 0) {
                for (Entry group : groups) {
                    if (Rect.intersects(group.box, entry.box)) {
                        target = group;
                        break;
                    }
                }
            }
            if (target != null) {
                target.members.add(entry.point);
            } else {
                groups.add(entry);
            }
        }
        // Drawing order: zIndex ascending, then adapter order.
        Collections.sort(groups, (a, b) -> a.zIndex != b.zIndex
                ? Integer.compare(a.zIndex, b.zIndex) : Integer.compare(a.index, b.index));

        // 3. Create, bind and place the marker views.
        Map<MarkerPoint, ViewHolder> shown = new LinkedHashMap<>();
        boolean orderChanged = false;
        List<MarkerPoint> previousOrder = new ArrayList<>(mHolders.keySet());
        for (Entry group : groups) {
            ViewHolder holder = mHolders.remove(group.point);
            boolean bind = rebind;
            if (holder == null) {
                holder = adapter.onCreateViewHolder(0);
                bind = true;
                orderChanged = true;
                if (holder.itemView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
                }
                addView(holder.itemView, new LayoutParams(1, 1));
            } else if (!group.members.equals(holder.mBoundPoints)) {
                bind = true;
            }
            holder.mPoint = group.point;
            holder.mZIndex = group.zIndex;
            if (bind) {
                holder.mBoundPoints = new LinkedHashSet<>(group.members);
                adapter.onBindViewHolder(holder, group.point, new LinkedHashSet<>(group.members));
                loadIfNeeded(adapter, group.point);
            }
            place(holder, screenPoint(group.point));
            shown.put(group.point, holder);
        }
        // Markers no longer shown.
        for (ViewHolder gone : mHolders.values()) {
            removeView(gone.itemView);
        }
        if (!orderChanged) {
            orderChanged = !new ArrayList<>(shown.keySet()).equals(retain(previousOrder, shown.keySet()));
        }
        mHolders = shown;
        if (orderChanged) {
            for (ViewHolder holder : shown.values()) {
                holder.itemView.bringToFront();
            }
        }

        // 4. Dots on the globe under the markers.
        if (rebind) {
            updatePointGraphics(adapter, allPoints);
        }
    }

    private static List<MarkerPoint> retain(List<MarkerPoint> order, Set<MarkerPoint> keep) {
        List<MarkerPoint> result = new ArrayList<>();
        for (MarkerPoint p : order) {
            if (keep.contains(p)) result.add(p);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private void loadIfNeeded(final Adapter adapter, final MarkerPoint point) {
        if (mLoadRequested.contains(point) || !adapter.needLoadAsync(point)) return;
        mLoadRequested.add(point);
        adapter.onLoadAsync(point, () -> mHandler.post(() -> {
            if (adapter != mAdapter) return;
            ViewHolder holder = mHolders.get(point);
            if (holder != null && holder.mBoundPoints != null) {
                adapter.onBindViewHolder(holder, holder.mPoint, new LinkedHashSet<>(holder.mBoundPoints));
                place(holder, screenPoint(holder.mPoint));
            }
        }));
    }

    @SuppressWarnings("unchecked")
    private void updatePointGraphics(Adapter adapter, List<MarkerPoint> points) {
        Bitmap bitmap = mMarkerConfig != null ? mMarkerConfig.mBitmapMarkerPoint : null;
        Set<MarkerPoint> wanted = new HashSet<>();
        if (bitmap != null && !bitmap.isRecycled()) {
            for (MarkerPoint point : points) {
                if (adapter.hasPoint(point)) wanted.add(point);
            }
        }
        GraphicsOverlay overlay = overlay();
        for (MarkerPoint point : new ArrayList<>(mPointGraphics.keySet())) {
            if (!wanted.contains(point)) {
                overlay.getGraphics().remove(mPointGraphics.remove(point));
            }
        }
        for (MarkerPoint point : wanted) {
            if (mPointGraphics.containsKey(point)) continue;
            Graphic graphic = new Graphic(new Point(point.x, point.y, SpatialReferences.getWgs84()),
                    new PictureMarkerSymbol(new BitmapDrawable(getResources(), bitmap)));
            mPointGraphics.put(point, graphic);
            overlay.getGraphics().add(graphic);
        }
        mSceneView.postInvalidate();
    }

    /** Screen position of a visible point, or null when it cannot be seen. */
    private android.graphics.Point screenPoint(MarkerPoint point) {
        LocationToScreenResult result = mSceneView.locationToScreen(
                new Point(point.x, point.y, SpatialReferences.getWgs84()));
        if (result.getVisibility() != LocationToScreenResult.SceneLocationVisibility.VISIBLE) {
            return null;
        }
        return result.getScreenPoint();
    }

    /** The marker box standing on the screen point. */
    private static Rect box(android.graphics.Point screen, IViewHolder info) {
        int width = info != null ? Math.max(1, info.getWidth()) : 1;
        int height = info != null ? Math.max(1, info.getHeight()) : 1;
        float offsetX = info != null ? info.getOffsetX(DIRECT_TOP) : 0;
        float offsetY = info != null ? info.getOffsetY(DIRECT_TOP) : 0;
        int left = Math.round(screen.x - width / 2f + offsetX);
        int top = Math.round(screen.y - height + offsetY);
        return new Rect(left, top, left + width, top + height);
    }

    private void place(ViewHolder holder, android.graphics.Point screen) {
        View view = holder.itemView;
        if (screen == null) {
            view.setVisibility(View.INVISIBLE);
            holder.mBounds.setEmpty();
            return;
        }
        Rect bounds = box(screen, holder);
        holder.mBounds.set(bounds);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(bounds.width(), bounds.height());
            view.setLayoutParams(lp);
        } else if (lp.width != bounds.width() || lp.height != bounds.height()) {
            lp.width = bounds.width();
            lp.height = bounds.height();
            view.setLayoutParams(lp);
        }
        view.setTranslationX(bounds.left);
        view.setTranslationY(bounds.top);
        view.setVisibility(View.VISIBLE);
    }
}
