/*
 * Loads the 'page' configuration named nine and fills the host view with a five-column navigation
 * grid and a category pager. loadData sends one request. On success, finish clears the indicators
 * and then setNavigation and setCategories run. On failure, the error layout shows only while no
 * pager adapter exists. The entry list and a signature of the last categories are kept between
 * calls, so repeat loads reuse the grid and skip rebuilding unchanged pages.
 */
package com.priravan.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.common.net.ApiClient;
import com.priravan.shoppingguide.model.CategoryBean;
import com.priravan.shoppingguide.model.EntryBean;
import com.priravan.shoppingguide.page.index.home.CategoryPagerAdapter;
import com.priravan.shoppingguide.page.index.nine.IndexNineView;
import com.priravan.shoppingguide.util.JumpUtil;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * 9.9逻辑
 */
public class IndexNinePresenter {

    private final IndexNineView view;
    /**
     * Backing list read by the grid adapter; it is replaced on each successful load, so the
     * adapter, which is created once, always sees the newest entries.
     */
    private List<EntryBean> navigation;
    /**
     * Signature of the last applied categories, one 'id:name' line each; it is null before the
     * first load, so the first result always builds the pager.
     */
    private String categoryKey;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    /**
     * Type 70002 comes from the reload button and shows the loading layout; refresh passes 70001
     * and relies on the pull-to-refresh indicator instead. The reload click listener is set again
     * on every call, replacing the previous one.
     */
    public void loadData(final int type) {
        final Activity activity = view.getHostActivity();
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
        view.getErrorReloadLayout().setVisibility(View.GONE);
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        ApiClient.get(activity, "page", Collections.singletonMap("name", "nine"), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject body) {
                finish();
                JSONObject data = body.optJSONObject("data");
                // A missing data object is treated like an empty one, so both setters still run.
                if (data == null) {
                    data = new JSONObject();
                }
                setNavigation(activity, EntryBean.listFromJson(data.optJSONArray("navigation")));
                setCategories(CategoryBean.listFromJson(data.optJSONArray("categories")));
            }

            @Override
            public void onError(String message) {
                finish();
                // 刷新失败保留已有内容
                if (view.getViewPager().getAdapter() == null) {
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Runs first in both callbacks, so the indicators clear whether the request succeeds or fails.
     */
    private void finish() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    public void refresh() {
        loadData(70001);
    }

    public void handleJump(String jump) {
        JumpUtil.jump(view.getHostActivity(), jump);
    }

    /**
     * Only the first call creates the layout manager and adapter; later calls swap the backing
     * list and notify. The grid is hidden while the list is empty.
     */
    private void setNavigation(final Activity activity, List<EntryBean> list) {
        navigation = list;
        RecyclerView recycler = view.getNavigationRecycler();
        recycler.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        if (recycler.getAdapter() != null) {
            recycler.getAdapter().notifyDataSetChanged();
            return;
        }
        recycler.setLayoutManager(new GridLayoutManager(activity, 5));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_entry_grid, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final EntryBean entry = navigation.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_entry_title)).setText(entry.getTitle());
                Glide.with(activity).load(entry.getImage()).placeholder(R.drawable.icon_goods_placeholder)
                        .into((ImageView) holder.itemView.findViewById(R.id.img_entry_pic));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleJump(entry.getJump());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return navigation.size();
            }
        });
    }

    // 分类不变只刷新当前页，否则重建各页
    private void setCategories(final List<CategoryBean> categories) {
        ViewPager pager = view.getViewPager();
        final String[] titles = new String[categories.size()];
        // Example: categories {1, Hot} and {2, Food} give the key "1:Hot\n2:Food\n". A later load
        // with the same ids and names in the same order matches, so it only reruns onRefresh on
        // pages that are shown.
        String key = "";
        for (int i = 0; i < titles.length; i++) {
            titles[i] = categories.get(i).getName();
            key += categories.get(i).getId() + ":" + titles[i] + "\n";
        }
        if (key.equals(categoryKey)) {
            for (Fragment page : view.getPagerFragmentManager().getFragments()) {
                // Only fragments whose visible hint is set, that have a view and that implement
                // OnRefreshListener are refreshed, so hidden or destroyed pages are left alone.
                if (page.getUserVisibleHint() && page.getView() != null && page instanceof OnRefreshListener) {
                    ((OnRefreshListener) page).onRefresh();
                }
            }
            return;
        }
        categoryKey = key;
        // A new adapter replaces every page, and the tab strip is rebound with the new titles in
        // the same order.
        pager.setAdapter(new CategoryPagerAdapter(view.getPagerFragmentManager(), categories, "nine"));
        view.getTabLayout().setViewPager(pager, titles);
    }
}
