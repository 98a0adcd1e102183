/* Stand-in for DanmakuFlameMaster's AndroidDisplayer (library not served): IDisplayer holding the
 * size and density of the view danmakus are drawn in. */
package master.flame.danmaku.danmaku.model.android;

import android.util.DisplayMetrics;

import master.flame.danmaku.danmaku.model.IDisplayer;

/**
 * Only stores the size and density given to update or setSize and draws nothing, unlike the
 * library's AndroidDisplayer, which draws danmakus on a Canvas.
 */
public class AndroidDisplayer implements IDisplayer {

    private int width;
    private int height;
    private float density = 1;
    private int densityDpi = DisplayMetrics.DENSITY_DEFAULT;
    private float scaledDensity = 1;

    public void update(int width, int height, DisplayMetrics metrics) {
        this.width = width;
        this.height = height;
        if (metrics != null) {
            density = metrics.density;
            densityDpi = metrics.densityDpi;
            scaledDensity = metrics.scaledDensity;
        }
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public float getDensity() {
        return density;
    }

    @Override
    public int getDensityDpi() {
        return densityDpi;
    }

    @Override
    public float getScaledDensity() {
        return scaledDensity;
    }
}
