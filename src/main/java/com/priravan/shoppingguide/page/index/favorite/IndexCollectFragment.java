/*
 * Shows the user's favorites list as a child page. It binds its layout through ButterKnife and
 * creates a CollectPresenterImpl that receives the fragment as its CollectView, then gets at the
 * bound views through this class's getters. Data requests go to the presenter with numeric codes:
 * 70002 once in initData, 70003 from the scroll helper's callback, and 70001 on refresh, on
 * becoming visible and on resume while visible. The first time the page becomes visible, it opens
 * the login screen if the user is not logged in.
 */
package com.priravan.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.page.personal.login.UserLoginActivity;
import com.priravan.shoppingguide.page.favorite.CollectView;
import com.priravan.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.priravan.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.priravan.shoppingguide.ui.adapter.GoodsListAdapter;
import com.priravan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.priravan.shoppingguide.util.common.LoginUtil;
import com.priravan.shoppingguide.util.common.StatusBarUtil;
import com.priravan.shoppingguide.util.log.LogUtil;
import com.priravan.shoppingguide.util.network.NetSettingUtil;
import com.priravan.shoppingguide.util.recycler.GoodsListScrollHelper;
import com.priravan.shoppingguide.util.stat.PageTracker;

/**
 * @desc description：首页-收藏
 */

