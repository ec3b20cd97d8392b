/*
 * A ViewPager that jumps straight to pages more than one step away by turning on the instant flag
 * of the MyScroller from its ViewPagerHelper only around the base setCurrentItem call.
 */
package com.tx.app.txapp.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SuperViewPager extends ViewPager {
    private ViewPagerHelper scrollerProvider;
    public SuperViewPager(Context context) {
        this(context, null);
    }
    public SuperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollerProvider = new ViewPagerHelper(this);
    }
    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }
    // 跨多页切换时不做滚动动画，直接跳转
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        MyScroller scroller = scrollerProvider.getScroller();
        int currentItem = getCurrentItem();
        // Example: at page 0, item 3 gives |0-3| = 3, so there is no animation; item 1 gives 1 and
        // still scrolls smoothly.
        if (Math.abs(currentItem - item) > 1) {
            scroller.setInstant(true);
            super.setCurrentItem(item, smoothScroll);
            scroller.setInstant(false);
        } else {
            // Cleared here too, so a leftover flag cannot make a one-step move instant.
            scroller.setInstant(false);
            super.setCurrentItem(item, smoothScroll);
        }
    }
}
