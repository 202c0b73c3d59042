package com.priravan.shoppingguide.page.mrbj;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.priravan.shoppingguide.model.RushBuyRoundBean;
import com.priravan.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface HalfFareGoodsListView {
    /**
     * 获取宿主活动
     *
     * @return 活动实例对象
     */
    Activity getHostActivity();

    /**
     * 获取商品列表控件
     *
     * @return 可以刷新加载的商品列表
     */
    BetterRecyclerView getRecyclerView();

    /**
     * 返回页面对象
     *
     * @return 对应的场次对象
     */
    RushBuyRoundBean getRoundBean();

    /**
     * 返回场次名称
     *
     * @return 场次名称
     */
    String getRoundShow();

    /**
     * 返回自定义统计参数
     *
     * @return 自定义统计参数
     */
    String getStatKey();

    /**
     * 返回下拉刷新控件
     *
     * @return 下拉刷新控件
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * 获取布局管理器
     *
     * @return LinearLayoutManager布局管理器
     */
    LinearLayoutManager getLayoutManager();

    /**
     * 无数据提示
     *
     * @return RelativeLayout
     */
    RelativeLayout getEmptyBase();

    /**
     * 获取“空数据”提示视图
     *
     * @return RelativeLayout
     */
    RelativeLayout getActivityEmptyBase();

    /**
     * 获取“网络异常”提示视图
     *
     * @return LinearLayout
     */
    LinearLayout getActivityErrorLayout();

    /**
     * 获取标题
     *
     * @return TextView
     */
    TextView getActivityTitle();

    /**
     * 获取提示
     *
     * @return TextView
     */
    TextView getActivityTip();

    /**
     * 选项卡
     *
     * @return LinearLayout
     */
    LinearLayout getActivityTabBar();

    /**
     * 错误重新加载
     *
     * @return LinearLayout
     */
    LinearLayout getErrorReloadLayout();

    /**
     * 正在加载
     *
     * @return LinearLayout
     */
    LinearLayout getLoadingLayout();

    /**
     * 重加加载按钮
     *
     * @return Button
     */
    Button getErrorReloadButton();

}
