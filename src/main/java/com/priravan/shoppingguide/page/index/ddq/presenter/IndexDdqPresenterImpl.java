/*
 * Fetches the flash-sale rounds from the "page" endpoint and builds two views from them: a
 * horizontal round indicator and a ViewPager with one list fragment per round. Both adapters read
 * the shared rounds list, and the selected field tracks which indicator item is highlighted. Page
 * changes and indicator taps keep the two views in step. Each pager is built once: a response that
 * arrives after the pager already has an adapter is dropped.
 */
package com.priravan.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.common.net.ApiClient;
import com.priravan.shoppingguide.model.RushBuyRoundBean;
import com.priravan.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.priravan.shoppingguide.page.index.ddq.IndexDdqPageView;
import com.priravan.shoppingguide.ui.widget.HackyViewPager;
import com.priravan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 限时抢购场次逻辑
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    private final IndexDdqPageView view;
    /**
     * Filled only in onSuccess; both the indicator and the pager adapter read from it by position.
     */
    private final List<RushBuyRoundBean> rounds = new ArrayList<>();
    /**
     * Index of the highlighted round; starts at 0 and changes only through select.
     */
    private int selected;

    public IndexDdqPresenterImpl(IndexDdqPageView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Resets to the loading state on every call, including retries from the error button,
        // which re-enters this method.
        view.getLinearErrorReload().setVisibility(View.GONE);
        view.getLinearLoading().setVisibility(View.VISIBLE);
        view.getBtnErrorReload().setOnClickListener(v -> loadData());
        ApiClient.get(view.getViewPager().getContext(), "page", Collections.singletonMap("name", "ddq"),
                new ApiClient.Callback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        // 视图已销毁或已加载过
                        if (view.getViewPager() == null || view.getViewPager().getAdapter() != null) {
                            return;
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        // A missing "rounds" array leaves the list empty, and a missing "current"
                        // selects 0.
                        JSONObject data = body.optJSONObject("data");
                        JSONArray array = data.optJSONArray("rounds");
                        // Cleared before filling so a retry never appends duplicate rounds.
                        rounds.clear();
                        for (int i = 0; array != null && i < array.length(); i++) {
                            rounds.add(RushBuyRoundBean.fromJson(array.optJSONObject(i)));
                        }
                        showRounds(data.optInt("current"));
                    }

                    @Override
                    public void onError(String message) {
                        // An error after the rounds are shown leaves them in place; only a pager
                        // that has not loaded shows the error layout.
                        if (view.getViewPager() != null && view.getViewPager().getAdapter() == null) {
                            view.getLinearLoading().setVisibility(View.GONE);
                            view.getLinearErrorReload().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    // 场次指示器与ViewPager互相联动
    private void showRounds(int current) {
        final HackyViewPager pager = view.getViewPager();
        final RecyclerIndicatorView indicator = view.getIndicatorView();
        indicator.setLayoutManager(new LinearLayoutManager(pager.getContext(), LinearLayoutManager.HORIZONTAL, false));
        indicator.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_round_indicator, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                RushBuyRoundBean round = rounds.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_round_time)).setText(round.getRound_show());
                ((TextView) holder.itemView.findViewById(R.id.tv_round_status)).setText(round.getStatus());
                // The selected item is fully opaque and the others are at 60%, based on the
                // selected field at bind time.
                holder.itemView.setSelected(position == selected);
                holder.itemView.setAlpha(position == selected ? 1f : 0.6f);
                // getAdapterPosition is read at click time rather than at bind time, and the jump
                // is unanimated. The pager's page listener then calls select.
                holder.itemView.setOnClickListener(v -> pager.setCurrentItem(holder.getAdapterPosition(), false));
            }

            @Override
            public int getItemCount() {
                return rounds.size();
            }
        });
        // Added before the adapter is set, so every later page change updates the indicator.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        pager.setAdapter(new FragmentPagerAdapter(view.getPagerFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page receives its round bean and its index.
                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        // ViewPager clamps the requested index to the page range, so select reads the actual page
        // back; e.g. current 7 with 5 rounds ends on page 4. Calling select directly also covers
        // page 0, where setting the item on a fresh adapter fires no page-selected callback.
        pager.setCurrentItem(current, false);
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        // Rebinding every indicator item redraws the old and the new highlight together.
        view.getIndicatorView().getAdapter().notifyDataSetChanged();
        // Brings the selected round into the visible part of the row.
        view.getIndicatorView().scrollToPosition(position);
    }
}
