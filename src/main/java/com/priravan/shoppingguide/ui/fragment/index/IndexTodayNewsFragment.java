/*
 * Hosts the today-new tab: a title bar with logo and search hint, a tab strip over a paging view,
 * a category popup and floating buttons. TodayNewsPresenter fills these through the TodayNewsView
 * getters. inflateView stores many views in static fields, initPresenter creates the static
 * presenter, and initData asks the presenter for title, hint and categories and wires the click
 * handlers. toggleDeployPop opens and closes the category popup, and popState records the last
 * direction. Static getters, reloadData and handleBackKey let other classes reach these views
 * while the view exists.
 */
package com.priravan.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.presenter.fragment.TodayNewsPresenter;
import com.priravan.shoppingguide.ui.activity.GoodsSearchActivity;
import com.priravan.shoppingguide.ui.fragment.view.TodayNewsView;
import com.priravan.shoppingguide.ui.fragment.base.BaseFragment;
import com.priravan.shoppingguide.ui.widget.HackyViewPager;
import com.priravan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.priravan.shoppingguide.util.log.LogUtil;

/**
 * @Package: com.priravan.shoppingguide.ui.fragment.index
 * @Description: 首页今日上新
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, TodayNewsView {
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;

    @Bind(R.id.linear_title_today_search)
    LinearLayout linearTitleTodaySearch;

    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;

    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;

    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;

    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;

    @Bind(R.id.viewpager)
    HackyViewPager viewPagerTodayNew;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * These views and the presenter are static so the static getters, reloadData and handleBackKey
     * can reach them. They are set in inflateView and initPresenter, and are null before those run and
     * after onDestroyView.
     */
    private static LinearLayout floatBtnToTopLayout, floatBtnNumLayout;

    /**
     * toggleDeployPop calls reset on rotateAnim before replacing it. The deploy click in initData
     * loads one before its first toggleDeployPop call.
     */
    private static Animation rotateAnim;
    private static Animation popAnim;
    private static Animation popDismissAnim;

    private static TextView chosenTypeText;

    private static ImageView deployIcon;
    private static LinearLayout popLayout;
    private static View popCloseView;
    private static GridView deployGrid;
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout titleNewLayout;

    /**
     * 0 means the category popup is closed and 1 means it is open. Only initData and
     * toggleDeployPop write it.
     */
    private static int popState;
    private static TextView totalNumText;
    private static TextView tvCurrentNum;
    private static View cutLineView;

    private static TodayNewsPresenter presenter;

    /**
     * Found in initData inside the inflated custom tab. It stays null until then and is returned
     * by getTabLayout.
     */
    private CustomTabLayout tabLayout;


    /**
     * Returns the layout of the live view, or null when there is none.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static View getCutLineView() {
        return cutLineView;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getCurrentNumText() {
        return tvCurrentNum;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    /**
     * 重新加载数据
     */
    public static void reloadData() {
        presenter.initTitle();
        presenter.initSearchHint();
        presenter.reloadCategories();
    }

    /**
     * Closes the popup first, then scrolls smoothly to page num. The grid position is used
     * directly as the page index.
     */
    private void switchPage(int num){
        toggleDeployPop(false);
        viewPagerTodayNew.setCurrentItem(num, true);
    }

    /**
     * 返回键事件
     *
     * @param keyCode 被按下的键
     * @param event
     * @return boolean
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Only a back key with the popup showing is handled: it closes the popup. Other keys return false.
        boolean isHandle = keyCode == KeyEvent.KEYCODE_BACK;
        // Trace: back with the popup shown closes it and returns true. Back with it hidden returns
        // false. Any other key starts and stays false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popLayout.isShown()) {
                toggleDeployPop(false);
            } else {
                isHandle = false;
            }
        }
        return isHandle;
    }

    private void setupDeployGrid() {
        // Runs on every opening, so the presenter sets up the grid each time and the click
        // listener below replaces the previous one.
        presenter.initDeployGrid();
        deployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switchPage(position);
                // Choosing a category also hides the floating button layout.
                floatBtnLayout.setVisibility(View.GONE);
            }
        });
    }

    private void openSearch() {
        toggleDeployPop(false);
        // activity is read from the static toggleDeployPop as well, so it is a static field of
        // BaseFragment.
        Intent intent = new Intent(activity, GoodsSearchActivity.class);
        activity.startActivity(intent);
    }

    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // The tag is kept in the arguments Bundle, which the framework restores when it recreates
        // the fragment.
        args.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Open: swap in the 0 to 180 arrow turn, show popLayout, animate the grid in, show the
     * chosen-type text and set popState to 1. Close works only while popLayout is shown, running
     * the 180 to 360 turn and the grid dismiss. Called with false while the popup is hidden, it
     * changes nothing, popState included.
     */
    private static void toggleDeployPop(boolean isShow) {
        if (isShow) {
            rotateAnim.reset();
            // 箭头旋转
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            deployIcon.startAnimation(rotateAnim);
            popLayout.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            deployGrid.startAnimation(popAnim);
            chosenTypeText.setVisibility(View.VISIBLE);
            popState = 1;
        } else if (popLayout.isShown()) {
            rotateAnim.reset();
            // 箭头旋转
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
            deployIcon.startAnimation(rotateAnim);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
            deployGrid.startAnimation(popAnim);
            // 消失动画
            popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
            popAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The chosen-type text hides as the dismiss starts, while popLayout waits for
                    // the end.
                    chosenTypeText.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    popCloseView.setClickable(true);
                    // popLayout goes GONE only when the grid's dismiss animation ends, so that
                    // animation plays while the popup is still visible.
                    popLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // popState drops to 0 at once, before the animation ends, so a deploy click during the
            // dismiss takes the open path.
            popState = 0;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        LogUtil.log("Frag_status------->", "onCreateView");
        return v;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        // These views have no @Bind and are kept in statics for the static methods. They stay set
        // until onDestroyView.
        popLayout = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        deployIcon = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        deployGrid = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        chosenTypeText = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);
        tvCurrentNum = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        titleNewLayout = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() {
        // Requires tab to be bound already. The CustomTabLayout is looked up inside the layout
        // just added.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        presenter.initTitle();
        presenter.initSearchHint();
        presenter.loadCategories();
        linearTitleTodaySearch.setOnClickListener(this);
        // popState is static and outlives a view, so each new view starts with the popup marked
        // closed.
        popState = 0;
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDeployPop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading rotateAnim here first means toggleDeployPop never calls reset on a null
                // animation.
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                deployIcon.setAnimation(rotateAnim);
                // popState chooses the direction: 0 builds the grid and opens, 1 closes the popup
                // and makes the pager non-focusable.
                if (popState == 0) {
                    setupDeployGrid();
                    toggleDeployPop(true);
                } else if (popState == 1) {
                    toggleDeployPop(false);
                    viewPagerTodayNew.setFocusable(false);
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        // Must run before initData and reloadData, which call the static presenter.
        presenter = new TodayNewsPresenter(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The static views and presenter are let go with the view, so they no longer hold the activity.
        presenter = null;
        floatBtnToTopLayout = floatBtnNumLayout = popLayout = titleNewLayout = null;
        chosenTypeText = totalNumText = tvCurrentNum = null;
        deployIcon = null;
        popCloseView = cutLineView = null;
        deployGrid = null;
        floatBtnLayout = null;
        LogUtil.log("Frag_status------->", "onDestroyView");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("Frag_status------->", "onResume");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_title_today_search:
                openSearch();
                break;
            default:
                break;
        }
    }

    /**
     * These TodayNewsView methods hand the presenter this fragment's views. The bound ones are
     * null before bind and after onDestroyView's unbind.
     */
    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPagerTodayNew;
    }

    /**
     * Null until initData has inflated the custom tab.
     */
    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * Returns the static grid, which onDestroyView sets to null.
     */
    @Override
    public GridView getDeployGrid() {
        return deployGrid;
    }

    @Override
    public ImageView getTitleLogoImage() {
        return imageTitleTodayLogo;
    }

    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public TextView getHotSearchDescText() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
