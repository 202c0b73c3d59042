/*
 * Shows a titled goods list with pull-to-refresh, floating buttons, and loading and network-error
 * layouts, all driven by NineGatherPresenter. initView reads the title from the intent and wires
 * the refresh, back and network-settings listeners. initPresenter creates NineGatherPresenterImpl,
 * and initData starts the first load while the list has no adapter. The presenter reaches the
 * views through the NineGatherView getters, and pull-to-refresh asks it to load again with a
 * different code from the first load.
 */
package com.priravan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.priravan.shoppingguide.page.index.nine.presenter.NineGatherPresenterImpl;
import com.priravan.shoppingguide.ui.activity.base.BaseActivity;
import com.priravan.shoppingguide.util.immersive.ImmersiveBarUtil;
import com.priravan.shoppingguide.util.network.NetSettingUtil;

public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, NineGatherView {


    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    private NineGatherPresenter presenter;

    /**
     * initView replaces this with the intent_title extra, which is null when that extra is absent.
     */
    private String title = "Title";

    @Override
    public void initView(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The activity itself is the click listener, and onClick handles only the back area.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        initNetErrorListener();
        ImmersiveBarUtil.setImmersiveTitleBar(this, ll_title_bar, true);
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getGoodsRecycler() {
        return recyclerGoodsList;
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    @Override
    public void onRefresh() {
        // Refresh only calls loadData, with 70001, and skips the init call that initData makes
        // first.
        presenter.loadData(70001);
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initPresenter() {
        presenter = new NineGatherPresenterImpl(this);

    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    protected void initData() {
        // While the list has no adapter, init runs before the first loadData call with 70002. Once
        // an adapter is set, a repeated initData call does neither.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.init();
            presenter.loadData(70002);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initPageTag() {
        // The page tag is an underscore followed by the intent_tag extra; if that extra is absent,
        // string concatenation gives "_null".
        pageTag = "_" + intent.getStringExtra(
                "intent_tag");

    }

    @Override
    public TextView getLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled; any other clicked view falls to default and nothing
        // happens.
        switch (v.getId()) {
            case R.id.linear_left_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    public void initNetErrorListener() {
        // The settings link opens network settings from this activity. The reload button is left
        // to the presenter, which gets it through getErrorReloadButton.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(NineGatherGoodsListActivity.this);
            }
        });
    }

}
