/*
 * Exposes the brand page's activity and widgets to its presenter: the title and top image it
 * fills, the tab layout and pager it builds from categories, and the error layout with its reload
 * button.
 */
package com.priravan.shoppingguide.page.brand;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.priravan.shoppingguide.ui.activity.base.BaseFgActivity;
import com.priravan.shoppingguide.ui.widget.HackyViewPager;
import com.priravan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 品牌页视图接口
 */
public interface BrandView {
    BaseFgActivity getActivity();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    TextView getTitleView();

    ImageView getTopBarImage();
}
