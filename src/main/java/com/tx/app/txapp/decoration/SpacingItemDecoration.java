/*
 * Adds a fixed gap after each RecyclerView item along the chosen axis, plus a leading gap before
 * adapter position 0 when includeEdge is set.
 */
package com.tx.app.txapp.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private boolean includeEdge = true;
    /**
     * Compared against LinearLayout.HORIZONTAL, which is 0; the initial 1 equals
     * LinearLayout.VERTICAL, so the bottom/top branch applies.
     */
    private int orientation = 1;

    /**
     * @param spacing     间隔
     */
    public SpacingItemDecoration(int spacing) {
        super();
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Zeroes outRect first, so only the sides set below end up non-zero.
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == LinearLayout.HORIZONTAL) {
            outRect.right = spacing;
            if (parent.getChildAdapterPosition(view) == 0 && includeEdge) {
                outRect.left = spacing;
            }
        } else {
            outRect.bottom = spacing;
            if (parent.getChildAdapterPosition(view) == 0 && includeEdge) {
                outRect.top = spacing;
            }
        }
    }
}
