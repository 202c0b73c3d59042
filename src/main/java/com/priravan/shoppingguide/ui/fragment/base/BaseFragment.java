/*
 * Base for lazily loading fragments. onCreateView creates the presenter, then the root view.
 * onViewCreated marks the view created and calls initData. Each visibility change calls onVisible
 * or onInvisible, and onVisible runs lazyLoad. A static field holds the host activity of the
 * fragment most recently attached or resumed, shared by every subclass.
 */
package com.priravan.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载Fragment基类：创建视图 -> 绑定后初始化 -> 可见且准备好时加载
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Static, so one value is shared by all fragments; it points at whichever fragment's activity
     * attached or resumed last.
     */
    protected static Activity activity; // 宿主活动
    protected View rootView;
    protected boolean isVisibleToUser; // 对用户可见
    protected boolean isPrepared; // 数据加载的准备已完成
    protected boolean isViewCreated; // 视图已创建

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    // 其他页面的Fragment也会改写宿主，回到前台时指回自己的活动
    @Override
    public void onResume() {
        super.onResume();
        activity = getActivity();
    }

    /**
     * The presenter exists before inflateView runs, and inflateView must set rootView, which is
     * returned as is.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        inflateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        initData();
    }

    /**
     * The hint can arrive before the view exists, so lazyLoad may run while isViewCreated is still
     * false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * Clears both readiness flags so a recreated view goes through preparation again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isPrepared = false;
    }

    public abstract void initPresenter();

    // 创建根视图 rootView
    protected abstract void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    // 视图绑定后初始化
    protected void initData() {
    }

    // 可见且准备好时加载数据
    protected void lazyLoad() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    public void onNewIntent(Intent intent) {
    }
}
