/* Stand-in for YViewPager's YPagerAdapter (library not served): the adapter type YViewPager takes.
 * It is a plain androidx PagerAdapter, so the pager machinery of ViewPager drives it. */
package cn.youngkaaa.yviewpager;

import androidx.viewpager.widget.PagerAdapter;

public abstract class YPagerAdapter extends PagerAdapter {
}
