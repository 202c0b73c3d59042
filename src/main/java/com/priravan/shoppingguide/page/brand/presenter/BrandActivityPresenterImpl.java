/*
 * Loads the brand page description from the page endpoint and turns its categories into one pager
 * tab each. init sets the title from the intent, hides the error layout and sends the request; on
 * success a server title replaces it, the top image loads and showCategories builds the pager and
 * tabs. On failure the error layout appears, and its reload button runs init again. Callbacks do
 * nothing once the activity is finishing.
 */
package com.priravan.shoppingguide.page.brand.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.priravan.shoppingguide.common.net.ApiClient;
import com.priravan.shoppingguide.model.CategoryBean;
import com.priravan.shoppingguide.page.brand.BrandCategoryListFragment;
import com.priravan.shoppingguide.page.brand.BrandView;
import com.priravan.shoppingguide.ui.activity.base.BaseFgActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 品牌页逻辑
 */
public class BrandActivityPresenterImpl implements BrandActivityPresenter {

    private final BrandView view;

    public BrandActivityPresenterImpl(BrandView view) {
        this.view = view;
    }

    @Override
    public void init() {
        final BaseFgActivity activity = view.getActivity();
        // The intent title shows at once and stays when the server sends none or an empty one.
        view.getTitleView().setText(activity.getIntent().getStringExtra("intent_title"));
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // A retry reruns all of init, which hides the error layout and resets the intent title
        // before the new request.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                init();
            }
        });
        ApiClient.get(activity, "page", Collections.singletonMap("name", "brand"), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject body) {
                // A response can arrive after the user leaves; views of a finishing activity are
                // not touched.
                if (activity.isFinishing()) {
                    return;
                }
                JSONObject data = body.optJSONObject("data");
                if (data == null) {
                    // A reply with code 0 but no data object is shown the same way as a failed
                    // request.
                    onError("no data");
                    return;
                }
                if (!TextUtils.isEmpty(data.optString("title"))) {
                    view.getTitleView().setText(data.optString("title"));
                }
                Glide.with(activity).load(data.optString("top_image")).into(view.getTopBarImage());
                showCategories(activity, CategoryBean.listFromJson(data.optJSONArray("categories")));
            }

            @Override
            public void onError(String message) {
                if (!activity.isFinishing()) {
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // 每个分类一页
    private void showCategories(BaseFgActivity activity, List<CategoryBean> categories) {
        // Fragment i gets category i's id, name, position, url and type_name and tab i gets its
        // name, so tabs and pages match by index; an empty list gives a pager with no pages.
        final List<Fragment> fragments = new ArrayList<>();
        String[] titles = new String[categories.size()];
        for (int i = 0; i < titles.length; i++) {
            CategoryBean c = categories.get(i);
            titles[i] = c.getName();
            fragments.add(BrandCategoryListFragment.newInstance(c.getId(), c.getName(), i, c.getUrl(), c.getType_name()));
        }
        // The fragments are all created up front and getItem only hands them out by position.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // The tab layout takes the same titles array, so its tab count matches getCount.
        view.getTabLayout().setViewPager(view.getViewPager(), titles);
    }
}
