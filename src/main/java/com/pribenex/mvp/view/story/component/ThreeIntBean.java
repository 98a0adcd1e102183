/*
 * Plain holder for a group count, a group index and a child index.
 */
package com.pribenex.mvp.view.story.component;

public class ThreeIntBean {
    public int groupCount;
    public int groupIndex;
    public int childIndex;

    public ThreeIntBean(int groupCount, int groupIndex, int childIndex) {
        this.groupCount = groupCount;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }
}
