/*
 * Draws separators in two steps: getItemOffsets reserves a strip of height pixels beside every
 * item, and onDraw paints that strip under the children.
 */
package com.peldevo.ggl.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines of the given height and colour: orientation VERTICAL draws a line below each item,
 * HORIZONTAL a line to its right.
 */
public class MyRecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyRecyclerViewDivider(Context context, int orientation, int height, int color) {
        this.orientation = orientation;
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than LinearLayoutManager.VERTICAL is treated as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.bottom = height;
        } else {
            outRect.right = height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The strip also runs height past the right edge, so the corner where grid lines
                // meet is filled. With height 2, a child spanning x 0..100 and y 0..50 paints x
                // 0..102, y 50..52.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + height, child.getBottom() + height, paint);
            } else {
                // The strip also runs height past the bottom. With height 2, the same child paints
                // x 100..102, y 0..52.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + height, child.getBottom() + height, paint);
            }
        }
    }
}
