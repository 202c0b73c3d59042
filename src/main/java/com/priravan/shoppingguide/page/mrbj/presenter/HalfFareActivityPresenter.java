/*
 * Requests the 'page' configuration named half and builds the half-fare screen from it: an
 * optional title, the tip text, an empty state when there are no rounds, and a pager with one
 * goods-list fragment per round plus matching tab titles. The title, tip and error views come from
 * HalfFareNewActivity's static getters, and the pager, tabs and empty layout come from the view
 * interface, so it must run while that activity is alive.
 */
package com.priravan.shoppingguide.page.mrbj.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;

import com.priravan.shoppingguide.common.net.ApiClient;
import com.priravan.shoppingguide.model.RushBuyRoundBean;
import com.priravan.shoppingguide.page.mrbj.HalfFareActivityView;
import com.priravan.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.priravan.shoppingguide.page.mrbj.HalfFareNewGoodsListFragment;
import com.priravan.shoppingguide.ui.activity.base.BaseFgActivity;
import com.priravan.shoppingguide.ui.widget.HackyViewPager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 每日半价页逻辑：标题、提示与场次标签
 */
public class HalfFareActivityPresenter {

    private final HalfFareActivityView view;

    public HalfFareActivityPresenter(HalfFareActivityView view) {
        this.view = view;
    }

    public void loadData() {
        final BaseFgActivity activity = view.getBaseActivity();
        // Clears any previous error before the request; it goes through the static getter, so
        // initView must already have run.
        HalfFareNewActivity.getErrorLayout().setVisibility(View.GONE);
        ApiClient.get(activity, "page", Collections.singletonMap("name", "half"), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject body) {
                final HackyViewPager pager = view.getViewPager();
                // Nothing is applied once the activity is finishing. A reply that arrives after
                // the pager already has an adapter is dropped, so the first successful load wins.
                if (activity.isFinishing() || pager.getAdapter() != null) {
                    return;
                }
                JSONObject data = body.optJSONObject("data");
                // The title is replaced only when the reply has a non-empty title; otherwise the
                // intent title stays.
                if (!TextUtils.isEmpty(data.optString("title"))) {
                    HalfFareNewActivity.getTitleView().setText(data.optString("title"));
                }
                HalfFareNewActivity.getTipView().setText(data.optString("tip"));
                JSONArray array = data.optJSONArray("rounds");
                final List<RushBuyRoundBean> rounds = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    rounds.add(RushBuyRoundBean.fromJson(array.optJSONObject(i)));
                }
                String[] titles = new String[rounds.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = rounds.get(i).getRound_show();
                }
                view.getEmptyLayout().setVisibility(rounds.isEmpty() ? View.VISIBLE : View.GONE);
                final String fromStat = activity.getIntent().getStringExtra("intent_title");
                // Fragments are created on demand for each position from the captured rounds list,
                // and each one also receives the intent_title extra.
                pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return HalfFareNewGoodsListFragment.newInstance(rounds.get(position), position, fromStat);
                    }

                    @Override
                    public int getCount() {
                        return rounds.size();
                    }
                });
                // Selects the round index given by current (0 when absent) without animation,
                // before the tabs are bound.
                pager.setCurrentItem(data.optInt("current"), false);
                view.getTabLayout().setViewPager(pager, titles);
            }

            @Override
            public void onError(String message) {
                if (!activity.isFinishing()) {
                    HalfFareNewActivity.getErrorLayout().setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
