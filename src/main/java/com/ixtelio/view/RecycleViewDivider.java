/*
 * An item decoration that reserves a strip after each row and paints it in one colour, inset at
 * both ends by the margin. The strip sits below each row in a vertical list and to its right
 * otherwise. The one-argument constructor gives a vertical 1dp line in colour ee with no margin.
 */
package com.ixtelio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;

/**
 * A line between the rows of a list: its height and margin in dp, its colour.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int height;
    private final int margin;
    private final Paint paint = new Paint();

    public RecycleViewDivider(Context context) {
        this(context, LinearLayoutManager.VERTICAL, 1, context.getResources().getColor(R.color.ee), 0);
    }

    public RecycleViewDivider(Context context, int orientation, float heightDp, int color, int marginDp) {
        float density = context.getResources().getDisplayMetrics().density;
        this.orientation = orientation;
        // Converts dp to pixels by screen density, with a minimum of one pixel. For example, 0.5dp
        // at density 1.5 truncates to 0 and is raised to 1, while 1dp at density 3 becomes 3.
        this.height = Math.max(1, (int) (heightDp * density));
        this.margin = (int) (marginDp * density);
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Offsets and drawing use the same height, so the painted line exactly fills the gap
            // left here.
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, height, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the children laid out right now are drawn, and each one, the last included, gets a
        // line.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                c.drawRect(parent.getPaddingLeft() + margin, child.getBottom(), parent.getWidth() - parent.getPaddingRight() - margin, child.getBottom() + height, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop() + margin, child.getRight() + height, parent.getHeight() - parent.getPaddingBottom() - margin, paint);
            }
        }
    }
}
