/*
 * Maps hide and show to the visibility hint, so hidden tab fragments get BaseFragment's visible
 * and invisible hooks.
 */
package com.priravan.shoppingguide.ui.fragment.base;

/**
 * 首页各标签的Fragment基类：隐藏/显示即不可见/可见
 */
public abstract class BaseChildFragment extends BaseFragment {

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setUserVisibleHint(!hidden);
    }
}
