/*
 * Shows a title-bar-only screen titled "Search"; SimpleTitleActivity supplies the layout and the
 * back button.
 */
package com.priravan.shoppingguide.ui.activity;

import com.priravan.shoppingguide.ui.activity.base.SimpleTitleActivity;

/**
 * 商品搜索页
 */
public class GoodsSearchActivity extends SimpleTitleActivity {

    @Override
    protected String getPageTitle() {
        return "Search";
    }
}
