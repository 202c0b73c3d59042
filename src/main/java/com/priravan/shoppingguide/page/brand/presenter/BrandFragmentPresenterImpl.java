/*
 * Drives one brand category tab: a horizontal strip of brands above a vertical list. The list is
 * set up and loaded through the inherited init and loadData, keyed by "brand:" plus the page id.
 * This class adds the brand strip, fetched from the brands endpoint into BrandAdapter on every
 * load except type 70003, and maps type 70004 to 70002 before passing it to the base class.
 */
package com.priravan.shoppingguide.page.brand.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.common.net.ApiClient;
import com.priravan.shoppingguide.page.brand.BrandCategoryView;
import com.priravan.shoppingguide.page.mrbj.presenter.BaseGoodsListPresenter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;

/**
 * 品牌分类列表逻辑
 */
public class BrandFragmentPresenterImpl extends BaseGoodsListPresenter implements BrandFragmentPresenter {

    private final BrandCategoryView view;
    private final BrandAdapter brandAdapter = new BrandAdapter();

    public BrandFragmentPresenterImpl(BrandCategoryView view) {
        this.view = view;
        keepOnError = true;
    }

    @Override
    public void init() {
        RecyclerView brands = view.getBrandRecycler();
        // Brands scroll sideways, in normal order.
        brands.setLayoutManager(new LinearLayoutManager(brands.getContext(), LinearLayoutManager.HORIZONTAL, false));
        brands.setAdapter(brandAdapter);
        RecyclerView list = view.getRecyclerList();
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        init("brand:" + view.getPageId(), list, view.getSwipeLayout(), null, view.getErrorReloadLayout(),
                view.getLoadingLayout(), view.getErrorReloadButton(), null, null, null);
    }

    @Override
    public void loadData(int type) {
        // e.g. loadData(70004) refetches the brands and passes 70002 on, while loadData(70003)
        // leaves the strip alone and passes 70003 on unchanged.
        if (type != 70003) {
            loadBrands();
        }
        // 品牌页首次加载也显示加载中
        super.loadData(type == 70004 ? 70002 : type);
    }

    private void loadBrands() {
        // The brands are asked for by the page id as the category; a failed request leaves the
        // strip showing what it had, since onError does nothing.
        ApiClient.get(view.getHostActivity(), "brands", Collections.singletonMap("category", String.valueOf(view.getPageId())),
                new ApiClient.Callback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        // A missing or non-array data field empties the strip, because setData
                        // replaces null with an empty array.
                        brandAdapter.setData(body.optJSONArray("data"));
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    // 分类下的品牌（item_brand）
    private static class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Starts empty so the strip has no rows before the first response.
         */
        private JSONArray data = new JSONArray();

        /**
         * Replaces the whole array and redraws every row; null counts as empty.
         */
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
            // A bare anonymous holder is enough because binding finds the views by id on each
            // call.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_brand, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each row shows the brand's name and its logo, with the placeholder image while the
            // logo loads.
            JSONObject brand = data.optJSONObject(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_brand_name)).setText(brand.optString("name"));
            Glide.with(holder.itemView.getContext()).load(brand.optString("logo"))
                    .placeholder(R.drawable.icon_goods_placeholder)
                    .into((ImageView) holder.itemView.findViewById(R.id.img_brand_logo));
        }
    }
}
