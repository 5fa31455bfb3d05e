package com.dradalio.governeye.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing between the cells of a grid: the gap is split between neighbouring columns and put
 * above every row except the first.
 */
public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {
    private final int mSpacing;
    private final int mColumns;

    public ItemDecorationAlbumColumns(int spacingPx, int columns) {
        mSpacing = spacingPx;
        mColumns = columns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mColumns;
        outRect.left = column * mSpacing / mColumns;
        outRect.right = mSpacing - (column + 1) * mSpacing / mColumns;
        if (position >= mColumns) {
            outRect.top = mSpacing;
        }
    }
}
