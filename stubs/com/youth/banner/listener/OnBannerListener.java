/* Stand-in for Banner 1.4's OnBannerListener (library not served): a tap on a banner page; position
 * is the index in the list given to setImages. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
