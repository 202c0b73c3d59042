/*
 * Shows the home pick list as a two-column staggered grid with pull-to-refresh and a network-error
 * view, driven by a HomePickPresenter kept in a static field. newInstance stores the name, id,
 * index and entry source in arguments. initData reads them, sends a click event, sets up the grid,
 * marks the fragment prepared and calls lazyLoad, which loads data only while the page is both
 * prepared and visible. The HomePickView getters give the presenter this fragment's list and
 * background, plus floating and strip views from static getters on IndexHomeNewFragment.
 * onNewIntent passes push jump URLs to the presenter, and onRefresh reloads this list together
 * with the home page and IndexActivity.
 */
package com.priravan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.page.index.aindex.IndexActivity;
import com.priravan.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.priravan.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.priravan.shoppingguide.ui.fragment.base.BaseFragment;
import com.priravan.shoppingguide.util.log.LogUtil;
import com.priravan.shoppingguide.util.network.NetSettingUtil;
import com.priravan.shoppingguide.util.stat.PageTracker;
import com.priravan.shoppingguide.util.stat.event.data.StatNameBuilder;
import com.dtk.lib_base.entity.IntentDataBean;

public class HomePickNewFragment extends BaseFragment implements ViewPager
        .OnPageChangeListener, AdapterView.OnItemClickListener,
        OnRefreshListener, HomePickView {

    /**
     * Filled by ButterKnife.bind in onCreateView and set to null in onDestroyView.
     */
    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;                                                               // 背景
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;                                                // 新品上架列表
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;                                            // 刷新控件
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    private StaggeredGridLayoutManager layoutManager;                               // 列表布局管理器

    /**
     * Set to true in lazyLoad and never reset in this class; here it is only written to logs.
     */
    private boolean otherBuyTimerStarted = false;                                   // 其他人在买倒计时是否启动
    /**
     * True while the page is shown: lazyLoad and onVisible set it, and onInvisible clears it.
     */
    private boolean isShowTop = false;                                               // 是否顶部显示

    /**
     * Static, so every instance of this fragment shares it and each initPresenter call replaces
     * it. onNewIntent and onDestroy use whichever presenter was created last.
     */
    private static HomePickPresenter presenter;

    private String pageName;
    private String pageId;
    private int pageIndex;
    private String pageFromStat = "";
    private String statKey = "";

    /**
     * Unlike the category fragment, the id is passed as a string and stored without conversion.
     */
    public static HomePickNewFragment newInstance(String categoryName, String categoryId, int pageIndex, String pageFromStat) {
        Bundle args = new Bundle();
        args.putString("page_name", categoryName);
        args.putString("page_id", categoryId);
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", pageFromStat);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Releases the presenter before the base class tears down.
        presenter.release();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("HomePickNewFragment----->" + intent);
        LogUtil.log("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        // Both the INTENT_FROM_TYPE extra and an IntentDataBean under "intentBean" are required;
        // if either is missing, the intent is ignored.
        String stat = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean extra = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + stat);
        if (stat != null && extra != null) {
            int jumpType = extra.getType();
            String jumpUrl = extra.getUrl();
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType);
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpUrl);
            // The URL is stored in the static HomePickPresenter.jumpValue before handlePushJump,
            // and onRefresh later resets it to "".
            HomePickPresenter.jumpValue = jumpUrl;
            presenter.handlePushJump(jumpUrl);
        }
    }

    @Override
    public LinearLayout getFloatToTopBase() {
        return IndexHomeNewFragment.getFloatToTopBase();
    }

    @Override
    public StaggeredGridLayoutManager getPickLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + otherBuyTimerStarted);
        super.onInvisible();
        // Cleared after super.onInvisible; onVisible and lazyLoad set it again.
        this.isShowTop = false;
    }

    @Override
    protected void lazyLoad() {
        // Runs the presenter only when the page is visible and prepared, so the call from initData
        // does nothing while the page is hidden.
        if (isVisibleToUser && isPrepared) {
            // Reset to 1 first, and the else branch overwrites it with the real last position.
            presenter.updatePosition(1);
            otherBuyTimerStarted = true;
            isShowTop = true;
            // No adapter means nothing has been loaded yet, so data is fetched; otherwise only the
            // last visible position is reported.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadData();
            } else {
                // findLastVisibleItemPositions fills one entry per span. With 2 spans, index 1 is
                // the second column, so {9, 10} reports 10.
                int[] spans = new int[2];
                spans = layoutManager.findLastVisibleItemPositions(spans);
                int lastPosition = spans[1];
                presenter.updatePosition(lastPosition);
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new HomePickPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View getBacBanner() {
        // These background and fixation views come from static getters on IndexHomeNewFragment,
        // not from this fragment's layout.
        return IndexHomeNewFragment.getBacBanner();
    }

    @Override
    public View getBacNor() {
        return IndexHomeNewFragment.getBacNor();
    }

    @Override
    public View getFixationBase1() {
        return IndexHomeNewFragment.getFixationBase1();
    }

    @Override
    public View getFixationBase2() {
        return IndexHomeNewFragment.getFixationBase2();
    }

    @Override
    public View getBackgroundView() {
        return vHomePickBac;
    }

    @Override
    public View getStripTop() {
        return IndexHomeNewFragment.getStripTop();
    }

    @Override
    public View getStripBottom() {
        return IndexHomeNewFragment.getStripBottom();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isHeaderVisible() {
        // Reads IndexHomeNewFragment.headerVisible directly on each call rather than keeping a
        // copy.
        return IndexHomeNewFragment.headerVisible;
    }

    @Override
    public void onPageScrollStateChanged(int value) {

    }

    @Override
    public LinearLayout getFloatIndexAdBase() {
        return IndexHomeNewFragment.getFloatIndexAdBase();
    }

    @Override
    public RelativeLayout getFloatBtnBase() {
        return IndexHomeNewFragment.getFloatBtnBase();
    }

    @Override
    public LinearLayout getFloatNumBase() {
        return IndexHomeNewFragment.getFloatNumBase();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    public void bindNetSettingClick() {
        // Called at the end of initData, once ButterKnife has bound tvNetErrorGoNetSetting; a tap
        // opens the network settings.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    protected void initData() {
        this.pageName = this.getArguments().getString("page_name");
        this.pageId = this.getArguments().getString("page_id");
        this.pageIndex = this.getArguments().getInt("page_index", 1);
        this.pageFromStat = this.getArguments().getString("page_from_stat", "");
        this.statKey = StatNameBuilder.buildStatKey(false, this.pageFromStat, ((this.pageIndex + 1) + ""));
        try {

            // Exceptions from the tracking call are swallowed, so a failure there does not stop
            // the list setup that follows.
            StatNameBuilder.trackEvent(this.getHostActivity().getApplicationContext(),
                    "click", ((this.pageIndex + 1) + ""), this.pageFromStat,
                    "normal", null);
        } catch (Exception e) {

        }
        recyclerNewsArrival.setHasFixedSize(true);
        // Two vertical spans; lazyLoad depends on this count when it reads spans[1].
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        HomePickSpaceItemDecoration spaceItemDecoration = new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8);
        recyclerNewsArrival.addItemDecoration(spaceItemDecoration);
        // Set after the layout manager exists, so a later lazyLoad that finds an adapter can read
        // positions from it.
        isPrepared = true;
        lazyLoad();
        // Here the refresh listener is registered after lazyLoad, whereas the category page
        // registers it first.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 掉线提示按钮
        bindNetSettingClick();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + otherBuyTimerStarted);
        // Skipped when the fragment has no activity, since the tracking calls below use the host
        // activity's context.
        if (activity != null) {
            this.isShowTop = true;
            // Reloads the arguments only if pageId is still null, and copies the values as they
            // are.
            if (pageId == null) {
                pageName = this.getArguments().getString("page_name");
                pageId = this.getArguments().getString("page_id");
                pageIndex = this.getArguments().getInt("page_index", 1);
                pageFromStat = this.getArguments().getString("page_from_stat", "");
                statKey = StatNameBuilder.buildStatKey(false, pageFromStat, ((pageIndex + 1) + ""));
            }

            StatNameBuilder.trackEvent(this.getHostActivity().getApplicationContext(),
                    "click", ((pageIndex + 1) + ""), pageFromStat,
                    "normal", null);

            PageTracker.trackPage(getContext(), pageName);
            // The event uses pageIndex + 1, but the page detail sends the raw pageIndex.
            PageTracker.trackPageDetail(getContext(), pageIndex + "", "", pageName, pageId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields via HomePickNewFragment$$ViewBinder.unbind; the presenter is
        // kept until onDestroy.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Refreshes the home page first, then resets the stored push URL to "" before this list
        // reloads.
        IndexHomeNewFragment.refresh();
        HomePickPresenter.jumpValue = "";
        presenter.loadData();

        // Requires the host to be an IndexActivity, since getActivity is cast to it before the
        // home data and state refreshes.
        IndexActivity activity = (IndexActivity) getActivity();
        activity.refreshHomeData();
        activity.refreshHomeState();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + otherBuyTimerStarted);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + otherBuyTimerStarted);
    }

}
