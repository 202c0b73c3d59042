package com.priravan.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.common.net.ApiClient;
import com.priravan.shoppingguide.model.GoodsBean;
import com.priravan.shoppingguide.page.index.nine.NineGatherView;
import com.priravan.shoppingguide.ui.adapter.GoodsListAdapter;
import com.priravan.shoppingguide.util.recycler.GoodsListScrollHelper;
import com.priravan.shoppingguide.util.recycler.SpaceItemDecoration;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 9.9集合页逻辑
 */
public class NineGatherPresenterImpl implements NineGatherPresenter {

    private static final int PAGE_SIZE = 20;

    private final NineGatherView view;
    private GoodsListAdapter adapter;
    private String listKey;
    private int page;
    private boolean loading;

    public NineGatherPresenterImpl(NineGatherView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Activity activity = view.getHostActivity();
        listKey = "gather:" + activity.getIntent().getStringExtra("intent_tag");
        RecyclerView recycler = view.getGoodsRecycler();
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.addItemDecoration(new SpaceItemDecoration(activity, 10024, 1));
        adapter = new GoodsListAdapter(activity);
        recycler.setAdapter(adapter);
        GoodsListScrollHelper.bind(recycler, view.getFloatBtn(), view.getFloatBtnNum(), view.getFloatBtnNumCurrent(),
                view.getFloatBtnNumTotal(), view.getFloatBtnToTop(), new Runnable() {
                    @Override
                    public void run() {
                        loadData(70003);
                    }
                });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(final int type) {
        if (type == 70003 && (loading || adapter.getItemCount() >= adapter.getTotal())) {
            return;
        }
        loading = true;
        if (type == 70002) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
            view.getLoadingMessage().setText(R.string.loading);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        final int target = type == 70003 ? page + 1 : 1;
        Map<String, String> params = new HashMap<>();
        params.put("list", listKey);
        params.put("page", String.valueOf(target));
        params.put("size", String.valueOf(PAGE_SIZE));
        ApiClient.get(view.getHostActivity(), "goods", params, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject body) {
                finish();
                JSONObject data = body.optJSONObject("data");
                JSONArray array = data == null ? null : data.optJSONArray("list");
                List<GoodsBean> list = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    list.add(GoodsBean.fromJson(array.optJSONObject(i)));
                }
                page = target;
                adapter.setTotal(data == null ? 0 : data.optInt("total"));
                if (type == 70003) {
                    adapter.addData(list);
                } else {
                    adapter.setData(list);
                }
            }

            @Override
            public void onError(String message) {
                finish();
                // 保留已有商品
                if (adapter.getItemCount() == 0) {
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void finish() {
        loading = false;
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }
}
