/*
 * Contract the round pager offers its presenter: loading and error views, the reload button, host
 * activity, the fragment manager for pager pages, the tab background, indicator and the pager
 * itself. IndexDdqNewFragment implements it.
 */
package com.priravan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.priravan.shoppingguide.ui.widget.HackyViewPager;
import com.priravan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqPageView {

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    Activity getHostActivity();

    FragmentManager getPagerFragmentManager();

    RelativeLayout getTabBackground();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();

    LinearLayout getLinearLoading();
}
