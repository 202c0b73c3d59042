/*
 * Loads the home configuration from the "page" endpoint and applies it to the home shell: category
 * tabs and pages, search hint, strategy entry and floating ad. The config is kept in home and in
 * the categories list, which the pager adapter, the titles and the category grid all read.
 * refreshHomeData builds the pager before sending the request, because initCategories notifies
 * that adapter. Sign-in and unread state come from a separate "user" request.
 */
package com.priravan.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.common.net.ApiClient;
import com.priravan.shoppingguide.model.CategoryBean;
import com.priravan.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.priravan.shoppingguide.page.index.home.HomePickNewFragment;
import com.priravan.shoppingguide.page.index.home.IndexHomeView;
import com.priravan.shoppingguide.ui.activity.GoodsSearchActivity;
import com.priravan.shoppingguide.ui.fragment.base.BaseFragment;
import com.priravan.shoppingguide.util.JumpUtil;
import com.priravan.shoppingguide.util.common.LoginUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.priravan.shoppingguide.util.recycler.GoodsListScrollHelper.show;

/**
 * 首页逻辑
 */
public class IndexHomePresenter {

    private final IndexHomeView view;
    /**
     * Category entries behind pages 1 and up; page 0 is always the pick page.
     */
    private final List<CategoryBean> categories = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    /**
     * Null until a request succeeds; onError relies on this to show the error view only when
     * nothing has ever loaded.
     */
    private JSONObject home; // 首页配置
    /**
     * String form of the last applied categories array, used to skip rebuilding when it is
     * unchanged.
     */
    private String categoryKey;
    /**
     * Once set, showFloatAd no longer shows the ad; nothing in this class clears it.
     */
    private boolean floatClosed; // 悬浮广告已被关闭

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    public void refreshHomeData() {
        if (adapter == null) {
            initPager();
        }
        ApiClient.get(view.getHostActivity(), "page", Collections.singletonMap("name", "home"), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject body) {
                // A null error view means the home view is gone, so the response is dropped.
                if (view.getErrorReloadView() == null) {
                    return;
                }
                home = body.optJSONObject("data");
                show(view.getErrorReloadView(), false);
                initCategories();
                initSearchRecommend();
                initStrategy();
                initFloatAd();
            }

            @Override
            public void onError(String message) {
                // Once any config has loaded, later failures keep the current content.
                if (view.getErrorReloadView() != null && home == null) {
                    show(view.getErrorReloadView(), true);
                }
            }
        });
    }

    // 第0页精选，其后每个分类一页
    private void initPager() {
        adapter = new FragmentPagerAdapter(view.getFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                String from = view.getFragment().getArguments().getString("tag");
                if (position == 0) {
                    // With 3 categories there are 4 pages: pick at 0 and the categories at 1 to 3.
                    return HomePickNewFragment.newInstance(titles()[0], "0", 0, from);
                }
                CategoryBean category = categories.get(position - 1);
                return HomeCategoryNewFragment.newInstance(category.getName(), category.getId(), position, from);
            }

            @Override
            public int getCount() {
                return categories.size() + 1;
            }

            @Override
            public long getItemId(int position) {
                // The id is -1 for pick and the category id otherwise, so fragments follow their
                // category rather than their position.
                return position == 0 ? -1 : categories.get(position - 1).getId();
            }

            @Override
            public int getItemPosition(Object object) {
                // Only the pick page survives notifyDataSetChanged; every category page is removed
                // and rebuilt from the new list.
                return object instanceof HomePickNewFragment ? POSITION_UNCHANGED : POSITION_NONE;
            }
        };
        view.getViewPager().setAdapter(adapter);
        view.getErrorReloadView().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> refreshHomeData());
    }

    // 分类有变化时重建标签和分页
    private void initCategories() {
        JSONArray array = home == null ? null : home.optJSONArray("categories");
        // On the first call categoryKey is null, so even a missing array, whose string form is
        // "null", gets past this check and builds a pick-only pager.
        if (String.valueOf(array).equals(categoryKey)) {
            return;
        }
        categoryKey = String.valueOf(array);
        categories.clear();
        categories.addAll(CategoryBean.listFromJson(array));
        adapter.notifyDataSetChanged();
        view.getTabLayout().setViewPager(view.getViewPager(), titles());
    }

    private String[] titles() {
        // Titles line up with pager positions: index 0 is the pick title and index i+1 is the
        // category at i.
        String[] titles = new String[categories.size() + 1];
        titles[0] = view.getHostActivity().getString(R.string.home_pick);
        for (int i = 0; i < categories.size(); i++) {
            titles[i + 1] = categories.get(i).getName();
        }
        return titles;
    }

    public void initSearchRecommend() {
        if (home != null) {
            // optString yields an empty string when "search_word" is absent, which clears the
            // hint.
            view.getSearchRecommendView().setText(home.optString("search_word"));
        }
    }

    public void initStrategy() {
        final JSONObject strategy = home == null ? null : home.optJSONObject("strategy");
        // The strategy layout shows only when the config has a strategy object.
        show(view.getStrategyLayout(), strategy != null);
        if (strategy == null) {
            return;
        }
        // An empty title keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(strategy.optString("title"))) {
            ((TextView) view.getStrategyLayout().findViewById(R.id.tv_index_home_strategy_title)).setText(strategy.optString("title"));
        }
        view.getStrategyBtn().setOnClickListener(v -> JumpUtil.jump(view.getHostActivity(), strategy.optString("jump")));
    }

    public void initFloatAd() {
        final JSONObject ad = floatAd();
        // A config without an ad hides any ad shown earlier.
        if (ad == null) {
            hideFloatAd();
            return;
        }
        Glide.with(view.getHostActivity()).load(ad.optString("image")).placeholder(R.drawable.icon_goods_placeholder)
                .into(view.getFloatImageView());
        view.getFloatCloseView().setOnClickListener(v -> {
            floatClosed = true;
            hideFloatAd();
        });
        view.getFloatImageView().setOnClickListener(v -> JumpUtil.jump(view.getHostActivity(), ad.optString("jump")));
        // The close listener and showFloatAd share floatClosed, so a closed ad stays hidden across
        // refreshes.
        showFloatAd();
    }

    private JSONObject floatAd() {
        return home == null ? null : home.optJSONObject("float_ad");
    }

    // 签到状态和未读消息
    public void checkUserState() {
        Activity host = view.getHostActivity();
        // A logged-out user is shown as not signed in with no unread marker, and no request is
        // sent.
        if (!LoginUtil.isLogin(host)) {
            applyUserState(false, 0);
            return;
        }
        ApiClient.get(host, "user", Collections.singletonMap("user", LoginUtil.getUserName(host)), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject body) {
                JSONObject data = body.optJSONObject("data");
                // Missing data or a destroyed view leaves the state unchanged; errors are likewise
                // ignored.
                if (data != null && view.getSignView() != null) {
                    applyUserState(data.optBoolean("signed_today"), data.optInt("unread_messages"));
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    private void applyUserState(boolean signed, int unread) {
        show(view.getSignView(), signed);
        show(view.getNotSignView(), !signed);
        show(view.getMsgPointView(), unread > 0);
    }

    public void showFloatAd() {
        if (floatAd() != null && !floatClosed) {
            show(view.getFloatBase(), true);
        }
    }

    public void hideFloatAd() {
        show(view.getFloatBase(), false);
    }

    public void initCategoryGridData() {
        // The grid lists the same titles as the tabs, with pick first.
        view.getCategoryGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_category_grid,
                R.id.tv_category_name, titles()));
    }

    public void toSearch() {
        Activity host = view.getHostActivity();
        host.startActivity(new Intent(host, GoodsSearchActivity.class));
    }

    public void openPushUrl(String url) {
        JumpUtil.jump(view.getHostActivity(), url);
    }

    // 取该页已有的Fragment（尚未加入时立即加入）
    public BaseFragment getChildFragment(int position) {
        // instantiateItem returns the page's existing fragment or creates and adds one, and
        // finishUpdate commits that transaction. position must be below the page count, and the
        // result must extend BaseFragment.
        adapter.startUpdate(view.getViewPager());
        Object fragment = adapter.instantiateItem(view.getViewPager(), position);
        adapter.finishUpdate(view.getViewPager());
        return (BaseFragment) fragment;
    }
}
