package com.priravan.shoppingguide.page.index.home.presenter;

import com.priravan.shoppingguide.page.index.home.IndexHomeView;
import com.priravan.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * 首页逻辑
 */
public class IndexHomePresenter {

    private final IndexHomeView view;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    public void refreshHomeData() {
    }

    public void initSearchRecommend() {
    }

    public void initStrategy() {
    }

    public void initFloatAd() {
    }

    public void checkUserState() {
    }

    public void showFloatAd() {
    }

    public void hideFloatAd() {
    }

    public void initCategoryGridData() {
    }

    public void toSearch() {
    }

    public void openPushUrl(String url) {
    }

    public BaseFragment getChildFragment(int position) {
        return null;
    }
}
