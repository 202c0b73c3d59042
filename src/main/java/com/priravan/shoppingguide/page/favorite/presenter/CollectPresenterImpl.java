package com.priravan.shoppingguide.page.favorite.presenter;

import com.priravan.shoppingguide.page.favorite.CollectView;

/**
 * 收藏逻辑
 */
public class CollectPresenterImpl implements CollectPresenter {

    private final CollectView view;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void initPage() {
    }

    @Override
    public void requestData(int type) {
    }
}
