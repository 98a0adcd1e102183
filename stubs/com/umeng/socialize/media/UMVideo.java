/* Stand-in for Umeng Share's UMVideo (library not served): a video card. */
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) {
        super(url);
    }
}
