/*
 * Wires one RecyclerView's scroll events to a position counter, a to-top view, the float button
 * and a load-more callback. bind attaches a scroll listener and a click listener, visiblePosition
 * reduces any Linear, Grid or StaggeredGrid layout to a single position, and show toggles between
 * VISIBLE and GONE. The listener keeps its own loadMoreAt count, so each list size fires loadMore
 * at most once across many onScrolled calls.
 */
package com.priravan.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priravan.shoppingguide.ui.adapter.GoodsListAdapter;

/**
 * Float button (position / total, to top) and load-more of the goods lists; null views are skipped.
 */
public class GoodsListScrollHelper {

    /** The float button shows once the list is scrolled and the last visible position is past this. */
    public static final int FLOAT_BTN_AFTER = 6;

    public static void bind(final RecyclerView recycler, final RelativeLayout floatBtn, final LinearLayout numBase,
                            final TextView current, final TextView total, final LinearLayout toTop,
                            final Runnable loadMore) {
        // A null list attaches nothing, so toTop gets no click listener either.
        if (recycler == null) {
            return;
        }
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // item count when loadMore was last called; -1 once the end is out of sight again
            private int loadMoreAt = -1;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // While the list moves, the counter shows; once idle, the to-top view replaces it.
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                show(numBase, !idle);
                show(toTop, idle);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = visiblePosition(recyclerView, true);
                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                if (last < 0 || adapter == null) {
                    return;
                }
                int count = adapter.getItemCount();
                // Both conditions must hold: last visible 7 with first visible 1 shows the button,
                // but first visible 0 hides it even at last 7.
                show(floatBtn, last > FLOAT_BTN_AFTER && visiblePosition(recyclerView, false) > 0);
                if (current != null) {
                    current.setText(String.valueOf(last + 1));
                }
                if (total != null) {
                    // A GoodsListAdapter's own total wins when it is positive; otherwise the
                    // loaded count is shown, e.g. total 0 with 20 items shows 20.
                    int all = adapter instanceof GoodsListAdapter ? ((GoodsListAdapter) adapter).getTotal() : 0;
                    total.setText(String.valueOf(all > 0 ? all : count));
                }
                // With 20 items, reaching last 19 calls loadMore and records 20, and later scrolls
                // at 19 do nothing. When the list grows to 25, last 19 is below 24, so the mark
                // resets to -1. An empty list never triggers.
                if (last < count - 1) {
                    loadMoreAt = -1;
                } else if (loadMore != null && count > 0 && loadMoreAt != count) {
                    loadMoreAt = count;
                    loadMore.run();
                }
            }
        });
        if (toTop != null) {
            toTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumping to 0 hides the float button at once instead of waiting for a scroll
                    // callback.
                    recycler.scrollToPosition(0);
                    show(floatBtn, false);
                }
            });
        }
    }

    /** Last (or first) visible adapter position for Linear, Grid and StaggeredGrid layout managers; -1 if none. */
    public static int visiblePosition(RecyclerView recycler, boolean last) {
        RecyclerView.LayoutManager manager = recycler.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager
            LinearLayoutManager linear = (LinearLayoutManager) manager;
            return last ? linear.findLastVisibleItemPosition() : linear.findFirstVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) manager;
            int[] positions = last ? staggered.findLastVisibleItemPositions(null)
                    : staggered.findFirstVisibleItemPositions(null);
            int result = -1;
            // Staggered layouts report one position per span, with -1 for an empty span; spans [7,
            // -1, 9] give 9 for last and 7 for first.
            for (int position : positions) {
                if (position >= 0 && (result < 0 || (last ? position > result : position < result))) {
                    result = position;
                }
            }
            return result;
        }
        // Any other layout manager, or none, counts as nothing visible.
        return -1;
    }

    public static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
