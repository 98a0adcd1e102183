package com.pribenex.widget.guideview;

import android.view.View;

/**
 * How the explanation next to a highlighted view is shown: a subclass inflates layoutRes into
 * the {@link GuideView} and places it from the target's position and size.
 */
public abstract class LayoutStyle {

    /** The explanation layout. */
    protected int layoutRes;
    /** Extra distance between the target and the explanation, in pixels. */
    protected int offset;
    /** The inflated explanation, once shown. */
    protected View decoView;

    public LayoutStyle(int layoutRes) {
        this(layoutRes, 0);
    }

    public LayoutStyle(int layoutRes, int offset) {
        this.layoutRes = layoutRes;
        this.offset = offset;
    }

    public View getDecoView() {
        return decoView;
    }

    /**
     * Adds the explanation for the target described by viewInfo (coordinates in the guide view)
     * to guideView.
     */
    public abstract void showDecorationOnScreen(ViewInfo viewInfo, GuideView guideView);
}
