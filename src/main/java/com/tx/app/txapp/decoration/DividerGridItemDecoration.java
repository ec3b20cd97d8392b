/*
 * Draws grid dividers for a RecyclerView and reserves room for them. getItemOffsets uses isLastRow
 * and isLastColumn to decide whether an item gets right space, bottom space or both, each
 * dividerSize pixels. Both checks depend on the span count from getSpanCount. onDraw then paints a
 * strip under and a strip beside every attached child, using the theme's list divider. Offsets and
 * drawing share dividerSize, so changing it moves both together.
 */
package com.tx.app.txapp.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

//绘制网格RecyclerView的分割线
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Single-attribute array, so obtainStyledAttributes returns the theme's android:listDivider
     * drawable at index 0.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable divider;
    /**
     * Thickness in pixels for both the reserved offsets and the drawn strips; setBounds forces the
     * drawable to this size whatever its own size is.
     */
    private int dividerSize = 2;    //分割线的长宽
    private Paint dividerPaint;

    public DividerGridItemDecoration(Context context) {
        // getDrawable yields null when the theme defines no listDivider, which is why both draw
        // loops check divider for null. The TypedArray is a pooled resource, so it is recycled
        // right after the read.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * Runs before the item views are drawn, so the strips sit beneath them. Each pass loops over
     * the attached children only, not every adapter item.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawVertical(c, parent);
        drawHorizontal(c, parent);
    }

    /**
     * Returns -1 for layout managers other than the two grid kinds. With that value both row and
     * column checks fall through to false, so such items get both right and bottom offsets.
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    /**
     * Despite its name, this paints a horizontal strip dividerSize tall directly below each
     * child's bottom margin. It runs from the left margin edge to dividerSize past the right
     * margin edge, so it also fills the corner where it meets the strip from drawHorizontal.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin
                    + dividerSize;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {

                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    /**
     * Paints a vertical strip dividerSize wide just right of each child's right margin, spanning
     * the child's height plus its top and bottom margins.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }

        }
    }

    /**
     * For a GridLayoutManager or a vertical staggered grid, a position ends a column when pos + 1
     * is a multiple of spanCount: with 3 spans, positions 2, 5 and 8. For a horizontal staggered
     * grid the trailing partial group counts instead: 7 items in 3 spans give 7 - 1 = 6, so only
     * position 6 qualifies.
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)
                    return true;
            }
        }
        return false;
    }

    /**
     * Mirror of isLastColumn with the two rules swapped. Grid and vertical staggered layouts treat
     * positions at or past childCount - childCount % spanCount as the last row, so 7 items in 3
     * spans mark position 6. Horizontal staggered layouts use the (pos + 1) % spanCount test.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (pos >= childCount - childCount % spanCount)
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (pos >= childCount - childCount % spanCount)
                    return true;
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Position-based overload; childCount is the adapter's total item count, not the attached
     * child count. isLastRow is checked first. Example with 7 items in 3 spans: positions 0, 1, 3
     * and 4 get right and bottom space, 2 and 5 get bottom only, and 6 gets right only.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition,
                  RecyclerView parent) {
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        if (isLastRow(parent, itemPosition, spanCount, childCount)) {
            outRect.set(0, 0, dividerSize, 0);
        } else if (isLastColumn(parent, itemPosition, spanCount, childCount)) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, dividerSize);
        }
    }
}
