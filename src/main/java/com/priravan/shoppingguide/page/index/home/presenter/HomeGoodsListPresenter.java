package com.priravan.shoppingguide.page.index.home.presenter;

import android.app.Activity;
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

/**
 * 首页商品列表（精选、分类）：分页加载、下拉刷新、出错重试、悬浮按钮
 */
abstract class HomeGoodsListPresenter {

    // 加载类型：下拉刷新、首次加载(显示加载中)、下一页
    static final int LOAD_REFRESH = 70001, LOAD_FIRST = 70002, LOAD_MORE = 70003;

    GoodsListAdapter adapter;
    String sort = "default";
    private RecyclerView recycler;
    private RelativeLayout floatBtn;
    private TextView floatCurrent, floatTotal;
    private LinearLayout floatToTop;
    private int page, request;
    private boolean loading;

    abstract Activity host();

    abstract String listKey();

    abstract SwipeToLoadLayout swipe();

    abstract View errorView();

    abstract View loadingView();

    void setFloatViews(RelativeLayout floatBtn, TextView current, TextView total, LinearLayout toTop) {
        this.floatBtn = floatBtn;
        this.floatCurrent = current;
        this.floatTotal = total;
        this.floatToTop = toTop;
    }

    void bindList(RecyclerView recycler, LinearLayout floatNum) {
        this.recycler = recycler;
        adapter = new GoodsListAdapter(host());
        recycler.setAdapter(adapter);
        GoodsListScrollHelper.bind(recycler, floatBtn, floatNum, floatCurrent, floatTotal, floatToTop, new Runnable() {
            @Override
            public void run() {
                if (!loading && adapter.getItemCount() < adapter.getTotal()) {
                    loadData(LOAD_MORE);
                }
            }
        });
        errorView().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadData(LOAD_FIRST));
    }

    public void loadData(final int type) {
        final int next = type == LOAD_MORE ? page + 1 : 1;
        final int id = ++request;
        loading = true;
        show(loadingView(), type == LOAD_FIRST);
        Map<String, String> params = new HashMap<>();
        params.put("list", listKey());
        params.put("sort", sort);
        params.put("page", String.valueOf(next));
        params.put("size", "20");
        ApiClient.get(host(), "goods", params, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject body) {
                if (id != request || swipe() == null) {
                    return;
                }
                finish();
                JSONObject data = body.optJSONObject("data");
                JSONArray array = data == null ? null : data.optJSONArray("list");
                List<GoodsBean> list = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    list.add(GoodsBean.fromJson(array.optJSONObject(i)));
                }
                page = next;
                adapter.setTotal(data == null ? 0 : data.optInt("total"));
                if (next == 1) {
                    adapter.setData(list);
                    recycler.scrollToPosition(0);
                } else {
                    adapter.addData(list);
                }
                show(errorView(), false);
            }

            @Override
            public void onError(String message) {
                if (id != request || swipe() == null) {
                    return;
                }
                finish();
                show(errorView(), type == LOAD_FIRST || adapter.getItemCount() == 0);
            }
        });
    }

    private void finish() {
        loading = false;
        swipe().setRefreshing(false);
        show(loadingView(), false);
    }

    // 页面重新可见：悬浮按钮显示本列表的位置，回到顶部指向本列表
    public void updatePosition(int position) {
        show(floatBtn, adapter != null && position > 6);
        if (adapter == null) {
            return;
        }
        floatCurrent.setText(String.valueOf(position));
        floatTotal.setText(String.valueOf(adapter.getTotal()));
        floatToTop.setOnClickListener(v -> {
            recycler.scrollToPosition(0);
            show(floatBtn, false);
        });
    }

    // 忽略尚未返回的请求
    public void release() {
        request++;
    }

    static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
