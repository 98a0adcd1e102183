package com.pribenex.utils;

import cn.youngkaaa.yviewpager.YViewPager;

/**
 * JustOnPageSelectedListener for the vertical YViewPager of the full-screen players.
 */
public abstract class JustOnYPageSelectedListener extends JustOnPageSelectedListener
        implements YViewPager.OnPageChangeListener {
}
