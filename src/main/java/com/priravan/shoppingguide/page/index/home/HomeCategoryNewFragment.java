/*
 * Shows one goods category as a two-column grid with pull-to-refresh, a loading view and a
 * network-error view, and leaves the loading work to a HomeCategoryPresenter. newInstance packs
 * the name, id, page index and entry source into arguments. initData reads them back, sets up the
 * grid and the refresh listener, marks the fragment prepared and calls lazyLoad, which starts the
 * presenter only while the page is both prepared and visible. The presenter reaches the widgets
 * through the HomeCategoryView getters, several of which return floating views taken from
 * IndexHomeNewFragment or, depending on the entry source, from the nine or today pages.
 */
package com.priravan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.priravan.shoppingguide.page.index.home.presenter.HomeCategoryPresenterImpl;
import com.priravan.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.priravan.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.priravan.shoppingguide.ui.fragment.base.BaseFragment;
import com.priravan.shoppingguide.ui.widget.GoodsListOrderByView;
import com.priravan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.priravan.shoppingguide.util.log.LogUtil;
import com.priravan.shoppingguide.util.network.NetSettingUtil;
import com.priravan.shoppingguide.util.stat.PageTracker;
import com.priravan.shoppingguide.util.stat.event.data.StatNameBuilder;
import com.priravan.shoppingguide.util.recycler.SpaceItemDecoration;

public class HomeCategoryNewFragment extends BaseFragment implements
        OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, HomeCategoryView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;                                           // 商品列表view
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;                                           // 列表刷新控件
    // 列表排序条件
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private GridLayoutManager layoutManager;                                         // 列表布局管理器
    private HomeCategoryPresenter presenter;

    /**
     * Defaults to an empty string, and initData replaces it only when the argument is non-empty.
     */
    private String categoryId = "";                                                 // 分类ID
    private String categoryName = "";                                               //分类名称
    /**
     * Tracking calls use pageIndex + 1, so the default 1 is reported as "2", while trackPageDetail
     * sends the raw value.
     */
    private int pageIndex = 1;                                                      //频道位置
    private String fromStat = "";                                                  // 统计入口
    private String statKey = "";                                                   //统计标识

    /**
     * categoryId arrives as an int but is stored as a string, so 15 becomes "15". The "" + prefix
     * also turns a null categoryName into the text "null".
     */
    public static HomeCategoryNewFragment newInstance(String categoryName, int categoryId, int pageIndex, String pageFromStat) {
        Bundle args = new Bundle();
        args.putString("page_name", "" + categoryName);
        args.putString("page_id", "" + categoryId);
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", pageFromStat);//页面入口统计
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true, so the call at the end of initData does nothing while the page
        // is still hidden.
        if (isVisibleToUser && isPrepared) {
            // The position is reset to 1 first, and the else branch then overwrites it with the
            // real last visible position.
            presenter.updatePosition(1);
            // No adapter yet means nothing has been loaded, so the presenter is initialised,
            // builds its views and loads with 70002. Otherwise the list is kept and only the last
            // visible grid position is passed on.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.init();
                presenter.initViews();
                presenter.loadData(70002);
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new HomeCategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getStatKey() {
        return statKey;
    }

    @Override
    public View getStripTop() {
        // The strip views come from static getters on IndexHomeNewFragment, not from this
        // fragment's layout.
        return IndexHomeNewFragment.getStripTop();
    }

    @Override
    public View getStripBottom() {
        return IndexHomeNewFragment.getStripBottom();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getFloatIndexAdBase() {
        return IndexHomeNewFragment.getFloatIndexAdBase();
    }

    // 9.9、今日上新的分类页用各自页面的悬浮按钮
    private <T extends View> T floatView(T nine, T today, T home) {
        // Picks by fromStat: "nine" returns the first argument and "today" the second. Anything
        // else, including "" or null, returns the home one. The caller evaluates all three getters
        // before the choice is made.
        return "nine".equals(fromStat) ? nine : "today".equals(fromStat) ? today : home;
    }

    @Override
    public RelativeLayout getFloatBtnBase() {
        // For example, when opened from the nine page fromStat is "nine", so
        // IndexNineNewFragment's float button layout is returned.
        return floatView(IndexNineNewFragment.getRelativeFloatBtn(), IndexTodayNewsFragment.getFloatBtnLayout(),
                IndexHomeNewFragment.getFloatBtnBase());
    }

    @Override
    public LinearLayout getFloatNumBase() {
        return floatView(IndexNineNewFragment.getLinearFloatBtnNum(), IndexTodayNewsFragment.getFloatBtnNumLayout(),
                IndexHomeNewFragment.getFloatNumBase());
    }

    @Override
    public TextView getFloatNumCurrent() {
        // Unlike the float base, number and to-top views, these two text views always come from
        // IndexHomeNewFragment, whatever fromStat is.
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopBase() {
        return floatView(IndexNineNewFragment.getLinearFloatBtnToTop(), IndexTodayNewsFragment.getFloatBtnToTopLayout(),
                IndexHomeNewFragment.getFloatToTopBase());
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void bindNetSettingClick() {
        // Called at the end of initData, after binding, so tvNetErrorGoNetSetting is set; a tap
        // opens the network settings from the host activity.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    protected void initData() {
        // An empty or missing argument keeps the "" default instead of overwriting it with null.
        String id = this.getArguments().getString("page_id");
        if (!TextUtils.isEmpty(id)) {
            this.categoryId = id;
        }
        String name = this.getArguments().getString("page_name");
        if (!TextUtils.isEmpty(name)) {
            this.categoryName = name;
        }

        this.pageIndex = this.getArguments().getInt("page_index", 1);

        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryName-->" + categoryName);

        fromStat = this.getArguments().getString("page_from_stat", "");

        // For example, fromStat "home" with pageIndex 0 calls buildStatKey(false, "home", "1").
        statKey = StatNameBuilder.buildStatKey(false, fromStat, ((pageIndex + 1) + ""));

        recyclerGoodsList.setHasFixedSize(true);
        // Two columns. lazyLoad reads the last visible position from this manager, so it must
        // exist before lazyLoad runs.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(getActivity().getApplicationContext(), 10024, 0);
        recyclerGoodsList.addItemDecoration(decoration);
        // Pull-to-refresh calls onRefresh, which reloads with 70001 instead of the 70002 used for
        // the first load.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Set only after the list, layout manager and listener are ready, so lazyLoad never drives
        // the presenter against an unconfigured list.
        isPrepared = true;
        lazyLoad();
        bindNetSettingClick();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Re-reads the arguments when categoryId is null. Unlike initData, this copies the values
        // as they are, null or empty ones included.
        if (categoryId == null) {
            categoryName = this.getArguments().getString("page_name");
            categoryId = this.getArguments().getString("page_id");
            pageIndex = this.getArguments().getInt("page_index", 1);
            fromStat = this.getArguments().getString("page_from_stat", "");
            statKey = StatNameBuilder.buildStatKey(false, fromStat, ((pageIndex + 1) + ""));
        }

        // Runs each time the page becomes visible, so every showing is counted as a click event
        // with pageIndex + 1.
        StatNameBuilder.trackEvent(this.getHostActivity().getApplicationContext(),
                "click", ((pageIndex + 1) + ""), fromStat,
                "normal", null);

        PageTracker.trackPage(getContext(), categoryName);
        // Sends the raw pageIndex here, not pageIndex + 1 as in the stat key and the click event.
        PageTracker.trackPageDetail(getContext(), pageIndex + "", "", categoryName, categoryId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through HomeCategoryNewFragment$$ViewBinder.unbind after the
        // base class has handled the view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
