package com.pribenex.media;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pribenex.base.imageviewer.imageviewer.ImageViewerActivity;
import com.pribenex.utils.Utils;

import org.junit.Test;

/**
 * The image viewer: a link to an image (Utils.jumpToUrl, as banners, pop-ups and adverts
 * call it) opens the full-screen image viewer over the screen; back closes it first.
 */
public class ImageViewerTest extends MediaTestCase {

    @Test
    public void imageLinkOpensTheViewerAndBackClosesIt() throws Exception {
        Activity main = startApp();

        Utils.jumpToUrl(main, backend.baseUrl() + "media/poster.jpg", 30, null, null);
        idleFor(1000);

        ImageViewerActivity host = (ImageViewerActivity) main;
        assertTrue("the viewer shows\n" + describeScreen(main), host.getImageViewer().isShowing());
        main.onBackPressed();
        idleFor(1000);
        assertTrue("back closes the viewer, the app stays\n" + describeScreen(main),
                !host.getImageViewer().isShowing() && !main.isFinishing());
    }
}
