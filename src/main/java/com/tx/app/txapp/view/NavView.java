/*
 * Builds a horizontal row of tabs, one TextView per page of the given ViewPager, titled with the
 * adapter's page titles and sharing the width equally. The selected tab gets the checked
 * background and the others the plain one. A click or setCurrentTab updates the backgrounds and
 * moves the pager without animation, and only a click notifies the listener. setViewPager must
 * come after the pager has its adapter.
 */
package com.tx.app.txapp.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dh.commonutilslib.ScreenUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.listener.NavTabClickListener;
import com.tx.app.txapp.manager.FontManager;

public class NavView extends LinearLayout {

    private ViewPager viewPager;
    private NavTabClickListener navTabClickListener;

    public NavView(Context context) {
        this(context, null);
    }

    public NavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context ctx) {
        setOrientation(HORIZONTAL);
    }

    public void setNavTabClickListener(NavTabClickListener navTabClickListener) {
        this.navTabClickListener = navTabClickListener;
    }

    /**
     * Each call appends a new set of tabs without removing existing children.
     */
    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        populateTabs();
    }

    private void populateTabs() {
        // Every page needs a non-null title, since toString is called on it.
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            addTab(i, viewPager.getAdapter().getPageTitle(i).toString(), count);
        }
    }

    private void addTab(int i, String s, int count) {
        TextView rl = new TextView(getContext());
        // Zero width with weight 1 splits the row evenly. A 10 dp right margin goes on every tab
        // but the last, so gaps appear only between tabs.
        LinearLayout.LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        if (i == count - 1) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(0, 0, ScreenUtil.dpToPx(getContext(), 10), 0);
        }
        rl.setLayoutParams(params);
        rl.setGravity(Gravity.CENTER);
        rl.setText(s);
        rl.setTextSize(13f);
        rl.setTextColor(Color.WHITE);

        if (viewPager.getCurrentItem() == i) {
            rl.setBackgroundResource(R.mipmap.icon_home_tab_check);
        } else {
            rl.setBackgroundResource(R.mipmap.icon_home_tab);
        }
        rl.setTypeface(FontManager.getInstance().getTitleTypeface(getContext()));

        // The tag carries the page index that the click handler reads back, so child order must
        // match page order.
        rl.setTag(i);

        rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Children are matched by identity against the clicked view, so every child of
                // this layout is treated as a tab.
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = getChildAt(i);
                    if (childAt == view) {
                        childAt.setBackgroundResource(R.mipmap.icon_home_tab_check);
                    } else {
                        childAt.setBackgroundResource(R.mipmap.icon_home_tab);
                    }
                }

                int position = (int) view.getTag();
                viewPager.setCurrentItem(position, false);
                if (navTabClickListener != null) {
                    navTabClickListener.onNavTabClick(view, position, ((TextView) view).getText().toString());
                }
            }
        });

        addView(rl);
    }

    /**
     * Does nothing until setViewPager has run, and unlike a click it does not call the listener.
     * current serves as both a child index and a page index.
     */
    public void setCurrentTab(int current) {
        if (viewPager != null) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = getChildAt(i);
                if (current == i) {
                    childAt.setBackgroundResource(R.mipmap.icon_home_tab_check);
                } else {
                    childAt.setBackgroundResource(R.mipmap.icon_home_tab);
                }
            }
            viewPager.setCurrentItem(current, false);
        }
    }
}
