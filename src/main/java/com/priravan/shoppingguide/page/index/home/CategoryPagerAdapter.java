/*
 * Pages through a category list with one category fragment per page. Each fragment is tagged with
 * a list key built from its source and category id.
 */
package com.priravan.shoppingguide.page.index.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.priravan.shoppingguide.model.CategoryBean;

import java.util.List;

/**
 * 分类商品页：每个分类一页HomeCategoryNewFragment，商品列表标识为 <来源>:<分类ID>
 */
public class CategoryPagerAdapter extends FragmentPagerAdapter {

    private final List<CategoryBean> categories;
    private final String from;

    public CategoryPagerAdapter(FragmentManager fm, List<CategoryBean> categories, String from) {
        super(fm);
        this.categories = categories;
        this.from = from;
    }

    @Override
    public Fragment getItem(int position) {
        CategoryBean category = categories.get(position);
        Fragment fragment = HomeCategoryNewFragment.newInstance(category.getName(), category.getId(), position, from);
        // Relies on newInstance having set the arguments. The key joins source and id, e.g. source
        // "nine" with id 11 gives "nine:11".
        fragment.getArguments().putString("page_id", from + ":" + category.getId());
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        // Fragments are tagged by category id rather than position, so a category keeps its
        // fragment when the list order changes.
        return categories.get(position).getId();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
}
