/*
 * A RelativeLayout subclass that adds no behaviour; the one-argument constructor passes null
 * attributes to the two-argument one.
 */
package com.cyletec.earthui.gallery.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AppBarMask extends RelativeLayout {

    public AppBarMask(Context context) {
        this(context, null);
    }

    public AppBarMask(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
