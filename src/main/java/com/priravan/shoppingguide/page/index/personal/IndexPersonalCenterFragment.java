/*
 * Shows the personal center page of the home screen. It inflates the layout, sizes two top
 * background areas to the status bar height, binds the annotated views and hands them to a
 * PersonalCenterPresenter through the IndexPersonalCenterView getters. initPresenter creates the
 * presenter, which has to happen before initData wires the settings click, asks the presenter to
 * set up the views and attaches the scroll listener that animates the top area and title bar. Each
 * time the page becomes visible, the presenter is resumed and asked to load data, while onResume
 * only resumes it. The bound fields are non-null only between onCreateView and onDestroyView.
 */
package com.priravan.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.page.index.personal.presenter.PersonalCenterPresenter;
import com.priravan.shoppingguide.page.index.personal.presenter.PersonalCenterPresenterImpl;
import com.priravan.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.priravan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.priravan.shoppingguide.ui.widget.MyGridView;
import com.priravan.shoppingguide.ui.widget.NotifyingScrollView;
import com.priravan.shoppingguide.util.ScrollAnimUtil;
import com.priravan.shoppingguide.util.common.StatusBarUtil;
import com.priravan.shoppingguide.util.stat.PageTracker;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 首页个人中心Fragment
 */
public class IndexPersonalCenterFragment extends BaseChildFragment implements IndexPersonalCenterView, View.OnClickListener {

    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    /**
     * Declared as NotifyingScrollView because setupScrollListener needs its scroll-change
     * callback.
     */
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    /**
     * The title bar container is one of the two views animated on scroll, together with
     * topBaseView.
     */
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;

    /**
     * 用户头像
     */
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    /**
     * 登录·注册指示文案
     */
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    /**
     * 签到部分的父容器
     */
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    /**
     * 签到父容器
     */
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    /**
     * 签到提示文案
     */
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    /**
     * 签到提醒
     */
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    /**
     * 签到提醒文案
     */
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;
    /**
     * 积分部分的父容器
     */
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    /**
     * 积分规则
     */
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    /**
     * 积分规则-积分数量
     */
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    /**
     * 积分规则-提现
     */
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    /**
     * 积分规则-积分商城
     */
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    /**
     * 积分规则-估计本月积分
     */
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    /**
     * 积分规则-估计上月积分
     */
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;
    /**
     * 个人中心-我的商品状态
     */
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    /**
     * 我的订单
     */
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    /**
     * 用户的收藏
     */
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    /**
     * 用户足迹
     */
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;

    /**
     * 配置的活动-容器
     */
    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;

    /**
     * 滑动至顶部的背景图片-滑动区域容器
     */
    View topBaseView;

    /**
     * 顶部背景区域(第二个)
     */
    View topBaseSecondView;

    /**
     * 穿透工具-标题
     */
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;

    /**
     * 穿透工具-内容板块
     */
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;

    /**
     * 活动-标题
     */
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;

    /**
     * 活动-内容板块
     */
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;

    /**
     * 工具-标题
     */
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;

    /**
     * 工具-内容板块
     */
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    //业务实现
    private PersonalCenterPresenter presenter;

    //设置顶部背景区域的高度
    private void setTopBaseHeight(int statusBarHeight) {
        // A single LayoutParams object with full width and the status bar height is given to both
        // top views. The height assignment overrides the MATCH_PARENT passed to the constructor,
        // so with a 72 px status bar both views end up 72 px tall.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = statusBarHeight;
        topBaseView.setLayoutParams(params);
        topBaseSecondView.setLayoutParams(params);
    }

    /**
     * Returns false only for KEYCODE_BACK and true for every other key code; for example,
     * KEYCODE_MENU gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回键返回false
            return false;
        }
        return true;
    }

    /**
     * Only vertical offsets reach the animation: t is the new scroll y and old_t the previous one.
     * topBaseView and the title bar are animated from the same pair, so they move together. This
     * must run after binding and inflateView, otherwise scrollPersonal or an animated view is
     * null.
     */
    private void setupScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int old_l, int old_t) {
                ScrollAnimUtil.animate(getContext(), t, old_t, topBaseView);
                ScrollAnimUtil.animate(getContext(), t, old_t, linear_personal_title_base);
            }
        });
    }

    /**
     * Starts UserSettingNewActivity with an explicit intent from the host activity; getActivity()
     * is non-null only while the fragment is attached.
     */
    private void openUserSetting() {
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Puts the given tag into the arguments Bundle under the key "tag". The no-argument
     * constructor is kept so the system can recreate the fragment, and the arguments are restored
     * along with it.
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The getters below give the presenter direct access to the bound views. Each returns null
     * before onCreateView binds them and after onDestroyView unbinds them.
     */
    @Override
    public LinearLayout getPersonalCenterConfigActBase() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getPersonalCenterConfigActImage() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getPersonalCenterToolsBase() {
        return linear_personal_center_tools_base;
    }

    /**
     * Returns the inherited activity field rather than calling getActivity().
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mViewRoot = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, mViewRoot);
        return mViewRoot;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Order matters here. The click listener and presenter.initView need bound views and a
     * non-null presenter. isPrepared is set before lazyLoad because lazyLoad checks it together
     * with isViewCreated.
     */
    @Override
    protected void initData() {
        linear_personal_to_setting.setOnClickListener(this);
        presenter.initView();
        setupScrollListener();
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // The only place presenter is assigned; the presenter receives this fragment as its
        // IndexPersonalCenterView.
        presenter = new PersonalCenterPresenterImpl(this);
    }

    @Override
    public LinearLayout getPointInfoRulesLayout() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public LinearLayout getPointInfoStoreLayout() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public LinearLayout getTkToolsBaseLayout() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getActivityBaseLayout() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }

    /**
     * Returns this so the presenter can use Fragment APIs through the interface without the
     * concrete class.
     */
    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    protected void lazyLoad() {
        if (isViewCreated && isPrepared) {
            try {
                isViewCreated = true;
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false, so the container only supplies layout parameters; the
        // result is stored in rootView, where the top views are then looked up.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);

        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        //按状态栏高度调整顶部区域
        topBaseView = rootView.findViewById(R.id.index_personal_top_base);
        // Both top views are found with findViewById rather than @Bind, so ButterKnife.unbind
        // never clears them.
        topBaseSecondView = rootView.findViewById(R.id.index_personal_top_base1);
        // Must follow both lookups, because setTopBaseHeight sets layout params on both views and
        // would fail on a null one.
        setTopBaseHeight(statusBarHeight);
    }

    /**
     * Resumes the presenter and loads data only when isVisibleToUser holds. The presenter null
     * check lets a visibility change that comes before initPresenter pass without error.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
            if (presenter != null) {
                presenter.onResume();
                presenter.loadData();
            }
            // Page tracking is recorded on every visible transition, even when presenter is still
            // null.
            PageTracker.trackPage(getContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBaseLayout() {
        return relative_sign_base;
    }

    /**
     * super.onDestroyView runs first, then ButterKnife.unbind sets the bound fields to null and
     * releases the old view hierarchy. The getters return null from here until the next
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public TextView getSignRemindView() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindView() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    /**
     * Only the settings container gets this fragment as its click listener, in initData, so its id
     * is the single handled case and any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                //打开用户设置
                openUserSetting();
                break;
        }
    }

    @Override
    public TextView getPointNumView() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public TextView getEstimateLastMonthView() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getEstimateThisMonthView() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    /**
     * Unlike onVisible, this only resumes the presenter and does not reload data. presenter is not
     * null-checked here, so initPresenter must have run before the first visible resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            presenter.onResume();
        }
    }
}
