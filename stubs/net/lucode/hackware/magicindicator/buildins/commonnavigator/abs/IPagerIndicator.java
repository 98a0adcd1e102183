/* Stand-in for MagicIndicator's IPagerIndicator (library not served): the mark a CommonNavigator
 * draws for the selected title. It gets the title positions and the pager events. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Title bounds, one entry per title, in the coordinates of the title container. */
    void onPositionDataProvide(List<PositionData> dataList);
}
