// Stand-in for SwipeToLoadLayout's OnRefreshListener (library not served by any registry).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
