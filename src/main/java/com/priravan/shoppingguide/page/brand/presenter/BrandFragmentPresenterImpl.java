package com.priravan.shoppingguide.page.brand.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.common.net.ApiClient;
import com.priravan.shoppingguide.model.GoodsBean;
import com.priravan.shoppingguide.page.brand.BrandCategoryView;
import com.priravan.shoppingguide.ui.adapter.GoodsListAdapter;
import com.priravan.shoppingguide.util.recycler.GoodsListScrollHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌分类列表逻辑
 */
public class BrandFragmentPresenterImpl implements BrandFragmentPresenter {

    private static final int PAGE_SIZE = 20;

    private final BrandCategoryView view;
    private final GoodsListAdapter goodsAdapter = new GoodsListAdapter();
    private final BrandAdapter brandAdapter = new BrandAdapter();
    private int page;
    private boolean loading;

    public BrandFragmentPresenterImpl(BrandCategoryView view) {
        this.view = view;
    }

    @Override
    public void init() {
        RecyclerView brands = view.getBrandRecycler();
        brands.setLayoutManager(new LinearLayoutManager(brands.getContext(), LinearLayoutManager.HORIZONTAL, false));
        brands.setAdapter(brandAdapter);
        RecyclerView list = view.getRecyclerList();
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(goodsAdapter);
        GoodsListScrollHelper.bind(list, null, null, null, null, null, new Runnable() {
            @Override
            public void run() {
                loadData(70003);
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(final int type) {
        boolean more = type == 70003;
        if (more && (loading || goodsAdapter.getItemCount() >= goodsAdapter.getTotal())) {
            return;
        }
        loading = true;
        final int next = more ? page + 1 : 1;
        if (type == 70004) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        if (!more) {
            loadBrands();
        }
        Map<String, String> params = new HashMap<>();
        params.put("list", "brand:" + view.getPageId());
        params.put("page", String.valueOf(next));
        params.put("size", String.valueOf(PAGE_SIZE));
        ApiClient.get(view.getHostActivity(), "goods", params, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject body) {
                if (!done()) {
                    return;
                }
                JSONObject data = body.optJSONObject("data");
                JSONArray array = data == null ? null : data.optJSONArray("list");
                List<GoodsBean> list = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    list.add(GoodsBean.fromJson(array.optJSONObject(i)));
                }
                page = next;
                goodsAdapter.setTotal(data == null ? 0 : data.optInt("total"));
                if (next == 1) {
                    goodsAdapter.setData(list);
                } else {
                    goodsAdapter.addData(list);
                }
                view.getErrorReloadLayout().setVisibility(View.GONE);
            }

            @Override
            public void onError(String message) {
                if (done() && goodsAdapter.getItemCount() == 0) {
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // 请求结束：收起加载与刷新；视图已销毁时返回false
    private boolean done() {
        loading = false;
        if (view.getRecyclerList() == null) {
            return false;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        return true;
    }

    private void loadBrands() {
        ApiClient.get(view.getHostActivity(), "brands", Collections.singletonMap("category", String.valueOf(view.getPageId())),
                new ApiClient.Callback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        brandAdapter.setData(body.optJSONArray("data"));
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    // 分类下的品牌（item_brand）
    private static class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private JSONArray data = new JSONArray();

        void setData(JSONArray array) {
            data = array == null ? new JSONArray() : array;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return data.length();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_brand, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            JSONObject brand = data.optJSONObject(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_brand_name)).setText(brand.optString("name"));
            Glide.with(holder.itemView.getContext()).load(brand.optString("logo"))
                    .placeholder(R.drawable.icon_goods_placeholder)
                    .into((ImageView) holder.itemView.findViewById(R.id.img_brand_logo));
        }
    }
}
