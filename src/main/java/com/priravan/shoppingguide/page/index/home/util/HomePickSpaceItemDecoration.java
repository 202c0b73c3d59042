/*
 * Gives each item half the spacing on its left and right and the full spacing below, converting
 * the dp value to pixels once.
 */
package com.priravan.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 首页精选瀑布流间距
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        // Rounds dp to pixels, e.g. 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px.
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Two neighbouring items together leave one full gap; an odd space such as 9 gives each
        // side 4.
        outRect.left = space / 2;
        outRect.right = space / 2;
        outRect.bottom = space;
    }
}
