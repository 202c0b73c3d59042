/*
 * Hosts the half-fare screen. It finds its widgets, inserts the custom tab strip into the tab
 * container, and asks HalfFareActivityPresenter to load the rounds, which then fills the pager and
 * tabs. Five views live in static fields with static getters, so the presenter can reach them
 * without the view interface; they are set in initView and cleared in onDestroy. Clicks on back,
 * reload and the network-settings link all go through onClick.
 */
package com.priravan.shoppingguide.page.mrbj;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.page.mrbj.presenter.HalfFareActivityPresenter;
import com.priravan.shoppingguide.ui.activity.base.BaseFgActivity;
import com.priravan.shoppingguide.ui.widget.HackyViewPager;
import com.priravan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.priravan.shoppingguide.util.network.NetSettingUtil;

/**
 * 每日半价页：场次标签与各场次的商品列表
 */
public class HalfFareNewActivity extends BaseFgActivity implements HalfFareActivityView {

    /**
     * Static so that HalfFareActivityPresenter can reach these through the class; they are null
     * before initView and after onDestroy.
     */
    private static RelativeLayout emptyBaseLayout;
    private static LinearLayout errorLayout;
    private static TextView titleView;
    private static TextView tipView;
    private static LinearLayout tabBarLayout;

    private HackyViewPager viewPager;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private Button reloadButton;
    private CustomTabLayout tabLayout;
    private HalfFareActivityPresenter presenter;

    public static RelativeLayout getEmptyBaseLayout() {
        return emptyBaseLayout;
    }

    public static LinearLayout getErrorLayout() {
        return errorLayout;
    }

    public static TextView getTitleView() {
        return titleView;
    }

    public static TextView getTipView() {
        return tipView;
    }

    public static LinearLayout getTabBarLayout() {
        return tabBarLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    @Override
    public void createPresenter() {
        // initView calls loadData on the presenter, so the presenter has to exist first.
        presenter = new HalfFareActivityPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        emptyBaseLayout = (RelativeLayout) findViewById(R.id.relative_empty_base);
        errorLayout = (LinearLayout) findViewById(R.id.linear_net_error_reload);
        titleView = (TextView) findViewById(R.id.tv_title);
        tipView = (TextView) findViewById(R.id.tv_half_fare_tip);
        tabBarLayout = (LinearLayout) findViewById(R.id.linear_half_fare_tab_bar);
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        leftLayout = (LinearLayout) findViewById(R.id.linear_left_back);
        rightLayout = (LinearLayout) findViewById(R.id.linear_right);
        reloadButton = (Button) findViewById(R.id.btn_net_error_reload);
        FrameLayout tab = (FrameLayout) findViewById(R.id.tab);
        // The tab layout is inflated without attaching and then added explicitly; the
        // CustomTabLayout is then looked up inside the container.
        tab.addView(LayoutInflater.from(this).inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        leftLayout.setOnClickListener(this);
        reloadButton.setOnClickListener(this);
        findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(this);
        // The title starts as the intent_title extra; the presenter replaces it if the page data
        // has a non-empty title.
        titleView.setText(intent.getStringExtra("intent_title"));
        // Loading comes last, so every view the presenter touches, including the static ones, is
        // already assigned.
        presenter.loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_left_back) {
            finish();
        } else if (v.getId() == R.id.btn_net_error_reload) {
            // Reload repeats the whole page request; the presenter ignores a success if the pager
            // already has an adapter.
            presenter.loadData();
        } else if (v.getId() == R.id.tv_net_error_go_net_setting) {
            NetSettingUtil.openNetSetting(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 静态视图随活动释放，不再持有已关闭的页面
        emptyBaseLayout = null;
        errorLayout = tabBarLayout = null;
        titleView = tipView = null;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public BaseFgActivity getBaseActivity() {
        return this;
    }

    @Override
    public LinearLayout getLeftLayout() {
        return leftLayout;
    }

    @Override
    public LinearLayout getRightLayout() {
        return rightLayout;
    }

    @Override
    public Button getReloadButton() {
        return reloadButton;
    }

    /**
     * Returns the same static empty-state layout as getEmptyBaseLayout.
     */
    @Override
    public RelativeLayout getEmptyLayout() {
        return emptyBaseLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }
}
