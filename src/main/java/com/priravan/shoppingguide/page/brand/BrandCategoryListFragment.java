/*
 * Shows one page of a brand category list: a header image, a brand row and a pull-to-refresh list.
 * A BrandFragmentPresenterImpl loads them, reading both the views and the page parameters through
 * the BrandCategoryView getters. newInstance packs the id, name, index, image URL and stat type
 * into the arguments. initData unpacks them, loads the header image, marks the page prepared and
 * calls lazyLoad. lazyLoad starts the presenter only when the page is visible, prepared and its
 * list has no adapter yet, and onRefresh reloads on a pull. The static pageVisible flag is 1 after
 * a pause and 0 after a resume.
 */
package com.priravan.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.page.brand.presenter.BrandFragmentPresenter;
import com.priravan.shoppingguide.page.brand.presenter.BrandFragmentPresenterImpl;
import com.priravan.shoppingguide.ui.fragment.base.BaseFragment;
import com.priravan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.priravan.shoppingguide.util.log.LogUtil;
import com.priravan.shoppingguide.util.network.NetSettingUtil;
import com.priravan.shoppingguide.util.stat.event.data.StatNameBuilder;

/**
 * 品牌分类商品列表Fragment
 */

public class BrandCategoryListFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, BrandCategoryView {


    /**
     * 全局参数
     */
    private int pageIndex;
    private int pageId;
    private String pageName;
    private String statFrom;
    String pageUrl;
    // 布局
    @Bind(R.id.linear_loading) LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload) LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting) TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload) Button btnErrorReload;
    @Bind(R.id.swipe_target) BetterRecyclerView recyclerList;
    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.img_brand_bac) ImageView img_brand_bac;
    @Bind(R.id.recycler_brand_bac) RecyclerView recycler_brand_bac;

    // 接口
    private BrandFragmentPresenter presenter;
    // 静态变量
    public static int pageVisible = 0;

    public static BrandCategoryListFragment newInstance(int pageId, String pageName, int pageIndex, String pageUrl, String typeName) {
        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putInt("page_index", pageIndex);
        args.putString("page_url", pageUrl);
        // typeName is stored with putSerializable, yet initData reads it with getString. This
        // works because the stored value is a String.
        args.putSerializable("page_from_stat", typeName);
        BrandCategoryListFragment pageFragment = new BrandCategoryListFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the root view returned by the base class fills every @Bind field.
        // ButterKnife.unbind in onDestroyView nulls them again, so they are usable only between
        // these two calls.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("BrandCategoryListFragment-lazyLoad-isVisible-->" + isVisibleToUser);
        // lazyLoad is also called from initData right after isPrepared is set. Whichever of
        // visibility and preparation comes last is the one that lets the load start.
        if (!isVisibleToUser) {
            return;
        }
        if (!isPrepared) {
            return;
        }
        try {
            // Once an adapter is set, lazyLoad does nothing, so returning to the page does not
            // fetch again. 70004 here and 70001 in onRefresh are the distinct codes passed to
            // loadData on these two paths.
            if (recyclerList.getAdapter() == null) {
                // 启动加载数据
                if(activity != null){
                    presenter.init();
                    presenter.loadData(70004);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void initPresenter() {
        presenter = new BrandFragmentPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerList() {
        return recyclerList;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return  pageName;
    }

    @Override
    public String getStatFrom() {
        return statFrom;
    }

    @Override
    public ImageView getBackgroundImage() {
        return img_brand_bac;
    }

    @Override
    public RecyclerView getBrandRecycler() {
        return recycler_brand_bac;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }
    @Override
    public String getPageUrl() {
        return pageUrl;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    public void initListeners() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }
    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    @Override
    protected void initData() {
        pageId = getArguments().getInt("page_id", -1);
        pageName =  getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        // The stat key uses a 1-based position. A page_index of 0 becomes "1", and a missing index
        // falls back to 1 and becomes "2".
        statFrom = StatNameBuilder.buildStatKey(false, getArguments().getString("page_from_stat"), "" + (pageIndex+1));
        pageUrl = getArguments().getString("page_url");
        // The header image loads asynchronously, with icon_brand_item_bac1 shown until it arrives.
        Glide.with(getActivity())
                .load(pageUrl)
                .placeholder(R.drawable.icon_brand_item_bac1)
                .into(img_brand_bac);
        // isPrepared is set before lazyLoad so the call can pass its second guard. The refresh
        // listener and the settings link are wired after that first load attempt.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        initListeners();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isViewCreated) {
            LogUtil.log("BrandCategoryListFragment--onVisible--pageName-->" + pageName);
            // When pageName was lost, the id, name and index are read back from the arguments with
            // the same defaults as initData. statFrom and pageUrl are not refreshed here.
            if (pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName =  getArguments().getString("page_name");
                pageIndex = getArguments().getInt("page_index", 1);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the presenter with its own code, bypassing the adapter
        // check in lazyLoad.
        presenter.loadData(70001);
    }

    @Override
    public void onPause() {
        super.onPause();
        // pageVisible is static and shared by every instance, so it reflects whichever fragment
        // paused or resumed last.
        pageVisible = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageVisible = 0;
    }
}
