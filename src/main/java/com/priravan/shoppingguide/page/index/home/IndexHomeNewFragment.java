/*
 * Runs the home screen: it inflates the layout, exposes its views to IndexHomePresenter through
 * the IndexHomeView getters, and drives the category grid pop-up, the pager header layers, the
 * float ad, the search, sign and message clicks, and redispatched push intents. Most views and the
 * presenter live in static fields, so static methods such as onKeyDown, refresh and the getters
 * can reach them without an instance. Those fields are set in inflateView and initPresenter and
 * cleared in onDestroyView, so static calls outside that window see null. initData dereferences
 * presenter, so initPresenter must run before it.
 */
package com.priravan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.common.data.HomeStateStore;
import com.priravan.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.priravan.shoppingguide.page.personal.login.UserLoginActivity;
import com.priravan.shoppingguide.page.personal.msg.MessageActivity;
import com.priravan.shoppingguide.page.point.SignInActivity;
import com.priravan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.priravan.shoppingguide.ui.widget.HackyViewPager;
import com.priravan.shoppingguide.ui.widget.MyGridView;
import com.priravan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.priravan.shoppingguide.util.log.LogUtil;
import com.priravan.shoppingguide.util.common.LoginUtil;
import com.priravan.shoppingguide.util.common.StatusBarUtil;
import com.priravan.shoppingguide.util.network.NetSettingUtil;
import com.priravan.shoppingguide.util.stat.PageTracker;
import com.priravan.shoppingguide.util.stat.event.data.StatEvent;
import com.priravan.shoppingguide.util.stat.event.data.StatNameBuilder;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener , IndexHomeView {

    /**
     * Cleared to false in onDestroyView; no shown method sets it to true.
     */
    public static boolean loaded = false; // 视图销毁时重置

    /**
     * Shared by all instances and by the static refresh(). initPresenter replaces it with a new
     * presenter, and onDestroyView sets it to null.
     */
    private static IndexHomePresenter presenter; // 逻辑与界面分离

    /**
     * The static view fields from here down are filled in inflateView, read by the static getters
     * and the category methods, and set back to null in onDestroyView.
     */
    public static HackyViewPager viewPager; // tab切换加载的容纳主体
    public static View bacBanner,bacNor,bacNor1,bacNor2; // 顶部背景
    public static LinearLayout fixationBase1, fixationBase2, fixationBase3, fixationBase4; // 顶部标题栏
    private static LinearLayout strategyBase; // 攻略入口
    private static View stripTop, stripBottom; // 顶部和底部分割线
    public static boolean headerVisible = true; // 顶部头部是否显示
    /**
     * Records the last state requested from setCategoryPopOpen, even when a close request finds
     * the pop-up already hidden.
     */
    public static boolean categoryOpen = false; // 记录分类导航器当前的展开关闭状态
    private static LinearLayout categoryPopBase, categoryPickRemind; //分类导航的总视图，分类导航提示视图
    private static ImageView categoryPickPic; // 分类导航开关图标
    private static TextView floatNumCurrent, floatNumTotal; // 悬浮按钮中的当前数和总数
    private static LinearLayout floatNumBase, // 悬浮按钮数字的容器
            floatToTopBase; // 悬浮块返回顶部的容器
    static LinearLayout floatIndexAdBase; // 悬浮块广告容器
    private static RelativeLayout floatBtnBase;
    private static Animation categoryAnim; // 分类导航动画
    /**
     * The category toggle button reads this value. It changes to 0 only when a close finds the
     * pop-up showing, and initData resets it to 0.
     */
    private static int categoryState; // 分类导航状态：0关闭，1打开
    private static MyGridView categoryGrid; // 分类导航的九宫格
    private static View categoryPopClose; // 分类导航关闭按钮

    /**
     * Given top padding equal to the status bar height in inflateView.
     */
    private LinearLayout topBase;
    private CustomTabLayout tabLayout;//首页标签
    /**
     * When non-null, receives true from onVisible and false from onInvisible.
     */
    private IndexHomeNewFragment.VisibilityListener visibilityListener;

    /**
     * Stores intentFrom in the fragment arguments under the key "tag".
     */
    public static IndexHomeNewFragment newInstance(String intentFrom) {
        Bundle args = new Bundle();
        args.putString("tag", intentFrom);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 返回键关闭已展开的分类导航
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        // handled starts true only for the back key. It stays true only if the open pop-up is then
        // closed. For example, a back press with the pop-up hidden gives true, then false, so the
        // host keeps its own back handling. Any other key returns false.
        boolean handled = keyCode == KeyEvent.KEYCODE_BACK;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                setCategoryPopOpen(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * These static getters return whatever the static fields hold: null before inflateView runs
     * and after onDestroyView.
     */
    public static View getBacBanner() {
        return bacBanner;
    }

    public static View getBacNor() {
        return bacNor;
    }

    public static View getFixationBase1() {
        return fixationBase1;
    }

    public static View getFixationBase2() {
        return fixationBase2;
    }

    public static View getStripTop() {
        return stripTop;
    }

    public static View getStripBottom() {
        return stripBottom;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getFloatIndexAdBase() {
        return floatIndexAdBase;
    }

    public static RelativeLayout getFloatBtnBase() {
        return floatBtnBase;
    }


    public static LinearLayout getFloatNumBase() {
        return floatNumBase;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopBase() {
        return floatToTopBase;
    }

    // 刷新首页数据
    public static void refresh() {
        presenter.refreshHomeData();
    }

    // 绑定各view获取器
    @Override
    public View getHolderView() {
        return v_p_holder;
    }

    // 绑定各view获取器
    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    // 绑定各view获取器
    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View baseView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Binding must run on the view returned by the base class; after this call every @Bind
        // field is set, or the binder throws on the first missing id.
        ButterKnife.bind(this, baseView);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return baseView;
    }

    // 绑定各view获取器
    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    // 绑定各view获取器
    @Override
    public RelativeLayout getSignBaseView() {
        return relative_index_home_sign_base;
    }

    /**
     * Left empty; home data is requested in initData instead.
     */
    @Override
    protected void lazyLoad() {}

    @Override
    protected void inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToRoot false, so the container does not get the view here; the root
        // is kept in the inherited rootView.
        rootView = layoutInflater.inflate(R.layout.fragment_index_home_new, viewGroup, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
        // 调整顶部状态栏适配
        int statusHeight = StatusBarUtil.getStatusBarHeight();
        // Pushes the header down by the status bar height so its content starts below the status
        // bar.
        topBase.setPadding(0, statusHeight, 0, 0);
        // 绑定滚动条和标题栏
        bacBanner = rootView.findViewById(R.id.v_home_all_bac_banner);
        bacNor = rootView.findViewById(R.id.v_home_all_bac_nor);
        bacNor1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        bacNor2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        fixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        fixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        fixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        fixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Both overlay pairs start at alpha 0, which also sets them GONE; page changes and the
        // category pop-up later show them.
        applyBacNor1Alpha(0f);
        applyBacNor2Alpha(0f);
        stripTop = rootView.findViewById(R.id.index_home_line_snap_top);
        stripBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        // 绑定分类导航和ViewPager
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);
        // 绑定悬浮组
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnBase = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatIndexAdBase = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    /**
     * Presenter exceptions, including those from a null presenter, are caught and dropped so that
     * the visibility listener below is still notified.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        PageTracker.trackPage(getActivity(), "");
        try {
            presenter.checkUserState();
            presenter.showFloatAd();
        } catch (Exception e) {

        }
        if (null != visibilityListener) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        // Notifies the listener before hiding the float ad, the reverse of the order in onVisible;
        // failures in hideFloatAd are ignored.
        super.onInvisible();
        if (null != visibilityListener) {
            visibilityListener.onVisibilityChanged(false);
        }
        try {
            presenter.hideFloatAd();
        } catch (Exception e) {

        }
        if (isPrepared) {
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    /**
     * Only the exact values 1 and 0 change visibility (VISIBLE or GONE); any other value only sets
     * alpha. For example, 0.5 on a GONE view leaves it unseen. bacNor1 and fixationBase3 always
     * change together, and any exception, such as null views after destroy, is ignored.
     */
    private static void applyBacNor1Alpha(float alpha) {
        try {
            if (alpha == 1f) {
                bacNor1.setVisibility(View.VISIBLE);
                fixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0f) {
                bacNor1.setVisibility(View.GONE);
                fixationBase3.setVisibility(View.GONE);
            }
            bacNor1.setAlpha(alpha);
            fixationBase3.setAlpha(alpha);
        } catch (Exception e) {

        }
    }

    /**
     * Same rules as applyBacNor1Alpha, but for the bacNor2 and fixationBase4 pair, which the
     * category pop-up shows and hides.
     */
    private static void applyBacNor2Alpha(float alpha) {
        try {
            if (alpha == 1f) {
                bacNor2.setVisibility(View.VISIBLE);
                fixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0f) {
                bacNor2.setVisibility(View.GONE);
                fixationBase4.setVisibility(View.GONE);
            }
            bacNor2.setAlpha(alpha);
            fixationBase4.setAlpha(alpha);
        } catch (Exception e) {

        }
    }

    // 展开或关闭分类导航
    private static void setCategoryPopOpen(boolean isOpen) {
        categoryOpen = isOpen;
        if (isOpen) {
            applyBacNor2Alpha(1f);
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            // activity is read from a static method, so it is a static field inherited from the
            // base fragment and must be set before the pop-up opens.
            categoryAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnim);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryState = 1;
            floatBtnBase.setVisibility(View.GONE);
            floatIndexAdBase.setVisibility(View.GONE);
        } else {
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            if (categoryPopBase.isShown()) {
                applyBacNor2Alpha(0f);
                floatIndexAdBase.setVisibility(View.VISIBLE);
                categoryAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnim);
                // During the dismiss animation the pop-up is still shown, so another close in that
                // window passes the isShown check and starts the dismiss again.
                categoryAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // Set at once, not in onAnimationEnd, so a toggle tap during the dismiss animation
                // already counts as closed and reopens the pop-up.
                categoryState = 0;
            }
        }
    }

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    // 绑定各view获取器
    @Override
    public Fragment getFragment() {
        return this;
    }

    // 绑定各view获取器
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    // 绑定各view获取器
    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    // 绑定各view获取器
    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    // 绑定各view获取器
    @Override
    public MyGridView getCategoryGridView() {
        return categoryGrid;
    }

    // 绑定各view获取器
    @Override
    public LinearLayout getErrorReloadView() {
        return linearErrorReload;
    }

    @Override
    protected void initData() {
        //标签
        frame_index_home_tab_base.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        // The value is negated, so the tab strip scrolls with an offset of minus 28dp converted to
        // pixels.
        int tabViewOffset = -StatusBarUtil.dp2px(28.0);
        tabLayout.setScrollOffset(tabViewOffset);
        // These presenter calls require initPresenter to have run first, because presenter is
        // static and starts as null.
        presenter.refreshHomeData();
        presenter.initSearchRecommend();
        presenter.initStrategy();
        presenter.initFloatAd();
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // Resets the toggle state for a new view, since onDestroyView leaves categoryState at its
        // last value.
        categoryState = 0;
        // 分类
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopOpen(false);
            }
        });
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopOpen(false);
            }
        });
        // State 0 reloads the grid data and item listener on every opening and then opens the
        // pop-up. State 1 closes it and makes the pager non-focusable. No other state value is
        // ever assigned.
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryState == 0) {
                    initCategoryGrid();
                    setCategoryPopOpen(true);
                } else if (categoryState == 1) {
                    setCategoryPopOpen(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        // 监听ViewPager切换
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Page 0 sets the title to color_white and hides overlay layer 1. Any other page uses
            // color_white_70 and shows it. For example, selecting position 2 calls
            // applyBacNor1Alpha(1f), making bacNor1 and fixationBase3 VISIBLE.
            @Override
            public void onPageSelected(int position) {
                if (0 == position) {
                    tv_index_home_pick_fixation.setTextColor(getContext().getResources().getColor(R.color.color_white));
                    applyBacNor1Alpha(0f);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getContext().getResources().getColor(R.color.color_white_70));
                    applyBacNor1Alpha(1f);
                }
            }

        });
        // Scrolls the tab strip back to its start, then selects page 0; selectPage also closes the
        // category pop-up.
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        setupSettingsLink();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view. The result goes into the static field, so it replaces
        // the presenter used by refresh() and every other instance.
        presenter = new IndexHomePresenter(this);
    }

    public void setupSettingsLink() {
        // Opens the device network settings from the error view's link; this needs the bound
        // tvNetErrorGoNetSetting, so it runs after ButterKnife.bind.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getContext());
            }
        });
    }

    @Override
    public LinearLayout getNotSignView() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignView() {
        return linear_index_home_sign_base;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        HomeStateStore.save("-1");
        loaded = false;
        // 静态的视图和presenter随视图释放，不再持有已销毁的活动
        presenter = null;
        viewPager = null;
        bacBanner = bacNor = bacNor1 = bacNor2 = stripTop = stripBottom = categoryPopClose = null;
        fixationBase1 = fixationBase2 = fixationBase3 = fixationBase4 = strategyBase = null;
        categoryPopBase = categoryPickRemind = floatNumBase = floatToTopBase = floatIndexAdBase = null;
        categoryPickPic = null;
        floatNumCurrent = floatNumTotal = null;
        floatBtnBase = null;
        categoryGrid = null;
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public LinearLayout getStrategyLayout() {
        return strategyBase;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
            case R.id.linear_index_home_msg_base:
                onMessageClick();
                break;
        }

    }

    private void onSearchClick() {
        // Each header action closes the category pop-up first, so it never stays open behind the
        // screen that is opened next.
        setCategoryPopOpen(false);
        presenter.toSearch();
    }

    /**
     * Records a click event, then builds a route key from the same event position and name. A
     * logged-in user goes to MessageActivity with an IntentDataBean carrying that key under
     * "intentBean"; otherwise the login screen opens instead.
     */
    private void onMessageClick() {
        setCategoryPopOpen(false);

        // 消息点击
        StatEvent statEvent = new StatEvent();
        statEvent.setEventType("click");
        statEvent.setEventName("");
        statEvent.setEventPosition("");
        statEvent.setEventMode("normal");
        StatNameBuilder.trackEvent(getContext().getApplicationContext(), statEvent.getEventType(), statEvent.getEventName(), statEvent.getEventPosition(), statEvent.getEventMode(), statEvent.getEventProperties());
        String builderEventRoute = StatNameBuilder.buildStatKey(false, statEvent.getEventPosition(), statEvent.getEventName());
        if (LoginUtil.isLogin(getActivity())) {
            Intent intent = new Intent(getActivity(), MessageActivity.class);
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(builderEventRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentDataBean);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            Intent loginIntent = new Intent(getActivity(), UserLoginActivity.class);
            activity.startActivity(loginIntent);
        }
    }

    /**
     * Uses the same tracking and login check as onMessageClick. A logged-in user goes to
     * SignInActivity with no extras; otherwise the login screen opens.
     */
    private void onSignClick() {
        setCategoryPopOpen(false);

        // 签到点击
        StatEvent statEvent = new StatEvent();
        statEvent.setEventType("click");
        statEvent.setEventName("");
        statEvent.setEventPosition("");
        statEvent.setEventMode("normal");
        StatNameBuilder.trackEvent(getContext().getApplicationContext(), statEvent.getEventType(), statEvent.getEventName(), statEvent.getEventPosition(), statEvent.getEventMode(), statEvent.getEventProperties());
        StatNameBuilder.buildStatKey(false, statEvent.getEventPosition(), statEvent.getEventName());
        if (LoginUtil.isLogin(getActivity())) {
            Intent intent = new Intent(getActivity(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            Intent loginIntent = new Intent(getActivity(), UserLoginActivity.class);
            activity.startActivity(loginIntent);
        }
    }

    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;

    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;

    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;

    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;

    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;

    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;

    @Bind(R.id.linear_float_base)
    LinearLayout linear_float_base;

    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;

    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;

    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;

    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;

    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;

    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;

    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;

    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;

    @Bind(R.id.v_p_holder)
    View v_p_holder;

    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;

    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;

    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;

    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;

    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;

    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;

    /**
     * The clicked grid position is used directly as the pager index, so the grid data must list
     * categories in the same order as the pager pages.
     */
    private void initCategoryGrid() {
        presenter.initCategoryGridData();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                floatBtnBase.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Closes the pop-up before the smooth page change; a page outside the adapter's range is
     * handled by ViewPager itself.
     */
    private void selectPage(int pageIndex) {
        setCategoryPopOpen(false);
        viewPager.setCurrentItem(pageIndex, true);

    }

    @Override
    public LinearLayout getFloatBase() {
        return linear_float_base;
    }

    @Override
    public LinearLayout getFloatCloseView() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatImageView() {
        return imageFloatContent;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Called with true from onVisible and with false from onInvisible.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    // Push进入后的二次分发
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFrom = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentFrom);
        if (intentFrom != null && intentBean != null) {
            int intentType = intentBean.getType();
            switch (intentType) {
                // 设置对应页跳转
                case 6:
                    String pushUrl = intentBean.getUrl();
                    setCategoryPopOpen(false);
                    presenter.openPushUrl(pushUrl);
                    break;
                case 13:
                    viewPager.setCurrentItem(0, false);
                    presenter.getChildFragment(0).onNewIntent(intent);
                    break;
            }
        }
    }

}
