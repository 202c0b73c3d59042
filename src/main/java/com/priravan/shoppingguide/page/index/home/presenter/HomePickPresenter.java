/*
 * Runs the home pick feed on the shared list base presenter and moves the header with the list's
 * scroll offset. The scroll listener updates the background, the banner, the top strip and the
 * home fragment's static headerVisible flag.
 */
package com.priravan.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.page.index.home.HomePickView;
import com.priravan.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.priravan.shoppingguide.page.mrbj.presenter.BaseGoodsListPresenter;
import com.priravan.shoppingguide.util.JumpUtil;

import static com.priravan.shoppingguide.util.recycler.GoodsListScrollHelper.show;

/**
 * 首页精选逻辑
 */
public class HomePickPresenter extends BaseGoodsListPresenter {

    public static String jumpValue = ""; // 推送跳转值

    private final HomePickView view;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
        keepOnError = true;
    }

    public void handlePushJump(String jumpUrl) {
        JumpUtil.jump(view.getHostActivity(), jumpUrl);
    }

    @Override
    public void init() {
        RecyclerView recycler = view.getRecyclerView();
        SwipeToLoadLayout swipe = view.getSwipeLayout();
        // The error layout is looked up in the swipe layout's parent, and its retry button inside
        // that layout. No loading layout is passed.
        View error = ((View) swipe.getParent()).findViewById(R.id.linear_net_error_reload);
        init("pick", recycler, swipe, null, error, null, error.findViewById(R.id.btn_net_error_reload),
                view.getFloatBtnBase(), view.getFloatNumBase(), view.getFloatToTopBase());
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                followHeader(recyclerView.computeVerticalScrollOffset());
            }
        });
    }

    public void loadData() {
        // A list without an adapter is taken as not yet initialised, so init and its scroll
        // listener run only in that case.
        if (view.getRecyclerView().getAdapter() == null) {
            init();
        }
        loadData(70001);
    }

    public void updatePosition(int position) {
        setPosition(position);
    }

    // 头部随列表滚动：背景上移、横幅渐隐，滚过背景后显示分割线
    private void followHeader(int offset) {
        View background = view.getBackgroundView();
        int height = Math.max(1, background.getHeight());
        // Height is at least 1, so an unmeasured view never divides by zero. E.g. height 300 and
        // offset 150 give a ratio of 0.5: the background moves up 150 px and the banner alpha is
        // 0.5. Any offset from 300 up gives a ratio of 1, and the header counts as hidden.
        float ratio = Math.min(1f, offset / (float) height);
        background.setTranslationY(-ratio * height);
        view.getBacBanner().setAlpha(1f - ratio);
        boolean visible = ratio < 1f;
        // State is written only when visibility flips, and the top strip shows while the header is
        // hidden.
        if (visible != view.isHeaderVisible()) {
            IndexHomeNewFragment.headerVisible = visible;
            show(view.getStripTop(), !visible);
        }
    }
}
