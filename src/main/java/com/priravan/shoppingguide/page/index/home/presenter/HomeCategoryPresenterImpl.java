package com.priravan.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.priravan.shoppingguide.page.index.home.HomeCategoryView;

/**
 * 首页分类逻辑
 */
public class HomeCategoryPresenterImpl extends HomeGoodsListPresenter implements HomeCategoryPresenter {

    private final HomeCategoryView view;

    public HomeCategoryPresenterImpl(HomeCategoryView view) {
        this.view = view;
        setFloatViews(view.getNetErrorView(), view.getTitleView(), view.getSubtitleView(), view.getFilterLayout());
    }

    @Override
    public void init() {
        sort = view.getOrderView().getOrder();
    }

    @Override
    public void initViews() {
        bindList(view.getRecyclerView(), view.getTopBar());
        // 换排序从第一页重新加载
        view.getOrderView().setOnOrderChangeListener(order -> {
            sort = order;
            loadData(LOAD_FIRST);
        });
    }

    @Override
    Activity host() {
        return view.getHostActivity();
    }

    @Override
    String listKey() {
        // 9.9、今日上新的分类页传入完整列表标识，如 nine:11
        String id = view.getCategoryId();
        return id.contains(":") ? id : "home:" + id;
    }

    @Override
    SwipeToLoadLayout swipe() {
        return view.getSwipeLayout();
    }

    @Override
    View errorView() {
        return view.getErrorLayout();
    }

    @Override
    View loadingView() {
        return view.getLoadingLayout();
    }
}
