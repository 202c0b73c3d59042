/*
 * Shows one round of the rush-buy pager as a vertical goods list. It reads its RushBuyRoundBean
 * and page index from the arguments set by newInstance, sets up the recycler, and drives an
 * IndexDdqListPresenterImpl. The first visible and prepared pass loads with code 70004,
 * pull-to-refresh loads with 70001, and later passes only report the last visible position.
 * Floating-button, coordinator and app-bar views are borrowed from IndexDdqNewFragment's static
 * fields. A touch listener makes a pull-down first expand a partly collapsed app bar before
 * refresh is allowed.
 */
package com.priravan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.model.RushBuyRoundBean;
import com.priravan.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.priravan.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.priravan.shoppingguide.ui.fragment.base.BaseFragment;
import com.priravan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.priravan.shoppingguide.util.log.LogUtil;
import com.priravan.shoppingguide.util.network.NetSettingUtil;
import com.priravan.shoppingguide.util.stat.PageTracker;
import com.priravan.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, IndexDdqListView {
    /**
     * Set to 1 in onPause and to 0 in onResume. Being static, it reflects whichever instance
     * changed lifecycle state last.
     */
    public static int visibleFlag = 0;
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

    private LinearLayoutManager layoutManager;
    private IndexDdqListPresenter presenter;
    private String roundShow;//抢购的round场次
    /**
     * Starts as an empty bean so getRoundBean is non-null before inflateView replaces it with the
     * "page_obj" argument.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int pageIndex;//对应所在的viewpager页面

    /**
     * The index is autoboxed to an Integer by putSerializable under "page_index", and getInt in
     * inflateView and onVisible reads it back. Only instances built here carry the arguments that
     * inflateView needs.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean model, int index) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", model);
        args.putSerializable("page_index", index);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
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
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void lazyLoad() {
        // updatePosition(1) always runs first. When an adapter already exists, the else branch
        // then overwrites it with the real last visible position.
        if (isVisibleToUser && isPrepared) {
            presenter.updatePosition(1);
            // No adapter means nothing has loaded yet. The presenter is initialised and loads with
            // 70004, but only while the fragment still has an activity.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.init();
                    presenter.loadData(70004);
                }
            } else {
                // findLastVisibleItemPosition returns RecyclerView.NO_POSITION, which is -1, when
                // no item is on screen, so the presenter can receive -1.
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getHeaderTitle() {
        return null;
    }

    @Override
    public String getFooterText() {
        return null;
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
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * Returns the parent's static view, which is null before its inflateView or after its
     * onDestroyView. The four getters below behave the same way.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexDdqNewFragment.getToTopLayout();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedStance) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Requires the arguments from newInstance: a missing Bundle or "page_obj" makes this or
        // the next line throw.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initData() {
        recyclerGoodsList.setHasFixedSize(true);
        // The layout manager must exist before lazyLoad on the lines below, because lazyLoad's
        // else branch calls it once an adapter is set.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });

        // Marks the page prepared before calling lazyLoad, so it loads now if already visible. The
        // refresh listener is registered only after this first load is started.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);

        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            // Raw screen Y of the previous DOWN or MOVE event, kept across calls within one
            // listener.
            int lastY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int currentY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    case MotionEvent.ACTION_DOWN:
                        lastY = currentY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: DOWN at raw Y 400, then MOVE to 430, gives offsetY 30. If
                        // scrollOffset is -120, the bar is expanded and refresh is turned off for
                        // that move. A later downward move, once scrollOffset is back to 0, turns
                        // refresh on again. Upward or zero moves leave the refresh setting as it
                        // was.
                        int offsetY = currentY - lastY;
                        lastY = currentY;
                        // 下拉时若AppBarLayout未完全展开，先展开它并暂停下拉刷新
                        if (offsetY > 0) {
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                // Reads the parent's static field directly, so this throws if the
                                // parent's view has been destroyed.
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    case MotionEvent.ACTION_OUTSIDE:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so SwipeToLoadLayout still handles
                // the gesture itself.
                return false;
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isViewCreated) {
            // Re-reads the arguments if roundBean is null, which can happen when "page_obj" held
            // null. If it is still null, the next line throws.
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }

            PageTracker.trackPage(getContext(), "" + roundShow);
            // The page number sent is 1-based: pageIndex 0 is reported as "1".
            PageTracker.trackPageDetail(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the presenter with code 70001, not the 70004 used for
        // the first load.
        presenter.loadData(70001);
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleFlag = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleFlag = 0;
    }
}
