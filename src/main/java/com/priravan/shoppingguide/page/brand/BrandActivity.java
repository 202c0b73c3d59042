/*
 * Hosts a brand page with a title bar, a tab strip and a shared view pager, and leaves filling
 * them to a presenter. createPresenter builds BrandActivityPresenterImpl with this activity as its
 * BrandView, and the presenter reaches the views only through the getters at the bottom. initView
 * calls presenter.init, so createPresenter must already have run by then. onCreate keeps the pager
 * and floating-button views in static fields, and onDestroy clears them. The back button and the
 * network-settings link are the only clicks handled here.
 */
package com.priravan.shoppingguide.page.brand;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.page.brand.presenter.BrandActivityPresenter;
import com.priravan.shoppingguide.page.brand.presenter.BrandActivityPresenterImpl;
import com.priravan.shoppingguide.ui.activity.base.BaseFgActivity;
import com.priravan.shoppingguide.ui.widget.HackyViewPager;
import com.priravan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.priravan.shoppingguide.util.common.StatusBarUtil;
import com.priravan.shoppingguide.util.network.NetSettingUtil;
import com.priravan.shoppingguide.util.stat.PageTracker;
import com.priravan.shoppingguide.util.immersive.ImmersiveBarUtil;

public class BrandActivity extends BaseFgActivity implements BrandView {

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_brand_top_base)
    LinearLayout linear_brand_top_base;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    private BrandActivityPresenter presenter;
    private String title = "Title";
    private CustomTabLayout tabLayout;
    @Bind(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @Bind(R.id.tab)
    FrameLayout tab;
    public static HackyViewPager viewPager;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_top_bar)
    ImageView img_top_bar;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;
    private static RelativeLayout floatBtnLayout;

    @Override
    public void initView(Bundle savedInstanceState) {

        //将分类tab的view加载到容器内
        tab.addView(LayoutInflater.from(getApplicationContext())
                        .inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
        // The lookup goes through the tab container because the custom tab layout was just added
        // to it. The cast needs that layout to hold a CustomTabLayout under this id.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        //设置tab的字体大小
        tabLayout.setTabTextSize(15.0F, 15.0F);

        //获取从外界传来的title
        title = intent.getStringExtra("intent_title");
        // tabLayout is assigned before this call, so getTabLayout returns the inflated strip
        // rather than null once the presenter is started.
        presenter.init();
        // The back button uses this activity as its listener, so its taps arrive in onClick below
        // and are matched by id.
        linear_left_back.setOnClickListener(this);
        initListeners();
    }

    public void initListeners() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(BrandActivity.this);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    public void createPresenter() {
        presenter = new BrandActivityPresenterImpl(this);
    }


    public void closeActivity() {
        finish();
    }

    @Override
    protected void onPageReady() {
    }

    @Override
    public void onClick(View v) {
        // Only the back button id is matched. A click from any other view that uses this listener
        // falls through with no effect.
        switch (v.getId()) {
            case R.id.linear_left_back:
                closeActivity();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups come after super.onCreate because findViewById returns null until a
        // content view is set. They depend on activity_brand being in place by then.
        viewPager = (HackyViewPager) this.findViewById(R.id.viewpager);

        floatBtnNumCurrent = (TextView) findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);

        ImmersiveBarUtil.setImmersiveTitleBar(BrandActivity.this, llTitleBar, true);
        //沉浸状态栏适配
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, the top block and the top bar image each grow by the status
            // bar height. For example, a 150 px image with a 72 px status bar becomes 222 px. Both
            // casts require the views' parent to be a RelativeLayout, and the sum is only
            // meaningful when the layout gives a fixed pixel height.
            int statusBarHeight = StatusBarUtil.getStatusBarHeight();
            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) linear_brand_top_base.getLayoutParams();
            lp1.height = lp1.height + statusBarHeight;
            linear_brand_top_base.setLayoutParams(lp1);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) img_top_bar.getLayoutParams();
            lp.height = lp.height + statusBarHeight;
            img_top_bar.setLayoutParams(lp);
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page to PageTracker on every resume, including returns from other screens.
        PageTracker.trackPage(getApplicationContext(), "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 静态视图随活动释放，不再持有已关闭的页面
        viewPager = null;
        floatBtnNumLayout = floatBtnToTopLayout = null;
        floatBtnNumCurrent = floatBtnNumTotal = null;
        floatBtnLayout = null;
    }

    @Override
    protected void onReload() {

    }

    @Override
    public BaseFgActivity getActivity() {
        return this;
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
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Returns the static pager, which is null before onCreate runs and after onDestroy.
     */
    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public TextView getTitleView() {
        return tv_title;
    }

    @Override
    public ImageView getTopBarImage() {
        return img_top_bar;
    }

}
