/*
 * Hosts a tabbed page with a top navigation list, a tab strip and a view pager that
 * IndexNinePresenter fills, plus loading and network-error layouts the presenter can show.
 * inflateView finds the layout's containers and stores several of them in static fields.
 * onCreateView binds the annotated fields. initData needs both sets of fields: it adds the tab
 * strip, looks up the floating buttons and ties pull-to-refresh to the app bar's offset. Data
 * loads through lazyLoad only when the fragment is visible and initData has set isPrepared. The
 * presenter reads the views back through the IndexNineView getters, and onDestroyView clears the
 * static references.
 */
package com.priravan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.priravan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.priravan.shoppingguide.ui.widget.HackyViewPager;
import com.priravan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.priravan.shoppingguide.util.log.LogUtil;
import com.priravan.shoppingguide.util.common.StatusBarUtil;
import com.priravan.shoppingguide.util.network.NetSettingUtil;
import com.priravan.shoppingguide.util.stat.PageTracker;
import com.dtk.lib_base.entity.IntentDataBean;

public class IndexNineNewFragment extends BaseChildFragment
        implements OnRefreshListener, IndexNineView, View.OnClickListener {

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    private LinearLayout topBase;
    /**
     * Static, so other classes can reach it through the class. It holds the view from the latest
     * inflateView until onDestroyView clears it, and a second instance's view replaces the
     * first's.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Shared by all instances. initPresenter replaces it and onDestroyView sets it to null, so
     * onRefresh, onNewIntent and lazyLoad depend on initPresenter having run since the last
     * destroy.
     */
    private static IndexNinePresenter presenter;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last offset reported by the app bar listener in initData. 0 means fully expanded and
     * negative values mean scrolled up.
     */
    public static int verticalOffset = 0;
    private CustomTabLayout tabLayout;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;

    /**
     * Returns true for every key code except back; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * The three float-button getters return views looked up in initData, so they give null before
     * initData runs and after onDestroyView.
     */
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Stores tag in the arguments under the key "tag"; arguments are kept when the system
     * recreates the fragment.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String jumpPage = "";
    private boolean pendingJump = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        // A jump happens only when the intent carries both the INTENT_FROM_TYPE string and the
        // intentBean extra; any other intent is only logged.
        if (intent_from_type != null && intentDataBean != null) {
            jumpPage = intentDataBean.getUrl();
            pendingJump = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpPage);
            if (pendingJump) {
                presenter.handleJump(jumpPage);
                pendingJump = false;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void initData() {
        // Inflating with indicatorBase as parent but attachToRoot false gives the tab layout that
        // parent's layout params, and addView then attaches it exactly once.
        indicatorBase.addView(
                LayoutInflater.from(getActivity())
                        .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false)
        );

        // The tab strip lives inside the layout just added, so it can only be found after addView.
        tabLayout = (CustomTabLayout) indicatorBase
                .findViewById(R.id.custom_smart_text_tab);

        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts off, and only the offset listener below turns it on, once the app bar
        // reports an offset of 0 or more.
        swipeToLoadLayout.setRefreshEnabled(false);

        // These views are looked up in rootView rather than bound, and kept in static fields for
        // the static getters.
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);

        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);


        // Example: an offset of 0 enables pull-to-refresh, while -120 (bar scrolled up by 120
        // pixels) disables it, so a pull cannot start while the bar is partly collapsed.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                IndexNineNewFragment.verticalOffset = verticalOffset;
                if (IndexNineNewFragment.verticalOffset >= 0) {//完全展开时 下拉刷新可用
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {//收起时 下拉刷新不可用
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
        // isPrepared must be set before lazyLoad, which checks it. Calling lazyLoad here covers a
        // fragment that became visible before its views were ready.
        isPrepared = true;
        lazyLoad();
        initNetErrorListener();
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    public void initNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold, so a call before initData or while hidden does nothing. The
        // adapter check then stops later visibility changes from loading again once the pager has
        // an adapter.
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The static swipeToLoadLayout, coordinatorLayout and appBarLayout are assigned here, and
        // initData relies on them.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the top area from drawing under the
        // status bar.
        topBase.setPadding(0, statusBarHeight, 0, 0);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageTracker.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public android.support.v4.app.FragmentManager getPagerFragmentManager() {
        return getChildFragmentManager();
    }


    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the seven bound fields to null, after which their getters return null.
        ButterKnife.unbind(this);
        // 静态的视图和presenter随视图释放，不再持有已销毁的活动
        presenter = null;
        swipeToLoadLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
    }


    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }


    @Override
    public void onRefresh() {
        presenter.refresh();
    }


    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }


    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }


    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }


    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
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
