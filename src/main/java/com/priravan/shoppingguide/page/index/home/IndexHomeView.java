/*
 * View contract for the home page shell, driven by IndexHomePresenter. It covers the pager and
 * tabs, the search hint, the sign-in and message markers, the strategy entry and the floating ad.
 */
package com.priravan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.priravan.shoppingguide.ui.widget.HackyViewPager;
import com.priravan.shoppingguide.ui.widget.MyGridView;
import com.priravan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 首页视图接口
 */
public interface IndexHomeView {
    View getHolderView();

    View getMsgPointView();

    LinearLayout getStrategyBtn();

    TextView getSearchRecommendView();

    RelativeLayout getSignBaseView();

    /**
     * Its child fragment manager hosts the pager pages, and its arguments supply the "tag" passed
     * to each page.
     */
    Fragment getFragment();

    Activity getHostActivity();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryGridView();

    /**
     * The presenter treats a null result as a destroyed view and drops responses.
     */
    LinearLayout getErrorReloadView();

    LinearLayout getNotSignView();

    LinearLayout getSignView();

    LinearLayout getStrategyLayout();

    LinearLayout getFloatBase();

    LinearLayout getFloatCloseView();

    SuperDraweeView getFloatImageView();
}
