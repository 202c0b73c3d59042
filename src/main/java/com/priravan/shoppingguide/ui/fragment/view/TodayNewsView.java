/*
 * Gives TodayNewsPresenter the fragment, the host activity and the widgets it fills: logo, hint
 * text, category pager and tabs, category grid and error reload layout.
 */
package com.priravan.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.priravan.shoppingguide.ui.fragment.base.BaseFragment;
import com.priravan.shoppingguide.ui.widget.HackyViewPager;
import com.priravan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 今日上新视图接口
 */
public interface TodayNewsView {
    /**
     * Its getView is checked before each update to tell whether the widgets still exist.
     */
    BaseFragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    Activity getHostActivity();

    LinearLayout getErrorReloadLayout();

    GridView getDeployGrid();

    ImageView getTitleLogoImage();

    LinearLayout getTitleLogoLayout();

    TextView getHotSearchDescText();
}
