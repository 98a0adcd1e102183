/* Stand-in for Umeng Share's media base class (library not served): title, description and thumbnail
 * shared by the web, video and mini-program cards. */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected String mText;
    private String mTitle;
    private String mDescription;
    private UMImage mThumb;

    protected BaseMediaObject() {
    }

    protected BaseMediaObject(String text) {
        this.mText = text;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setThumb(UMImage thumb) {
        this.mThumb = thumb;
    }
}
