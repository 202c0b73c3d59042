/*
 * Subclasses call the protected init with their widgets and a list key. init creates the adapter,
 * binds scroll handling and reload, and sets the counter to the top. loadData requests one page
 * from the 'goods' endpoint and either replaces the list (page 1) or appends to it. A request
 * counter makes only the newest request's reply apply, and release discards any request still in
 * flight. setPosition updates the floating counter and the back-to-top target for a given
 * position.
 */
package com.priravan.shoppingguide.page.mrbj.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.common.net.ApiClient;
import com.priravan.shoppingguide.model.GoodsBean;
import com.priravan.shoppingguide.ui.adapter.GoodsListAdapter;
import com.priravan.shoppingguide.util.recycler.GoodsListScrollHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.priravan.shoppingguide.util.recycler.GoodsListScrollHelper.show;

/**
 * 商品列表逻辑基类：分页加载一个商品列表(/goods?list=KEY)，空数据、网络异常、下拉刷新与悬浮按钮
 */
public abstract class BaseGoodsListPresenter {

    private RecyclerView recycler;
    private SwipeToLoadLayout swipeLayout;
    private View emptyView, errorView, loadingView;
    private RelativeLayout floatBtn;
    private LinearLayout toTop;
    private TextView currentText, totalText;
    private GoodsListAdapter adapter;
    private String listKey;
    /**
     * Last page applied; a next-page request asks for page + 1.
     */
    private int page;
    private int requests; // 只处理最后一次请求的结果
    /**
     * True while a request is outstanding; it blocks only next-page loads, not refreshes.
     */
    private boolean loading;
    /**
     * Sent with every request; subclasses may change it before loading.
     */
    protected String sort = "default";
    protected boolean keepOnError; // 刷新失败时保留已有商品，不显示出错页

    public abstract void init();

    // 绑定列表视图，悬浮按钮的视图可为null
    protected void init(String key, RecyclerView recycler, SwipeToLoadLayout swipe, View empty, View error,
                        View loading, View reload, RelativeLayout floatBtn, LinearLayout numLayout,
                        LinearLayout toTop) {
        listKey = key;
        this.recycler = recycler;
        swipeLayout = swipe;
        emptyView = empty;
        errorView = error;
        loadingView = loading;
        this.floatBtn = floatBtn;
        this.toTop = toTop;
        if (numLayout != null) {
            currentText = (TextView) numLayout.findViewById(R.id.tv_float_btn_num_current);
            totalText = (TextView) numLayout.findViewById(R.id.tv_float_btn_num_total);
        }
        adapter = new GoodsListAdapter();
        recycler.setAdapter(adapter);
        // 共用悬浮按钮时，setPosition把回顶部重新绑定到当前显示的列表
        GoodsListScrollHelper.bind(recycler, floatBtn, numLayout, currentText, totalText, toTop, () -> loadData(70003));
        reload.setOnClickListener(v -> loadData(70002));
        // Starts the counter at position 0, which shows as 1.
        setPosition(0);
    }

    // 70001 下拉刷新，70002 显示加载中的首次加载，70004 首次加载，70003 下一页
    public void loadData(final int type) {
        // Does nothing before init. A next-page request is also dropped while another request runs
        // or once the items reach the reported total; for example, 40 loaded items with a total of
        // 40 stops paging.
        if (adapter == null || type == 70003 && (loading || adapter.getItemCount() >= adapter.getTotal())) {
            return;
        }
        // Every call bumps the counter, so a refresh started during a next-page load makes the
        // older reply stale.
        final int request = ++requests;
        // Every type other than 70003 restarts from page 1.
        final int next = type == 70003 ? page + 1 : 1;
        loading = true;
        show(errorView, false);
        if (type == 70002) {
            show(loadingView, true);
        }
        Map<String, String> params = new HashMap<>();
        params.put("list", listKey);
        params.put("sort", sort);
        params.put("page", String.valueOf(next));
        ApiClient.get(recycler.getContext(), "goods", params, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject body) {
                if (finish(request)) {
                    JSONObject data = body.optJSONObject("data");
                    JSONArray array = data == null ? null : data.optJSONArray("list");
                    List<GoodsBean> list = new ArrayList<>();
                    for (int i = 0; array != null && i < array.length(); i++) {
                        list.add(GoodsBean.fromJson(array.optJSONObject(i)));
                    }
                    // page advances only on success, so a failed next-page request retries the
                    // same page.
                    page = next;
                    adapter.setTotal(data == null ? 0 : data.optInt("total"));
                    // Page 1 replaces the data and scrolls to the top; later pages append. In both
                    // cases the empty view follows the resulting item count.
                    if (next == 1) {
                        adapter.setData(list);
                        recycler.scrollToPosition(0);
                    } else {
                        adapter.addData(list);
                    }
                    show(emptyView, adapter.getItemCount() == 0);
                }
            }

            @Override
            public void onError(String message) {
                if (finish(request)) {
                    // The error view shows for the loading-screen load, for an empty list, or for
                    // a refresh when keepOnError is off. A failed next-page load with items loaded
                    // never shows it. Example: keepOnError true, 20 items, type 70001 keeps it
                    // hidden.
                    show(errorView, type == 70002 || adapter.getItemCount() == 0 || !keepOnError && type != 70003);
                }
            }
        });
    }

    // 请求结束：收起加载中与下拉刷新；过时的请求返回false
    private boolean finish(int request) {
        if (request != requests) {
            return false;
        }
        loading = false;
        show(loadingView, false);
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        return true;
    }

    // 列表显示时：悬浮按钮显示该列表的位置与总数，回顶部作用于该列表
    public void setPosition(int position) {
        if (adapter == null) {
            return;
        }
        // The button appears only past FLOAT_BTN_AFTER. The counter is 1-based, and the total is
        // the larger of the reported total and the loaded count; for example, position 9 with
        // total 0 and 20 items loaded shows 10 and 20.
        show(floatBtn, position > GoodsListScrollHelper.FLOAT_BTN_AFTER);
        if (currentText != null) {
            currentText.setText(String.valueOf(position + 1));
            totalText.setText(String.valueOf(Math.max(adapter.getTotal(), adapter.getItemCount())));
        }
        if (toTop != null) {
            toTop.setOnClickListener(v -> {
                recycler.scrollToPosition(0);
                show(floatBtn, false);
            });
        }
    }

    // 忽略尚未返回的请求
    public void release() {
        requests++;
    }
}
