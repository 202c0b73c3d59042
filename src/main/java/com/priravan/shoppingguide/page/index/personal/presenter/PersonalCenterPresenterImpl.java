package com.priravan.shoppingguide.page.index.personal.presenter;

import com.priravan.shoppingguide.page.index.personal.IndexPersonalCenterView;

/**
 * 个人中心逻辑
 */
public class PersonalCenterPresenterImpl implements PersonalCenterPresenter {

    private final IndexPersonalCenterView view;

    public PersonalCenterPresenterImpl(IndexPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void loadData() {
    }
}
