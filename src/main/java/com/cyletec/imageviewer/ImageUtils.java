/*
 * Turns an ImageInfo's image list into viewer entries, each with a target rectangle used by the
 * enter and exit animations. It then configures the given ImageViewer and opens it at the chosen
 * index. The short overload passes 0 for the default colour and source.
 */
package com.cyletec.imageviewer;

import android.content.Context;

import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.imageviewer.imageviewer.ImageInfo;
import com.pribenex.base.utilbox.ScreenUtils;

import indi.liyi.viewer.ImageViewer;
import indi.liyi.viewer.ViewData;

import java.util.ArrayList;
import java.util.List;

public final class ImageUtils {

  private ImageUtils() {
  }

  public static boolean showImage(Context context, ImageViewer viewer, ImageInfo imageInfo) {
    return showImage(context, viewer, imageInfo, 0, 0);
  }

  public static boolean showImage(Context context, ImageViewer viewer, ImageInfo imageInfo, int defColor, int defSrc) {
    List<ViewData> dataList = new ArrayList<>();
    for (ImageInfo.Info info : imageInfo.getList()) {
      ViewData viewData = new ViewData(info.getSrc());
      // Without showDown, the target is the image's own position and size. The size is truncated
      // to int, and one pixel is added to the height.
      if (!imageInfo.isShowDown()) {
        viewData.setTargetX(info.getX());
        viewData.setTargetY(info.getY());
        viewData.setTargetWidth((int) info.getWidth());
        viewData.setTargetHeight((int) info.getHeight() + 1);
      } else {
        // With showDown, the target is a strip at the bottom edge of the screen with 15dp margins
        // on each side. On a 1080px-wide screen at density 3, the width is 1080 - 90 = 990px. The
        // info height is read as dp.
        viewData.setTargetX((int) DisplayUtils.dip2px(context, 15.0f));
        viewData.setTargetY(ScreenUtils.getHeight());
        viewData.setTargetWidth(ScreenUtils.getWidth() - (int) DisplayUtils.dip2px(context, 30.f));
        viewData.setTargetHeight((int) DisplayUtils.dip2px(context, info.getHeight()));
      }
      dataList.add(viewData);
    }
    // Any exception while configuring or starting the viewer returns false; otherwise the method
    // returns true.
    try {
      viewer
        .overlayStatusBar(true)
        .viewData(dataList)
        .imageLoader(new PhotoLoader())
        .playEnterAnim(true)
        .playExitAnim(true)
        .showIndex(imageInfo.isShowIndex())
        .watch(imageInfo.getIndex(), defColor, defSrc);
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }
}
