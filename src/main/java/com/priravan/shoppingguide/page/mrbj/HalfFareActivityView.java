package com.priravan.shoppingguide.page.mrbj;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.priravan.shoppingguide.ui.activity.base.BaseFgActivity;
import com.priravan.shoppingguide.ui.widget.HackyViewPager;
import com.priravan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 视图接口
 */

public interface HalfFareActivityView {

    /**
     * 获取指定的ViewPager视图
     *
     * @return 指定的ViewPager
     */
    HackyViewPager getViewPager();

    /**
     * 获取当前活动
     *
     * @return 返回当前活动
     */
    BaseFgActivity getBaseActivity();

    /**
     * 获取左边布局对象
     *
     * @return 返回当前活动的左边布局对象
     */
    LinearLayout getLeftLayout();

    /**
     * 获取右边布局对象
     *
     * @return 返回当前活动的右边布局对象
     */
    LinearLayout getRightLayout();

    /**
     * 获取重新加载按钮对象
     *
     * @return 返回当前活动的重新加载按钮对象
     */
    Button getReloadButton();

    /**
     * 获取空数据布局对象
     *
     * @return 返回当前活动的空数据布局对象
     */
    RelativeLayout getEmptyLayout();

    /**
     * 获取选项卡视图
     *
     * @return 返回 TabLayout
     */
    CustomTabLayout getTabLayout();
}
