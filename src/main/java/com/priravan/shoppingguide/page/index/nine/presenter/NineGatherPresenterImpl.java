package com.priravan.shoppingguide.page.index.nine.presenter;

import com.priravan.shoppingguide.page.index.nine.NineGatherView;

/**
 * 9.9集合页逻辑
 */
public class NineGatherPresenterImpl implements NineGatherPresenter {

    private final NineGatherView view;

    public NineGatherPresenterImpl(NineGatherView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData(int type) {
    }
}
