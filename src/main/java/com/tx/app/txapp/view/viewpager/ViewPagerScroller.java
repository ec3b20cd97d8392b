/*
 * Uses its own duration field for every scroll, whatever duration is passed; this is 2000 ms until
 * setDuration changes it. It can also put itself into a ViewPager's private mScroller field by
 * reflection, so that pager animates page changes at this speed.
 */
package com.tx.app.txapp.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller {
    //ViewPager切换动画的时长，数值越大，切换速度越慢
    private int duration=2000;
    public ViewPagerScroller(Context context) {
        super(context);
    }
    public void setDuration(int duration){
        this.duration=duration;
    }
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy,this.duration);
    }
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy,duration);
    }
    public void replaceScroller(ViewPager viewPager){
        try {
            //获取ViewPager中Scroller的域，名称必须和ViewPager类中的一致
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            //将自定义的Scroller传入要优化的ViewPager
            mField.set(viewPager, this);
        } catch (Exception e) {
            // Any failure is only printed, and the pager then keeps its own scroller.
            e.printStackTrace();
        }
    }
}
