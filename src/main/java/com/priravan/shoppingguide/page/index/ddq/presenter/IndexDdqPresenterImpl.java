package com.priravan.shoppingguide.page.index.ddq.presenter;

import com.priravan.shoppingguide.page.index.ddq.IndexDdqPageView;

/**
 * 限时抢购场次逻辑
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    private final IndexDdqPageView view;

    public IndexDdqPresenterImpl(IndexDdqPageView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }
}
