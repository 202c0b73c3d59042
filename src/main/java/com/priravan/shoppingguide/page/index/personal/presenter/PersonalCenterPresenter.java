/*
 * Contract for the personal center presenter: view setup, a user refresh on each resume, and the
 * page configuration load.
 */
package com.priravan.shoppingguide.page.index.personal.presenter;

/**
 * 个人中心逻辑
 */
public interface PersonalCenterPresenter {

    void initView();

    void onResume();

    void loadData();
}
