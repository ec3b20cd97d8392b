package com.dh.commonutilslib;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment 查找
 */
public class FragmentUtils {

    /**
     * 取 FragmentPagerAdapter 在 ViewPager 中第 position 页已添加的 Fragment，没有时为 null
     */
    public static Fragment findFragment(FragmentManager fm, int viewPagerId, int position) {
        return fm.findFragmentByTag("android:switcher:" + viewPagerId + ":" + position);
    }
}
