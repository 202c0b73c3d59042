/*
 * Sets up the 9.9 gather screen's goods list and hands its widgets to BaseGoodsListPresenter,
 * which does the loading, paging and floating-button work.
 */
package com.priravan.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.priravan.shoppingguide.page.index.nine.NineGatherView;
import com.priravan.shoppingguide.page.mrbj.presenter.BaseGoodsListPresenter;
import com.priravan.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 9.9集合页逻辑
 */
public class NineGatherPresenterImpl extends BaseGoodsListPresenter implements NineGatherPresenter {

    private final NineGatherView view;

    public NineGatherPresenterImpl(NineGatherView view) {
        this.view = view;
        // With keepOnError set, a failed pull-to-refresh keeps the goods already shown instead of
        // switching to the error layout.
        keepOnError = true;
    }

    @Override
    public void init() {
        Activity activity = view.getHostActivity();
        RecyclerView recycler = view.getGoodsRecycler();
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.addItemDecoration(new SpaceItemDecoration(activity, 10024, 1));
        // The list key is 'gather:' followed by the launching intent's intent_tag extra; no
        // empty-state view is passed in.
        init("gather:" + activity.getIntent().getStringExtra("intent_tag"), recycler, view.getSwipeToLoadLayout(),
                null, view.getErrorReloadLayout(), view.getLoadingLayout(), view.getErrorReloadButton(),
                view.getFloatBtn(), view.getFloatBtnNum(), view.getFloatBtnToTop());
    }
}
