/*
 * Lists the four layout states: expanded, collapsed and two intermediate levels.
 */
package com.cyletec.earthui.gallery.ui;

public enum  CollapsingToolbarLayoutState {
    EXPANDED,   //展开
    COLLAPSED,   // 折叠
    INTERNEDIATE,  //中间
    INTERNEDIATE_LARGE,
}
