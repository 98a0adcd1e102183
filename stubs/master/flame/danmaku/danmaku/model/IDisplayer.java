/* Stand-in for DanmakuFlameMaster's IDisplayer (library not served): the drawing surface's metrics
 * and the text style constants. */
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {

    int DANMAKU_STYLE_DEFAULT = -1;
    int DANMAKU_STYLE_NONE = 0;
    int DANMAKU_STYLE_SHADOW = 1;
    int DANMAKU_STYLE_STROKEN = 2;
    int DANMAKU_STYLE_PROJECTION = 3;

    int getWidth();

    int getHeight();

    float getDensity();

    int getDensityDpi();

    float getScaledDensity();
}
