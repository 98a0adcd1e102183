/*
 * Stand-in for Tencent IM's V2TIMImageElem (in-process stand-in of the hosted chat service): the
 * image of an image message. The service keeps an image in three sizes (type 0 original, 1 thumb,
 * 2 large); with no service to scale it, all three are the sender's file.
 */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMImage;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {

    private String path;
    private final List<V2TIMImage> imageList = new ArrayList<>();

    protected V2TIMImageElem() {
    }

    V2TIMImageElem(String path) {
        this.path = path;
        for (int type = 0; type <= 2; type++) {
            imageList.add(new V2TIMImage(type, new TIMImage(path)));
        }
    }

    /** The sender's local file. */
    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    /** One size of the image; its file is the TIMImage in timImage (the app reads it by name). */
    public static class V2TIMImage {
        private final int type;
        private final TIMImage timImage;

        V2TIMImage(int type, TIMImage timImage) {
            this.type = type;
            this.timImage = timImage;
        }

        public int getType() {
            return type;
        }
    }
}
