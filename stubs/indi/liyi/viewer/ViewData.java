/* Stand-in for liyi's ImageViewer ViewData (library not served): one image to show (its source:
 * url, file, resource id...) and the on-screen bounds of its thumbnail, where the viewer's
 * enter and exit animations start and end. */
package indi.liyi.viewer;

public class ViewData {

    private Object imageSrc;
    private float targetX;
    private float targetY;
    private float targetWidth;
    private float targetHeight;

    public ViewData() {
    }

    public ViewData(Object imageSrc) {
        this.imageSrc = imageSrc;
    }

    public Object getImageSrc() {
        return imageSrc;
    }

    public ViewData setImageSrc(Object imageSrc) {
        this.imageSrc = imageSrc;
        return this;
    }

    public float getTargetX() {
        return targetX;
    }

    public ViewData setTargetX(float targetX) {
        this.targetX = targetX;
        return this;
    }

    public float getTargetY() {
        return targetY;
    }

    public ViewData setTargetY(float targetY) {
        this.targetY = targetY;
        return this;
    }

    public float getTargetWidth() {
        return targetWidth;
    }

    public ViewData setTargetWidth(float targetWidth) {
        this.targetWidth = targetWidth;
        return this;
    }

    public float getTargetHeight() {
        return targetHeight;
    }

    public ViewData setTargetHeight(float targetHeight) {
        this.targetHeight = targetHeight;
        return this;
    }
}