public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener,
		CollectView {

	@Bind(R.id.tv_goods_list_title)
	TextView tvGoodsListTitle;
	@Bind(R.id.linear_left_back)
	LinearLayout linearLeftBack;
	@Bind(R.id.linear_collect_manage)
	LinearLayout linear_collect_manage;
	@Bind(R.id.tv_collect_manage)
	TextView tv_collect_manage;
	@Bind(R.id.linear_invalid_base)
	LinearLayout linear_invalid_base;
	@Bind(R.id.linear_invalid_cbx)
	LinearLayout linear_invalid_cbx;
	@Bind(R.id.checkbox_collect_invalid)
	CheckBox checkbox_collect_invalid;
	@Bind(R.id.tv_collect_invalid_remind)
	TextView tv_collect_invalid_remind;
	@Bind(R.id.tv_collect_invalid_bracket1)
	TextView tv_collect_invalid_bracket1;
	@Bind(R.id.tv_collect_invalid_num)
	TextView tv_collect_invalid_num;
	@Bind(R.id.tv_collect_invalid_bracket2)
	TextView tv_collect_invalid_bracket2;


	@Bind(R.id.linear_all_base)
	LinearLayout linear_all_base;
	@Bind(R.id.linear_all_cbx)
	LinearLayout linear_all_cbx;
	@Bind(R.id.checkbox_collect_all)
	CheckBox checkbox_collect_all;
	@Bind(R.id.tv_collect_all_remind)
	TextView tv_collect_all_remind;
	@Bind(R.id.tv_collect_all_bracket1)
	TextView tv_collect_all_bracket1;
	@Bind(R.id.tv_collect_all_num)
	TextView tv_collect_all_num;
	@Bind(R.id.tv_collect_all_bracket2)
	TextView tv_collect_all_bracket2;

	@Bind(R.id.linear_collect_delete)
	LinearLayout linear_collect_delete;

	/**
	 * This RecyclerView is bound from the id swipe_target, not from an id that matches its name.
	 */
	@Bind(R.id.swipe_target)
	RecyclerView recyclerGoodsList;
	@Bind(R.id.swipeToLoadLayout)
	SwipeToLoadLayout mSwipeToLoadLayout;
	@Bind(R.id.relative_float_btn)
	RelativeLayout relativeFloatBtn;
	@Bind(R.id.linear_float_btn_num)
	LinearLayout linearFloatBtnNum;
	@Bind(R.id.tv_float_btn_num_current)
	TextView tvFloatBtnNumCurrent;
	@Bind(R.id.tv_float_btn_num_total)
	TextView tvFloatBtnNumTotal;
	@Bind(R.id.linear_float_btn_to_top)
	LinearLayout linearFloatBtnToTop;
	@Bind(R.id.linear_net_error_reload)
	LinearLayout linearErrorReload;
	@Bind(R.id.tv_net_error_go_net_setting)
	TextView tvNetErrorGoNetSetting;
	@Bind(R.id.btn_net_error_reload)
	Button btnErrorReload;
	@Bind(R.id.linear_loading)
	LinearLayout linearLoading;
	@Bind(R.id.custom_dialog_progress_message)
	TextView tvLoadingMessage;

	@Bind(R.id.linear_not_login)
	LinearLayout linear_not_login;
	@Bind(R.id.btn_to_login)
	TextView btn_to_login;

	/**
	 * initData replaces this with an empty string before it is ever shown, so the title view
	 * always shows empty text.
	 */
	private String mTitle = "Title";
	protected GoodsListAdapter mListAdapter;
	private CollectPresenter mPresenter;

	/**
	 * Becomes true after the first check in either branch, so checkLogin acts at most once for
	 * each fragment instance.
	 */
	private boolean mLoginChecked = false;
	private LinearLayout mTopBase;

	/**
	 * On the first call only, starts UserLoginActivity if LoginUtil reports no login. Later calls
	 * return at once, even if the user left the login screen without logging in.
	 */
	private void checkLogin() {
		if (!mLoginChecked) {
			boolean isLogin = LoginUtil.isLogin(getContext());
			if (!isLogin) {
				Intent intent = new Intent(getActivity(), UserLoginActivity.class);
				getActivity().startActivity(intent);
				mLoginChecked = true;
			} else {
				mLoginChecked = true;
			}
		}
	}

	/**
	 * get an instance of
	 *
	 * @param tag Fragment 的tag
	 * @return IndexCollectFragment
	 */
	public static IndexCollectFragment newInstance(String tag) {
		// Stores the tag under the key "tag" in the fragment's arguments bundle, which Android
		// keeps when it recreates the fragment; any reader must use the same key.
		Bundle args = new Bundle();
		args.putString("tag", tag);
		IndexCollectFragment fragment = new IndexCollectFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Activity getHostActivity() {
		return this.getActivity();
	}

	/**
	 * Like the other CollectView accessors here, this returns the bound view so the presenter can
	 * change it; it gives null outside the bind/unbind window.
	 */
	@Override
	public LinearLayout getCollectManageLayout() {
		return linear_collect_manage;
	}

	@Override
	public TextView getCollectManageText() {
		return tv_collect_manage;
	}

	@Override
	public LinearLayout getInvalidBaseLayout() {
		return linear_invalid_base;
	}

	@Override
	public LinearLayout getInvalidCheckboxLayout() {
		return linear_invalid_cbx;
	}

	@Override
	public CheckBox getInvalidCheckbox() {
		return checkbox_collect_invalid;
	}

	@Override
	public TextView getInvalidRemindText() {
		return tv_collect_invalid_remind;
	}

	@Override
	public TextView getInvalidBracket1() {
		return tv_collect_invalid_bracket1;
	}

	@Override
	public TextView getInvalidNumText() {
		return tv_collect_invalid_num;
	}

	@Override
	public TextView getInvalidBracket2() {
		return tv_collect_invalid_bracket2;
	}

	@Override
	public LinearLayout getCollectDeleteLayout() {
		return linear_collect_delete;
	}

	@Override
	public LinearLayout getAllBaseLayout() {
		return linear_all_base;
	}

	@Override
	public LinearLayout getAllCheckboxLayout() {
		return linear_all_cbx;
	}

	@Override
	public CheckBox getCollectAllCheckbox() {
		return checkbox_collect_all;
	}

	@Override
	public TextView getCollectAllRemindText() {
		return tv_collect_all_remind;
	}

	@Override
	public TextView getCollectAllBracket1() {
		return tv_collect_all_bracket1;
	}

	@Override
	public TextView getCollectAllNum() {
		return tv_collect_all_num;
	}

	@Override
	public TextView getCollectAllBracket2() {
		return tv_collect_all_bracket2;
	}

	@Override
	public RecyclerView getGoodsListRecycler() {
		return recyclerGoodsList;
	}

	@Override
	public SwipeToLoadLayout getSwipeToLoadLayout() {
		return mSwipeToLoadLayout;
	}

	@Override
	public LinearLayout getErrorReloadLayout() {
		return linearErrorReload;
	}

	@Override
	public Button getErrorReloadButton() {
		return btnErrorReload;
	}

	@Override
	public LinearLayout getLoadingLayout() {
		return linearLoading;
	}

	@Override
	public TextView getLoadingMessageText() {
		return tvLoadingMessage;
	}

	@Override
	public LinearLayout getNotLoginLayout() {
		return linear_not_login;
	}

	/**
	 * The base class builds the view first; the fields are then bound against the returned root,
	 * so they are filled only after super.onCreateView returns.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	/**
	 * Dereferences mPresenter and the bound views, so initPresenter must have run and binding must
	 * be complete before this is called.
	 */
	@Override
	protected void initData() {
		// isPrepared is set first so that the lazyLoad call at the end sees the page as prepared.
		isPrepared = true;
		mSwipeToLoadLayout.setOnRefreshListener(this);
		tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NetSettingUtil.openNetSetting(getActivity());
			}
		});
		mTitle = "";
		tvGoodsListTitle.setText(mTitle);
		mPresenter.initPage();
		// Hands the list and the floating-button views to GoodsListScrollHelper together with a
		// callback; the helper decides when to run it, and each run asks the presenter for code
		// 70003.
		GoodsListScrollHelper.bind(recyclerGoodsList, relativeFloatBtn, linearFloatBtnNum, tvFloatBtnNumCurrent,
				tvFloatBtnNumTotal, linearFloatBtnToTop, new Runnable() {
					@Override
					public void run() {
						mPresenter.requestData(70003);
					}
				});
		// 70002 is sent only here, once for each initData call, after initPage and after the
		// scroll callback is wired.
		mPresenter.requestData(70002);
		lazyLoad();
	}

	@Override
	public void initPresenter() {
		mPresenter = new CollectPresenterImpl(this);
	}

	/**
	 * Runs its body only when the page is both visible and prepared; the guarded body sets
	 * isVisibleToUser, which is already true at that point.
	 */
	@Override
	protected void lazyLoad() {
		if (isVisibleToUser && isPrepared) {
			try {
				isVisibleToUser = true;
			} catch (Exception e) {
				LogUtil.error("IndexFragments-error-->" + e.toString());
			}
		}
	}

	@Override
	protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Sets the base class's rootView and creates a new adapter each time the layout is
		// inflated.
		rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
		mListAdapter = new GoodsListAdapter();
		mTopBase = (LinearLayout) rootView.findViewById(R.id.index_collect_top_base);
		// 状态栏状态
		int statusBarHeight = StatusBarUtil.getStatusBarHeight();
		// Adds top padding equal to the status bar height; for example, a 72-pixel status bar
		// gives padding (0, 72, 0, 0), which pushes the header below the bar.
		mTopBase.setPadding(0, statusBarHeight, 0, 0);
	}

	@Override
	protected void onVisible() {
		super.onVisible();
		// Visibility can change before the view exists, so the request, the login check and page
		// tracking wait for isViewCreated.
		if (isViewCreated) {
			// The same code 70001 is used by onResume and onRefresh, so all three paths reload
			// through one presenter branch.
			mPresenter.requestData(70001);
			LogUtil.debug("IndexPersonalFragment-onVisible->");
			checkLogin();
			// The page is reported to PageTracker with an empty page name.
			PageTracker.trackPage(getContext(),"");
		}
	}

	@Override
	protected void onInvisible() {
		super.onInvisible();
		if (isViewCreated) {

			LogUtil.debug("IndexPersonalFragment-onInvisible->");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Requests only when the view exists and the page is visible, so a hidden page does not
		// reload on resume.
		if (isViewCreated && isVisibleToUser) {
			mPresenter.requestData(70001);
		}
		LogUtil.debug("IndexPersonalFragment-onResume->");
	}


	@Override
	public void onPause() {
		super.onPause();
		LogUtil.debug("IndexPersonalFragment-onPause->");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinds after super.onDestroyView; from here on the getters and fields are null.
		ButterKnife.unbind(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
	}

	@Override
	public void onRefresh() {
		// SwipeToLoadLayout calls this on pull-to-refresh, because initData registered this
		// fragment as its listener.
		mPresenter.requestData(70001);
	}
}
