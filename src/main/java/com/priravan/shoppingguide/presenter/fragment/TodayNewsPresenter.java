package com.priravan.shoppingguide.presenter.fragment;

import com.priravan.shoppingguide.ui.fragment.view.TodayNewsView;

/**
 * 今日上新逻辑
 */
public class TodayNewsPresenter {

    private final TodayNewsView view;

    public TodayNewsPresenter(TodayNewsView view) {
        this.view = view;
    }

    public void initTitle() {
    }

    public void initSearchHint() {
    }

    public void loadCategories() {
    }

    public void reloadCategories() {
    }

    public void initDeployGrid() {
    }
}
