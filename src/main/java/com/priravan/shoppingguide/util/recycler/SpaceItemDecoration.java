/*
 * Gives every item a bottom gap; under a GridLayoutManager each item also gets half the gap on
 * each side, so neighbouring cells add up to one full gap.
 */
package com.priravan.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距：每项底部留出间距，网格列表左右各留一半
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(Context context, int listType, int spaceDp) {
        // Converts dp to px, rounded to nearest: 8 dp at density 2.75 gives 22.0 + 0.5, which
        // truncates to 22.
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
    }
}
