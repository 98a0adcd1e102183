/*
 * Adds a marker layer to the earth view. The constructor looks up a MarkerLayout in the views
 * built from the layout() resource. initSceneView binds that layer to the scene view. The default
 * touch listener offers each touch to the layer before the base handling runs.
 */
package com.cyletec.earthframework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyletec.earthframework.listener.IEarthViewListener;
import com.cyletec.earthframework.marker_line.MarkerLayout;

public class NativeEarthView extends EarthView {

    private MarkerLayout mMarkerLayout;

    public NativeEarthView(Context context) {
        this(context, null);
    }

    public NativeEarthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeEarthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super(), which has to have built the view tree already; if the id is absent,
        // findViewById leaves this field null.
        mMarkerLayout = findViewById(R.id.marker_layout);
    }

    @Override
    protected void initSceneView() {
        super.initSceneView();
        // Parent setup runs first, then the marker layer is bound to the resulting mSceneView.
        mMarkerLayout.init(mSceneView);
    }

    @Override
    protected int layout() {
        return R.layout.earth_view_native;
    }

    public void setAdapter(MarkerLayout.Adapter adapter) {
        this.mMarkerLayout.setAdapter(adapter);
    }

    @Override
    protected IEarthViewListener initDefaultListener() {
        return new NativeEarthViewListener();
    }

    private class NativeEarthViewListener extends DefaultEarthViewListener {

        @Override
        public void onTouch(View view, MotionEvent event) {
            // The null check covers a layer that was never found; a true result from the layer
            // consumes the touch and skips the base handling.
            if (mMarkerLayout != null) {
                if (mMarkerLayout.onTouch(event)) return;
            }
            super.onTouch(view, event);
        }
    }
}
