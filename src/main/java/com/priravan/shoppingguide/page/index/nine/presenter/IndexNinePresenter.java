package com.priravan.shoppingguide.page.index.nine.presenter;

import com.priravan.shoppingguide.page.index.nine.IndexNineView;

/**
 * 9.9逻辑
 */
public class IndexNinePresenter {

    private final IndexNineView view;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    public void loadData(int type) {
    }

    public void refresh() {
    }

    public void handleJump(String jump) {
    }
}
