/* Stand-in for GSYVideoPlayer's GSYVideoType (library not served): the render type setting. This
 * stand-in always renders through a TextureView. */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    public static final int TEXTURE = 0;
    public static final int SUFRACE = 1;
    public static final int GLSURFACE = 2;

    private static int sRenderType = TEXTURE;

    private GSYVideoType() {
    }

    public static int getRenderType() {
        return sRenderType;
    }

    public static void setRenderType(int renderType) {
        sRenderType = renderType;
    }
}
