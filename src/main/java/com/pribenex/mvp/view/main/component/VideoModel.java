/*
 * Holds one video entry as public fields: an app id, a file id, title, placeholder image, a single
 * URL and a duration. It also holds an optional list of alternative URLs, each paired with a
 * title. Nothing is validated or copied.
 */
package com.pribenex.mvp.view.main.component;

import java.util.List;

public class VideoModel {

    public int appid;

    public String fileid;

    public String title;

    public String placeholderImage;

    public String videoURL;

    public int duration;

    public List<VideoPlayerURL> multiVideoURLs;

    /**
     * Pairs a display title with a URL. The no-argument constructor leaves both fields null, and
     * toString prints both for logging.
     */
    public static class VideoPlayerURL {
        public String title;
        public String url;

        public VideoPlayerURL() {
        }

        public VideoPlayerURL(String title, String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        public String toString() {
            return "SuperPlayerUrl{" +
                    "title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
