/*
 * Hosts the rush-buy round pager: it inflates the page layout, stores the floating-button,
 * coordinator and app-bar views in static fields that child list pages read, and binds the rest
 * with ButterKnife. An IndexDdqPresenterImpl loads data only when the fragment is both visible and
 * prepared and the pager has no adapter yet. The app bar's latest vertical offset goes into the
 * static scrollOffset, which list pages read to decide whether a pull-down should expand the bar
 * or refresh. The static views are cleared in onDestroyView, so they are null outside the lifetime
 * of this fragment's view.
 */
package com.priravan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.priravan.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.priravan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.priravan.shoppingguide.ui.widget.HackyViewPager;
import com.priravan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.priravan.shoppingguide.util.log.LogUtil;
import com.priravan.shoppingguide.util.network.NetSettingUtil;
import com.priravan.shoppingguide.util.stat.PageTracker;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqPageView {

    /**
     * Latest verticalOffset reported by the app bar: 0 when fully expanded and negative as it
     * collapses, for example -120 after it scrolls up 120 pixels. Being static, it is shared by
     * every instance, and the last listener call wins.
     */
    public static int scrollOffset = 0;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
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
    /**
     * Set in inflateView and nulled in onDestroyView; IndexDdqNewListFragment reaches appBarLayout
     * directly and also through getAppBarLayout.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    private IndexDdqPresenter presenter;
    /**
     * Static so list pages can reach the floating-button views through the static getters below
     * without holding this fragment.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout, toTopLayout;
    private static TextView currentNumText, totalNumText;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;

    /**
     * Returns false only for KEYCODE_BACK and true for any other key; the event argument is not
     * read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Stores the tag argument under the key "tag" in the fragment's arguments Bundle.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through the generated IndexDdqNewFragment$$ViewBinder. Binding
        // fails if the returned view lacks any of those IDs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void initData() {
        // Needs the static appBarLayout set by inflateView beforehand; if it is null, this call
        // throws.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
        // The fragment is marked prepared only after the listeners are attached. lazyLoad runs
        // right away, so a page that is already visible loads now, and one that is not visible
        // skips loading here.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                // Loads only while the pager has no adapter, so coming back to a filled pager does
                // not reload it. Any exception from the load is logged and swallowed.
                if (viewpager.getAdapter() == null && viewpager != null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedStance) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports a page view every time the fragment becomes visible.
        PageTracker.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound fields through the generated binder's unbind.
        ButterKnife.unbind(this);
        // 静态的视图随视图释放，不再持有已销毁的活动
        coordinatorLayout = null;
        appBarLayout = null;
        floatBtnLayout = null;
        floatBtnNumLayout = toTopLayout = null;
        currentNumText = totalNumText = null;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getPagerFragmentManager() {
        // Uses the child fragment manager so the pager's list pages are nested fragments of this
        // one.
        return getChildFragmentManager();
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }
}
