// Stand-in for BottomBarLayout (com.chaychan.library.BottomBarLayout), written from the app's callers.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of {@link BottomBarItem} tabs (its children from XML). A click on a tab, or {@link #setCurrentItem(int)},
 * selects that tab and tells the {@link OnItemSelectedListener}.
 */
public class BottomBarLayout extends LinearLayout implements View.OnClickListener {

    private final List<BottomBarItem> mItems = new ArrayList<>();
    private int mCurrentItem;
    private OnItemSelectedListener mOnItemSelectedListener;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collectItems();
    }

    private void collectItems() {
        mItems.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                BottomBarItem item = (BottomBarItem) child;
                mItems.add(item);
                item.setOnClickListener(this);
            }
        }
        if (mCurrentItem >= mItems.size()) {
            mCurrentItem = 0;
        }
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setStatus(i == mCurrentItem);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof BottomBarItem) {
            collectItems();
        }
    }

    @Override
    public void onClick(View v) {
        int index = mItems.indexOf(v);
        if (index >= 0) {
            setCurrentItem(index);
        }
    }

    /** Selects tab {@code currentItem} and calls the listener with the previous and the new index. */
    public void setCurrentItem(int currentItem) {
        if (currentItem < 0 || currentItem >= mItems.size()) {
            return;
        }
        int previous = mCurrentItem;
        mCurrentItem = currentItem;
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setStatus(i == currentItem);
        }
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(mItems.get(currentItem), previous, currentItem);
        }
    }

    /** Shows {@code unreadNum} on tab {@code position} (0 hides it). */
    public void setUnread(int position, int unreadNum) {
        if (position >= 0 && position < mItems.size()) {
            mItems.get(position).setUnreadNum(unreadNum);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
