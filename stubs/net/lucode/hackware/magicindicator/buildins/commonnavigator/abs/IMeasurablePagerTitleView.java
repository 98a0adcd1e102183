/* Stand-in for MagicIndicator's IMeasurablePagerTitleView (library not served): a title that reports
 * where its content (e.g. its text) sits inside it, so an indicator can wrap the content. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
