package com.dh.commonutilslib.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距（单位 px）：四周边距 left/top/right/bottom，列间距 horizontalSpacing，行间距 verticalSpacing。
 * 各列宽度保持相等。非网格的列表按一列处理。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mLeft;
    private final int mTop;
    private final int mRight;
    private final int mBottom;
    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;

    public SpaceItemDecoration(int left, int top, int right, int bottom, int horizontalSpacing, int verticalSpacing) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int itemCount = state.getItemCount();
        int spanCount = 1;
        int column = 0;
        int row = position;
        int lastRow = itemCount - 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            spanCount = grid.getSpanCount();
            column = lookup.getSpanIndex(position, spanCount);
            row = lookup.getSpanGroupIndex(position, spanCount);
            lastRow = lookup.getSpanGroupIndex(itemCount - 1, spanCount);
        }

        // 每一项分摊的横向空白，使各列等宽
        float perItem = (mLeft + mRight + (spanCount - 1) * mHorizontalSpacing) / (float) spanCount;
        float left = mLeft + column * (mHorizontalSpacing - perItem);
        outRect.left = Math.round(left);
        outRect.right = Math.round(perItem - left);
        outRect.top = row == 0 ? mTop : mVerticalSpacing;
        outRect.bottom = row == lastRow ? mBottom : 0;
    }
}
