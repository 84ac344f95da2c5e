/*
 * Reserves a gap after each item in getItemOffsets and paints that gap in onDraw with one shared
 * Paint. Both methods use the same size and the same orientation test, so the painted strip covers
 * exactly the reserved space.
 */
package com.valvoro.lxm.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Solid dividers of the given thickness (pixels) and colour: below each row for VERTICAL, to the
 * right of each item for HORIZONTAL.
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    final int orientation;
    final int size;
    final Paint paint = new Paint();

    public ColorDividerDecoration(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL is treated as horizontal. For example, size 2 on a
        // vertical list adds 2 px under each row.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The strip spans from the child's bottom to bottom plus size, across the child's
                // width. For a bottom of 120 and size 2 it fills y 120 to 122, the gap reserved
                // above.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                // Horizontal case: the strip sits to the right of the child over its full height,
                // matching the right offset reserved above.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
