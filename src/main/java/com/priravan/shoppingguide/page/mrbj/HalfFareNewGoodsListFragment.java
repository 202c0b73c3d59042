/*
 * Shows the goods list for one half-price round in a tab page, and serves as the view that the
 * list presenter reads from. newInstance packs the round, tab index and source stat name into
 * arguments, and inflateView unpacks them and builds the stat keys. initData then sets up the
 * list, marks the page prepared and calls lazyLoad, which starts the first load only while the
 * page is visible. Pull-to-refresh reloads through the same presenter, and the Activity* getters
 * return widgets from HalfFareNewActivity's static getters rather than from this layout.
 */
package com.priravan.shoppingguide.page.mrbj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.model.RushBuyRoundBean;
import com.priravan.shoppingguide.page.mrbj.presenter.BaseGoodsListPresenter;
import com.priravan.shoppingguide.page.mrbj.presenter.HalfFareGoodsListPresenter;
import com.priravan.shoppingguide.ui.fragment.base.BaseFragment;
import com.priravan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.priravan.shoppingguide.util.log.LogUtil;
import com.priravan.shoppingguide.util.network.NetSettingUtil;
import com.priravan.shoppingguide.util.stat.PageTracker;
import com.priravan.shoppingguide.util.stat.event.data.StatNameBuilder;
import com.priravan.shoppingguide.util.recycler.SpaceItemDecoration;

public class HalfFareNewGoodsListFragment extends BaseFragment
        implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        HalfFareGoodsListView {
    /**
     * Set to 1 in onPause and back to 0 in onResume. It is static, so all instances of this class
     * share one value.
     */
    public static int sPageVisible = 0;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private String roundShow;
    private int pageIndex;
    String fromStat;
    String roundLabel;
    private String statKey;
    private BaseGoodsListPresenter presenter;
    private LinearLayoutManager layoutManager;

    /**
     * 工厂方法
     *
     * @return 新的实例
     */
    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean bean, int index,String fromStat) {

        // 传递参数
        Bundle bundle = new Bundle();
        // The index is stored as a boxed Integer and the stat name as a String, so getInt and
        // getString can read them back. For example, index 2 comes back as 2 and is tracked as
        // page "3".
        bundle.putSerializable("page_obj", bean);
        bundle.putSerializable("page_index", index);
        bundle.putSerializable("page_from_stat", fromStat);

        // 实例化
        HalfFareNewGoodsListFragment fgm = new HalfFareNewGoodsListFragment();
        // Arguments must be set here, because inflateView and onVisible call getArguments()
        // without a null check.
        fgm.setArguments(bundle);

        // 返回
        return fgm;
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
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisibleToUser-->" + isVisibleToUser);
        // Loads only when the page is visible, the page is marked prepared and the views are still
        // bound. A null adapter is treated as the first visit: the presenter is initialised and
        // loads with 70004. Otherwise the list is kept, and the position passed to the presenter
        // is replaced by the last visible row.
        if (isVisibleToUser && isPrepared && recyclerGoodsList != null) {
            // This dereferences presenter, so initPresenter has to have run before any call that
            // reaches here.
            presenter.setPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (getActivity() != null) {
                    presenter.init();
                    presenter.loadData(70004);
                }
            } else {
                presenter.setPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new HalfFareGoodsListPresenter(this);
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
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundShow() {
        return roundShow;
    }

    @Override
    public String getStatKey() {
        return statKey;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setNetSettingListener() {
        // Called from initData once the views are bound. The link in the error view opens the
        // system network settings.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 布局填充
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);

        // Reads back what newInstance stored. If roundShow is null, roundLabel becomes the text
        // "null" through string concatenation.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
        // Builds a two-level stat key. First the caller's name (empty if absent) is joined with
        // the fixed page name, then that key is joined with the round label. The presenter reads
        // the result through getStatKey.
        fromStat = StatNameBuilder.buildStatKey(false, getArguments().getString("page_from_stat", ""), "每日半价栏目页");
        roundLabel = "" + roundShow;
        statKey = StatNameBuilder.buildStatKey(false, fromStat, roundLabel);
    }

    @Override
    protected void initData() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10016, 5));
        // 加载数据
        isPrepared = true;
        lazyLoad();

        // After this point pull-to-refresh goes through onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        setNetSettingListener();
    }

    /**
     * 数据采集
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // Refills the fields from the arguments while roundShow is still null, for example when
        // onVisible runs before inflateView. The tracking below then uses the round from the
        // arguments.
        if (roundShow == null) {
            roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
            roundShow = roundBean.getRound_show();
            pageIndex = getArguments().getInt("page_index");
            fromStat = StatNameBuilder.buildStatKey(false, getArguments().getString("page_from_stat", ""), "每日半价栏目页");
            roundLabel = "" + roundShow;
            statKey = StatNameBuilder.buildStatKey(false, fromStat, roundLabel);
        }
        // 自定义点击事件
        try {
            // Any exception from the click event is swallowed, so the page-tracking calls below
            // still run.
            StatNameBuilder.trackEvent(getHostActivity().getApplicationContext(), "click", roundLabel,
                    fromStat, "normal", null);
        } catch (Exception e) {

        }
        PageTracker.trackPage(getContext(), "" + roundShow);
        // The detail page number is one-based: pageIndex 0 is reported as "1".
        PageTracker.trackPageDetail(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. With recyclerGoodsList null, lazyLoad stays idle until the view
        // is rebound.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // A refresh reloads with code 70001, which differs from the 70004 used for the first load.
        presenter.loadData(70001);
    }

    @Override
    public void onPause() {
        super.onPause();
        sPageVisible = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        sPageVisible = 0;
    }

    @Override
    public RelativeLayout getEmptyBase() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getActivityEmptyBase() {
        return HalfFareNewActivity.getEmptyBaseLayout();
    }

    @Override
    public LinearLayout getActivityErrorLayout() {
        return HalfFareNewActivity.getErrorLayout();
    }

    @Override
    public TextView getActivityTitle() {
        return HalfFareNewActivity.getTitleView();
    }

    @Override
    public TextView getActivityTip() {
        return HalfFareNewActivity.getTipView();
    }

    @Override
    public LinearLayout getActivityTabBar() {
        return HalfFareNewActivity.getTabBarLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }
}
