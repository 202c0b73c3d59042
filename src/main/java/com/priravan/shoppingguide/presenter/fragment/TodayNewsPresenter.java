/*
 * Fills the today page's title logo, search hint and category tabs from one server page
 * configuration fetched with ApiClient. Each public init or load method records a job bit in
 * pending. While a request for name "today" is outstanding, all jobs share it. The success
 * callback handles whichever bits are set, and an error clears them, showing the reload layout
 * when categories were waiting. Shown categories are kept so initDeployGrid can list their names,
 * and nothing is drawn once the fragment's view is gone.
 */
package com.priravan.shoppingguide.presenter.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.common.net.ApiClient;
import com.priravan.shoppingguide.model.CategoryBean;
import com.priravan.shoppingguide.page.index.home.CategoryPagerAdapter;
import com.priravan.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.priravan.shoppingguide.ui.fragment.view.TodayNewsView;
import com.priravan.shoppingguide.ui.widget.HackyViewPager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 今日上新逻辑
 */
public class TodayNewsPresenter {

    // 等待页面配置的任务
    private static final int TITLE = 1, HINT = 2, CATEGORIES = 4;

    /**
     * Supplies the fragment, the host activity and every widget this presenter writes to.
     */
    private final TodayNewsView view;
    /**
     * Categories last shown in the tabs; empty until a successful response carries them, and
     * replaced as a whole on each later one.
     */
    private List<CategoryBean> categories = new ArrayList<>();
    /**
     * Bit set of jobs waiting on the current request, built from TITLE, HINT and CATEGORIES; zero
     * means no request is outstanding.
     */
    private int pending;

    public TodayNewsPresenter(TodayNewsView view) {
        this.view = view;
    }

    public void initTitle() {
        request(TITLE);
    }

    public void initSearchHint() {
        request(HINT);
    }

    public void loadCategories() {
        request(CATEGORIES);
    }

    /**
     * Same as loadCategories; if a page request is already outstanding, the categories job joins
     * it instead of sending another.
     */
    public void reloadCategories() {
        loadCategories();
    }

    /**
     * Lists the names of the categories from the last successful response, in tab order, as grid
     * items; before any response the grid gets an empty adapter.
     */
    public void initDeployGrid() {
        List<String> names = new ArrayList<>();
        for (CategoryBean category : categories) {
            names.add(category.getName());
        }
        view.getDeployGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_category_grid,
                R.id.tv_category_name, names));
    }

    // 同时等待的任务共用一次 /page?name=today 请求
    private void request(int job) {
        // Only the first job starts a request; later jobs arriving before the reply only add their
        // bit below. Example: initTitle then loadCategories before the reply leaves pending at 1 |
        // 4 = 5, and the one response sets both the logo and the tabs.
        if (pending == 0) {
            ApiClient.get(view.getHostActivity(), "page", Collections.singletonMap("name", "today"),
                    new ApiClient.Callback() {
                        @Override
                        public void onSuccess(JSONObject body) {
                            // A body without a data object is handled as an error, which runs
                            // while pending still holds the waiting jobs.
                            JSONObject data = body.optJSONObject("data");
                            if (data == null) {
                                onError("no page");
                                return;
                            }
                            // The jobs are copied and pending is cleared before any view work, so
                            // a job requested after this point starts a fresh request.
                            int jobs = pending;
                            pending = 0;
                            // If the fragment's view has been destroyed, the jobs are dropped
                            // without touching any widget.
                            if (view.getFragment().getView() == null) {
                                return;
                            }
                            if ((jobs & TITLE) != 0) {
                                showTitle(data.optString("title_logo"));
                            }
                            // An empty or missing hot_search leaves the current hint unchanged.
                            if ((jobs & HINT) != 0 && !TextUtils.isEmpty(data.optString("hot_search"))) {
                                view.getHotSearchDescText().setHint(data.optString("hot_search"));
                            }
                            if ((jobs & CATEGORIES) != 0) {
                                // Hides a reload layout left visible by an earlier failed category
                                // load.
                                view.getErrorReloadLayout().setVisibility(View.GONE);
                                showCategories(CategoryBean.listFromJson(data.optJSONArray("categories")));
                            }
                        }

                        @Override
                        public void onError(String message) {
                            // Only a failure with the categories job waiting shows the reload
                            // layout; title and hint failures are silent. pending is cleared
                            // afterwards so the next job sends a new request.
                            if ((pending & CATEGORIES) != 0 && view.getFragment().getView() != null) {
                                showError();
                            }
                            pending = 0;
                        }
                    });
        }
        pending |= job;
    }

    /**
     * Hides the logo container when the logo address is empty; otherwise shows it and loads the
     * image with Glide bound to the fragment's lifecycle.
     */
    private void showTitle(String logo) {
        view.getTitleLogoLayout().setVisibility(TextUtils.isEmpty(logo) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(logo)) {
            Glide.with(view.getFragment()).load(logo).into(view.getTitleLogoImage());
        }
    }

    /**
     * Stores the list for initDeployGrid and builds tab titles in the same order as the pages. It
     * then installs a fresh pager adapter on the fragment's child fragment manager before
     * rebinding the tab layout to the pager.
     */
    private void showCategories(final List<CategoryBean> list) {
        categories = list;
        String[] titles = new String[list.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = list.get(i).getName();
        }
        HackyViewPager pager = view.getViewPager();
        pager.setAdapter(new CategoryPagerAdapter(view.getFragment().getChildFragmentManager(), list, "today"));
        view.getTabLayout().setViewPager(pager, titles);
    }

    /**
     * Shows the reload layout and sets its button, replacing any earlier listener, to run
     * IndexTodayNewsFragment.reloadData.
     */
    private void showError() {
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexTodayNewsFragment.reloadData();
            }
        });
    }
}
