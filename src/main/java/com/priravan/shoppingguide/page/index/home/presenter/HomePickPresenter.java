package com.priravan.shoppingguide.page.index.home.presenter;

import com.priravan.shoppingguide.page.index.home.HomePickView;

/**
 * 首页精选逻辑
 */
public class HomePickPresenter {

    public static String jumpValue = ""; // 推送跳转值

    private final HomePickView view;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
    }

    public void release() {
    }

    public void handlePushJump(String jumpUrl) {
    }

    public void loadData() {
    }

    public void updatePosition(int position) {
    }
}
