/* Stand-in for MagicIndicator's IPagerTitleView (library not served): a title in a CommonNavigator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    /** The title's page became the selected page. */
    void onSelected(int index, int totalCount);

    /** The title's page stopped being the selected page. */
    void onDeselected(int index, int totalCount);

    /** While scrolling away from this title's page; leavePercent runs from 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** While scrolling towards this title's page; enterPercent runs from 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
