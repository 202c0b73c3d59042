/*
 * Declares what the personal center presenter may ask of its screen: the host activity, the
 * fragment itself, and getters for each layout, text, image and grid view it fills in. These are
 * grouped as sign-in, points, goods status, configured activity and three titled grids.
 * IndexPersonalCenterFragment implements it by returning its bound fields.
 */
package com.priravan.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priravan.shoppingguide.ui.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * Implementations return live views, so callers should expect null while the screen's views are
 * not bound, as in the fragment before onCreateView or after onDestroyView.
 */
public interface IndexPersonalCenterView {
    public LinearLayout getPersonalCenterConfigActBase();

    public SuperDraweeView getPersonalCenterConfigActImage();

    /**
     * The tools title container pairs with getToolsGrid, just as the tk-tools and activity
     * sections pair a base layout with a grid.
     */
    public LinearLayout getPersonalCenterToolsBase();

    /**
     * Gives the activity hosting the screen, for calls that need an Activity or Context.
     */
    public Activity getHostActivity();

    /**
     * 积分规则
     */
    LinearLayout getPointInfoRulesLayout();

    /**
     * 积分规则-积分商城
     */
    LinearLayout getPointInfoStoreLayout();

    /**
     * 穿透工具-标题
     */
    LinearLayout getTkToolsBaseLayout();

    /**
     * 穿透工具-内容板块
     */
    MyGridView getTkToolsGrid();

    /**
     * 活动-标题
     */
    LinearLayout getActivityBaseLayout();

    /**
     * 活动-内容板块
     */
    MyGridView getActivityGrid();

    /**
     * 工具-内容板块
     */
    MyGridView getToolsGrid();

    /**
     * @return 当前的View的Fragment
     */
    Fragment asFragment();

    /**
     * 用户头像
     */
    ImageView getUserLogoView();

    /**
     * 登录·注册指示文案
     */
    TextView getLoginRegisterView();

    /**
     * 签到部分的父容器
     */
    RelativeLayout getSignBaseLayout();

    /**
     * 签到提示文案
     */
    TextView getSignRemindView();

    /**
     * 签到父容器
     */
    LinearLayout getSignInLayout();

    /**
     * 签到提醒
     */
    LinearLayout getNotSignRemindLayout();

    /**
     * 签到提醒文案
     */
    TextView getNotSignRemindView();

    /**
     * 积分部分的父容器
     */
    LinearLayout getPointInfoLayout();

    /**
     * 积分规则-积分数量
     */
    TextView getPointNumView();

    /**
     * 积分规则-提现
     */
    LinearLayout getPointWithdrawLayout();

    /**
     * 积分规则-估计上月积分
     */
    TextView getEstimateLastMonthView();

    /**
     * 积分规则-估计本月积分
     */
    TextView getEstimateThisMonthView();

    /**
     * 个人中心-我的商品状态
     */
    LinearLayout getGoodsStatusLayout();

    /**
     * 我的订单
     */
    LinearLayout getMyOrderLayout();

    /**
     * 用户的收藏
     */
    LinearLayout getCollectLayout();

    /**
     * 用户足迹
     */
    LinearLayout getFootprintLayout();

}
