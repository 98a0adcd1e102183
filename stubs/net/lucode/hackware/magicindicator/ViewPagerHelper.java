/* Stand-in for MagicIndicator's ViewPagerHelper (library not served): keeps a MagicIndicator in step
 * with a ViewPager by forwarding every page-change event. */
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {

    private ViewPagerHelper() {
    }

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // A pager that already sits on another page than the first shows that page as selected.
        if (viewPager.getAdapter() != null && viewPager.getCurrentItem() > 0) {
            magicIndicator.onPageSelected(viewPager.getCurrentItem());
        }
    }
}
